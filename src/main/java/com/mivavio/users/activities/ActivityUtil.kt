/*
 * Finds what referred this activity: on API 22 and above the platform referrer, otherwise an
 * EXTRA_REFERRER Uri from the launching intent, then a parsed EXTRA_REFERRER_NAME string, else
 * null.
 */
package com.mivavio.users.activities

import android.app.Activity
import android.content.Intent
import android.net.ParseException
import android.net.Uri
import android.os.Build

fun Activity.getReferralURI(): Uri? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.referrer
        }else {
            val intent = this.intent
            val extra = intent.extras
            val referrerObj: Any? = extra?.get(Intent.EXTRA_REFERRER)
            when {
                referrerObj  is Uri -> referrerObj
                else -> {
                    val referrerName: String? = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME)
                    if (referrerName != null) {
                        try {
                            // This return leaves the function directly; if parsing throws
                            // ParseException, control falls through to null.
                            return  Uri.parse(referrerName)
                        } catch (ignored: ParseException) {
                        }
                    }
                    null
                }
            }
        }
    }
