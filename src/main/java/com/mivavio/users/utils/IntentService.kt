/*
 * Contract for opening a URL in a browser, drafting an email, or opening the Play Store.
 */
package com.mivavio.users.utils

import android.app.Activity

interface IntentService {
    fun fireBrowserIntentWithPreference(
        url: String, browserIntentPreference: BrowserIntentPreference, showErrorMessage: Boolean
    )

    fun fireEmailIntent(emailContent: EmailContent)

    fun firePlayStoreIntent(activity: Activity)
}
