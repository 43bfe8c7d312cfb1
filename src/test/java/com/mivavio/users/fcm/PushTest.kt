/*
 * Passes Firebase messaging intents straight into the app's messaging service and checks the
 * outcome. The checks cover notifications shown in their channels with launcher click intents,
 * MoEngage and data-only messages, token registration with the stub server, and deletion of the
 * instance id on logout. deliver creates the service under Robolectric and calls onStartCommand
 * itself, and push packs string extras into a messaging event intent. summary flattens a
 * notification into a list that can be compared in one assertion.
 */
package com.mivavio.users.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.moengage.core.MoEDAO
import com.moengage.push.PushManager
import com.mivavio.users.AppTestBase
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.fcm.service.MyFirebaseMessagingService
import com.mivavio.users.launcher.LauncherActivity
import com.mivavio.users.launcher.launch
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.CURRENT_REGION
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.FCM_TOKEN
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.FETCH_FCM_TOKEN
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.USER_ID
import com.mivavio.users.services.user_preferences.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class PushTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = UserPreferences.getInstance(app)
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)
    /**
     * The Crashlytics exceptions recorded so far, as strings that the tests search by substring.
     */
    private val reported get() = FirebaseCrashlytics.getInstance().recordedExceptions

    private fun deliver(intent: Intent) {
        // Calling onStartCommand directly hands the intent to the service as the system would when
        // a message arrives.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().get().onStartCommand(intent, 0, 1)
    }

    private fun push(vararg extras: Pair<String, String>) =
        deliver(Intent("com.google.firebase.MESSAGING_EVENT").apply { extras.forEach { putExtra(it.first, it.second) } })

    /**
     * Channel, title, text, and the target class and data URI of the intent that the
     * notification's content PendingIntent holds.
     */
    private fun Notification.summary() = listOf(channelId, extras.getCharSequence(Notification.EXTRA_TITLE).toString(),
        extras.getCharSequence(Notification.EXTRA_TEXT)?.toString(), shadowOf(contentIntent).savedIntent.component!!.className,
        shadowOf(contentIntent).savedIntent.dataString)

    @Test
    fun notificationPushShowsInItsChannelAndOpensLauncherOnClickUrl() {
        // With both a click_action and a deepLink, the click opens the click_action URL; the
        // second push has only a deepLink, and the launcher opens that.
        push("gcm.notification.title" to "Order shipped", "gcm.notification.body" to "On its way", "gcm.notification.tag" to "a",
            "gcm.notification.android_channel_id" to "Transactions", "gcm.notification.click_action" to "https://www.mivavio.com/en-in/orders",
            "deepLink" to "https://www.mivavio.com/en-in/p/1")
        push("gcm.notification.title" to "Sale", "gcm.notification.body" to "Today", "gcm.notification.tag" to "b",
            "gcm.notification.android_channel_id" to "Promotions", "deepLink" to "https://www.mivavio.com/en-in/p/1")
        // No channel id, no body and no link: this falls into the Notifications channel with empty
        // text, and a click opens the site's root.
        push("gcm.notification.title" to "Hello", "gcm.notification.tag" to "c")
        // Three channels exist only once all three pushes have been handled, so the test waits for
        // that before reading the notifications.
        idleUntil { notifications.notificationChannels.size == 3 }

        val launcher = LauncherActivity::class.java.name
        assertEquals(listOf("Transactions", "Order shipped", "On its way", launcher, "https://www.mivavio.com/en-in/orders"),
            notifications.getNotification("a", 0).summary())
        assertEquals(listOf("Promotions", "Sale", "Today", launcher, "https://www.mivavio.com/en-in/p/1"),
            notifications.getNotification("b", 0).summary())
        assertEquals(listOf("Notifications", "Hello", "", launcher, "https://www.mivavio.com"),
            notifications.getNotification("c", 0).summary())
        // All three app channels belong to the single Categories group.
        assertEquals(listOf("Categories"), manager.notificationChannelGroups.map { it.id })
        listOf("Transactions", "Promotions", "Notifications").forEach {
            assertEquals("Categories", manager.getNotificationChannel(it).group)
        }
    }

    @Test
    fun moEngagePushGoesToMoEngageAndDataOnlyPushShowsNothing() {
        // A push marked as coming from MoEngage is shown by MoEngage in its own default channel;
        // the data-only push shows nothing and reports a NotificationParsingException, and both
        // are tracked with their source.
        push("push_from" to "moengage", "gcm_title" to "Deals", "gcm_alert" to "Half price")
        push("deepLink" to "https://www.mivavio.com/en-in/p/1")

        assertEquals(listOf("moe_default_channel" to "Deals"),
            notifications.allNotifications.map { it.channelId to it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
        assertTrue(reported.any { "NotificationParsingException" in it })
        assertEquals(listOf("MoEngage", "Unknown"), MoEDAO.getInstance(app).events
            .filter { it.first == "PushNotificationReceived" }.map { it.second.getString("notificationSource") })
    }

    @Test
    fun newTokenIsRegisteredClearedHandedToMoEngageAndEmptyOneReported() {
        // A new token is sent to the server under the instance id, then the stored token is
        // cleared and token fetching is turned off; the "?" default tells a cleared value apart
        // from a missing key.
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        val id = FirebaseInstanceId.getInstance().id
        idleUntil { server.fcmTokens[id] == "token-1" && prefs.getPreference(FCM_TOKEN, "?") == "" }
        assertFalse(prefs.getPreference(FETCH_FCM_TOKEN, true))
        assertEquals("token-1", PushManager.getInstance().getToken(app))

        // An empty token is still sent to the server, and it is also reported as an exception.
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", ""))
        idleUntil { server.fcmTokens[id] == "" }
        assertTrue(reported.any { "EmptyFcmTokenException" in it })
    }

    @Test
    fun launchRegistersFetchedTokenThenStoredOneAndSkipsWithout() {
        prefs.setPreference(CURRENT_REGION, "B2B_IND")
        val instanceId = FirebaseInstanceId.getInstance()
        // The first launch registers the token fetched from the instance id, the second registers
        // the stored one, and the third has neither and only logs Skipped, so exactly two token
        // requests reach the server and no sync error is reported.
        launch()
        idleUntil { server.fcmTokens[instanceId.id] == instanceId.instanceId.result.token && prefs.getPreference(FCM_TOKEN, "?") == "" }

        prefs.setPreference(FCM_TOKEN, "stored-token")
        launch()
        idleUntil { server.fcmTokens[instanceId.id] == "stored-token" && prefs.getPreference(FCM_TOKEN, "?") == "" }

        launch()
        idleUntil { ShadowLog.getLogsForTag("FcmTokenSyncUseCase").any { "Skipped" in it.msg } }
        assertEquals(2, server.requestLog.count { "fcmToken" in it })
        assertFalse(reported.any { "FcmTokenSync" in it })
    }

    @Test
    fun logoutDeletesInstanceId() {
        val before = FirebaseInstanceId.getInstance().id
        prefs.setPreference(USER_ID, "user-1")
        // Resetting a signed-in user returns true, and a new Firebase instance id then shows that
        // the old one was deleted.
        assertTrue(AppInjector.initializeComponent(app).provideUserService().checkAndResetUser())
        idleUntil { FirebaseInstanceId.getInstance().id != before }
    }
}
