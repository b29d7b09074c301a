package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

import o.CompiledTemplate.Function
import o.CompiledTemplate.Fragment as TokenBuilder

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Renders a unix timestamp in seconds in the locale's short time format,
 * in the device's default time zone.
 */
internal class ShortTimeFunction : Function {

    override fun render(tokenBuilder: TokenBuilder, context: Any?, stringWriter: Writer) {
        val writer = StringWriter()
        tokenBuilder.renderTo(writer)
        // The input is parsed as a Long, so it is not limited to Int range. There is no catch
        // here, so non-numeric input throws to the caller.
        val ts = writer.toString().toLong() * 1000L

        val tDateTime = DateTime(ts, DateTimeZone.forID(TimeZone.getDefault().id))
        // The short time style follows the default locale.
        val fmt = DateTimeFormat.shortTime()
        stringWriter.write(fmt.print(tDateTime))
    }
}
