/*
 * Sets the activity and crash-reporting fields of an existing DynamicDeepLinkHandler from two
 * providers. injectMembers fetches both values, activity first. Each of the two static methods
 * writes one field, and DynamicDeepLinkHandler_Factory also calls them directly.
 */
package com.mivavio.users.launcher;

import android.app.Activity;

import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicDeepLinkHandler_MembersInjector implements MembersInjector<DynamicDeepLinkHandler> {
  public final Provider<Activity> activityProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public DynamicDeepLinkHandler_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.activityProvider = activityProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  /**
   * Static counterpart of the constructor.
   */
  public static MembersInjector<DynamicDeepLinkHandler> create(
      Provider<Activity> activityProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new DynamicDeepLinkHandler_MembersInjector(activityProvider, crashReportingManagerProvider);
  }

  /**
   * If the activity provider throws, neither field is changed. If the crash-reporting provider
   * throws, only the activity is set.
   */
  @Override
  public void injectMembers(DynamicDeepLinkHandler instance) {
    injectActivity(instance, activityProvider.get());
    injectCrashReportingManager(instance, crashReportingManagerProvider.get());
  }

  /**
   * Plain field write with no null check.
   */
  public static void injectActivity(DynamicDeepLinkHandler instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectCrashReportingManager(DynamicDeepLinkHandler instance,
      CrashReportingManager crashReportingManager) {
    instance.crashReportingManager = crashReportingManager;
  }
}
