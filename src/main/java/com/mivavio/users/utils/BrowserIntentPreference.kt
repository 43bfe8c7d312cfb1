/*
 * Choices for which browser IntentService should use to open a URL.
 */
package com.mivavio.users.utils

enum class BrowserIntentPreference {
  DEFAULT_BROWSER_ONLY, PREFER_DEFAULT_BROWSER, USER_PREFERENCE
}
