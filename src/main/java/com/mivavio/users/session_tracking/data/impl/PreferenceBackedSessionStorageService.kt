/*
 * Stores session-tracking state in UserPreferences, with an in-memory Cache in front of it: the
 * referer, UTM parameters with their source, the anonymous user, the session id, the start time,
 * the timeout and the last active time. Setters write the preference first and then update or drop
 * the matching cache field. Getters read preferences only when their cache field is null and
 * otherwise return the cached value. A null field therefore means "not loaded yet", and replacing
 * the whole Cache forces every later read to go back to storage. A clear signal from
 * UserPreferences triggers that replacement, and the reset methods remove or blank keys.
 */
package com.mivavio.users.session_tracking.data.impl

import android.content.Context

import androidx.annotation.Keep

import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.session_tracking.data.SessionStorageService
import com.mivavio.users.session_tracking.data.UtmParametersWithSource
import com.mivavio.users.session_tracking.data.UtmParametersWithSourceLike
import com.mivavio.users.session_tracking.data.api.models.DEFAULT_SESSION_TIMEOUT_IN_MIN
import com.mivavio.users.session_tracking.data.api.models.Referer
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUser
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUserAndSession
import com.mivavio.mivavio_libs_android_common_client.models.SessionId

import javax.inject.Inject
import javax.inject.Singleton

@Keep
@Singleton
class PreferenceBackedSessionStorageService @Inject constructor(
    private val userPreferences: UserPreferences,
    val context: Context
) : SessionStorageService {

    /**
     * Kotlin runs initializers in declaration order, so cache below is assigned after this
     * subscription is made. A clear delivered during subscribe is then overwritten by that fresh
     * Cache, which has the same effect.
     */
    init {
        userPreferences.clearPreferenceObservable.subscribe({
            clearCache()
        }, {
        })
    }

    /**
     * Each field holds a loaded value, or null when it must be read from preferences on next
     * access.
     */
    private class Cache(
        var referer: Referer? = null,
        var utmParameters: UtmParametersWithSourceLike? = null,
        var anonymousUser: AnonymousUser? = null,
        var sessionId: SessionId? = null,
        var sessionStartTime: Long? = null,
        var sessionTimeoutInMin: Int? = null,
        var lastActiveSessionTime: Long? = null
    )

    /**
     * Swaps in a new instance instead of nulling fields one by one, so no field can be missed.
     */
    private fun clearCache() {
        cache = Cache()
    }

    private var cache: Cache = Cache()

    /**
     * Clears both keys and the cached value, so the next refererSource read goes back to
     * preferences.
     */
    override fun resetReferer() {
        userPreferences.remove(ClientUserPreferenceKey.REFERER_HOST)
        userPreferences.remove(ClientUserPreferenceKey.REFERER_URL)
        cache.referer = null
    }

    override fun setReferer(url: String, host: String?) {
        // A null host leaves any earlier stored host in place. The cached referer is dropped, so
        // the next read loads the new one.
        host?.also {
            userPreferences.setPreference(ClientUserPreferenceKey.REFERER_HOST, it)
        }
        userPreferences.setPreference(ClientUserPreferenceKey.REFERER_URL, url)
        cache.referer = null
    }

    /**
     * Only the url decides whether a Referer exists, and the host is passed as read. An absent
     * referer leaves the cache null, so it is re-read from preferences on every call.
     */
    override val refererSource: Referer? get() {
        if (cache.referer == null) {
            val url = userPreferences.getPreference(ClientUserPreferenceKey.REFERER_URL, "")
            val host = userPreferences.getPreference(ClientUserPreferenceKey.REFERER_HOST, "")
            cache.referer = if (url.isNotEmpty()) Referer(url, host) else null
        }
        return cache.referer
    }

    /**
     * Null parameters leave earlier stored values untouched, while the cache takes the passed
     * object whole. After a cache clear, reads rebuild from storage and may include those older
     * values.
     */
    override fun recordUtmParametersWithSource(utmParametersWithSource: UtmParametersWithSource) {

        utmParametersWithSource.utmParameters.utmSource?.also {
            userPreferences.setPreference(ClientUserPreferenceKey.UTM_SOURCE, it)
        }

        utmParametersWithSource.utmParameters.utmCampaign?.also {
            userPreferences.setPreference(ClientUserPreferenceKey.UTM_CAMPAIGN, it)
        }

        utmParametersWithSource.utmParameters.utmMedium?.also {
            userPreferences.setPreference(ClientUserPreferenceKey.UTM_MEDIUM, it)
        }

        utmParametersWithSource.utmParameters.utmContent?.also {
            userPreferences.setPreference(ClientUserPreferenceKey.UTM_CONTENT, it)
        }

        utmParametersWithSource.utmParameters.utmTerm?.also {
            userPreferences.setPreference(ClientUserPreferenceKey.UTM_TERM, it)
        }

        // The source is stored by its name, and utmParametersWithSource later hands that string
        // back to UtmParametersWithSource.apply.
        userPreferences.setPreference(
            ClientUserPreferenceKey.CAMPAIGN_PARAMETERS_SOURCE,
            utmParametersWithSource.source.name
        )
        cache.utmParameters = utmParametersWithSource
    }

    /**
     * On a cache miss, it rebuilds the object from six strings read with empty defaults. The
     * result stays cached until a reset, a record or a clear.
     */
    override fun utmParametersWithSource(): UtmParametersWithSourceLike {
        if (cache.utmParameters == null) {
            val utmSource = userPreferences.getPreference(ClientUserPreferenceKey.UTM_SOURCE, "")
            val utmCampaign = userPreferences.getPreference(ClientUserPreferenceKey.UTM_CAMPAIGN, "")
            val utmMedium = userPreferences.getPreference(ClientUserPreferenceKey.UTM_MEDIUM, "")
            val utmContent = userPreferences.getPreference(ClientUserPreferenceKey.UTM_CONTENT, "")
            val utmTerm = userPreferences.getPreference(ClientUserPreferenceKey.UTM_TERM, "")
            val source = userPreferences.getPreference(ClientUserPreferenceKey.CAMPAIGN_PARAMETERS_SOURCE, "")
            cache.utmParameters = UtmParametersWithSource.apply(utmSource, utmCampaign, utmMedium, utmContent, utmTerm, source)
        }
        return cache.utmParameters!!
    }

    /**
     * Removes all six keys, including the source, so the next read rebuilds from defaults.
     */
    override fun resetUtmParametersWithSource() {
        userPreferences.remove(ClientUserPreferenceKey.UTM_SOURCE)
        userPreferences.remove(ClientUserPreferenceKey.UTM_CAMPAIGN)
        userPreferences.remove(ClientUserPreferenceKey.UTM_MEDIUM)
        userPreferences.remove(ClientUserPreferenceKey.UTM_CONTENT)
        userPreferences.remove(ClientUserPreferenceKey.UTM_TERM)
        userPreferences.remove(ClientUserPreferenceKey.CAMPAIGN_PARAMETERS_SOURCE)
        cache.utmParameters = null
    }

    /**
     * Id and key go under separate keys, and the cache keeps the passed object as is.
     */
    override fun setAnonymousUser(anonymousUser: AnonymousUser) {
        userPreferences.setPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, anonymousUser.id)
        userPreferences.setPreference(ClientUserPreferenceKey.ANONYMOUS_USER_KEY, anonymousUser.key)
        cache.anonymousUser = anonymousUser
    }

    /**
     * Presence depends on the id alone: an empty id gives null whatever the key holds.
     */
    private fun getAnonymousUser(): AnonymousUser? {
        if (cache.anonymousUser == null) {
            val id = userPreferences.getPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, "")
            val key = userPreferences.getPreference(ClientUserPreferenceKey.ANONYMOUS_USER_KEY, "")
            cache.anonymousUser = if (id.isNotEmpty()) AnonymousUser(id, key) else null
        }
        return cache.anonymousUser
    }

    private fun getSessionId(): SessionId? {
        if (cache.sessionId == null) {
            val id = userPreferences.getPreference(ClientUserPreferenceKey.SESSION_ID, "")
            cache.sessionId = if (id.isNotEmpty()) SessionId(id) else null
        }
        return cache.sessionId
    }

    /**
     * Both parts are needed. For example, a stored anonymous user with an empty session id gives
     * null.
     */
    override val anonymousUserAndSession: AnonymousUserAndSession? get() {
        val anonymousUser = getAnonymousUser()
        val sessionId = getSessionId()
        return if (anonymousUser != null && sessionId != null) AnonymousUserAndSession(
            anonymousUser,
            sessionId
        ) else null
    }

    /**
     * When nothing is stored, this returns INVALID_TIME. Unlike a missing referer, that fallback
     * is cached, so preferences are not read again until a setter or clear runs.
     */
    override fun getSessionStartTime(): Long {
        if (cache.sessionStartTime == null) {
            cache.sessionStartTime =
                userPreferences.getPreference(ClientUserPreferenceKey.SESSION_START_TIME, SessionStorageService.INVALID_TIME)
        }
        return cache.sessionStartTime!!
    }

    /**
     * Falls back to DEFAULT_SESSION_TIMEOUT_IN_MIN (30) when the key is absent, which is why
     * resetSessionOnMigration removes the key rather than writing a value.
     */
    override fun getSessionTimeoutInMin(): Int {
        if (cache.sessionTimeoutInMin == null) {
            cache.sessionTimeoutInMin =
                userPreferences.getPreference(ClientUserPreferenceKey.SESSION_TIMEOUT_IN_MIN, DEFAULT_SESSION_TIMEOUT_IN_MIN)
        }
        return cache.sessionTimeoutInMin!!
    }

    /**
     * Caches INVALID_TIME as the fallback, in the same way as the start time.
     */
    override fun getLastActiveSessionTime(): Long {
        if (cache.lastActiveSessionTime == null) {
            cache.lastActiveSessionTime =
                userPreferences.getPreference(ClientUserPreferenceKey.LAST_ACTIVE_SESSION_TIME, SessionStorageService.INVALID_TIME)
        }
        return cache.lastActiveSessionTime!!
    }

    /**
     * This and the setters below write through: preference first, then the cache, so the next read
     * skips storage.
     */
    override fun setLastActiveSessionTime(lastActiveSessionTime: Long) {
        userPreferences.setPreference(
            ClientUserPreferenceKey.LAST_ACTIVE_SESSION_TIME, lastActiveSessionTime
        )
        cache.lastActiveSessionTime = lastActiveSessionTime
    }

    override fun setSessionId(sessionId: SessionId) {
        userPreferences.setPreference(ClientUserPreferenceKey.SESSION_ID, sessionId.id)
        cache.sessionId = sessionId
    }

    override fun setSessionStartTime(startTime: Long) {
        userPreferences.setPreference(ClientUserPreferenceKey.SESSION_START_TIME, startTime)
        cache.sessionStartTime = startTime
    }

    override fun setSessionTimeoutInMin(sessionTimeoutInMin: Int) {
        userPreferences.setPreference(ClientUserPreferenceKey.SESSION_TIMEOUT_IN_MIN, sessionTimeoutInMin)
        cache.sessionTimeoutInMin = sessionTimeoutInMin
    }

    override fun resetSessionOnMigration() {
        // Writes empty values instead of removing the keys. The getters treat "" as absent. The
        // timeout is removed, so its getter falls back to its default. The cache is cleared last
        // so that the next reads reload these values.
        userPreferences.setPreference(ClientUserPreferenceKey.SESSION_ID, "")
        userPreferences.setPreference(ClientUserPreferenceKey.ANONYMOUS_USER_KEY, "")
        userPreferences.setPreference(ClientUserPreferenceKey.ANONYMOUS_USER_ID, "")
        userPreferences.setPreference(ClientUserPreferenceKey.SESSION_START_TIME, SessionStorageService.INVALID_TIME)
        userPreferences.remove(ClientUserPreferenceKey.SESSION_TIMEOUT_IN_MIN)
        userPreferences.setPreference(ClientUserPreferenceKey.LAST_ACTIVE_SESSION_TIME, SessionStorageService.INVALID_TIME)
        // Replacing the cache also drops the cached referer and UTM values, which this method
        // leaves in storage, so they reload unchanged.
        clearCache()
    }

}
