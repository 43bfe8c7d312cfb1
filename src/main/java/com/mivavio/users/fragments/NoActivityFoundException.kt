/*
 * Declares an exception type whose only content is a message string.
 */
package com.mivavio.users.fragments

class NoActivityFoundException(msg: String) : Exception(msg)
