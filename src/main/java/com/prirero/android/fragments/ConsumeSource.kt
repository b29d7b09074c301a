/*
 * Calls markConsumed on the receiving SourceLoader from a private suspending extension.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

private suspend fun SourceLoader.consumeSource() {
    markConsumed()
}
