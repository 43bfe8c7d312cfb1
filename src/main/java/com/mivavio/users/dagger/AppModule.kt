/*
 * Supplies app-wide objects that need a factory call or the Application passed in when the
 * component is built.
 */
package com.mivavio.users.dagger

import android.app.Application
import android.content.Context
import com.facebook.CallbackManager
import com.squareup.otto.Bus
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import com.mivavio.mivavio_libs_crashlytics.CrashlyticsAdapter
import com.mivavio.mivavio_libs_crashlytics.ReportingAdapter
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule(mApplication: Application) {
    private val application: Application = mApplication

    @Singleton
    @Provides
    fun provideApplication(): Application {
        return application
    }

    /**
     * Unscoped, so each request returns application.applicationContext; injected Contexts
     * therefore live as long as the app.
     */
    @Provides
    fun provideApplicationContext(): Context {
        return application.applicationContext
    }

    /**
     * Unscoped: every injection site gets a new CallbackManager.
     */
    @Provides
    fun provideCallbackManager(): CallbackManager {
        return CallbackManager.Factory.create()
    }

    @Singleton
    @Provides
    fun provideReportingAdapter(): ReportingAdapter {
        return CrashlyticsAdapter()
    }

    /**
     * Its parameter is satisfied by the singleton adapter above, so all crash reports go through
     * one CrashlyticsAdapter.
     */
    @Singleton
    @Provides
    fun provideCrashReportingManager(reportingAdapter: ReportingAdapter): CrashReportingManager {
        return CrashReportingManager(reportingAdapter)
    }

    @Singleton
    @Provides
    fun provideBus(): Bus {
        return Bus()
    }

    @Provides
    fun provideUserPreferences(context: Context): UserPreferences {
        return UserPreferences.getInstance(context)
    }

    @Singleton
    @Provides
    @Named("mainThread")
    fun provideMainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    @Singleton
    @Provides
    @Named("ioThread")
    fun provideIoThreadScheduler(): Scheduler {
        return Schedulers.io()
    }


    @Singleton
    @Provides
    @Named("computationThread")
    fun provideComputationThreadScheduler(): Scheduler {
        return Schedulers.computation()
    }

}
