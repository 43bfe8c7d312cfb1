/*
 * Collects settings through chained setters and turns them into a Snackbar built by Snacky. The
 * Snackbar's content is replaced by an inflated toast layout with a message, an optional left icon
 * and an optional action label. No views are touched until build, which reads every field at that
 * moment, so later setter calls do not change a Snackbar already returned. build also sizes and
 * positions the Snackbar layout from the stored width, height, gravity and dp margins. Showing the
 * Snackbar is left to the caller. The context must be an Activity or directly wrap one.
 */
package com.mivavio.coreui.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.mivavio.coreui.R
import de.mateware.snacky.Snacky
import kotlinx.android.synthetic.main.layout_toast.view.*

class CustomToast(private val context: Context) {

    private var gravity: Int = DEFAULT_GRAVITY
    private var message: CharSequence = ""
    private var topMargin = 0
    private var bottomMargin = DEFAULT_BOTTOM_MARGIN
    private var backgroundRes: Int? = null
    // Passed to Snacky unchanged.
    private var duration: Int = Snackbar.LENGTH_SHORT
    private var leftDrawableListener: View.OnClickListener? = null
    private var leftDrawableRes: Int? = null
    // Consulted only when a left drawable listener is set; without one, tapping the icon always
    // dismisses the toast.
    private var dismissToastOnDrawableClick = true
    private var dismissToastOnActionClick = true
    private var actionListener: View.OnClickListener? = null
    // Starts empty, so the action label stays hidden until a non-empty text is set; null hides it
    // too.
    private var actionText: String? = ""
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var toastType: ToastType = ToastType.DEFAULT

    fun build(): Snackbar {
        // Unwrap one level of context wrapper to reach the activity
        var activityContext: Context? = context
        // Only one level is unwrapped. The cast below throws ClassCastException unless the context
        // is an Activity or a ContextWrapper whose base context is one.
        if (activityContext !is Activity && activityContext is ContextWrapper) {
            activityContext = activityContext.baseContext
        }

        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_toast, null)
        // The transparent background leaves the inflated view's own background as the visible one.
        val snackBar = Snacky.builder()
            .setActivity(activityContext as Activity)
            .setDuration(duration)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.zl_transparent))
            .build()
        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        view.tv_toast_message.text = message
        when (toastType) {
            ToastType.DEFAULT -> view.setBackgroundResource(R.drawable.toast_background)
            ToastType.SUCCESS -> view.setBackgroundResource(R.drawable.toast_background_success)
            ToastType.FAILURE -> view.setBackgroundResource(R.drawable.toast_background_failure)
        }

        // Applied after the type-based background, so a custom resource overrides any ToastType.
        backgroundRes?.let {
            view.setBackgroundResource(it)
        }
        view.iv_toast_icon.visibility = View.GONE
        leftDrawableRes?.let { leftRes ->
            view.iv_toast_icon.visibility = View.VISIBLE
            view.iv_toast_icon.setImageResource(leftRes)
            // The default click handler only dismisses. A set leftDrawableListener replaces it and
            // dismisses only when dismissToastOnDrawableClick is true.
            view.iv_toast_icon.setOnClickListener {
                snackBar.dismiss()
            }
            leftDrawableListener?.let { listener ->
                view.iv_toast_icon.setOnClickListener {
                    listener.onClick(it)
                    if (dismissToastOnDrawableClick) {
                        snackBar.dismiss()
                    }
                }
            }
        }
        view.tv_toast_action.visibility = View.GONE
        if (!TextUtils.isEmpty(actionText)) {
            view.tv_toast_action.visibility = View.VISIBLE
            view.tv_toast_action.text = actionText
            // The same pattern as the icon: the default handler dismisses, and actionListener
            // replaces it, dismissing only if dismissToastOnActionClick is true.
            view.tv_toast_action.setOnClickListener {
                snackBar.dismiss()
            }
            actionListener?.let { listener ->
                view.tv_toast_action.setOnClickListener {
                    listener.onClick(it)
                    if (dismissToastOnActionClick) {
                        snackBar.dismiss()
                    }
                }
            }
        }

        // Clearing the Snackbar layout's default children leaves the inflated toast as its only
        // content.
        snackBarLayout.removeAllViews()
        snackBarLayout.addView(view)
        val params = snackBarLayout.layoutParams as FrameLayout.LayoutParams
        params.width = width
        params.height = height
        params.gravity = gravity
        // Converts dp to px, so the default 70 dp at density 2.0 becomes 140 px. Zero or a
        // negative value keeps the layout's existing margin, so the default topMargin of 0 changes
        // nothing.
        if (bottomMargin > 0) {
            params.bottomMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                bottomMargin.toFloat(), context.resources.displayMetrics
            ).toInt()
        }

        if (topMargin > 0) {
            params.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                topMargin.toFloat(), context.resources.displayMetrics
            ).toInt()
        }
        // Reassigning the mutated params makes the layout pick them up on its next pass.
        snackBarLayout.setLayoutParams(params)
        return snackBar
    }

    // Every setter stores its value and returns this for chaining; values take effect only at the
    // next build.
    fun setActionListener(actionListener: View.OnClickListener?): CustomToast {
        this.actionListener = actionListener
        return this
    }

    fun setActionText(actionText: String?): CustomToast {
        this.actionText = actionText
        return this
    }

    fun setBackgroundResource(@DrawableRes backgroundResource: Int): CustomToast {
        backgroundRes = backgroundResource
        return this
    }

    fun setBottomMargin(bottomMargin: Int): CustomToast {
        this.bottomMargin = bottomMargin
        return this
    }

    fun setDismissToastOnActionClick(dismissToastOnActionClick: Boolean): CustomToast {
        this.dismissToastOnActionClick = dismissToastOnActionClick
        return this
    }

    fun setDismissToastOnDrawableClick(dismissToastOnDrawableClick: Boolean): CustomToast {
        this.dismissToastOnDrawableClick = dismissToastOnDrawableClick
        return this
    }

    fun setDuration(duration: Int): CustomToast {
        this.duration = duration
        return this
    }

    fun setGravity(gravity: Int): CustomToast {
        this.gravity = gravity
        return this
    }

    fun setHeight(height: Int): CustomToast {
        this.height = height
        return this
    }

    // Null leaves the icon view hidden when build runs.
    fun setLeftDrawable(@DrawableRes leftDrawableRes: Int?): CustomToast {
        this.leftDrawableRes = leftDrawableRes
        return this
    }

    fun setLeftDrawableListener(leftDrawableListener: View.OnClickListener?): CustomToast {
        this.leftDrawableListener = leftDrawableListener
        return this
    }

    fun setMessage(message: CharSequence): CustomToast {
        this.message = message
        return this
    }

    fun setToastType(toastType: ToastType): CustomToast {
        this.toastType = toastType
        return this
    }

    fun setTopMargin(topMargin: Int): CustomToast {
        this.topMargin = topMargin
        return this
    }

    fun setWidth(width: Int): CustomToast {
        this.width = width
        return this
    }

    companion object {
        const val DEFAULT_BOTTOM_MARGIN_WITHOUT_CTA = 24
        /**
         * The 24 dp base plus 46 dp gives 70 dp.
         */
        const val DEFAULT_BOTTOM_MARGIN = DEFAULT_BOTTOM_MARGIN_WITHOUT_CTA + 46
        const val DEFAULT_GRAVITY = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }
}
