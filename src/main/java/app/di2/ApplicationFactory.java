/*
 * Dagger provider that returns the Application held by AppModule. It returns the same object on
 * every get call, and checkNotNull throws a NullPointerException if the module was constructed
 * with null.
 */
package app.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
