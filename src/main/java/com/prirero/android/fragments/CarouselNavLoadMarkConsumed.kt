/*
 * Ignores the received value and only marks the loader's source consumed.
 */
package com.prirero.android.fragments

import com.prirero.android.models.ds.SourceLoader

class CarouselNavLoadMarkConsumed(
    private val loader: SourceLoader
) {

    suspend operator fun invoke(value: Any?) {
        loader.markConsumed()
    }

}
