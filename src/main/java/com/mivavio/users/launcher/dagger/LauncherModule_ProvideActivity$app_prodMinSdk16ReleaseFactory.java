/*
 * Exposes LauncherModule's activity method as a Factory<Activity>. Each get() calls the module
 * again through the static proxy, which rejects null with a NullPointerException. Any
 * single-instance behaviour comes from the DoubleCheck wrapper the component puts around this
 * factory.
 */
package com.mivavio.users.launcher.dagger;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LauncherModule_ProvideActivity$app_prodMinSdk16ReleaseFactory implements Factory<Activity> {
  public final LauncherModule module;

  public LauncherModule_ProvideActivity$app_prodMinSdk16ReleaseFactory(LauncherModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return proxyProvideActivity$app_prodMinSdk16Release(module);
  }

  public static LauncherModule_ProvideActivity$app_prodMinSdk16ReleaseFactory create(
      LauncherModule module) {
    return new LauncherModule_ProvideActivity$app_prodMinSdk16ReleaseFactory(module);
  }

  public static Activity proxyProvideActivity$app_prodMinSdk16Release(LauncherModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity$app_prodMinSdk16Release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
