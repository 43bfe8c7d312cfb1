/*
 * Dagger factory that builds SessionPresenterImpl with its no-argument constructor and then sets
 * its session service field through the members injector's static helper. The provider is queried
 * once per get(), so each call returns a new presenter, and whether the service is shared depends
 * on that provider's scope.
 */
package com.mivavio.users.session_tracking.presentation.presenter;

import com.mivavio.users.session_tracking.domain.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionPresenterImpl_Factory implements Factory<SessionPresenterImpl> {
  public final Provider<SessionService> sessionServiceProvider;

  public SessionPresenterImpl_Factory(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public SessionPresenterImpl get() {
    SessionPresenterImpl instance = newSessionPresenterImpl();
    SessionPresenterImpl_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  public static SessionPresenterImpl_Factory create(
      Provider<SessionService> sessionServiceProvider) {
    return new SessionPresenterImpl_Factory(sessionServiceProvider);
  }

  public static SessionPresenterImpl newSessionPresenterImpl() {
    return new SessionPresenterImpl();
  }
}
