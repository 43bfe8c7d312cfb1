/*
 * Fills four fields of an InitHandler that already exists: the activity, network API interface,
 * user service and deep-link manager. injectMembers pulls one value from each stored provider and
 * passes it to the matching static inject method. InitHandler_Factory uses those same static
 * methods after construction, so both routes set the fields the same way.
 */
package com.mivavio.users.launcher;

import android.app.Activity;

import com.mivavio.users.deep_link.DeepLinkManager;
import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitHandler_MembersInjector implements MembersInjector<InitHandler> {
  public final Provider<Activity> activityProvider;

  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public final Provider<UserService> userServiceProvider;

  public final Provider<DeepLinkManager> deepLinkManagerProvider;

  public InitHandler_MembersInjector(
      Provider<Activity> activityProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<UserService> userServiceProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    this.activityProvider = activityProvider;
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
    this.userServiceProvider = userServiceProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  public static MembersInjector<InitHandler> create(Provider<Activity> activityProvider,
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<UserService> userServiceProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    return new InitHandler_MembersInjector(activityProvider, networkApiInterfaceProvider, userServiceProvider, deepLinkManagerProvider);
  }

  /**
   * The order is activity, network, user, then deep link. A provider that throws leaves the later
   * fields as they were and the earlier ones already replaced. A null instance throws
   * NullPointerException at the first assignment.
   */
  @Override
  public void injectMembers(InitHandler instance) {
    injectActivity(instance, activityProvider.get());
    injectNetworkApiInterface(instance, networkApiInterfaceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
  }

  /**
   * Each static setter writes the field directly, so the field must be visible to this package;
   * null is stored as is.
   */
  public static void injectActivity(InitHandler instance, Activity activity) {
    instance.activity = activity;
  }

  public static void injectNetworkApiInterface(InitHandler instance,
      NetworkApiInterface networkApiInterface) {
    instance.networkApiInterface = networkApiInterface;
  }

  public static void injectUserService(InitHandler instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectDeepLinkManager(InitHandler instance,
      DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }
}
