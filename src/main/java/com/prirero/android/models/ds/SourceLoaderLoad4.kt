/*
 * Private extension that simply forwards to the loader's markConsumed call.
 */
package com.prirero.android.models.ds

private fun SourceLoader.markConsumedLoad4() {
    markConsumed()
}
