/*
 * Declares a simple message-only exception type, with no extra fields.
 */
package com.mivavio.users.fragments

class IntentURLHandlingException(msg: String) : Exception(msg)
