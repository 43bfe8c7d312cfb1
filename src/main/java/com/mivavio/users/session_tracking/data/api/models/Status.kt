/*
 * Two-value result status with a case-insensitive lookup by constant name.
 */
package com.mivavio.users.session_tracking.data.api.models

import java.util.NoSuchElementException

enum class Status {
    SUCCESS, FAILURE;

    companion object {
        /**
         * Compares each constant's name ignoring case, so "failure" gives FAILURE, while "ok" or
         * an empty string reaches the throw below.
         */
        fun fromString(status: String): Status {
            values().forEach {
                if (it.toString().equals(status, true))
                    return it
            }
            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
