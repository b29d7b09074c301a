/*
 * Holds one immutable snapshot of the home feed screen, including items, loading and refresh
 * flags, avatar data, pending side effects, blocked users, an empty state and an optional
 * compose-post action. withComposePostAction returns an updated copy and leaves the instance
 * unchanged.
 */
package o

import com.prirero.android.homefeed.EmptyState
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.ConfigBlockInfo

data class HomeFeedUiState private constructor(
    val data: List<HomeFeedItem>?,
    private val error: String?,
    val loading: Boolean,
    val refreshing: Boolean,
    private val swipeEnabled: Boolean,
    val parallaxHeader: String?,
    val avatarUrl: String?,
    val initials: String?,
    val shouldShowUserInitials: Boolean,
    internal val sideEffects: List<HomeFeedSideEffect>,
    val blockedUsers: List<String>,
    val composePostAction: NavigationBarAction?,
    val emptyState: EmptyState?
) {
    /**
     * Starting state: only shouldShowUserInitials comes from the caller, and both lists start
     * empty, not null.
     */
    constructor(shouldShowUserInitials: Boolean) : this(
        data = null,
        error = null,
        loading = false,
        refreshing = false,
        swipeEnabled = false,
        parallaxHeader = null,
        avatarUrl = null,
        initials = null,
        shouldShowUserInitials = shouldShowUserInitials,
        sideEffects = emptyList(),
        blockedUsers = emptyList(),
        composePostAction = null,
        emptyState = null
    )

    fun withComposePostAction(block: BlockInfo<*, *>?): HomeFeedUiState {
        return if (block != null) {
            // A block that is not a ConfigBlockInfo, or that has no embedded data or actions,
            // yields null here.
            val composePostAction = runCatching { block as? ConfigBlockInfo }
                .getOrNull()
                ?.embeddedBlockData
                ?.actions
                ?.firstOrNull {
                    it.getPath() == "actions/compose-post"
                }
            // With no match this is returned unchanged, so a block lacking the action never clears
            // one that is already set.
            if (composePostAction != null) {
                return copy(composePostAction = composePostAction)
            } else this
        } else {
            this
        }
    }
}
