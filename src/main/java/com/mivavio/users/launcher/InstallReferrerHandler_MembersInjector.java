/*
 * Assigns the analytics, session and crash-reporting fields of an existing InstallReferrerHandler
 * from three providers. Unlike the factory, it has no provider for the install-referrer client,
 * because that value is passed at construction and is not a field set here. injectMembers fetches
 * each value in turn and delegates to one static setter per field, the same setters
 * InstallReferrerHandler_Factory calls.
 */
package com.mivavio.users.launcher;

import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.session_tracking.domain.SessionService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstallReferrerHandler_MembersInjector implements MembersInjector<InstallReferrerHandler> {
  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public InstallReferrerHandler_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  /**
   * Static counterpart of the constructor; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<InstallReferrerHandler> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new InstallReferrerHandler_MembersInjector(analyticsServiceProvider, sessionServiceProvider, crashReportingManagerProvider);
  }

  /**
   * Fetch and assign alternate per field, so a provider that throws leaves the earlier fields
   * updated and the later ones untouched.
   */
  @Override
  public void injectMembers(InstallReferrerHandler instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
    injectCrashReportingManager(instance, crashReportingManagerProvider.get());
  }

  /**
   * Stores the value as given, null included, with no check.
   */
  public static void injectAnalyticsService(InstallReferrerHandler instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSessionService(InstallReferrerHandler instance,
      SessionService sessionService) {
    instance.sessionService = sessionService;
  }

  public static void injectCrashReportingManager(InstallReferrerHandler instance,
      CrashReportingManager crashReportingManager) {
    instance.crashReportingManager = crashReportingManager;
  }
}
