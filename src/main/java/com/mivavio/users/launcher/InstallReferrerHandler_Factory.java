/*
 * Builds InstallReferrerHandler instances. The install-referrer client goes in through the
 * constructor, while the analytics, session and crash-reporting services are set afterwards as
 * fields through InstallReferrerHandler_MembersInjector. Each get creates a new handler and calls
 * all four providers' get again.
 */
package com.mivavio.users.launcher;

import com.android.installreferrer.api.InstallReferrerClient;
import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.session_tracking.domain.SessionService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstallReferrerHandler_Factory implements Factory<InstallReferrerHandler> {
  /**
   * Kept apart from the other three providers because its value is a constructor argument rather
   * than a field.
   */
  public final Provider<InstallReferrerClient> installReferrerClientProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public InstallReferrerHandler_Factory(
      Provider<InstallReferrerClient> installReferrerClientProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.installReferrerClientProvider = installReferrerClientProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  @Override
  public InstallReferrerHandler get() {
    // Only the client is available inside the handler's constructor; the three services are still
    // unset there and are assigned in the next lines.
    InstallReferrerHandler instance = newInstallReferrerHandler(installReferrerClientProvider.get());
    // Fields are set in the order analytics, session, crash reporting. If a provider throws, the
    // half-built handler is discarded.
    InstallReferrerHandler_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    InstallReferrerHandler_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    InstallReferrerHandler_MembersInjector.injectCrashReportingManager(instance, crashReportingManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor.
   */
  public static InstallReferrerHandler_Factory create(
      Provider<InstallReferrerClient> installReferrerClientProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new InstallReferrerHandler_Factory(installReferrerClientProvider, analyticsServiceProvider, sessionServiceProvider, crashReportingManagerProvider);
  }

  /**
   * Builds a handler around the given client with no field injection, so the three services stay
   * unset.
   */
  public static InstallReferrerHandler newInstallReferrerHandler(
      InstallReferrerClient installReferrerClient) {
    return new InstallReferrerHandler(installReferrerClient);
  }
}
