/*
 * Builds the cookie string sent with API requests by reading the current locale, region, stored
 * session and anonymous user, signed-in user, device identifiers and build details. getCookie
 * gathers these values fresh on each call, so each request reflects whatever state those services
 * hold at that moment. Each value is handed to CookieBuilder under a fixed key, and the built
 * string is wrapped in a Cookie. The one failing case is a signed-in user without a user key,
 * which raises MissingUserKeyException instead of returning a cookie.
 */
package com.mivavio.users.network.cookie

import android.content.Context
import android.os.Build
import com.mivavio.users.BuildConfig
import com.mivavio.users.analytics.screen_tracking.AndroidIdProvider
import com.mivavio.users.analytics.screen_tracking.Installation
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.session_tracking.data.SessionStorageService
import com.mivavio.users.user.UserService
import com.mivavio.users.utils.Constants
import com.mivavio.mivavio_libs_android_common_client.cookie.Cookie
import com.mivavio.mivavio_libs_android_common_client.cookie.CookieProvider
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Request

@Singleton
class CookieProviderImpl @Inject constructor(private val envProperties: EnvProperties,
                                             private val localeSelectionService: LocaleSelectionService,
                                             private val regionSelectionService: RegionSelectionService,
                                             private val sessionStorageService: SessionStorageService,
                                             private val androidIdProvider: AndroidIdProvider,
                                             private val userService: UserService,
                                             val context: Context) : CookieProvider {

    override fun getCookie(request: Request): Cookie {
        val currentLocale: Locale = localeSelectionService.currentLocale
        val currentRegion = regionSelectionService.currentRegion
        // Falls back to CookieBuilder's default client value when the environment has no entry
        // under the client key.
        val client = envProperties.getProperty(CookieBuilder.CLIENT_KEY, CookieBuilder.CLIENT_DEFAULT_VALUE)
        val locale = currentLocale.toString()
        // Stays null when no region is selected, and is passed on as null.
        val region = currentRegion?.toString()

        // Session, anonymous user and their fields may each be missing; the safe calls turn any
        // gap into a null value instead of throwing.
        val sessionAndAnonymousUser = sessionStorageService.anonymousUserAndSession
        val sessionId = sessionAndAnonymousUser?.sessionId?.id
        val anonymousUserId = sessionAndAnonymousUser?.anonymousUser?.id
        val anonymousUserKey = sessionAndAnonymousUser?.anonymousUser?.key

        val user = userService.user
        val userId = user?.userId
        // Key choice: when a user id exists, that user's key is required, and a missing one
        // throws. With no user id, the anonymous user's key is used, which may itself be null.
        // Example: userId 42 with a null userKey throws; no user at all yields anonymousUserKey.
        val userKey = if (userId != null) user?.userKey ?: throw MissingUserKeyException("Missing userKey for userId: ${userId}") else anonymousUserKey
        val installationId = Installation.id(context)
        val androidId = androidIdProvider.androidId
        // OS release string and numeric API level are read from the device the app is running on.
        val androidOsVersion = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT.toString()

        val cookieBuilder = CookieBuilder()
        cookieBuilder.add(CookieBuilder.CLIENT_KEY, client)
        cookieBuilder.add(CookieBuilder.VERSION_KEY, BuildConfig.VERSION_NAME)
        cookieBuilder.add(CookieBuilder.USER_ID_KEY, userId)
        // Holds whichever key was chosen above, so for an anonymous user it repeats the value sent
        // under ANONYMOUS_USER_KEY.
        cookieBuilder.add(CookieBuilder.KEY, userKey)
        // The same locale string is sent under both the language key and the locale key.
        cookieBuilder.add(CookieBuilder.LANGUAGE_KEY, locale)
        cookieBuilder.add(CookieBuilder.LOCALE_KEY, locale)
        cookieBuilder.add(CookieBuilder.REGION_KEY, region)
        cookieBuilder.add(CookieBuilder.SESSION_ID, sessionId)
        cookieBuilder.add(CookieBuilder.ANONYMOUS_USER_ID, anonymousUserId)
        cookieBuilder.add(CookieBuilder.ANONYMOUS_USER_KEY, anonymousUserKey)
        cookieBuilder.add(CookieBuilder.INSTALLATION_ID, installationId)
        cookieBuilder.add(CookieBuilder.ANDROID_ID, androidId)
        cookieBuilder.add(CookieBuilder.ANDROID_OS_VERSION, androidOsVersion)
        cookieBuilder.add(CookieBuilder.SDK_VERSION, sdkVersion)
        cookieBuilder.add(CookieBuilder.APP_IDENTIFIER, Constants.APP_IDENTIFIER_VALUE)
        return Cookie(cookieBuilder.build())
    }
}
