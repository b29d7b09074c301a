/*
 * Renders the body and writes whatever RenderValues.stringHelper.first returns for that text.
 * Nothing here catches a failure.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.CompiledTemplate
import java.io.StringWriter
import java.io.Writer

internal class FirstFilter : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        val out = StringWriter()
        template.render(out)

        writer.write(RenderValues.stringHelper.first(out.toString()))
    }
}
