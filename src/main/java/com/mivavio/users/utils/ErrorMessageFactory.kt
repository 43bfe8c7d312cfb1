/*
 * Maps a throwable to an ErrorType for display: IO and network-account errors become
 * NETWORK_ERROR, and anything else, including HTTP errors and null, becomes DEFAULT_ERROR.
 */
package com.mivavio.users.utils

import android.accounts.NetworkErrorException
import retrofit2.HttpException
import java.io.IOException

object ErrorMessageFactory {

  @JvmStatic
  fun defaultErrorType(): ErrorType = ErrorType.DEFAULT_ERROR

  fun createErrorType(throwable: Throwable?): ErrorType = when (throwable) {
    is IOException, is NetworkErrorException -> ErrorType.NETWORK_ERROR
    is HttpException -> ErrorType.DEFAULT_ERROR
    else -> ErrorType.DEFAULT_ERROR
  }
}
