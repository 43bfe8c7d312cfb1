/*
 * Builds a LogClientEventUseCase from a crash reporting manager, a network API interface and two
 * RxJava Schedulers, all passed to the constructor with no field injection afterwards. get
 * resolves the four providers in constructor order each time it is called, and create is a static
 * shortcut to the constructor.
 */
package com.mivavio.users.launcher.migration.usecase;

import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LogClientEventUseCase_Factory implements Factory<LogClientEventUseCase> {
  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public final Provider<Scheduler> schedulerProvider;

  /**
   * Two providers share the Scheduler type, so only their position tells them apart:
   * schedulerProvider feeds the third constructor argument and secondSchedulerProvider feeds the
   * fourth. Swapping them would still compile but would hand each scheduler to the wrong
   * parameter.
   */
  public final Provider<Scheduler> secondSchedulerProvider;

  public LogClientEventUseCase_Factory(
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> secondSchedulerProvider) {
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
    this.schedulerProvider = schedulerProvider;
    this.secondSchedulerProvider = secondSchedulerProvider;
  }

  @Override
  public LogClientEventUseCase get() {
    // The arguments are positional, so any reordering of these provider calls must follow the
    // constructor's parameter order.
    return new LogClientEventUseCase(
        crashReportingManagerProvider.get(),
        networkApiInterfaceProvider.get(),
        schedulerProvider.get(),
        secondSchedulerProvider.get());
  }

  public static LogClientEventUseCase_Factory create(
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> secondSchedulerProvider) {
    return new LogClientEventUseCase_Factory(
        crashReportingManagerProvider,
        networkApiInterfaceProvider,
        schedulerProvider,
        secondSchedulerProvider);
  }
}
