/*
 * Contract for pushing a named analytics event with keyed properties and an optional Activity.
 */
package com.mivavio.mivavio_libs_android_common_client.analytics

import android.app.Activity

interface AnalyticsProvider {
    fun pushEvent (eventName: AppEventName, eventPropertiesMap: Map<EventProperty, Any?>, activity: Activity?)
}
