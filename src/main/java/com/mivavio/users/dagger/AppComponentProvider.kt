/*
 * Lists the objects code can fetch straight from the app graph, for example through
 * AppInjector.component(). Each method returns whatever the modules bind for its return type, so
 * scope follows the binding. Singleton bindings return the shared instance. Unscoped ones run
 * their provider on every call, as with UserPreferences through UserPreferences.getInstance.
 */
package com.mivavio.users.dagger

import android.content.Context
import com.google.gson.Gson
import com.squareup.otto.Bus
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.deep_link.DeepLinkManager
import com.mivavio.users.fcm.service.NotificationService
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase
import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase
import com.mivavio.users.launcher.migration.service.LogClientEventService
import com.mivavio.users.launcher.migration.usecase.LogClientEventUseCase
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.region_and_locale.RegionWithLocalService
import com.mivavio.users.region_and_locale.region_locale_selection.RegionAndLocaleUpdateStrategy
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.session_tracking.domain.SessionService
import com.mivavio.users.user.UserService
import com.mivavio.users.utils.IntentService
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import javax.inject.Named

interface AppComponentProvider {
    fun provideDeeplinkManager(): DeepLinkManager
    fun provideAnalytics(): AnalyticsService
    fun providesLogEventClientUseCase(): LogClientEventUseCase
    fun provideLogClientEventHandler(): LogClientEventService
    fun providesFcmTokenUseCase(): FcmTokenSyncUseCase
    fun providesFcmTokenDeletionUseCase(): FcmTokenDeletionUseCase
    fun provideIntentService(): IntentService
    fun provideNotificationService(): NotificationService
    /**
     * One Bus per component, so posts reach every subscriber registered on an instance obtained
     * from this graph.
     */
    fun bus(): Bus
    fun regionAndLocaleUpdateStrategy(): RegionAndLocaleUpdateStrategy
    fun provideUserPreferences(): UserPreferences
    fun regionWithLocaleService(): RegionWithLocalService
    fun regionSelectionService(): RegionSelectionService
    fun localeSelectionService(): LocaleSelectionService
    /**
     * The unqualified binding of NetworkApiInterface; the next method asks for a separately
     * qualified one.
     */
    fun networkApiInterfaceWithInterceptor(): NetworkApiInterface
    @Named("RegularNetworkApiInterface")
    fun regularNetworkApiInterface(): NetworkApiInterface
    fun sessionManager(): SessionService
    /**
     * Resolves to the application context from AppModule, never an Activity.
     */
    fun context():Context
    fun envProperties(): EnvProperties
    fun gson(): Gson
    fun crashReportingManager(): CrashReportingManager
    fun provideUserService(): UserService
}
