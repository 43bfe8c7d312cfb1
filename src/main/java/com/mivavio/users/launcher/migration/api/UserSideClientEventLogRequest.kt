/*
 * Pairs an event name with its EventData; the get factory only calls the constructor.
 */
package com.mivavio.users.launcher.migration.api

data class UserSideClientEventLogRequest(val eventName: String, val eventData: EventData) {
    companion object {
        fun get(eventName: String, eventData: EventData): UserSideClientEventLogRequest = UserSideClientEventLogRequest(eventName, eventData)
    }
}
