package com.prirero.android.utils

import o.CompiledTemplate
import o.CompiledTemplate.Function as TemplateFunction
import java.io.Writer

/** The template function stored under RenderValues' hidden key: renders its section as it is. */
internal class BlankKeyLambda : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any?, writer: Writer) {
        template.render(writer)
    }
}
