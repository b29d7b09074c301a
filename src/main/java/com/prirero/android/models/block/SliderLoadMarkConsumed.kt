/*
 * Extension that lets callers mark a SourceLoader as consumed through its markConsumed.
 */
package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

internal suspend fun SourceLoader.markSourceConsumed() = markConsumed()
