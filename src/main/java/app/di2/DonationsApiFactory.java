/*
 * Dagger provider for DonationsApi. Each get asks its provider for a Retrofit and passes it to
 * ApiModule.donationsApi, which creates the service proxy against that Retrofit's base URL and
 * client. A null result throws a NullPointerException.
 */
package app.di2;

import com.syvazo.api.DonationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DonationsApiFactory implements Factory<DonationsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DonationsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<DonationsApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DonationsApiFactory(module, retrofitProvider);
  }

  @Override
  public DonationsApi get() {
    return Preconditions.checkNotNull(module.donationsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
