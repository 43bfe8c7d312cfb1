/*
 * Decides whether the app was just installed or updated by comparing the package's install and
 * update timestamps with the last update time stored in user preferences, and then pushes the
 * matching analytics event. The constructor reads PackageInfo once and keeps it for the tracker's
 * lifetime. It also listens for preference clears so the stored time is rewritten after a wipe.
 * trackInstallAndUpdateEvent saves the package's update time after each event it pushes, so
 * repeated calls stay silent until that time changes. If the package lookup fails, packageInfo
 * stays null; isAppFirstTimeInstalled then returns false and trackInstallAndUpdateEvent does
 * nothing.
 */
package com.mivavio.users.analytics.tracker

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.mivavio.users.dagger.PerActivity
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.user.UserService
import com.mivavio.users.utils.bothNonNull
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

@PerActivity
class InstallUpdateEventTracker @Inject constructor(
    private val userPreferences: UserPreferences,
    private val analyticsService: AnalyticsService,
    val context: Context,
    private val userService: UserService,
    crashReportingManager: CrashReportingManager
) {
    companion object {
        /**
         * Default read back when no update time has been stored, and used to recognise that state.
         */
        const val INVALID_TIME = 0L
    }

    class PackageNotFoundException(message: String?) : Exception(message)

    private var packageInfo: PackageInfo? = null

    /**
     * Re-saving after a clear keeps trackInstallAndUpdateEvent from treating a never-updated
     * install as brand new and pushing AppFirstTimeInstalled a second time.
     */
    init {
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

        } catch (e: PackageManager.NameNotFoundException) {
            // The failure is reported as handled and not rethrown, so construction still succeeds.
            crashReportingManager.handledException(
                PackageNotFoundException(
                    e.message
                )
            )
        }
        // Store the last update time again whenever the preferences are cleared
        userPreferences.clearPreferenceObservable
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                packageInfo?.let {
                    saveLastUpdatedTime(it.lastUpdateTime)
                }
            }, {})
    }

    fun isAppFirstTimeInstalled(): Boolean {
        (bothNonNull(
            packageInfo?.firstInstallTime,
            packageInfo?.lastUpdateTime
        ))?.let { firstInstallAndLastUpdatedTime ->
            Log.d(
                "[MIGRATION]",
                "isAppFirstTimeInstalled: firstInstallTime: ${firstInstallAndLastUpdatedTime.first}, lastUpdateTime: ${firstInstallAndLastUpdatedTime.second}"
            )
            // Equal timestamps mean no update since install: first 1000 and last 1000 give true;
            // an update moving last to 5000 gives false.
            if (firstInstallAndLastUpdatedTime.first == firstInstallAndLastUpdatedTime.second) {
                return true
            }
        }
        return false
    }

    fun trackInstallAndUpdateEvent() {
        (bothNonNull(
            packageInfo?.firstInstallTime,
            packageInfo?.lastUpdateTime
        ))?.let { firstInstallAndLastUpdatedTime ->
            val appLastUpdatedTime = userPreferences.getPreference(
                ClientUserPreferenceKey.APP_LAST_UPDATED_TIME,
                INVALID_TIME
            )

            // Stored 0 with first == last == 1000 pushes AppFirstTimeInstalled and stores 1000. A
            // later call with stored 1000 matches neither branch and pushes nothing.
            if ((firstInstallAndLastUpdatedTime.first == firstInstallAndLastUpdatedTime.second) && appLastUpdatedTime == INVALID_TIME) {
                Log.d("myDebug", "App First time Installed")
                analyticsService.pushEvent(EventName.AppFirstTimeInstalled)
                saveLastUpdatedTime(firstInstallAndLastUpdatedTime.second)

            } else if (firstInstallAndLastUpdatedTime.second != appLastUpdatedTime) {
                // Reached whenever the stored time differs from the package's, e.g. stored 1000
                // and lastUpdateTime 5000, which then stores 5000. It also fires for an unupdated
                // install whose stored time is nonzero but different.
                Log.d("myDebug", "App Updated")
                analyticsService.pushEvent(EventName.AppUpdateReceived)

                // Refreshes the user only when one is present. The new time is saved either way.
                userService.user?.let {
                    userService.checkAndUpdateUser(it)
                }
                saveLastUpdatedTime(firstInstallAndLastUpdatedTime.second)
            }
        }

    }

    /**
     * Shared by the clear listener and both event branches, so all of them write the same
     * preference key.
     */
    private fun saveLastUpdatedTime(lastUpdatedTime: Long) {
        Log.d("myDebug", "Last updated time $lastUpdatedTime")
        userPreferences.setPreference(
            ClientUserPreferenceKey.APP_LAST_UPDATED_TIME,
            lastUpdatedTime
        )
    }
}
