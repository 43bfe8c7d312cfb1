/*
 * Builds an FcmTokenDeletionUseCase from crash reporting and two RxJava Schedulers, one named for
 * subscribing and one for observing.
 */
package com.mivavio.users.fcm.usecase;

import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FcmTokenDeletionUseCase_Factory implements Factory<FcmTokenDeletionUseCase> {
  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<Scheduler> subscribeSchedulerProvider;

  /**
   * Has the same type as subscribeSchedulerProvider, so only field and argument position tell them
   * apart; swapping them compiles and silently exchanges the two roles.
   */
  public final Provider<Scheduler> observeSchedulerProvider;

  public FcmTokenDeletionUseCase_Factory(
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public FcmTokenDeletionUseCase get() {
    // The subscribe scheduler goes second and the observe scheduler third; this order must match
    // the constructor's parameters, and the compiler cannot check it for two Scheduler values.
    return new FcmTokenDeletionUseCase(crashReportingManagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static FcmTokenDeletionUseCase_Factory create(
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new FcmTokenDeletionUseCase_Factory(crashReportingManagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
