/*
 * Renders the body and writes it escaped for use inside a JSON string literal.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import org.json.JSONObject
import java.io.StringWriter
import java.io.Writer

internal class JsonEscape : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            val out = StringWriter()
            template.render(out)
            val result = JSONObject.quote(out.toString())
            // JSONObject.quote adds surrounding double quotes, which the substring removes. For
            // example, a"b is written as a\"b.
            writer.write(result.substring(1, result.length - 1))
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, "jsonescape failed with $template")
        }
    }
}
