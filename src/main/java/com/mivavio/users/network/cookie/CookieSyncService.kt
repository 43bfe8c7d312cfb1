package com.mivavio.users.network.cookie

/**
 * Declares syncing a cookie string to a host and checking login state.
 */
interface CookieSyncService {

    fun syncCookie(cookie: String, host: String)

    fun checkIfUserLoggedIn(): Boolean
}
