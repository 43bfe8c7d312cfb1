/*
 * Lets Dagger fill three fields of a SessionTrackingController that already exists: the app
 * tracking mutator, the session presenter and the event bus. The controller is built elsewhere, so
 * injection happens after construction and must finish before those fields are used. Each static
 * helper assigns one field directly, which needs the fields to be visible from this package.
 */
package com.mivavio.users.session_tracking.presentation.view;

import com.squareup.otto.Bus;
import com.mivavio.users.session_tracking.AppTrackingComponentMutator;
import com.mivavio.users.session_tracking.presentation.SessionContract;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionTrackingController_MembersInjector implements MembersInjector<SessionTrackingController> {
  public final Provider<AppTrackingComponentMutator> appTrackingScreenMutatorProvider;

  public final Provider<SessionContract.Presenter> sessionPresenterProvider;

  public final Provider<Bus> busProvider;

  public SessionTrackingController_MembersInjector(
      Provider<AppTrackingComponentMutator> appTrackingScreenMutatorProvider,
      Provider<SessionContract.Presenter> sessionPresenterProvider, Provider<Bus> busProvider) {
    this.appTrackingScreenMutatorProvider = appTrackingScreenMutatorProvider;
    this.sessionPresenterProvider = sessionPresenterProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SessionTrackingController> create(
      Provider<AppTrackingComponentMutator> appTrackingScreenMutatorProvider,
      Provider<SessionContract.Presenter> sessionPresenterProvider, Provider<Bus> busProvider) {
    return new SessionTrackingController_MembersInjector(appTrackingScreenMutatorProvider, sessionPresenterProvider, busProvider);
  }

  // Resolves each provider once per call, in a fixed order: mutator, then presenter, then bus.
  // Calling it again replaces all three fields with whatever the providers return at that time.
  @Override
  public void injectMembers(SessionTrackingController instance) {
    injectAppTrackingScreenMutator(instance, appTrackingScreenMutatorProvider.get());
    injectSessionPresenter(instance, sessionPresenterProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectAppTrackingScreenMutator(SessionTrackingController instance,
      AppTrackingComponentMutator appTrackingScreenMutator) {
    instance.appTrackingScreenMutator = appTrackingScreenMutator;
  }

  public static void injectSessionPresenter(SessionTrackingController instance,
      SessionContract.Presenter sessionPresenter) {
    instance.sessionPresenter = sessionPresenter;
  }

  // Only assigns the field; nothing here registers the controller on the bus.
  public static void injectBus(SessionTrackingController instance, Bus bus) {
    instance.bus = bus;
  }
}
