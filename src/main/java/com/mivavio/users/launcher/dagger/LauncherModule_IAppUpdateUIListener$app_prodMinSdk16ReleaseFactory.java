/*
 * Adapts LauncherModule's UI listener method to Dagger's Factory interface so the component can
 * wrap it in DoubleCheck. get() delegates to the static proxy, which calls the module method and
 * throws NullPointerException with a fixed message if that method returns null. A listener
 * obtained through this factory is therefore never null.
 */
package com.mivavio.users.launcher.dagger;

import com.mivavio.users.launcher.app_update.AppUpdateHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LauncherModule_IAppUpdateUIListener$app_prodMinSdk16ReleaseFactory implements Factory<AppUpdateHandler.IAppUpdateUIListener> {
  public final LauncherModule module;

  public LauncherModule_IAppUpdateUIListener$app_prodMinSdk16ReleaseFactory(LauncherModule module) {
    this.module = module;
  }

  @Override
  public AppUpdateHandler.IAppUpdateUIListener get() {
    return proxyIAppUpdateUIListener$app_prodMinSdk16Release(module);
  }

  public static LauncherModule_IAppUpdateUIListener$app_prodMinSdk16ReleaseFactory create(
      LauncherModule module) {
    return new LauncherModule_IAppUpdateUIListener$app_prodMinSdk16ReleaseFactory(module);
  }

  public static AppUpdateHandler.IAppUpdateUIListener proxyIAppUpdateUIListener$app_prodMinSdk16Release(
      LauncherModule instance) {
    return Preconditions.checkNotNull(instance.iAppUpdateUIListener$app_prodMinSdk16Release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
