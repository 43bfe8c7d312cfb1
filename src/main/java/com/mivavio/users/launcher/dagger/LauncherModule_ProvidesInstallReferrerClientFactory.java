/*
 * Supplies an InstallReferrerClient from LauncherModule's providesInstallReferrerClient, with get
 * used by the graph and the static proxy used for direct calls on a given module. The handler
 * factory in this package takes a Provider of this same type.
 */
package com.mivavio.users.launcher.dagger;

import com.android.installreferrer.api.InstallReferrerClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LauncherModule_ProvidesInstallReferrerClientFactory
    implements Factory<InstallReferrerClient> {
  public final LauncherModule module;

  public LauncherModule_ProvidesInstallReferrerClientFactory(LauncherModule module) {
    this.module = module;
  }

  @Override
  public InstallReferrerClient get() {
    // Each call runs the module method again, and a null client is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesInstallReferrerClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LauncherModule_ProvidesInstallReferrerClientFactory create(LauncherModule module) {
    return new LauncherModule_ProvidesInstallReferrerClientFactory(module);
  }

  public static InstallReferrerClient proxyProvidesInstallReferrerClient(LauncherModule instance) {
    return Preconditions.checkNotNull(
        instance.providesInstallReferrerClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
