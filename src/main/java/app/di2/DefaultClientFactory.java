/*
 * Dagger provider for the client built by NetworkModule.createDefaultClient. That client has the
 * error-logging interceptor and the TLS setup but no AuthInterceptor, and a new one is built on
 * every get call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class DefaultClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public DefaultClientFactory(NetworkModule module) {
    this.module = module;
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new DefaultClientFactory(module);
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.createDefaultClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
