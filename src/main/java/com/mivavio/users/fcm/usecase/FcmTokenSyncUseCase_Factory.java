/*
 * Builds an FcmTokenSyncUseCase by constructor injection from six providers: a Context, the
 * network API, the user service, crash reporting and a pair of RxJava Schedulers. Each get() call
 * reads all six providers and makes a new use case; the factory keeps no other state.
 */
package com.mivavio.users.fcm.usecase;

import android.content.Context;

import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.user.UserService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FcmTokenSyncUseCase_Factory implements Factory<FcmTokenSyncUseCase> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  /**
   * Shares its type with observeSchedulerProvider, so the two are kept apart only by position in
   * the constructor and in create; exchanging them still compiles.
   */
  public final Provider<Scheduler> subscribeSchedulerProvider;

  public final Provider<Scheduler> observeSchedulerProvider;

  public FcmTokenSyncUseCase_Factory(
      Provider<Context> contextProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<UserService> userServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
    this.userServiceProvider = userServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public FcmTokenSyncUseCase get() {
    // Argument order must match the use case constructor exactly, with the subscribe scheduler
    // before the observe scheduler.
    return new FcmTokenSyncUseCase(contextProvider.get(), networkApiInterfaceProvider.get(), userServiceProvider.get(), crashReportingManagerProvider.get(), subscribeSchedulerProvider.get(), observeSchedulerProvider.get());
  }

  /**
   * Only wraps the providers, so a failing provider fails later, inside get(), not here.
   */
  public static FcmTokenSyncUseCase_Factory create(Provider<Context> contextProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<UserService> userServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new FcmTokenSyncUseCase_Factory(contextProvider, networkApiInterfaceProvider, userServiceProvider, crashReportingManagerProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
