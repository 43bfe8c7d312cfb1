/*
 * Robolectric tests for the coreui widgets: input field, drawable-click edit text, custom linear
 * layout, loading button, toasts, bottom sheet base fragment and dp/pixel conversion.
 * WidgetsActivity builds the views in code from attribute sets, the same values XML would give
 * them. Every test starts it through start(), which drains the main looper so that posted work has
 * run before the assertions. Touches are sent as raw MotionEvents at chosen x positions, which
 * lets the tests check which side of a field reacts in each layout direction.
 */
package com.mivavio.coreui.widgets

import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mivavio.coreui.R
import com.mivavio.coreui.utils.PixelDpConverter
import com.mivavio.coreui.utils.RoundOffStrategy
import com.mivavio.users.AppTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The README's coreui example, built as its XML would inflate it. */
class WidgetsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns pairs of attribute id and string value into an AttributeSet, as an inflater would
        // from XML.
        fun attrs(vararg values: Pair<Int, String>) =
            Robolectric.buildAttributeSet().apply { values.forEach { addAttribute(it.first, it.second) } }.build()
        setContentView(CustomLinearLayout(this).apply {
            // Each view gets a framework id so the getters below can find it again, and so saved
            // state can be matched to views after recreate.
            id = android.R.id.list
            orientation = LinearLayout.VERTICAL
            addView(CustomInputField(context, attrs(android.R.attr.hint to "E-mail",
                android.R.attr.inputType to "textEmailAddress", R.attr.bottomHintText to "We never share it"))
                .apply { id = android.R.id.text1 })
            // The password field starts with an error text, caps input at 8 characters and has a
            // visibility toggle on its end drawable.
            addView(CustomInputField(context, attrs(android.R.attr.hint to "Password",
                android.R.attr.inputType to "textPassword", android.R.attr.maxLength to "8",
                R.attr.errorText to "Too short", R.attr.passwordToggleEnabled to "true"))
                .apply { id = android.R.id.text2 })
            addView(LoadingCustomButton(context, attrs(android.R.attr.text to "Sign in")).apply { id = android.R.id.button1 })
        })
    }

    /**
     * These getters look the views up on every call, so after recreate they return the new
     * activity's views.
     */
    val email: CustomInputField get() = findViewById(android.R.id.text1)
    val password: CustomInputField get() = findViewById(android.R.id.text2)
    val submit: LoadingCustomButton get() = findViewById(android.R.id.button1)
}

class SheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * A var, so a test can set it before show and check how the sheet handles a different peek
     * value.
     */
    var peek = 200
    override fun inflate() = R.layout.layout_toast
    override fun peekHeight() = peek
    override fun isBottomSheetHideable() = false
    override fun isBottomSheetSkipCollapsed() = true
}

class WidgetsTest : AppTestBase() {

    /**
     * Runs every task queued on the main looper whose time has come.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume and makes it visible; the idle
     * that follows flushes what those steps posted.
     */
    private fun start() = Robolectric.buildActivity(WidgetsActivity::class.java).setup().also { idle() }

    /**
     * Sends only ACTION_DOWN at the vertical middle. The tests expect drawable clicks to react to
     * the down event alone.
     */
    private fun View.tap(x: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, height / 2f, 0))

    /**
     * Two pixels in from the right edge, inside the end drawable when the layout is left-to-right.
     */
    private fun View.tapEnd() = tap(width - 2f)

    @Test
    fun inputFieldClearButtonErrorPasswordToggleAndLoader() {
        val activity = start().get()
        val email = activity.email
        val field = email.editText
        val bottomHint = email.findViewById<View>(R.id.bottom_hint)
        assertEquals("E-mail", email.inputLayout.hint)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field.inputType)
        assertEquals(View.VISIBLE, bottomHint.visibility)

        // Focus plus text makes the clear button appear as the end drawable. Tapping it empties
        // the field and removes the drawable.
        field.requestFocus()
        field.setText("a@b.c")
        assertTrue(field.compoundDrawablesRelative[2] != null)
        field.tapEnd()
        assertEquals("", email.getText())
        assertNull(field.compoundDrawablesRelative[2])

        // An error replaces the bottom hint. Typing again clears the error and brings the hint
        // back.
        email.setError("Invalid")
        assertEquals(View.VISIBLE, email.errorView.visibility)
        assertEquals("Invalid", email.errorView.text.toString())
        assertEquals(View.GONE, bottomHint.visibility)
        assertTrue(field.isError())
        field.setText("x")
        assertFalse(email.errorView.visibility == View.VISIBLE)
        assertFalse(field.isError())
        assertEquals(View.VISIBLE, bottomHint.visibility)

        val password = activity.password
        assertEquals("Too short", password.errorView.text.toString())
        assertEquals(View.VISIBLE, password.errorView.visibility)
        // With maxLength 8, a 9-character input keeps only its first 8 characters.
        password.setText("123456789")
        assertEquals("12345678", password.getText())
        assertTrue(password.editText.transformationMethod is PasswordTransformationMethod)
        // Each tap on the end toggles visibility: a null transformation method means the password
        // is shown in plain text.
        password.editText.tapEnd()
        assertNull(password.editText.transformationMethod)
        password.editText.tapEnd()
        assertTrue(password.editText.transformationMethod is PasswordTransformationMethod)

        val loader = email.findViewById<View>(R.id.spin_kit)
        // While the loader shows, the text is expected to stop taking focus.
        email.showSpinkitLoaderAndDisableEditText()
        assertEquals(View.VISIBLE, loader.visibility)
        assertFalse(field.isFocusable)
        email.hideSpinkitLoader()
        assertEquals(View.GONE, loader.visibility)
    }

    @Test
    fun editTextDrawableClickFollowsLayoutDirectionAndStatesReachDrawable() {
        // the app's manifest does not declare supportsRtl; without it no view resolves to RTL
        RuntimeEnvironment.getApplication().applicationInfo.flags =
            RuntimeEnvironment.getApplication().applicationInfo.flags or ApplicationInfo.FLAG_SUPPORTS_RTL
        val field = start().get().password.editText
        var ends = 0
        field.setDrawableClickListener(object : DrawableClickListener {
            override fun onClick(view: TextView) { ends++ }
        }, DrawablePosition.END)
        // In left-to-right, the tap at x=2 is on the start side and does not count; only the tap
        // at the end does, so ends is 1.
        field.tap(2f)
        field.tapEnd()
        assertEquals(1, ends)
        // In right-to-left, END is the left side. The tap near the right edge does not count and
        // the tap at x=2 does, which brings ends to 2.
        field.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // Advances the main looper clock so that work posted after the direction change has run
        // before the next taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        field.tapEnd()
        field.tap(2f)
        assertEquals(2, ends)

        field.setError(true)
        assertTrue(R.attr.state_error in field.drawableState)
        // Setting checked is expected to drop the error state from the drawable state.
        field.setChecked(true)
        assertTrue(android.R.attr.state_checked in field.drawableState)
        assertFalse(R.attr.state_error in field.drawableState)
    }

    @Test
    fun linearLayoutKeepsEachChildsStateApartAcrossRecreate() {
        // The controller is kept so the same activity can be recreated and then read again.
        val controller = start()
        controller.get().email.setText("a@b.c")
        controller.get().password.setText("secret")
        // Both fields are the same widget class inside one CustomLinearLayout, yet each must get
        // back its own value, so their saved states must not overwrite each other.
        controller.recreate()
        idle()
        assertEquals("a@b.c", controller.get().email.getText())
        assertEquals("secret", controller.get().password.getText())
    }

    @Test
    fun loadingButtonHidesTextAndIgnoresClicksWhileLoading() {
        val submit = start().get().submit
        var clicks = 0
        submit.setOnClickListener { clicks++ }
        // Touches go to the inner button_dots view, not to the outer widget.
        val target = submit.findViewById<View>(R.id.button_dots)
        fun click() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { target.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
        // While loading, the text is blanked, the dots show and the click does not reach the
        // listener, so clicks stays 0.
        submit.isLoading = true
        assertEquals("", submit.getButton().text.toString())
        assertEquals(View.VISIBLE, submit.findViewById<View>(R.id.loading_dots).visibility)
        click()
        assertEquals(0, clicks)
        submit.isLoading = false
        assertEquals("Sign in", submit.getButton().text.toString())
        assertEquals(View.GONE, submit.findViewById<View>(R.id.loading_dots).visibility)
        click()
        assertEquals(1, clicks)

        // loading_state "true" in the attributes makes the button start in loading state with its
        // text hidden. Turning loading off shows the attribute text.
        val sending = LoadingCustomButton(submit.context, Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "Sending").addAttribute(R.attr.loading_state, "true").build())
        assertEquals("", sending.getButton().text.toString())
        sending.isLoading = false
        assertEquals("Sending", sending.getButton().text.toString())
        // Text set later through setText is what comes back after a loading cycle, not the
        // attribute text.
        sending.setText("Send")
        sending.isLoading = true
        sending.isLoading = false
        assertEquals("Send", sending.getButton().text.toString())
    }

    /**
     * Shows a toast on a fresh activity and returns the toast's own view. That view is the first
     * child of the last view added to the activity's content.
     */
    private fun toastShown(show: (AppCompatActivity) -> Unit): View {
        val activity = start().get()
        // the last toast times out first, so this one is shown at once rather than queued behind it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        show(activity)
        idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return (content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(0)
    }

    /**
     * Reads the solid colour of the view's GradientDrawable background, or null when it has no
     * colour.
     */
    private fun View.color(): Int? = (background as GradientDrawable).color?.defaultColor

    @Test
    fun toastsShowMessageIconAndActionFromActivityFragmentAndContext() {
        val success = toastShown { it.toast("Saved", toastType = ToastType.SUCCESS) }
        assertEquals("Saved", success.findViewById<TextView>(R.id.tv_toast_message).text.toString())
        // Each toast type is expected to bring its own background colour, and a toast with no
        // action hides the action text.
        assertEquals(0xFF2E7D32.toInt(), success.color())
        assertEquals(View.GONE, success.findViewById<View>(R.id.tv_toast_action).visibility)

        val failure = toastShown {
            val fragment = Fragment()
            // commitNow attaches the fragment right away, so it has an activity when toast is
            // called.
            it.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
            fragment.toast("Failed", toastType = ToastType.FAILURE)
        }
        assertEquals("Failed", failure.findViewById<TextView>(R.id.tv_toast_message).text.toString())
        assertEquals(0xFFC62828.toInt(), failure.color())

        var undone = false
        val withAction = toastShown {
            // A ContextWrapper around the activity checks that a toast can be shown from a context
            // that is not itself an activity.
            toastWithAction(ContextWrapper(it), "Removed", leftDrawable = R.drawable.ic_small_cross,
                action = "Undo", actionListener = View.OnClickListener { undone = true })
        }
        assertEquals(0xFF323232.toInt(), withAction.color())
        assertEquals(View.VISIBLE, withAction.findViewById<View>(R.id.iv_toast_icon).visibility)
        val action = withAction.findViewById<TextView>(R.id.tv_toast_action)
        assertEquals("Undo", action.text.toString())
        action.performClick()
        assertTrue(undone)
    }

    @Test
    fun bottomSheetAppliesPeekHideableSkipCollapsedThroughShowListener() {
        val activity = start().get()
        // Idle lets the dialog be created and its show listener run. The behaviour is then read
        // from the framework's design_bottom_sheet view.
        fun shown(sheet: SheetFragment): BottomSheetBehavior<View> {
            sheet.show(activity.supportFragmentManager, null)
            idle()
            return BottomSheetBehavior.from((sheet.dialog as BottomSheetDialog).findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet)!!)
        }
        val behavior = shown(SheetFragment())
        assertEquals(200, behavior.peekHeight)
        assertFalse(behavior.isHideable)
        assertTrue(behavior.skipCollapsed)
        // With skipCollapsed true and peek set to -1, the sheet is expected to open fully
        // expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, shown(SheetFragment().apply { peek = -1 }).state)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun pixelDpConverterUsesDeviceMetrics() {
        val context = start().get()
        // a physical dpi apart from the density bucket's 320, as on most devices
        context.resources.displayMetrics.xdpi = 300f
        // xhdpi gives a density of 2, so 10 dp is 20 px. Using xdpi would instead give 10 × 300 /
        // 160 = 18.75.
        assertEquals(20f, PixelDpConverter.convertDpToPixel(10f, context), 0f)
        // 10.3 × 2 = 20.6, rounded to 21 by default. NO_ROUND_OFF keeps 20.6.
        assertEquals(21f, PixelDpConverter.convertDpToPixel(10.3f, context), 0f)
        assertEquals(20.6f, PixelDpConverter.convertDpToPixel(10.3f, context, RoundOffStrategy.NO_ROUND_OFF), 0.001f)
        assertEquals(10f, PixelDpConverter.convertPixelsToDp(20f, context), 0f)
    }
}
