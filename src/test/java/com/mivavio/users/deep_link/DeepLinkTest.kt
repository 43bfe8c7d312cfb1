/*
 * Drives the launcher with view intents and extras to check what an incoming link becomes. The
 * checks cover the UTM, referrer and screen data sent with the session request, the screen the
 * router maps each path to, the URL the next activity's WebView loads, and the migration URL after
 * an app update. The launcher test helpers launch the launcher and return it with the intent it
 * started next, open that intent in its activity, and read the URL the WebView loaded. The stub
 * server keeps each session request body, which lastSession reads and clears.
 */
package com.mivavio.users.deep_link

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.JsonObject
import com.mivavio.users.AppTestBase
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreen
import com.mivavio.users.analytics.screen_tracking.ScreenType
import com.mivavio.users.analytics.screen_tracking.models.TrackingScreenType
import com.mivavio.users.launcher.WEB
import com.mivavio.users.launcher.launch
import com.mivavio.users.launcher.open
import com.mivavio.users.launcher.prefs
import com.mivavio.users.launcher.signIn
import com.mivavio.users.launcher.storeRegion
import com.mivavio.users.launcher.webUrl
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class DeepLinkTest : AppTestBase() {

    /**
     * An ACTION_VIEW intent carrying the URI, in the form a link opened from outside reaches the
     * launcher.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /**
     * single() fails if the launch sent no session request or more than one; clearing the map
     * afterwards makes the next launch's request the only one read.
     */
    private fun lastSession(): JsonObject = server.sessions.values.single().also { server.sessions.clear() }

    @Before
    fun region() {
        storeRegion()
    }

    @Test
    fun utmOrWebReferrerOfTheLaunchReachTheSessionRequest() {
        launch(view("$WEB/en-in/p/123?utm_source=mail&utm_campaign=spring"))
        val utm = lastSession().getAsJsonObject("utmParameters")
        assertEquals(listOf("mail", "spring"), listOf(utm["utmSource"].asString, utm["utmCampaign"].asString))

        // With no UTM parameters in the link, the referrer extra is sent as the referer, with its
        // full URL and its host as separate fields.
        launch(view("$WEB/en-in/p/123").putExtra(Intent.EXTRA_REFERRER, Uri.parse("https://news.example/story")))
        val referer = lastSession().getAsJsonObject("referer")
        assertEquals(listOf("https://news.example/story", "news.example"), listOf(referer["url"].asString, referer["host"].asString))

        // A link can also come as a deepLink extra on a plain main intent, and its UTM source is
        // still read into the session request.
        launch(Intent(Intent.ACTION_MAIN).putExtra("deepLink", "$WEB/en-in?utm_source=push"))
        assertEquals("push", lastSession().getAsJsonObject("utmParameters")["utmSource"].asString)
    }

    @Test
    fun routerMapsTheLinkToTheTrackedScreen() {
        val (launcher, _) = launch(view("$WEB/en-in/p/123"))
        assertEquals(TrackingScreen(TrackingScreenType.PRODUCT, "123"), launcher.getTrackingScreen())
        val screen = lastSession().getAsJsonObject("screen")
        assertEquals(listOf("PRODUCT", "123"), listOf(screen["screenType"].asString, screen["screenId"].asString))

        // Each path goes straight through the router: null means it maps to no screen, and the
        // locale prefix may take either the language-region or the bare language form before the
        // route.
        mapOf(
            "/en-in" to null,
            "/c/shoes" to TrackingScreen(TrackingScreenType.CATEGORY_NODE, "shoes"),
            "/en/brand/acme/" to TrackingScreen(TrackingScreenType.BRAND, "acme"),
            "/id-id/orders" to TrackingScreen(TrackingScreenType.ORDER_SUMMARIES),
            "/en-in/orders/42" to TrackingScreen(TrackingScreenType.ORDER_DETAILS, "42"),
            "/en-in/checkout/status/9" to TrackingScreen(TrackingScreenType.CHECKOUT_DETAILS, "9"),
            "/en-in/cart" to TrackingScreen(TrackingScreenType.CART),
        ).forEach { (path, expected) ->
            assertEquals(path, expected, launcher.deepLinkManager.router.toScreen(Uri.parse(WEB + path))?.let(TrackingScreen::fromScreen))
        }
        assertEquals(ScreenType.ScreenTypeWithId.Auctions, ScreenType.fromString("auctions"))
    }

    @Test
    fun primaryPlaysTheRecordedLinkOnceAndOnNewIntent() {
        // The next activity loads the recorded link, and afterwards the manager no longer holds
        // it, so the link plays only once.
        val (_, next) = launch(view("$WEB/en-in/p/123"))
        val primary = open(next)
        assertEquals("$WEB/en-in/p/123", webUrl(primary.get()))
        assertFalse(primary.get().deepLinkManager.isDeepLinkRecorded())

        // A second link reaches the running activity through onNewIntent, and the main looper is
        // idled before the loaded URL is checked.
        val (_, again) = launch(view("$WEB/en-in/c/shoes"))
        primary.newIntent(again)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("$WEB/en-in/c/shoes", webUrl(primary.get()))
    }

    @Test
    fun dynamicLinkStepRecordsTheLoginTransferLinkItCarries() {
        val transfer = "https://store.example/loginTransfer?accessToken=t1&unifiedId=n1"
        // The link is carried inside a dynamic link extra; the loaded URL moves its token and id
        // into a dashboard login URL, adds the stored buyer region and sets a URL-encoded redirect
        // to the locale home.
        val (_, next) = launch(view(transfer).putExtra(FirebaseDynamicLinks.EXTRA_DYNAMIC_LINK,
            "https://app-links.example/?link=${Uri.encode(transfer)}&apn=com.mivavio.users"))
        assertEquals("$WEB/dashboardLoginOnSource?accessToken=t1&unifiedId=n1&buyerRegion=B2B_IND&redirectUrl=%2Fen-in%2F", webUrl(open(next).get()))
    }

    @Test
    fun appUpdateRecordsTheMigrationUrlForLoggedOutAndLoggedInUsers() {
        launch()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime = 1000
        // For each case the migration flag is cleared so the next launch migrates again; the text
        // after the prefix is base64 of a JSON object with the previous anonymous id and session
        // id, plus the previous user id when signed in.
        val migrate = { before: String, userId: String ->
            prefs.setPreference(ClientUserPreferenceKey.APP_MIGRATION_DONE, false)
            val ids = """{"previousAnonymousUserId":"${prefs.getPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, "")}",""" +
                """"previousSessionId":"${prefs.getPreference(ClientUserPreferenceKey.SESSION_ID, "")}"$userId}"""
            val url = Uri.decode(webUrl(open(launch().second).get()))
            assertEquals(ids, String(Base64.decode(url.substringAfter(before), Base64.DEFAULT)))
            assertEquals(before, url.substringBefore("v1_") + "v1_")
        }
        migrate("$WEB/en-in/?migrationQueryParams=v1_", "")
        signIn()
        // Once signed in, the migration parameters go through the login page, which then redirects
        // back to the locale home.
        migrate("$WEB/login?fc=true&redirectTo=/en-in/?migrationQueryParams=v1_", ""","previousUserId":"u1"""")
    }

    @Test
    fun linkMatchingNoRouteStillOpensAsNoScreen() {
        // A path that no route matches still yields TRENDING_SCREEN in both the launcher and the
        // session request, and the link is loaded unchanged.
        val (launcher, next) = launch(view("$WEB/en-in/unknown/page"))
        assertEquals(TrackingScreenType.TRENDING_SCREEN, launcher.getTrackingScreen().screenType)
        assertEquals("TRENDING_SCREEN", lastSession().getAsJsonObject("screen")["screenType"].asString)
        assertEquals("$WEB/en-in/unknown/page", webUrl(open(next).get()))
    }
}
