/*
 * Native handlers for the actions that JavascriptBridge receives from the web page.
 */
package com.mivavio.users.javascript_communication

interface IJsBridge {
    fun onBackButtonClicked()
    fun onFacebookLoginButtonClicked()
    fun onFileDownloadRequest(base64Data: String, fileName: String)
    fun onGoogleLoginButtonClicked()
    fun onLogout()
    fun onShareButtonClicked(url: String)
    fun startSmsRetrieverApi()
}
