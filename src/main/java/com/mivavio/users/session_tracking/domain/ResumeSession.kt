/*
 * Status meaning the stored session stays valid and is reused.
 */
package com.mivavio.users.session_tracking.domain

object ResumeSession : SessionAnonymousUserStatus()
