/*
 * Builds SessionInterceptor objects by calling the no-argument constructor and then setting the
 * sessionService and crashReportingManager fields through SessionInterceptor_MembersInjector. Each
 * get creates a new interceptor and resolves both providers again.
 */
package com.mivavio.users.network.interceptors;

import com.mivavio.users.session_tracking.domain.SessionService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionInterceptor_Factory implements Factory<SessionInterceptor> {
  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public SessionInterceptor_Factory(
      Provider<SessionService> sessionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  @Override
  public SessionInterceptor get() {
    // The constructor takes no dependencies, so both fields stay null until the two inject calls
    // below. Code that runs inside the constructor cannot use them.
    SessionInterceptor instance = newSessionInterceptor();
    SessionInterceptor_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    // Unlike the NetModule factories, this path has no null check, so a null from either provider
    // is stored as it is.
    SessionInterceptor_MembersInjector.injectCrashReportingManager(
        instance, crashReportingManagerProvider.get());
    return instance;
  }

  public static SessionInterceptor_Factory create(
      Provider<SessionService> sessionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new SessionInterceptor_Factory(sessionServiceProvider, crashReportingManagerProvider);
  }

  public static SessionInterceptor newSessionInterceptor() {
    return new SessionInterceptor();
  }
}
