/*
 * Receives SMS Retriever broadcasts and passes the result to the SMSListener held in the
 * companion's shared slot. A successful status sends the full message text to onSuccess. Any other
 * status sends the status message to onError, with null replaced by an empty string.
 */
package com.mivavio.users.otp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * One slot shared by every receiver instance. Callers must assign it before the broadcast
         * arrives; while it is null, results are dropped.
         */
        var smsListener: SMSListener? = null
    }

    override fun onReceive(context: Context?, intent: Intent) {

        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            if (extras != null) {
                val status = extras[SmsRetriever.EXTRA_STATUS] as Status
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val messageBody = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                    smsListener?.onSuccess(messageBody)
                } else {
                    val statusMessage = status.statusMessage
                    smsListener?.onError(statusMessage ?: "")
                }
            }
        }
    }
}
