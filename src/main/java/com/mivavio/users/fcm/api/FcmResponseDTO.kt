/*
 * Empty response type with no fields, marked @Keep so shrinking leaves it in place.
 */
package com.mivavio.users.fcm.api

import androidx.annotation.Keep

@Keep
class FcmResponseDTO
