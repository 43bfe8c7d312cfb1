package com.mivavio.users.fcm.models

import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import com.google.firebase.messaging.RemoteMessage
import com.mivavio.users.utils.StringUtils

/**
 * Generic model for Notification.
 *
 * Out of the following params,
 * @param channelId and @param priority would only be used for Android version >= N
 */

data class Notification(
    val title: String,
    val body: String,
    val clickAction: String?,
    val icon: String?,
    val color: String = DEFAULT_COLOR,
    val sound: Uri = DEFAULT_SOUND,
    val tag: String?,
    val channelId: String?,
    val priority: Int?
) {
    companion object {

        // Key for accessing deep link variable from custom data set in FCM
        const val KEY_DEEPLINK = "deepLink"

        // Default color for notified shade
        const val DEFAULT_COLOR = "#00000000"

        val DEFAULT_SOUND: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        /**
         * Always uses the NOTIFICATIONS channel and its importance, with no tag, icon or click
         * action.
         */
        fun createDownloadFileNotification(title: String, description: String): Notification {
            return Notification(
                title = title,
                body = description,
                clickAction = null,
                icon = null,
                tag = null,
                channelId = NotificationChannelType.NOTIFICATIONS.channelId,
                priority = NotificationChannelType.NOTIFICATIONS.importance.importance
            )
        }

        fun fromRemoteMessage(
            remoteMessage: RemoteMessage
        ): Notification? {
            // Returns null when the message has no notification payload, such as a data-only
            // message.
            return remoteMessage.notification?.let {
                val title = it.title ?: StringUtils.emptyString()
                val body = it.body ?: StringUtils.emptyString()
                // The notification's own click action wins; otherwise the deepLink entry from
                // custom data is used, which may also be null.
                val clickAction = it.clickAction ?: remoteMessage.data[KEY_DEEPLINK]
                val icon = it.icon
                val color = it.color ?: DEFAULT_COLOR
                // A sound string is parsed as a Uri; with no sound, the system default
                // notification tone is used.
                val sound = it.sound?.let(Uri::parse) ?: DEFAULT_SOUND
                // Current timestamp as tag if the tag isn't provided.
                val tag = it.tag ?: System.currentTimeMillis().toString()

                // channelId and importance are only supported in API version >= N
                val (channelId, priority) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val idFromApi = it.channelId ?: NotificationChannelType.NOTIFICATIONS.channelId
                    // Unknown channel ids fall back to NOTIFICATIONS, so the resulting channelId
                    // can differ from the one sent.
                    NotificationChannelType.fromString(idFromApi).run { channelId to importance.importance }
                } else {
                    // Below N, channelId and priority are both null.
                    null to null
                }

                Notification(title, body, clickAction, icon, color, sound, tag, channelId, priority)
            }
        }

    }
}
