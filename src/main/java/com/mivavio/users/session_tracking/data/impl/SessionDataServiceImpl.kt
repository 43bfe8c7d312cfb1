/*
 * Creates tracking sessions on the server, with or without an anonymous user, and keeps the
 * results in local storage. Each create call builds a request from the tracking component, sends
 * it through the API, parses the JSON into a success or failure model, and turns thrown errors
 * into CreateSessionActionResponse values instead of letting the stream fail. On success, the
 * session id, timeout, start time and last-active time are written to the delegated storage, and
 * the stored UTM parameters and referer are reset. The anonymous path also stores the anonymous
 * user and passes its id to UserService. Expiry and session length are computed from those stored
 * times, and INVALID_TIME counts as missing.
 */
package com.mivavio.users.session_tracking.data.impl

import android.accounts.NetworkErrorException
import android.content.Context
import android.util.Log

import com.google.gson.JsonObject
import com.mivavio.users.analytics.tracker.AnalyticsService
import com.mivavio.users.session_tracking.TrackingComponent
import com.mivavio.users.session_tracking.TrackingScreenComponent
import com.mivavio.users.session_tracking.TrackingUrlSlugComponent
import com.mivavio.users.session_tracking.data.CreateSessionActionComplete
import com.mivavio.users.session_tracking.data.CreateSessionActionFailureWithMessage
import com.mivavio.users.session_tracking.data.CreateSessionActionHttpError
import com.mivavio.users.session_tracking.data.CreateSessionActionResponse
import com.mivavio.users.session_tracking.data.CreateSessionActionUnknownError
import com.mivavio.users.session_tracking.data.SessionAndAnonymousUpdateService
import com.mivavio.users.session_tracking.data.SessionDataService
import com.mivavio.users.session_tracking.data.SessionStorageService
import com.mivavio.users.session_tracking.data.api.SessionApiInterface
import com.mivavio.users.session_tracking.data.api.models.CreateSessionFailure
import com.mivavio.users.session_tracking.data.api.models.CreateSessionRequest
import com.mivavio.users.session_tracking.data.api.models.CreateSessionResponse
import com.mivavio.users.session_tracking.data.api.models.CreateSessionSuccess
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserFailure
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserRequest
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserResponse
import com.mivavio.users.session_tracking.data.api.models.CreateSessionWithAnonymousUserSuccess
import com.mivavio.users.session_tracking.data.api.models.Referer
import com.mivavio.users.session_tracking.data.api.models.UTMParameters
import com.mivavio.users.user.UserService
import com.mivavio.users.utils.ErrorMessageFactory
import com.mivavio.users.utils.StringUtils
import com.mivavio.mivavio_libs_android_common_client.models.AnonymousUser
import com.mivavio.mivavio_libs_android_common_client.models.SessionId
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import com.mivavio.mivavio_libs_crashlytics.CustomKeys

import io.reactivex.Observable

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.HttpException

/**
 * Storage calls such as setSessionId or getLastActiveSessionTime have no body here. They go to the
 * injected sessionStorage through Kotlin interface delegation, so this singleton reads and writes
 * state held there.
 */
@Singleton
class SessionDataServiceImpl @Inject constructor(
    private val sessionApi: SessionApiInterface,
    private val sessionStorage: SessionStorageService,
    private val crashReporter: CrashReportingManager,
    val analyticsService: AnalyticsService,
    val context: Context,
    val userService: UserService
) : SessionDataService, SessionStorageService by sessionStorage, SessionAndAnonymousUpdateService {

    private val logTag = "SessionDataService"

    /**
     * Only writes locally. No request is sent and no session is created.
     */
    override fun createOrUpdateAnonymousUser(anonymousUser: AnonymousUser) {
        storeAnonymousUser(anonymousUser)
    }

    override fun createSession(
        utmParameters: UTMParameters?,
        isExpired: Boolean,
        trackingComponent: TrackingComponent,
        referer: Referer?
    ): Observable<CreateSessionActionResponse> {
        Log.d(logTag, "createSession")
        // The when is used as an expression with no else branch, so a new TrackingComponent
        // subtype will not compile here until it gets a branch. Exactly one of screen and URL slug
        // is filled and the other is null. sessionLength() is read now, before a successful
        // response overwrites the start and last-active times, so the request carries the length
        // of the previous session.
        val request = when (trackingComponent) {
            is TrackingScreenComponent -> CreateSessionRequest(
                utmParameters,
                isExpired,
                trackingComponent.trackingScreen,
                sessionLength(),
                null,
                referer
            )
            is TrackingUrlSlugComponent -> CreateSessionRequest(
                utmParameters,
                isExpired,
                null,
                sessionLength(),
                trackingComponent.urlSlug,
                referer
            )
        }
        // Order matters. map parses the body. onErrorResumeNext then turns any failure, including
        // an exception thrown while parsing inside map, into a single response value. doOnNext
        // runs last, so it sees both converted errors and failure bodies mapped to HttpError.
        return sessionApi.createSession(request)
            .map { handleCreateSessionResponse(jsonObject = it) }
            .onErrorResumeNext { throwable: Throwable ->
                mapCreateSessionError(
                    throwable = throwable
                )
            }.doOnNext{
                logCreateSessionError(it)
            }


    }

    /**
     * Picks the response type by exception class. An HttpException for a 500 becomes
     * CreateSessionActionHttpError(500, its message). IOException and NetworkErrorException become
     * a localized message taken from the string resource that ErrorMessageFactory chooses.
     * Anything else keeps its throwable in an unknown error.
     */
    private fun mapCreateSessionError(throwable: Throwable): Observable<CreateSessionActionResponse> {
        return if (throwable is HttpException) {
            Observable.just(CreateSessionActionHttpError(throwable.code(), throwable.message()))
        } else if (throwable is IOException || throwable is NetworkErrorException) {
            // We need to handle network errors separately
            val errorType = ErrorMessageFactory.createErrorType(throwable)
            Observable.just(
                CreateSessionActionFailureWithMessage(
                    context.getString(
                        errorType.message
                    )
                )
            )
        } else {
            Observable.just(CreateSessionActionUnknownError(throwable.message, throwable))
        }
    }

    /**
     * Reports only HttpError and UnknownError to crash reporting. Network failures with a message
     * and Complete pass through without a report. For example, status 404 with reason "Not Found"
     * yields the exception message "404:Not Found".
     */
    private fun logCreateSessionError(response: CreateSessionActionResponse) {
        var exception: CreateSessionException? = null
        if (response is CreateSessionActionHttpError) {
            exception = CreateSessionException("${response.status}:${response.reason}", null)
        } else if (response is CreateSessionActionUnknownError) {
            exception = CreateSessionException(response.message, response.throwable)
        }

        if (exception != null) {
            crashReporter.handledException(exception)
            Log.e(logTag, "createSessionWithAnonymousUserResponse: onErrorResumeNext:", exception)
        }
    }

    /**
     * The timeout stored on success comes from a value on CreateSessionSuccess itself, not from
     * this response.
     */
    private fun handleCreateSessionResponse(jsonObject: JsonObject): CreateSessionActionResponse {
        val response = CreateSessionResponse.fromJson(jsonObject)
        Log.d(logTag, "createSession: $response")
        return when (response) {
            is CreateSessionSuccess -> {
                storeSession(SessionId(response.sessionId), CreateSessionSuccess.sessionTimeoutInMin)
                CreateSessionActionComplete
            }
            is CreateSessionFailure -> {
                // The HTTP call succeeded but the body reports a failure, so it is mapped to an
                // HttpError with status 200. A null MESSAGE becomes an empty string.
                Log.e(logTag, "onCreateSessionFailure with message: ${response.MESSAGE}")
                CreateSessionActionHttpError(200, response.MESSAGE ?: StringUtils.emptyString())
            }
        }
    }


    /**
     * Same shape as handleCreateSessionResponse, but success also carries the anonymous user's id
     * and key.
     */
    private fun handleAnonymousSessionResponse(jsonObject: JsonObject): CreateSessionActionResponse {
        val response = CreateSessionWithAnonymousUserResponse.fromJson(jsonObject)
        Log.d(logTag, "createSessionWithAnonymousUserResponse: $response")
        return when (response) {
            is CreateSessionWithAnonymousUserSuccess -> {
                val anonymousUserId = response.anonymousUserId
                // The anonymous user is stored before the session. UserService is called only
                // after both writes.
                storeAnonymousUser(
                    AnonymousUser(
                        anonymousUserId,
                        response.anonymousUserKey
                    )
                )
                storeSession(
                    SessionId(response.sessionId),
                    CreateSessionWithAnonymousUserSuccess.sessionTimeoutInMin
                )
                userService.checkAndUpdateAnonymousId(anonymousUserId)
                CreateSessionActionComplete
            }
            is CreateSessionWithAnonymousUserFailure -> {
                Log.e(
                    logTag,
                    "onCreateSessionWithAnonymousUserFailure with message: ${response.MESSAGE}"
                )
                // As in the plain session path, a failure body is reported as status 200 with an
                // empty string in place of a null message.
                CreateSessionActionHttpError(200, response.MESSAGE ?: StringUtils.emptyString())
            }
        }
    }

    /**
     * Unlike createSession, this request carries no expiry flag and no session length.
     */
    override fun createSessionWithAnonymousUser(
        utmParameters: UTMParameters?,
        trackingComponent: TrackingComponent,
        referer: Referer?
    ): Observable<CreateSessionActionResponse> {
        Log.d(logTag, "createSessionWithAnonymousUser")

        // Screen or URL slug is filled from the component and the other is null, as in
        // createSession.
        val request = when (trackingComponent) {
            is TrackingScreenComponent -> CreateSessionWithAnonymousUserRequest(
                utmParameters,
                trackingComponent.trackingScreen,
                null,
                referer
            )
            is TrackingUrlSlugComponent -> CreateSessionWithAnonymousUserRequest(
                utmParameters,
                null,
                trackingComponent.urlSlug,
                referer
            )
        }
        // Same parse, convert, then log pipeline as createSession, using the anonymous user
        // handlers.
        return sessionApi.createSessionWithAnonymousUser(request)
            .map { handleAnonymousSessionResponse(jsonObject = it) }
            .onErrorResumeNext { throwable: Throwable ->
                mapCreateSessionWithAnonymousUserError(
                    throwable = throwable
                )
            }.doOnNext{
                logCreateSessionWithAnonymousUserError(it)
            }
    }

    /**
     * Mirrors mapCreateSessionError and uses the same three exception cases.
     */
    private fun mapCreateSessionWithAnonymousUserError(throwable: Throwable): Observable<CreateSessionActionResponse> {
        return if (throwable is HttpException) {
            Observable.just(CreateSessionActionHttpError(throwable.code(), throwable.message()))
        } else if (throwable is IOException || throwable is NetworkErrorException) {
            // We need to handle network errors separately
            val errorType = ErrorMessageFactory.createErrorType(throwable)
            Observable.just(
                CreateSessionActionFailureWithMessage(
                    context.getString(
                        errorType.message
                    )
                )
            )
        } else {
            Observable.just(CreateSessionActionUnknownError(throwable.message, throwable))
        }
    }

    /**
     * Mirrors logCreateSessionError but wraps the failure in
     * CreateSessionWithAnonymousUserException. Network failures with a message are not reported.
     */
    private fun logCreateSessionWithAnonymousUserError(response: CreateSessionActionResponse) {
        var exception: CreateSessionWithAnonymousUserException? = null
        if (response is CreateSessionActionHttpError) {
            exception = CreateSessionWithAnonymousUserException("${response.status}:${response.reason}", null)
        } else if (response is CreateSessionActionUnknownError) {
            exception = CreateSessionWithAnonymousUserException(response.message, response.throwable)
        }

        if (exception != null) {
            crashReporter.handledException(exception)
            Log.e(logTag, "createSessionWithAnonymousUserResponse: onErrorResumeNext:", exception)
        }
    }

    override fun isSessionExpired(): Boolean {
        val lastActiveSessionTime = getLastActiveSessionTime()
        // With no recorded activity, the session counts as expired.
        if (lastActiveSessionTime == SessionStorageService.INVALID_TIME) {
            return true
        }
        // Converts elapsed milliseconds to fractional minutes. For example, 2,700,000 ms gives
        // 45.0 minutes, so with a 30-minute timeout the session is expired. Because the comparison
        // is >=, reaching the timeout exactly also counts as expired.
        val timeDifferenceInMin = (System.currentTimeMillis() - lastActiveSessionTime) / (1000.0f * 60)
        return timeDifferenceInMin >= getSessionTimeoutInMin()
    }

    override fun sessionLength(): Long {
        val lastActiveSessionTime = getLastActiveSessionTime()
        // The start time is read only when a last-active time exists. Otherwise it is treated as
        // missing.
        val sessionStartTime = if (lastActiveSessionTime != SessionStorageService.INVALID_TIME) getSessionStartTime() else SessionStorageService.INVALID_TIME
        // A missing start or last-active time means the length is unknown
        val value = if (lastActiveSessionTime != SessionStorageService.INVALID_TIME && sessionStartTime != SessionStorageService.INVALID_TIME) {
            // Both times are stored in milliseconds by storeSession. For example, a start of
            // 1,000,000 and a last-active time of 1,600,000 give 600,000.
            lastActiveSessionTime - sessionStartTime
        } else {
            SessionDataService.INVALID_SESSION_LENGTH
        }
        // A last-active time earlier than the start would give a negative length, so it is
        // reported as INVALID_SESSION_LENGTH too.
        return if (value < 0) SessionDataService.INVALID_SESSION_LENGTH else value
    }

    /**
     * Replaces only the id and leaves the timeout, start time and last-active time as they were.
     */
    override fun updateSessionId(sessionId: SessionId) {
        setSessionId(sessionId)
    }

    /**
     * Called only from the two success handlers. Start and last-active times are both set to now,
     * so sessionLength() just afterwards is near zero and isSessionExpired() is false until the
     * timeout passes.
     */
    private fun storeSession(sessionId: SessionId, sessionTimeoutInMin: Int) {
        setSessionId(sessionId)
        setSessionTimeoutInMin(sessionTimeoutInMin)
        setSessionStartTime(System.currentTimeMillis())
        setLastActiveSessionTime(System.currentTimeMillis())
        // Clears the stored UTM parameters with their source, and the referer, once a session
        // exists.
        resetUtmParametersWithSource()
        resetReferer()
        // Tags later crash reports with the new session id.
        crashReporter.setString(CustomKeys.SESSION_ID, sessionId.id)
    }

    /**
     * Stores a new AnonymousUser built from the given id and key, and tags crash reports with the
     * id.
     */
    private fun storeAnonymousUser(anonymousUser: AnonymousUser) {
        val id = anonymousUser.id
        setAnonymousUser(AnonymousUser(id, anonymousUser.key))
        crashReporter.setString(CustomKeys.ANONYMOUS_USER_ID, id)
    }
}
