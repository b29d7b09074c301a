/*
 * Reads the rendered body as seconds since the epoch and writes seconds back. When the current
 * event's date settings set the time zone to "device", the value is first shifted by the
 * difference between the event's zone and the device's zone. Otherwise it passes through
 * unchanged.
 */
package com.prirero.android.utils

import core.EventRepository
import o.CompiledTemplate
import o.CompiledTemplate.Function as TemplateFunction
import org.joda.time.DateTimeZone
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class LocalTimeSeconds : TemplateFunction {

    override fun render(template: CompiledTemplate.Fragment, value: Any, writer: Writer) {
        val out = StringWriter()
        template.render(out)
        // Nothing here catches errors, so a non-numeric body throws NumberFormatException out of
        // render.
        var millis = TimeUnit.SECONDS.toMillis((out.toString().toLong()))
        // Applies when the event's "date" settings set "timezone" to "device".
        val repository = EventRepository.instance
        if (repository.hasEvent() &&
            (repository.currentEvent.eventSettings["date"] as? Map<*, *>)?.get("timezone") == "device") {
            val event = repository.currentEvent
            // Calculating the difference between the attendee's timezone and the
            // event's timezone.
            val daylightSavingsOffset = event.timeZone.getOffset(millis)
            // The device offset is taken at the instant shifted by the event offset, meaning at
            // the event's local wall-clock time.
            val attendeeTZOffset = DateTimeZone.forID(TimeZone.getDefault().id).getOffset(millis + daylightSavingsOffset)
            // For example, with the event at +2h and the device at -5h, the correction is 2h -
            // (-5h) = 7h, which is added to millis.
            val eventTZToAttendeeTZCorrectionOffset = daylightSavingsOffset - attendeeTZOffset
            millis += eventTZToAttendeeTZCorrectionOffset
        }
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis).toString()

        writer.write(seconds)
    }
}
