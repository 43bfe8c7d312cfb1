/*
 * Builds SessionDataServiceImpl from six providers covering the session API, session storage,
 * crash reporting, analytics, a Context and the user service. create and the constructor keep the
 * providers without calling them, so none of those dependencies is resolved until get. Each get
 * call pulls one value from every provider and constructs a new data service; any sharing between
 * calls comes from the providers' own scoping.
 */
package com.mivavio.users.session_tracking.data.impl;

import android.content.Context;

import com.mivavio.users.analytics.tracker.AnalyticsService;
import com.mivavio.users.session_tracking.data.SessionStorageService;
import com.mivavio.users.session_tracking.data.api.SessionApiInterface;
import com.mivavio.users.user.UserService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionDataServiceImpl_Factory implements Factory<SessionDataServiceImpl> {
  /**
   * Typed as the SessionApiInterface interface, as storage below is typed as
   * SessionStorageService, so which implementation arrives is decided by whatever supplies these
   * providers.
   */
  public final Provider<SessionApiInterface> sessionApiInterfaceProvider;

  public final Provider<SessionStorageService> sessionStorageServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<UserService> userServiceProvider;

  public SessionDataServiceImpl_Factory(Provider<SessionApiInterface> sessionApiInterfaceProvider,
      Provider<SessionStorageService> sessionStorageServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    this.sessionApiInterfaceProvider = sessionApiInterfaceProvider;
    this.sessionStorageServiceProvider = sessionStorageServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static SessionDataServiceImpl_Factory create(
      Provider<SessionApiInterface> sessionApiInterfaceProvider,
      Provider<SessionStorageService> sessionStorageServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider) {
    return new SessionDataServiceImpl_Factory(sessionApiInterfaceProvider, sessionStorageServiceProvider, crashReportingManagerProvider, analyticsServiceProvider, contextProvider, userServiceProvider);
  }

  @Override
  public SessionDataServiceImpl get() {
    // Argument order follows the data service constructor: API, storage, crash reporting,
    // analytics, Context, user service. A provider that throws stops construction, and nothing is
    // returned.
    return new SessionDataServiceImpl(sessionApiInterfaceProvider.get(), sessionStorageServiceProvider.get(), crashReportingManagerProvider.get(), analyticsServiceProvider.get(), contextProvider.get(), userServiceProvider.get());
  }
}
