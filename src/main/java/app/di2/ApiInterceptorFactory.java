/*
 * Dagger provider for AuthInterceptor. On each get it takes the AppPreferences from its provider
 * and passes it to NetworkModule.createApiInterceptor, which builds a new interceptor around it.
 * If the module returns null, checkNotNull throws a NullPointerException with the given message
 * instead of returning it.
 */
package app.di2;

import com.syvazo.api.AuthInterceptor;
import com.syvazo.manager.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiInterceptorFactory implements Factory<AuthInterceptor> {
  private final NetworkModule module;

  private final Provider<AppPreferences> managerProvider;

  public ApiInterceptorFactory(NetworkModule module, Provider<AppPreferences> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static Factory<AuthInterceptor> create(NetworkModule module,
      Provider<AppPreferences> managerProvider) {
    return new ApiInterceptorFactory(module, managerProvider);
  }

  @Override
  public AuthInterceptor get() {
    return Preconditions.checkNotNull(module.createApiInterceptor(managerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
