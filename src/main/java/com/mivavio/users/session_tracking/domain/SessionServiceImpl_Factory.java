/*
 * Builds SessionServiceImpl from providers of a SessionDataService, a TrackingComponentProvider
 * and a Context. The providers are only stored by create and the constructor; each get call
 * resolves all three in that order and builds a new session service from them.
 */
package com.mivavio.users.session_tracking.domain;

import android.content.Context;

import com.mivavio.users.analytics.screen_tracking.models.TrackingComponentProvider;
import com.mivavio.users.session_tracking.data.SessionDataService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionServiceImpl_Factory implements Factory<SessionServiceImpl> {
  public final Provider<SessionDataService> sessionDataServiceProvider;

  /**
   * Unlike its neighbours this field drops the Provider suffix from its name, yet it holds a
   * provider of TrackingComponentProvider, not the tracking object itself.
   */
  public final Provider<TrackingComponentProvider> trackingComponentProvider;

  public final Provider<Context> contextProvider;

  public SessionServiceImpl_Factory(Provider<SessionDataService> sessionDataServiceProvider,
      Provider<TrackingComponentProvider> trackingComponentProvider,
      Provider<Context> contextProvider) {
    this.sessionDataServiceProvider = sessionDataServiceProvider;
    this.trackingComponentProvider = trackingComponentProvider;
    this.contextProvider = contextProvider;
  }

  public static SessionServiceImpl_Factory create(
      Provider<SessionDataService> sessionDataServiceProvider,
      Provider<TrackingComponentProvider> trackingComponentProvider,
      Provider<Context> contextProvider) {
    return new SessionServiceImpl_Factory(sessionDataServiceProvider, trackingComponentProvider, contextProvider);
  }

  @Override
  public SessionServiceImpl get() {
    return new SessionServiceImpl(sessionDataServiceProvider.get(), trackingComponentProvider.get(), contextProvider.get());
  }
}
