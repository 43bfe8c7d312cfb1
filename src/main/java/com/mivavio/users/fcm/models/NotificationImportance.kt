package com.mivavio.users.fcm.models

import android.app.NotificationManager
import android.os.Build

import androidx.annotation.RequiresApi

// Importance Levels for Notification Channels
@RequiresApi(Build.VERSION_CODES.N)
enum class NotificationImportance(val importance: Int) {
    /**
     * No importance preference has been expressed.
     */
    IMPORTANCE_UNSPECIFIED(NotificationManager.IMPORTANCE_UNSPECIFIED),

    /**
     * A notification with no importance: does not show in the shade.
     */
    IMPORTANCE_NONE(NotificationManager.IMPORTANCE_NONE),

    /**
     * Min notification importance: only shows in the shade, below the fold.
     */
    IMPORTANCE_MIN(NotificationManager.IMPORTANCE_MIN),

    /**
     * Low notification importance: shows in the shade, and potentially in the status bar,
     * but is not audibly intrusive.
     */
    IMPORTANCE_LOW(NotificationManager.IMPORTANCE_LOW),

    /**
     * Default notification importance: shows everywhere, makes noise, but does not visually
     * intrude.
     */
    IMPORTANCE_DEFAULT(NotificationManager.IMPORTANCE_DEFAULT),

    /**
     * Higher notification importance: shows everywhere, makes noise and peeks. May use full screen
     * intents.
     */
    IMPORTANCE_HIGH(NotificationManager.IMPORTANCE_HIGH),

    /**
     * Max notification importance: same as HIGH, but generally not used.
     */
    IMPORTANCE_MAX(NotificationManager.IMPORTANCE_MAX),
}
