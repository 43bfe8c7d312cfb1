/*
 * Drives session tracking end to end against the test server. Each test calls the
 * launch-configuration endpoint through the app's injected API interface. It then checks which
 * session requests went out before that call, what the server stored for the session and what the
 * user preferences hold afterwards. The component is built lazily once per test instance, so
 * changes a step makes to preferences, the session manager or the environment properties are seen
 * by the later steps of the same test. Server-side failures are checked through the exceptions
 * recorded in Crashlytics.
 */
package com.mivavio.users.session_tracking

import android.accounts.NetworkErrorException
import android.net.Uri
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivavio.users.AppTestBase
import com.mivavio.users.activities.PrimaryActivity
import com.mivavio.users.analytics.screen_tracking.models.TrackingComponentProvider
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.ANONYMOUS_USER_ID
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.ANONYMOUS_USER_KEY
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.LAST_ACTIVE_SESSION_TIME
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.REFERER_URL
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.SESSION_ID
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.UTM_SOURCE
import com.mivavio.users.session_tracking.data.UtmParametersSource
import com.mivavio.users.session_tracking.data.UtmParametersWithSource
import com.mivavio.users.session_tracking.data.api.models.UTMParameters
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import retrofit2.HttpException

class SessionTrackingTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val component by lazy { AppInjector.initializeComponent(app) }
    private val prefs get() = component.provideUserPreferences()
    /**
     * The request-log entry of the call made by call(); every expected log in these tests ends
     * with it, after any session request.
     */
    private val launchConfig = "GET /api/v1/appLaunchConfigurations"

    /** One call through the unqualified NetworkApiInterface; the main clock runs on for the retries' timers. */
    private fun call(): Any {
        // Cleared first so each assertion sees only the requests of this one call.
        server.requestLog.clear()
        var result: Any? = null
        // Both the success and the error callback store into result, so call() returns either the
        // response or the Throwable; a test tells them apart by type.
        component.networkApiInterfaceWithInterceptor().appLaunchConfig().subscribe({ result = it }, { result = it })
        // Each round advances the main looper by one second and stops once either callback has
        // fired.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); result != null }
        return result!!
    }

    @Test
    fun everyCallFirstCreatesOrResumesTheSession() {
        // With empty preferences the first call registers an anonymous user together with a
        // session, and stores the user's id and key and the session id in preferences.
        call()
        assertEquals(listOf("POST /api/v1/anonymous/session/createWithAnonymousUser", launchConfig), server.requestLog)
        val anonymousUserId = prefs.getPreference(ANONYMOUS_USER_ID, "")
        assertEquals(server.anonymousUsers[anonymousUserId], prefs.getPreference(ANONYMOUS_USER_KEY, ""))
        val firstSession = prefs.getPreference(SESSION_ID, "")
        assertTrue(server.sessions.containsKey(firstSession))

        // A fresh stored session is reused, so only the launch-configuration request goes out.
        call()
        assertEquals(listOf(launchConfig), server.requestLog)

        val sessionService = component.sessionManager()
        // 30 * 60 * 1000 = 1,800,000 ms, the 30-minute default timeout, so by the next call the
        // session counts as expired; a new one is made via create with the stored anonymous user,
        // and the server marks it isExpired.
        sessionService.setLastActiveSessionTime(System.currentTimeMillis() - 30 * 60 * 1000)
        call()
        assertEquals(listOf("POST /api/v1/anonymous/session/create", launchConfig), server.requestLog)
        val expired = server.sessions.getValue(prefs.getPreference(SESSION_ID, ""))
        assertTrue(expired["isExpired"].asBoolean)
        assertEquals(anonymousUserId, expired["anonymousUserId"].asString)

        // New campaign data forces a new session even though the current one is fresh (isExpired
        // false); UTM source and referer go in its body and are then cleared from preferences, so
        // the following call reuses the session again.
        sessionService.recordUtmParametersWithSource(
            UtmParametersWithSource(UTMParameters("mail", "spring", null, null, null), UtmParametersSource.DEEP_LINK))
        sessionService.recordReferer("https://news.example/story", "news.example")
        call()
        assertEquals(listOf("POST /api/v1/anonymous/session/create", launchConfig), server.requestLog)
        val campaign = server.sessions.getValue(prefs.getPreference(SESSION_ID, ""))
        assertFalse(campaign["isExpired"].asBoolean)
        assertEquals("mail", campaign["utmParameters"].asJsonObject["utmSource"].asString)
        assertEquals("https://news.example/story", campaign["referer"].asJsonObject["url"].asString)
        assertEquals("", prefs.getPreference(UTM_SOURCE, ""))
        assertEquals("", prefs.getPreference(REFERER_URL, ""))
        call()
        assertEquals(listOf(launchConfig), server.requestLog)
    }

    @Test
    fun storageReadsANewRefererAndKeepsTheDefaultTimeoutAfterMigrationReset() {
        // A later setReferer replaces what refererSource reads back.
        val storage = component.provideAnalytics().sessionStorageService
        storage.setReferer("https://old.example/", "old.example")
        assertEquals("https://old.example/", storage.refererSource!!.url)
        storage.setReferer("https://news.example/story", "news.example")
        assertEquals("https://news.example/story", storage.refererSource!!.url)

        // 45 is a non-default timeout; the migration reset puts it back to the 30-minute default
        // instead of keeping the set value.
        storage.setSessionTimeoutInMin(45)
        storage.resetSessionOnMigration()
        assertEquals(30, storage.getSessionTimeoutInMin())
    }

    @Test
    fun sessionFailureAnswerStillLetsTheCallThrough() {
        // an expired session of an anonymous user the server never issued
        prefs.setPreference(ANONYMOUS_USER_ID, "stranger")
        prefs.setPreference(ANONYMOUS_USER_KEY, "stranger-key")
        prefs.setPreference(SESSION_ID, "old-session")
        // With an anonymous user id stored, the session is requested via create; the server
        // refuses it inside a 200 answer, yet the launch-configuration request still follows.
        call()
        assertEquals(listOf("POST /api/v1/anonymous/session/create", launchConfig), server.requestLog)
        // The session failure is recorded as an exception whose text ends with the HTTP code and
        // the server's message.
        val reported = FirebaseCrashlytics.getInstance().recordedExceptions.last()
        assertTrue(reported, reported.endsWith("200:Unknown anonymous user: stranger"))
    }

    @Test
    fun sessionHttpErrorOrNoServerStillLetsTheCallThrough() {
        // Port 0 takes a free port; every path answers 503 with no body (length -1) and closes the
        // connection.
        val refusing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val refused = CopyOnWriteArrayList<String>()
        refusing.createContext("/") { refused.add(it.requestURI.path); it.responseHeaders.set("Connection", "close"); it.sendResponseHeaders(503, -1); it.close() }
        refusing.start()
        // Points the component's base URL at the refusing server, so call() goes there.
        component.envProperties().properties.setProperty("base_url", "http://127.0.0.1:${refusing.address.port}/")
        val crashlytics = FirebaseCrashlytics.getInstance()
        try {
            // The session request fails first, the launch configuration is still tried and its 503
            // comes back as an HttpException; distinct() because retries may hit the same path
            // more than once.
            assertTrue(call() is HttpException)
            assertEquals(listOf("/api/v1/anonymous/session/createWithAnonymousUser", "/api/v1/appLaunchConfigurations"), refused.distinct())
            assertTrue(crashlytics.recordedExceptions.last(), crashlytics.recordedExceptions.last().endsWith("503:Service Unavailable"))
        } finally {
            // Stopped in finally so a failed assertion still frees the port; the next call finds
            // nothing listening and ends in a NetworkErrorException.
            refusing.stop(0)
        }
        assertTrue(call() is NetworkErrorException)
    }

    @Test
    fun controllerKeepsLastActiveTimeAndTrackingScreen() {
        // setup() creates, starts and resumes the activity; its tracking controller starts on the
        // trending screen.
        val activity = Robolectric.buildActivity(PrimaryActivity::class.java).setup()
        val tracker = activity.get().sessionTrackingController.appTrackingScreenMutator as TrackingComponentProvider
        assertEquals(TrackingScreen.TRENDING_SCREEN, (tracker.getTrackingComponent() as TrackingScreenComponent).trackingScreen)

        // Recording a deep link to the cart page moves the tracking screen away from trending.
        component.provideDeeplinkManager().record(Uri.parse("https://www.mivavio.com/en-in/cart"))
        val fromLink = (tracker.getTrackingComponent() as TrackingScreenComponent).trackingScreen
        assertNotEquals(TrackingScreen.TRENDING_SCREEN, fromLink)

        val before = System.currentTimeMillis()
        // Pausing stores the current time as the last active session time, at or after before.
        activity.pause()
        assertTrue(prefs.getPreference(LAST_ACTIVE_SESSION_TIME, 0L) >= before)
        // Resuming puts the tracking screen back to trending, dropping the one set by the deep
        // link.
        activity.resume()
        assertEquals(TrackingScreen.TRENDING_SCREEN, (tracker.getTrackingComponent() as TrackingScreenComponent).trackingScreen)
    }
}
