/*
 * Builds SessionApiInterfaceImpl from a single RetrofitInterface provider, which is only stored at
 * construction and queried once per get call.
 */
package com.mivavio.users.session_tracking.data.api;

import com.mivavio.users.network.RetrofitInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionApiInterfaceImpl_Factory implements Factory<SessionApiInterfaceImpl> {
  public final Provider<RetrofitInterface> retrofitInterfaceProvider;

  public SessionApiInterfaceImpl_Factory(Provider<RetrofitInterface> retrofitInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
  }

  public static SessionApiInterfaceImpl_Factory create(
      Provider<RetrofitInterface> retrofitInterfaceProvider) {
    return new SessionApiInterfaceImpl_Factory(retrofitInterfaceProvider);
  }

  @Override
  public SessionApiInterfaceImpl get() {
    // Each call yields a new implementation; whether it shares the RetrofitInterface with earlier
    // ones depends on the provider.
    return new SessionApiInterfaceImpl(retrofitInterfaceProvider.get());
  }
}
