/*
 * Sealed base of every session-creation result. Two results are equal when their asString labels
 * match.
 */
package com.mivavio.users.session_tracking.data

sealed class CreateSessionActionResponse(val asString: String) {

    override fun equals(other: Any?): Boolean {
        return (other != null) && (other is CreateSessionActionResponse) && (other.asString == asString)
    }

    override fun hashCode(): Int {
        var result = asString.hashCode()
        // The hash is the label's hash times 37, so equal labels always give equal hashes.
        result = 37 * result
        return result
    }

}
