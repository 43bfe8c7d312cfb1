/*
 * Supplies the NetworkApiInterface that has the session interceptor attached. On get, it first
 * resolves a plain NetworkApiInterface and a SessionInterceptor from their providers. It then
 * hands both to the module, which returns the combined interface, and a null return throws a
 * NullPointerException. The static proxy does the same for callers that already hold the two
 * inputs.
 */
package com.mivavio.users.network.dagger;

import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.network.interceptors.SessionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideNetworkApiInterfaceWithInterceptorFactory
    implements Factory<NetworkApiInterface> {
  public final NetModule module;

  /**
   * Provides the interface that is passed into the module. It is resolved again on each get call,
   * before the interceptor provider.
   */
  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public final Provider<SessionInterceptor> sessionInterceptorProvider;

  public NetModule_ProvideNetworkApiInterfaceWithInterceptorFactory(
      NetModule module,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<SessionInterceptor> sessionInterceptorProvider) {
    this.module = module;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
    this.sessionInterceptorProvider = sessionInterceptorProvider;
  }

  @Override
  public NetworkApiInterface get() {
    // Java evaluates arguments left to right, so the interface provider is queried before the
    // session interceptor provider. An exception from either one stops the call before the module
    // runs.
    return Preconditions.checkNotNull(
        module.provideNetworkApiInterfaceWithInterceptor(
            networkApiInterfaceProvider.get(), sessionInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideNetworkApiInterfaceWithInterceptorFactory create(
      NetModule module,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<SessionInterceptor> sessionInterceptorProvider) {
    return new NetModule_ProvideNetworkApiInterfaceWithInterceptorFactory(
        module, networkApiInterfaceProvider, sessionInterceptorProvider);
  }

  public static NetworkApiInterface proxyProvideNetworkApiInterfaceWithInterceptor(
      NetModule instance,
      NetworkApiInterface networkApiInterface,
      SessionInterceptor sessionInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideNetworkApiInterfaceWithInterceptor(networkApiInterface, sessionInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
