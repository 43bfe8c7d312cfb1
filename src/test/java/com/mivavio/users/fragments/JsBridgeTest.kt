/*
 * Exercises the JavaScript bridge of the home page WebView. It covers going back, sharing, picking
 * a file, saving base64 documents with a download notification, Google and Facebook sign-in
 * callbacks and SMS code autofill. It also checks that the bridge answers only pages of the app's
 * own site. startHome gives a handle to the activity, WebView, its shadow and the bridge. Tests
 * call bridge methods directly, idle the main looper, and then inspect the last evaluated
 * JavaScript, the started intents or the notifications.
 */
package com.mivavio.users.fragments

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.facebook.AccessToken
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.moengage.core.MoEDAO
import com.mivavio.users.AppTestBase
import com.mivavio.users.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.lang.reflect.Proxy

class JsBridgeTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs every task queued on the main looper, so that work the bridge posts has finished before
     * the assertions run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Robolectric's WebView has no Chromium behind it: its FileChooserParams.parseResult hands back the picked Uri. */
    private fun playChromiumFileChooserResult() {
        // Builds a dynamic proxy of the named interface that answers every call with the lambda,
        // given the method name and the arguments (no arguments become an empty array).
        fun proxy(type: String, answer: (String, Array<Any?>) -> Any?) = Class.forName(type).let {
            Proxy.newProxyInstance(it.classLoader, arrayOf(it)) { _, method, args -> answer(method.name, args ?: arrayOf()) }
        }
        // FileChooserParams.parseResult(resultCode, intent) reaches these statics, so the second
        // argument is the result Intent; its data Uri comes back as a one-element array, or null
        // when there is none.
        val statics = proxy("android.webkit.WebViewFactoryProvider\$Statics") { _, args -> (args[1] as Intent?)?.data?.let { arrayOf(it) } }
        // Setting the cached provider on WebViewFactory sends WebView static calls to this proxy,
        // where getStatics returns the statics above and every other method returns null.
        ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance",
            proxy("android.webkit.WebViewFactoryProvider") { name, _ -> statics.takeIf { name == "getStatics" } })
    }

    @After
    fun dropChromium() = ReflectionHelpers.setStaticField(Class.forName("android.webkit.WebViewFactory"), "sProviderInstance", null)

    @Test
    fun pageGoesBackSharesAndUploadsAFile() {
        val home = startHome()
        // Two history entries and a started page on the second one give the WebView a page to go
        // back to, and the test expects exactly one goBack.
        home.shadow.pushEntryToHistory(HOME)
        home.shadow.pushEntryToHistory("$HOME/shop")
        home.pageStarted("$HOME/shop")
        home.bridge.onBackButtonClicked()
        assertEquals(1, home.shadow.goBackInvocations)

        // Sharing starts a chooser that wraps an ACTION_SEND intent carrying the formatted share
        // message with the link.
        home.bridge.onShareButtonClicked("$HOME/p/1")
        val chooser = shadowOf(app).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(home.activity.getString(R.string.share_message, "$HOME/p/1"), share.getStringExtra(Intent.EXTRA_TEXT))

        var chosen: Array<Uri>? = null
        // Minimal chooser parameters: a single file of any type with no capture, whose intent is
        // GET_CONTENT, and the app wraps that intent in a chooser.
        home.shadow.webChromeClient.onShowFileChooser(home.webView, ValueCallback { chosen = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf<String>()
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        })
        val picker = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        playChromiumFileChooserResult()
        val file = Uri.parse("content://media/external/file/7")
        // The result goes through the activity's result handling and parseResult above, so the
        // callback receives the picked Uri.
        shadowOf(home.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), chosen)
    }

    @Test
    fun saveDocumentFileWritesNotifiesAndRefusesEmptyOrEscapingNames() {
        // The write permission is granted up front, so saving isn't held back by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = startHome()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Saves a data URL with a base64 payload under the given name, then idles so the write and
        // the notification finish.
        fun save(name: String) {
            home.bridge.saveDocumentFile("""{"fileData":"data:application/octet-stream;base64,SGVsbG8=","fileName":"$name"}""")
            idle()
        }

        // An empty name and a name that climbs out with ../ are both refused: nothing is written
        // outside the external files directory and no notification appears.
        save("")
        save("../escaped.txt")
        val dir = app.getExternalFilesDir(null)!!
        assertFalse(File(dir.parentFile, "escaped.txt").exists())
        assertEquals(0, notifications.allNotifications.size)

        // A valid name is written to the external files directory, and a notification with the
        // name as its text opens a chooser on an ACTION_VIEW of the file's content URI, which
        // reads back the same bytes.
        save("invoice.txt")
        assertEquals("Hello", File(dir, "invoice.txt").readText())
        val notification = notifications.allNotifications.single()
        assertEquals("invoice.txt", shadowOf(notification).contentText)
        val open = shadowOf(notification.contentIntent).savedIntent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("content://com.mivavio.users.provider/downloads/invoice.txt", open.dataString)
        assertEquals("Hello", app.contentResolver.openInputStream(open.data!!)!!.reader().readText())
        assertEquals(home.activity.getString(R.string.file_downloaded_successfully), home.toastText())

        // A second save adds its own notification, and that notification's intent opens the second
        // file's contents, not the first file's.
        home.bridge.saveDocumentFile("""{"fileData":"data:application/octet-stream;base64,MzIgYmFodA==","fileName":"receipt-32.txt"}""")
        idle()
        val tap = shadowOf(notifications.allNotifications.last().contentIntent).savedIntent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("32 baht", app.contentResolver.openInputStream(tap.data!!)!!.reader().readText())
    }

    @Test
    fun googleAndFacebookSignInAnswerThePageAndLogoutSignsOutOfBoth() {
        val home = startHome()
        val activity = shadowOf(home.activity)
        // Clicks a sign-in button, delivers the result to the intent started for a result, idles,
        // and returns the JavaScript the page was last given.
        fun signIn(click: () -> Unit, resultCode: Int, data: Intent): String {
            click()
            activity.receiveResult(activity.nextStartedActivityForResult.intent, resultCode, data)
            idle()
            return home.lastJs()
        }

        // A success passes the token to the provider's success callback and a cancel calls its
        // failure callback without arguments; the calls alternate between the providers, so each
        // result must reach its own callback.
        assertEquals("GoogleSuccessCallback('g-token');",
            signIn(home.bridge::onGoogleLoginButtonClicked, Activity.RESULT_OK, Intent().putExtra("idToken", "g-token")))
        assertEquals("GoogleFailureCallback();", signIn(home.bridge::onGoogleLoginButtonClicked, Activity.RESULT_CANCELED, Intent()))
        assertEquals("FacebookFailureCallback();", signIn(home.bridge::onFacebookLoginButtonClicked, Activity.RESULT_CANCELED, Intent()))
        assertEquals("FacebookSuccessCallback('fb-token');",
            signIn(home.bridge::onFacebookLoginButtonClicked, Activity.RESULT_OK, Intent().putExtra("access_token", "fb-token")))
        // Signing in to Google again leaves a session open, so the logout that follows has both
        // accounts to end.
        signIn(home.bridge::onGoogleLoginButtonClicked, Activity.RESULT_OK, Intent().putExtra("idToken", "g-token"))

        home.bridge.onLogout()
        idle()
        assertNull(GoogleSignIn.getLastSignedInAccount(home.activity))
        assertFalse(AccessToken.isCurrentAccessTokenActive())
    }

    @Test
    fun bridgeAndSignInTokenServeOnlyTheWebAppsOwnPages() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = startHome()
        val activity = shadowOf(home.activity)
        // Started activities are cleared first, so a non-null next activity can only come from
        // this share.
        fun shares(): Boolean {
            shadowOf(app).clearNextStartedActivities()
            home.bridge.onShareButtonClicked("$HOME/p/1")
            idle()
            return shadowOf(app).nextStartedActivity != null
        }
        home.pageStarted("https://pages.example/offer")
        assertFalse(shares())
        home.bridge.saveDocumentFile("""{"fileData":"data:application/octet-stream;base64,SGVsbG8=","fileName":"offer.txt"}""")
        idle()
        assertFalse(File(app.getExternalFilesDir(null), "offer.txt").exists())

        home.pageStarted("$HOME/shop")
        assertTrue(shares())
        home.bridge.onGoogleLoginButtonClicked()
        idle()
        val signIn = activity.nextStartedActivityForResult.intent
        home.pageStarted("https://pages.example/offer")
        activity.receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("idToken", "g-token"))
        idle()
        assertNull(home.shadow.lastEvaluatedJavascript)

        home.pageStarted("$HOME/shop")
        // A popup made through onCreateWindow that loads an outside page becomes the page that
        // counts, so sharing is refused again.
        val transport = home.webView.WebViewTransport()
        home.shadow.webChromeClient.onCreateWindow(home.webView, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        shadowOf(transport.webView).webViewClient.onPageStarted(transport.webView, "https://pages.example/login", null)
        assertFalse(shares())
    }

    @Test
    fun smsRetrieverFillsOtpOnSuccessAndReportsAFailure() {
        val home = startHome()
        // Sends the SMS retrieved broadcast with a status and a message, then idles so the
        // receiver's work finishes.
        fun sms(status: Status, message: String?) = app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, status).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message))
            .also { idle() }

        home.bridge.startSmsRetrieverAPI()
        idle()
        // On success the whole message, not just its digits, is passed quoted to autoFillOTP.
        sms(Status(CommonStatusCodes.SUCCESS), "Your Mivavio code is 123456")
        assertEquals("autoFillOTP(\"Your Mivavio code is 123456\")", home.lastJs())

        // A timeout status records the failure event and reports an AutoReadOTPException that
        // carries the status message.
        sms(Status(CommonStatusCodes.TIMEOUT, "timed out"), null)
        val events = MoEDAO.getInstance(app).events.map { it.first }
        assertTrue(events.toString(), events.containsAll(listOf("SMSRetrieverAPIStarted", "AutoFillOTPSuccess", "AutoFillOTPFailure")))
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.any { it.contains("AutoReadOTPException") && it.contains("timed out") })
    }
}
