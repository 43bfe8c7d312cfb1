/*
 * Request body pairing a Firebase instance ID with its FCM token, marked @Keep for serialization.
 */
package com.mivavio.users.fcm.api

import androidx.annotation.Keep

@Keep
data class FcmTokenRegistrationRequest(
    val firebaseInstanceId: String,
    val fcmToken: String,
)
