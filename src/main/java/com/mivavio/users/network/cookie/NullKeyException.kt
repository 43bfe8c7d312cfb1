/*
 * Unchecked runtime exception for a null key; its message may be null.
 */
package com.mivavio.users.network.cookie

class NullKeyException(msg: String?) : RuntimeException(msg)
