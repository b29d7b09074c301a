/*
 * Holds event metadata for Jackson. Field auto-detection is off, so only annotated getters and
 * properties are mapped. The time zone goes to JSON as its id string through
 * getEventTimeZonePersistent, can be restored from an id through setEventTimeZonePersistent, and
 * the DateTimeZone object itself is ignored. The languages list is created lazily.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.api.PrireRoDocument
import org.joda.time.DateTimeZone
import java.util.LinkedList
import java.util.Locale

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
class EventDocument : PrireRoDocument() {

    private var allowedLocales: List<Locale?>? = null

    protected var allowedLanguages: LinkedList<String?>? = null

    @get:JsonIgnore
    var eventTimeZone: DateTimeZone? = null
        protected set


    @get:JsonProperty("parent_event")
    var parentEvent: String? = null
    private set

    @get:JsonProperty("category_id")
    var categoryId: String? = null
    private set

    @JvmField
    @JsonProperty("test_event")
    var isTestEvent: Boolean = false

    @get:JsonProperty("languages")
    val languages: List<String?>
        get() = allowedLanguages ?: LinkedList<String?>().also { allowedLanguages = it }

    override fun toString(): String {
        return "EventDocument{" +
                ", allowedLanguages=" + allowedLanguages +
                ", allowedLocales=" + allowedLocales +
                ", eventTimeZone=" + eventTimeZone +
                ", parentEvent='" + parentEvent + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", isTestEvent=" + isTestEvent +
                '}'
    }

    @JsonProperty("timezone")
    fun getEventTimeZonePersistent(): String? {
        return eventTimeZone?.id
    }

    fun setEventTimeZonePersistent(timeZoneId: String?) {
        // A null or empty id leaves the current zone unchanged instead of clearing it.
        if (timeZoneId.isNullOrEmpty()) {
            return
        }

        // Joda throws IllegalArgumentException for an unknown zone id, so a bad id propagates to
        // the caller.
        eventTimeZone = DateTimeZone.forID(timeZoneId)
    }
}
