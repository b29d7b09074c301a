/*
 * Declares two Modifier transforms, one also taking an Alignment, each returning a Modifier.
 */
package o


interface MutatePriority {
    fun RemoteActionCompatParcelizer(modifier: androidx.compose.ui.Modifier, alignment: androidx.compose.ui.Alignment): androidx.compose.ui.Modifier
    fun write(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier
}
