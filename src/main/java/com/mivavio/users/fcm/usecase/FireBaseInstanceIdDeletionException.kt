/*
 * Carries the message of a failed instance ID deletion to crash reporting.
 */
package com.mivavio.users.fcm.usecase

class FireBaseInstanceIdDeletionException(message: String?) : Exception(message)
