/*
 * Loads the page before the current feed content through the block's load-previous app script and
 * inserts the returned inline blocks at the top. The action's params are cloned and given a page
 * entry from the current content's previousPage, then set back on the same action info.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.LoadPreviousAction
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.modules.feed.data.TopLevelFeedContent

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

import o.ServiceLocator

internal suspend fun TopLevelFeedBlockCreator<*, *>.loadPreviousPage() {

    val loadPrevious: LoadPreviousAction = (getBlockInfo()!! as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions.loadPrevious
    val onActionInfo = loadPrevious as AppScriptInfo
    val nextPageParams = onActionInfo.cloneParams()
    val feedContent = blockContent as TopLevelFeedContent?
    feedContent?.previousPage?.let {
        nextPageParams["page"] = it
    }
    onActionInfo.params = nextPageParams

    val executor = ServiceLocator.getAppScriptsExecutor()

    // Only the first emitted list is used, and catch turns any script error into an empty list, so
    // a failure inserts nothing.
    val blocks = executor.executeAppScriptFlow<List<InlineBlockInfo>>(onActionInfo)
            .catch {
                isLoading = false
                emit(emptyList())
            }
            .first()

    isLoading = false

    // The content is read again, as it may have changed while the page was loading
    (blockContent as TopLevelFeedContent?)?.inlineBlocks?.addAll(0, blocks)

}
