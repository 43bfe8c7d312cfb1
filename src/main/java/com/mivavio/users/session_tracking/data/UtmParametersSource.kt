/*
 * Names the two places UTM parameters can come from.
 */
package com.mivavio.users.session_tracking.data

enum class UtmParametersSource {
    DEEP_LINK,
    INSTALL_REFERRER;

    companion object {
        /**
         * Matches names while ignoring case, so "deep_link" gives DEEP_LINK; any other text gives
         * null.
         */
        fun fromString(source: String): UtmParametersSource? {
            return values().find { it.name.equals(source, ignoreCase = true) }
        }
    }
}
