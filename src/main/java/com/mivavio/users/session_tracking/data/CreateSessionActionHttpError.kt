/*
 * HTTP failure that carries a status code, which equality ignores.
 */
package com.mivavio.users.session_tracking.data

class CreateSessionActionHttpError(val status: Int, reason: String) : CreateSessionActionFailure(reason = reason)
