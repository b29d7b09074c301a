package com.prirero.android.modules.meeting

import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.holcim19.R
import o.NavView

/**
 * The new meeting screen ("newmeeting_nav"): the form for a meeting's title, date, duration,
 * location, participants and notes.
 */
class NewMeetingNavUi : NavFragment<NavDoc, NavView>(R.layout.fragment_newmeeting_nav) {

    /**
     * A reload request does nothing for this screen: the form keeps what was entered.
     */
    override fun onReloadTriggered() {}

    /**
     * One duration choice, as the meeting config lists it ("duration" in minutes, "title").
     */
    class DurationOption(val properties: Map<String, Any?>) {
        override fun toString(): String = properties["title"]?.toString() ?: ""
    }
}
