package o

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * A single stateless instance, reused for every image's semantics.
 */
internal object ScopeModifierAction : (SemanticsPropertyReceiver) -> Unit {
    // Exposes the image's test tag as a resource id, as the feed's menu does.
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.testTagsAsResourceId = true
    }
}
