// Room's AutoCloser and AutoClosingRoomOpenHelper are internal to room-runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.room.AutoCloser
import androidx.room.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo
import app.ImageLoader
import blocks.EmptyStateBlockElement as EmptyBlock

/**
 * Plays two unrelated roles: a SupportSQLiteOpenHelper.Factory that decorates helpers from another
 * factory, and a composable for an empty-state block. Each create call builds the delegate's
 * helper for the given configuration and wraps it in Room's AutoClosingRoomOpenHelper, so every
 * helper from this factory shares the one AutoCloser held since construction. Empty, in the
 * companion, shows an optional image above optional text in a padded, full-width, centred column
 * and reports taps with the block id and its app script.
 */
class EmptyBlockComposable(private val delegate: SupportSQLiteOpenHelper.Factory, private val wrapperDependency: AutoCloser) : SupportSQLiteOpenHelper.Factory {
    companion object {
        @Composable
        @JvmStatic
        fun Empty(action: EmptyBlock, onClick: (String, AppScriptInfo) -> Unit) {
            // Copying to a local val lets the null check smart-cast it, so the click lambda
            // receives a non-null AppScriptInfo.
            val appScript = action.appScript
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .then(
                        // Only clickable when the block carries an app script
                        if (appScript != null) Modifier.clickable { onClick(action.id, appScript) } else Modifier
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The URL passes through ImageLoader.resolveUrl before Coil loads it. When
                // imageUrl is null, no image slot is drawn.
                action.imageUrl?.let { imageUrl ->
                    Image(
                        painter = rememberAsyncImagePainter(ImageLoader.resolveUrl(imageUrl)),
                        contentDescription = imageUrl,
                        modifier = Modifier.size(120.dp)
                    )
                }

                // A null text adds nothing, so a block with neither field renders an empty padded
                // column.
                action.text?.let {
                    Text(text = it)
                }
            }
        }
    }

    // Wraps whatever the delegate factory creates
    override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return AutoClosingRoomOpenHelper(
            this.delegate.create(config),
            wrapperDependency
        )
    }
}
