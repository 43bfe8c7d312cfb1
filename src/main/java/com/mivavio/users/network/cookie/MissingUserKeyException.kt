/*
 * Unchecked exception, thrown when a user id has no user key.
 */
package com.mivavio.users.network.cookie

class MissingUserKeyException(message: String) : RuntimeException(message)
