/*
 * A serializable piece of labelled text with metadata, a start index and an icon URL, which can
 * turn a range of a Spannable into bold clickable text. applyStyle attaches a LinkedTextSpan that
 * carries an optional script. A click copies that script's params, adds the label under "text" and
 * hands the script to the shared script executor. Equality and hashing cover all four constructor
 * properties.
 */
package com.prirero.android.models

import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import com.fasterxml.jackson.annotation.JsonProperty
import o.ServiceLocator
import o.LogFacade
import java.io.IOException
import java.io.Serializable
import java.util.Arrays

data class LinkedText(@JsonProperty("text") var label: String = "", @JsonProperty("metadata") var metadata: Any?, @JsonProperty("index") var startIndex: Int = 0, @JsonProperty("icon_url") var iconUrl: String = "") : Serializable {
    /**
     * Secondary constructors default the omitted label, index and icon URL to "", 0 and "".
     */
    constructor(@JsonProperty("metadata") metadata: Any?) : this("", metadata, 0, "")
    constructor(@JsonProperty("text") label: String, @JsonProperty("metadata") metadata: Any?) : this(label, metadata, 0, "")
    constructor(@JsonProperty("text") label: String, @JsonProperty("metadata") metadata: Any?, @JsonProperty("index") startIndex: Int) : this(label, metadata, startIndex, "")

    /**
     * Uses the startIndex argument, not the property. Both spans cover startIndex up to startIndex
     * plus the label length: start 4 with label "Read" covers offsets 4 to 8, end exclusive. A
     * range past the text's end makes setSpan throw.
     */
    fun applyStyle(targetSpannable: Spannable, startIndex: Int, action: AppScriptInfo?) {
        val fontStyle = StyleSpan(Typeface.BOLD)
        val clickableSpan = LinkedTextSpan(this)
        clickableSpan.action = action
        // With exclusive-exclusive flags, text inserted at either edge stays outside the link and
        // bold style.
        targetSpannable.setSpan(clickableSpan,
                startIndex,
                startIndex + label.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        targetSpannable.setSpan(fontStyle,
                startIndex,
                startIndex + label.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as LinkedText
        return startIndex == that.startIndex &&
                iconUrl == that.iconUrl &&
                label == that.label &&
                metadata == that.metadata
    }

    override fun hashCode(): Int {
        // Hashes the same four values that equals compares, so equal objects get equal hashes.
        return Arrays.hashCode(arrayOf(startIndex, iconUrl, label, metadata))
    }

    override fun toString(): String {
        return "LinkedText{" +
                "iconUrl='" + iconUrl + '\'' +
                ", label='" + label + '\'' +
                ", metadata=" + metadata +
                ", startIndex=" + startIndex +
                '}'
    }

    class LinkedTextSpan(val linkedText: LinkedText) : ClickableSpan() {
        /**
         * While this is null, a click does nothing.
         */
        var action: AppScriptInfo? = null

        override fun onClick(view: View) {
            val action = this.action
            if (action != null) {
                try {
                    // The edited copy is assigned back onto the shared AppScriptInfo. Each click
                    // therefore overwrites "text" in that action's params and keeps its other
                    // entries.
                    val params = action.cloneParams()
                    params["text"] = linkedText.label
                    action.params = params

                    val executor = ServiceLocator.appScriptsExecutor()
                    executor.executeAppScript(action)
                } catch (e: IOException) {
                    LogFacade.report(e)
                }

            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link colour set by super but removes the underline.
            ds.isUnderlineText = false
        }
    }

    companion object {
        private const val serialVersionUID = 5677583653529076755L
    }
}
