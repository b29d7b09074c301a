package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

internal class EqualsTo : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            val out = StringWriter()
            template.render(out)
            val inputs = out.toString().split("->").dropLastWhile { it.isEmpty() }

            // The first value before "->" is compared, ignoring case, with each of
            // the following ones. The first result is written when all of them
            // match, the second one (or an empty string) otherwise.
            val checkOn = inputs[0].split("|")
            // Text without "->", or with nothing after it, throws here; the error is only logged
            // and nothing is written.
            val params = inputs[1]
            // Empty parts are kept, so "a|" resolves an empty string as the second result.
            val paramArr = params.split("|")

            var returned = TemplateRenderer.resolve(paramArr[0], this)
            val fallback = if (paramArr.size > 1) {
                TemplateRenderer.resolve(paramArr[1], this)
            } else {
                ""
            }

            // With no value after the first, the loop never runs and the first result is written.
            for (i in 1..checkOn.size - 1) {
                val compare1 = TemplateRenderer.resolve(checkOn[0], this)
                val compare2 = TemplateRenderer.resolve(checkOn[i], this)

                if (compare1 != null && !compare1.equals(compare2, ignoreCase = true)) {
                    returned = fallback
                    break
                }
            }

            writer.write(returned)
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, " :: #prirero.equals_to failed: unable to execute template from: $template")
        }

    }
}
