/*
 * Closed set of outcomes that decides how a session starts.
 */
package com.mivavio.users.session_tracking.domain

sealed class SessionAnonymousUserStatus
