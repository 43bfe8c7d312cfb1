/*
 * Builds an AppMigrationHandler in two stages: five services go to the constructor, and then four
 * more values are set on the instance through AppMigrationHandler_MembersInjector's static
 * setters. Nine providers are held, one per dependency, and each get call draws a value from every
 * one of them. The order matters: the constructor arguments exist before the object does, but the
 * activity, the token deletion use case, the client event logger and the install update tracker
 * are assigned only after construction, so the constructor cannot rely on them. create and
 * newAppMigrationHandler are static entry points that mirror the constructor and the first stage.
 */
package com.mivavio.users.launcher.migration;

import android.app.Activity;

import com.mivavio.users.analytics.tracker.InstallUpdateEventTracker;
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase;
import com.mivavio.users.launcher.migration.service.LogClientEventService;
import com.mivavio.users.region_and_locale.LocaleSelectionService;
import com.mivavio.users.region_and_locale.RegionSelectionService;
import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.users.session_tracking.domain.SessionService;
import com.mivavio.users.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppMigrationHandler_Factory implements Factory<AppMigrationHandler> {
  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<UserPreferences> userPreferencesProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<RegionSelectionService> regionSelectionServiceProvider;

  public final Provider<LocaleSelectionService> localeSelectionServiceProvider;

  /**
   * The providers from here down feed field injection rather than the constructor, in the same
   * order as the setter calls in get.
   */
  public final Provider<Activity> activityProvider;

  public final Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider;

  public final Provider<LogClientEventService> logClientEventServiceProvider;

  public final Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider;

  /**
   * Only the providers are stored, and nothing is fetched until get runs, so building the factory
   * never constructs any dependency.
   */
  public AppMigrationHandler_Factory(
      Provider<SessionService> sessionServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<Activity> activityProvider,
      Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider,
      Provider<LogClientEventService> logClientEventServiceProvider,
      Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userServiceProvider = userServiceProvider;
    this.regionSelectionServiceProvider = regionSelectionServiceProvider;
    this.localeSelectionServiceProvider = localeSelectionServiceProvider;
    this.activityProvider = activityProvider;
    this.fcmTokenDeletionUseCaseProvider = fcmTokenDeletionUseCaseProvider;
    this.logClientEventServiceProvider = logClientEventServiceProvider;
    this.installUpdateEventTrackerProvider = installUpdateEventTrackerProvider;
  }

  @Override
  public AppMigrationHandler get() {
    // Stage one resolves just the five constructor dependencies, in parameter order.
    AppMigrationHandler instance =
        newAppMigrationHandler(
            sessionServiceProvider.get(),
            userPreferencesProvider.get(),
            userServiceProvider.get(),
            regionSelectionServiceProvider.get(),
            localeSelectionServiceProvider.get());
    // Stage two assigns the remaining four fields directly; dropping any of these calls leaves
    // that field unset by this factory on the returned handler.
    AppMigrationHandler_MembersInjector.injectActivity(instance, activityProvider.get());
    AppMigrationHandler_MembersInjector.injectFcmTokenDeletionUseCase(
        instance, fcmTokenDeletionUseCaseProvider.get());
    AppMigrationHandler_MembersInjector.injectLogClientEventService(
        instance, logClientEventServiceProvider.get());
    AppMigrationHandler_MembersInjector.injectInstallUpdateEventTracker(
        instance, installUpdateEventTrackerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; the argument order must match the constructor's.
   */
  public static AppMigrationHandler_Factory create(
      Provider<SessionService> sessionServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<RegionSelectionService> regionSelectionServiceProvider,
      Provider<LocaleSelectionService> localeSelectionServiceProvider,
      Provider<Activity> activityProvider,
      Provider<FcmTokenDeletionUseCase> fcmTokenDeletionUseCaseProvider,
      Provider<LogClientEventService> logClientEventServiceProvider,
      Provider<InstallUpdateEventTracker> installUpdateEventTrackerProvider) {
    return new AppMigrationHandler_Factory(
        sessionServiceProvider,
        userPreferencesProvider,
        userServiceProvider,
        regionSelectionServiceProvider,
        localeSelectionServiceProvider,
        activityProvider,
        fcmTokenDeletionUseCaseProvider,
        logClientEventServiceProvider,
        installUpdateEventTrackerProvider);
  }

  /**
   * Builds the handler with its constructor dependencies only, so a caller using this alone must
   * set the four remaining fields itself, for example through the members injector's static
   * methods.
   */
  public static AppMigrationHandler newAppMigrationHandler(
      SessionService sessionService,
      UserPreferences userPreferences,
      UserService userService,
      RegionSelectionService regionSelectionService,
      LocaleSelectionService localeSelectionService) {
    return new AppMigrationHandler(
        sessionService,
        userPreferences,
        userService,
        regionSelectionService,
        localeSelectionService);
  }
}
