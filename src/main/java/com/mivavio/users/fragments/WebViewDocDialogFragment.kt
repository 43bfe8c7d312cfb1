/*
 * Shows a document full-screen in a WebView by embedding its percent-encoded URL as a query
 * parameter of a viewer page. getInstance puts the document URL into the arguments, and onCreate
 * turns it into the viewer URL. onCreateView then sets up cookies, the user agent, JavaScript and
 * the client before loading that URL. The client shows the progress loader when a page starts and
 * hides it when the page finishes.
 */
package com.mivavio.users.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivavio.users.R
import com.mivavio.users.fragments.dialog_fragment_switcher.FullScreenDialogFragment
import com.mivavio.users.utils.MissingBundleException
import fr.castorflex.android.circularprogressbar.CircularProgressBar

class WebViewDocDialogFragment : FullScreenDialogFragment() {

  private var loader: CircularProgressBar? = null
  private var url: String? = null
  private var webView: WebView? = null

  /**
   * The client is created lazily once and then reused. The isAdded checks skip loader updates when
   * callbacks arrive after the fragment is detached.
   */
  private val webViewClient by lazy {
    object : WebViewClient() {
      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (isAdded) {
          hideLoader()
        }
      }

      override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (isAdded) {
          showLoader()
        }
      }
    }
  }

  private fun hideLoader() {
    loader?.visibility = View.GONE
  }

  private fun showLoader() {
    loader?.visibility = View.VISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Saved state takes precedence over arguments; if neither is present, creation fails with
    // MissingBundleException.
    val bundle = savedInstanceState ?: arguments ?: throw MissingBundleException()
    // The document is shown through the Google Docs viewer
    url = StringBuilder("https://docs.google.com/gview?embedded=true&url=")
        .append(Uri.encode(bundle.getString("WEB_VIEW_URL")))
        .toString()
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_web_view, container, false)

    webView = view.findViewById(R.id.web_view)
    loader = view.findViewById(R.id.loader)

    webView?.let { webView ->
      val settings = webView.settings
      // From Lollipop on, third-party cookies are allowed for this WebView only; older versions
      // just turn on cookies globally.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
      } else {
        CookieManager.getInstance().setAcceptCookie(true)
      }
      // The marker is appended to this WebView's default user agent, and the combined string is
      // logged.
      settings.userAgentString += "[B2B_ANDROID][ZCordova]"

      Log.d("USERAGENT", settings.userAgentString)

      settings.javaScriptEnabled = true
      settings.setAppCacheEnabled(true)
      webView.webViewClient = webViewClient
      webView.loadUrl(url)
    }
    return view
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // The document URL is saved, not the viewer URL that onCreate builds from it.
    outState.putString("WEB_VIEW_URL", arguments?.getString("WEB_VIEW_URL"))
    super.onSaveInstanceState(outState)
  }

  companion object {
    fun getInstance(webUrl: String): WebViewDocDialogFragment {
      val bundle = Bundle()

      // The URL is stored with putSerializable, and onCreate reads it back with getString, which
      // returns the same String value.
      bundle.putSerializable("WEB_VIEW_URL", webUrl)
      val webViewDocDialogFragment = WebViewDocDialogFragment()
      webViewDocDialogFragment.arguments = bundle
      return webViewDocDialogFragment
    }
  }
}
