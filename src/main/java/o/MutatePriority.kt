package o

import androidx.compose.ui.Modifier as `BasicTextKt$BasicText$selectableId$2`
import androidx.compose.ui.Alignment as `BasicTextKt$BasicText$4`

/**
 * Both methods return the same modifier type they take, so calls can chain.
 */
interface MutatePriority {
    fun RemoteActionCompatParcelizer(modifier: `BasicTextKt$BasicText$selectableId$2`, alignment: `BasicTextKt$BasicText$4`): `BasicTextKt$BasicText$selectableId$2`
    fun write(modifier: `BasicTextKt$BasicText$selectableId$2`): `BasicTextKt$BasicText$selectableId$2`
}
