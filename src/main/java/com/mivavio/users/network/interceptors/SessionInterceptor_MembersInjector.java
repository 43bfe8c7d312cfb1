/*
 * Sets the two dependency fields of an existing SessionInterceptor. injectMembers resolves the
 * session service and crash reporting manager providers and passes each value to a static setter,
 * which assigns it straight to the field. SessionInterceptor_Factory calls the same static setters
 * after constructing an interceptor.
 */
package com.mivavio.users.network.interceptors;

import com.mivavio.users.session_tracking.domain.SessionService;
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionInterceptor_MembersInjector
    implements MembersInjector<SessionInterceptor> {
  public final Provider<SessionService> sessionServiceProvider;

  public final Provider<CrashReportingManager> crashReportingManagerProvider;

  public SessionInterceptor_MembersInjector(
      Provider<SessionService> sessionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
    this.crashReportingManagerProvider = crashReportingManagerProvider;
  }

  @Override
  public void injectMembers(SessionInterceptor instance) {
    // The session service is set before the crash reporting manager. Both providers are resolved
    // at this call, so calling it again replaces both fields.
    injectSessionService(instance, sessionServiceProvider.get());
    injectCrashReportingManager(instance, crashReportingManagerProvider.get());
  }

  public static MembersInjector<SessionInterceptor> create(
      Provider<SessionService> sessionServiceProvider,
      Provider<CrashReportingManager> crashReportingManagerProvider) {
    return new SessionInterceptor_MembersInjector(
        sessionServiceProvider, crashReportingManagerProvider);
  }

  public static void injectSessionService(
      SessionInterceptor instance, SessionService sessionService) {
    // Assigns the field directly, so the field must be visible from this package; any earlier
    // value is overwritten.
    instance.sessionService = sessionService;
  }

  public static void injectCrashReportingManager(
      SessionInterceptor instance, CrashReportingManager crashReportingManager) {
    instance.crashReportingManager = crashReportingManager;
  }
}
