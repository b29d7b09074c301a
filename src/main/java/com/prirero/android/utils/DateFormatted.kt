/*
 * Parses the rendered body as a Unix timestamp in seconds and writes it formatted with
 * RenderValues.dateTimePattern in the device's default time zone.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.CompiledTemplate
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

internal class DateFormatted : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        val out = StringWriter()
        template.render(out)

        // Nothing here catches errors, so a body that is not a whole number makes toLong throw
        // NumberFormatException out of render.
        val millis = out.toString().toLong() * 1000L
        val dateTime = DateTime(millis, DateTimeZone.forID(TimeZone.getDefault().id))

        writer.write(DateTimeFormat.forPattern(RenderValues.dateTimePattern).print(dateTime))
    }
}
