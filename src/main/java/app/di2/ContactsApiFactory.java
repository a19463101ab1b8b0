/*
 * Dagger provider for ContactsApi. On each get it pulls a Retrofit from its provider and hands it
 * to ApiModule.contactsApi, so the service's host and client come from that Retrofit. A null
 * result throws a NullPointerException instead of being returned.
 */
package app.di2;

import com.syvazo.api.ContactsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ContactsApiFactory implements Factory<ContactsApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ContactsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<ContactsApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ContactsApiFactory(module, retrofitProvider);
  }

  @Override
  public ContactsApi get() {
    return Preconditions.checkNotNull(module.contactsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
