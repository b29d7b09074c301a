/*
 * Opens the event list through the directions from EventListFragment.navDirection, carrying this
 * function's parameters when it has any.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.eventlist.EventListFragment;

import java.util.LinkedHashMap;

import androidx.navigation.NavDirections;

public class OpenEventsListFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment nf) {
        NavDirections navDirection = EventListFragment.navDirection();
        // Copying into a LinkedHashMap gives a Serializable map that keeps the parameters'
        // insertion order.
        if (getParameters() != null) {
            // Overwrite params
            navDirection.getArguments().putSerializable("params", new LinkedHashMap<>(getParameters()));
        }

        NavHostFragment.findNavController(nf).navigate(navDirection);
    }

}
