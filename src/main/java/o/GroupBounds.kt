/*
 * Exposes a PreferenceGroup.AudioAttributesCompatParcelizer as a BoundsProvider: min, max and
 * default come from read(), RemoteActionCompatParcelizer() and IconCompatParcelizer().
 */
package o

import androidx.preference.PreferenceGroup

internal class GroupBounds(private val inputRange: PreferenceGroup.AudioAttributesCompatParcelizer) : BoundsProvider() {

    override fun minValue() = inputRange.read()

    override fun maxValue() = inputRange.RemoteActionCompatParcelizer()

    override fun defaultValue() = inputRange.IconCompatParcelizer()
}
