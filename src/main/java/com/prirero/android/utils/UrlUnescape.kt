/*
 * Renders the body and writes it URL-decoded as UTF-8, turning "+" into a space and %XX sequences
 * into characters.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import java.io.StringWriter
import java.io.Writer
import java.net.URLDecoder

internal class UrlUnescape : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        val keyBuilder = StringBuilder()
        try {
            val out = StringWriter()
            template.render(out)
            keyBuilder.append(URLDecoder.decode(out.toString(), "UTF-8"))
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, "urlescape failed: ${e.message}")
        }

        // A malformed escape such as a lone "%" throws IllegalArgumentException, which is logged,
        // and then an empty string is written.
        writer.write(keyBuilder.toString())
    }
}
