/*
 * Dagger provider for a String taken from AppModule.googleApiKey. get returns whatever that method
 * returns, and checkNotNull throws a NullPointerException if the value is null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyFactory implements Factory<String> {
  private final AppModule module;

  public ApiKeyFactory(AppModule module) {
    this.module = module;
  }

  public static Factory<String> create(AppModule module) {
    return new ApiKeyFactory(module);
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.googleApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
