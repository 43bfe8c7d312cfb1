/*
 * Default session timeout in minutes, read back whenever no stored timeout exists.
 */
package com.mivavio.users.session_tracking.data.api.models

const val DEFAULT_SESSION_TIMEOUT_IN_MIN = 30
