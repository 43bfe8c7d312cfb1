/*
 * Wraps any failure from anonymous user and session setup for crash reporting.
 */
package com.mivavio.users.network.interceptors

class CreateSessionAnonymousUserException(throwable: Throwable):Exception(throwable)
