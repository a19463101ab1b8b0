/*
 * Dagger provider for ListsApi. Each get takes a Retrofit from its provider and hands it to
 * ApiModule.listsApi, so the proxy shares that Retrofit's base URL, client and converter. A null
 * result throws a NullPointerException.
 */
package app.di2;

import com.syvazo.api.ListsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ListsApiFactory implements Factory<ListsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ListsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<ListsApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ListsApiFactory(module, retrofitProvider);
  }

  @Override
  public ListsApi get() {
    return Preconditions.checkNotNull(module.listsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
