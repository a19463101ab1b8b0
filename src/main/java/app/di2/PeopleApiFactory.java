/*
 * Dagger provider for PeopleApi. Each get draws a Retrofit from its provider and passes it to
 * ApiModule.peopleApi, so the proxy uses that Retrofit's host, client and converter. A null result
 * throws a NullPointerException.
 */
package app.di2;

import com.syvazo.api.PeopleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PeopleApiFactory implements Factory<PeopleApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PeopleApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<PeopleApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new PeopleApiFactory(module, retrofitProvider);
  }

  @Override
  public PeopleApi get() {
    return Preconditions.checkNotNull(module.peopleApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
