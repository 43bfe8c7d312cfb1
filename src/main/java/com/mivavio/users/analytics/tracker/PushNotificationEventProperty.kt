/*
 * Wraps a fixed string as an EventProperty, returned unchanged by property().
 */
package com.mivavio.users.analytics.tracker

import com.mivavio.mivavio_libs_android_common_client.analytics.EventProperty

class PushNotificationEventProperty(private val property: String) : EventProperty {
    override fun property(): String {
        return property
    }

}
