/*
 * Renders the body and writes it without its last character. An empty body writes an empty string.
 */
package com.prirero.android.utils

import android.text.TextUtils
import o.CompiledTemplate.Function as TemplateFunction
import o.CompiledTemplate
import java.io.StringWriter
import java.io.Writer

internal class TrimLastChar : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        val out = StringWriter()
        template.render(out)
        val str = out.toString()
        // The isEmpty check keeps substring from throwing on length 0. For example, "a,b," becomes
        // "a,b".
        writer.write(if (!TextUtils.isEmpty(str)) str.substring(0, str.length - 1) else "")
    }
}
