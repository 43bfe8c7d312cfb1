/*
 * Helpers that route every toast request to showToast, which configures a CustomToast through
 * chained setters, builds it and shows it. The plain, Fragment and FragmentActivity overloads of
 * toast fill in defaults and pass them to the matching toastWithAction. Each toastWithAction
 * silently drops the request when there is no usable context or activity. showToast refuses an
 * Application context and reports it through a logging method looked up by reflection.
 */
package com.mivavio.coreui.widgets

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar

/**
 * Returns the shown Snackbar, or null when given an Application context.
 */
fun showToast(
  context: Context,
  sequence: CharSequence,
  duration: Int,
  @DrawableRes leftDrawable: Int?,
  drawableListener: View.OnClickListener?,
  action: String?,
  actionListener: View.OnClickListener?,
  toastType: ToastType,
  gravity: Int,
  topMargin: Int,
  bottomMargin: Int
): Snackbar? {
  return if (context is Application) {
    // The method is static, so it is invoked with a null receiver; if the class is not on the
    // classpath, Class.forName throws rather than returning null.
    Class.forName("com.crashlytics.android.Crashlytics")
      .getMethod("logException", Throwable::class.java)
      .invoke(null, Exception("context is application"))
    null
  } else
    CustomToast(context).setToastType(toastType).setMessage(sequence)
      .setLeftDrawable(leftDrawable)
      .setLeftDrawableListener(drawableListener).setDuration(duration).setActionText(action)
      .setActionListener(actionListener).setGravity(gravity).setTopMargin(topMargin)
      .setBottomMargin(bottomMargin).build().apply { show() }
}

fun toast(
  context: Context?,
  text: CharSequence,
  duration: Int = Snackbar.LENGTH_SHORT,
  toastType: ToastType = ToastType.DEFAULT
) {
  // Leaves the drawable, listeners and layout values at their defaults; the action text defaults
  // to an empty string, not null.
  toastWithAction(context, text, duration, toastType = toastType)
}

fun toast(
  context: Context?,
  text: CharSequence,
  duration: Int = Snackbar.LENGTH_SHORT,
  toastType: ToastType = ToastType.DEFAULT,
  gravity: Int = CustomToast.DEFAULT_GRAVITY,
  topMargin: Int = 0,
  bottomMargin: Int = CustomToast.DEFAULT_BOTTOM_MARGIN
) {
  toastWithAction(
    context, text, duration, toastType = toastType, gravity = gravity,
    topMargin = topMargin,
    bottomMargin = bottomMargin
  )
}

fun toastWithAction(
  context: Context?,
  text: CharSequence,
  duration: Int = Snackbar.LENGTH_SHORT,
  @DrawableRes leftDrawable: Int? = null,
  drawableListener: View.OnClickListener? = null,
  action: String? = "",
  actionListener: View.OnClickListener? = null,
  toastType: ToastType = ToastType.DEFAULT,
  gravity: Int = CustomToast.DEFAULT_GRAVITY,
  topMargin: Int = 0,
  bottomMargin: Int = CustomToast.DEFAULT_BOTTOM_MARGIN
) {
  // A null context shows nothing, and showToast's result is discarded.
  if (context != null) {
    showToast(
      context, text, duration, leftDrawable, drawableListener, action,
      actionListener, toastType, gravity, topMargin, bottomMargin
    )
  }
}

/**
 * A Fragment that is not attached has a null context, so this returns null without showing
 * anything.
 */
fun Fragment.toastWithAction(
  text: CharSequence,
  duration: Int = Snackbar.LENGTH_SHORT,
  @DrawableRes leftDrawable: Int? = null,
  drawableListener: View.OnClickListener? = null,
  action: String? = "",
  actionListener: View.OnClickListener? = null,
  toastType: ToastType = ToastType.DEFAULT,
  gravity: Int = CustomToast.DEFAULT_GRAVITY,
  topMargin: Int = 0,
  bottomMargin: Int = CustomToast.DEFAULT_BOTTOM_MARGIN
): Snackbar? {
  return context?.let {
    showToast(
      it, text, duration, leftDrawable, drawableListener, action, actionListener,
      toastType, gravity, topMargin, bottomMargin
    )
  }
}

fun Fragment.toast(
  text: CharSequence,
  duration: Int = Snackbar.LENGTH_SHORT,
  toastType: ToastType = ToastType.DEFAULT
) {
  // The first argument is not a Context, so this resolves to the Fragment extension on the
  // implicit receiver.
  toastWithAction(text, duration, toastType = toastType)
}

fun Fragment.toast(
  text: CharSequence,
  duration: Int = Snackbar.LENGTH_SHORT,
  toastType: ToastType = ToastType.DEFAULT,
  gravity: Int = CustomToast.DEFAULT_GRAVITY,
  topMargin: Int = 0,
  bottomMargin: Int = CustomToast.DEFAULT_BOTTOM_MARGIN
) {
  toastWithAction(
    text, duration, toastType = toastType, gravity = gravity, topMargin = topMargin,
    bottomMargin = bottomMargin
  )
}

/**
 * isDestroyed needs API 17 (JELLY_BEAN_MR1); the version check below short-circuits first on older
 * devices.
 */
@SuppressLint("NewApi")
fun FragmentActivity.toastWithAction(
  text: CharSequence?,
  duration: Int = Snackbar.LENGTH_SHORT,
  @DrawableRes leftDrawable: Int? = null,
  drawableListener: View.OnClickListener? = null,
  action: String? = "",
  actionListener: View.OnClickListener? = null,
  toastType: ToastType = ToastType.DEFAULT,
  gravity: Int = CustomToast.DEFAULT_GRAVITY,
  topMargin: Int = 0,
  bottomMargin: Int = CustomToast.DEFAULT_BOTTOM_MARGIN
) {

  // Below API 17 the destroyed state cannot be checked, so only isFinishing guards those devices.
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed) {
    // Unlike the other overloads, text may be null here, and null text shows nothing.
    if (!isFinishing && text != null) {
      showToast(
        this, text, duration, leftDrawable, drawableListener, action, actionListener,
        toastType, gravity, topMargin,
        bottomMargin
      )
    }
  }
}

@SuppressLint("NewApi")
fun FragmentActivity.toast(
  text: CharSequence?,
  duration: Int = Snackbar.LENGTH_SHORT,
  toastType: ToastType = ToastType.DEFAULT
) {

  // Resolves to the FragmentActivity extension above, so the destroyed and finishing checks still
  // apply.
  toastWithAction(text, duration, toastType = toastType)
}

@SuppressLint("NewApi")
fun FragmentActivity.toast(
  text: CharSequence?,
  duration: Int = Snackbar.LENGTH_SHORT,
  toastType: ToastType = ToastType.DEFAULT,
  gravity: Int = CustomToast.DEFAULT_GRAVITY,
  topMargin: Int = 0,
  bottomMargin: Int = CustomToast.DEFAULT_BOTTOM_MARGIN
) {

  // Passes gravity and margins through, leaving the drawable and action at their defaults.
  toastWithAction(
    text, duration, toastType = toastType, gravity = gravity, topMargin = topMargin,
    bottomMargin = bottomMargin
  )
}
