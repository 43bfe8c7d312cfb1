/*
 * Sync request tagged UPDATE_TOKEN that carries the new FCM token.
 */
package com.mivavio.users.fcm.api

data class UpdateFcmToken(
    val token: String,
) : FcmTokenSyncRequest(
    asString = "UPDATE_TOKEN",
)
