/*
 * Holds the single app component and builds it on the first initialize call; later calls ignore
 * their argument. component() throws NullPointerException if nothing has initialized it yet.
 */
package com.mivavio.users.dagger

import android.app.Application
import com.mivavio.users.network.dagger.NetModule
import kotlin.jvm.JvmStatic

object AppInjector {
    private var appComponent: AppComponent? = null

    @JvmStatic
    fun initialize(application: Application) {
        if (null == appComponent) {
            appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(application))
                .netModule(NetModule())
                .build()
        }
    }

    fun component(): AppComponent {
        return appComponent!!
    }

    /**
     * Initializes if needed, so it is safe to call more than once, and returns the component.
     */
    fun initializeComponent(application: Application): AppComponent {
        initialize(application)
        return appComponent!!
    }
}
