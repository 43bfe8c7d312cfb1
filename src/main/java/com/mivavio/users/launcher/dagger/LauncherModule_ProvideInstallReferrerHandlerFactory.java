/*
 * Supplies an IHandler to the Dagger graph by asking LauncherModule's
 * provideInstallReferrerHandler for one, feeding it an InstallReferrerClient taken from the
 * injected provider. The instance method get serves graph lookups, while the static proxy lets a
 * caller that already holds a module and a client skip the provider.
 */
package com.mivavio.users.launcher.dagger;

import com.android.installreferrer.api.InstallReferrerClient;
import com.mivavio.users.launcher.app_update.IHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LauncherModule_ProvideInstallReferrerHandlerFactory implements Factory<IHandler> {
  public final LauncherModule module;

  public final Provider<InstallReferrerClient> clientProvider;

  public LauncherModule_ProvideInstallReferrerHandlerFactory(
      LauncherModule module, Provider<InstallReferrerClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public IHandler get() {
    // A client is fetched from clientProvider on every call, so whether handlers share one client
    // depends on how that provider is scoped; a null handler throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideInstallReferrerHandler(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LauncherModule_ProvideInstallReferrerHandlerFactory create(
      LauncherModule module, Provider<InstallReferrerClient> clientProvider) {
    return new LauncherModule_ProvideInstallReferrerHandlerFactory(module, clientProvider);
  }

  public static IHandler proxyProvideInstallReferrerHandler(
      LauncherModule instance, InstallReferrerClient client) {
    return Preconditions.checkNotNull(
        instance.provideInstallReferrerHandler(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
