/*
 * Failure variant of UseCaseResponse, carrying the ErrorType that describes the failure.
 */
package com.mivavio.users.domain.model.response

import com.mivavio.users.utils.ErrorType

data class ErrorResponse<T>(
    val error: ErrorType,
) : UseCaseResponse<T>()
