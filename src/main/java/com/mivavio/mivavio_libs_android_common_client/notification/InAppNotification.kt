/*
 * Bundles a message, a display duration and an optional ClickAction as one value.
 */
package com.mivavio.mivavio_libs_android_common_client.notification

import java.io.Serializable

data class InAppNotification(
        val message: String,
        val length: InAppNotificationDuration,
        val clickAction: ClickAction?
) : Serializable
