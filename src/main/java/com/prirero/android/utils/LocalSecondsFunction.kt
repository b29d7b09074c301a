package com.prirero.android.utils

import com.prirero.android.domain.data.model.PrireRoEvent

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import core.EventRepository
import o.CompiledTemplate.Function
import o.CompiledTemplate.Fragment as TokenBuilder

import org.joda.time.DateTimeZone

/**
 * Renders a timestamp in seconds; when the time zone override is enabled it is shifted
 * from the current event's time zone to the device's time zone
 */
internal class LocalSecondsFunction : Function {
    override fun render(tokenBuilder: TokenBuilder, context: Any?, stringWriter: Writer) {
        val writer = StringWriter()
        tokenBuilder.renderTo(writer)
        // The input must be whole seconds that fit in an Int. Anything else throws
        // NumberFormatException, which is not caught here.
        var ts = TimeUnit.SECONDS.toMillis(writer.toString().toInt().toLong())

        // if a time zone override is set (the event's "date" settings set "timezone" to
        // "device"), we apply it here
        val repository = EventRepository.instance
        if (repository.hasEvent() &&
            (repository.currentEvent.eventSettings["date"] as? Map<*, *>)?.get("timezone") == "device") {
            val currentEvent: PrireRoEvent = repository.currentEvent
            // The event zone's offset is removed at ts, then the device zone's offset is added at
            // the shifted instant. With an event at +2h and a device at -5h, ts moves 7h earlier.
            val eventTzInSelectedDateOffset = currentEvent.timeZone.getOffset(ts)
            val timeMs = ts - eventTzInSelectedDateOffset

            val localOffset: Int = DateTimeZone.forID(TimeZone.getDefault().id).getOffset(timeMs)
            ts = timeMs + localOffset
        }

        stringWriter.write(TimeUnit.MILLISECONDS.toSeconds(ts).toString())
    }
}
