/*
 * Exercises region and locale selection from inside PrimaryActivity. Before each test India and
 * English are stored and the JVM default locale is reset, and after each test the default locale
 * is reset again. openFromPage plays the page navigating to a URL and returns the
 * RegionWithLocaleSelectionDialog that the WebViewFragment adds to its child fragments. choose
 * clicks the list row whose index equals the RegionWithLocale ordinal. The tests check the listed
 * pairs, the choice being stored, posted, synced and tracked, the locale of new activities and the
 * application, and what remains when the sync server is down.
 */
package com.mivavio.users.region_and_locale

import android.content.Intent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.moengage.core.MoEDAO
import com.mivavio.users.AppTestBase
import com.mivavio.users.R
import com.mivavio.users.UserSideB2BApplication
import com.mivavio.users.activities.PrimaryActivity
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.events.RegionChangeEvent
import com.mivavio.users.fragments.WebViewFragment
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.CURRENT_REGION
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.LOCALE_SELECTION
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey.REGION_AND_LOCALE_SYNCED
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.stubserver.ApiStubServer
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class RegionAndLocaleTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = UserPreferences.getInstance(app)
    /**
     * Captured when the test instance is built, before any test code runs.
     */
    private val defaultLocale = java.util.Locale.getDefault()

    @Before
    fun storeIndiaEnglish() {
        // Resets first, so each test starts from the default captured for this instance.
        restoreDefaultLocale()
        prefs.setPreference(CURRENT_REGION, "B2B_IND")
        prefs.setPreference(LOCALE_SELECTION, "en")
    }

    @After
    fun restoreDefaultLocale() {
        java.util.Locale.setDefault(defaultLocale)
    }

    private fun startPrimary() =
        Robolectric.buildActivity(PrimaryActivity::class.java, Intent(app, PrimaryActivity::class.java)).setup().get()

    private fun webView(primary: PrimaryActivity) = primary.findViewById<WebView>(R.id.web_view)

    /** The page navigates to [url]; the dialog it opens, if any. */
    private fun openFromPage(primary: PrimaryActivity, url: String): RegionWithLocaleSelectionDialog? {
        val page = primary.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        // Routes the URL through the client and idles, so any dialog transaction commits before
        // the lookup.
        val overridden = shadowOf(webView(primary)).webViewClient.shouldOverrideUrlLoading(webView(primary), url)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<RegionWithLocaleSelectionDialog>().singleOrNull()
        // The client claims a URL exactly when it opens the dialog; any other URL stays with the
        // WebView.
        assertEquals(dialog != null, overridden)
        return dialog
    }

    private fun rows(dialog: RegionWithLocaleSelectionDialog): List<android.view.View> {
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Only rows that RecyclerView has laid out are children, so every choice must fit on
        // screen.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun choose(primary: PrimaryActivity, choice: RegionWithLocale) =
        rows(openFromPage(primary, "https://www.mivavio.com/selectRegion")!!)[choice.ordinal].performClick()

    @Test
    fun dialogListsPairsAndChoiceIsStoredPostedSyncedTrackedAndReloadsHome() {
        val primary = startPrimary()
        val posted = mutableListOf<Region>()
        // Subscribes to the Otto bus to record every RegionChangeEvent posted.
        AppInjector.component().bus().register(object {
            @Subscribe fun on(event: RegionChangeEvent) { posted += event.newRegion }
        })
        val events = { MoEDAO.getInstance(app).events.map { it.first } }

        val dialog = openFromPage(primary, "https://www.mivavio.com/selectRegion")!!
        val bold = ResourcesCompat.getFont(primary, R.font.font_bold)
        // Each row shows its pair's name and its region's flag, in values() order.
        assertEquals(RegionWithLocale.values().map { primary.getString(it.nameRes) to it.region.flagRes },
            rows(dialog).map { it.findViewById<TextView>(R.id.region_item_tv).text.toString() to
                shadowOf(it.findViewById<ImageView>(R.id.region_item_iv).drawable).createdFromResId })
        // Only the stored IND_EN row is bold.
        assertEquals(listOf(RegionWithLocale.IND_EN), RegionWithLocale.values().filterIndexed { i, _ ->
            rows(dialog)[i].findViewById<TextView>(R.id.region_item_tv).typeface == bold })

        // Cancelling records an event and keeps B2B_IND.
        dialog.requireDialog().cancel()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue("RegionSelectionDialogCancelled" in events())
        assertEquals("B2B_IND", prefs.getPreference(CURRENT_REGION, ""))

        choose(primary, RegionWithLocale.THA_TH)
        // Waits for both the server's locale record and the local synced flag.
        idleUntil { server.locales.isNotEmpty() && prefs.getPreference(REGION_AND_LOCALE_SYNCED, false) }
        assertEquals("B2B_THA" to "th", prefs.getPreference(CURRENT_REGION, "") to prefs.getPreference(LOCALE_SELECTION, ""))
        // Exactly one region change event is posted, for B2B_THA.
        assertEquals(listOf(Region.B2B_THA), posted)
        assertEquals(listOf("B2B_THA"), server.regions.values.toList())
        assertEquals(listOf("th"), server.locales.values.toList())
        assertTrue(events().containsAll(listOf("RegionSelected", "LocaleSelected")))
        // Home reloads at th-th for THA_TH.
        assertEquals("https://www.mivavio.com/th-th", shadowOf(webView(primary)).lastLoadedUrl)
    }

    @Test
    fun selectRegionLinkOrLandingUrlOpensDialogOverPage() {
        val primary = startPrimary()
        // LANDING=false is not claimed, while a selectRegion link or LANDING=true opens the
        // dialog.
        assertNull(openFromPage(primary, "https://www.mivavio.com/en-in?LANDING=false"))
        openFromPage(primary, "https://www.mivavio.com/selectRegion")!!.dismiss()
        assertTrue(openFromPage(primary, "https://www.mivavio.com/en-in?LANDING=true") != null)
    }

    @Test
    fun newActivityAndApplicationUseStoredLocale() {
        choose(startPrimary(), RegionWithLocale.THA_TH)

        val next = startPrimary()
        // A new activity's configuration uses th.
        assertEquals("th", next.resources.configuration.locales[0].language)
        // The base context is set to US, so reading th shows that attachBaseContext applies the
        // stored locale over it.
        val base = app.createConfigurationContext(android.content.res.Configuration().apply { setLocale(java.util.Locale.US) })
        val application = UserSideB2BApplication().apply { attachBaseContext(base) }
        assertEquals("th", application.resources.configuration.locales[0].language)
    }

    @Test
    fun unansweredSyncKeepsChoiceLocallyUnsynced() {
        val primary = startPrimary()
        server.stop()
        try {
            choose(primary, RegionWithLocale.THA_TH)
            idleUntil {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the retries' backoff timers
                // Waits until the RegionAndLocaleStrategy tag logs an error.
                ShadowLog.getLogsForTag("RegionAndLocaleStrategy").any { it.type == android.util.Log.ERROR }
            }
        } finally {
            // Keeps trying to start the server until its port can be bound again.
            idleUntil { runCatching { server.start(ApiStubServer.DEFAULT_PORT) }.isSuccess }
        }
        // The choice stays stored locally.
        assertEquals("B2B_THA" to "th", prefs.getPreference(CURRENT_REGION, "") to prefs.getPreference(LOCALE_SELECTION, ""))
        // The default true means this passes only if false was actually stored.
        assertFalse(prefs.getPreference(REGION_AND_LOCALE_SYNCED, true))
    }
}
