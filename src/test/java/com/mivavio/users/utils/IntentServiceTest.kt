/*
 * Checks how the injected intent service chooses the app an intent goes to, using the Robolectric
 * package manager. Apps are registered with install(), and the started intents are read back with
 * started() or the activity's shadow. Each test first checks the fallback with no matching app,
 * then installs one and checks that the intent is sent to it.
 */
package com.mivavio.users.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivavio.users.AppTestBase
import com.mivavio.users.dagger.AppInjector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class IntentServiceTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val service get() = AppInjector.initializeComponent(app).provideIntentService()

    /**
     * Registers an activity named pkg.Main in the shadow package manager with the given filters,
     * so intent resolution finds that package from then on.
     */
    private fun install(pkg: String, vararg filters: IntentFilter) {
        val component = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        filters.forEach { shadowOf(app.packageManager).addIntentFilterForActivity(component, it) }
    }

    /**
     * A filter with the DEFAULT category, which implicit activity intents need in order to match,
     * plus the scheme and, when given, a MIME type.
     */
    private fun filter(action: String, scheme: String, type: String? = null) = IntentFilter(action).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme(scheme)
        type?.let { addDataType(it) }
    }

    /**
     * Pops the next intent started from the application context; null when none was started.
     */
    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun browserFollowsPreferenceAndLogsErrorFromApplicationContext() {
        val url = "https://www.mivavio.com/p/1"
        install("com.other.browser", filter(Intent.ACTION_VIEW, "https"))
        // With only a scheme filter, com.other.browser is not taken as the default browser:
        // DEFAULT_BROWSER_ONLY starts nothing and records one exception, while
        // PREFER_DEFAULT_BROWSER falls back to an intent with no package.
        service.fireBrowserIntentWithPreference(url, BrowserIntentPreference.DEFAULT_BROWSER_ONLY, true)
        assertNull(started())
        assertEquals(listOf("java.lang.Exception: context is application"), FirebaseCrashlytics.getInstance().recordedExceptions)
        service.fireBrowserIntentWithPreference(url, BrowserIntentPreference.PREFER_DEFAULT_BROWSER, true)
        started().let { assertEquals(url, it.dataString); assertNull(it.`package`) }

        // The extra text/html filter is what makes this package the chosen default;
        // USER_PREFERENCE still leaves the package unset, and no further exception is recorded.
        install("com.default.browser", filter(Intent.ACTION_VIEW, "https"), filter(Intent.ACTION_VIEW, "https", "text/html"))
        service.fireBrowserIntentWithPreference(url, BrowserIntentPreference.DEFAULT_BROWSER_ONLY, true)
        assertEquals("com.default.browser", started().`package`)
        service.fireBrowserIntentWithPreference(url, BrowserIntentPreference.PREFER_DEFAULT_BROWSER, true)
        assertEquals("com.default.browser", started().`package`)
        service.fireBrowserIntentWithPreference(url, BrowserIntentPreference.USER_PREFERENCE, true)
        assertNull(started().`package`)
        assertEquals(1, FirebaseCrashlytics.getInstance().recordedExceptions.size)
    }

    @Test
    fun playStoreAppElseWebLink() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        service.firePlayStoreIntent(activity)
        // With no app handling market links, the store page's web URL is opened; once one is
        // installed, the market URI goes straight to its component.
        assertEquals("https://play.google.com/store/apps/details?id=com.mivavio.users", shadowOf(activity).nextStartedActivity.dataString)
        install("com.android.vending", filter(Intent.ACTION_VIEW, "market"))
        service.firePlayStoreIntent(activity)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals("market://details?id=com.mivavio.users", it.dataString)
            assertEquals("com.android.vending", it.component!!.packageName)
        }
    }

    @Test
    fun emailGoesToMailAppElseChooser() {
        val email = EmailContent("a@b.c", "A&B", "hi there")
        // No mailto handler is installed yet, so a chooser wraps a send intent carrying the
        // address array and the subject.
        service.fireEmailIntent(email)
        started().let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val send = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(listOf("a@b.c"), send.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            assertEquals("A&B", send.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        install("com.mail", filter(Intent.ACTION_SENDTO, "mailto"))
        service.fireEmailIntent(email)
        // With a mail app the mailto URI is percent-encoded: @ as %40, & as %26, space as %20; a
        // null subject and body become empty values.
        assertEquals("mailto:a%40b.c?subject=A%26B&body=hi%20there", started().dataString)
        service.fireEmailIntent(EmailContent("care@mivavio.com", null, null))
        assertEquals("mailto:care%40mivavio.com?subject=&body=", started().dataString)
    }
}
