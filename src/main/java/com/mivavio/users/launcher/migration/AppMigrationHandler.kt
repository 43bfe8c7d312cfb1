/*
 * Migrates data from an earlier install when called as an IHandler. handle passes the old
 * anonymous user, session and user IDs to LogClientEventService. It then copies the stored region
 * and locale preferences into the region and locale services and clears the previous session.
 * Finally it may ask the activity to record a migration deeplink before calling the listener.
 * Everything runs synchronously in that order within one call, and the injected activity field
 * must be set before handle runs.
 */
package com.mivavio.users.launcher.migration

import android.app.Activity
import android.util.Log
import com.mivavio.users.analytics.tracker.InstallUpdateEventTracker
import com.mivavio.users.dagger.PerActivity
import com.mivavio.users.fcm.usecase.FcmTokenDeletionUseCase
import com.mivavio.users.launcher.app_update.IHandler
import com.mivavio.users.launcher.app_update.OnHandledListener
import com.mivavio.users.launcher.migration.service.LogClientEventService
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.Region
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.session_tracking.domain.SessionService
import com.mivavio.users.user.UserService
import com.mivavio.users.utils.StringUtils
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession
import javax.inject.Inject

@PerActivity
class AppMigrationHandler @Inject constructor(val sessionService: SessionService, val userPreferences: UserPreferences,
                                              val userService: UserService, val regionSelectionService: RegionSelectionService, val localeSelectionService: LocaleSelectionService) : IHandler {

    @Inject
    lateinit var activity: Activity
    private var onHandledListener: OnHandledListener? = null

    @Inject
    lateinit var fcmTokenDeletionUseCase: FcmTokenDeletionUseCase

    @Inject
    lateinit var installUpdateEventTracker: InstallUpdateEventTracker

    @Inject
    lateinit var logClientEventService: LogClientEventService


    override fun handle(listener: OnHandledListener) {
        this.onHandledListener = listener
        // Null when the activity does not implement AppMigrationUIListener, which turns off the
        // deeplink step below.
        val uiListener: AppMigrationUIListener? = activity as? AppMigrationUIListener

        // The IDs are read here, before the previous session is cleared further down.
        val anonymousUserAndSession: AnonymousUserAndSession? = sessionService.getAnonymousUserAndSession()

        // Saving older Anonymous and Session IDs
        logClientEventService.saveAnonymousUserAndSession(anonymousUserAndSession)

        // Saving older User Id
        logClientEventService.saveUserId(userService.user?.userId)

        // Getting older region and locale selection
        val preferenceRegionSelection = userPreferences.getPreference(ClientUserPreferenceKey.CURRENT_REGION, StringUtils.emptyString())
        val preferenceLocaleSelection = userPreferences.getPreference(ClientUserPreferenceKey.LOCALE_SELECTION, StringUtils.emptyString())

        // Migrating region selection
        if (StringUtils.isNotEmpty(preferenceRegionSelection)) {
            var region: Region? = null
            for (tempRegion in Region.values()) {
                // Stored values carry no prefix, so a stored "xyz" matches a constant named
                // B2B_XYZ, ignoring case; no match leaves region null and nothing is set.
                if (tempRegion.name.equals("B2B_$preferenceRegionSelection", ignoreCase = true)) {
                    region = tempRegion
                    break
                }
            }
            region?.let { regionSelectionService.setCurrentRegion(activity, it) }
        }

        // Migrating locale selection
        if (StringUtils.isNotEmpty(preferenceLocaleSelection)) {
            // A null result leaves the current locale unchanged.
            val locale: Locale? = Locale.getLocale(preferenceLocaleSelection)
            locale?.let { localeSelectionService.updateLocale(activity, it) }
        }

        // Previous session clearing
        sessionService.clearPreviousSessionOnMigration()

        Log.e("[MIGRATION]", "!installUpdateEventTracker.isAppFirstTimeInstalled(): ${!installUpdateEventTracker.isAppFirstTimeInstalled()}")
        // The deeplink is built only for updates, not first installs, with the logged-in flag
        // taken from whether a user is still present after the session clearing.
        if (!installUpdateEventTracker.isAppFirstTimeInstalled() && uiListener != null) {
            uiListener.buildAndRecordMigrationUrlAsDeeplink(userService.user != null)
        }
        // Reached whether or not any preference was migrated.
        onHandledListener?.onHandled()
    }

}
