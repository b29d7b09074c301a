/*
 * Trims text typed into a form field so that it still fits the field. For single-line fields, the
 * inserted text loses its last character repeatedly until the whole resulting string is narrower
 * than the width inside the padding, measured at the size formView.measureTextSize picks for that
 * string. For multi-line fields, a DynamicLayout over the resulting text reports its height, and
 * characters are dropped until it has one line or fits the height inside the padding. Returning
 * null keeps the input as typed.
 */
package com.pspdfkit.internal.views.forms

import android.graphics.Rect
import android.text.DynamicLayout
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint

class TextFitInputFilter(private val formView: FormView) : InputFilter {
    private val textBounds = Rect()

    override fun filter(
        source: CharSequence,
        startIndex: Int,
        endIndex: Int,
        dest: Spanned,
        localDstart: Int,
        localDend: Int,
    ): CharSequence? {
        var originalSubSequence = source.subSequence(startIndex, endIndex)

        // A copy of the view's paint, so changing its text size leaves the view's own drawing
        // alone.
        val textPaint = TextPaint()
        textPaint.set(formView.paint)

        var finalInput = originalSubSequence
        if (formView.maxLines == 1) {
            val viewWidth = formView.width
            val paddingLeft = formView.paddingLeft
            val paddingRight = formView.paddingRight

            // Example: inserting "abc" where only "ab" fits tests "abc", then "ab", which passes;
            // if nothing fits, the empty result rejects the insertion.
            while (finalInput.isNotEmpty()) {
                val text = dest.replaceRange(localDstart, localDend, finalInput).toString()
                val textSize = formView.measureTextSize(text)
                textPaint.textSize = textSize
                textPaint.getTextBounds(text, 0, text.length, textBounds)
                if (textBounds.width() < viewWidth - paddingLeft - paddingRight) {
                    break
                }

                finalInput = finalInput.dropLast(1)
            }
        } else {
            val viewHeight = formView.height
            val paddingBottom = formView.paddingBottom
            val paddingTop = formView.paddingTop

            val newText = SpannableStringBuilder(dest.replaceRange(localDstart, localDend, finalInput))
            val layout = formView.layout
            // With no layout yet, no trimming happens.
            if (layout != null) {
                // The paint takes the text's size before the layout measures with it: a layout does
                // not reflow when its paint changes, only when its text does.
                textPaint.textSize = formView.measureTextSize(newText.toString())
                val dynamicLayout = DynamicLayout(
                    newText,
                    textPaint,
                    layout.width,
                    layout.alignment,
                    layout.spacingMultiplier,
                    layout.spacingAdd,
                    false,
                )

                while (finalInput.isNotEmpty()) {
                    // A single line is accepted even if it is taller than the field.
                    if (dynamicLayout.lineCount == 1 || dynamicLayout.height < viewHeight - paddingBottom - paddingTop) {
                        break
                    }

                    finalInput = finalInput.dropLast(1)
                    val trimmedText = dest.replaceRange(localDstart, localDend, finalInput)
                    textPaint.textSize = formView.measureTextSize(trimmedText.toString())
                    // Replacing newText's content makes the DynamicLayout reflow with the paint's
                    // new size.
                    newText.replace(0, newText.length, trimmedText)
                }
            }
        }

        return if (finalInput == originalSubSequence) null else finalInput
    }
}
