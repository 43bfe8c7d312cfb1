/*
 * Dagger module that exposes the single LauncherActivity it is built with as Activity, as the
 * app-update UI listener and as LauncherActivity, and builds the install referrer client and its
 * handler. Every binding is per-activity scoped, so one component instance hands out a single
 * instance of each.
 */
package com.mivavio.users.launcher.dagger

import android.app.Activity
import com.android.installreferrer.api.InstallReferrerClient
import com.mivavio.users.dagger.PerActivity
import com.mivavio.users.launcher.InstallReferrerHandler
import com.mivavio.users.launcher.LauncherActivity
import com.mivavio.users.launcher.app_update.AppUpdateHandler
import com.mivavio.users.launcher.app_update.IHandler
import dagger.Module
import dagger.Provides

@Module
internal class LauncherModule(private val launcherActivity: LauncherActivity) {

    @Provides
    @PerActivity
    internal fun provideActivity(): Activity {
        return launcherActivity
    }

    @Provides
    @PerActivity
    internal fun iAppUpdateUIListener(): AppUpdateHandler.IAppUpdateUIListener {
        return launcherActivity
    }

    @Provides
    @PerActivity
    fun providesInstallReferrerClient(): InstallReferrerClient {
        return InstallReferrerClient.newBuilder(launcherActivity).build()
    }

    /**
     * Binds IHandler to InstallReferrerHandler, built on the scoped client from the method above.
     */
    @Provides
    @PerActivity
    fun provideInstallReferrerHandler(installReferrerClient: InstallReferrerClient): IHandler {
        return InstallReferrerHandler(installReferrerClient)
    }

    @Provides
    @PerActivity
    internal fun provideLauncherActivity(): LauncherActivity {
        return launcherActivity
    }


}
