/*
 * Declares another exception type that carries just a message.
 */
package com.mivavio.users.fragments

class SmsRetrieverAddFailure(msg: String) : Exception(msg)
