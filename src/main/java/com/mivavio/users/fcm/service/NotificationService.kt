/*
 * Contract for notification work: rebroadcasting push data in-app, registering channels, and
 * posting a notification from parsed data.
 */
package com.mivavio.users.fcm.service

import android.app.PendingIntent
import com.google.firebase.messaging.RemoteMessage
import com.mivavio.users.fcm.models.Notification

interface NotificationService {
    fun broadcastNotificationData(remoteMessage: RemoteMessage)
    fun createNotificationChannelsCompat()
    fun showNotification(notification: Notification?, pendingIntent: PendingIntent)
}
