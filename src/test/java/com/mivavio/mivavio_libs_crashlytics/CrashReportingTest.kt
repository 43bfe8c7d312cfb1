/*
 * Checks that the CrashReportingManager from the Dagger graph sends a handled exception to
 * Crashlytics both as a log line and as a recorded exception. It also checks that, once a launch
 * config request has gone through the stub server, the session and anonymous ids stored in
 * preferences appear as Crashlytics custom keys.
 */
package com.mivavio.mivavio_libs_crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mivavio.users.AppTestBase
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class CrashReportingTest : AppTestBase() {

    @Test
    fun handledExceptionAndSessionKeysReachCrashlytics() {
        val component = AppInjector.initializeComponent(RuntimeEnvironment.getApplication())
        component.crashReportingManager().handledException(IllegalStateException("lost"))
        val crashlytics = FirebaseCrashlytics.getInstance()
        assertEquals(listOf("lost"), crashlytics.logs)
        assertEquals(listOf("java.lang.IllegalStateException: lost"), crashlytics.recordedExceptions)

        var done = false
        // The request goes over real HTTP, so idleUntil pumps the main looper until the success
        // callback runs. Any error is rethrown to fail the test.
        component.networkApiInterfaceWithInterceptor().appLaunchConfig().subscribe({ done = true }, { throw it })
        idleUntil { done }
        val prefs = component.provideUserPreferences()
        // The comparison is with whatever the preferences hold after the call, not with fixed ids.
        assertEquals(prefs.getPreference(ClientUserPreferenceKey.SESSION_ID, ""), crashlytics.getCustomKey(CustomKeys.SESSION_ID))
        assertEquals(prefs.getPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, ""), crashlytics.getCustomKey(CustomKeys.ANONYMOUS_USER_ID))
    }
}
