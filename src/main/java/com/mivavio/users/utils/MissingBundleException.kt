/*
 * An unchecked exception type carrying no message or cause.
 */
package com.mivavio.users.utils

class MissingBundleException: RuntimeException()
