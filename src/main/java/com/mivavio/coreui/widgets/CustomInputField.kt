/*
 * A text input made of a layout holding a TextInputLayout, an edit text, a bottom hint line, an
 * error line and a loading spinner. The init block reads the XML attributes once and applies them.
 * The error line and bottom hint share one slot: showing an error hides the hint, and hiding the
 * error brings the hint back if it has text. The end drawable comes from XML or the password
 * toggle and stays put, or it is a clear cross that appears only while the field is focused and
 * not empty. Every edit clears the error.
 */
package com.mivavio.coreui.widgets

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.KeyListener
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.textfield.TextInputLayout
import com.mivavio.coreui.R

import kotlin.jvm.JvmOverloads

class CustomInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CustomLinearLayout(context, attrs, defStyle) {

    /**
     * Kept only so getHint can return it; setHint in init replaces the empty starting value.
     */
    private var hint: CharSequence? = ""
    val inputLayout: TextInputLayout
    val editText: CustomTextInputEditText
    private val bottomHintView: AppCompatTextView
    val errorView: AppCompatTextView
    private val spinKitLoader: SpinKitView
    /**
     * Captured right after inputType is set, because setting the input type installs a matching
     * key listener. setEditable(true) restores exactly this listener.
     */
    private val defaultKeyListener: KeyListener
    /**
     * The XML error text. At the end of init it is passed to setError, so a non-empty value shows
     * up as an error straight away.
     */
    val errorText: CharSequence?
    private var endDrawable: Drawable? = null

    /**
     * Written only by setEditable and read by isEditable.
     */
    private var editable: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_input_field, this, true)
        isSaveEnabled = true
        inputLayout = findViewById(R.id.text_input_layout)
        editText = findViewById(R.id.edittext)
        bottomHintView = findViewById(R.id.bottom_hint)
        errorView = findViewById(R.id.error_message)
        spinKitLoader = findViewById(R.id.spin_kit)


        //get xml attributes
        val attributes =
            context.obtainStyledAttributes(attrs,
                R.styleable.CustomInputField, 0,
                R.style.CustomInputField)

        // This must come before defaultKeyListener is read on the next line.
        editText.inputType = attributes.getInt(R.styleable.CustomInputField_android_inputType, -1)
        defaultKeyListener = editText.keyListener
        setHint(attributes.getText(R.styleable.CustomInputField_android_hint))

        errorText = attributes.getText(R.styleable.CustomInputField_errorText)
        errorView.text = errorText
        editText.setError(false)
        bottomHintView.text = attributes.getText(R.styleable.CustomInputField_bottomHintText)

        if (attributes.hasValue(R.styleable.CustomInputField_android_digits)) {
            setDigits(attributes.getText(R.styleable.CustomInputField_android_digits))
        }
        if (attributes.hasValue(R.styleable.CustomInputField_android_maxLength)) {
            // The value is read as text and parsed. If it is not a whole number, no length filter
            // is added.
            attributes.getText(R.styleable.CustomInputField_android_maxLength).toString().toIntOrNull()?.let {
                setMaxLength(it)
            }
        }

        // Runs the setter with the getter's result. The bottom hint becomes visible only if it has
        // text, and when it does, the error line is hidden.
        run { mBottomHintEnabled = mBottomHintEnabled }

        val isPasswordToggle = attributes.getBoolean(R.styleable.CustomInputField_passwordToggleEnabled, false)

        val inputTextAppearance = attributes.getResourceId(R.styleable.CustomInputField_inputTextAppearance, 0)
        val hintTextAppearance = attributes.getResourceId(R.styleable.CustomInputField_hintTextAppearance, 0)
        val errorTextAppearance = attributes.getResourceId(R.styleable.CustomInputField_errorTextAppearance, 0)
        val bottomHintTextAppearance = attributes.getResourceId(R.styleable.CustomInputField_bottomHintTextAppearance, 0)

        // This has to be read before recycle, because the typed array cannot be used after it is
        // recycled.
        endDrawable = attributes.getDrawable(R.styleable.CustomInputField_drawableRight)

        attributes.recycle()

        inputLayout.setHintTextAppearance(hintTextAppearance)
        inputLayout.setErrorTextAppearance(errorTextAppearance)
        TextViewCompat.setTextAppearance(errorView, errorTextAppearance)
        TextViewCompat.setTextAppearance(editText, inputTextAppearance)
        TextViewCompat.setTextAppearance(bottomHintView, bottomHintTextAppearance)

        inputLayout.typeface = ResourcesCompat.getFont(context, R.font.font_regular)

        if (isPasswordToggle) {
            // The public overload stores the toggle icon in endDrawable. With that field non-null,
            // the clear cross and the drawable-removal branches never run for password fields.
            setEndDrawable(R.drawable.ic_password_visibility_selector, object : DrawableClickListener {
                override fun onClick(view: TextView) {
                    val selection = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                        editText.setChecked(true)
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                        editText.setChecked(false)
                        // The cursor position read before the switch is put back only after
                        // masking again.
                        editText.setSelection(selection)
                    }
                }
            })
        }

        // With empty XML error text this goes through hideError, which leaves the error line
        // invisible and re-applies the bottom hint.
        setError(errorView.text)
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit, including setText, removes the current error.
                setError(null)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Unused
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This clears all four compound drawables, not just the end one. It only happens
                // when no fixed end drawable exists and the text is empty.
                if (endDrawable == null && (s == null || s.isEmpty())) {
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    showClearButton()
                }
            }
        })
        // The overridden setter installs this listener on both the container and editText. A later
        // call to setOnFocusChangeListener replaces it on both views.
        onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    showClearButton()
                } else {
                    if (endDrawable == null) {
                        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
            }
        }

        // Puts the XML drawable, or nothing, in the end slot.
        setDrawable(endDrawable)
        // Turns off only the underline bit and keeps the other paint flags.
        editText.paintFlags = editText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

    private fun setDrawable(drawable: Drawable?) {
        // Only the end slot is replaced; the start, top and bottom drawables are passed back
        // unchanged.
        val drawables = TextViewCompat.getCompoundDrawablesRelative(editText)
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            editText,
            drawables[DrawablePosition.START.index],
            drawables[DrawablePosition.TOP.index],
            drawable,
            drawables[DrawablePosition.BOTTOM.index]
        )
    }

    private fun setHintText(hintText: CharSequence?) {
        // A null, empty or whitespace-only hint turns off the floating hint and its animation.
        if (hintText.isNullOrBlank()) {
            inputLayout.isHintEnabled = false
            inputLayout.isHintAnimationEnabled = false
        } else {
            inputLayout.isHintEnabled = true
            inputLayout.isHintAnimationEnabled = true
            inputLayout.hint = hintText
        }
    }

    private fun setMaxLength(maxLength: Int) {
        // This replaces every existing input filter with a single length filter.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    /**
     * The getter reports whether the hint has text, not whether it is visible. Passing true shows
     * the hint and hides the error line, while passing false hides only the hint.
     */
    var mBottomHintEnabled: Boolean
        get() {
            val hintText = bottomHintView.text
            return !(hintText == null || hintText.isEmpty())
        }
        set(value) {
            if (value) {
                bottomHintView.visibility = View.VISIBLE
                errorView.visibility = View.GONE
            } else {
                bottomHintView.visibility = View.GONE
            }
        }

    fun showClearButton() {
        // The one-argument call goes to the private overload, so endDrawable stays null. That way
        // the focus and text listeners can still remove the cross later.
        if (endDrawable == null && editText.hasFocus() && getText().isNotEmpty()) {
            setEndDrawable(R.drawable.ic_small_cross)
            setDrawableClickListener(object : DrawableClickListener {
                override fun onClick(view: TextView) {
                    // Emptying the text fires the watchers, which clear the error and drop the
                    // cross because the field is now empty.
                    setText(null)
                }
            })
        }
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    /**
     * This replaces the current key listener rather than adding another one.
     */
    fun addKeyListener(keyListener: KeyListener?) {
        editText.keyListener = keyListener
    }

    fun addTextChangedListener(watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    fun getBottomHint(): CharSequence = bottomHintView.text ?: ""

    fun getHint(): CharSequence? = hint

    fun getText() = editText.text?.toString() ?: ""

    fun getTextView(): TextView = editText

    fun hideError() {
        // The line is made INVISIBLE, which keeps its space. The bottom hint refresh that follows
        // sets it to GONE if the hint has text.
        errorView.visibility = View.INVISIBLE
        editText.refreshDrawableState()
        mBottomHintEnabled = mBottomHintEnabled
        editText.setError(false)
    }

    fun hideSpinkitLoader() {
        // This reverses showSpinkitLoaderAndDisableEditText. It then brings the cross back if the
        // field is focused and not empty.
        editText.isFocusableInTouchMode = true
        editText.alpha = 1.0f
        spinKitLoader.visibility = View.GONE
        showClearButton()
    }

    fun isEditable() = editable

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Reset the checked state after the saved state has been restored
        Handler().post(object : Runnable {
            override fun run() {
                editText.setChecked(false)
            }
        })
    }

    override fun performClick(): Boolean {
        // Focus is requested on a later loop pass, after the click itself has been handled.
        Handler().post(object : Runnable {
            override fun run() {
                if (!editText.hasFocus()) {
                    editText.requestFocus()
                }
            }
        })
        return super.performClick()
    }

    fun removeTextChangedListener(textWatcher: TextWatcher) {
        editText.removeTextChangedListener(textWatcher)
    }

    fun selectionStart() = editText.selectionStart

    fun setBottomHint(text: String?) {
        bottomHintView.text = text ?: ""
    }

    fun setDigits(digits: CharSequence) {
        // This limits input to the given characters. A later setEditable(true) puts
        // defaultKeyListener back in place of this listener.
        editText.keyListener = DigitsKeyListener.getInstance(digits.toString())
    }

    fun setDrawableClickListener(drawableClickListener: DrawableClickListener?) {
        editText.setDrawableClickListener(drawableClickListener, DrawablePosition.END)
    }

    fun setEditable(value: Boolean) {
        // When not editable, the field also loses its key listener, so it cannot be focused and it
        // cannot take typed input.
        if (!value) {
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
            editText.isEnabled = false
            editText.isCursorVisible = false
            editText.keyListener = null
        } else {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.isEnabled = true
            editText.isCursorVisible = true
            editText.keyListener = defaultKeyListener
        }

        editable = value
    }

    fun setEndDrawable(@DrawableRes endDrawable: Int, callbacks: DrawableClickListener? = null) {
        // The resource overload stores the drawable as the fixed end drawable. The call on the
        // next line passes the Int parameter, so it reaches the private overload to display it.
        this.endDrawable = AppCompatResources.getDrawable(context, endDrawable)
        setEndDrawable(endDrawable)
        setDrawableClickListener(callbacks)
    }

    private fun setEndDrawable(@DrawableRes endDrawable: Int) {
        setDrawable(AppCompatResources.getDrawable(context, endDrawable))
    }

    fun setError(error: CharSequence?) {
        // Null and empty both hide the error. Otherwise the error is shown first and its text is
        // set afterwards.
        if (error == null || error.isEmpty()) {
            hideError()
        } else {
            showError()
            errorView.text = error
        }
    }

    fun setError(@StringRes error: Int) {
        setError(context.getString(error))
    }

    fun setHint(hint: CharSequence?) {
        this.hint = hint
        setHintText(hint)
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // The same listener goes on the container and on editText, so a click on either one
        // triggers it.
        editText.setOnClickListener(onClickListener)
        showClearButton()
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener)
    }

    override fun setOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(onFocusChangeListener)
        editText.onFocusChangeListener = onFocusChangeListener
    }

    override fun setOnTouchListener(onTouchListener: View.OnTouchListener?) {
        super.setOnTouchListener(onTouchListener)
        editText.setOnTouchListener(onTouchListener)
    }

    fun setSelection(count: Int) {
        editText.setSelection(count)
    }

    fun setText(text: String?) {
        // Clearing and then appending fires the text watchers, so setting text also removes any
        // shown error.
        editText.setText("")
        editText.append(text ?: "")
    }

    fun setText(@StringRes text: Int) {
        setText(context.getString(text))
    }

    fun showError() {
        // This hides the bottom hint even when it has text. hideError later restores it.
        mBottomHintEnabled = false
        errorView.visibility = View.VISIBLE
        editText.setError(true)
    }

    fun showSpinkitLoaderAndDisableEditText() {
        // Besides blocking focus, the loader state dims the text to 40 percent opacity. It also
        // removes the compound drawables unless a fixed end drawable is set.
        editText.isFocusable = false
        editText.alpha = 0.4f
        spinKitLoader.visibility = View.VISIBLE
        if (endDrawable == null) {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
