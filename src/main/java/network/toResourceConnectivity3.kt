package network

import com.prirero.android.models.ds.SourceLoader

/**
 * Mark a loaded data source as consumed
 */
suspend fun SourceLoader.toResourceConnectivity3() {
  // This only delegates, so each call invokes markConsumed again.
  markConsumed()
}
