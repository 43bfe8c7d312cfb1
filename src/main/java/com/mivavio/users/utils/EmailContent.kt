/*
 * Recipient plus optional subject and body for IntentService.fireEmailIntent.
 */
package com.mivavio.users.utils

data class EmailContent(
    val toEmail: String,
    val subject: String?,
    val body: String?
)
