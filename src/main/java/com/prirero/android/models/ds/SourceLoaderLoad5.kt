/*
 * Extension shortcut that invokes markConsumed on the receiving loader.
 */
package com.prirero.android.models.ds

private fun SourceLoader.markConsumedLoad5() {
    markConsumed()
}
