/*
 * Renders the section body to text, reads it as whole seconds and writes the formatted date. Any
 * failure is logged and writes nothing.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

import o.LogFacade
import o.CompiledTemplate.Function
import o.CompiledTemplate.Fragment as TokenBuilder

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Renders a unix timestamp in seconds as a "MMM dd, yyyy" date in the device's default time zone.
 */
internal class MonthDayYearFunction : Function {

    override fun render(tokenBuilder: TokenBuilder, context: Any?, stringWriter: Writer) {
        try {
            val writer = StringWriter()
            tokenBuilder.renderTo(writer)
            // The text is parsed as an Int, so values outside the Int range or with a fraction
            // throw and end in the catch. "86400" becomes 86400000 ms.
            val ts = writer.toString().toInt() * 1000L

            val tDateTime = DateTime(ts, DateTimeZone.forID(TimeZone.getDefault().id))
            val fmt = DateTimeFormat.forPattern("MMM dd, yyyy")
            stringWriter.write(fmt.print(tDateTime))

        } catch (e: Exception) {
            LogFacade.errLog(RenderValues.TAG, "monthdayyear failed: ${e.message}")
        }
    }
}
