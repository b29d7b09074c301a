/*
 * A placement block that places nothing, for layouts without content.
 */
package o

import androidx.compose.ui.layout.Placeable

internal object NoOpConsumer : Function1<Placeable.PlacementScope, Unit>
{
	override fun invoke( scope : Placeable.PlacementScope ) {}
}
