/*
 * Shows the localized use-offline notice as one Text in the caller's row, in the given color.
 */
package com.prirero.android.offline

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import common.ViewUtils.Localizer

@Composable
internal fun RowScope.OfflineUseNotice(client: Localizer, color: Color) {
    Text(
        text = client.getString("offline.notification.use_offline"),
        color = color
    )
}
