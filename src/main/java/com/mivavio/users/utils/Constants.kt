/*
 * Compile-time string constants shared across the module, referenced by name.
 */
package com.mivavio.users.utils

object Constants {

  const val APP_IDENTIFIER_KEY = "app_identifier_version"
  const val APP_IDENTIFIER_VALUE = "B2B_CORDOVA_ANDROID"
  const val USER_AGENT = "[B2B_ANDROID][ZCordova]"
}
