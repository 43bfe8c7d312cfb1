/*
 * Assigns the four field dependencies of AppMigrationHandler that its constructor does not take:
 * an Activity, a token deletion use case, a client event logging service and an install update
 * tracker. injectMembers pulls one value from each stored provider and hands it to the matching
 * static setter, and AppMigrationHandler_Factory calls those same setters directly after it
 * constructs the handler. Because the setters write the fields directly, those fields must stay
 * accessible from this package.
 */
package com.mivavio.users.launcher.migration;

import android.app.Activity;

import com.mivavio.users.analytics.tracker.InstallUpdateEventTracker;
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase;
import com.mivavio.users.launcher.migration.service.LogClientEventService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMigrationHandler_MembersInjector
    implements MembersInjector<AppMigrationHandler> {
  public final Provider<Activity> activityProvider;

  public final Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider;

  public final Provider<LogClientEventService> logClientEventServiceProvider;

  public final Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider;

  /**
   * Stores the providers only; values are fetched on each injectMembers call.
   */
  public AppMigrationHandler_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider,
      Provider<LogClientEventService> logClientEventServiceProvider,
      Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider) {
    this.activityProvider = activityProvider;
    this.fcmTokenDeletionUseCaseProvider = fcmTokenDeletionUseCaseProvider;
    this.logClientEventServiceProvider = logClientEventServiceProvider;
    this.installUpdateEventTrackerProvider = installUpdateEventTrackerProvider;
  }

  public static MembersInjector<AppMigrationHandler> create(
      Provider<Activity> activityProvider,
      Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider,
      Provider<LogClientEventService> logClientEventServiceProvider,
      Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider) {
    return new AppMigrationHandler_MembersInjector(
        activityProvider,
        fcmTokenDeletionUseCaseProvider,
        logClientEventServiceProvider,
        installUpdateEventTrackerProvider);
  }

  @Override
  public void injectMembers(AppMigrationHandler instance) {
    // Each call fetches values again and overwrites the fields, so injecting twice replaces the
    // earlier dependencies with the providers' current output.
    injectActivity(instance, activityProvider.get());
    injectFcmTokenDeletionUseCase(instance, fcmTokenDeletionUseCaseProvider.get());
    injectLogClientEventService(instance, logClientEventServiceProvider.get());
    injectInstallUpdateEventTracker(instance, installUpdateEventTrackerProvider.get());
  }

  /**
   * There is no null check here, so passing null stores null in the field.
   */
  public static void injectActivity(AppMigrationHandler instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectFcmTokenDeletionUseCase(
      AppMigrationHandler instance, FcmTokenDeletionUseCase fcmTokenDeletionUseCase) {
    instance.fcmTokenDeletionUseCase = fcmTokenDeletionUseCase;
  }

  public static void injectLogClientEventService(
      AppMigrationHandler instance, LogClientEventService logClientEventService) {
    instance.logClientEventService = logClientEventService;
  }

  public static void injectInstallUpdateEventTracker(
      AppMigrationHandler instance, InstallUpdateEventTracker installUpdateEventTracker) {
    instance.installUpdateEventTracker = installUpdateEventTracker;
  }
}
