/*
 * Hands Dagger the Scheduler from AppModule.provideIoThreadScheduler on each get call and throws
 * NullPointerException if the module returns null.
 */
package com.mivavio.users.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AppModule_ProvideIoThreadSchedulerFactory implements Factory<Scheduler> {
  public final AppModule module;

  public AppModule_ProvideIoThreadSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // This factory is bound to the io method only; the computation and main-thread factories share
    // the Scheduler type but call other module methods.
    return Preconditions.checkNotNull(module.provideIoThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideIoThreadSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideIoThreadSchedulerFactory(module);
  }

  public static Scheduler proxyProvideIoThreadScheduler(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideIoThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
