/*
 * Reads the rendered body as a Unix timestamp in seconds and writes the timestamp, in seconds, for
 * the start of that day in the device's default time zone. Any failure is logged and nothing is
 * written.
 */
package com.prirero.android.utils

import o.CompiledTemplate.Function as TemplateFunction
import o.LogFacade
import o.CompiledTemplate
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

internal class DayStartEpoch : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            val out = StringWriter()
            template.render(out)

            // toInt limits input to the Int range, so a body above 2147483647 fails here and is
            // only logged.
            val ts = out.toString().toInt()
            val millis = ts * 1000L
            val dateTime = DateTime(millis, DateTimeZone.forID(TimeZone.getDefault().id))
            val startOfDay = dateTime.withTimeAtStartOfDay().millis / 1000L
            // The start of the day is never later than the input, so this toInt cannot overflow.
            writer.write(startOfDay.toInt().toString())
        } catch (e: Exception) {
            LogFacade.log(RenderValues.TAG, "daystartts failed: ${e.message}")
        }
    }
}
