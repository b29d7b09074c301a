/*
 * Holds a list id with an optional applied flag, filter string and query, compared and hashed by
 * value over all four fields. It also nests a callback that drives a DualAnimator: it shows the
 * view with an animation when a run starts and plays the hide animation when it ends.
 */
package o

import android.view.View

class AgendaFiltersEventProperty(
    val listId: String,
    var hasBeenApplied: Boolean? = null,
    var filters: String? = null,
    var query: String? = null
) : Timing() {
    class AnimationListener(private val mDivider: DualAnimator) : AnimationCallback {
        override fun onStart() {
            // A hide still running is cancelled first, so it cannot finish after the show and
            // leave the view hidden.
            mDivider.hideAnimator.cancel()

            // The view is made visible and animated only while it is invisible, so a second
            // onStart on a visible view does not restart the show animation.
            if (mDivider.view.visibility == View.INVISIBLE) {
                mDivider.view.visibility = View.VISIBLE

                mDivider.updatePivot()
                mDivider.showAnimator.start()
            }
        }

        override fun onEnd() {
            mDivider.updatePivot()
            mDivider.hideAnimator.start()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is AgendaFiltersEventProperty) {
            return false
        }

        if (listId != other.listId) {
            return false
        }

        if (hasBeenApplied != other.hasBeenApplied) {
            return false
        }

        if (filters != other.filters) {
            return false
        }

        if (query != other.query) {
            return false
        }

        return true
    }

    /**
     * Null fields add 0. With only listId set, the result is listId.hashCode() * 29791, since each
     * of the three later steps multiplies by 31.
     */
    override fun hashCode() =
        ((listId.hashCode() * 31 + (hasBeenApplied?.hashCode() ?: 0)) * 31 + (filters?.hashCode() ?: 0)) * 31 + (query?.hashCode() ?: 0)

    override fun toString(): String {
        return "AgendaFiltersEventProperty(listId=$listId, hasBeenApplied=$hasBeenApplied, filters=$filters, query=$query)"
    }
}
