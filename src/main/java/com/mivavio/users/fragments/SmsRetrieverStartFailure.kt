/*
 * Declares one more exception type holding only its message.
 */
package com.mivavio.users.fragments

class SmsRetrieverStartFailure(msg: String) : Exception(msg)
