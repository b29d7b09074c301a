/*
 * Draws a poll option's selection indicator followed by an 8 dp gap. isPolling picks the control:
 * a checkbox when true, a radio button otherwise. isVisible sets whether the control shows as
 * checked or selected. Both controls use dropped's backgroundColor for the checked color and the
 * first palette entry for the unchecked color.
 */
package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier
import common.AppColors

internal class PollButtonContentLambda(
    private val isPolling: Boolean,
    private val isVisible: Boolean,
    private val dropped: AppColors,
) {
    @Composable
    operator fun invoke(failure: RowScope) {
        val polling = isPolling
        val visible = isVisible
        val buttonStyle = dropped
        val modifier = Modifier
        Row(modifier, Arrangement.Start, Alignment.Top) {
        // Both controls get null as their change callback, so neither handles clicks itself.
        if (polling) {
            // The palette must have at least one entry.
            Checkbox(
                visible, null,
                colors = CheckboxDefaults.colors(
                    buttonStyle.backgroundColor, buttonStyle.palette[0].color,
                )
            )
        } else {
            RadioButton(
                visible, null,
                colors = RadioButtonDefaults.colors(
                    buttonStyle.backgroundColor, buttonStyle.palette[0].color,
                )
            )
        }
        // The fixed gap keeps the indicator apart from whatever follows it in the row.
        Spacer(
            Modifier.width(
                Dp(8.0f)
            )
        )
        }
    }
}
