/*
 * Hands Dagger the RxJava Scheduler returned by AppModule.provideComputationThreadScheduler and
 * checks it for null on every get.
 */
package com.mivavio.users.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvideComputationThreadSchedulerFactory implements Factory<Scheduler> {
  public final AppModule module;

  public AppModule_ProvideComputationThreadSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // The Scheduler type alone does not say which thread is used. This factory always calls
    // provideComputationThreadScheduler, unlike the io and main-thread factories.
    return Preconditions.checkNotNull(module.provideComputationThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideComputationThreadSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideComputationThreadSchedulerFactory(module);
  }

  /**
   * Static form with the same null check.
   */
  public static Scheduler proxyProvideComputationThreadScheduler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideComputationThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
