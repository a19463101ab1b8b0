/*
 * Dagger provider that builds a new Gson on each get through NetworkModule.createGson. That Gson
 * serializes nulls and carries the app's custom type adapters, and a null result throws a
 * NullPointerException.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new GsonFactory(module);
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
