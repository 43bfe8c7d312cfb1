/*
 * Collects stateless helpers that build strings from nullable parts, append to StringBuilders the
 * caller owns, create Paths and map entries, restore a Canvas and write log lines. Each function
 * stands alone, and the object keeps no state between calls. A null string or object is written as
 * the text "null" rather than rejected, both in Kotlin string concatenation and in
 * StringBuilder.append. The builder helpers change the builder they are given, so a caller that
 * reuses one builder sees its earlier content in every later result.
 */
package d.c.a.utils

import android.graphics.Canvas
import android.graphics.Path
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.moengage.core.Logger
import com.moengage.inapp.model.ViewDimension
import com.mivavio.users.deep_link.Route

object TextUtils2 {
    /**
     * Maps value from a range starting at oldMin onto one starting at newMin. For example, value
     * 15, oldMin 10, scale 2 and newMin 100 give (15 - 10) * 2 + 100 = 110.
     */
    @JvmStatic
    fun scaleAndOffset(
        value: Float,
        oldMin: Float,
        scale: Float,
        newMin: Float,
    ) = (value - oldMin) * scale + newMin

    /**
     * A null input becomes the string "null" through toString, so offsetByLength(null, 1) returns
     * 5 instead of failing.
     */
    @JvmStatic
    fun offsetByLength(
        input: String?,
        offset: Int,
    ) = input.toString().length + offset

    /**
     * Returns a new Path whose current point is (x, y), ready for lineTo or similar calls.
     */
    @JvmStatic
    fun startPath(
        x: Float,
        y: Float,
    ) = Path().apply {
        moveTo(x, y)
    }

    /**
     * Throws if index is outside the sequence.
     */
    @JvmStatic
    inline fun <T> mapCharAt(
        charSequence: CharSequence,
        index: Int,
        selectorFn: (Char) -> T,
    ): T = selectorFn(charSequence[index])

    /**
     * Capacity only sizes the builder's initial buffer and never truncates the result. A null
     * prefix is appended as "null", so (4, null, 7) gives "null7".
     */
    @JvmStatic
    fun buildWithParts(
        capacity: Int,
        prefix: String?,
        value: Int,
    ) = StringBuilder(capacity).append(prefix).append(value).toString()

    @JvmStatic
    fun appendRecyclerState(
        recyclerView: RecyclerView,
        stringBuilder: StringBuilder,
    ): String {
        // Looks up RecyclerView's declared exceptionLabel method by reflection, makes it callable
        // with isAccessible, and appends its result. getDeclaredMethod throws
        // NoSuchMethodException when no method of that name exists.
        stringBuilder.append(RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }.invoke(recyclerView))
        return stringBuilder.toString()
    }

    /**
     * Returns the whole content of the builder, not only the capture-group pattern appended here.
     */
    @JvmStatic
    fun appendWildCard(
        routes: Route.Routes,
        stringBuilder: StringBuilder,
    ): String {
        stringBuilder.append(routes.WILD_CARD_WITH_CAPTURE_GROUP)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun concatLong(
        prefix: String?,
        value: Long,
    ) = prefix + value.toString()

    /**
     * The fragment is written through its toString, and any null part is written as "null".
     */
    @JvmStatic
    fun concatFragment(
        prefix: String?,
        fragment: Fragment?,
        suffix: String?,
    ) = prefix + fragment + suffix

    @JvmStatic
    fun concat(
        prefix: String?,
        suffix: String?,
    ) = prefix + suffix

    @JvmStatic
    fun concatThree(
        prefix: String?,
        middle: String?,
        suffix: String?,
    ) = prefix + middle + suffix

    @JvmStatic
    fun appendIntAndString(
        stringBuilder: StringBuilder,
        intVal: Int,
        strVal: String?,
    ): String {
        // Returns everything in the builder, including any text appended before this call.
        stringBuilder.append(intVal)
        stringBuilder.append(strVal)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun appendStringAndChar(
        stringBuilder: StringBuilder,
        strVal: String?,
        charVal: Char,
    ): String {
        stringBuilder.append(strVal)
        stringBuilder.append(charVal)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(
        stringBuilder: StringBuilder,
        strVal1: String?,
        strVal2: String?,
    ): String {
        stringBuilder.append(strVal1)
        stringBuilder.append(strVal2)
        return stringBuilder.toString()
    }

    /**
     * Returns the builder itself, so the caller can keep appending.
     */
    @JvmStatic
    fun newBuilder(prefix: String?) = StringBuilder().append(prefix)

    @JvmStatic
    fun newBuilderWrapped(
        prefix: String?,
        value: Int,
        suffix: String?,
    ) = StringBuilder().append(prefix).append(value).append(suffix)

    /**
     * Any list already stored under key is replaced rather than reused, and the LinkedHashMap
     * keeps the key in its original insertion position.
     */
    @JvmStatic
    fun putNewList(
        map: LinkedHashMap<Any, ArrayList<Any>>,
        key: Any,
    ): ArrayList<Any> {
        val newList = ArrayList<Any>()
        map.put(key, newList)
        return newList
    }

    @JvmStatic
    fun putNewListInMap(
        map: MutableMap<Any, ArrayList<Any>>,
        key: Any,
    ): ArrayList<Any> {
        val newList = ArrayList<Any>()
        map[key] = newList
        return newList
    }

    /**
     * Pops the canvas save stack back to saveCount.
     */
    @JvmStatic
    fun restoreCanvas(first: Int, canvas: Canvas, saveCount: Int, last: Int) {
        canvas.restoreToCount(saveCount)
    }

    /**
     * Logs at verbose level through Logger, joining tag and dimension into a single message.
     */
    @JvmStatic
    fun logViewDimension(
        tag: String?,
        viewDimension: ViewDimension?,
    ) = Logger.v(tag + viewDimension)

    /**
     * Returns nothing, so the caller reads the result from its own builder.
     */
    @JvmStatic
    fun appendFourParts(
        stringBuilder: StringBuilder,
        prefix: String?,
        value: Char,
        middle: String?,
    ) {
        stringBuilder.append(prefix)
        stringBuilder.append(value)
        stringBuilder.append(middle)
    }

    @JvmStatic
    fun concatInt(
        prefix: String?,
        value: Int,
    ) = prefix + value

    @JvmStatic
    fun concatIntAndString(
        prefix: String?,
        value: Int,
        suffix: String?,
    ) = prefix + value + suffix

    @JvmStatic
    fun newBuilderConcat(
        prefix: String?,
        suffix: String?,
    ) = StringBuilder().append(prefix).append(suffix)

    /**
     * Unlike logViewDimension and logError, this writes to Android's Log and passes the tag
     * separately.
     */
    @JvmStatic
    fun logFragment(
        prefix: String?,
        fragment: Fragment?,
        tag: String?,
    ) {
        Log.v(tag, prefix + fragment)
    }

    @JvmStatic
    fun logError(
        tag: String?,
        message: String?,
    ) = Logger.e(tag + message)
}
