/*
 * Dagger provider for SitesAndSurveyApi. Each get pulls a Retrofit from its provider and hands it
 * to ApiModule.sitesAndSurveyApi, which creates the proxy on that Retrofit's base URL and client.
 * A null result throws a NullPointerException instead of being returned.
 */
package app.di2;

import com.syvazo.api.SitesAndSurveyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class SitesAndSurveyApiFactory implements Factory<SitesAndSurveyApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SitesAndSurveyApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<SitesAndSurveyApi> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new SitesAndSurveyApiFactory(module, retrofitProvider);
  }

  @Override
  public SitesAndSurveyApi get() {
    return Preconditions.checkNotNull(module.sitesAndSurveyApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
