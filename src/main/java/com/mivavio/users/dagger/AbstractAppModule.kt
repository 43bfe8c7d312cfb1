/*
 * Binds app interfaces to their implementations for the app component. Each @Binds method tells
 * Dagger to construct the implementation, through its @Inject constructor, wherever the interface
 * type is requested. @Singleton means one shared instance for the component's lifetime. The module
 * is abstract because @Binds methods have no body; Dagger generates the wiring from their
 * signatures.
 */
package com.mivavio.users.dagger

import com.mivavio.users.fcm.service.NotificationService
import com.mivavio.users.fcm.service.NotificationServiceImpl
import com.mivavio.users.launcher.migration.service.LogClientEventService
import com.mivavio.users.launcher.migration.service.LogClientEventServiceImpl
import com.mivavio.users.network.cookie.CookieProviderImpl
import com.mivavio.users.network.cookie.CookieSyncService
import com.mivavio.users.network.cookie.CookieSyncServiceImpl
import com.mivavio.users.region_and_locale.region_locale_selection.RegionAndLocaleUpdateStrategy
import com.mivavio.users.region_and_locale.region_locale_selection.RegionAndLocaleUpdateStrategyImpl
import com.mivavio.users.user.UserService
import com.mivavio.users.user.UserServiceImpl
import com.mivavio.users.utils.IntentService
import com.mivavio.users.utils.IntentServiceImpl
import com.mivavio.users.utils.LocalizedStringResolverService
import com.mivavio.users.utils.LocalizedStringResolverServiceImpl
import com.mivavio.mivavio_libs_android_common_client.cookie.CookieProvider
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class AbstractAppModule{
    /**
     * CookieProvider is an interface from the common client library. This binding is what
     * satisfies any request for it in this graph.
     */
    @Binds
    @Singleton
    abstract fun bindCookieProvider(cookieProviderImpl: CookieProviderImpl): CookieProvider

    /**
     * The return type alone decides what gets bound: this makes CookieSyncService resolve to
     * CookieSyncServiceImpl.
     */
    @Binds
    @Singleton
    abstract fun provideCookieRestoreService(cookieRestoreServiceImpl: CookieSyncServiceImpl): CookieSyncService

    @Binds
    @Singleton
    abstract fun provideLogClientEventHandler(logClientEventHandler: LogClientEventServiceImpl): LogClientEventService

    @Binds
    @Singleton
    abstract fun provideIntentService(intentServiceImpl: IntentServiceImpl): IntentService

    /**
     * Being a singleton, every consumer, including InstallUpdateEventTracker, sees the same
     * UserService and therefore the same current user.
     */
    @Binds
    @Singleton
    abstract fun provideUserService(userServiceImpl: UserServiceImpl): UserService

    @Binds
    @Singleton
    abstract fun provideNotificationService(service: NotificationServiceImpl): NotificationService

    /**
     * Parameter and return types must match an implementation/interface pair, or Dagger rejects
     * the module when generating code.
     */
    @Binds
    @Singleton
    abstract fun provideLocalizedStringResolverService(
            localizedStringResolverServiceImpl: LocalizedStringResolverServiceImpl
    ): LocalizedStringResolverService

    @Binds
    @Singleton
    abstract fun provideRegionAndLocaleUpdateStrategy(
        service: RegionAndLocaleUpdateStrategyImpl
    ): RegionAndLocaleUpdateStrategy
}
