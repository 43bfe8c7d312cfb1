/*
 * Supplies a LauncherActivity from LauncherModule's
 * provideLauncherActivity$app_prodMinSdk16Release method and rejects null. get serves graph
 * lookups through the stored module, and the static proxy does the same for a module passed in
 * directly.
 */
package com.mivavio.users.launcher.dagger;

import com.mivavio.users.launcher.LauncherActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LauncherModule_ProvideLauncherActivity$app_prodMinSdk16ReleaseFactory
    implements Factory<LauncherActivity> {
  public final LauncherModule module;

  public LauncherModule_ProvideLauncherActivity$app_prodMinSdk16ReleaseFactory(
      LauncherModule module) {
    this.module = module;
  }

  @Override
  public LauncherActivity get() {
    // No provider is involved, so each call returns whatever the module method hands back; a null
    // result throws NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNull(
        module.provideLauncherActivity$app_prodMinSdk16Release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LauncherModule_ProvideLauncherActivity$app_prodMinSdk16ReleaseFactory create(
      LauncherModule module) {
    return new LauncherModule_ProvideLauncherActivity$app_prodMinSdk16ReleaseFactory(module);
  }

  public static LauncherActivity proxyProvideLauncherActivity$app_prodMinSdk16Release(
      LauncherModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLauncherActivity$app_prodMinSdk16Release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
