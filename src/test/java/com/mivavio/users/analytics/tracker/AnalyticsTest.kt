/*
 * Checks that analytics calls reach the MoEngage store as named events that carry a shared set of
 * user, device and session properties. It also checks that switching analytics off sends nothing,
 * that launches report an install or an update only once per package time, and how user ids are
 * set, aliased and reset. Each test gets its collaborators from a dependency component built from
 * the Robolectric application. It then reads what the MoEngage DAO recorded as pairs of event name
 * and JSON properties.
 */
package com.mivavio.users.analytics.tracker

import android.content.Intent
import android.provider.Settings
import com.moengage.core.MoEDAO
import com.mivavio.users.AppTestBase
import com.mivavio.users.analytics.screen_tracking.Installation
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.fcm.service.MyFirebaseMessagingService
import com.mivavio.users.launcher.LauncherActivity
import com.mivavio.users.region_and_locale.Region
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.mivavio_libs_android_common_client.models.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AnalyticsTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The component is built lazily, once per test instance and only after Robolectric has created
     * the application; the getters below read through it on every access.
     */
    private val component by lazy { AppInjector.initializeComponent(app) }
    private val prefs get() = component.provideUserPreferences()
    private val moEngage get() = MoEDAO.getInstance(app)

    @Test
    fun eventsReachMoEngageWithCommonProperties() {
        // A fixed Android ID gives the common androidId property a known value to compare against.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        prefs.setPreference(ClientUserPreferenceKey.CURRENT_REGION, Region.B2B_IND.toString())
        var done = false
        // The test waits for the launch config request to finish before it sends any event; an
        // error is rethrown so that a failed request fails the test instead of being ignored.
        component.networkApiInterfaceWithInterceptor().appLaunchConfig().subscribe({ done = true }, { throw it })
        idleUntil { done }

        val analytics = component.provideAnalytics()
        analytics.pushEvent(EventName.AppLaunch)
        analytics.installReferrer(hashMapOf(EventPropertyName.utmSource to "mail"))
        analytics.loginSuccessful("user-1")
        analytics.autoOTPFillSuccess()
        analytics.pushNotificationReceived(MyFirebaseMessagingService.MessageSource.Unknown, mapOf("campaign" to "c1"))

        // Events are kept in the order they were pushed, so comparing the list of names checks
        // both which calls produced an event and their order.
        val events = moEngage.events
        assertEquals(listOf("AppLaunch", "InstallReferrer", "LoginSuccess", "AutoFillOTPSuccess", "PushNotificationReceived"),
            events.map { it.first })
        assertEquals("mail", events[1].second.getString("utmSource"))
        val push = events.last().second
        assertEquals("c1", push.getString("campaign"))
        // Only these keys are compared: associateWith reads exactly them from the push event, so
        // extra properties never fail the check, and a missing one shows up as the empty string
        // optString returns.
        val common = mapOf("userId" to "user-1", "locale" to "en", "region" to "B2B_IND",
            "sessionId" to prefs.getPreference(ClientUserPreferenceKey.SESSION_ID, ""),
            "anonymousUserId" to prefs.getPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, ""),
            "androidId" to "android-1", "installationId" to Installation.id(app), "version" to "2.3.9", "client" to "Android")
        assertEquals(common, common.keys.associateWith { push.optString(it) })
        assertTrue(push.getLong("ts") > 0)
    }

    @Test
    fun analyticsOffSendsNothing() {
        // The flag is changed on the component's live properties before the analytics object is
        // requested, and the test then expects the store to stay empty.
        component.envProperties().properties.setProperty("activate_analytics", "false")
        component.provideAnalytics().pushEvent(EventName.AppLaunch)
        assertEquals(0, moEngage.events.size)
    }

    @Test
    fun firstLaunchIsInstallAndChangedUpdateTimeIsUpdate() {
        // Install and update times both start at 1000, so the first launch counts as an install;
        // moving lastUpdateTime to 2000 later makes the next launch count as an update.
        val packageInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        packageInfo.firstInstallTime = 1000
        packageInfo.lastUpdateTime = 1000
        // the one-time launch steps done and a current session, so the launches create no session
        prefs.setPreference(ClientUserPreferenceKey.APP_MIGRATION_DONE, true)
        prefs.setPreference(ClientUserPreferenceKey.APP_INSTALL_REFERRER_KEY, true)
        prefs.setPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, "anon-1")
        prefs.setPreference(ClientUserPreferenceKey.ANONYMOUS_USER_KEY, "anon-key-1")
        prefs.setPreference(ClientUserPreferenceKey.SESSION_ID, "session-1")
        prefs.setPreference(ClientUserPreferenceKey.LAST_ACTIVE_SESSION_TIME, System.currentTimeMillis())
        val launch = { Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN)).create() }
        // Keeps only the status events, so the other events a launch records don't affect the
        // comparison.
        val statuses = { moEngage.events.map { it.first }.filter { it == "INSTALL" || it == "UPDATE" } }

        launch()
        assertEquals(listOf("INSTALL"), statuses())
        launch()
        // A second launch with unchanged times adds no status, so each install or update time is
        // reported once, not once per launch.
        assertEquals(listOf("INSTALL"), statuses())

        prefs.setPreference(ClientUserPreferenceKey.USER_ID, "user-1")
        prefs.setPreference(ClientUserPreferenceKey.USER_KEY, "user-key-1")
        packageInfo.lastUpdateTime = 2000
        launch()
        assertEquals(listOf("INSTALL", "UPDATE"), statuses())
        assertEquals("user-1", moEngage.getUserAttribute("USER_ATTRIBUTE_UNIQUE_ID"))
        launch()
        assertEquals(listOf("INSTALL", "UPDATE"), statuses())
    }

    @Test
    fun firstIdIsUniqueIdLaterOnesAliasesLogoutResets() {
        val userService = component.provideUserService()
        // The first id handed over becomes MoEngage's unique id, and the user id given at sign-in
        // is only set as its alias, so the unique id stays the anonymous one.
        userService.checkAndUpdateAnonymousId("anon-1")
        assertEquals("anon-1", moEngage.getUserAttribute("USER_ATTRIBUTE_UNIQUE_ID"))
        userService.checkAndUpdateUser(User("user-1", "user-key-1"))
        component.provideAnalytics().loginSuccessful("user-1")
        assertEquals("user-1", moEngage.getUserAttribute("USER_ATTRIBUTE_ALIAS"))
        assertEquals("anon-1", moEngage.getUserAttribute("USER_ATTRIBUTE_UNIQUE_ID"))

        // Resetting the user sends the MoEngage logout event and clears both attributes; events
        // pushed after that carry no userId.
        userService.checkAndResetUser()
        assertEquals("MOE_LOGOUT", moEngage.events.last().first)
        assertNull(moEngage.getUserAttribute("USER_ATTRIBUTE_UNIQUE_ID"))
        assertNull(moEngage.getUserAttribute("USER_ATTRIBUTE_ALIAS"))
        component.provideAnalytics().pushEvent(EventName.AppLaunch)
        assertFalse(moEngage.events.last().second.has("userId"))
    }
}
