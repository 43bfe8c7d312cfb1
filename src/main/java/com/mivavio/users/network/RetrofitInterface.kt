/*
 * Declares the Retrofit service. Each method pairs an HTTP verb with a path constant from
 * ServerConfig and returns an RxJava Observable that carries out the request when subscribed.
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segment the base URL has. Request and response bodies are converted by whatever
 * converter the Retrofit instance is built with.
 */
package com.mivavio.users.network

import com.google.gson.JsonObject
import com.mivavio.users.fcm.api.FcmResponseDTO
import com.mivavio.users.fcm.api.FcmTokenRegistrationRequest
import com.mivavio.users.launcher.migration.api.UserSideClientEventLogRequest
import com.mivavio.users.launcher.models.AppLaunchConfigDTO
import com.mivavio.users.region_and_locale.region_locale_selection.api.SetRegionAndLocaleResponse
import com.mivavio.users.session_tracking.data.LoginAccessTokenResponse
import com.mivavio.users.session_tracking.data.api.models.CreateSessionRequest
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface RetrofitInterface {

    @POST(ServerConfig.APP_INIT)
    @FormUrlEncoded
    fun onAppStart(@Field("userId") userId: String?): Observable<Unit>

    /**
     * This GET and the one below take no parameters, so each request is just the path.
     */
    @GET(ServerConfig.APP_LAUNCH_CONFIG)
    fun appLaunchConfig(): Observable<AppLaunchConfigDTO>

    @GET(ServerConfig.CREATE_LOGIN_ACCESS_TOKEN)
    fun createLoginAccessToken(): Observable<LoginAccessTokenResponse>

    @POST(ServerConfig.CREATE_SESSION)
    fun createSession(@Body createSessionRequest: CreateSessionRequest): Observable<JsonObject>

    @POST(ServerConfig.CREATE_SESSION_WITH_ANONYMOUS_USER)
    fun createSessionWithAnonymousUser(@Body createSessionWithAnonymousUserRequest: CreateSessionWithAnonymousUserRequest): Observable<JsonObject>

    @POST(ServerConfig.FCM_ADD_OR_UPDATE)
    fun fcmTokenRegistration(@Body fcmTokenRegistrationRequest: FcmTokenRegistrationRequest): Observable<FcmResponseDTO>

    @POST(ServerConfig.LOG_CLIENT_EVENTS)
    fun logClientEvents(@Body userSideClientEventLogRequest: UserSideClientEventLogRequest): Observable<Unit>

    /**
     * Sent as a POST with no body parameter, and the map's entries are encoded into the URL query
     * string.
     */
    @POST(ServerConfig.SET_REGION_WITH_LOCALE)
    fun setRegionWithLocale(@QueryMap queryMap: Map<String, String>): Observable<SetRegionAndLocaleResponse>
}
