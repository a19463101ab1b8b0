/*
 * Dagger provider that wraps the Gson from its provider in a GsonConverterFactory through
 * NetworkModule.createConverterFactory. Each get builds a new converter factory, which carries the
 * type adapters of whichever Gson it receives. A null result throws a NullPointerException.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public ConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static Factory<GsonConverterFactory> create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new ConverterFactoryFactory(module, gsonProvider);
  }

  @Override
  public GsonConverterFactory get() {
    return Preconditions.checkNotNull(module.createConverterFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
