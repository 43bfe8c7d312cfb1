package com.mivavio.users.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler

/**
 * This class represents an execution unit for different use cases (this means any use case
 * in the Domain layer should get an implementation of this class).
 */
abstract class UseCase<P, R>(
    val scheduler: Scheduler,
    val postExecutionScheduler: Scheduler
) {

    /**
     * Builds the Observable which will be used when executing the current UseCase.
     * @param[param] Parameters used to build/execute this use case.
     */
    abstract fun buildUseCaseObservable(param: P): Observable<R>

    /**
     * Subscribes on [scheduler] and observes on [postExecutionScheduler].
     */
    private fun applySchedulers(): (Observable<R>) -> ObservableSource<R> = {
        it.subscribeOn(scheduler)
            .observeOn(postExecutionScheduler)
    }

    /**
     * Indexing the use case with a parameter builds a new observable that subscribes on scheduler
     * and delivers results on postExecutionScheduler; nothing is subscribed here.
     */
    operator fun get(param: P) = buildUseCaseObservable(param)
        .compose(applySchedulers())
}
