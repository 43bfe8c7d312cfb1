/*
 * Exposes methods that a WebView page can call through @JavascriptInterface and forwards each one
 * to the IJsBridge held in the shared companion field. Calls made while jsBridge is null are
 * dropped without notice, so a handler must be assigned before the page triggers them.
 */
package com.mivavio.users.javascript_communication

import android.webkit.JavascriptInterface
import com.google.gson.reflect.TypeToken
import com.mivavio.users.fragments.FileDownloadResponse
import com.mivavio.users.services.GsonProvider

class JavascriptBridge {
    @JavascriptInterface
    fun onBackButtonClicked() {
        jsBridge?.onBackButtonClicked()
    }

    @JavascriptInterface
    fun onFacebookLoginButtonClicked() {
        jsBridge?.onFacebookLoginButtonClicked()
    }

    @JavascriptInterface
    fun onGoogleLoginButtonClicked() {
        jsBridge?.onGoogleLoginButtonClicked()
    }

    @JavascriptInterface
    fun onLogout() {
        jsBridge?.onLogout()
    }

    @JavascriptInterface
    fun onShareButtonClicked(url: String) {
        jsBridge?.onShareButtonClicked(url)
    }


    /**
     * Parses the page's JSON into a FileDownloadResponse with the shared Gson instance, then
     * passes its fileData and fileName on.
     */
    @JavascriptInterface
    fun saveDocumentFile(jsonObject: String) {
        val gson = GsonProvider.getInstance().gson
        val fileDownloadResponse = gson.fromJson<FileDownloadResponse>(jsonObject, object : TypeToken<FileDownloadResponse>() {}.type)
        jsBridge?.onFileDownloadRequest(fileDownloadResponse.fileData, fileDownloadResponse.fileName)
    }

    @JavascriptInterface
    fun startSmsRetrieverAPI() {
        jsBridge?.startSmsRetrieverApi()
    }

    companion object {
        var jsBridge: IJsBridge? = null
    }

}
