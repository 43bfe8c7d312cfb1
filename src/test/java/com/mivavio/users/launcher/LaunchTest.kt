/*
 * Runs LauncherActivity against AppTestBase's stub API server and follows the chain until it
 * starts PrimaryActivity. Helpers seed preferences through the application's UserPreferences and
 * start the launcher. launch() idles until the launcher starts its next activity, answering the
 * region dialog once if it appears. open() builds PrimaryActivity from that intent so tests can
 * read the URL its WebView loaded. Tests set the stub's launch configuration to steer the update
 * and migration dialogs, stop the stub to force the retry dialog, and check the sessions, login
 * tokens and request order the stub recorded.
 */
package com.mivavio.users.launcher

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.mivavio.users.AppTestBase
import com.mivavio.users.R
import com.mivavio.users.activities.PrimaryActivity
import com.mivavio.users.launcher.app_update.AppMigrationDialogFragment
import com.mivavio.users.launcher.app_update.AppUpdateDialogFragment
import com.mivavio.users.region_and_locale.RegionWithLocale
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.stubserver.ApiStubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files
import java.time.Duration

/**
 * Web origin; home URLs add a locale-region path such as /en-in.
 */
const val WEB = "https://www.mivavio.com"

/**
 * A getter, so every read goes to the current application's instance.
 */
val prefs: UserPreferences get() = UserPreferences.getInstance(RuntimeEnvironment.getApplication())

/** A region stored by an earlier run, so no region dialog shows. */
fun storeRegion() = prefs.setPreference(ClientUserPreferenceKey.CURRENT_REGION, "B2B_IND")

/**
 * Stores a user id and key; later tests expect u1 to reach the server through the session, the
 * app-start event and the migration token.
 */
fun signIn() {
    prefs.setPreference(ClientUserPreferenceKey.USER_ID, "u1")
    prefs.setPreference(ClientUserPreferenceKey.USER_KEY, "k1")
}

/**
 * Defaults to ACTION_MAIN as a home-screen start; setup() runs the activity through resume.
 */
fun startLauncher(intent: Intent = Intent(Intent.ACTION_MAIN)): LauncherActivity =
    Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()

/** Runs the chain from [intent] until the launcher starts its next activity; [pick] answers a region dialog, which fails the run when null. */
fun AppTestBase.launch(intent: Intent = Intent(Intent.ACTION_MAIN), pick: RegionWithLocale? = null): Pair<LauncherActivity, Intent> {
    val launcher = startLauncher(intent)
    var next: Intent? = null
    var picked = false
    idleUntil {
        // The dialog is answered only once; picked stops further clicks while it stays attached
        // across later idles.
        launcher.supportFragmentManager.fragments.filterIsInstance<RegionWithLocaleSelectionDialog>().firstOrNull()?.let {
            // With pick null, checkNotNull throws with the message region dialog shown, failing
            // the run.
            if (!picked) it.onRegionItemClicked(checkNotNull(pick) { "region dialog shown" })
            picked = true
        }
        // nextStartedActivity removes the intent it returns, so the value is kept in next.
        next = shadowOf(launcher).nextStartedActivity
        next != null
    }
    // next is non-null here because the wait ends only once it has been set.
    return launcher to next!!
}

/**
 * Checks that the intent targets PrimaryActivity before building it, then idles so its fragment
 * loads a URL.
 */
fun open(next: Intent): ActivityController<PrimaryActivity> {
    assertEquals(PrimaryActivity::class.java.name, next.component!!.className)
    return Robolectric.buildActivity(PrimaryActivity::class.java, next).setup().also { shadowOf(android.os.Looper.getMainLooper()).idle() }
}

/**
 * Null if the WebView never loaded a URL.
 */
fun webUrl(primary: PrimaryActivity): String? = shadowOf(primary.findViewById<WebView>(R.id.web_view)).lastLoadedUrl

class LaunchTest : AppTestBase() {

    private fun launchConfig(json: String) {
        // Writes the JSON to a temp file and points the stub at it, so the next launcher start
        // reads this configuration.
        server.launchConfigFile = Files.createTempFile("launch_config", ".json").also { Files.writeString(it, json) }
    }

    private fun updateDialog(launcher: LauncherActivity): AppUpdateDialogFragment {
        var dialog: AppUpdateDialogFragment? = null
        // Waits for a dialog whose view exists, because the title, text and buttons are read from
        // that view.
        idleUntil { dialog = launcher.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialogFragment>().firstOrNull { it.view != null }; dialog != null }
        return dialog!!
    }

    @Test
    fun firstLaunchStopsAtRegionDialogThenOpensHome() {
        val (launcher, next) = launch(pick = RegionWithLocale.IND_EN)

        // The launcher finishes itself after handing off.
        assertTrue(launcher.isFinishing)
        // A first run records both migration and install-referrer handling as done.
        assertTrue(prefs.getPreference(ClientUserPreferenceKey.APP_MIGRATION_DONE, false))
        assertTrue(prefs.getPreference(ClientUserPreferenceKey.APP_INSTALL_REFERRER_KEY, false))
        // IND_EN gives the en-in path.
        assertEquals("$WEB/en-in", webUrl(open(next).get()))
    }

    @Test
    fun secondLaunchGoesHomeWithoutRegionDialog() {
        // The first run stores THA_EN, so the second launch shows no dialog and pick may stay
        // null.
        launch(pick = RegionWithLocale.THA_EN)
        val (launcher, next) = launch()
        assertTrue(launcher.isFinishing)
        assertEquals("$WEB/en-th", webUrl(open(next).get()))
    }

    @Test
    fun updateDialogFollowsLaunchConfig() {
        storeRegion()
        // A required update shows the server's title and message, hides cancel and cannot be
        // dismissed.
        launchConfig("""{"status":"APP_UPDATE_REQUIRED","title":"New version","message":"Please update"}""")
        var launcher = startLauncher()
        var dialog = updateDialog(launcher)
        assertEquals("New version", dialog.requireView().findViewById<TextView>(R.id.title).text)
        assertEquals("Please update", dialog.requireView().findViewById<TextView>(R.id.desc).text)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.cancel_button).visibility)
        assertFalse(dialog.isCancelable)
        dialog.requireView().findViewById<View>(R.id.update_button).performClick()
        // Update opens the store page for the app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.mivavio.users", shadowOf(launcher).nextStartedActivity.dataString)

        // With the probability set to 1 the optional dialog is expected to show; cancelling it
        // continues to PrimaryActivity.
        launchConfig("""{"status":"APP_UPDATE_OPTIONAL","title":"New version","message":"Please update","optionalDialogProbability":1}""")
        launcher = startLauncher()
        dialog = updateDialog(launcher)
        dialog.requireView().findViewById<View>(R.id.cancel_button).performClick()
        var next: Intent? = null
        idleUntil { next = shadowOf(launcher).nextStartedActivity; next != null }
        assertEquals(PrimaryActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun serverNotAnsweringGivesRetryDialogThatRerunsTheStep() {
        storeRegion()
        // Each call advances the main looper by one second, so delayed retries and timeouts can
        // fire.
        val clock = { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // With the server down, the launcher's request fails and a MaterialDialog appears.
        server.stop()
        val launcher = try {
            startLauncher().also { idleUntil { clock(); ShadowDialog.getLatestDialog() is MaterialDialog } }
        } finally {
            server.start(ApiStubServer.DEFAULT_PORT)
        }
        val retry = ShadowDialog.getLatestDialog() as MaterialDialog
        // The dialog cannot be dismissed, so pressing retry is the only way on.
        assertFalse(shadowOf(retry).isCancelable)
        // The positive button reruns the failed step, which now succeeds and leads to
        // PrimaryActivity.
        retry.getActionButton(DialogAction.POSITIVE).performClick()
        var next: Intent? = null
        idleUntil { clock(); next = shadowOf(launcher).nextStartedActivity; next != null }
        assertEquals(PrimaryActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun migrationSendsSignedInUserToBrowserWithLoginToken() {
        storeRegion()
        signIn()
        launchConfig("""{"status":"APP_MIGRATION_REQUIRED","title":"We moved","message":"Get the new app"}""")
        val app = RuntimeEnvironment.getApplication()
        val browser = ComponentName("com.browser", "com.browser.Main")
        // Registers a browser that views https links, so the migration link has a handler.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        val launcher = startLauncher()
        var dialog: AppMigrationDialogFragment? = null
        idleUntil { dialog = launcher.supportFragmentManager.fragments.filterIsInstance<AppMigrationDialogFragment>().firstOrNull { it.view != null }; dialog != null }
        dialog!!.requireView().findViewById<View>(R.id.update_button).performClick()
        var started: Intent? = null
        idleUntil { started = shadowOf(app).nextStartedActivity; started != null }
        // The opened link carries amv=216 and a nested link whose accessToken the stub maps back
        // to user u1, so the token was issued for the signed-in user.
        assertEquals("216", started!!.data!!.getQueryParameter("amv"))
        val link = Uri.parse(started!!.data!!.getQueryParameter("link"))
        assertEquals("u1", server.loginAccessTokens[link.getQueryParameter("accessToken")])
    }

    @Test
    fun legacyRegionAndLocaleAreCarriedOver() {
        // Stored values without the B2B prefix: THA is rewritten to B2B_THA and en is kept, giving
        // en-th.
        prefs.setPreference(ClientUserPreferenceKey.CURRENT_REGION, "THA")
        prefs.setPreference(ClientUserPreferenceKey.LOCALE_SELECTION, "en")
        val (_, next) = launch()
        assertEquals("B2B_THA", prefs.getPreference(ClientUserPreferenceKey.CURRENT_REGION, ""))
        assertEquals("$WEB/en-th", webUrl(open(next).get()))
    }

    @Test
    fun installReferrerUtmReachesTheSessionRequest() {
        storeRegion()
        val app = RuntimeEnvironment.getApplication()
        // Sets up a referrer service: an installed package, a resolve entry for the bind intent,
        // and a binder stub that answers it.
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = service.packageName; versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = service.packageName }
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = service.packageName; name = service.className }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service, object : IGetInstallReferrerService.Stub() {
            // The override returns install_referrer holding UTM pairs; spring%20sale decodes to
            // spring sale, and the term ends in a lone percent sign.
            override fun a(request: Bundle) = Bundle().apply { putString("install_referrer", "utm_source=google&utm_medium=cpc&utm_campaign=spring%20sale&utm_term=50%") }
        })
        launch()
        // Exactly one session was created, and its utmParameters hold the decoded source, medium
        // and campaign.
        val utm = server.sessions.values.single().getAsJsonObject("utmParameters")
        assertEquals(listOf("google", "cpc", "spring sale"), listOf("utmSource", "utmMedium", "utmCampaign").map { utm[it].asString })
    }

    @Test
    fun initPostsAppStartAfterTheSessionIsCreated() {
        storeRegion()
        signIn()
        launch()
        // The app-start event can arrive after launch returns, so this waits for it.
        idleUntil { server.appStarts.isNotEmpty() }
        assertEquals("u1", server.appStarts.last()["userId"].asString)
        val log = server.requestLog
        // The session index must lie in 0 until the app-start index: a missing session gives -1
        // and fails, and a missing app start gives an empty range and fails.
        assertTrue(log.indexOfFirst { it.startsWith("POST /api/v1/anonymous/session/") } in 0 until log.indexOfFirst { it.startsWith("POST /api/v1/events/onAppStart") })
    }
}
