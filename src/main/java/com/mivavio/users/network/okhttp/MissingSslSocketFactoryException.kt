package com.mivavio.users.network.okhttp

/**
 * Thrown when no socket factory wrapper exists for the chosen TLS version.
 */
class MissingSslSocketFactoryException() : Throwable()
