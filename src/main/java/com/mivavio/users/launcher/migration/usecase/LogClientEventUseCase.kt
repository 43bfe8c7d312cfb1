/*
 * Sends a client event log request through the network interface as an RxJava use case, passing
 * the schedulers named ioThread and mainThread to the base class. The base class receives the
 * request as its parameter and gets the observable from buildUseCaseObservable. A failed request
 * is also reported to crash reporting as a handled exception.
 */
package com.mivavio.users.launcher.migration.usecase

import com.mivavio.users.fcm.usecase.FireBaseInstanceIdDeletionException
import com.mivavio.users.launcher.migration.api.UserSideClientEventLogRequest
import com.mivavio.users.network.NetworkApiInterface
import com.mivavio.users.usecase.base.ObservableUseCase
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class LogClientEventUseCase @Inject constructor(
    private val crashReportingManager: CrashReportingManager,
    private val networkApiInterface: NetworkApiInterface,
    @Named("ioThread") scheduler: Scheduler,
    @Named("mainThread") postExecutionScheduler: Scheduler
) : ObservableUseCase<UserSideClientEventLogRequest, Unit>(
    scheduler,
    postExecutionScheduler
) {
    /**
     * The observable comes straight from the network interface; doOnError only adds a side effect,
     * so the error is not swallowed and still reaches the subscriber's onError.
     */
    override fun buildUseCaseObservable(param: UserSideClientEventLogRequest): Observable<Unit> =
        networkApiInterface.logClientEvents(param)
            .doOnError { e ->
                handleError(e)
            }

    /**
     * Passes only e.message into the new exception, so the original throwable and its stack trace
     * are not attached, and a null message stays null.
     */
    private fun handleError(e: Throwable) {
        crashReportingManager.handledException(FireBaseInstanceIdDeletionException(e.message))
    }
}
