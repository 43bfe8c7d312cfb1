package com.mivavio.users.domain.model.response

/** Sealed class for exhaustive when statements **/
sealed class UseCaseResponse<T>
