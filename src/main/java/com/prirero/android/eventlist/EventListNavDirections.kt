/*
 * Describes the fixed to_fragment_event_list action, with packageName and fragmentArgs stored as
 * firstFlag and secondFlag.
 */
package com.prirero.android.eventlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prirero.holcim19.R

class EventListNavDirections(
    packageName: Boolean,
    fragmentArgs: Boolean
) : NavDirections {

    override val actionId: Int
        get() = R.id.to_fragment_event_list

    override val arguments: Bundle = EventListFragment.createArguments(packageName, fragmentArgs)
}
