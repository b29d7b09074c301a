/*
 * Renders the body to text and passes that text to TemplateRenderer.resolve a second time. The
 * lookup uses a RenderValues built from the block's value, and the resolved result is what gets
 * written.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import o.TemplateRenderer
import java.io.StringWriter
import java.io.Writer

internal class Eval : TemplateFunction {
    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            @Suppress("UNCHECKED_CAST")
            val rendered = template.run {
                val out = StringWriter()
                render(out)
                out.toString()
            }
            // A value that is not a Map fails this cast with ClassCastException, which is caught
            // and logged together with the template.
            val resolved = TemplateRenderer.resolve(rendered, RenderValues(value as Map<String, Any>))
            writer.write(resolved)
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, " :: #prirero.eval failed: unable to execute template from: $template", e)
        }
    }
}
