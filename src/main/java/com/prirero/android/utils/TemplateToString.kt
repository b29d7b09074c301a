/*
 * Writes template.asString() as it is, without rendering the fragment and without using the value.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.CompiledTemplate
import java.io.Writer

internal class TemplateToString : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        writer.write(template.asString())
    }
}
