/*
 * Produces AppUpdateHandler objects by calling the no-argument constructor, then writing the UI
 * listener and network API fields through AppUpdateHandler_MembersInjector's static setters. Each
 * get() creates a new handler and reads both providers again. Whether instances are shared depends
 * only on what the providers return.
 */
package com.mivavio.users.launcher.app_update;

import com.mivavio.users.network.NetworkApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateHandler_Factory implements Factory<AppUpdateHandler> {
  public final Provider<AppUpdateHandler.IAppUpdateUIListener> iAppUpdateUIListenerProvider;

  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public AppUpdateHandler_Factory(Provider<AppUpdateHandler.IAppUpdateUIListener> iAppUpdateUIListenerProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider) {
    this.iAppUpdateUIListenerProvider = iAppUpdateUIListenerProvider;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
  }

  @Override
  public AppUpdateHandler get() {
    AppUpdateHandler instance = newAppUpdateHandler();
    AppUpdateHandler_MembersInjector.injectIAppUpdateUIListener(instance, iAppUpdateUIListenerProvider.get());
    AppUpdateHandler_MembersInjector.injectNetworkApiInterface(instance, networkApiInterfaceProvider.get());
    return instance;
  }

  public static AppUpdateHandler_Factory create(
      Provider<AppUpdateHandler.IAppUpdateUIListener> iAppUpdateUIListenerProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider) {
    return new AppUpdateHandler_Factory(iAppUpdateUIListenerProvider, networkApiInterfaceProvider);
  }

  /**
   * Static so the component can construct the handler and inject its fields itself without
   * building this factory, as DaggerLauncherActivityComponent.inject does.
   */
  public static AppUpdateHandler newAppUpdateHandler() {
    return new AppUpdateHandler();
  }
}
