/*
 * Marks the loader's source consumed when invoked, and ignores the passed value.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class MarkSourceConsumed(private val loader: SourceLoader) {
    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }
}
