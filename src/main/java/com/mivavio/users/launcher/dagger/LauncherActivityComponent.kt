/*
 * Dagger component scoped per activity that takes bindings from AppComponent and LauncherModule
 * and injects them into LauncherActivity.
 */
package com.mivavio.users.launcher.dagger

import com.mivavio.users.dagger.AppComponent
import com.mivavio.users.dagger.PerActivity
import com.mivavio.users.launcher.LauncherActivity
import dagger.Component

@PerActivity
@Component(dependencies = [AppComponent::class], modules = [LauncherModule::class])
internal interface LauncherActivityComponent {

    fun inject(launcherActivity: LauncherActivity)

}
