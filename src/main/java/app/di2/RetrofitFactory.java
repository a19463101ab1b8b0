/*
 * Dagger provider for the Retrofit aimed at the main API host. Each get asks its providers for a
 * client and then a converter factory, in that order, and passes them to
 * NetworkModule.createRetrofit. The client it receives decides which interceptors, TLS setup and
 * timeouts the resulting services use. A null result throws a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterProvider;

  public RetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider) {
    return new RetrofitFactory(module, clientProvider, converterProvider);
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.createRetrofit(clientProvider.get(), converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
