/*
 * Carries a TLS setup failure's message and cause to crash reporting.
 */
package com.mivavio.users.network.okhttp

class SettingTlsVersionException(message: String?, exception: Exception) :
    Exception(message, exception) {
}
