/*
 * Extends an editable text field with two extra drawable states, checked and error, and with click
 * listeners for each position of its compound drawables. setChecked and setError store a flag and
 * call refreshDrawableState, which makes onCreateDrawableState merge the matching state attribute
 * so state-list drawables can react to it. When both flags are set, checked wins. Both flags
 * survive configuration changes through a nested saved-state parcel. On a touch down, onTouchEvent
 * tests bands along each edge that has a drawable and calls the listener stored in
 * drawableClickListeners, swapping start and end in right-to-left layouts.
 */
package com.mivavio.coreui.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.TextViewCompat
import com.mivavio.coreui.R

// Edit text with a checked and an error drawable state and click listeners for its compound drawables
class CustomTextInputEditText : AppCompatEditText, Checkable {
    private val compoundDrawableRelative: Array<Drawable?>
        get() = TextViewCompat.getCompoundDrawablesRelative(this)

    /**
     * Each getter reads compoundDrawables afresh, so it reflects drawables set after construction.
     * A null result means no drawable at that position, and onTouchEvent then skips that band.
     */
    private val drawableBottom: Drawable?
        get() = compoundDrawables[DrawablePosition.BOTTOM.index]

    private val drawableLeft: Drawable?
        get() = compoundDrawables[DrawablePosition.START.index]

    private val drawableRight: Drawable?
        get() = compoundDrawables[DrawablePosition.END.index]
    private val drawableTop: Drawable?
        get() = compoundDrawables[DrawablePosition.TOP.index]

    /**
     * Read by onCreateDrawableState only when checked is false, so the error state appears only on
     * an unchecked field.
     */
    private var error = false

    private var checked = false
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Ensure that accessibility services report this component as something that can be checked.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            // Runs whenever the framework fills an accessibility event for this view, copying the
            // current checked flag into it.
            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)
                event.isChecked = isChecked()
            }

            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The node is reported as checkable in every state, and isChecked mirrors the
                // current flag each time the node info is rebuilt.
                info.isCheckable = true
                info.isChecked = isChecked()
            }
        })

    }

    override fun isChecked(): Boolean {
        return checked
    }

    fun isError(): Boolean {
        return error
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Add the checked or error state to the drawable state
        val drawableState = super.onCreateDrawableState(extraSpace + EXTRA_STATE_COUNT)
        // super reserved EXTRA_STATE_COUNT (two) spare slots beyond extraSpace, and
        // mergeDrawableStates writes into them. Checked is tested first, so with both flags set
        // only state_checked is added and the error state stays hidden until the field is
        // unchecked.
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        } else if (error) {
            mergeDrawableStates(drawableState, ERROR_STATE_SET)
        }
        return drawableState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state of any other type, or null, gives null here, and both flags then fall back to
        // false.
        val savedState = state as? CustomTextInputEditTextSavedState
        super.onRestoreInstanceState(savedState?.superState)
        // setError always refreshes, while setChecked acts and sends an accessibility event only
        // when the restored value differs from the current one.
        setError(savedState?.isError ?: false)
        setChecked(savedState?.isChecked ?: false)
        requestLayout()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The flags ride on top of the superclass state, so onRestoreInstanceState can unwrap
        // superState and hand it back unchanged.
        val savedState = CustomTextInputEditTextSavedState(super.onSaveInstanceState())
        savedState.isError = error
        savedState.isChecked = isChecked()
        return savedState
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is inspected; every other action goes straight to super.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val touchX = event.x.toInt()
                val touchY = event.y.toInt()
                // Bands are tested in the order top, bottom, start, end. The first band that
                // contains the point and has a listener consumes the event by returning true, so
                // super never receives that down event.
                drawableTop?.let { drawable ->
                    val bounds = Rect().apply {
                        left = 0
                        right = measuredWidth
                        top = 0
                        // The top band spans the full width. With paddingTop 8, a 24 px drawable
                        // and a padding of 4, bottom is 36, and Rect.contains accepts y 0..35.
                        bottom = paddingTop + drawable.intrinsicHeight + compoundDrawablePadding
                    }
                    // A hit with no listener falls through to the remaining bands and then to
                    // super.
                    if (bounds.contains(touchX, touchY)) {
                        drawableClickListeners[DrawablePosition.TOP]?.let { listener ->
                            listener.onClick(this)
                            return true
                        }
                    }
                }
                drawableBottom?.let { drawable ->
                    val bounds = Rect().apply {
                        left = 0
                        // Mirrors the top band, measured up from the bottom edge: height 100 minus
                        // (24 + paddingBottom 8 + 4) gives top 64, so y 64..99 hits.
                        top = measuredHeight - (drawable.intrinsicHeight + paddingBottom + compoundDrawablePadding)
                        bottom = measuredHeight
                        right = measuredWidth
                    }
                    if (bounds.contains(touchX, touchY)) {
                        drawableClickListeners[DrawablePosition.BOTTOM]?.let { listener ->
                            listener.onClick(this)
                            return true
                        }
                    }
                }

                // START
                drawableLeft?.let { drawable ->
                    val bounds = Rect().apply {
                        left = 0
                        top = 0
                        bottom = measuredHeight
                        // Band from the left edge: paddingLeft 16 + width 24 + padding 4 makes x
                        // 0..44 hit.
                        right = paddingLeft + drawable.intrinsicWidth + compoundDrawablePadding
                    }
                    if (bounds.contains(touchX, touchY)) {
                        // In right-to-left layouts the left band dispatches to the END listener;
                        // otherwise it dispatches to START.
                        if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                            drawableClickListeners[DrawablePosition.END]?.let { listener ->
                                listener.onClick(this)
                                return true
                            }
                        } else {
                            drawableClickListeners[DrawablePosition.START]?.let { listener ->
                                listener.onClick(this)
                                return true
                            }
                        }
                    }
                }

                // END
                drawableRight?.let { drawable ->
                    val bounds = Rect().apply {
                        // Width 300 - (24 + paddingRight 16 + 4) = 256, so x 256..300 hits.
                        left = measuredWidth - (drawable.intrinsicWidth + paddingRight + compoundDrawablePadding)
                        right = measuredWidth
                        bottom = measuredHeight
                        top = 0
                    }
                    if (bounds.contains(touchX, touchY)) {
                        // The right band maps to START in right-to-left layouts and to END
                        // otherwise, the reverse of the left band.
                        if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                            drawableClickListeners[DrawablePosition.START]?.let { listener ->
                                listener.onClick(this)
                                return true
                            }
                        } else {
                            drawableClickListeners[DrawablePosition.END]?.let { listener ->
                                listener.onClick(this)
                                return true
                            }
                        }
                    }
                }
            }
        }

        // Reached for every action other than down, and for down events that hit no band with a
        // listener.
        return super.onTouchEvent(event)

    }

    /**
     * Does nothing when the value is unchanged, so repeated calls neither redraw nor send
     * duplicate accessibility events.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()

            // Send an accessibility event to let the user know that state has changed
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
    }

    /**
     * Public map keyed by logical position. onTouchEvent looks up START or END after resolving
     * layout direction, and a missing key leaves a hit unconsumed.
     */
    val drawableClickListeners = HashMap<DrawablePosition, DrawableClickListener>()

    /**
     * Passing null removes the entry and disables clicks for that position; a new listener
     * replaces any earlier one.
     */
    fun setDrawableClickListener(listener: DrawableClickListener?, position: DrawablePosition) {
        if (listener == null) {
            drawableClickListeners.remove(position)
        } else {
            drawableClickListeners[position] = listener
        }
    }

    /**
     * Refreshes the drawable state on every call, even when the value is unchanged, and sends no
     * accessibility event.
     */
    fun setError(value: Boolean) {
        error = value
        refreshDrawableState()
    }

    /**
     * Goes through setChecked so the drawable refresh and the accessibility event follow as well.
     */
    override fun toggle() {
        setChecked(!checked)
    }

    /**
     * After the superclass data, the parcel holds the error flag and then the checked flag, each
     * as an int 1 or 0. The private Parcel constructor must read them in that same order.
     */
    class CustomTextInputEditTextSavedState : BaseSavedState {

        private var error = false
        private var checked = false
        var isError: Boolean
            get() = error
            set(error) {
                this.error = error
            }
        var isChecked: Boolean
            get() = checked
            set(checked) {
                this.checked = checked
            }

        constructor(superState: Parcelable?) : super(superState) {}
        private constructor(`in`: Parcel) : super(`in`) {
            // Any stored value other than 1 reads back as false.
            isError = `in`.readInt() == 1
            isChecked = `in`.readInt() == 1
        }

        override fun toString(): String {
            return StringBuilder("CustomTextInputEditText.CustomTextInputEditTextSavedState{ ")
                .append(Integer.toHexString(System.identityHashCode(this)))
                .append("mPasswordToggleEnabled= ")
                .append(isError)
                .append(" }")
                .append("isLoading= ")
                .append(isChecked)
                .append(" }").toString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            if (isError) {
                out.writeInt(1)
            } else {
                out.writeInt(0)
            }
            if (isChecked) {
                out.writeInt(1)
            } else {
                out.writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CustomTextInputEditTextSavedState> =
                object : Parcelable.Creator<CustomTextInputEditTextSavedState> {
                    override fun createFromParcel(`in`: Parcel): CustomTextInputEditTextSavedState {
                        return CustomTextInputEditTextSavedState(`in`)
                    }

                    override fun newArray(size: Int): Array<CustomTextInputEditTextSavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(
            android.R.attr.state_checked
        )
        private val ERROR_STATE_SET = intArrayOf(
            R.attr.state_error
        )
        /**
         * Equals 1 + 1 = 2 spare slots, reserved in onCreateDrawableState even though at most one
         * state is merged at a time.
         */
        private val EXTRA_STATE_COUNT = CHECKED_STATE_SET.size + ERROR_STATE_SET.size
    }
}
