package com.prirero.android.spotmanmenu

/**
 * Runs the sync row's action on the fragment's view model.
 */
internal class SpotManListSyncClick(private val fragment: SpotManMenuComposeFragment) : () -> Unit {
  override operator fun invoke() {
    fragment.viewModel.sync(true)
  }
}
