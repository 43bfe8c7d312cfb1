/*
 * Builds UserAndSessionProviderImpl around one SessionService provider; create and the constructor
 * only store it, and each get call resolves it once and wraps the result in a new instance.
 */
package com.mivavio.users.session_tracking.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAndSessionProviderImpl_Factory implements Factory<UserAndSessionProviderImpl> {
  public final Provider<SessionService> sessionServiceProvider;

  public UserAndSessionProviderImpl_Factory(Provider<SessionService> sessionServiceProvider) {
    this.sessionServiceProvider = sessionServiceProvider;
  }

  public static UserAndSessionProviderImpl_Factory create(
      Provider<SessionService> sessionServiceProvider) {
    return new UserAndSessionProviderImpl_Factory(sessionServiceProvider);
  }

  @Override
  public UserAndSessionProviderImpl get() {
    return new UserAndSessionProviderImpl(sessionServiceProvider.get());
  }
}
