/*
 * Assigns three collaborators (network API, environment properties and user service) into fields
 * of an AppMigrationDialogFragment created elsewhere. injectMembers asks each provider for a value
 * and passes it to the matching static setter, which writes the field directly. Those fields
 * therefore cannot be private to the fragment.
 */
package com.mivavio.users.launcher.app_update;

import com.mivavio.users.config.EnvProperties;
import com.mivavio.users.network.NetworkApiInterface;
import com.mivavio.users.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMigrationDialogFragment_MembersInjector implements MembersInjector<AppMigrationDialogFragment> {
  public final Provider<NetworkApiInterface> networkApiInterfaceProvider;

  public final Provider<EnvProperties> envPropertiesProvider;

  public final Provider<UserService> userServiceProvider;

  public AppMigrationDialogFragment_MembersInjector(
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<EnvProperties> envPropertiesProvider, Provider<UserService> userServiceProvider) {
    this.networkApiInterfaceProvider = networkApiInterfaceProvider;
    this.envPropertiesProvider = envPropertiesProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<AppMigrationDialogFragment> create(
      Provider<NetworkApiInterface> networkApiInterfaceProvider,
      Provider<EnvProperties> envPropertiesProvider, Provider<UserService> userServiceProvider) {
    return new AppMigrationDialogFragment_MembersInjector(networkApiInterfaceProvider, envPropertiesProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(AppMigrationDialogFragment instance) {
    // Providers are read in the order network API, environment properties, user service. If a
    // provider throws, injection stops and the later fields keep their previous values.
    injectNetworkApiInterface(instance, networkApiInterfaceProvider.get());
    injectEnvProperties(instance, envPropertiesProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * The static setters let a caller inject one field with a ready value, without holding provider
   * objects.
   */
  public static void injectEnvProperties(AppMigrationDialogFragment instance,
      EnvProperties envProperties) {
    instance.envProperties = envProperties;
  }

  public static void injectUserService(AppMigrationDialogFragment instance,
      UserService userService) {
    instance.userService = userService;
  }

  public static void injectNetworkApiInterface(AppMigrationDialogFragment instance,
      NetworkApiInterface networkApiInterface) {
    instance.networkApiInterface = networkApiInterface;
  }
}
