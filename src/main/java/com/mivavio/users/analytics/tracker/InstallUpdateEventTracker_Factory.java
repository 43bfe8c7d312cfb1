/*
 * Supplies InstallUpdateEventTracker instances to Dagger. Each get call resolves user preferences,
 * the AnalyticsService, a Context, the UserService and crash reporting from their providers and
 * builds a new tracker. create and the constructor only keep the providers.
 */
package com.mivavio.users.analytics.tracker;

import android.content.Context;

import com.mivavio.users.services.user_preferences.UserPreferences;
import com.mivavio.users.user.UserService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallUpdateEventTracker_Factory implements Factory<InstallUpdateEventTracker> {
  public final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Getting a tracker therefore also requires an AnalyticsService, and that service's own
   * constructor dependencies must be available first.
   */
  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public InstallUpdateEventTracker_Factory(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  @Override
  public InstallUpdateEventTracker get() {
    // Argument order follows the InstallUpdateEventTracker constructor: preferences, analytics,
    // context, user service, then crash reporting.
    return new InstallUpdateEventTracker(
        userPreferencesProvider.get(),
        analyticsServiceProvider.get(),
        contextProvider.get(),
        userServiceProvider.get(),
        crashReportingManagerProvider.get());
  }

  /**
   * Static entry point that mirrors the constructor and adds no logic.
   */
  public static InstallUpdateEventTracker_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new InstallUpdateEventTracker_Factory(
        userPreferencesProvider,
        analyticsServiceProvider,
        contextProvider,
        userServiceProvider,
        crashReportingManagerProvider);
  }
}
