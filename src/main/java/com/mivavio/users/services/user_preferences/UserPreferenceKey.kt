package com.mivavio.users.services.user_preferences

/**
 * All keys share one preferences file, so key() must be unique across implementations.
 */
interface UserPreferenceKey {
    /**
     * Name under which the preference is stored.
     */
    fun key() : String
}
