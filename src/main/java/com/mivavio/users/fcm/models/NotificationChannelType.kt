/*
 * Defines three notification channels, each with an ID, a name and description as string
 * resources, an importance level and a vibration flag. fromString maps a channel ID taken from an
 * incoming message back to one of these constants.
 */
package com.mivavio.users.fcm.models

import android.os.Build

import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

import com.mivavio.users.R

/**
 * Restricted to API N and up, like the NotificationImportance values it references.
 */
@RequiresApi(Build.VERSION_CODES.N)
enum class NotificationChannelType(
    val channelId: String,
    @StringRes val channelName: Int,
    @StringRes val channelDescription: Int,
    val importance: NotificationImportance,
    val enableVibration: Boolean,
) {
    /**
     * Default-importance channel without vibration, which fromString also returns for any
     * unmatched ID.
     */
    NOTIFICATIONS(
        channelId = NotificationObjects.NOTIFICATIONS_CHANNEL_ID,
        channelName = R.string.notification_channel_name_notifications,
        channelDescription = R.string.notification_channel_desc_notifications,
        importance = NotificationImportance.IMPORTANCE_DEFAULT,
        enableVibration = false,
    ),
    PROMOTIONS(
        channelId = NotificationObjects.PROMOTIONS_CHANNEL_ID,
        channelName = R.string.notification_channel_name_promotions,
        channelDescription = R.string.notification_channel_desc_promotions,
        importance = NotificationImportance.IMPORTANCE_DEFAULT,
        enableVibration = false,
    ),
    /**
     * The only channel with high importance and vibration enabled.
     */
    TRANSACTIONS(
        channelId = NotificationObjects.TRANSACTIONS_CHANNEL_ID,
        channelName = R.string.notification_channel_name_transactions,
        channelDescription = R.string.notification_channel_desc_transactions,
        importance = NotificationImportance.IMPORTANCE_HIGH,
        enableVibration = true,
    );

    companion object {

        /**
         * Scans values() for an exact ID match and returns NOTIFICATIONS instead of null, so
         * fromString("Transactions") gives TRANSACTIONS and fromString("Alerts") gives
         * NOTIFICATIONS.
         */
        fun fromString(channelId: String) = values().firstOrNull {
            it.channelId == channelId
        } ?: NOTIFICATIONS

    }
}
