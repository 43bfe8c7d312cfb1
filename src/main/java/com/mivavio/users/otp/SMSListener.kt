/*
 * Callbacks through which the SMS receiver reports a retrieved message or an error.
 */
package com.mivavio.users.otp

interface SMSListener {
    fun onSuccess(message: String)
    fun onError(message: String)
}
