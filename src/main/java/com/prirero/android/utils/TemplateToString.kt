package com.prirero.android.utils

import shared.TemplateEngine.Companion.TemplateFunction
import shared.CompiledTemplate
import java.io.Writer

internal class TemplateToString : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        // Writes asString() of the fragment; the fragment is never rendered here.
        writer.write(template.asString())
    }
}
