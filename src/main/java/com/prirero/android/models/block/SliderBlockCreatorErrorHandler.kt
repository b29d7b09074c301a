/*
 * Handles load failures by logging them; the collector receives nothing.
 */
package com.prirero.android.models.block

import o.LogFacade
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<BlockInfo<*, *>>>.onLoadError(e: Throwable) {
    LogFacade.log(e)
}
