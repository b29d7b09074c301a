/*
 * Renders the body and writes it form-URL-encoded as UTF-8. For example, "a b&c" becomes
 * "a+b%26c".
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder

internal class UrlEscape : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        val keyBuilder = StringBuilder()
        try {
            val out = StringWriter()
            template.render(out)
            keyBuilder.append(URLEncoder.encode(out.toString(), "UTF-8"))
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, "urlescape failed: ${e.message}")
        }

        // This write sits outside the try, so after a failure the empty builder is written instead
        // of nothing.
        writer.write(keyBuilder.toString())
    }
}
