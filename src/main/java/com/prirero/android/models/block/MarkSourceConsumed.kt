/*
 * Lets block code mark any SourceLoader consumed through markConsumed.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

internal fun SourceLoader<*, *>.markSourceConsumed() {
    markConsumed()
}
