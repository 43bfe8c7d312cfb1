/*
 * Collects app analytics events, adds shared context to each one and fans it out to every
 * registered AnalyticsTracker. Feature methods build a property map and call pushEvent. pushEvent
 * adds the logged-in user id, locale, anonymous user and session ids, device and installation ids,
 * version, client, timestamp and region, then hands the map to each tracker. The other
 * AnalyticsTracker overrides pass their arguments to each tracker unchanged. The tracker list is
 * filled once in init, so with analytics deactivated every call still builds its map but reaches
 * no tracker.
 */
package com.mivavio.users.analytics.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.google.firebase.FirebaseApp
import com.mivavio.users.BuildConfig
import com.mivavio.users.analytics.moengage.MoEngageAnalyticsTracker
import com.mivavio.users.analytics.screen_tracking.AndroidIdProvider
import com.mivavio.users.analytics.screen_tracking.Installation
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.fcm.service.MyFirebaseMessagingService
import com.mivavio.users.fcm.service.NotificationService
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.region_and_locale.RegionWithLocale
import com.mivavio.users.session_tracking.data.SessionStorageService
import com.mivavio.users.utils.StringUtils
import com.mivavio.mivavio_libs_android_common_client.analytics.AppEventName
import com.mivavio.mivavio_libs_android_common_client.analytics.EventProperty
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so the logged-in user id and the tracker list are state shared by every
 * caller that gets this service injected.
 */
@Singleton
class AnalyticsService @Inject constructor
(
    var context: Context,
    var envProperties: EnvProperties,
    var regionSelectionService: RegionSelectionService,
    var localeSelectionService: LocaleSelectionService,
    var moEngageAnalyticsTracker: MoEngageAnalyticsTracker,
    var crashReportingManager: CrashReportingManager,
    var sessionStorageService: SessionStorageService,
    var androidIdProvider: AndroidIdProvider,
    var notificationService: NotificationService
) : AnalyticsTracker {

    companion object {

        const val TAG = "AnalyticsService"
    }

    // Set by loginSuccessful and cleared by reset; every event in between carries it as userId.
    private var loggedInUserId: String? = null

    // Backends that receive the calls; empty unless ACTIVATE_ANALYTICS is true, in which case it
    // holds only the MoEngage tracker.
    private val trackers: ArrayList<AnalyticsTracker> = arrayListOf()

    // Wraps one tracker's failure with the event and tracker class names, so it can be reported as
    // a handled exception while the other trackers still run.
    inner class AnalyticsTrackingException(message: String, e: Exception) : Exception(message, e)

    init {
        // Firebase is initialized at construction, so it is set up before any event or token call
        // on this service.
        FirebaseApp.initializeApp(context)

        notificationService.createNotificationChannelsCompat()

        // A missing property defaults to false, and comparing with true also treats a null result
        // as off, so trackers are registered only when the flag is explicitly on.
        if (envProperties.getProperty(EnvProperties.ACTIVATE_ANALYTICS, false) == true) {
            if (!trackers.contains(moEngageAnalyticsTracker)) {
                trackers.add(moEngageAnalyticsTracker)
            }
        }
    }

    // Returns a new map for each event, so events built at once on different threads stay apart.
    private fun newEventProperties(): HashMap<EventProperty, Any> {
        return hashMapOf()
    }

    fun autoOTPFillFailure(errorMessage: String) {
        val props = newEventProperties().apply {
            this[EventPropertyName.message] = errorMessage
        }
        pushEvent(EventName.AutoFillOTPFailure, props)
    }

    fun autoOTPFillSuccess() {
        val props = newEventProperties()
        pushEvent(EventName.AutoFillOTPSuccess, props)
    }

    // Unlike pushEvent, this loop catches no tracker exception, so one tracker that throws stops
    // the loop and the exception reaches the caller.
    override fun flushEvents() {
        for (tracker in trackers) {
            tracker.flushEvents()
        }
    }

    // The caller's own map is passed on, and pushEvent fills it with the common fields.
    fun installReferrer(attributionData: HashMap<EventProperty, Any>) {
        pushEvent(EventName.InstallReferrer, attributionData)
    }

    // The id is stored before the event is pushed, so LoginSuccess also gets it through the common
    // fields; the trackers' setUserId is not called here.
    fun loginSuccessful(userId: String) {
        loggedInUserId = userId
        val props = newEventProperties().apply {
            this[EventPropertyName.userId] = userId
        }

        pushEvent(EventName.LoginSuccess, props)
    }

    // The event is pushed before the token is forwarded to the trackers, so NewFcmToken is already
    // sent even if a tracker's registration then throws.
    fun onNewTokenEvent(token: String) {
        pushEvent(
            EventName.NewFcmToken,
            newEventProperties().apply {
                this[EventPropertyName.token] = token
            }
        )

        //  add to AnalyticsTracker subscriber
        registerOrUpdateGcmToken(token)
    }

    // Sends an event that carries only the common fields.
    fun pushEvent(eventName: EventName) {
        val props = newEventProperties()
        pushEvent(eventName, props)
    }

    fun pushInstallReferrerErrorResponse(errorResponse: String) {
        val props = newEventProperties().apply {
            this[EventPropertyName.installReferrerError] = errorResponse
        }
        pushEvent(EventName.InstallReferrerErrorResponse, props)
    }

    fun pushNotificationReceived(
        notificationSource: MyFirebaseMessagingService.MessageSource,
        notificationParams: Map<String, String>
    ) {
        val props = newEventProperties().apply {
            this[EventPropertyName.notificationSource] = notificationSource.toString()
        }

        // Entries with an empty key or value are dropped; for example {title=Hi, body=} adds only
        // title.
        val notificationAttrs: HashMap<EventProperty, Any> = hashMapOf()
        for ((key, value) in notificationParams) {
            if (key.isNotEmpty() && value.isNotEmpty()) {
                notificationAttrs[PushNotificationEventProperty(key)] = value
            }
        }

        // Notification parameters are added after notificationSource, and pushEvent then writes
        // the common fields over any entry with a matching key.
        props.putAll(notificationAttrs)

        pushEvent(EventName.PushNotificationReceived, props)
    }

    fun regionWithLocaleUpdate(oldRegionWithLocale: RegionWithLocale?) {
        val props = newEventProperties()
        // With no previous selection, both events carry only the common fields.
        oldRegionWithLocale?.let {
            val oldRegion = it.region.toString()
            val oldLocale = it.locale.toString()
            props[EventPropertyName.oldRegion] = oldRegion
            props[EventPropertyName.oldLocale] = oldLocale
        }

        pushEvent(
            EventName.RegionSelected,
            props
        )

        // The same map is reused, so this second call rewrites the common fields and gives
        // LocaleSelected its own, possibly later, timestamp.
        pushEvent(
            EventName.LocaleSelected,
            props
        )
    }

    /**
     * Passes the application to every tracker so it can register its activity lifecycle callbacks.
     */
    override fun registerActivityLifecycleCallback(application: Application) {
        for (tracker in trackers) {
            tracker.registerActivityLifecycleCallback(application)
        }
    }

    override fun registerOrUpdateGcmToken(token: String) {
        for (tracker in trackers) {
            tracker.registerOrUpdateGcmToken(token)
        }
    }


    override fun reset() {
        loggedInUserId = null
        for (tracker in trackers) {
            tracker.reset()
        }
    }

    override fun sendDeepLinkData(activity: Activity) {
        for (tracker in trackers) {
            tracker.sendDeepLinkData(activity)
        }
    }

    override fun setAttributionID(attributionID: String) {
        for (tracker in trackers) {
            tracker.setAttributionID(attributionID)
        }
    }

    // The caller chooses the event name, and the id is stored under uniqueId.
    fun setUniqueId(eventName: EventName, uniqueId: String) {
        pushEvent(
            eventName,
            newEventProperties().apply {
                this[EventPropertyName.uniqueId] = uniqueId
            }
        )
    }

    override fun setUserId(userId: String) {
        for (tracker in trackers) {
            tracker.setUserId(userId)
        }
    }

    override fun setUserProperties(eventData: MutableMap<UserProperty, Any>) {
        for (tracker in trackers) {
            tracker.setUserProperties(eventData)
        }
    }

    fun smsRetrieverAPIAddFailure(errorMessage: String) {
        val props = newEventProperties().apply {
            this[EventPropertyName.message] = errorMessage
        }
        pushEvent(EventName.SMSRetrieverAPIFailure, props)
    }

    fun smsRetrieverAPIStarted() {
        val props = newEventProperties()
        pushEvent(EventName.SMSRetrieverAPIStarted, props)
    }

    override fun transaction(
        transactionData: Map<EventProperty, Any>,
        items: List<Map<EventProperty, Any>>,
        activity: Activity?
    ) {
        for (tracker in trackers) {
            tracker.transaction(transactionData, items, activity)
        }
    }

    override val name: String
        get() = ""

    // Mutates the caller's map: common fields are written after the caller's entries
    // and replace any with the same key.
    override fun pushEvent(
        eventName: AppEventName,
        eventPropertiesMap: MutableMap<EventProperty, Any>
    ) {
        // The user id is read once into a local, so the value checked for null is the same one
        // that gets written.
        val pLoggedInUserId = loggedInUserId
        val pLocale: Locale = localeSelectionService.currentLocale
        val pTimeStamp = System.currentTimeMillis()

        val anonymousUserSession = sessionStorageService.anonymousUserAndSession
        val anonymousUserId = anonymousUserSession?.anonymousUser?.id
        val sessionId = anonymousUserSession?.sessionId?.id
        val androidId = androidIdProvider.androidId

        // locale, version, client and ts are always written; userId, anonymousUserId, sessionId,
        // androidId, region and installationId are written only when available.
        val props = eventPropertiesMap.apply {
            pLoggedInUserId?.let { loggedInUserId ->
                this[EventPropertyName.userId] = loggedInUserId
            }

            this[EventPropertyName.locale] = pLocale.toString()

            anonymousUserId?.let { anonymousUserId ->
                this[EventPropertyName.anonymousUserId] = anonymousUserId
            }

            sessionId?.let { sessionId ->
                this[EventPropertyName.sessionId] = sessionId
            }

            androidId?.let { androidId ->
                this[EventPropertyName.androidId] = androidId
            }

            this[EventPropertyName.version] = BuildConfig.VERSION_NAME
            this[EventPropertyName.client] = "Android"
            this[EventPropertyName.ts] = pTimeStamp

            regionSelectionService.getCurrentRegion()?.let { region ->
                this[EventPropertyName.region] = region.toString()
            }

            // Looked up for every event; an empty id is left out.
            val installationId = Installation.id(context)
            if (!StringUtils.isEmpty(installationId)) {
                this[EventPropertyName.installationId] = installationId
            }
        }

        // Each tracker is tried on its own: a failure is logged and reported as a handled
        // exception, and the loop goes on to the next tracker with the same map.
        for (tracker in trackers) {
            try {
                tracker.pushEvent(eventName, props)
            } catch (e: Exception) {
                val errorMessage = "Unable to pushEvent: " +
                        eventName +
                        " to AnalyticsTracker: " +
                        tracker.javaClass.toString()
                Log.e(TAG, errorMessage, e)
                crashReportingManager
                    .handledException(
                        AnalyticsTrackingException(
                            message = errorMessage,
                            e = e
                        )
                    )
            }
        }
    }
}
