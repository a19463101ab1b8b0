/*
 * Dagger provider for EventsAPI. Each get fetches a Retrofit from its provider and passes it to
 * ApiModule.eventsApi, so the proxy uses that Retrofit's host and client. A null result throws a
 * NullPointerException instead of being returned.
 */
package app.di2;

import com.syvazo.api.EventsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EventsApiFactory implements Factory<EventsAPI> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public EventsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<EventsAPI> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new EventsApiFactory(module, retrofitProvider);
  }

  @Override
  public EventsAPI get() {
    return Preconditions.checkNotNull(module.eventsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
