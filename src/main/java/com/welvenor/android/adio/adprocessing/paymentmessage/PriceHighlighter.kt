/*
 * Turns a text with brace-delimited placeholders into styled text: each "{...}" loses its braces
 * and its inner text is spanned bold and in the highlight color. Plain segments are copied one
 * match at a time, then the tail after the last match is added.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.welvenor.android.adio.common.resources.AdResourceProvider
import java.util.regex.Matcher
import java.util.regex.Pattern

class PriceHighlighter(private val colorProvider: AdResourceProvider) {

    // Replaces every {placeholder} with its inner text, shown bold and in the highlight color.
    fun highlightPlaceholders(lowestProductPrice: String): SpannableStringBuilder {
        val sbVal = StringBuffer()
        val builtText = SpannableStringBuilder()
        val p = Pattern.compile(placeholderPattern)

        val m = p.matcher(lowestProductPrice)
        while (m.find()) {
            // The buffer is cleared each pass so it holds only the text since the previous match.
            sbVal.setLength(0)
            val matchedStr = m.group()
            val placeHolder = matchedStr.substring(1, matchedStr.length - 1)
            // quoteReplacement keeps any "$" or "\" in the placeholder literal instead of treating
            // it as a group reference.
            m.appendReplacement(sbVal, Matcher.quoteReplacement(placeHolder))

            builtText.append(sbVal.toString())

            // For example, "From {€5}/month" first appends "From €5" to empty text, giving length
            // 7 and a start of 7 - 2 = 5, so the spans cover "€5".
            val placeHolderIndex = builtText.length - placeHolder.length
            builtText.setSpan(
                StyleSpan(Typeface.BOLD),
                placeHolderIndex,
                builtText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val highlightColor: Int = colorProvider.getHighlightColor()
            builtText.setSpan(
                ForegroundColorSpan(highlightColor),
                placeHolderIndex,
                builtText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // With no matches at all, the tail is the whole input, which is returned unstyled.
        sbVal.setLength(0)
        m.appendTail(sbVal)
        builtText.append(sbVal)
        return builtText
    }

    companion object {
        /**
         * The reluctant ".*?" makes "{a} or {b}" give two matches rather than one that runs from
         * the first brace to the last.
         */
        private val placeholderPattern = "\\{.*?\\}"
    }
}
