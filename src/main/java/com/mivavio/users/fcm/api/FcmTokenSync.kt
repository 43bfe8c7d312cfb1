/*
 * Singleton sync request tagged SYNC_TOKEN, which carries no token of its own.
 */
package com.mivavio.users.fcm.api

object FcmTokenSync : FcmTokenSyncRequest(
    asString = "SYNC_TOKEN",
)
