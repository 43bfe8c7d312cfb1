/*
 * Hands Dagger the Scheduler from AppModule.provideMainThreadScheduler on each get call, with a
 * null check.
 */
package com.mivavio.users.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvideMainThreadSchedulerFactory implements Factory<Scheduler> {
  public final AppModule module;

  public AppModule_ProvideMainThreadSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // This binding has the same type as the io and computation ones; only the module method called
    // here tells them apart.
    return Preconditions.checkNotNull(module.provideMainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideMainThreadSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideMainThreadSchedulerFactory(module);
  }

  /**
   * Static form with the same null check, for callers that hold the module.
   */
  public static Scheduler proxyProvideMainThreadScheduler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
