/*
 * Builds the offline home screen in Jetpack Compose: a banner image loaded through Coil, a themed
 * card with an offline icon, a localized title and message and a refresh button, and a lazy list
 * below the card. The constructor captures the screen state, a dark-theme flag, a localizer, two
 * packed button colours, the owning fragment and a ComposeView, and invoke lays them out in one
 * outer column. The banner's height comes from a remembered derived state built from the painter
 * and screen width. Each visible string comes from client.translate by key. The dark-theme flag
 * chooses between two fixed colour sets for the card background, icon, title and message.
 */
package com.prirero.android.offline

import android.content.Context
import android.content.res.Configuration
import coil.request.CachePolicy
import coil.size.Scale
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import coil.compose.AsyncImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import androidx.compose.foundation.layout.PaddingValues
import o.OfflineHomeState
import androidx.compose.ui.platform.ComposeView
import common.ViewUtils.Localizer

/**
 * Holds the values the screen needs so that invoke, a composable, can read them on every
 * recomposition; none of the fields change after construction.
 */
internal class OfflineHomeFragmentOnCreateLambda(
    private val content: OfflineHomeState,
    private val isDarkTheme: Boolean,
    private val client: Localizer,
    private val buttonColor: Long,
    private val buttonContentColor: Long,
    private val fragment: OfflineHomeFragment,
    private val listData: ComposeView,
) {

    /**
     * Emits the whole screen as a column: the banner first, then the card, then the list, in that
     * vertical order.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
                    val content = this.content
                    val isDarkTheme = this.isDarkTheme
                    val client = this.client
                    // Color(ULong) uses the value as an already packed colour without converting
                    // it, so the Long fields must hold packed Compose colour values and not plain
                    // ARGB ints; toULong keeps the bits unchanged.
                    val buttonColor = Color(this.buttonColor.toULong())
                    val buttonContentColor = Color(this.buttonContentColor.toULong())
                    val fragment = this.fragment
                    val listData = this.listData
                    val modifier = Modifier
                    val verticalArrangement = Arrangement.Top
                    Column(modifier, verticalArrangement, Alignment.Start) {
                    val localContext: Context = LocalContext.current
                    // A new request is built on each recomposition, but both the data and the disk
                    // cache key are the banner URL, so equal state yields an equivalent request.
                    val builder = ImageRequest.Builder(localContext)
                    builder.data(content.bannerUrl)
                    // With the memory cache off and the disk cache read-only, the banner can be
                    // read from a disk entry keyed by its URL, but a freshly loaded result is
                    // never written to either cache.
                    builder.memoryCachePolicy(CachePolicy.DISABLED)
                    builder.diskCacheKey(content.bannerUrl)
                    builder.diskCachePolicy(CachePolicy.READ_ONLY)
                    builder.scale(Scale.FIT)
                    val imageRequest = builder.build()
                    // The loader comes from the LocalImageLoader composition local, which is
                    // deprecated in Coil, hence the suppression.
                    @Suppress("DEPRECATION")
                    val painter = rememberAsyncImagePainter(imageRequest, LocalImageLoader.current)
                    val localConfiguration: Configuration = LocalConfiguration.current
                    val screenWidthDp = localConfiguration.screenWidthDp
                    // The height calculation is keyed on the painter and screenWidthDp, so a new
                    // painter or a width change such as a rotation rebuilds it; otherwise the
                    // remembered one is reused.
                    // maxHeight is re-evaluated when state read inside the remembered calculation
                    // changes.
                    val maxHeight = remember(painter, screenWidthDp) {
                        derivedStateOf(OfflineHomeFragmentMaxHeightLambda(painter, screenWidthDp))
                    }
                    val contentScale = ContentScale.Fit
                    val imageModifier = Modifier.fillMaxWidth()
                    // While the painter is loading, both bounds are zero, so the image takes no
                    // height and the card sits right under the top of the column until the banner
                    // arrives.
                    val minImageHeight = (if (painter.state is AsyncImagePainter.State.Loading) Dp(
                        0f
                    ) else Dp(45f))
                    val maxImageHeight =
                        if (painter.state is AsyncImagePainter.State.Loading) Dp(
                            0f
                        ) else {
                            // A null derived height falls back to 45. Example: null gives
                            // heightIn(45dp, 45dp), a fixed 45dp strip, while 180.7 is truncated
                            // by toInt to a 180dp maximum with the 45dp minimum.
                            val height = maxHeight.value
                            Dp(
                                (height?.toInt() ?: 45).toFloat()
                            )
                        }
                    // Full width with bounded height; ContentScale.Fit then scales the banner
                    // inside those bounds without cropping it.
                    val sizedImageModifier = imageModifier.heightIn(minImageHeight, maxImageHeight)
                    Image(
                        painter,
                        null, sizedImageModifier, contentScale = contentScale
                    )
                    // The 12dp top padding is applied before the background, so it stays outside
                    // the coloured card, while the 16dp padding added after it is inside.
                    val cardModifier = Modifier.padding(top = Dp(12f))
                    // ARGB colours are packed into the high 32 bits
                    val backgroundColor = if (isDarkTheme) {
                        Color(
                            ((4280624679L and 0xFFFFFFFFL) shl 32).toULong()
                        )
                    } else {
                        Color.White
                    }
                    val columnModifier = cardModifier.background(backgroundColor, RectangleShape).padding(Dp(16f))
                    Column(columnModifier, Arrangement.Top, Alignment.Start) {
                    val verticalAlignment = Alignment.CenterVertically
                    val rowModifier = Modifier.padding(bottom = Dp(12f))
                    Row(rowModifier, Arrangement.Start, verticalAlignment) {
                    // The title row puts a 36dp offline icon, with 12dp padding at its end, before
                    // the bold 17sp title, both centred vertically.
                    val offlineIcon = painterResource(
                        com.prirero.holcim19.R.drawable.ic_offline
                    )
                    val iconColor = if (isDarkTheme) {
                        Color(
                            ((4293191403L and 0xFFFFFFFFL) shl 32).toULong()
                        )
                    } else {
                        Color(
                            ((4290691009L and 0xFFFFFFFFL) shl 32).toULong()
                        )
                    }
                    Icon(
                        offlineIcon, null,
                        Modifier.padding(end = Dp(12f)).size(Dp(
                                36f
                            )
                        ),
                        iconColor
                    )
                    // The title and message are looked up by fixed keys on every recomposition, so
                    // their text follows whatever the localizer returns at that moment.
                    val title = client.translate("offline.notification.title")
                    val titleFontSize = TextUnit(17f, TextUnitType.Sp)
                    val titleColor = if (isDarkTheme) {
                        Color(
                            ((4293191403L and 0xFFFFFFFFL) shl 32).toULong()
                        )
                    } else {
                        Color(
                            ((4279835162L and 0xFFFFFFFFL) shl 32).toULong()
                        )
                    }
                    Text(
                        title, color = titleColor, fontSize = titleFontSize, fontWeight = FontWeight.Bold
                    )
                    }
                    // The message and button that follow are children of the card column.
                    val message = client.translate("offline.home.message")
                    val messageModifier = Modifier.padding(bottom = Dp(12f))
                    val messageColor = if (isDarkTheme) {
                        Color(
                            ((4289835960L and 0xFFFFFFFFL) shl 32).toULong()
                        )
                    } else {
                        Color(
                            ((4283124814L and 0xFFFFFFFFL) shl 32).toULong()
                        )
                    }
                    val messageFontSize = TextUnit(14f, TextUnitType.Sp)
                    Text(
                        message, messageModifier, messageColor, messageFontSize
                    )
                    // The arguments are, in order, the enabled background, enabled content,
                    // disabled background and disabled content colours; a disabled button would
                    // show a transparent background with the normal content colour.
                    val buttonColors = ButtonDefaults.buttonColors(
                        buttonColor, buttonContentColor,
                        Color.Transparent, buttonContentColor
                    )
                    // The click target is built from the fragment's viewModel on each
                    // recomposition, and the button's onClick calls it with no arguments.
                    val onButtonClick = RefreshReference(fragment.viewModel)
                    val buttonModifier = Modifier
                    // The button content passes the raw Long field, not the converted Color,
                    // together with the screen state to RefreshNotificationLambda, which is then
                    // called with the button's RowScope as its receiver.
                    Button(
                        { onButtonClick() }, buttonModifier,
                        colors = buttonColors,
                        content = { RefreshNotificationLambda(client, this@OfflineHomeFragmentOnCreateLambda.buttonContentColor, content)(this) }
                    )
                    }
                    // The list below is a sibling of the card in the outer column.
                    val listModifier = Modifier.padding(top = Dp(12f))
                    // The list items come from the screen state and the ComposeView passed in, and
                    // the LazyColumn's list scope is handed to listContent.
                    val listContent = OfflineHomeFragmentListContent(content, listData)
                    LazyColumn(
                        listModifier,
                        content = { listContent(this) }
                    )
                    }
    }
}
