/*
 * Defines the lifecycle of one pending deep link: record it from a URI or an activity intent, let
 * the login-transfer and migration steps rewrite it, expose its screen, then play it.
 */
package com.mivavio.users.deep_link

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.mivavio.users.activities.FragmentSwitcherStrategy
import com.mivavio.users.analytics.screen_tracking.Screen

interface IDeepLinkManager {

    fun isDeepLinkRecorded(): Boolean

    fun record(activity: Activity): Boolean

    fun recordLoginTransfer(isAppFirstTimeInstalled: Boolean)

    fun recordMigrationUrl(isUserLoggedIn: Boolean)

    fun record(uri: Uri): Boolean

    fun getScreenFromDeepLink(): Screen?

    fun play(strategy: FragmentSwitcherStrategy, activity: FragmentActivity): Boolean
}
