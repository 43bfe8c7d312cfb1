/*
 * Single shared exception reported when Firebase supplies an empty token.
 */
package com.mivavio.users.fcm.service

object EmptyFcmTokenException : RuntimeException("Received empty FcmToken from Firebase.")
