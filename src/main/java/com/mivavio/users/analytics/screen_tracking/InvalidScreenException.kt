/*
 * Exception subclass whose only payload is the message given to its constructor.
 */
package com.mivavio.users.analytics.screen_tracking

class InvalidScreenException(message: String): Exception(message)
