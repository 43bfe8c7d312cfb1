/*
 * Adapts the app's AnalyticsTracker interface to the MoEngage SDK. Building the tracker
 * initialises the SDK with the app id from string resources, two notification icons, token
 * registration opted out and log level 0. Later calls fetch the MoEHelper for that same
 * Application. pushEvent sends four event names to install status, update status, alias or
 * unique-id calls, and tracks every other event along with its properties. User properties become
 * string attributes, push tokens go to PushManager, and reset logs the user out.
 */
package com.mivavio.users.analytics.moengage

import android.app.Activity
import android.app.Application
import android.util.Log
import com.moe.pushlibrary.MoEHelper
import com.moengage.core.MoEngage
import com.moengage.core.Properties
import com.moengage.core.model.AppStatus
import com.moengage.push.PushManager
import com.mivavio.users.R
import com.mivavio.users.analytics.tracker.AnalyticsTracker
import com.mivavio.users.analytics.tracker.EventName
import com.mivavio.users.analytics.tracker.EventPropertyName
import com.mivavio.users.analytics.tracker.UserProperty
import com.mivavio.mivavio_libs_android_common_client.analytics.AppEventName
import com.mivavio.mivavio_libs_android_common_client.analytics.EventProperty
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MoEngageAnalyticsTracker @Inject constructor(
    val application: Application
) : AnalyticsTracker {

    init {
        MoEngage.initialise(
            MoEngage.Builder(application, application.getString(R.string.moengage_app_id))
                .setNotificationSmallIcon(R.drawable.ic_mivavio_trade_small)
                .setNotificationLargeIcon(R.mipmap.mivavio_trade_app_icon)
                .optOutTokenRegistration()
                .setLogLevel(0)
                .build()
        )
    }

    /**
     * The tracker identifies itself by the TAG constant from the companion object.
     */
    override val name = TAG

    override fun registerActivityLifecycleCallback(application: Application) {
    }

    override fun pushEvent(eventName: AppEventName, eventPropertiesMap: MutableMap<EventProperty, Any>) {
        val instance = MoEHelper.getInstance(application)
        // Events are compared by equality, and only the first matching branch runs, so these four
        // names never reach trackEvent.
        if (eventName == EventName.AppFirstTimeInstalled) {
            instance.setAppStatus(AppStatus.INSTALL)
        } else if (eventName == EventName.AppUpdateReceived) {
            instance.setAppStatus(AppStatus.UPDATE)
        } else if (eventName == EventName.SetAlias) {
            // If the map has no uniqueId entry, Kotlin's nullable toString produces the text
            // "null", and that text is sent as the alias.
            val aliasId = eventPropertiesMap[EventPropertyName.uniqueId].toString()
            Log.d("myDebug", "SetAlias AliasId $aliasId")
            instance.setAlias(aliasId)
        } else if (eventName == EventName.SetUniqueId) {
            val uniqueId = eventPropertiesMap[EventPropertyName.uniqueId].toString()
            Log.d("myDebug", "SetUniqueId UniqueId $uniqueId")
            instance.setUniqueId(uniqueId)
        } else {
            val eventProperties = Properties()
            eventPropertiesMap.forEach {
                // Keys are sent under their property() string. Values are passed through unchanged.
                eventProperties.addAttribute(it.key.property(), it.value)
            }
            // The SDK receives the name from eventName.event, not the AppEventName object itself.
            instance.trackEvent(eventName.event, eventProperties)

        }
    }

    override fun setAttributionID(attributionID: String) {
    }

    override fun transaction(
        transactionData: Map<EventProperty, Any>,
        items: List<Map<EventProperty, Any>>,
        activity: Activity?
    ) {
    }

    /**
     * The token is passed unchanged to the push manager, together with the injected Application.
     */
    override fun registerOrUpdateGcmToken(token: String) = PushManager.getInstance()
        .refreshToken(application, token)

    override fun reset() = MoEHelper.getInstance(application).logoutUser()

    override fun setUserId(userId: String) {
    }

    override fun setUserProperties(eventData: MutableMap<UserProperty, Any>) {
        // If two UserProperty keys share the same property string, mapKeys keeps the later one.
        // Values are stringified.
        val userAttributes = eventData.mapKeys {
            it.key.property
        }.mapValues {
            it.value.toString()
        }
        // All attributes go to the SDK in a single call, after the keys and values have been
        // converted.
        MoEHelper.getInstance(application).setUserAttribute(userAttributes)
    }

    override fun flushEvents() {

    }

    companion object {
        const val TAG = "MoEngageAnalyticsTracker"
    }

    override fun sendDeepLinkData(activity: Activity) {
    }

}
