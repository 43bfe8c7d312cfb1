/*
 * Implements NetworkApiInterface by forwarding each call straight to a Retrofit service. No retry
 * or session handling is added here. @Singleton tells the javax.inject container to keep one
 * instance per scoped component. Every method goes to RetrofitInterface except
 * createSessionWithAnonymousUser, which goes to SessionApiInterface. Each method returns the
 * service's Observable as is, so the request runs only when someone subscribes.
 */
package com.mivavio.users.network

import com.google.gson.JsonObject
import com.mivavio.users.fcm.api.FcmResponseDTO
import com.mivavio.users.fcm.api.FcmTokenRegistrationRequest
import com.mivavio.users.launcher.migration.api.UserSideClientEventLogRequest
import com.mivavio.users.launcher.models.AppLaunchConfigDTO
import com.mivavio.users.region_and_locale.region_locale_selection.api.SetRegionAndLocaleResponse
import com.mivavio.users.session_tracking.data.LoginAccessTokenResponse
import com.mivavio.users.session_tracking.data.api.SessionApiInterface
import com.mivavio.users.session_tracking.data.api.models.CreateSessionRequest
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserRequest
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RegularNetworkApiInterface @Inject constructor(
    val retrofitInterface: RetrofitInterface,
    val sessionApiInterface: SessionApiInterface
) :
    NetworkApiInterface {
    /**
     * Method names do not all match RetrofitInterface: logAppStartEvent maps to onAppStart, and
     * setRegionAndLocale maps to setRegionWithLocale. Renaming either side has to keep this
     * mapping.
     */
    override fun logAppStartEvent(userId: String?): Observable<Unit> {
        return retrofitInterface.onAppStart(userId)
    }

    override fun appLaunchConfig(): Observable<AppLaunchConfigDTO> {
        return retrofitInterface.appLaunchConfig()
    }

    override fun createLoginAccessToken(): Observable<LoginAccessTokenResponse> {
        return retrofitInterface.createLoginAccessToken()
    }

    override fun createSession(createSessionRequest: CreateSessionRequest): Observable<JsonObject> {
        return retrofitInterface.createSession(createSessionRequest)
    }

    /**
     * Routed to sessionApiInterface rather than retrofitInterface, even though RetrofitInterface
     * also declares a createSessionWithAnonymousUser endpoint.
     */
    override fun createSessionWithAnonymousUser(createSessionWithAnonymousUserRequest: CreateSessionWithAnonymousUserRequest): Observable<JsonObject> {
        return sessionApiInterface.createSessionWithAnonymousUser(createSessionWithAnonymousUserRequest)
    }

    override fun fcmTokenRegistration(fcmTokenRegistrationRequest: FcmTokenRegistrationRequest): Observable<FcmResponseDTO> {
        return retrofitInterface.fcmTokenRegistration(fcmTokenRegistrationRequest)
    }

    override fun logClientEvents(param: UserSideClientEventLogRequest): Observable<Unit> {
        return retrofitInterface.logClientEvents(param)
    }

    /**
     * queryMap is passed through untouched, and each of its entries becomes a URL query parameter
     * on the request.
     */
    override fun setRegionAndLocale(queryMap: Map<String, String>): Observable<SetRegionAndLocaleResponse> {
        return retrofitInterface.setRegionWithLocale(queryMap)
    }
}
