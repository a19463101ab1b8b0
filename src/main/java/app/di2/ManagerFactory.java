/*
 * Dagger provider for AppPreferences. On each get it asks its providers for the Application and
 * then the Gson, in argument order, and passes both to AppModule.createManager, which builds a new
 * instance. The adapters AppPreferences can use are those of whichever Gson provider is wired in.
 * A null result throws a NullPointerException.
 */
package app.di2;

import android.app.Application;

import com.syvazo.manager.AppPreferences;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public ManagerFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  public static Factory<AppPreferences> create(AppModule module,
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new ManagerFactory(module, applicationProvider, gsonProvider);
  }

  @Override
  public AppPreferences get() {
    return Preconditions.checkNotNull(module.createManager(applicationProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
