/*
 * Defines the one object through which library code reaches app-supplied services such as HTTP,
 * JSON, user, region, navigation and notifications. The host app calls Factory.set with a
 * Provider. The first Factory.get asks that Provider once and caches the result, so every later
 * get returns the same instance.
 */
package com.mivavio.mivavio_libs_android_common_client.services

import com.mivavio.mivavio_libs_android_common_client.analytics.AnalyticsProvider
import com.mivavio.mivavio_libs_android_common_client.cookie.CookieProvider
import com.mivavio.mivavio_libs_android_common_client.firebase.FirebaseSubscriptionService
import com.mivavio.mivavio_libs_android_common_client.gson.GsonProvider
import com.mivavio.mivavio_libs_android_common_client.image_path_resolver.ImageResolver
import com.mivavio.mivavio_libs_android_common_client.link_resolver.LinkResolverNavigator
import com.mivavio.mivavio_libs_android_common_client.localized_string.LocalizedStringResolver
import com.mivavio.mivavio_libs_android_common_client.login.LoginHandler
import com.mivavio.mivavio_libs_android_common_client.notification.InAppNotificationDisplayService
import com.mivavio.mivavio_libs_android_common_client.notification.InAppNotificationSubscriber
import com.mivavio.mivavio_libs_android_common_client.price_format.PriceFormatter
import com.mivavio.mivavio_libs_android_common_client.region.RegionProvider
import okhttp3.OkHttpClient

interface AppDependencyProvider {
    fun okHttpClient(): OkHttpClient

    fun gsonProvider(): GsonProvider

    fun userProvider(): UserProvider

    fun regionProvider(): RegionProvider

    fun appUrlProvider(): AppUrlProvider

    fun imageResolver(): ImageResolver

    fun analyticsProvider(): AnalyticsProvider

    fun cookieProvider(): CookieProvider

    fun priceFormatter(): PriceFormatter

    fun anonymousUserAndSessionProvider(): AnonymousUserAndSessionProvider

    fun loginHandler(): LoginHandler

    fun localizedStringResolver(): LocalizedStringResolver

    fun localeConfigurationManager(): LocaleConfigurationManager

    fun linkResolverNavigator(): LinkResolverNavigator

    fun auctionUrlProvider(): AuctionUrlProvider

    fun productDetailNavigator(): ProductDetailNavigator

    fun inAppNotificationDisplayService(): InAppNotificationDisplayService

    fun inAppNotificationSubscriber(): InAppNotificationSubscriber

    fun firebaseSubscriptionService(): FirebaseSubscriptionService



    /**
     * Process-wide registry, where set must run before the first get.
     */
    object Factory {

        /**
         * Only read on the first get, so a later set does not replace an instance that is already
         * cached.
         */
        private var providerSource: Provider<AppDependencyProvider>? = null
        /**
         * Cached result, which stays null until the first get succeeds.
         */
        private var instance: AppDependencyProvider? = null

        // Lazily creates the dependency provider from the registered source
        fun get(): AppDependencyProvider {
            if (instance == null) {
                // Throws NullPointerException if set was never called.
                instance = providerSource!!.get()
            }
            return instance!!
        }

        /**
         * Stores the source without calling it, so creation waits until get.
         */
        fun set(provider: Provider<AppDependencyProvider>) {
            providerSource = provider
        }
    }
}
