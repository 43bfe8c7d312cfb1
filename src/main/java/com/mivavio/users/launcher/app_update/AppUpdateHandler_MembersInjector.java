/*
 * Injects the UI listener and network API into an existing AppUpdateHandler. injectMembers pulls
 * one value from each provider, in that order, and passes it to the static setter.
 * AppUpdateHandler_Factory and DaggerLauncherActivityComponent call the same setters after
 * constructing a handler, so a change to a setter reaches all three paths.
 */
package com.mivavio.users.launcher.app_update;

import com.mivavio.users.network.NetworkApiInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateHandler_MembersInjector implements MembersInjector<AppUpdateHandler> {
  public final Provider<AppUpdateHandler.IAppUpdateUIListener> iAppUpdateUIListenerProvider;

  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public AppUpdateHandler_MembersInjector(
      Provider<AppUpdateHandler.IAppUpdateUIListener> iAppUpdateUIListenerProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider) {
    this.iAppUpdateUIListenerProvider = iAppUpdateUIListenerProvider;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
  }

  public static MembersInjector<AppUpdateHandler> create(
      Provider<AppUpdateHandler.IAppUpdateUIListener> iAppUpdateUIListenerProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider) {
    return new AppUpdateHandler_MembersInjector(iAppUpdateUIListenerProvider, networkApiInterfaceProvider);
  }

  @Override
  public void injectMembers(AppUpdateHandler instance) {
    injectIAppUpdateUIListener(instance, iAppUpdateUIListenerProvider.get());
    injectNetworkApiInterface(instance, networkApiInterfaceProvider.get());
  }

  /**
   * Writes the listener field directly with no check, replacing any listener already set.
   */
  public static void injectIAppUpdateUIListener(AppUpdateHandler instance,
      AppUpdateHandler.IAppUpdateUIListener iAppUpdateUIListener) {
    instance.iAppUpdateUIListener = iAppUpdateUIListener;
  }

  /**
   * Same direct write for the network API. The component passes the interceptor-backed API from
   * AppComponent here.
   */
  public static void injectNetworkApiInterface(AppUpdateHandler instance,
      NetworkApiInterface networkApiInterface) {
    instance.networkApiInterface = networkApiInterface;
  }
}
