/*
 * Pairs each error kind with the drawable, title, message and action-label resources an error
 * screen shows, plus whether to animate. Only NETWORK_ERROR sets animate to true.
 */
package com.mivavio.users.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mivavio.users.R

enum class ErrorType(
  @DrawableRes val drawable: Int,
  @StringRes val title: Int,
  @StringRes val message: Int,
  @StringRes val actionText: Int,
  val animate: Boolean
) {

  NETWORK_ERROR(
      R.drawable.empty_state_no_internet, R.string.network_error_title, R.string.network_error_message,
      R.string.try_again, true
  ),

  DEFAULT_ERROR(
      R.drawable.empty_state_default_error, R.string.default_error_title, R.string.default_error_message,
      R.string.try_again, false
  ),
}
