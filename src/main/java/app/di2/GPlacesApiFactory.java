/*
 * Dagger provider for GPlacesAPI. Each get passes the Retrofit from its provider to
 * ApiModule.gPlacesApi, so the service reaches whichever host that Retrofit was built for. A null
 * result throws a NullPointerException instead of being returned.
 */
package app.di2;

import com.syvazo.api.GPlacesAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class GPlacesApiFactory implements Factory<GPlacesAPI> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GPlacesApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<GPlacesAPI> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new GPlacesApiFactory(module, retrofitProvider);
  }

  @Override
  public GPlacesAPI get() {
    return Preconditions.checkNotNull(module.gPlacesApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
