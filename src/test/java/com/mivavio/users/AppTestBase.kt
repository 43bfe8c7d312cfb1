package com.mivavio.users

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.region_and_locale.LocaleManager
import com.mivavio.users.region_and_locale.RegionManager
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.stubserver.ApiStubServer
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric gives each test a new Application but keeps static state: the app's singletons that hold the
 * previous Application are dropped before each test, and the API stand-in (started once) is emptied.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    val server: ApiStubServer get() = sharedServer

    @Before
    fun resetApp() {
        listOf(AppInjector::class.java to "appComponent", UserPreferences::class.java to "instance",
            app.trigger.TriggerDao::class.java to "instance").forEach { (type, name) ->
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        LocaleManager.locale = null
        RegionManager.region = null
        // as at the app's start, where attachBaseContext makes the first getInstance call
        UserPreferences.getInstance(RuntimeEnvironment.getApplication())
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        ApiStubServer::class.java.fields.map { it.get(server) }.forEach {
            (it as? MutableMap<*, *>)?.clear()
            (it as? MutableList<*>)?.clear()
        }
        server.launchConfigFile = java.nio.file.Paths.get("stubs/server/launch_config.json")
        server.lastCookie = null
    }

    /** Runs the main looper until [done] holds; work on io threads (real HTTP) finishes meanwhile. */
    fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }

    companion object {
        private val sharedServer: ApiStubServer by lazy { ApiStubServer().start(ApiStubServer.DEFAULT_PORT) }
    }
}
