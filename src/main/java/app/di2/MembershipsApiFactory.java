/*
 * Dagger provider for MembershipsApi. Each get obtains a Retrofit from its provider and passes it
 * to ApiModule.membershipsApi, which creates the proxy on that Retrofit's base URL and client. A
 * null result throws a NullPointerException instead of being returned.
 */
package app.di2;

import com.syvazo.api.MembershipsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class MembershipsApiFactory implements Factory<MembershipsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MembershipsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<MembershipsApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new MembershipsApiFactory(module, retrofitProvider);
  }

  @Override
  public MembershipsApi get() {
    return Preconditions.checkNotNull(module.membershipsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
