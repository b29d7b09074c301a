package com.prirero.android.domain.data.model.node

import java.io.Serializable

/** Where an activation code's event lives: the node's [nodeUrl] and the [eventId] on it. */
data class NodeInfo(
    val nodeUrl: String = "",
    val eventId: String = ""
) {
    /**
     * The extra identification an event login sends with its activation: the event's [paxField]
     * and the value the user typed for it.
     */
    data class ActivationPlus(
        val paxField: String?,
        val paxValue: String
    ) : Serializable
}
