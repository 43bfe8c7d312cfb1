/*
 * Hands Dagger the CallbackManager from AppModule.provideCallbackManager on each get. It throws
 * NullPointerException with a fixed message if the module yields null.
 */
package com.mivavio.users.dagger;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCallbackManagerFactory implements Factory<CallbackManager> {
  public final AppModule module;

  public AppModule_ProvideCallbackManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    // Whether callers share one manager depends on provideCallbackManager, because this line asks
    // the module every time.
    return Preconditions.checkNotNull(module.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideCallbackManagerFactory create(AppModule module) {
    return new AppModule_ProvideCallbackManagerFactory(module);
  }

  public static CallbackManager proxyProvideCallbackManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
