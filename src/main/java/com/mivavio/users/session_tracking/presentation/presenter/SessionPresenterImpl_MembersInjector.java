/*
 * Fills the sessionService field of an existing SessionPresenterImpl for Dagger. injectMembers
 * pulls a value from the stored provider. The static injectSessionService lets the factory assign
 * a service it has already resolved, with no injector instance needed. The field must be reachable
 * from this package for the assignment to compile.
 */
package com.mivavio.users.session_tracking.presentation.presenter;

import com.mivavio.users.session_tracking.domain.SessionService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionPresenterImpl_MembersInjector implements MembersInjector<SessionPresenterImpl> {
  public final Provider<SessionService> sessionServiceProvider;

  public SessionPresenterImpl_MembersInjector(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static MembersInjector<SessionPresenterImpl> create(
      Provider<SessionService> sessionServiceProvider) {
    return new SessionPresenterImpl_MembersInjector(sessionServiceProvider);
  }

  @Override
  public void injectMembers(SessionPresenterImpl instance) {
    injectSessionService(instance, sessionServiceProvider.get());
  }

  public static void injectSessionService(SessionPresenterImpl instance,
      SessionService sessionService) {
    instance.sessionService = sessionService;
  }
}
