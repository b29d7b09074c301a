/*
 * Defines a fluent Builder whose setters each return the builder and which ends with show(). It
 * also declares two operations that each take a Compose Modifier and return a Modifier, given an
 * alignment or a scale and rotation flag.
 */
package common

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import androidx.compose.ui.Modifier as ComposeModifier

interface ModifierScope {
    interface Builder {
        fun setDuration(durationNS: Long): Builder
        fun setImage(
            bitmap: Bitmap,
            style: InAppNotificationStyle
        ): Builder

        fun setAppScript(appScriptInfo: AppScriptInfo): Builder

        fun show()
    }

    fun align(compose: ComposeModifier, align: androidx.compose.ui.Alignment.Aligner): ComposeModifier

    fun transform(compose: ComposeModifier, scale: Float, rotation: Boolean): ComposeModifier
}
