/*
 * Serves the app launch config from a bundled asset and forwards every other call to the
 * NetworkApiInterface qualified with NetworkApiInterfaceWithInterceptor. It is injected as a
 * singleton that implements the same interface, so it fits anywhere the interface is expected.
 * Only appLaunchConfig differs, and the other methods return the delegate's observables unchanged.
 */
package com.mivavio.users.network

import android.content.Context

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.mivavio.users.fcm.api.FcmResponseDTO
import com.mivavio.users.fcm.api.FcmTokenRegistrationRequest
import com.mivavio.users.launcher.migration.api.UserSideClientEventLogRequest
import com.mivavio.users.launcher.models.AppLaunchConfigDTO
import com.mivavio.users.network.dagger.NetworkApiInterfaceWithInterceptor
import com.mivavio.users.region_and_locale.region_locale_selection.api.SetRegionAndLocaleResponse
import com.mivavio.users.services.GsonProvider
import com.mivavio.users.session_tracking.data.LoginAccessTokenResponse
import com.mivavio.users.session_tracking.data.api.models.CreateSessionRequest
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserRequest

import io.reactivex.Observable

import java.io.InputStreamReader

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MockRegularNetworkApiInterface @Inject constructor(
    val context: Context,
    @NetworkApiInterfaceWithInterceptor private val networkApiInterface: NetworkApiInterface
) : NetworkApiInterface {
    /**
     * Reads and parses static/bottomoverlaydata.json when called, not on subscription, so the file
     * work runs on the calling thread and a failure throws here instead of arriving through
     * onError.
     */
    override fun appLaunchConfig(): Observable<AppLaunchConfigDTO> {
        // Any failure opening the asset, such as a missing file, is rethrown as an unchecked
        // RuntimeException that wraps the cause.
        val inputStreamReader = try {
            InputStreamReader(context.assets.open("static/bottomoverlaydata.json"))
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // use closes the reader after parsing, also when Gson throws.
        val value = inputStreamReader.use {
            // The TypeToken gives Gson the target type; for this non-generic class it has the same
            // effect as passing the class itself.
            GsonProvider.getInstance().gson.fromJson<AppLaunchConfigDTO>(
                it, (object : TypeToken<AppLaunchConfigDTO>() {}).type
            )
        }
        // Observable.just emits the already parsed value once and completes, for each subscriber.
        return Observable.just(value)
    }

    /**
     * Pass-through: the delegate's observable is returned as is, so its own error handling and
     * threading apply.
     */
    override fun fcmTokenRegistration(fcmTokenRegistrationRequest: FcmTokenRegistrationRequest): Observable<FcmResponseDTO> {
        return networkApiInterface.fcmTokenRegistration(fcmTokenRegistrationRequest)
    }

    override fun logAppStartEvent(userId: String?): Observable<Unit> {
        return networkApiInterface.logAppStartEvent(userId)
    }

    override fun logClientEvents(param: UserSideClientEventLogRequest): Observable<Unit> {
        return networkApiInterface.logClientEvents(param)
    }

    override fun setRegionAndLocale(queryMap: Map<String, String>): Observable<SetRegionAndLocaleResponse> {
        return networkApiInterface.setRegionAndLocale(queryMap)
    }

    override fun createLoginAccessToken(): Observable<LoginAccessTokenResponse> {
        return networkApiInterface.createLoginAccessToken()
    }

    override fun createSession(createSessionRequest: CreateSessionRequest): Observable<JsonObject> {
        return networkApiInterface.createSession(createSessionRequest)
    }

    override fun createSessionWithAnonymousUser(createSessionWithAnonymousUserRequest: CreateSessionWithAnonymousUserRequest): Observable<JsonObject> {
        return networkApiInterface.createSessionWithAnonymousUser(createSessionWithAnonymousUserRequest)
    }
}
