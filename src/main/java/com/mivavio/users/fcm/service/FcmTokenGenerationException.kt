/*
 * Token-generation failure whose message falls back to fixed text when null.
 */
package com.mivavio.users.fcm.service

class FcmTokenGenerationException(message: String?) : RuntimeException(message ?: "Failed to generate token from Firebase")
