/*
 * Reads the rendered body as a Unix timestamp in seconds and writes a short weekday, month and
 * two-digit day in the device's default time zone and locale. Any failure is logged and nothing is
 * written.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

internal class WeekdayDayMonth : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            val out = StringWriter()
            template.render(out)
            // The body is parsed as an Int and then multiplied by 1000L, so the product is
            // computed as a Long and cannot overflow.
            val millis = out.toString().toInt() * 1000L
            val dateTime = DateTime(millis, DateTimeZone.forID(TimeZone.getDefault().id))

            writer.write(DateTimeFormat.forPattern("EEE, MMM dd").print(dateTime))
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, "weekdaydaymonth failed: ${e.message}")
        }
    }
}
