package com.prirero.android.utils

import o.LogFacade
import o.CompiledTemplate.Function as TemplateFunction
import o.CompiledTemplate
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.StringWriter
import java.io.Writer
import java.util.Date

/**
 * Formats the given timestamp in seconds (last part of the key) using the joda-time
 * format string made of the other parts of the key.
 */
internal class DateWithPattern : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        try {
            val out = StringWriter()
            template.render(out)

            // Splitting on commas breaks patterns that contain commas; appendSeparated rejoins
            // every part but the last. For example, "EEE, dd,1700000000" gives the pattern "EEE,
            // dd".
            val keyParts = out.toString().split(",").dropLastWhile { it.isEmpty() }
            val format = keyParts[0]
            val timestamp = keyParts[keyParts.size - 1]
            val timeStr = format.appendSeparated(keyParts)

            // Seconds are scaled to milliseconds; DateTime(date) uses the default time zone.
            val date = Date(timestamp.toLong() * 1000)
            val dateTime = DateTime(date)

            writer.write(DateTimeFormat.forPattern(timeStr).print(dateTime))
        } catch (e: Exception) {
            LogFacade.log(e)
        }

    }

    // Joins the parts between the first and the last one back onto the pattern.
    private fun String.appendSeparated(keyParts: List<String>) =
        if (keyParts.size > 2) keyParts.subList(1, keyParts.size - 1).fold(this) { pattern, s -> String.format("%s,%s", pattern, s) } else this
}
