/*
 * Toast kinds; fromString matches names ignoring case, so null or unknown input gives DEFAULT.
 */
package com.mivavio.coreui.widgets

enum class ToastType {
  DEFAULT, SUCCESS, FAILURE;

  companion object {
    fun fromString(type: String?): ToastType {
      return values().firstOrNull { (it.name.equals(type, true)) } ?: DEFAULT
    }
  }
}
