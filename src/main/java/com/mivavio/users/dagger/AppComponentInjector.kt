/*
 * Declares member-injection entry points for classes the app or Android creates itself, which
 * cannot use constructor injection. Calling inject fills their @Inject fields from the app graph.
 * Dagger picks the overload by the argument's static type, so an instance passed as a supertype
 * gets only that type's fields.
 */
package com.mivavio.users.dagger

import com.mivavio.users.activities.PrimaryActivity
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.fcm.service.MyFirebaseMessagingService
import com.mivavio.users.fragments.WebViewFragment
import com.mivavio.users.launcher.app_update.AppMigrationDialogFragment
import com.mivavio.users.launcher.app_update.AppUpdateDialogFragment
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog
import com.mivavio.users.session_tracking.presentation.view.SessionTrackingController

interface AppComponentInjector {
    fun inject(primaryActivity: PrimaryActivity)
    fun inject(analyticsService: AnalyticsService)
    fun inject(myFirebaseMessagingService: MyFirebaseMessagingService)
    fun inject(webViewFragment: WebViewFragment)
    fun inject(appMigrationDialogFragment: AppMigrationDialogFragment)
    fun inject(appUpdateDialogFragment: AppUpdateDialogFragment)
    fun inject(regionWithLocaleSelectionDialog: RegionWithLocaleSelectionDialog)
    fun inject(sessionTrackingController: SessionTrackingController)
}
