/*
 * Receives Firebase push messages and new tokens for the app. Each message's data is copied into a
 * Bundle and checked against MoEngage. A MoEngage push is handed to MoEngage; any other push
 * becomes a local notification through NotificationService. The source is then reported to
 * analytics. Dependencies are field-injected in onCreate, which runs before the message and token
 * callbacks. New tokens go to the sync use case and analytics, and an empty token is also reported
 * as a handled exception.
 */
package com.mivavio.users.fcm.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.moengage.pushbase.MoEPushHelper
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.fcm.api.UpdateFcmToken
import com.mivavio.users.fcm.models.Notification
import com.mivavio.users.fcm.usecase.FcmTokenSyncUseCase
import com.mivavio.users.launcher.LauncherActivity
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import javax.inject.Inject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    @Inject lateinit var fcmTokenSyncUseCase: FcmTokenSyncUseCase
    @Inject lateinit var context: Context
    @Inject lateinit var analyticsService: AnalyticsService
    @Inject lateinit var crashReportingManager: CrashReportingManager
    @Inject lateinit var envProperties: EnvProperties
    @Inject lateinit var notificationService: NotificationService

    companion object {
        const val TAG = "FCMListenerService"

        /**
         * Copies the data payload of the push message into a [Bundle].
         */
        fun toBundle(pushMessage: RemoteMessage): Bundle {
            // Only the data map is copied, each entry as a String extra; a push carrying only a
            // notification part yields an empty Bundle.
            val extras = Bundle()
            val data = pushMessage.data
            data.asSequence().forEach { entry ->
                extras.putString(entry.key, entry.value)
            }
            return extras
        }
    }

    override fun onCreate() {
        // Fills every lateinit field above; reading one before this runs would throw.
        AppInjector.initializeComponent(application).inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Log.d(TAG, "RemoteMessage received with notification: ${remoteMessage.notification} and data: ${remoteMessage.data}")
            val bundle = toBundle(remoteMessage)

            // MoEngage is the only recognised source; every other payload takes the fallback path.
            val source = when {
                MoEPushHelper.getInstance().isFromMoEngagePlatform(bundle) -> MessageSource.MoEngage
                else -> MessageSource.Unknown
            }

            when (source) {
                MessageSource.MoEngage -> MoEPushHelper.getInstance().handlePushPayload(applicationContext, bundle)
                MessageSource.Unknown -> showFallbackNotification(remoteMessage)
            }
            // Reached only when handling did not throw, so failed messages are not reported as
            // received.
            analyticsService.pushNotificationReceived(source, remoteMessage.data)
        } catch (e: Exception) {
            // Failures from parsing, MoEngage or notification building are logged and reported as
            // handled instead of escaping the callback.
            val handledException = FcmMessageProcessingException(e.message)
            Log.e(TAG, handledException.message, handledException)
            crashReportingManager.handledException(handledException)
        }
    }

    override fun onNewToken(token: String) {
        // The completion lambda is empty, so the sync result is ignored here; an empty token is
        // still synced and tracked before being reported below.
        fcmTokenSyncUseCase.get(UpdateFcmToken(token)) { }
        analyticsService.onNewTokenEvent(token)

        if (token.isEmpty()) {
            crashReportingManager.handledException(EmptyFcmTokenException)
        }
    }

    /**
     * Shows the notification ourselves when the push did not come from MoEngage.
     */
    fun showFallbackNotification(message: RemoteMessage) {
        // May be null; it is passed on as is, and NotificationServiceImpl reports a null instead
        // of posting.
        val notificationData = Notification.fromRemoteMessage(message)
        val normalActivity = Intent(context, LauncherActivity::class.java)

        // With no parsed notification or no click action, the launcher opens the configured web
        // URL instead.
        val clickUrl = notificationData?.clickAction
            ?: envProperties.getProperty(EnvProperties.WEB_URL)

        normalActivity.data = Uri.parse(clickUrl)
        normalActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_ONE_SHOT means the intent can be sent only once.
        val pendingIntent = PendingIntent.getActivity(context, 0, normalActivity, PendingIntent.FLAG_ONE_SHOT)

        notificationService.showNotification(notificationData, pendingIntent)
    }

    enum class MessageSource {
        MoEngage, Unknown
    }
}
