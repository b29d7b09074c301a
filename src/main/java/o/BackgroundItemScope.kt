package o

import androidx.fragment.app.strictmode.FragmentStrictMode
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.MutableIntervalList

/**
 * Collects the items added through [items] and [item] as intervals.
 */
internal class BackgroundItemScope : OverscrollScope {
    var indices: List<Int>? = null
    private val mutableIntervals = MutableIntervalList<ListItems.ItemContent>()
    val intervals: IntervalList<ListItems.ItemContent> = mutableIntervals
    /**
     * Adds [count] items.
     *
     * @param key a factory of keys for the item at an index, or null
     *
     * @param contentType a factory of the content types for the item at an index
     *
     * @param itemContent the content displayed by a single item
     */
    override fun items(
        count: Int,
        key: ((Int) -> Any?)?,
        contentType: (Int) -> Any?,
        itemContent: (FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int) -> Unit
    ) {
        // One ItemContent covers all count items of this interval, so its factories receive the
        // index of each item.
        mutableIntervals.add(count, ListItems.ItemContent(key, contentType, itemContent))
    }

    /**
     * Adds a single item.
     *
     * @param key the key of the item, or null
     *
     * @param contentType the type of the content of this item
     *
     * @param content the content of the item
     */
    override fun item(
        key: Any?,
        contentType: Any?,
        content: (FragmentStrictMode.IconCompatParcelizer, Composer, Int) -> Unit
    ) {
        // With no key, the lambda stays null rather than returning null for every index.
        val keyLambda: ((Int) -> Any?)? = when {
            key != null -> {
                { _: Int -> key }
            }

            else -> null
        }
        // Every index of this one-item interval reports the same content type.
        val type: (Int) -> Any? = { _: Int -> contentType }
        val body = { scope: FragmentStrictMode.IconCompatParcelizer, _: Int, composer: Composer, changedFlags: Int ->
            var dirty = changedFlags
            if ((dirty and 0xe) == 0) {
                // If the scope bits are unset, record whether the scope changed: 4 when changed, 2
                // when not.
                dirty = dirty or if (composer.changed(scope)) 4 else 2
            }
            if ((dirty and 0x28b) == 130 && composer.canSkip()) {
                composer.skipToGroupEnd()
            } else {
                val tracer = CompositionTracing.tracer
                if (tracer != null && tracer.tracingEnabled()) {
                    // Only a trace marker; no work is done here.
                    Intrinsics.checkNotNullParameter(
                        "androidx.compose.foundation.lazy.LazyListScopeImpl.item.<anonymous> (LazyListScopeImpl.kt:55)",
                        ""
                    )
                }
                // Only the scope bits of the flags are passed on, since content takes no index.
                content(scope, composer, dirty and 0xe)
            }
        }
        // The body is wrapped in a RestartableLambda with a fixed key.
        val lambda = RestartableLambda(-735119482, true)
        lambda.update(body)
        @Suppress("UNCHECKED_CAST")
        val composable = lambda as (FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int) -> Unit
        val itemContent = ListItems.ItemContent(keyLambda, type, composable)
        // A single item is stored as an interval of length 1.
        mutableIntervals.add(1, itemContent)
    }
}
