/*
 * Supplies RegularNetworkApiInterface instances to Dagger from a RetrofitInterface provider and a
 * SessionApiInterface provider. It holds the providers rather than the values, so both
 * dependencies are resolved only when get() runs.
 */
package com.mivavio.users.network;

import com.mivavio.users.session_tracking.data.api.SessionApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegularNetworkApiInterface_Factory implements Factory<RegularNetworkApiInterface> {
  public final Provider<RetrofitInterface> retrofitInterfaceProvider;

  public final Provider<SessionApiInterface> sessionApiInterfaceProvider;

  public RegularNetworkApiInterface_Factory(
      Provider<RetrofitInterface> retrofitInterfaceProvider,
      Provider<SessionApiInterface> sessionApiInterfaceProvider) {
    this.retrofitInterfaceProvider = retrofitInterfaceProvider;
    this.sessionApiInterfaceProvider = sessionApiInterfaceProvider;
  }

  @Override
  public RegularNetworkApiInterface get() {
    // A new instance is built on every call. Java evaluates the arguments left to right, so the
    // Retrofit provider is asked before the session one, and an exception from either means
    // nothing is constructed.
    return new RegularNetworkApiInterface(retrofitInterfaceProvider.get(), sessionApiInterfaceProvider.get());
  }

  /**
   * Static alternative to the constructor that wraps the same two providers.
   */
  public static RegularNetworkApiInterface_Factory create(
      Provider<RetrofitInterface> retrofitInterfaceProvider,
      Provider<SessionApiInterface> sessionApiInterfaceProvider) {
    return new RegularNetworkApiInterface_Factory(retrofitInterfaceProvider, sessionApiInterfaceProvider);
  }
}
