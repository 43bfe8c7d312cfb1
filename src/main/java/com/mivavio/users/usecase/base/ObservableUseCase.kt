/*
 * Base for use cases that yield an RxJava Observable. A subclass builds the stream in
 * buildUseCaseObservable, and execute makes it subscribe on scheduler and deliver on
 * postExecutionScheduler. get either returns that stream or subscribes to it itself, wrapping
 * items in SuccessResponse and errors in an ErrorResponse carrying an ErrorType.
 */
package com.mivavio.users.usecase.base

import com.mivavio.users.domain.model.response.ErrorResponse
import com.mivavio.users.domain.model.response.SuccessResponse
import com.mivavio.users.domain.model.response.UseCaseResponse
import com.mivavio.users.utils.ErrorMessageFactory
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

abstract class ObservableUseCase<in Params, T> constructor(
  private val scheduler: Scheduler,
  private val postExecutionScheduler: Scheduler
) : UseCase<Params, Observable<T>>() {

  abstract fun buildUseCaseObservable(params: Params): Observable<T>

  override fun execute(params: Params): Observable<T> {
    return this.buildUseCaseObservable(params).compose(::applySchedulers)
  }

  /**
   * onResponse runs once per emitted item, so a stream of three items calls it three times;
   * completion is not reported, and the returned Disposable is what cancels the subscription.
   */
  fun get(
    params: Params,
    onResponse: (UseCaseResponse<T>) -> Unit
  ): Disposable = execute(params)
      .subscribe(
          { notifySuccess(onResponse, it) },
          { notifyError(onResponse, it) })

  fun get(params: Params): Observable<T> = execute(params)

  private fun notifySuccess(onResponse: (UseCaseResponse<T>) -> Unit, data: T) {
    onResponse(SuccessResponse(data))
  }

  private fun notifyError(onResponse: (UseCaseResponse<T>) -> Unit, exception: Throwable) {
    val errorType = ErrorMessageFactory.createErrorType(exception)
    onResponse(ErrorResponse(errorType))
  }

  private fun applySchedulers(observable: Observable<T>): ObservableSource<T> {
    return observable.subscribeOn(scheduler).observeOn(postExecutionScheduler)
  }
}
