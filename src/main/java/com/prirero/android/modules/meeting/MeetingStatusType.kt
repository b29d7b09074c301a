/*
 * Meeting reply states whose lowercase values MeetingBlockCreator matches against status ignoring
 * case.
 */
package com.prirero.android.modules.meeting

enum class MeetingStatusType(val value: String) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN("unknown"),
}
