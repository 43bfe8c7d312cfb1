/*
 * Unchecked exception for anonymous-user session creation, passing a nullable message and cause
 * through.
 */
package com.mivavio.users.session_tracking.data.impl

class CreateSessionWithAnonymousUserException(message: String?, throwable: Throwable?) :
    RuntimeException(message, throwable)
