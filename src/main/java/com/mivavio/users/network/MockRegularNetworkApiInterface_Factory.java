/*
 * Supplies MockRegularNetworkApiInterface instances to Dagger. It stores a Context provider and a
 * NetworkApiInterface provider and only resolves them when get() is called.
 */
package com.mivavio.users.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MockRegularNetworkApiInterface_Factory implements Factory<MockRegularNetworkApiInterface> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public MockRegularNetworkApiInterface_Factory(
      Provider<Context> contextProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider) {
    this.contextProvider = contextProvider;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
  }

  @Override
  public MockRegularNetworkApiInterface get() {
    // Each call builds a new instance. Whether the Context and NetworkApiInterface it receives are
    // shared depends on how those providers are scoped.
    return new MockRegularNetworkApiInterface(contextProvider.get(), networkApiInterfaceProvider.get());
  }

  /**
   * Static alternative to the constructor that wraps the same two providers.
   */
  public static MockRegularNetworkApiInterface_Factory create(
      Provider<Context> contextProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider) {
    return new MockRegularNetworkApiInterface_Factory(contextProvider, networkApiInterfaceProvider);
  }
}
