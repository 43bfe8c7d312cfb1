/*
 * Builds DynamicDeepLinkHandler instances. get creates one with the no-argument constructor, then
 * sets its activity and crash-reporting fields through the static methods of
 * DynamicDeepLinkHandler_MembersInjector.
 */
package com.mivavio.users.launcher;

import android.app.Activity;

import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicDeepLinkHandler_Factory implements Factory<DynamicDeepLinkHandler> {
  public final Provider<Activity> activityProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public DynamicDeepLinkHandler_Factory(
      Provider<Activity> activityProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.activityProvider = activityProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  /**
   * Each call builds a new handler and calls both providers' get again.
   */
  @Override
  public DynamicDeepLinkHandler get() {
    // Fields are set only after construction, so the handler's constructor cannot use them.
    DynamicDeepLinkHandler instance = newDynamicDeepLinkHandler();
    DynamicDeepLinkHandler_MembersInjector.injectActivity(instance, activityProvider.get());
    DynamicDeepLinkHandler_MembersInjector.injectCrashReportingManager(instance, crashReportingManagerProvider.get());
    return instance;
  }

  public static DynamicDeepLinkHandler_Factory create(
      Provider<Activity> activityProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new DynamicDeepLinkHandler_Factory(activityProvider, crashReportingManagerProvider);
  }

  /**
   * Returns a handler with both fields unset; the caller must inject them.
   */
  public static DynamicDeepLinkHandler newDynamicDeepLinkHandler() {
    return new DynamicDeepLinkHandler();
  }
}
