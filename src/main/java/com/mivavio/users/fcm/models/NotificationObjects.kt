/*
 * Channel ID strings that fromString compares exactly against incoming channel IDs.
 */
package com.mivavio.users.fcm.models

object NotificationObjects {
    const val NOTIFICATIONS_CHANNEL_ID = "Notifications"
    const val PROMOTIONS_CHANNEL_ID = "Promotions"
    const val TRANSACTIONS_CHANNEL_ID = "Transactions"
}
