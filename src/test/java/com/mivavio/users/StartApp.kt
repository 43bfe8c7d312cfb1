package com.mivavio.users

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.mivavio.users.launcher.LauncherActivity
import com.mivavio.users.region_and_locale.RegionWithLocale
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog
import com.mivavio.users.stubserver.ApiStubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The start (README): runs the API stand-in and launches the app in Robolectric as Android would, from
 * LauncherActivity, with an optional deep link and, for the first run's region dialog, an optional pick:
 * mvn -B -q test -Dtest=StartApp -Dlink=<uri> -Dregion=<RegionWithLocale, e.g. IND_EN>
 * It prints each launcher state, each dialog shown, the activity it ends in and the URL the home WebView loaded.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = ApiStubServer().start(ApiStubServer.DEFAULT_PORT)
        try {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            System.getProperty("link")?.takeIf { it.isNotEmpty() }?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
            var activity: FragmentActivity = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
            val seen = mutableSetOf<Any>()
            repeat(300) {
                shadowOf(Looper.getMainLooper()).idle()
                ShadowLog.getLogsForTag("LAUNCHER_ACTIVITY").filter { seen.add(it) }.forEach { println("state: ${it.msg}") }
                activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { seen.add(it) }
                    .forEach {
                        println("dialog: ${it.javaClass.simpleName}")
                        val pick = System.getProperty("region")?.takeIf { p -> p.isNotEmpty() }
                        if (it is RegionWithLocaleSelectionDialog && pick != null) {
                            println("picked: $pick")
                            it.onRegionItemClicked(RegionWithLocale.valueOf(pick))
                        }
                    }
                val next = shadowOf(activity).nextStartedActivity
                if (next?.component != null) {
                    println("started: ${next.component!!.className}")
                    activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(FragmentActivity::class.java), next).setup().get()
                }
                Thread.sleep(20)
            }
            println("activity: ${activity.javaClass.name} finishing=${activity.isFinishing}")
            activity.findViewById<android.webkit.WebView>(R.id.web_view)?.let { println("web view: " + shadowOf(it).lastLoadedUrl) }
            server.requestLog.forEach { println("server: $it") }
        } finally {
            server.stop()
        }
    }
}
