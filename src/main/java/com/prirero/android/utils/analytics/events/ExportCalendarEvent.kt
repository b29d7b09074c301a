package com.prirero.android.utils.analytics.events

/** Sent when an event is handed to the device's calendar app. */
class ExportCalendarEvent : Event("export_calendar_evt")
