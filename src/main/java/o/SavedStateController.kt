/*
 * Ties a saved-state registry to an owner's lifecycle. The controller attaches during the owner's
 * INITIALIZED stage, restores before STARTED and saves into a Bundle when asked. performRestore
 * attaches by itself if needed, so it may be called first while the lifecycle is still early
 * enough. Dependencies is a separate holder that only collects nullable references.
 */
package o

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import o.collectAdjacentPrefetchPositions
import o.computeScrollVectorForPosition
import o.getStart
import o.onSelectedChanged
import o.onSwiped
import o.performAccessibilityAction
import o.sendAccessibilityEventUnchecked
import o.setUsingSpansToEstimateScrollbarDimensions
import java.util.concurrent.Executor

class SavedStateController private constructor(private val owner: sendAccessibilityEventUnchecked) {

    val registry = performAccessibilityAction()

    /**
     * Set only after performAttach succeeds; performRestore checks it so it does not attach a
     * second time.
     */
    private var attached = false

    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Any state other than INITIALIZED, such as CREATED, throws, so attaching only works
        // during the owner's initialization.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        // The Recreator for the owner is handed to the lifecycle before the registry receives the
        // lifecycle.
        lifecycle.read(Recreator(owner))
        registry.IconCompatParcelizer(lifecycle)
        attached = true
    }

    fun performRestore(bundle: Bundle?) {
        if (!attached) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // States compare by enum order, so CREATED still passes, while STARTED or RESUMED throws.
        if (lifecycle.currentState >= Lifecycle.State.STARTED) {
            throw IllegalStateException(
                "performRestore cannot be called when owner is ${lifecycle.currentState}"
            )
        }
        // A null bundle is passed to the registry as it is.
        registry.read(bundle)
    }

    fun performSave(bundle: Bundle) {
        // Writes the registry's state into the caller's bundle, with no attach or lifecycle check.
        registry.RemoteActionCompatParcelizer(bundle)
    }

    class Dependencies {
        var context: Context? = null
        var dimensions: setUsingSpansToEstimateScrollbarDimensions? = null
        var selection: onSelectedChanged? = null
        var swiped: onSwiped? = null
        var executor: Executor? = null
        var position: computeScrollVectorForPosition? = null
        var positions: collectAdjacentPrefetchPositions? = null

        @getStart
        constructor(
            context: Context,
            dimensions: setUsingSpansToEstimateScrollbarDimensions,
            selection: onSelectedChanged,
            swiped: onSwiped,
            executor: Executor,
            position: computeScrollVectorForPosition,
            positions: collectAdjacentPrefetchPositions
        ) {
            this.context = context
            this.dimensions = dimensions
            this.selection = selection
            this.swiped = swiped
            this.executor = executor
            this.position = position
            this.positions = positions
        }

        /**
         * The private no-argument constructor leaves every field null, so outside code must pass
         * all seven dependencies.
         */
        private constructor()
    }

    companion object {

        /**
         * The only way to build a controller, because the constructor is private; each call
         * returns a new instance that is not yet attached.
         */
        @JvmStatic
        fun create(owner: sendAccessibilityEventUnchecked): SavedStateController  {
            return SavedStateController(owner)
        }
    }
}
