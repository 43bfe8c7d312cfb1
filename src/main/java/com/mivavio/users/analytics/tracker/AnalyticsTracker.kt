/*
 * Defines the contract each analytics backend implements: pushing and flushing events, user
 * identity and properties, push tokens, attribution, deep links, transactions and lifecycle hooks.
 * AnalyticsService implements it too and forwards each call to the trackers it holds, so a method
 * added here must be added there as well.
 */
package com.mivavio.users.analytics.tracker

import android.app.Activity
import android.app.Application
import com.mivavio.mivavio_libs_android_common_client.analytics.AppEventName
import com.mivavio.mivavio_libs_android_common_client.analytics.EventProperty

interface AnalyticsTracker {

    val name: String

    fun flushEvents()

    /**
     * AnalyticsService builds a new map for each event and adds its common properties to it.
     */
    fun pushEvent(eventName: AppEventName, eventPropertiesMap: MutableMap<EventProperty, Any>)

    fun registerActivityLifecycleCallback(application: Application)

    fun registerOrUpdateGcmToken(token: String)

    fun reset()

    fun sendDeepLinkData(activity: Activity)

    fun setAttributionID(attributionID: String)

    fun setUserId(userId: String)

    fun setUserProperties(eventData: MutableMap<UserProperty, Any>)

    fun transaction(
        transactionData: Map<EventProperty, Any>,
        items: List<Map<EventProperty, Any>>,
        activity: Activity?
    )

}
