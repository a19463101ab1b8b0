/*
 * Dagger provider for the Retrofit aimed at the Places host. Each get asks its two providers for a
 * client and then a converter factory, and passes them to NetworkModule.createPlacesRetrofit. It
 * produces the same Retrofit type as RetrofitFactory, so the two can be told apart only by how
 * they are wired, not by type. A null result throws a NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PlacesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterProvider;

  public PlacesRetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterProvider) {
    return new PlacesRetrofitFactory(module, clientProvider, converterProvider);
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.createPlacesRetrofit(clientProvider.get(), converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
