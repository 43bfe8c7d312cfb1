/*
 * A frame layout that inflates an inner button and a loading-dots view, and swaps the button's
 * label for the dots while loading. normalText remembers the label so the isLoading setter can
 * blank it and later put it back; setText keeps both in step. Click listeners go on button_dots
 * rather than the button, and clicks are dropped while loading or disabled. The label survives
 * view recreation through SavedState, but restoring always leaves loading switched off.
 */
package com.mivavio.coreui.widgets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.mivavio.coreui.R
import kotlinx.android.synthetic.main.layout_button_with_loading_dots.view.*

class LoadingCustomButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  // The label to show when not loading, kept apart because the button's own text is blanked during
  // loading.
  private var normalText: CharSequence? = null

  var isLoading: Boolean = false
    set(loading) {
      field = loading
      // Ending loading restores normalText, which setText also updates.
      if (loading) {
        button.text = ""
        loading_dots.visibility = View.VISIBLE
      } else {
        loading_dots.visibility = View.GONE
        // Stops any running animation on the dots once they are hidden.
        loading_dots.clearAnimation()
        button.text = normalText
      }
      // Lets the view recompute its drawable state for the new mode.
      refreshDrawableState()
    }

  // Copied to the button only in init.
  var isTextAllCaps: Boolean = true

  // Besides the inner button, this gates button_dots, and the touch listener in setOnClickListener
  // checks it too.
  var isEnable = true
    set(enabled) {
      field = enabled
      button.isEnabled = enabled
      button_dots.isClickable = enabled
      button_dots.isFocusable = enabled
      button_dots.isFocusableInTouchMode = enabled
    }

  fun getButton(): Button = button

  init {
    // Attaching to this makes button, button_dots and loading_dots resolvable, which the isLoading
    // setter below needs.
    LayoutInflater.from(context).inflate(R.layout.layout_button_with_loading_dots, this, true)

    val array = context.obtainStyledAttributes(attrs, R.styleable.LoadingCustomButton)

    normalText = array.getText(R.styleable.LoadingCustomButton_android_text)
    // Runs after normalText is read, so a false value makes the setter show the android:text
    // label; true blanks it and shows the dots.
    isLoading = array.getBoolean(R.styleable.LoadingCustomButton_loading_state, false)
    isTextAllCaps = array.getBoolean(R.styleable.LoadingCustomButton_text_all_caps, true)

    button.typeface = ResourcesCompat.getFont(context, R.font.font_bold)
    button.isAllCaps = isTextAllCaps

    array.recycle()
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    // A state of any other type gives null here, so super receives null and no text is restored.
    val ss = state as? SavedState
    super.onRestoreInstanceState(ss?.getSuperState())
    normalText = ss?.normalText
    // The saved isLoading is ignored; the setter writes the restored normalText back onto the
    // button.
    isLoading = false
    requestLayout()
  }

  override fun onSaveInstanceState(): Parcelable? {
    val parcelable = super.onSaveInstanceState()
    val savedState = SavedState(parcelable)
    // Flattened to a String, so any styling spans in the label are lost.
    savedState.normalText = normalText?.toString()
    savedState.isLoading = isLoading
    return savedState
  }

  fun setText(text: CharSequence) {
    normalText = text
    button.text = text
  }

  // The wrapped listener receives button_dots, not this view. A null listener clears only the
  // click listener on button_dots.
  override fun setOnClickListener(listener: View.OnClickListener?) {

    if (null != listener) {
      button_dots.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
          when (event.action) {
            MotionEvent.ACTION_UP ->
              if (isEnable) {
                // performClick runs the click listener below, which still ignores the click while
                // loading.
                v.performClick()
              }
          }
          // Consuming every event stops button_dots' own click handling, so the ACTION_UP branch
          // is the only way a click fires.
          return true
        }
      })
      button_dots.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
          if (!isLoading) {
            listener.onClick(button_dots)
          }
        }
      })
    } else {
      button_dots.setOnClickListener(listener)
    }
  }

  // Carries normalText and isLoading next to the superclass state; the read order must match
  // writeToParcel.
  class SavedState : View.BaseSavedState {

    var normalText: String? = null
    var isLoading = false

    internal constructor(superState: Parcelable?) : super(superState)

    private constructor(`in`: Parcel) : super(`in`) {
      normalText = `in`.readString()
      // The flag travels as an int: 1 means true, anything else false.
      isLoading = `in`.readInt() == 1
    }

    override fun toString(): String {

      val builder = StringBuilder("CustomButton.SavedState{ ")

      builder.append(Integer.toHexString(System.identityHashCode(this)))
        .append("normalText ")
      builder
        .append(normalText)
        .append(' ')
        .append("isLoading= ")
      builder
        .append(isLoading)
        .append(" }")

      return builder.toString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeString(normalText)
      out.writeInt(if (isLoading) 1 else 0)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> =
        object : Parcelable.Creator<SavedState> {
          override fun createFromParcel(`in`: Parcel): SavedState {
            return SavedState(`in`)
          }

          override fun newArray(size: Int): Array<SavedState?> {
            return arrayOfNulls(size)
          }
        }
    }
  }
}
