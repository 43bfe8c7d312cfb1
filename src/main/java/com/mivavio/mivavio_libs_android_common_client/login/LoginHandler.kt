/*
 * Navigation entry that opens login from an activity, with a request code.
 */
package com.mivavio.mivavio_libs_android_common_client.login

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

interface LoginHandler {
    fun navigateToLogin(baseActivity: FragmentActivity, bundle: Bundle, loginEntry: String, requestCode: Int)
}
