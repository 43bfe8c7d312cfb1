/*
 * Success variant of UseCaseResponse, wrapping the produced value of type T.
 */
package com.mivavio.users.domain.model.response

data class SuccessResponse<T>(
    val value: T,
) : UseCaseResponse<T>()
