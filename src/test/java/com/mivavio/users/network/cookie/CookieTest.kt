/*
 * Checks how cookies move between the app's preferences, its HTTP clients and the WebView. The
 * Dagger component is built lazily from the application and supplies the preferences, network
 * interfaces and services that the assertions read. The first test reads the Cookie header the
 * stub server last received. The others set cookies as the web page would, start the page through
 * the WebView client, and then check login state, stored ids, region, locale and reported
 * exceptions.
 */
package com.mivavio.users.network.cookie

import android.os.Looper
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.moengage.core.MoEDAO
import com.mivavio.users.AppTestBase
import com.mivavio.users.R
import com.mivavio.users.activities.PrimaryActivity
import com.mivavio.users.analytics.screen_tracking.Installation
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.dagger.DaggerAppComponent
import com.mivavio.users.fragments.WebViewFragment
import com.mivavio.users.region_and_locale.Region
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.ANONYMOUS_USER_ID
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.SESSION_ID
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.mivavio_libs_android_common_client.models.User
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class CookieTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, which is the prefs call in device(), and reused for the rest of the
     * test.
     */
    private val component by lazy { AppInjector.initializeComponent(app) }
    private val prefs get() = component.provideUserPreferences()

    @Before
    fun device() {
        // A fixed ANDROID_ID so the androidId cookie can be matched exactly.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        prefs.setPreference(ClientUserPreferenceKey.CURRENT_REGION, Region.B2B_IND.toString())
    }

    @Test
    fun cookieHeaderGoesWithBaseUrlCallsOnly() {
        prefs.setPreference(ClientUserPreferenceKey.USER_ID, "user-1")
        prefs.setPreference(ClientUserPreferenceKey.USER_KEY, "user-key-1")
        var done = false
        // Calls the launch config endpoint through the interface with the interceptor; the error
        // callback rethrows.
        component.networkApiInterfaceWithInterceptor().appLaunchConfig().subscribe({ done = true }, { throw it })
        idleUntil { done }

        // Splits on "; " into name=value pairs; version=2.3.9 becomes version to 2.3.9, and
        // substringAfter keeps any later = in the value.
        val cookie = server.lastCookie.split("; ").associate { it.substringBefore('=') to it.substringAfter('=') }
        val expected = mapOf("client" to "Android", "version" to "2.3.9", "userId" to "user-1", "key" to "user-key-1",
            "locale" to "en", "region" to "B2B_IND", "sessionId" to prefs.getPreference(SESSION_ID, ""),
            "anonymousUserId" to prefs.getPreference(ANONYMOUS_USER_ID, ""), "installationId" to Installation.id(app),
            "androidId" to "android-1")
        // Only the expected keys are compared, so extra cookies don't fail the test.
        assertEquals(expected, cookie.filterKeys { it in expected })
        // The session id sent must be one the server created.
        assertTrue(server.sessions.containsKey(cookie["sessionId"]))

        // A client taken straight from the generated component's provider; a call through it to
        // the same endpoint arrives with no cookie.
        val client = (component as DaggerAppComponent).provideOkHttpClientProvider.get()
        client.newCall(Request.Builder().url("http://localhost:18080/api/v1/appLaunchConfigurations").build()).execute().close()
        assertNull(server.lastCookie)
    }

    /**
     * Starts PrimaryActivity and returns its only WebViewFragment together with the WebView.
     */
    private fun primaryWebView(): Pair<WebViewFragment, WebView> {
        val activity = Robolectric.buildActivity(PrimaryActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        return fragment to activity.findViewById(R.id.web_view)
    }

    /** The page's cookies as the web app left them, then the page starts. */
    private fun startPage(webView: WebView, vararg cookies: String) {
        // Uses the URL the fragment loaded, so the cookies belong to the page's own domain.
        val url = shadowOf(webView).lastLoadedUrl
        // Clearing first makes each call set the exact cookie set, which is how a logout is
        // played.
        CookieManager.getInstance().removeAllCookies(null)
        cookies.forEach { CookieManager.getInstance().setCookie(url, it) }
        shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pageCookiesLogInAndOut() {
        val (fragment, webView) = primaryWebView()
        val instanceId = FirebaseInstanceId.getInstance().id
        startPage(webView, "userId=user-1", "key=user-key-1", "sessionId=web-session", "anonymousUserId=web-anon",
            "anonymousUserKey=web-anon-key", "region=B2B_PHL", "locale=zh-Hans")
        // With every identity cookie present, the user is logged in, and the user, ids, region and
        // locale are taken from the page.
        assertTrue(fragment.cookieSyncService.checkIfUserLoggedIn())
        assertEquals(User("user-1", "user-key-1"), component.provideUserService().user)
        assertEquals("web-session", prefs.getPreference(SESSION_ID, ""))
        assertEquals("web-anon", prefs.getPreference(ANONYMOUS_USER_ID, ""))
        assertEquals(Region.B2B_PHL, component.regionSelectionService().currentRegion)
        assertEquals(Locale.zhHans, component.localeSelectionService().currentLocale)

        // Without userId and key, the next page start logs the user out but keeps the session.
        startPage(webView, "sessionId=web-session", "anonymousUserId=web-anon", "anonymousUserKey=web-anon-key")
        assertFalse(fragment.cookieSyncService.checkIfUserLoggedIn())
        assertEquals("web-session", prefs.getPreference(SESSION_ID, ""))
        // The logout is recorded as analytics events.
        val events = MoEDAO.getInstance(app).events.map { it.first }
        assertTrue(events.toString(), events.containsAll(listOf("Logout", "MOE_LOGOUT")))
        // Waits until the Firebase instance id differs from the one read before login.
        idleUntil { FirebaseInstanceId.getInstance().id != instanceId }
        // These three flags still read true after logout.
        listOf(ClientUserPreferenceKey.APP_MIGRATION_DONE, ClientUserPreferenceKey.APP_INSTALL_REFERRER_KEY,
            ClientUserPreferenceKey.IS_APP_MIGRATION_DIALOG_SHOWN).forEach { assertTrue(it.name, prefs.getPreference(it, false)) }
    }

    @Test
    fun incompleteCookiesAreReported() {
        val (fragment, webView) = primaryWebView()
        // A userId without a key does not count as logged in.
        startPage(webView, "userId=user-1", "sessionId=web-session", "anonymousUserId=web-anon", "anonymousUserKey=web-anon-key")
        assertFalse(fragment.cookieSyncService.checkIfUserLoggedIn())
        // With the session cookie missing, the user is also not logged in.
        startPage(webView, "userId=user-1", "key=user-key-1", "anonymousUserId=web-anon", "anonymousUserKey=web-anon-key")
        assertFalse(fragment.cookieSyncService.checkIfUserLoggedIn())
        // Recorded exceptions are strings that begin with the exception class name.
        val reported = FirebaseCrashlytics.getInstance().recordedExceptions
        assertTrue(reported.toString(), reported.any { it.startsWith(MissingUserKeyException::class.java.name) })
        assertTrue(reported.toString(), reported.any { it.startsWith(AnonymousOrSessionNullException::class.java.name) })
    }
}
