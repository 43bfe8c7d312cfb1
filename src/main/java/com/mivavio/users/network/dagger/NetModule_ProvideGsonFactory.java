/*
 * Supplies a Gson instance to the dependency graph by calling NetModule.provideGson. If that
 * method returns null, Preconditions.checkNotNull throws a NullPointerException.
 */
package com.mivavio.users.network.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  public final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideGsonFactory create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }

  /**
   * Static path for callers that already hold a module; it makes the same call and null check as
   * get without creating a factory.
   */
  public static Gson proxyProvideGson(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
