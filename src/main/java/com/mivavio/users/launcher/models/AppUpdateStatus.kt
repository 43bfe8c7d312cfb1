/*
 * Update and migration outcomes the launcher can act on, looked up from a status string.
 */
package com.mivavio.users.launcher.models

enum class AppUpdateStatus {
    APP_UPDATE_REQUIRED,
    APP_UPDATE_OPTIONAL,
    APP_UPDATE_NOT_REQUIRED,
    APP_UPDATE_REQUIRED_WITH_REALM_CLEAR,
    REALM_CLEAR_REQUIRED,
    APP_MIGRATION_REQUIRED;

    companion object {
        /**
         * Compares names ignoring case, so "app_update_optional" gives APP_UPDATE_OPTIONAL, while
         * a string matching no name, such as "optional", gives null.
         */
        fun fromString(appUpdateStatus: String): AppUpdateStatus? =
            values().firstOrNull { it.name.equals(appUpdateStatus, true) }
    }
}
