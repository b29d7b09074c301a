package com.prirero.android.models

/**
 * The invitation service's answer for an account: the events the account is invited to and the
 * categories (sections) the event list groups them under.
 */
open class InvitationResponse {
    var invitations: List<Invitation> = emptyList()

    /** The address of the event to open at once, whose query is the event's code; null when none. */
    var url: String? = null
    var categories: List<Category> = emptyList()

    /** A section of the event list; sections sort by [order]. */
    class Category : Comparable<Category> {
        @JvmField
        var id: String = ""

        @JvmField
        var order: Int = 0

        @JvmField
        var name: String? = null

        fun getName(): String = name ?: ""

        override fun compareTo(other: Category): Int = order.compareTo(other.order)
    }
}
