/*
 * Template function that chooses between two rendered sections with a numeric less-than test.
 * render renders its body to text and splits it at "->" into arguments and results, then splits
 * both at "|". The first argument is compared as a float with each later one. The first argument
 * it is below selects the true section; otherwise the false section, or an empty string, is
 * written.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer

import o.LogFacade
import o.TemplateRenderer
import o.CompiledTemplate.Function
import o.CompiledTemplate.Fragment as TokenBuilder

/**
 * Renders the first section if the first argument is less than any of the following arguments,
 * otherwise renders the second section
 *
 * usage:
 * {{#someexpression}}
 * {{#prirero.less_than}}
 * arg1 | arg2
 * ->
 * render if arg1 < arg2 | render otherwise
 * {{/prirero.less_than}}
 * {{/someexpresion}}
 */
internal class LessThanFunction : Function {
    override fun render(tokenBuilder: TokenBuilder, context: Any?, stringWriter: Writer) {
        try {
            val writer = StringWriter()
            tokenBuilder.renderTo(writer)

            // Trailing empty pieces are dropped, so "a | b ->" leaves one token and tokens[1]
            // throws. The outer catch then logs the error and writes nothing.
            val tokens = writer.toString().split("->").dropLastWhile { it.isEmpty() }
            val arg1Opts = tokens[0].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            val arg2Opts = tokens[1].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }

            val trueResult = TemplateRenderer.renderText(arg2Opts[0], this)
            val falseResult = if (arg2Opts.size > 1) TemplateRenderer.renderText(arg2Opts[1], this) else ""
            var resultText = falseResult
            for (i in 1 until arg1Opts.size) {
                val arg1 = TemplateRenderer.renderText(arg1Opts[0], this)
                val arg2 = TemplateRenderer.renderText(arg1Opts[i], this)
                try {
                    if (arg1.toFloat() < arg2.toFloat()) {
                        resultText = trueResult
                        break
                    }
                } catch (e: NumberFormatException) {
                    // An unparsable argument only skips that comparison, so "x | 3" ends with the
                    // false section.
                    LogFacade.errLog(RenderValues.TAG, "Unable to parse number: $e")
                }
            }
            stringWriter.write(resultText, 0, resultText.length)
        } catch (e: Exception) {
            LogFacade.errLog(RenderValues.TAG, " :: #prirero.less_than failed: unable to execute template from: $tokenBuilder")
        }
    }
}
