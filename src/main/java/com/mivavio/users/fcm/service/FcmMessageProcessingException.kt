/*
 * Wraps the message of any failure while handling an incoming push.
 */
package com.mivavio.users.fcm.service

class FcmMessageProcessingException(message: String?) : RuntimeException(message)
