/*
 * Hosts one web view that loads a URL passed in the fragment's arguments and connects its pages to
 * native features: Facebook and Google sign-in, sharing, base64 file downloads with a
 * notification, SMS one-time-code reading, file upload and pop-up windows. Page JavaScript calls
 * jsBridgeListener through the JSBridge interface, and results go back to the page by evaluating
 * named JavaScript callbacks. WebViewClientImpl sends each navigation through handleUrlLoading,
 * which can pass it to another app or a dialog, and it keeps currentUrl, cookies and the loader up
 * to date. Sign-in and file-chooser results come back through onActivityResult, matched by request
 * code. onBackPressed steps back through the pop-up, then the page history, then the home screen.
 */
package com.mivavio.users.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.mivavio.coreui.widgets.ToastType
import com.mivavio.coreui.widgets.toast
import com.mivavio.users.R
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.config.EnvProperties
import com.mivavio.users.dagger.AppInjector
import com.mivavio.users.fcm.models.Notification
import com.mivavio.users.fcm.service.NotificationService
import com.mivavio.users.file_download.FileUtils
import com.mivavio.users.fragments.dialog_fragment_switcher.DialogFragmentStrategy
import com.mivavio.users.javascript_communication.IJsBridge
import com.mivavio.users.javascript_communication.JavascriptBridge
import com.mivavio.users.network.cookie.CookieSyncService
import com.mivavio.users.otp.MySMSBroadcastReceiver
import com.mivavio.users.otp.SMSListener
import com.mivavio.users.region_and_locale.LocaleSelectionService
import com.mivavio.users.region_and_locale.RegionSelectionService
import com.mivavio.users.region_and_locale.region_locale_selection.RegionWithLocaleSelectionDialog
import com.mivavio.users.utils.MissingBundleException
import com.mivavio.users.utils.RuntimePermissionUtil
import com.mivavio.users.utils.StringUtils
import com.mivavio.users.utils.WebViewUtils
import com.mivavio.users.utils.bothNonNull
import com.mivavio.mivavio_libs_android_common_client.localized_string.Locale
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import org.json.JSONObject
import java.io.File
import java.net.URISyntaxException
import javax.inject.Inject

/**
 * Implements back handling for its host: onBackPressed returns false only when the host should
 * handle back itself, and isCurrentPageHomeScreen tells the host whether the page is the app's
 * home page.
 */
class WebViewFragment : Fragment(), BackPressHelper, BackPressHandler {
    private var loaderProgressBar: CircularProgressBar? = null
    private var facebookCallbackManagerProvider: FacebookCallbackManagerProvider? = null
    private var webView: WebView? = null
    private var webViewUrl: String? = null
    /**
     * Host that last had COOKIE_STRING set on it; handleUrlLoading compares each new host against
     * it, so the cookie is set once per host change rather than once per navigation.
     */
    private var currentHost: String? = null
    /**
     * Last cookie string read from CookieManager for a page's host, kept so it can be handed to
     * cookieSyncService.
     */
    private var cookies: String? = null
    /**
     * Path of a decoded download that is waiting for the storage permission;
     * onRequestPermissionsResult clears it whether or not permission was granted.
     */
    private var pendingDownloadPath: String? = null
    private var webViewFrame: RelativeLayout? = null
    /**
     * Non-null only while a window opened by onCreateWindow exists; while it is set, isTrustedPage
     * also requires the pop-up's own URL to pass.
     */
    private var popupWebView: WebView? = null
    /**
     * Reset to null when a pop-up is created and set on each pop-up page start, so isTrustedPage
     * returns false until the pop-up's first page has started.
     */
    private var popupUrl: String? = null
    /**
     * Updated on every main-frame page start; until the first one, isTrustedPage falls back to
     * webViewUrl and isCurrentPageHomeScreen returns false.
     */
    private var currentUrl: String? = null
    /**
     * Set by onBackPressed and read by onPageStart, so a back navigation that lands on a login
     * page can be skipped.
     */
    private var backPressed = false
    /**
     * File-chooser callback from onShowFileChooser, held until onActivityResult delivers the
     * chosen URIs and then cleared.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Set at page start and cleared by hideLoader, so the delayed showLoader call only shows the
     * loader if the page has not already finished or passed 60 percent progress.
     */
    private var loaderVisible = false

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var notificationService: NotificationService

    @Inject
    lateinit var localeSelectionService: LocaleSelectionService

    @Inject
    lateinit var crashReportingManager: CrashReportingManager

    @Inject
    lateinit var regionSelectionService: RegionSelectionService

    @Inject
    lateinit var cookieSyncService: CookieSyncService

    @Inject
    lateinit var envProperties: EnvProperties

    private val facebookPermissions = listOf("public_profile", "email")

    /**
     * Assigned in onCreate only when an activity is attached; reading it before that assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because envProperties is read a few lines below.
        AppInjector.component().inject(this)
        // Saved state is preferred over the original arguments; both carry WEB_VIEW_URL because
        // onSaveInstanceState writes the same key, and with neither the fragment throws
        // MissingBundleException.
        val arguments = savedInstanceState ?: arguments ?: throw MissingBundleException()
        webViewUrl = arguments.getString(WEB_VIEW_URL)
        val clientId = envProperties.getProperty(EnvProperties.GOOGLE_LOGIN_CLIENT_ID)
        activity?.let {
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestIdToken(clientId)
                    .build()
            // Build a GoogleSignInClient with the options specified by gso.
            mGoogleSignInClient = GoogleSignIn.getClient(it, gso)
        }
        // Hard cast: the hosting activity must implement FacebookCallbackManagerProvider, or a
        // ClassCastException is thrown here.
        facebookCallbackManagerProvider = activity as FacebookCallbackManagerProvider
        // Facebook login results reach this callback through the forwarding at the end of
        // onActivityResult, and each result is reported to the page through a named JavaScript
        // function.
        LoginManager.getInstance().registerCallback(facebookCallbackManagerProvider!!.facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {
                webView?.apply {
                    evaluateJs(this, "FacebookFailureCallback();", null)
                }
            }

            override fun onError(error: FacebookException?) {
                webView?.apply {
                    evaluateJs(this, "FacebookFailureCallback();", null)
                }
            }

            override fun onSuccess(loginResult: LoginResult) {
                // On success the token is passed to the page only if isTrustedPage holds at that
                // moment; otherwise neither callback is called. A null access token is reported as
                // a failure.
                webView?.takeIf { isTrustedPage() }?.apply {
                    loginResult.accessToken?.let {
                        evaluateJs(this, "FacebookSuccessCallback('" + it.token + "');", null)
                    } ?: run {
                        evaluateJs(this, "FacebookFailureCallback();", null)
                    }
                }
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_web_view, container, false)
        webView = view.findViewById(R.id.web_view)
        loaderProgressBar = view.findViewById(R.id.loader)
        webViewFrame = view.findViewById(R.id.webview_frame)
        webView?.apply {
            configureWebView(this)
            webViewClient = webViewClientLazy
            webChromeClient = this@WebViewFragment.webChromeClient
            settings.apply {
                // Together these let window.open in page script reach
                // WebViewChromeClient.onCreateWindow instead of replacing the current page.
                setSupportMultipleWindows(true)
                javaScriptCanOpenWindowsAutomatically = true
            }
            // Seeds currentHost with the start URL's host and sets COOKIE_STRING on it before
            // loading, so the first request already carries the cookie; later host changes are
            // handled in handleUrlLoading.
            currentHost = Uri.parse(webViewUrl).host
            currentHost?.let {
                CookieManager.getInstance().setCookie(it, COOKIE_STRING)
            }

            webView?.loadUrl(webViewUrl)
        }
        return view
    }

    override fun onDestroyView() {
        // Clearing the reference makes late callbacks (login results, OTP fill) find a null web
        // view and do nothing.
        webView = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the URL the fragment was opened with, not currentUrl, so a recreated fragment
        // reloads the starting page.
        outState.putSerializable(WEB_VIEW_URL, webViewUrl)
        super.onSaveInstanceState(outState)
    }

    private fun createOpenFilePendingIntent(path: String): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW)
        var fileUri = Uri.fromFile(File(path))
        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            val contextPair = bothNonNull(fileUri.path, context)
            if (contextPair != null) {
                fileUri = FileProvider.getUriForFile(contextPair.second, "com.mivavio.users.provider", File(contextPair.first))
            }
        }
        val type = activity?.contentResolver?.getType(fileUri)
        intent.setDataAndType(fileUri, type)
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val newIntent = Intent.createChooser(intent, getString(R.string.share_with_title))
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request is handled; on denial or cancellation the file stays written
        // but no notification is shown.
        when (requestCode) {
            WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingDownloadPath?.let { if (VERSION.SDK_INT >= Build.VERSION_CODES.N) notifyDownload(it) }
                }
                pendingDownloadPath = null
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun notifyDownload(filePath: String) {
        try {
            val notification = Notification.createDownloadFileNotification(getString(R.string.file_downloaded_successfully), filePath.substringAfterLast("/"))
            val action = createOpenFilePendingIntent(filePath)
            notificationService.showNotification(notification, action)
            // Falls back to an empty toast text when the fragment is no longer attached to a
            // context.
            toast(context?.getString(R.string.file_downloaded_successfully) ?: "")
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Set as the shared listener of JavascriptBridge in configureWebView. WebView calls JavaScript
     * interface methods on a background thread, so most handlers post their work with
     * runOnUiThread. Every handler returns at once when isTrustedPage is false.
     */
    private val jsBridgeListener = object : IJsBridge {
        override fun onBackButtonClicked() {
            if (!isTrustedPage()) return
            activity?.runOnUiThread {
                onBackPressed()
            }
        }

        override fun onFacebookLoginButtonClicked() {
            if (!isTrustedPage()) return
            activity?.runOnUiThread {
                // An active session is logged out first so that every button press starts a new
                // login; the result comes back through the callback registered in onCreate.
                if (AccessToken.isCurrentAccessTokenActive()) {
                    logOutFacebook()
                }
                LoginManager.getInstance()
                        .logIn(this@WebViewFragment, facebookPermissions)
            }
        }

        override fun onShareButtonClicked(url: String) {
            if (!isTrustedPage()) return
            activity?.apply {
                runOnUiThread {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    // The message text is built from the share_message string resource with the
                    // page-supplied URL inserted.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, context?.
                            getString(R.string.share_message, url));
                    sendIntent.type = "text/plain"
                    val intent = Intent.createChooser(sendIntent,  context?.
                            getString(R.string.share_with_title))
                    startActivity(intent)
                }
            }
        }

        override fun onGoogleLoginButtonClicked() {
            if (!isTrustedPage()) return
            activity?.runOnUiThread {
                val signInIntent = mGoogleSignInClient.signInIntent
                // The result comes back to onActivityResult under RC_SIGN_IN.
                startActivityForResult(signInIntent, RC_SIGN_IN)
            }
        }

        override fun onFileDownloadRequest(base64Data: String, fileName: String) {
            if (!isTrustedPage()) return
            val handler = Handler()
            handler.post {
                // Decodes the base64 payload into a file through FileUtils, which returns its
                // path, or null when no activity is attached.
                val file = activity?.applicationContext?.let { FileUtils.getFileFromEncodedString(it, base64Data, fileName) }
                // Below Android N the file is still written but no notification or permission
                // request follows.
                if (file != null && VERSION.SDK_INT >= VERSION_CODES.N) {
                    if (context != null && RuntimePermissionUtil.checkWriteExternalStoragePermission(context!!)) {
                        notifyDownload(file)
                    } else {
                        // The path is parked until onRequestPermissionsResult, which sends the
                        // notification if the permission is granted.
                        pendingDownloadPath = file
                        RuntimePermissionUtil.requestRuntimePermission(this@WebViewFragment, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE)
                    }
                }
            }
        }

        override fun onLogout() {
            if (!isTrustedPage()) return
            activity?.apply {
                runOnUiThread {
                    // The sign-out result is ignored through the empty onSignOutComplete listener;
                    // the Facebook logout runs straight after it without waiting for it.
                    mGoogleSignInClient.signOut().addOnCompleteListener(this, onSignOutComplete)
                    logOutFacebook()
                }
            }
        }

        override fun startSmsRetrieverApi() {
            if (!isTrustedPage()) return
            activity?.runOnUiThread {
                val activity = activity ?: return@runOnUiThread
                analyticsService.smsRetrieverAPIStarted();
                try {
                    // On success a listener is put on the SMS broadcast receiver that fills the
                    // code into the page; failures reported by the task and exceptions thrown
                    // while starting both go to crash reporting.
                    val task = SmsRetriever.getClient(activity).startSmsRetriever()
                    task?.addOnSuccessListener {
                        registerSmsListener(this@WebViewFragment, it)
                    }
                    task?.addOnFailureListener {
                        onSmsRetrieverFailure(this@WebViewFragment, it)
                    };
                } catch (e: Exception) {
                    crashReportingManager.handledException(SmsRetrieverStartFailure(e.message
                            ?: ""))
                }
            };
        }
    }


    /**
     * No-op listener that satisfies the sign-out task's listener API.
     */
    private val onSignOutComplete = OnCompleteListener<Void?> { }

    private fun logOutFacebook() {
        LoginManager.getInstance().logOut()
    }


    /**
     * One pass handles three result sources in order: Google sign-in under RC_SIGN_IN, the web
     * file chooser under FILE_CHOOSER_CODE, and then Facebook's callback manager, which receives
     * every result so its login result reaches the callback from onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RC_SIGN_IN) {
            val accountTask = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = accountTask.getResult(ApiException::class.java)
                // A missing token is inserted as text, so the page receives the string "null" in
                // quotes.
                val idToken = account?.idToken
                if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
                    // The success callback runs only for a page that passes isTrustedPage; the
                    // failure branch below calls the page regardless.
                    webView?.takeIf { isTrustedPage() }?.evaluateJavascript("GoogleSuccessCallback('$idToken');", null)
                } else {
                    webView?.takeIf { isTrustedPage() }?.loadUrl("javascript:GoogleSuccessCallback('$idToken');")
                }
            } catch (e: ApiException) {
                if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
                    webView?.evaluateJavascript("javascript:GoogleFailureCallback();", null)
                } else {
                    webView?.loadUrl("javascript:GoogleFailureCallback();")
                }
            }
        }
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            if (requestCode == FILE_CHOOSER_CODE) {
                if (null == uploadMessage) {
                    // Returning here also skips the Facebook forwarding and the super call below.
                    return
                }
                // parseResult turns the result code and data into an array of URIs, or null when
                // the chooser was cancelled, which tells the page that no file was picked.
                uploadMessage?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                uploadMessage = null
            }
        }
        facebookCallbackManagerProvider?.apply { facebookCallbackManager?.onActivityResult(requestCode, resultCode, data) }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns false before any page has started or when the host lacks the expected name fragment;
     * a URL without a path counts as home, and otherwise the relative path from WebViewUtils must
     * be empty.
     */
    override fun isCurrentPageHomeScreen(): Boolean {
        val host = Uri.parse(currentUrl ?: return false).host
        if (host != null && !host.contains("mivavio")) {
            return false
        }
        val path = Uri.parse(currentUrl).path ?: return true
        return WebViewUtils.getRelativePathFromPath(path) == StringUtils.emptyString()
    }

    /**
     * The bridge serves, and sign-in tokens reach, only pages on the web app's own domains (env
     * supported_domains): the page in the web view and, while one is open, the pop-up's page.
     */
    private fun isTrustedPage(): Boolean {
        // A null URL or a URL without a host gives false; otherwise the host must be accepted by
        // envProperties.isSupportedHost.
        fun isTrusted(url: String?) = url?.let { Uri.parse(it).host }?.let { envProperties.isSupportedHost(it) } == true
        return isTrusted(currentUrl ?: webViewUrl) && (popupWebView == null || isTrusted(popupUrl))
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun configureWebView(webView: WebView) {
        val webSettings = webView.settings
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        } else {
            CookieManager.getInstance().setAcceptCookie(true)
        }
        // The marker is appended only when the agent does not already contain it, so applying it
        // again to the same settings does not repeat it.
        webSettings.userAgentString =
                if (webSettings.userAgentString.contains(USER_AGENT_STRING, false))
                    webSettings.userAgentString else webSettings.userAgentString + USER_AGENT_STRING
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        // On API 17 and below no JSBridge object is added, so page calls to it have no native
        // target.
        if (VERSION.SDK_INT > VERSION_CODES.JELLY_BEAN_MR1) {
            webView.addJavascriptInterface(JavascriptBridge(), "JSBridge")
            // The listener is stored on JavascriptBridge itself rather than on the new instance,
            // so the most recently configured fragment receives calls from every bridge.
            JavascriptBridge.jsBridge = jsBridgeListener
        }
    }

    /**
     * Uses evaluateJavascript from KitKat on; older versions run the script as a javascript: URL,
     * where the result callback is never called.
     */
    fun evaluateJs(view: WebView?, js: String, callback: ValueCallback<String>?) {
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            view?.evaluateJavascript(js, callback)
        } else {
            view?.loadUrl("javascript:$js")
        }
    }

    /**
     * Client for the main web view only; the pop-up gets its own minimal client in onCreateWindow.
     */
    inner class WebViewClientImpl : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            url?.let { onPageStart(it) }
            super.onPageStarted(view, url, favicon)
        }

        @RequiresApi(VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val currentUri = request?.url?.toString() ?: return false
            return handleUrlLoading(currentUri)
        }

        @SuppressWarnings("deprecation")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUrlLoading(url ?: return false)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            this@WebViewFragment.onPageFinished()
            super.onPageFinished(view, url)
        }
    }

    private fun showLoader() {
        // Runs 600 ms after page start and only shows the loader if nothing has hidden it since; a
        // page that finishes after 400 ms never shows it.
        if (loaderVisible) {
            loaderProgressBar?.visibility = View.VISIBLE
        }
    }

    private fun hideLoader() {
        loaderVisible = false
        loaderProgressBar?.visibility = View.GONE
    }

    // Shows the loader only if the page is still loading after a short delay, and syncs the
    // page's cookies unless going back has led a logged-in user onto a login page.
    private fun onPageStart(url: String) {
        if (isAdded) {
            loaderVisible = true
            Handler().postDelayed({ showLoader() }, 600L)
        }
        currentUrl = url
        if (URLUtil.isNetworkUrl(url)) {
            // Going back onto a login path while the user is logged in steps back once more
            // instead of showing that page.
            if (backPressed && cookieSyncService.checkIfUserLoggedIn()
                    && Uri.parse(url).path?.contains("login", true) == true) {
                webView?.goBack()
            } else {
                val host = Uri.parse(url).host
                if (host != null) {
                    // Cookies are synced for each network page that has a host; backPressed is
                    // cleared only on this branch.
                    cookies = CookieManager.getInstance().getCookie(host)
                    cookies?.let { cookieSyncService.syncCookie(it, host) }
                    backPressed = false
                }
            }
        }
    }

    private fun onPageFinished() {
        // The isAdded check keeps the loader untouched after the fragment is detached.
        if (isAdded) {
            hideLoader()
        }
    }

    private fun handleUrlLoading(currentUri: String): Boolean {
        if (currentUri.startsWith("intent://")) {
            return try {
                val currentContext = view?.context
                val parsedIntent = Intent.parseUri(currentUri, Intent.URI_INTENT_SCHEME)
                if (parsedIntent != null) {
                    // Clearing the component and selector and requiring BROWSABLE makes the intent
                    // resolve only by normal matching to activities that accept browser links, not
                    // to a component named in the URL.
                    parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    parsedIntent.component = null
                    parsedIntent.selector = null
                    val packagePresent = currentContext?.packageManager?.resolveActivity(parsedIntent, PackageManager.MATCH_DEFAULT_ONLY) != null
                    if (packagePresent) {
                        currentContext?.startActivity(parsedIntent)
                    }
                    else {
                        // When no app can handle the intent, an http or https browser_fallback_url
                        // extra is opened instead, if present.
                        val fallbackUrl = parsedIntent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl)) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                            startActivitySafely(intent)
                        }
                    }
                }
                parsedIntent != null
            } catch (e: URISyntaxException) {
                crashReportingManager.handledException(
                        IntentURLHandlingException(e.message
                                ?: ""))
                false
            }

        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(currentUri))
        // Schemes such as mailto: or tel: go to the system; true is returned even when no app
        // handles them, in which case startActivitySafely shows a toast.
        if (!URLUtil.isNetworkUrl(currentUri)) {
            startActivitySafely(intent)
            return true
        }
        val uri = Uri.parse(currentUri)
        val host = uri.host
        val path = uri.path
        if (path != null && path.equals("/privacy", true) || ((host == "m.facebook.com" || host == "www.facebook.com")) && (path != null && path.contains("mivavio", true) || (path != null && path.contains("ZAM", true))) || (host != null && host == "www.instagram.com") || (path != null && path.endsWith("pdf", true))) {
            startActivitySafely(intent)
            return true
        }
        // Runs only when currentHost is already set; moving from one host to another sets
        // COOKIE_STRING on the new host and records it.
        currentHost?.let {
            if (host != it) {
                currentHost = host
                currentHost?.let { CookieManager.getInstance().setCookie(it, COOKIE_STRING) }
            }
        }
        // For "/fr-ca/offers" the slashes are removed to give "fr-caoffers", which splits on "-"
        // into ["fr", "caoffers"], so "fr" is looked up as the language. split always returns at
        // least one element, so the emptiness check only guards a null path.
        val fragments: List<String>? = uri.path?.replace("/", "")?.split("-")

        if (fragments != null && fragments.isNotEmpty()) {
            val languageCode = fragments[0]
            val locale = Locale.getLocale(languageCode)
            locale?.let {
                context?.let { localeSelectionService.updateLocale(it, locale) }
            }
        }
        val queryString = uri.query
        var displayDialogOnPageFinishLoad = uri.path?.startsWith("/selectRegion") == true
        if (queryString != null) {
            // Only a query with exactly one "=" is read: "LANDING=true" shows the dialog (key
            // compared ignoring case), while "a=1&LANDING=true" splits into three parts and is
            // ignored.
            val nameValuePair = queryString.split("=")
            if (nameValuePair.size == 2) {
                val key = nameValuePair[0]
                val isDisplayDialog = java.lang.Boolean.parseBoolean(nameValuePair[1])
                if (key.equals("LANDING", true) && isDisplayDialog) {
                    displayDialogOnPageFinishLoad = true
                }
            }
        }

        if (displayDialogOnPageFinishLoad) {
            // Hard cast: the activity must implement DialogFragmentStrategy; the navigation is
            // cancelled and the region dialog shown instead.
            val strategy = activity as DialogFragmentStrategy
            strategy.showDialogFragment(
                    RegionWithLocaleSelectionDialog.newInstance(), this, true, false)
            return true
        }
        // Any URL containing "docs/" opens in a document dialog; true is returned even if the
        // activity lacks DialogFragmentStrategy and no dialog appears.
        if (currentUri.contains("docs/", true)) {
            (activity as? DialogFragmentStrategy)?.showDialogFragment(WebViewDocDialogFragment.getInstance(currentUri), null, true, false)
            return true
        }
        return false
    }

    inner class WebViewChromeClient : WebChromeClient() {
        /**
         * Creates a full-size pop-up web view with the same configuration and bridge, puts it in
         * the frame and hides the main web view. Setting it on the transport before sendToTarget
         * is what makes the new window's content load into it. Its client only records each page
         * URL, so links inside it load in place.
         */
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            popupUrl = null
            popupWebView = WebView(context)
            popupWebView?.apply {
                layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT)
                configureWebView(this)
                webViewFrame?.addView(this)
                val transport = resultMsg?.obj as? WebView.WebViewTransport
                webView?.visibility = View.GONE
                transport?.webView = this
                resultMsg?.sendToTarget()
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        popupUrl = url
                    }
                }
                webChromeClient = object : WebChromeClient() {}
            }
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Hides the loader early once past 60 percent and clears loaderVisible, which also
            // cancels a pending delayed show.
            if (newProgress > 60) {
                hideLoader()
            }
        }

        override fun onShowFileChooser(mWebView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
            // Stores the callback for onActivityResult; returning true tells the web view that
            // this fragment will deliver the result.
            uploadMessage = filePathCallback
            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            var supportedMime = FileUtils.supportedFileMime
            if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
                contentSelectionIntent.type = if (supportedMime.size == 1) supportedMime[0] else "*/*"
                if (supportedMime.isNotEmpty()) {
                    contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, supportedMime)
                }
            } else {
                // Older versions join the types with "|" and drop the trailing one: ["image/png",
                // "application/pdf"] gives "image/png|application/pdf".
                var mime = ""
                for (i in supportedMime.indices) {
                    mime += supportedMime[i] + "|"
                }
                mime = mime.substring(0, mime.length - 1)
                contentSelectionIntent.type = mime
            }

            startActivityForResult(Intent.createChooser(contentSelectionIntent, "File Chooser"), FILE_CHOOSER_CODE)
            return true
        }
    }

    private val webViewClientLazy by lazy { WebViewClientImpl() }
    private val webChromeClient = WebViewChromeClient()


    override fun onBackPressed(): Boolean {
        // Set before anything else so the next onPageStart can tell the load came from back
        // navigation.
        backPressed = true
        val currentWebView = webView ?: return false
        // Order: go back inside the pop-up, close a pop-up with no history, let the host handle
        // back on the home page by returning false, go to the native home screen when there is no
        // history, otherwise go back one page.
        return when {
            popupWebView?.canGoBack() == true -> {
                popupWebView?.goBack()
                true
            }
            popupWebView?.visibility == View.VISIBLE -> {
                closePopupWebView()
                true
            }
            isCurrentPageHomeScreen() -> {
                false
            }
            !currentWebView.canGoBack() -> {
                (activity as? NavigationHandler)?.navigateToHomeScreen()
                true
            }
            else -> {
                currentWebView.goBack()
                true
            }
        }

    }

    /**
     * Removes the pop-up and shows the main web view again; nulling popupWebView makes
     * isTrustedPage ignore popupUrl from now on.
     */
    private fun closePopupWebView() {
        webViewFrame?.removeView(popupWebView)
        webView?.visibility = View.VISIBLE
        popupWebView = null
    }

    /**
     * Starts the intent; when no app can handle it, the failure is reported to crash reporting and
     * a long failure toast is shown instead.
     */
    private fun startActivitySafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            crashReportingManager.handledException(NoActivityFoundException("No activity found for $intent"))
            toast(getString(R.string.no_activity_found), Snackbar.LENGTH_LONG, ToastType.FAILURE)
        }
    }

    companion object {
        /**
         * Same key for the creation arguments and the saved state, which onCreate reads
         * interchangeably.
         */
        private const val WEB_VIEW_URL = "WEB_VIEW_URL"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param url Url to load in the web view.
         * @return A new instance of WebViewFragment.
         */
        fun newInstance(url: String): WebViewFragment {
            val args = Bundle()
            args.putSerializable(WEB_VIEW_URL, url)
            val webViewFragment = WebViewFragment()
            webViewFragment.arguments = args
            return webViewFragment
        }

        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE = 1
        private const val FILE_CHOOSER_CODE = 1
        /**
         * Marker appended to the web view's user agent in configureWebView.
         */
        private const val USER_AGENT_STRING = "[B2B_ANDROID][ZCordova]"
        /**
         * Cookie set on the start host and on each new host in handleUrlLoading; its path=/
         * applies it to every path on that host.
         */
        private const val COOKIE_STRING = "app_identifier_version=2.3.9; path=/"
        private const val RC_SIGN_IN = 100


        /**
         * Replaces whatever listener the broadcast receiver held before; on success the code is
         * filled into the page through autoFillOTP. JSONObject.quote turns the message into a
         * valid script string literal, so a message like a"b arrives as "a\"b".
         */
        private fun registerSmsListener(fragment: WebViewFragment, result: Void?) {
            MySMSBroadcastReceiver.smsListener = object : SMSListener {
                override fun onError(message: String) {
                    fragment.analyticsService.autoOTPFillFailure(message)
                    fragment.crashReportingManager.handledException(AutoReadOTPException(message))
                }

                @RequiresApi(VERSION_CODES.KITKAT)
                override fun onSuccess(message: String) {
                    fragment.analyticsService.autoOTPFillSuccess()
                    fragment.webView?.evaluateJavascript("javascript: autoFillOTP(${JSONObject.quote(message)})", null)
                }
            }
        }

        /**
         * Records the failure both in analytics and in crash reporting, using an empty string when
         * the exception has no message.
         */
        private fun onSmsRetrieverFailure(fragment: WebViewFragment, exception: Exception) {
            val message = exception.message ?: ""
            fragment.analyticsService.smsRetrieverAPIAddFailure(message)
            fragment.crashReportingManager.handledException(SmsRetrieverAddFailure(message))
        }
    }

}
