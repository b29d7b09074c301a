package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import java.io.StringWriter
import java.io.Writer

internal class ToJson : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        val mapper = ObjectMapperFactory.create()
        var json: String?
        val out = StringWriter()
        template.render(out)
        val key = out.toString()
        try {
            var current: Any? = value
            var `object`: Any? = null
            val parts = key.split(".").dropLastWhile { it.isEmpty() }
            // Each part is looked up in the value reached so far; a part after a missing or non-map
            // value finds nothing. For example, "a.b" on {a:{b:1}} writes 1.
            for (part in parts) {
                val temp = current
                if (temp is Map<*, *>) {
                    `object` = temp[part]
                    // The value reached becomes the context for the next part.
                    current = `object`
                } else {
                    `object` = null
                }

            }
            // A missing key, or a value that is not a Map, writes an empty string.
            json = if (`object` != null) mapper.writeValueAsString(`object`) else ""
            writer.write(json)
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, "tojson failed fetching $key with error: ${e.message}")
        }

    }
}
