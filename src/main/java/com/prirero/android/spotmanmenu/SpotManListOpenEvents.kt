package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import com.prirero.android.functions.OpenEventsListFunction

/**
 * Opens the events list from the menu fragment.
 */
internal class SpotManListOpenEvents(private val fragment: SpotManMenuComposeFragment) : () -> Unit {
  override operator fun invoke() {
    OpenEventsListFunction().execute(fragment as Fragment)
  }
}
