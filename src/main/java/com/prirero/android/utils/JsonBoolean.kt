/*
 * Renders the body and writes "true" or "false". The text "0" gives false and "1" gives true. Any
 * other text is true only if Boolean.parseBoolean accepts it, that is, "true" in any case.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import java.io.StringWriter
import java.io.Writer

internal class JsonBoolean : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            val out = StringWriter()
            template.render(out)
            val str = out.toString()
            // Starts false, so text that parseBoolean rejects gives "false". This covers an empty
            // body and untrimmed " 1".
            var `val` = false
            try {
                @Suppress("IMPLICIT_BOXING_IN_IDENTITY_EQUALS")
                `val` = when (str) {
                    "0" -> false
                    "1" -> true
                    else -> java.lang.Boolean.parseBoolean(str)
                }
            } catch (ignored: Exception) {
            }
            writer.write(`val`.toString())
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, "jsonboolean failed with $template")
        }

    }
}
