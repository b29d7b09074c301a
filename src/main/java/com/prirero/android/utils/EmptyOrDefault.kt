/*
 * Reads the rendered body as "value -> first|second". When the trimmed value is empty, "[]", "{}"
 * or "null", it writes the first option, resolved through TemplateRenderer. Otherwise it writes
 * the second option, or an empty string if there is none.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

// If value is null or empty, the default value will be used.
internal class EmptyOrDefault : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            val out = StringWriter()
            template.render(out)

            // A body without "->" makes inputs[1] throw, so the failure is logged and nothing is
            // written.
            val inputs = out.toString().split("->").dropLastWhile { it.isEmpty() }
            val checkOn = inputs[0].trim()
            val params = inputs[1]
            val paramArr = params.split("|").dropLastWhile { it.isEmpty() }
            val startDate = TemplateRenderer.resolve(paramArr[0], this)
            var endDate = ""
            if (paramArr.size > 1) {
                endDate = TemplateRenderer.resolve(paramArr[1], this)
            }

            // For example, " [] -> x|y" trims to "[]" and writes x resolved, while "abc -> x"
            // writes an empty string.
            val returned = if (checkOn != null && checkOn != "" && checkOn != "[]" && checkOn != "{}" && checkOn != "null") endDate else startDate
            writer.write(returned)
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, " :: #prirero.empty failed: unable to execute template from: $template")
        }

    }
}
