/*
 * Carries the message of an unexpected token sync failure to crash reporting.
 */
package com.mivavio.users.fcm.usecase

class UnknownFcmTokenSyncException(message: String) : Exception(message)
