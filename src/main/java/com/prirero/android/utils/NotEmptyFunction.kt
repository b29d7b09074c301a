package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer

import o.LogFacade
import o.TemplateRenderer
import o.CompiledTemplate.Function
import o.CompiledTemplate.Fragment as TokenBuilder

/**
 * Renders the true block if argument is not empty otherwise renders the false block.
 *
 * For invoking supply a argument followed by "->" to "|" delimited true/false sections
 *
 * {{#someexpresion}}
 *    {{#prirero.notempty}}
 *       someArgument -> true block | false block
 *    {{/prirero.notempty}}
 * {{someexpresion}}
 */
internal class NotEmptyFunction : Function {
    override fun render(tokenBuilder: TokenBuilder, context: Any?, stringWriter: Writer) {
        try {
            val writer = StringWriter()
            tokenBuilder.renderTo(writer)

            // Without "->", tokens[1] throws and the catch below logs it, so nothing is written.
            val tokens = writer.toString().split("->").dropLastWhile { it.isEmpty() }
            val arg1 = tokens[0].trim()
            val argOpts = tokens[1].split("\\|".toRegex()).dropLastWhile { it.isEmpty() }

            // Both sections are rendered before the check, even though only one is written.
            val trueSection = TemplateRenderer.renderText(argOpts[0], this)
            val falseSection = if (argOpts.size > 1) TemplateRenderer.renderText(argOpts[1], this) else ""

            // Exactly "", "[]", "{}" and "null" count as empty. The argument is trimmed first, so
            // surrounding spaces and newlines are ignored.
            val resultText = if (arg1 == null || "" == arg1 || "[]" == arg1 || "{}" == arg1 || "null" == arg1)
                falseSection
            else
                trueSection

            stringWriter.write(resultText, 0, resultText.length)
        } catch (e: Exception) {
            LogFacade.errLog(RenderValues.TAG, " :: #prirero.notempty failed: unable to execute template from: $tokenBuilder")
        }
    }
}
