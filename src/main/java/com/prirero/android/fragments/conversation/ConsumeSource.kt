/*
 * Extension that marks a SourceLoader consumed in a single call.
 */
package com.prirero.android.fragments.conversation

import com.prirero.android.models.ds.SourceLoader

fun SourceLoader.consumeSource() {
    this.markConsumed()
}
