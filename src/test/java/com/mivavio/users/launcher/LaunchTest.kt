package com.mivavio.users.launcher

import android.content.Intent
import android.webkit.WebView
import com.mivavio.users.AppTestBase
import com.mivavio.users.R
import com.mivavio.users.activities.PrimaryActivity
import com.mivavio.users.region_and_locale.RegionWithLocale
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LaunchTest : AppTestBase() {

    @Test
    fun firstLaunchStopsAtRegionDialogThenOpensHome() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        var dialog: RegionWithLocaleSelectionDialog? = null
        idleUntil { dialog = launcher.supportFragmentManager.fragments.filterIsInstance<RegionWithLocaleSelectionDialog>().firstOrNull(); dialog != null }

        dialog!!.onRegionItemClicked(RegionWithLocale.IND_EN)
        var next: Intent? = null
        idleUntil { next = shadowOf(launcher).nextStartedActivity; next != null }

        assertEquals(PrimaryActivity::class.java.name, next!!.component!!.className)
        assertTrue(launcher.isFinishing)
        val prefs = UserPreferences.getInstance(launcher)
        assertTrue(prefs.getPreference(ClientUserPreferenceKey.APP_MIGRATION_DONE, false))
        assertTrue(prefs.getPreference(ClientUserPreferenceKey.APP_INSTALL_REFERRER_KEY, false))
        val primary = Robolectric.buildActivity(PrimaryActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("https://www.mivavio.com/en-in", shadowOf(primary.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
