/*
 * Equality compares destinations by identity, and hashCode stays consistent with it because
 * identical destinations share a hash.
 */
package o

import com.prirero.android.ui.diagnostics.Destination

class NavigationEvent(val destination: Destination) : DiagnosticsEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationEvent) return false

        return destination === other.destination
    }

    override fun hashCode(): Int {
        return destination.hashCode()
    }

    override fun toString(): String {
        return "Navigation(destination=$destination)"
    }
}
