/*
 * Declares a plain exception type that carries only a message.
 */
package com.mivavio.users.fragments

class AutoReadOTPException(msg: String) : Exception(msg)
