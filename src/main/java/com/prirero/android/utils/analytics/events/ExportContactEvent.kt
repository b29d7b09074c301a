package com.prirero.android.utils.analytics.events

/** Sent when a contact is handed to the device's contacts app. */
class ExportContactEvent : Event("export_contact_evt")
