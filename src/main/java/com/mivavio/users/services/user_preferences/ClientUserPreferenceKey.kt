/*
 * Enumerates the app's preference keys, each pairing a version with a base name, and implements
 * UserPreferenceKey so that UserPreferences can turn a constant into its stored name through
 * key(). The companion maps a string back to a constant by comparing it with each constant's
 * toString(), which gives the unprefixed base name.
 */
package com.mivavio.users.services.user_preferences

/**
 * All app generated and maintained user-preference keys.
 */
enum class ClientUserPreferenceKey(
        val version: Int,
        val keyName: String
) : UserPreferenceKey {

    CURRENT_REGION(1, "CURRENT_REGION"),
    LOCALE_SELECTION(1, "LOCALE_SELECTION"),

    ANONYMOUS_USER_ID(1, "ANONYMOUS_USER_ID"),
    ANONYMOUS_USER_KEY(1, "ANONYMOUS_USER_KEY"), //Anonymous UserKey to identify the anonymous user

    /**
     * Being version 2, these two are stored as "v2_USER_ID" and "v2_USER_KEY", so a value saved
     * under the bare name "USER_ID" is not read through them.
     */
    USER_ID(2, "USER_ID"),
    USER_KEY(2, "USER_KEY"), //UserKey to identify the Authenticated user

    SESSION_ID(1, "SESSION_ID"),
    LAST_ACTIVE_SESSION_TIME(1, "LAST_ACTIVE_SESSION_TIME"),
    SESSION_START_TIME(1, "SESSION_START_TIME"),
    SESSION_TIMEOUT_IN_MIN(1, "SESSION_TIMEOUT_IN_MIN"),
    UTM_SOURCE(1, "UTM_SOURCE"),
    UTM_CAMPAIGN(1, "UTM_CAMPAIGN"),
    UTM_MEDIUM(1, "UTM_MEDIUM"),
    UTM_CONTENT(1, "UTM_CONTENT"),
    UTM_TERM(1, "UTM_TERM"),
    REFERER_URL(1, "REFERER_URL"),
    REFERER_HOST(1, "REFERER_HOST"),
    CAMPAIGN_PARAMETERS_SOURCE(1, "CAMPAIGN_PARAMETERS_SOURCE"),
    REGION_AND_LOCALE_SYNCED(1, "REGION_AND_LOCALE_SYNCED"),

    APP_LAST_UPDATED_TIME(1, "APP_LAST_UPDATED_TIME"),

    IS_UNIQUE_ID_SET(1, "IS_UNIQUE_ID_SET"),
    IS_WEB_ANONYMOUS_ID_SYNCED(1, "IS_WEB_ANONYMOUS_ID_SYNCED"),
    FETCH_FCM_TOKEN(1, "FETCH_FCM_TOKEN"),
    FCM_TOKEN(1, "FCM_TOKEN"),
    APP_INSTALL_REFERRER_KEY(1, "APP_INSTALL_REFERRER_KEY"),
    APP_MIGRATION_DONE(1, "APP_MIGRATION_DONE"),
    IS_APP_MIGRATION_DIALOG_SHOWN(1, "IS_APP_MIGRATION_DIALOG_SHOWN"),
    LOG_CLIENT_EVENT_DONE(1, "LOG_CLIENT_EVENT_DONE")
    ;

    // Version 1 keys are stored as is, later versions get a "v<version>_" prefix
    override fun key() = if (this.version == 1) keyName else "v${this.version}_${keyName}"

    override fun toString(): String = keyName

    companion object {
        /**
         * Scans the constants in declaration order and ignores case, so "user_id" returns USER_ID,
         * while the stored form "v2_USER_ID" returns null because only base names are compared.
         */
        fun fromString(key: String): ClientUserPreferenceKey? {
            for (userPreferenceKey in ClientUserPreferenceKey.values()) {
                if (key.equals(userPreferenceKey.toString(), true)) {
                    return userPreferenceKey
                }
            }
            return null
        }
    }
}
