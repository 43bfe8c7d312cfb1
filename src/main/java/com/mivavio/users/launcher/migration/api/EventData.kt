/*
 * Holds pre-migration IDs; previousUserId may be null when no user was stored, and get simply
 * calls the constructor.
 */
package com.mivavio.users.launcher.migration.api

data class EventData(val previousAnonymousUserId: String, val previousSessionId: String, val previousUserId: String?){
    companion object {
        fun get(previousAnonymousUserId: String, previousSessionId: String, previousUserId: String?) : EventData =
                EventData(previousAnonymousUserId, previousSessionId, previousUserId)
    }
}
