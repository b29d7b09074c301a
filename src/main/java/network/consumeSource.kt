package network

import com.prirero.android.models.ds.SourceLoader

/**
 * Mark a loaded data source as consumed
 */
suspend fun SourceLoader.consumeSource() {
  // This only delegates, so each call invokes markConsumed again.
  markConsumed()
}
