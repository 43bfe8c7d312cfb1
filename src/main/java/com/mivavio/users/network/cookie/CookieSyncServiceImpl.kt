package com.mivavio.users.network.cookie

import android.content.Context
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.Region
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.session_tracking.data.SessionAndAnonymousUpdateService
import com.mivavio.users.user.UserService
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUser
import com.mivavio.mivavio_libs_android_common_client.models.SessionId
import com.mivavio.mivavio_libs_android_common_client.models.User
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Brings the app in line with the web app's cookie: the logged-in user, the anonymous user and
 * session ids, region and locale. The cookie is read with CookieBuilder's keys, "key=value" pairs
 * separated by "; ", values as CookieProviderImpl writes them. The FCM token is deleted on logout
 * by UserService.checkAndResetUser.
 */
@Singleton
class CookieSyncServiceImpl @Inject constructor(
    private val context: Context,
    private val localeSelectionService: LocaleSelectionService,
    private val regionSelectionService: RegionSelectionService,
    private val crashReportingManager: CrashReportingManager,
    private val sessionAndAnonymousUpdateService: SessionAndAnonymousUpdateService,
    private val userService: UserService,
    private val userPreferences: UserPreferences,
    private val envProperties: EnvProperties,
    fcmTokenDeletionUseCase: FcmTokenDeletionUseCase
) : CookieSyncService {

    override fun syncCookie(cookie: String, host: String) {
        // Only the web app's own domains carry its cookie; other pages, such as a sign-in
        // provider's, would read as a logout.
        if (!envProperties.isSupportedHost(host)) return

        val values = cookie.split(";").mapNotNull {
            val pair = it.split("=", limit = 2)
            if (pair.size == 2 && pair[1].isNotBlank()) pair[0].trim() to pair[1].trim() else null
        }.toMap()
        val anonymousUserId = values[CookieBuilder.ANONYMOUS_USER_ID]
        val anonymousUserKey = values[CookieBuilder.ANONYMOUS_USER_KEY]
        val sessionId = values[CookieBuilder.SESSION_ID]
        if (anonymousUserId == null || sessionId == null) {
            crashReportingManager.handledException(
                AnonymousOrSessionNullException("anonymousUserId: $anonymousUserId, sessionId: $sessionId on $host"))
            return
        }
        if (anonymousUserKey == null) {
            crashReportingManager.handledException(NullKeyException("Missing anonymousUserKey for anonymousUserId: $anonymousUserId"))
            return
        }

        // A new anonymous id is checked against the stored one before it is stored, so a mismatch
        // after an earlier sync resets the user.
        if (anonymousUserId != userPreferences.getPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, "")) {
            userService.checkAndUpdateAnonymousId(anonymousUserId)
        }
        syncUser(values[CookieBuilder.USER_ID_KEY], values[CookieBuilder.KEY])
        // Stored after the user, since a logout wipes the preferences.
        sessionAndAnonymousUpdateService.createOrUpdateAnonymousUser(AnonymousUser(anonymousUserId, anonymousUserKey))
        sessionAndAnonymousUpdateService.updateSessionId(SessionId(sessionId))
        userPreferences.setPreference(ClientUserPreferenceKey.IS_WEB_ANONYMOUS_ID_SYNCED, true)

        Region.fromString(values[CookieBuilder.REGION_KEY])?.let { regionSelectionService.setCurrentRegion(context, it) }
        Locale.getLocale(values[CookieBuilder.LOCALE_KEY])?.let {
            if (it != localeSelectionService.currentLocale) localeSelectionService.updateLocale(context, it)
        }
    }

    /**
     * No user id logs out a stored user; a new user id is stored with its key.
     */
    private fun syncUser(userId: String?, userKey: String?) {
        when {
            userId == null -> userService.checkAndResetUser()
            userKey == null -> crashReportingManager.handledException(MissingUserKeyException("Missing userKey for userId: $userId"))
            userId != userService.user?.userId -> userService.checkAndUpdateUser(User(userId, userKey))
        }
    }

    override fun checkIfUserLoggedIn(): Boolean = userService.user != null
}
