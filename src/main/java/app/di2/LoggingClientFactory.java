/*
 * Dagger provider that takes a key String from its provider and builds a client through
 * NetworkModule.createLoggingClient. That client adds the key through ApiKeyInterceptor and logs
 * full request and response bodies. A null client throws a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class LoggingClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<String> keyProvider;

  public LoggingClientFactory(NetworkModule module, Provider<String> keyProvider) {
    this.module = module;
    this.keyProvider = keyProvider;
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<String> keyProvider) {
    return new LoggingClientFactory(module, keyProvider);
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.createLoggingClient(keyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
