/*
 * Unchecked runtime exception whose message may be null.
 */
package com.mivavio.users.network.cookie

class AnonymousOrSessionNullException(message: String?) : RuntimeException(message)
