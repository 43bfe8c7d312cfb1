/*
 * Produces a new InitHandler on each get. It calls the no-argument constructor, then fills the
 * activity, network API, user service and deep-link manager fields, in that order, through
 * InitHandler_MembersInjector's static methods. The four providers are kept from construction and
 * queried only inside get.
 */
package com.mivavio.users.launcher;

import android.app.Activity;

import com.mivavio.users.deep_link.DeepLinkManager;
import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitHandler_Factory implements Factory<InitHandler> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<DeepLinkManager> deepLinkManagerProvider;

  public InitHandler_Factory(
      Provider<Activity> activityProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<UserService> userServiceProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
    this.userServiceProvider = userServiceProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  @Override
  public InitHandler get() {
    // The handler exists before any field is set, so its constructor cannot use these four
    // dependencies.
    InitHandler instance = newInitHandler();
    // If a provider throws partway, the partly filled instance is dropped and never returned.
    InitHandler_MembersInjector.injectActivity(instance, activityProvider.get());
    InitHandler_MembersInjector.injectNetworkApiInterface(instance, networkApiInterfaceProvider.get());
    InitHandler_MembersInjector.injectUserService(instance, userServiceProvider.get());
    InitHandler_MembersInjector.injectDeepLinkManager(instance, deepLinkManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static InitHandler_Factory create(Provider<Activity> activityProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<UserService> userServiceProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    return new InitHandler_Factory(activityProvider, networkApiInterfaceProvider, userServiceProvider, deepLinkManagerProvider);
  }

  /**
   * Gives a handler with all four fields unset.
   */
  public static InitHandler newInitHandler() {
    return new InitHandler();
  }
}
