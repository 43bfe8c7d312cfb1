/*
 * Collects stateless string helpers for the Android UI and for building requests: colouring a
 * substring inside a formatted resource string, parsing HTML across SDK levels, Base64 encoding,
 * whitespace cleanup, joining, splitting and truncation. The helpers don't depend on each other,
 * except that truncate reuses isEmpty and getTrimmedString reuses SPACE.
 */
package com.mivavio.users.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.nio.charset.Charset
import java.util.Arrays

object StringUtils {



    /**
     * Changes the color of [textToBeDecorated] present in an infix format in [string] to the color with resource Id [color]
     */
    fun changeTextColorOfSubText(
        context: Context,
        @StringRes string: Int,
        textToBeDecorated: String,
        color: Int
    ): Spannable {
        // The span covers the first occurrence of textToBeDecorated in the formatted text, so if
        // the resource text already contains it earlier, that earlier copy is the one coloured;
        // color is a colour resource id resolved through ContextCompat.
        val formattedString = context.getString(string, textToBeDecorated)
        val spannableString = SpannableString(formattedString)
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, color))
        spannableString.setSpan(
            foregroundColorSpan,
            formattedString.indexOf(textToBeDecorated),
            formattedString.indexOf(textToBeDecorated) + textToBeDecorated.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    const val SPACE = " "

    fun CharSequence.fromHtml(flags: Int? = null): Spanned {
        // From API 24 the given flags apply, with legacy mode as the default; older SDKs ignore
        // flags.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(this.toString(), flags ?: Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(this.toString())
    }

    fun fromHtmlJavaCompat(string: String) = string.fromHtml()


    fun getBase64EncodedString(string: String): String {
        // NO_WRAP keeps the Base64 output on one line with no trailing newline.
        val utf8Bytes = string.toByteArray(Charset.forName("UTF-8"))
        return Base64.encodeToString(utf8Bytes, Base64.NO_WRAP)
    }

    fun getTrimmedString(query: String): String {
        // Only spaces are collapsed: "  a   b " splits into empty and non-empty parts, and keeping
        // the non-empty ones gives "a b"; tabs and newlines stay.
        return query.split(SPACE).filter { it.isNotEmpty() }.joinToString(SPACE)
    }

    fun isEmpty(str: CharSequence?) = str.isNullOrEmpty()

    fun isNotEmpty(text: String?) = !text.isNullOrEmpty()

    fun emptyString() = ""

    /** Joins the non-null elements of [list] into a single string separated by [character] */
    fun <T> join(list: List<T>?, character: Char?): String {
        val sb = StringBuilder()
        var first = true
        list?.forEach {
            // Null elements are skipped entirely, so they add no separator.
            if (it != null) {
                val stringValue = it.toString()
                if (first) {
                    sb.append(stringValue)
                    first = false
                } else {
                    sb.append(character)
                    sb.append(stringValue)
                }
            }
        }
        return sb.toString()
    }

    /** Splits the trimmed [str] on [character] (used as a regex), dropping trailing empty parts */
    fun split(str: String, character: Char?): List<String> {
        // Trimming drops every leading and trailing character up to and including space, which
        // covers control characters.
        val strArray = str.trim { it <= ' ' }
            .split(Regex(character!!.toString()))
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        return Arrays.asList(*strArray)
    }

    const val TRUNCATE_REPLACEMENT_STRING = "..."

    fun truncate(inputString: String, length: Int) =
        truncate(inputString, length, TRUNCATE_REPLACEMENT_STRING)

    fun truncate(inputString: String, length: Int, replacementString: String): String {
        var result = inputString
        if (!TextUtils.isEmpty(inputString)) {
            val replacementLength = replacementString.length
            // Example: "abcdefghij" with length 8 keeps substring(0, 8 - 1 - 3) = "abcd" and
            // appends "...", giving "abcd..."; input no longer than length is returned unchanged.
            if (!isEmpty(inputString) && inputString.length > length) {
                if (replacementLength >= inputString.length) {
                    throw RuntimeException("Replacement string length is greater than actual string")
                }
                result = StringBuilder()
                    .append(inputString.substring(0, length - 1 - replacementLength))
                    .append(if (isEmpty(replacementString)) "" else replacementString)
                    .toString()
            }
        }
        return result
    }

    /**
     * Double spaces are replaced in one non-overlapping pass, so a run of four spaces becomes two
     * before trimming.
     */
    fun String.toSingleLine() = replace('\n',' ').replace('\r', ' ').replace('\t', ' ').replace("  "," ").trim()
}
