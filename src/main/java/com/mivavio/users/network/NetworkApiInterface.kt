/*
 * Declares the app's network calls as RxJava observables, adding launch config, login token, FCM
 * token registration, region and locale, and event logging calls to those inherited from
 * SessionApiInterface. The companion holds shared constants, and the nested Interceptor can wrap
 * any returned observable.
 */
package com.mivavio.users.network

import com.mivavio.users.fcm.api.FcmResponseDTO
import com.mivavio.users.fcm.api.FcmTokenRegistrationRequest
import com.mivavio.users.launcher.migration.api.UserSideClientEventLogRequest
import com.mivavio.users.launcher.models.AppLaunchConfigDTO
import com.mivavio.users.region_and_locale.region_locale_selection.api.SetRegionAndLocaleResponse
import com.mivavio.users.session_tracking.data.LoginAccessTokenResponse
import com.mivavio.users.session_tracking.data.api.SessionApiInterface

import io.reactivex.Observable

interface NetworkApiInterface : SessionApiInterface {

    fun appLaunchConfig(): Observable<AppLaunchConfigDTO>

    fun createLoginAccessToken(): Observable<LoginAccessTokenResponse>

    fun fcmTokenRegistration(fcmTokenRegistrationRequest: FcmTokenRegistrationRequest): Observable<FcmResponseDTO>

    fun logAppStartEvent(userId: String?): Observable<Unit>


    fun setRegionAndLocale(queryMap: Map<String, String>): Observable<SetRegionAndLocaleResponse>

    fun logClientEvents(param: UserSideClientEventLogRequest): Observable<Unit>

    companion object {
        const val TAG = "NetworkApiInterface"
        const val DEFAULT_TIMEOUT_VALUE = 10

        // These three are string keys, separate from the numeric constants around them.
        const val NETWORK_CONNECT_TIMEOUT = "network_connect_timeout"
        const val NETWORK_READ_TIMEOUT = "network_read_timeout"
        const val NETWORK_LOGGING_ENABLED = "network_logging_enabled"
        // MAX_RETRY_COUNT and RETRY_DELAY are plain ints, and this declaration does not fix the
        // delay's unit.
        const val MAX_RETRY_COUNT = 3
        const val RETRY_DELAY = 10
    }

    /**
     * Transforms an observable without changing its element type T; because the method itself is
     * generic, one instance can wrap the return value of any method here.
     */
    interface Interceptor {
        fun <T> intercept(observable: Observable<T>): Observable<T>
    }
}
