/*
 * Deletes this device's Firebase instance ID as a use case that runs on the io scheduler and
 * delivers to the main one. The deletion runs inside createWithTryCatch, so a thrown exception
 * becomes an error in the stream. doOnError reports that error as a handled exception and then
 * lets it reach the subscriber.
 */
package com.mivavio.users.fcm.usecase

import com.google.firebase.iid.FirebaseInstanceId
import com.mivavio.users.usecase.base.ObservableUseCase
import com.mivavio.users.utils.ObservableUtil
import com.mivavio.mivavio_libs_crashlytics.CrashReportingManager
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class FcmTokenDeletionUseCase @Inject constructor(
    private val crashReportingManager: CrashReportingManager,
    @Named("ioThread") scheduler: Scheduler,
    @Named("mainThread") postExecutionScheduler: Scheduler
) : ObservableUseCase<Unit, Unit>(scheduler, postExecutionScheduler) {

    override fun buildUseCaseObservable(param: Unit): Observable<Unit> =
        ObservableUtil.createWithTryCatch(::deleteFirebaseInstanceId)
        .doOnError { reportDeletionError(it) }

    private fun reportDeletionError(error: Throwable) {
        // Only the message is kept, so the crash report loses the original exception's type and
        // stack trace.
        crashReportingManager.handledException(FireBaseInstanceIdDeletionException(error.message))
    }

    private companion object {
        fun deleteFirebaseInstanceId() {
            FirebaseInstanceId.getInstance().deleteInstanceId()
        }
    }
}
