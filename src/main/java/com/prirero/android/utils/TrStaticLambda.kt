package com.prirero.android.utils

import common.ViewUtils
import o.CompiledTemplate
import o.CompiledTemplate.Function as TemplateFunction
import java.io.StringWriter
import java.io.Writer

/** "trstatic": writes the translation of the rendered key from the static language map. */
internal class TrStaticLambda : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any?, writer: Writer) {
        val out = StringWriter()
        template.render(out)
        writer.write(ViewUtils.Localizer.findStatic(out.toString()))
    }
}
