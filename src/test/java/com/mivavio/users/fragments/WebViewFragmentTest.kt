/*
 * Drives PrimaryActivity's WebViewFragment under Robolectric by calling the WebView's shadowed
 * clients directly, playing the part of the web page. startHome stores the B2B_IND region before
 * building the activity, so the fragment loads HOME without asking for a region. It then idles the
 * main looper and wraps the activity in Home. Home's getters look up the fragment, view and shadow
 * again on each access, because back navigation can replace the WebView. The tests cover cookie
 * sync and the loader, URL routing, back handling, dialog back-stack entries, preferences being
 * restored, and the one-time migration card.
 */
package com.mivavio.users.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.users.AppTestBase
import com.mivavio.users.R
import androidx.fragment.app.Fragment
import com.mivavio.users.activities.PrimaryActivity
import com.mivavio.users.fragments.dialog_fragment_switcher.DialogFragmentSwitcher
import com.mivavio.users.fragments.dialog_fragment_switcher.TargetDialogFragmentFactory
import com.mivavio.users.javascript_communication.JavascriptBridge
import com.mivavio.users.launcher.migration.MigrationCardInfoDialog
import com.mivavio.users.region_and_locale.LocaleManager
import com.mivavio.users.region_and_locale.Region
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The URL the fragment is expected to load for region B2B_IND, and the scope under which the tests
 * set and read cookies.
 */
const val HOME = "https://www.mivavio.com/en-in"

/** PrimaryActivity on home with its WebViewFragment; the page's side is played through the WebView's clients and bridge. */
class Home(val activity: PrimaryActivity) {
    /**
     * last() picks the newest WebViewFragment, so this points at the current one after a
     * replacement; it throws when no such fragment exists.
     */
    val fragment get() = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().last()
    /**
     * Looked up on every call, because the back test expects a different WebView instance after
     * returning home.
     */
    val webView: WebView get() = fragment.requireView().findViewById(R.id.web_view)
    val shadow get() = shadowOf(webView)
    /**
     * The cast throws if no JavascriptBridge is registered under JSBridge.
     */
    val bridge get() = shadow.getJavascriptInterface("JSBridge") as JavascriptBridge
    /**
     * Passes a null favicon, which onPageStarted accepts.
     */
    fun pageStarted(url: String) = shadow.webViewClient.onPageStarted(webView, url, null)
    /**
     * Returns the client's decision: true means the app handled the URL itself, false leaves the
     * WebView to load it.
     */
    fun opens(url: String) = shadow.webViewClient.shouldOverrideUrlLoading(webView, url)
    /**
     * Drops a leading javascript: prefix if present, then trims, so the result can be compared
     * with the bare script either way.
     */
    fun lastJs() = shadow.lastEvaluatedJavascript.removePrefix("javascript:").trim()
    /**
     * Reads the app's own toast view from the activity layout; null while that view is not in the
     * hierarchy.
     */
    fun toastText() = activity.findViewById<TextView>(R.id.tv_toast_message)?.text?.toString()
}

fun startHome(): Home {
    val app = RuntimeEnvironment.getApplication()
    UserPreferences.getInstance(app).setPreference(ClientUserPreferenceKey.CURRENT_REGION, Region.B2B_IND.name)
    // setup() drives the activity through create, start, post-create, resume and visible.
    val activity = Robolectric.buildActivity(PrimaryActivity::class.java, Intent(app, PrimaryActivity::class.java)).setup().get()
    // Runs posted main-thread work such as fragment transactions, so the WebViewFragment exists
    // before Home reads it.
    shadowOf(Looper.getMainLooper()).idle()
    return Home(activity)
}

class WebViewFragmentTest : AppTestBase() {

    @Test
    fun homeSetsAgentAndCookieShowsLoaderWhileLoadingAndSyncsPageCookiesOnEachStart() {
        val home = startHome()
        val cookies = CookieManager.getInstance()
        // The region's home URL is loaded on start.
        assertEquals(HOME, home.shadow.lastLoadedUrl)
        // The app tags are appended to the user agent, so only the suffix is checked.
        assertTrue(home.webView.settings.userAgentString.endsWith("[B2B_ANDROID][ZCordova]"))
        // An app version cookie is set for HOME before any page cookie exists.
        assertTrue(cookies.getCookie(HOME).contains("app_identifier_version=2.3.9"))

        // Plays the page writing its identity cookies, which the next page start should copy into
        // preferences.
        listOf("anonymousUserId=a1", "anonymousUserKey=k1", "sessionId=s1").forEach { cookies.setCookie(HOME, it) }
        val loader = home.fragment.requireView().findViewById<View>(R.id.loader)
        home.pageStarted(HOME)
        // Advances 600 ms and still expects the loader visible, so within that span it is not
        // hidden on a timer.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, loader.visibility)
        // onPageFinished is what hides the loader.
        home.shadow.webViewClient.onPageFinished(home.webView, HOME)
        assertEquals(View.GONE, loader.visibility)
        val prefs = UserPreferences.getInstance(home.activity)
        assertEquals("a1", prefs.getPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, ""))
        assertEquals("s1", prefs.getPreference(ClientUserPreferenceKey.SESSION_ID, ""))

        // A changed session cookie is picked up on the next start, so the sync runs on every
        // onPageStarted, not only the first.
        cookies.setCookie(HOME, "sessionId=s2")
        home.pageStarted("$HOME/shop")
        assertEquals("s2", prefs.getPreference(ClientUserPreferenceKey.SESSION_ID, ""))
    }

    @Test
    fun urlRoutingSendsOutsideLinksOutDocsToViewerLocaleFromPathAndKeepsPagesIn() {
        val home = startHome()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Asserts the client claimed the URL and launched ACTION_VIEW; nextStartedActivity also
        // removes that intent, so each later call sees only its own launch.
        fun leavesFor(url: String): Intent {
            assertTrue(url, home.opens(url))
            return app.nextStartedActivity.also { assertEquals(url, Intent.ACTION_VIEW, it.action) }
        }

        // An intent: URL naming a package, with a percent-encoded browser fallback URL.
        val scan = "intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;" +
            "S.browser_fallback_url=https%3A%2F%2Fwww.example.com%2Fscan;end"
        // With nothing installed for the intent's scheme, the decoded fallback URL is opened
        // instead.
        assertEquals("https://www.example.com/scan", leavesFor(scan).dataString)
        val scanner = ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity")
        // Registers an activity for that scheme so the intent itself now resolves.
        shadowOf(home.activity.packageManager).apply {
            addActivityIfNotPresent(scanner)
            addIntentFilterForActivity(scanner, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("zxing")
            })
        }
        // Now the parsed intent is launched; its data is the scheme and path only, without the
        // fallback extra.
        assertEquals("zxing://scan/", leavesFor(scan).dataString)
        // A mail link, an own-host privacy page, social pages and a PDF all leave the app with
        // their URL unchanged.
        listOf("mailto:help@mivavio.com", "https://www.mivavio.com/privacy", "https://www.facebook.com/mivavio",
            "https://www.instagram.com/mivavio", "https://www.mivavio.com/files/terms.pdf")
            .forEach { assertEquals(it, leavesFor(it).dataString) }

        // A spreadsheet link is claimed, but it opens a document viewer dialog rather than an
        // activity.
        assertTrue(home.opens("https://www.mivavio.com/docs/catalog.xlsx?id=7&v=2"))
        shadowOf(Looper.getMainLooper()).idle()
        val manager = home.activity.supportFragmentManager
        val viewer = manager.fragments.filterIsInstance<WebViewDocDialogFragment>().single()
        fun WebViewDocDialogFragment.loaded() = shadowOf(requireView().findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        // The whole document URL, query included, is percent-encoded into the viewer's url
        // parameter: ? becomes %3F and & becomes %26, so id and v stay part of the document URL.
        val viewerUrl = "https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fwww.mivavio.com%2Fdocs%2Fcatalog.xlsx%3Fid%3D7%26v%3D2"
        assertEquals(viewerUrl, viewer.loaded())
        // A fresh dialog restored only from the viewer's saved instance state must load the same
        // viewer URL.
        val restored = WebViewDocDialogFragment().apply { setInitialSavedState(manager.saveFragmentInstanceState(viewer)) }
        manager.beginTransaction().add(restored, "restored").commitNow()
        assertEquals(viewerUrl, restored.loaded())

        // An own-host page with another locale path stays in the WebView, but its th-th path
        // switches the app locale to th.
        assertFalse(home.opens("https://www.mivavio.com/th-th/shop"))
        assertEquals(Locale.th, LocaleManager.getLocale(home.activity))
        assertFalse(home.opens("$HOME/shop"))
        // Neither in-app page started an activity.
        assertNull(app.nextStartedActivity)

        // checkActivities(true) makes startActivity throw when nothing resolves, which drives the
        // no-handler branch.
        app.checkActivities(true)
        // Still true: the URL is claimed even though no app can open it.
        assertTrue(home.opens("whatsapp://send?text=hi"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(home.activity.getString(R.string.no_activity_found), home.toastText())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The message is still shown a second later, so it lasts longer than one second.
        assertEquals(home.activity.getString(R.string.no_activity_found), home.toastText())
    }

    @Test
    fun backClosesPopupThenWalksHistoryThenHomeAndExitsOnSecondPressWithin2s() {
        val home = startHome()
        // Drives onCreateWindow as the page opening a popup; the chrome client hands its new
        // WebView back through the transport.
        val transport = home.webView.WebViewTransport()
        home.shadow.webChromeClient.onCreateWindow(home.webView, false, true,
            Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        val popup = transport.webView
        // While a popup is open the main WebView is hidden.
        assertEquals(View.GONE, home.webView.visibility)
        // The first back press removes the popup from its parent and shows the main view again.
        home.activity.onBackPressed()
        assertNull(popup.parent)
        assertEquals(View.VISIBLE, home.webView.visibility)

        val first = home.webView
        // Two history entries, with the current page on shop, so going back is possible.
        home.shadow.pushEntryToHistory(HOME)
        home.shadow.pushEntryToHistory("$HOME/shop")
        home.pageStarted("$HOME/shop")
        // Away from home with history available, back calls goBack exactly once.
        home.activity.onBackPressed()
        assertEquals(1, home.shadow.goBackInvocations)
        // The next press ends, per the assertions, with a different WebView instance that loaded
        // HOME.
        home.activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(first, home.webView)
        assertEquals(HOME, home.shadow.lastLoadedUrl)

        // On HOME the first press only shows the close alert toast.
        home.pageStarted(HOME)
        home.activity.onBackPressed()
        assertEquals(home.activity.getString(R.string.app_close_alert), ShadowToast.getTextOfLatestToast())
        // After 2 s the press window has passed, so this press does not close the activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        home.activity.onBackPressed()
        assertFalse(home.activity.isFinishing)
        // This press comes 1 s after the previous one, inside the 2 s window, so the activity
        // finishes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        home.activity.onBackPressed()
        assertTrue(home.activity.isFinishing)
    }

    @Test
    fun dialogsGoOnTheBackStackAsAskedAndShowAfterStateIsSavedWhenLossIsAllowed() {
        val controller = Robolectric.buildActivity(PrimaryActivity::class.java).setup()
        val activity = controller.get()
        val manager = activity.supportFragmentManager
        // With these flags the dialog gets a back stack entry, so the count is 1.
        activity.showDialogFragment(MigrationCardInfoDialog.getInstance(), null, false, true, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, manager.backStackEntryCount)
        // The switcher shows a new instance from the factory on click, adding a second back stack
        // entry and leaving the dialog cancelable.
        DialogFragmentSwitcher<MigrationCardInfoDialog, Unit, Fragment>(activity,
            TargetDialogFragmentFactory { MigrationCardInfoDialog.getInstance() }, Unit, null, true, false).onClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, manager.backStackEntryCount)
        assertTrue(manager.fragments.filterIsInstance<MigrationCardInfoDialog>().single().isCancelable)

        // After stop the activity state is saved, and a plain commit would throw
        // IllegalStateException; late being added shows that this call's flags let the commit lose
        // state.
        controller.pause().stop()
        val late = MigrationCardInfoDialog.getInstance()
        activity.showDialogFragment(late, null, true, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(late.isAdded)
    }

    @Test
    fun closedPrimaryActivityNoLongerRestoresItsFlagsWhenPreferencesAreCleared() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = UserPreferences.getInstance(app)
        // Clears every preference, lets posted work run, then reads the migration-dialog flag to
        // see whether something wrote it back.
        fun clearedFlag(): Boolean {
            prefs.clearAllPreferences(app)
            shadowOf(Looper.getMainLooper()).idle()
            return prefs.getPreference(ClientUserPreferenceKey.IS_APP_MIGRATION_DIALOG_SHOWN, false)
        }
        val controller = Robolectric.buildActivity(PrimaryActivity::class.java).setup()
        // While the activity lives, the flag comes back as true after the clear.
        assertTrue(clearedFlag())
        controller.destroy()
        // After destroy nothing restores it, so the default false is read.
        assertFalse(clearedFlag())
    }

    @Test
    fun migrationCardShowsOnFirstPrimaryActivityOnly() {
        // Both starts share the same preferences, so the card shows on the first start and not on
        // the second.
        val first = startHome().activity
        assertTrue(first.supportFragmentManager.fragments.any { it is MigrationCardInfoDialog })
        val again = startHome().activity
        assertFalse(again.supportFragmentManager.fragments.any { it is MigrationCardInfoDialog })
    }
}
