/*
 * Registers the device's FCM token with the backend. The token comes from one of three places: the
 * stored preference, a fresh Firebase fetch, or the token carried by UpdateFcmToken.
 * resolveTokenSync builds the registration request, registerToken sends it, and each response
 * clears the stored token. The FCM_TOKEN and FETCH_FCM_TOKEN preferences carry state between runs.
 * Once a token is saved, fetching is switched off, and later syncs reuse the saved value.
 * handleSyncError sorts failures so that skipped syncs complete quietly and the others stay
 * errors.
 */
package com.mivavio.users.fcm.usecase

import android.content.Context
import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.mivavio.users.fcm.api.FcmTokenRegistrationRequest
import com.mivavio.users.fcm.api.FcmTokenSync
import com.mivavio.users.fcm.api.FcmTokenSyncRequest
import com.mivavio.users.fcm.api.UpdateFcmToken
import com.mivavio.users.fcm.service.FcmTokenGenerationException
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.services.user_preferences.ClientUserPreferenceKey
import com.mivavio.users.services.user_preferences.UserPreferences
import com.mivavio.users.usecase.base.ObservableUseCase
import com.mivavio.users.user.UserService
import com.mivavio.users.utils.StringUtils
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FcmTokenSyncUseCase @Inject constructor(
    private val context: Context,
    private val networkApi: NetworkApiInterface,
    @Suppress("unused") userService: UserService,
    private val crashReportingManager: CrashReportingManager,
    @Named("computationThread") scheduler: Scheduler,
    @Named("mainThread") postExecutionScheduler: Scheduler
) : ObservableUseCase<FcmTokenSyncRequest, Unit>(scheduler, postExecutionScheduler) {

    /**
     * defer puts off the preference reads and the Play Services check until subscription, so they
     * run on the computation scheduler at every subscription rather than when the observable is
     * built.
     */
    override fun buildUseCaseObservable(param: FcmTokenSyncRequest): Observable<Unit> =
        Observable.defer { resolveTokenSync(param) }
            .flatMap { registerToken(it) }
            .onErrorResumeNext { throwable: Throwable -> handleSyncError(throwable) }

    /**
     * For example, fetching switched off with no stored token gives the companion
     * IllegalStateException, which is logged and turned into a single Unit, so the caller sees
     * success.
     */
    private fun handleSyncError(throwable: Throwable): Observable<Unit> =
        when (throwable) {
            is FcmTokenSyncUseCase.Companion.IllegalStateException -> {
                // If FcmToken was not fetched or updated, skip syncing.
                Log.e(TAG, throwable.message, throwable)
                Observable.just(Unit)
            }
            is IOException -> {
                // IO errors are passed on without being reported.
                Observable.error(throwable)
            }
            else -> {
                // An error without a message is not reported here but is still passed on.
                throwable.message?.let {
                    crashReportingManager.handledException(UnknownFcmTokenSyncException(it))
                }
                Observable.error(throwable)
            }
        }

    /**
     * The response body is dropped; only its arrival matters.
     */
    private fun registerToken(fcmTokenRegistrationRequest: FcmTokenRegistrationRequest): Observable<Unit> =
        networkApi.fcmTokenRegistration(fcmTokenRegistrationRequest)
            .map { Unit }
            .doOnNext { clearStoredToken() }

    /**
     * After this runs, FETCH_FCM_TOKEN stays false, so a later FcmTokenSync finds no stored token
     * and is skipped.
     */
    private fun clearStoredToken() {
        UserPreferences.getInstance(context).setPreference(
            ClientUserPreferenceKey.FCM_TOKEN,
            StringUtils.emptyString())
    }

    private fun resolveTokenSync(syncRequest: FcmTokenSyncRequest): Observable<FcmTokenRegistrationRequest> =
        when (syncRequest) {
            is FcmTokenSync -> {
                // The default of true means the first sync on a fresh install fetches a token from
                // Firebase.
                val fetchFcmToken = UserPreferences.getInstance(context)
                    .getPreference(ClientUserPreferenceKey.FETCH_FCM_TOKEN, true)
                if (fetchFcmToken) {
                    val googleApiAvailabilityStatus =
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    if (googleApiAvailabilityStatus == ConnectionResult.SUCCESS) {
                        // create turns the Firebase Task callbacks into a stream that either emits
                        // one request and completes, or fails once.
                        Observable.create { fetchInstanceId(it) }
                    } else {
                        // The skip error below is swallowed by handleSyncError, so this report and
                        // the log are the only traces of the failure.
                        crashReportingManager.handledException(FcmTokenGenerationException("GooglePlayServices not available"))
                        Observable.error(Companion.IllegalStateException("Failed to generate FCMToken as GooglePlayServices not available."))
                    }
                } else {
                    val fcmToken = UserPreferences.getInstance(context)
                        .getPreference(ClientUserPreferenceKey.FCM_TOKEN, "")
                    // A token already cleared by a successful registration also ends here.
                    if (fcmToken == null || fcmToken.isEmpty()) {
                        Observable.error(Companion.IllegalStateException("Skipped syncing FCMToken as FCMToken is null."))
                    } else {
                        createRegistrationRequest(fcmToken)
                    }
                }
            }
            is UpdateFcmToken -> {
                val token = syncRequest.token
                // Saving the token and switching fetching off makes later FcmTokenSync requests
                // reuse this token instead of asking Firebase.
                UserPreferences.getInstance(context).setPreference(ClientUserPreferenceKey.FCM_TOKEN, token)
                UserPreferences.getInstance(context).setPreference(ClientUserPreferenceKey.FETCH_FCM_TOKEN, false)
                createRegistrationRequest(token)
            }
        }

    private fun fetchInstanceId(observableEmitter: ObservableEmitter<FcmTokenRegistrationRequest>) {
        FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener {
                    emitInstanceIdResult(observableEmitter, it)
                }
                .addOnFailureListener {
                    emitInstanceIdFailure(it, observableEmitter)
                }
    }

    private fun emitInstanceIdFailure(
        error: Exception,
        observableEmitter: ObservableEmitter<FcmTokenRegistrationRequest>
    ) {
        // This is reported as a handled exception and still fails the stream, so handleSyncError
        // reports it again through its else branch when the error has a message.
        crashReportingManager.handledException(FcmTokenGenerationException(error.message))
        observableEmitter.onError(error)
    }

    /**
     * The token is saved before the request is emitted, so if registration fails, the next
     * FcmTokenSync can retry with the stored token without fetching it again.
     */
    private fun emitInstanceIdResult(
        observableEmitter: ObservableEmitter<FcmTokenRegistrationRequest>,
        result: InstanceIdResult
    ) {
        // Any exception from the preference writes or the instance ID read becomes onError instead
        // of escaping the Firebase listener.
        try {
            val token = result.token
            Log.i(TAG, "FCM Registration Token received")
            UserPreferences.getInstance(context).setPreference(ClientUserPreferenceKey.FCM_TOKEN, token)
            UserPreferences.getInstance(context).setPreference(ClientUserPreferenceKey.FETCH_FCM_TOKEN, false)
            val firebaseInstanceId = FirebaseInstanceId.getInstance().id
            observableEmitter.onNext(FcmTokenRegistrationRequest(firebaseInstanceId, token))
            observableEmitter.onComplete()
        } catch (e: Exception) {
            observableEmitter.onError(e)
        }
    }

    companion object {
        const val TAG = "FcmTokenSyncUseCase"

        fun createRegistrationRequest(token: String): Observable<FcmTokenRegistrationRequest> {
            // The instance ID is read when this is called, not when the request is sent.
            val firebaseInstanceId = FirebaseInstanceId.getInstance().id
            val fcmTokenRegistrationRequest = FcmTokenRegistrationRequest(firebaseInstanceId, token)
            return Observable.just(fcmTokenRegistrationRequest)
        }

        /**
         * This nested class shadows Kotlin's own IllegalStateException inside this class.
         * handleSyncError matches only this type, so a standard IllegalStateException goes to the
         * reported branch instead.
         */
        class IllegalStateException(message: String) : Exception(message)
    }
}
