/*
 * Base for FCM token sync requests, identified by an asString tag; the base equality and hash here
 * use only that tag.
 */
package com.mivavio.users.fcm.api

sealed class FcmTokenSyncRequest(val asString: String) {

    override fun equals(other: Any?): Boolean {
        return other is FcmTokenSyncRequest && other.asString == asString
    }

    override fun hashCode(): Int {
        return asString.hashCode()
    }
}
