/*
 * Holds the ids that are serialized as JSON, then base64, into the migration redirect query.
 */
package com.mivavio.users.deep_link

import androidx.annotation.Keep

@Keep
data class MigrationQueryParams(
    val previousAnonymousUserId: String?,
    val previousSessionId: String?,
    val previousUserId: String?
)
