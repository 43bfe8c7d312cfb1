/*
 * Wraps a NetworkApiInterface so that each call's Observable passes through interceptors before
 * the caller subscribes to it. The wrapped instance, injected under the name
 * "RegularNetworkApiInterface", makes the actual request. InterceptingApiCaller hands that
 * instance to a lambda and then wraps the Observable the lambda returns. The two session-creation
 * calls get only the retry interceptor, and every other call also gets the session interceptor,
 * which is applied after retry.
 */
package com.mivavio.users.network

import com.google.gson.JsonObject
import com.mivavio.users.fcm.api.FcmResponseDTO
import com.mivavio.users.fcm.api.FcmTokenRegistrationRequest
import com.mivavio.users.launcher.migration.api.UserSideClientEventLogRequest
import com.mivavio.users.launcher.models.AppLaunchConfigDTO
import com.mivavio.users.network.interceptors.NetworkCallWithRetryInterceptor
import com.mivavio.users.network.interceptors.SessionInterceptor
import com.mivavio.users.region_and_locale.region_locale_selection.api.SetRegionAndLocaleResponse
import com.mivavio.users.session_tracking.data.LoginAccessTokenResponse
import com.mivavio.users.session_tracking.data.api.models.CreateSessionRequest
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserRequest
import io.reactivex.Observable
import javax.inject.Named

class NetworkApiInterfaceWithInterceptor(
    @Named("RegularNetworkApiInterface") networkApiInterface: NetworkApiInterface,
    val sessionInterceptor: SessionInterceptor
) : NetworkApiInterface {

    /**
     * Built once, when this object is constructed, from the same sessionInterceptor that the
     * property exposes, so every override shares this one caller.
     */
    val interceptingApi = InterceptingApiCaller(networkApiInterface, sessionInterceptor)

    class InterceptingApiCaller(
        val api: NetworkApiInterface,
        val sessionInterceptor: SessionInterceptor
    ) {
        // Wraps the call's observable with each interceptor in list order
        fun <T> applyInterceptors(
            interceptors: List<NetworkApiInterface.Interceptor>,
            call: (api: NetworkApiInterface) -> Observable<T>
        ): Observable<T> {
            // The request Observable is created first, and interceptors only wrap it, so the last
            // one in the list ends up outermost. For example, [retry, session] yields
            // session.intercept(retry.intercept(call(api))). An empty list returns the raw
            // Observable unchanged.
            var result: Observable<T> = call(api)
            for (interceptor in interceptors) {
                result = interceptor.intercept(result)
            }
            return result
        }

        fun <T> callWithRetry(call: (api: NetworkApiInterface) -> Observable<T>): Observable<T> {
            return applyInterceptors(
                listOf(
                    NetworkCallWithRetryInterceptor
                ),
                call
            )
        }

        // Here the session interceptor wraps the Observable that already has retry applied.
        // Reordering this list changes which wrapper is outermost.
        fun <T> callWithSession(call: (api: NetworkApiInterface) -> Observable<T>): Observable<T> {
            return applyInterceptors(
                listOf(
                    NetworkCallWithRetryInterceptor,
                    sessionInterceptor
                ),
                call
            )
        }
    }

    /**
     * userId may be null and is passed to the wrapped api unchanged.
     */
    override fun logAppStartEvent(userId: String?): Observable<Unit> {
        return interceptingApi.callWithSession { it.logAppStartEvent(userId) }
    }

    override fun appLaunchConfig(): Observable<AppLaunchConfigDTO> {
        return interceptingApi.callWithSession { it.appLaunchConfig() }
    }

    override fun createLoginAccessToken(): Observable<LoginAccessTokenResponse> {
        return interceptingApi.callWithSession { it.createLoginAccessToken() }
    }

    /**
     * Uses retry only, without the session interceptor, just like createSessionWithAnonymousUser
     * below.
     */
    override fun createSession(createSessionRequest: CreateSessionRequest): Observable<JsonObject> {
        return interceptingApi.callWithRetry { it.createSession(createSessionRequest) }
    }

    override fun createSessionWithAnonymousUser(createSessionWithAnonymousUserRequest: CreateSessionWithAnonymousUserRequest): Observable<JsonObject> {
        return interceptingApi.callWithRetry { it.createSessionWithAnonymousUser(createSessionWithAnonymousUserRequest) }
    }

    override fun fcmTokenRegistration(fcmTokenRegistrationRequest: FcmTokenRegistrationRequest): Observable<FcmResponseDTO> {
        return interceptingApi.callWithSession { it.fcmTokenRegistration(fcmTokenRegistrationRequest) }
    }

    override fun logClientEvents(param: UserSideClientEventLogRequest): Observable<Unit> {
        return interceptingApi.callWithSession { it.logClientEvents(param) }
    }

    override fun setRegionAndLocale(queryMap: Map<String, String>): Observable<SetRegionAndLocaleResponse> {
        return interceptingApi.callWithSession { it.setRegionAndLocale(queryMap) }
    }
}
