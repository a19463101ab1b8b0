/*
 * Dagger provider for TagsApi. Each get fetches a Retrofit from its provider and passes it to
 * ApiModule.tagsApi, so the proxy uses that Retrofit's host and client. A null result throws a
 * NullPointerException.
 */
package app.di2;

import com.syvazo.api.TagsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TagsApiFactory implements Factory<TagsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TagsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<TagsApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new TagsApiFactory(module, retrofitProvider);
  }

  @Override
  public TagsApi get() {
    return Preconditions.checkNotNull(module.tagsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
