package common

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lays tags out in rows, wrapping to a new row when one is full. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagsLayout(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    FlowRow(modifier = modifier.padding(top = 4.dp)) {
        content()
    }
}
