/*
 * Implements NotificationService on the system NotificationManager, fetched once at construction.
 * Push data can be rebroadcast in-process as string extras. Channel setup folds every
 * NotificationGroupType into one sequential Rx chain that creates each group and then its channels
 * on a computation thread, logging success or reporting the failure. showNotification builds a
 * NotificationCompat notification from parsed data, or reports a parsing exception when it gets
 * null.
 */
package com.mivavio.users.fcm.service

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.mivavio.users.R
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.fcm.models.Notification
import com.mivavio.users.fcm.models.NotificationGroupType
import com.mivavio.users.utils.ObservableUtil
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationServiceImpl @Inject constructor(
    val context: Context,
    val crashReportingManager: CrashReportingManager,
    val envProperties: EnvProperties
) : NotificationService {

    /**
     * Shared by channel creation and posting; channel creation calls it from a computation thread.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override fun broadcastNotificationData(remoteMessage: RemoteMessage) {
        val fcmExtras = Bundle()
        // Same copy as the service's toBundle: every data entry becomes a String extra.
        remoteMessage.data?.forEach { entry ->
            fcmExtras.putString(entry.key, entry.value)
        }
        val intent = Intent(LOCAL_BROADCAST_FCM_FILTER)
        intent.putExtras(fcmExtras)
        // Only receivers registered in this process for LOCAL_BROADCAST_FCM_FILTER receive the
        // intent.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun createNotificationChannelsCompat() {
        // Notification channels exist only from Android O, so older devices skip all setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return

        fun createChannels(group: NotificationGroupType) {
            group.getNotificationChannels().forEach { type ->
                val importance = type.importance.importance
                val mChannel = NotificationChannel(type.channelId, context.getString(type.channelName), importance)

                mChannel.enableVibration(type.enableVibration)
                // Links each channel to the group created just before it in the chain.
                mChannel.group = group.groupId

                notificationManager.createNotificationChannel(mChannel)
            }
        }

        fun createChannelGroup(group: NotificationGroupType) {
            notificationManager.createNotificationChannelGroup(
                NotificationChannelGroup(group.groupId, context.getString(group.groupName))
            )
        }

        // The Unit argument only lets this function sit inside flatMap; channels are created after
        // their group step emits.
        fun chainGroupChannels(type: NotificationGroupType, ignored: Unit): ObservableSource<Unit> = ObservableUtil.createWithTryCatch {
            createChannels(type)
        }

        fun logChannelsCreated(ignored: Unit?) {
            Log.d(TAG, "Successfully created notification channels!")
        }

        fun logChannelCreationError(throwable: Throwable) {
            // Logs the throwable's cause, then reports a wrapper that carries only its message.
            Log.e(TAG, "Notification channels creation failed with message: ${throwable.message}", throwable.cause)
            crashReportingManager.handledException(CreateNotificationChannelException(throwable.message))
        }

        fun createGroupChannelsObservable(group: NotificationGroupType, ignored: Unit): Observable<Unit> {
            return ObservableUtil.createWithTryCatch {
                createChannelGroup(group)
            }.flatMap { unit -> chainGroupChannels(group, unit) }
        }

        // Each group is created first, then its channels, one group after another
        val observable = NotificationGroupType.values().fold(Observable.just(Unit)) {
            // Starting from just(Unit), each group is flatMapped onto the previous ones; an error
            // at any step ends the chain, so later groups are not created.
            acc, elem -> acc.flatMap { unit -> createGroupChannelsObservable(elem, unit)}
        }

        // Fire-and-forget: the Disposable is discarded and the call returns before any channel
        // exists.
        observable
            .subscribeOn(Schedulers.computation())
            .subscribe(::logChannelsCreated, ::logChannelCreationError)
    }

    override fun showNotification(notification: Notification?, pendingIntent: PendingIntent) {
        if (notification != null) {
            // Any colour string that parseColor rejects gives colour 0 instead of failing the
            // notification.
            val color = try { Color.parseColor(notification.color) } catch(e: Exception) { 0 }
            val builder = NotificationCompat.Builder(context)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(color)
                .setContentIntent(pendingIntent)
                .setSound(notification.sound)
                .setAutoCancel(true)

            // Channel and priority are set only when present; otherwise the builder defaults stay.
            notification.channelId?.let { builder.setChannelId(it) }
            notification.priority?.let { builder.setPriority(it) }

            // The id is always 0, so a new notification with the same tag replaces the previous
            // one.
            notificationManager.notify(notification.tag, 0, builder.build())
        } else {
            // A null notification posts nothing and is only reported.
            crashReportingManager.handledException(NotificationParsingException())
        }
    }

    companion object {

        const val TAG = "NotificationService"
        const val LOCAL_BROADCAST_FCM_FILTER = "LOCAL_BROADCAST_FCM_FILTER"

        class CreateNotificationChannelException(message: String?) : Exception(message)
        class NotificationParsingException : Exception("Could not parse notification with remoteMessage")
    }
}
