/*
 * Reads the rendered body as "value|other|... -> first|second" and resolves every piece through
 * TemplateRenderer. The pieces are compared as floats. A pair that cannot be parsed is logged and
 * skipped. A malformed body, such as one without "->", is logged and nothing is written.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

internal class GreaterThanOrEqualTo : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            val out = StringWriter()
            template.render(out)
            val inputs = out.toString().split("->").dropLastWhile { it.isEmpty() }

            val checkOn = inputs[0].split("|").dropLastWhile { it.isEmpty() }
            val params = inputs[1]
            val paramArr = params.split("|").dropLastWhile { it.isEmpty() }
            val startDate = TemplateRenderer.resolve(paramArr[0], this)
            var endDate = ""
            if (paramArr.size > 1) {
                endDate = TemplateRenderer.resolve(paramArr[1], this)
            }

            // The first result is written as soon as the first value is greater than
            // or equal to one of the following ones, the second one otherwise.
            var returned = endDate
            // With only one value before "->", the range 1..0 is empty, so the second option or an
            // empty string is written.
            for (i in 1..checkOn.size - 1) {
                // For example, "5|7|3 -> yes|no" first fails 5 >= 7, then finds 5 >= 3 and writes
                // yes.
                val compare1 = TemplateRenderer.resolve(checkOn[0], this)
                val compare2 = TemplateRenderer.resolve(checkOn[i], this)

                try {
                    if (compare1.toFloat() >= compare2.toFloat()) {
                        returned = startDate
                        break
                    }
                } catch (e: NumberFormatException) {
                    // A non-numeric side only skips this pair, and the loop goes on to the next
                    // value.
                    LogFacade.log(RenderValues.TAG, "Unable to parse number: $e")
                }

            }

            writer.write(returned)
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, " :: #prirero.greater_than_or_equal_to failed: unable to execute template from: $template")
        }

    }
}
