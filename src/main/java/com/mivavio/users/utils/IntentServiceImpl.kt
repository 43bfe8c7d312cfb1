/*
 * Launches outside activities through Android intents: web pages under a chosen browser policy, a
 * prefilled email, and the app's own store listing. Browser launches share one path.
 * resolveBrowserPackage probes for the default handler of a bare http or https URI, and
 * openWithPackage pins a view intent from createBrowserIntent to that package. Every browser
 * launch is checked with resolveActivity before it starts, and showErrorToast handles failure.
 * Launches from the injected context carry FLAG_ACTIVITY_NEW_TASK, which Android requires when a
 * non-activity context starts an activity. The injected context must be set before any method
 * runs.
 */
package com.mivavio.users.utils

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.mivavio.coreui.widgets.toast
import com.mivavio.users.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IntentServiceImpl @Inject constructor() : IntentService {
    companion object {
        /**
         * MIME type of the probe intent that resolveBrowserPackage uses to find the default
         * browser.
         */
        val BROWSER_INTENT_TYPE = "text/html"

        /**
         * The market link is tried first; the https link is used only when no matching handler for
         * the market link exists.
         */
        val BASE_PLAY_STORE_MARKET_LINK = "market://details?id="
        val BASE_PLAY_STORE_HTTP_LINK = "https://play.google.com/store/apps/details?id="
        val GOOGLE_PLAYSTORE_PACKAGE_NAME = "com.android.vending"
    }

    /**
     * Field-injected; reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var context: Context

    override fun fireBrowserIntentWithPreference(
        url: String,
        browserIntentPreference: BrowserIntentPreference,
        showErrorMessage: Boolean
    ) {
        val manager = context.packageManager
        val uri = Uri.parse(url)

        // In the first two branches the elvis fallback runs only when no browser package was
        // resolved. openWithPackage returns Unit, which is non-null whether or not it launched
        // anything.
        when (browserIntentPreference) {
            BrowserIntentPreference.DEFAULT_BROWSER_ONLY -> {
                manager.resolveBrowserPackage(uri)
                    ?.let { packageName ->
                        manager.openWithPackage(this, uri, showErrorMessage, packageName)
                    } ?: showErrorToast(showErrorMessage)
            }

            // Like the first branch, but with no default browser found it starts an unpinned view
            // intent, letting the system pick any handler or show a chooser.
            BrowserIntentPreference.PREFER_DEFAULT_BROWSER -> {
                manager.resolveBrowserPackage(uri)
                    ?.let { packageName ->
                        manager.openWithPackage(this, uri, showErrorMessage, packageName)
                    } ?: createBrowserIntent(uri).let { intent ->
                    if (intent.resolveActivity(manager) != null) {
                        context.startActivity(intent)
                    } else {
                        showErrorToast(showErrorMessage)
                    }
                }
            }

            BrowserIntentPreference.USER_PREFERENCE -> {
                createBrowserIntent(uri).let { intent ->
                    if (intent.resolveActivity(manager) != null) {
                        context.startActivity(intent)
                    } else {
                        showErrorToast(showErrorMessage)
                    }
                }
            }
        }

    }

    override fun fireEmailIntent(emailContent: EmailContent) {
        val toEmail = emailContent.toEmail
        val subject = emailContent.subject
        val body = emailContent.body
        var intent = Intent(Intent.ACTION_SENDTO).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Each part is percent-encoded, so spaces, ampersands or question marks in the subject or
        // body do not break the query; a null subject or body becomes empty.
        val uriText = StringBuilder().append("mailto:")
                .append(Uri.encode(toEmail)).append("?subject=")
                .append(Uri.encode(subject.orEmpty())).append("&body=")
                .append(Uri.encode(body.orEmpty()))
                .toString()
        intent.data = Uri.parse(uriText)

        // No app handles the mailto intent, so it falls back to an ACTION_SEND chooser that
        // carries the address, subject and body as extras.
        if (context.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "text/plain"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toEmail))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            intent = Intent.createChooser(emailIntent, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun firePlayStoreIntent(activity: Activity) {
        val packageName = activity.packageName
        val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(BASE_PLAY_STORE_MARKET_LINK + packageName))
        val packageManager = activity.packageManager
        // Only a handler whose package matches GOOGLE_PLAYSTORE_PACKAGE_NAME is used, and the
        // intent is pinned to that exact component.
        for (resInfo in packageManager.queryIntentActivities(playStoreIntent, 0)) {
            if (resInfo.activityInfo.applicationInfo.packageName != GOOGLE_PLAYSTORE_PACKAGE_NAME) {
                continue
            }

            val activityInfo = resInfo.activityInfo
            val name = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
            playStoreIntent.component = name
            // A finishing activity skips the launch, yet the method still returns, so the https
            // fallback is not tried.
            if (!activity.isFinishing) {
                activity.startActivity(playStoreIntent)
            }
            return
        }

        // Reached only when no matching handler was found; any app that handles the https link may
        // open it.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(BASE_PLAY_STORE_HTTP_LINK + packageName)))
    }

    enum class UriScheme {
        HTTP,
        HTTPS;

        companion object {
            /**
             * Matches case-insensitively, so "HTTPS" maps to HTTPS; any other scheme, such as
             * "mailto", gives null.
             */
            fun fromString(scheme: String): UriScheme? {
                return UriScheme.values()
                    .find { uriScheme -> uriScheme.name.equals(scheme, ignoreCase = true) }
            }
        }
    }

    /**
     * Silent when showErrorMessage is false, so callers can fail quietly.
     */
    private fun showErrorToast(showErrorMessage: Boolean) {
        if (showErrorMessage) {
            toast(context, context.getString(R.string.default_error_message))
        }
    }

    private fun PackageManager.openWithPackage(
        impl: IntentServiceImpl,
        uri: Uri,
        showErrorMessage: Boolean,
        packageName: String?
    ) {
        createBrowserIntent(uri).apply {
            setPackage(packageName)
        }.let { intent ->
            if (intent.resolveActivity(this) != null) {
                impl.context.startActivity(intent)
            } else {
                showErrorToast(showErrorMessage)
            }
        }
    }

    private fun createBrowserIntent(uri: Uri) =
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                setDataAndNormalize(uri)
            }

    private fun PackageManager.resolveBrowserPackage(uri: Uri): String? {
        return uri.scheme?.let { scheme ->
            UriScheme.fromString(scheme)?.let { uriScheme ->
                queryIntentActivities(
                    Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(
                            Uri.parse("${uriScheme.toString().lowercase()}://"),
                            BROWSER_INTENT_TYPE
                        )
                    },
                    PackageManager.MATCH_DEFAULT_ONLY
                ).firstOrNull()?.activityInfo?.packageName
            }
        }
    }
}
