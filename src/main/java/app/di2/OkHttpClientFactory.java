/*
 * Dagger provider for the main OkHttpClient. Each get takes an AuthInterceptor from its provider
 * and passes it to NetworkModule.createOkHttpClient, which adds it after the error-logging
 * interceptor along with the TLS setup and 60-second timeouts. A new client is built each time,
 * and a null one throws a NullPointerException.
 */
package app.di2;

import com.syvazo.api.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<AuthInterceptor> apiInterceptorProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<AuthInterceptor> apiInterceptorProvider) {
    this.module = module;
    this.apiInterceptorProvider = apiInterceptorProvider;
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<AuthInterceptor> apiInterceptorProvider) {
    return new OkHttpClientFactory(module, apiInterceptorProvider);
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.createOkHttpClient(apiInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
