package com.prirero.android.models

/**
 * An event the user is invited to, with the activation code that installs it. An invitation may
 * carry further [invitations] (its sub-events).
 */
class Invitation {
    @JvmField
    var eid: String = ""

    @JvmField
    var pid: String = ""

    @JvmField
    var actcode: String = ""

    @JvmField
    var nodeUrl: String? = null

    /** The localized title, as a map of language to text. */
    @JvmField
    var title: Any? = null

    @JvmField
    var subtitle: Any? = null

    /** Start and end, in seconds since the epoch. */
    @JvmField
    var startDate: Long? = null

    @JvmField
    var endDate: Long? = null

    @JvmField
    var timezone: String? = null

    @JvmField
    var categoryId: String? = null

    @JvmField
    var stage: String? = null

    @JvmField
    var venue: Any? = null

    @JvmField
    var invitations: List<Invitation>? = null
}
