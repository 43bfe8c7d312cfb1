/*
 * Groups notification channels under a named group, and each group lists its member channels.
 */
package com.mivavio.users.fcm.models

import android.os.Build

import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

import com.mivavio.users.R

@RequiresApi(Build.VERSION_CODES.N)
enum class NotificationGroupType(
    val groupId: String,
    @StringRes val groupName: Int,
) {
    CATEGORIES(
        groupId = "Categories",
        groupName = R.string.notification_group_name_categories,
    );

    /**
     * Exhaustive when, so adding a group constant requires adding its channel list here.
     */
    fun getNotificationChannels() = when(this) {
        CATEGORIES -> listOf(NotificationChannelType.NOTIFICATIONS, NotificationChannelType.PROMOTIONS, NotificationChannelType.TRANSACTIONS)
    }
}
