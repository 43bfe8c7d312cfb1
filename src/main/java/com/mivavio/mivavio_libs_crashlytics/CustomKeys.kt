/*
 * Holds three string constants, each equal to its own name, for use as keys.
 */
package com.mivavio.mivavio_libs_crashlytics

object CustomKeys {
    const val CURRENT_FRAGMENT = "CURRENT_FRAGMENT"
    const val SESSION_ID = "SESSION_ID"
    const val ANONYMOUS_USER_ID = "ANONYMOUS_USER_ID"
}
