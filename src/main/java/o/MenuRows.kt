/*
 * Renders the menu rows for sync, item, tab bar item, section header and profile entries with
 * Compose, plus a circular avatar and an SQLite open helper factory. The sync, item and tab bar
 * renderers all hand their fields to SpotManItemRow. That function resolves a row theme from the
 * theme helper, the navigation theme and the row's JSON override, then draws the title, an
 * optional tinted icon and a numeric badge. Header and profile rows resolve their themes the same
 * way, each with its own render type. Colors switch on whether the contrast mode helper reports
 * the Dark appearance.
 */
package o

import o.DefaultHolders.themeHelper as LocalThemeHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation
import app.ImageLoader
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.holcim19.R
import kotlin.text.toIntOrNull
import common.LocalTranslations
import o.DefaultHolders.contrastModeHelper as LocalContrastModeHelper

/** Renders the sync row: a spacer strip, the item row and the last update caption. */
@Composable
fun SyncRowContent(row: SyncRow, isLast: Boolean, onClick: () -> Unit) {
    // The contrast mode is read once and reused for the spacer, the caption strip and the caption
    // color. In the Dark appearance these colors come from the helper; otherwise they are fixed
    // ARGB constants.
    val contrastMode = LocalContrastModeHelper.current
    // A 16dp strip above the item row, painted with the same color as the caption strip below it.
    Box(
        Modifier
            .fillMaxWidth()
            .height(16.dp)
            .background(
                if (contrastMode.appearance == ContrastModeHelper.Appearance.Dark) {
                    Color(contrastMode.getColor(ContrastModeColor.Background2))
                } else {
                    Color(0xD9F7F7F7)
                },
                RectangleShape,
            )
    )

    // The sync row reuses the generic item row with no badge and isSelected false, so its click
    // always reaches onClick.
    SpotManItemRow(
        title = row.title,
        badge = null,
        itemIconUrl = row.imgUrl,
        rowThemeOverride = row.rowThemeOverride,
        isLast = isLast,
        isSelected = false,
        onClick = onClick,
    )

    // A caption strip under the item row, with 16dp padding on every side and its text aligned to
    // the start edge.
    Box(
        Modifier
            .background(
                if (contrastMode.appearance == ContrastModeHelper.Appearance.Dark) {
                    Color(contrastMode.getColor(ContrastModeColor.Background2))
                } else {
                    Color(0xD9F7F7F7)
                },
                RectangleShape,
            )
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // The translated label and the date are joined by a single space; lastUpdateDate is
        // interpolated through its string form.
        val modifiedText = "${LocalTranslations.current.translate("sync.last_update")} ${row.lastUpdateDate}"
        Text(
            modifiedText,
            color = if (contrastMode.appearance == ContrastModeHelper.Appearance.Dark) {
                Color(contrastMode.getColor(ContrastModeColor.Foreground2))
            } else {
                Color(0xFF747576)
            },
            fontSize = 12.sp,
        )
    }
}

/**
 * Draws one 72dp clickable row with a weighted title, an optional 32dp icon with a badge at its
 * top end, and a divider unless the row is last. The theme and title style are resolved once per
 * composition slot.
 */
@Composable
fun SpotManItemRow(
    title: String,
    badge: String?,
    itemIconUrl: String?,
    rowThemeOverride: JsonNode,
    isLast: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit = {},
) {
    val menuStyle = LocalMenuStyle.current
    val navTheme = LocalNavTheme.current
    val themeHelper = LocalThemeHelper.current
    // With no keys, remember computes the row theme on first composition only. Later changes to
    // navTheme or rowThemeOverride are not seen while this call stays in the composition.
    val theme = remember {
        themeHelper.getTheme().getRow(RowRenderType.SpotManItemRow, navTheme, rowThemeOverride)
    }
    // Also keyless, so the title style stays tied to the first resolved theme.
    val titleStyle = remember { menuStyle.textStyle("title", theme, ContrastModeColor.Foreground2) }

    // Alpha on the outer column dims a selected row to half opacity, divider included.
    Column(
        Modifier
            .background(Color(Themer.backgroundColor("", theme, ContrastModeColor.Background4)), RectangleShape)
            .alpha(if (isSelected) 0.5f else 1f)
    ) {
        // Taps are ignored while the row is selected, so the current row does not fire onClick
        // again.
        Row(
            Modifier
                .background(Color(Themer.backgroundColor("", theme, ContrastModeColor.Background4)), RectangleShape)
                .clickable { if (!isSelected) onClick() }
                .padding(start = 16.dp, end = 16.dp)
                .height(72.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title all width the icon box leaves free, which keeps the icon
            // at the end edge; text beyond three lines ends in an ellipsis.
            Text(
                title,
                Modifier.weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = titleStyle,
            )
            Box {
                // Null and empty URLs are treated alike: no image is drawn, but a badge can still
                // show.
                val icon = itemIconUrl?.takeIf { it.isNotEmpty() }
                if (icon != null) {
                    // A tint is applied only when the theme yields an image_view color; otherwise
                    // the image keeps its own colors.
                    val tint = menuStyle.colorOrNull(theme, "image_view")?.let { ColorFilter.tint(it) }
                    val painter = rememberAsyncImagePainter(ImageLoader.resolveUrl(icon, isJsdk = true))
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        colorFilter = tint,
                    )
                }

                // The badge string is parsed as an integer. Null, non-numeric, zero and negative
                // values give nothing, so "abc" and "-2" are hidden. "05" is shown as 5 because
                // the parsed number is printed, not the original text.
                val resolvedBadge = badge?.toIntOrNull() ?: 0
                if (resolvedBadge > 0) {
                    // Aligned to the top end of the box, so the badge overlaps the icon's corner
                    // when both are present.
                    Text(
                        resolvedBadge.toString(),
                        Modifier
                            .align(Alignment.TopEnd)
                            .background(menuStyle.color("badge", theme), CircleShape)
                            .padding(horizontal = 4.dp, vertical = 0.dp),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        style = menuStyle.textStyle("badge", theme, ContrastModeColor.Primary),
                    )
                }
            }
        }

        // No divider follows the last row; the divider uses the title color at 10% opacity, inset
        // 16dp on each side.
        if (!isLast) {
            Divider(
                Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .alpha(0.1f),
                color = titleStyle.color,
                thickness = 1.dp,
            )
        }
    }
}

/**
 * Maps an ItemRow onto the generic item row, passing its badge and the caller's selection state.
 */
@Composable
fun SpotManItemRowFor(
    row: ItemRow,
    isLast: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    SpotManItemRow(
        title = row.title,
        badge = row.badge,
        itemIconUrl = row.imgUrl,
        rowThemeOverride = row.rowThemeOverride,
        isLast = isLast,
        isSelected = isSelected,
        onClick = onClick,
    )
}

/**
 * Maps a TabBarItemRow onto the same generic item row, so tab bar entries look and behave like
 * menu items.
 */
@Composable
fun TabBarRowContent(
    row: TabBarItemRow,
    isLast: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    SpotManItemRow(
        title = row.title,
        badge = row.badge,
        itemIconUrl = row.imgUrl,
        rowThemeOverride = row.rowThemeOverride,
        isLast = isLast,
        isSelected = isSelected,
        onClick = onClick,
    )
}

/**
 * Draws a 40dp section header with the row title in semibold, inset 16dp from the start.
 */
@Composable
fun HeaderRowContent(row: HeaderRow) {
    val menuStyle = LocalMenuStyle.current
    val navTheme = LocalNavTheme.current
    // Unlike the item row, this theme is not remembered and is resolved again on every
    // recomposition through ThemeHelper.getInstance().
    val theme = ThemeHelper.getInstance()
        .getTheme()
        .getRow(RowRenderType.SpotManSectionHeaderRow, navTheme, row.rowThemeOverride)

    Row(
        Modifier
            .height(40.dp)
            .fillMaxWidth()
            .background(menuStyle.themeColor(theme, "", ContrastModeColor.Background4), RectangleShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            row.title,
            Modifier.padding(start = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = menuStyle.textStyle("title", theme, ContrastModeColor.Foreground2),
        )
    }
}

/**
 * Draws the profile block: a header image, a settings row with a gear icon, a subtitle, an events
 * row, an optional avatar with initials, and a bottom divider, all placed with ConstraintLayout.
 */
@Composable
fun ProfileRowContent(
    row: ProfileRow,
    isLast: Boolean,
    onClick: () -> Unit,
    onChangePictureClick: () -> Unit,
) {
    val menuStyle = LocalMenuStyle.current
    val navTheme = LocalNavTheme.current
    // Remembered without keys, so the profile theme is fixed after the first composition.
    val theme = remember {
        ThemeHelper.getInstance()
            .getTheme()
            .getRow(RowRenderType.SpotManNewProfileRow, navTheme, row.rowThemeOverride)
    }
    // The text styles are rebuilt on every recomposition from the remembered theme.
    val titleStyle = menuStyle.textStyle("title", theme, ContrastModeColor.Foreground2)
    val subtitleStyle = menuStyle.textStyle("subtitle", theme, ContrastModeColor.Foreground2)

    // Two backgrounds are stacked; the second, chosen by contrast appearance, is drawn over the
    // theme background.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(Color(Themer.backgroundColor("", theme, ContrastModeColor.Background4)), RectangleShape)
            .background(
                if (LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark) {
                    Color(LocalContrastModeHelper.current.getColor(ContrastModeColor.Background2))
                } else {
                    Color(0xD9F7F7F7)
                },
                RectangleShape,
            )
    ) {
        // Seven references are created by destructuring, one for each constrained child.
        val (backgroundRef, settingsRowRef, subtitleRef, avatarRef, eventsRowRef, dividerRef, initialsRef) =
            createRefs()
        // The rows below start under both the header image and the avatar.
        val headerBottom = createBottomBarrier(backgroundRef, avatarRef)

        // The resolved URL feeds an image request that fills its bounds at Scale.FILL.
        val backgroundUrl = ImageLoader.resolveUrl(row.backgroundUrl)
        // The header image fills the layout width, is cropped to fit, is pinned to the parent top
        // and is at least 45dp tall.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(backgroundUrl)
                    .scale(Scale.FILL)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(backgroundRef) { top.linkTo(parent.top) }
                .defaultMinSize(minHeight = 45.dp),
            contentScale = ContentScale.Crop,
        )

        // The settings row starts under the barrier. It calls onClick and has at least a 48dp by
        // 48dp touch area.
        Row(
            Modifier
                .clickable { onClick() }
                .defaultMinSize(48.dp, 48.dp)
                .padding(16.dp, 4.dp, 16.dp, 4.dp)
                .constrainAs(settingsRowRef) { top.linkTo(headerBottom) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                row.title,
                Modifier.padding(end = 8.dp),
                fontWeight = FontWeight.Bold,
                style = titleStyle,
            )
            // The gear icon takes the title color, so it follows the same theme and contrast rules
            // as the title.
            Icon(
                painterResource(R.drawable.ic_gear),
                contentDescription = null,
                tint = titleStyle.color,
            )
        }

        // The subtitle sits directly below the settings row, inset 16dp from the start.
        Text(
            row.subtitle,
            Modifier
                .padding(start = 16.dp)
                .constrainAs(subtitleRef) { top.linkTo(settingsRowRef.bottom) },
            style = subtitleStyle,
        )

        // This row is tied to onChangePictureClick. It is placed under the subtitle, and the
        // divider hangs from its bottom edge.
        Row(
            Modifier
                .clickable { onChangePictureClick() }
                .defaultMinSize(48.dp, 48.dp)
                .padding(16.dp, 4.dp, 16.dp, 4.dp)
                .constrainAs(eventsRowRef) { top.linkTo(subtitleRef.bottom) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon and the label both use the subtitle color.
            val iconTint = subtitleStyle.color
            Icon(
                painterResource(R.drawable.ic_my_events),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = iconTint,
            )
            Text(
                LocalTranslations.current.translate("section_title.other_events"),
                color = subtitleStyle.color,
                style = subtitleStyle,
            )
        }

        // When the avatar is disabled, neither the initials nor the picture is composed.
        if (!row.avatarDisabled) {
            if (isLast) {
                // Initials are drawn under the avatar picture.
                val initialsColor = Color(LocalThemeHelper.current.getPrimaryColor())
                val themeHelper = LocalThemeHelper.current
                // The initials circle is 60dp, placed at the same spot as the avatar and drawn
                // before it. A null result from initialsOf becomes empty text. The fill color
                // comes from the default theme's navigation_bar background_color, passed to
                // parseColor with -1 as its second argument.
                Text(
                    (core.InitialsHelper.initialsOf(row.title) ?: ""),
                    Modifier
                        .constrainAs(initialsRef) { top.linkTo(backgroundRef.bottom) }
                        .padding(start = 12.dp)
                        .size(60.dp)
                        .background(
                            Color(
                                themeHelper.parseColor(
                                    themeHelper.getTheme().getDefault()
                                        .path("navigation_bar").path("background_color").asText(),
                                    -1,
                                )
                            ),
                            CircleShape,
                        )
                        .wrapContentHeight(Alignment.CenterVertically),
                    color = initialsColor,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // The isLast flag is passed as AvatarPic's isSignedOut argument, which controls the
            // placeholder fallback on load errors.
            AvatarPic(
                isLast,
                row,
                theme,
                Modifier.constrainAs(avatarRef) { top.linkTo(backgroundRef.bottom) },
            )
        }

        // A 1dp divider under the events row, with one fixed color for the Dark appearance and
        // another for all others.
        Divider(
            Modifier.constrainAs(dividerRef) { top.linkTo(eventsRowRef.bottom) },
            color = Color(
                if (LocalContrastModeHelper.current.appearance == ContrastModeHelper.Appearance.Dark) {
                    0xFF484D51
                } else {
                    0xFFDDDDDD
                }
            ),
            thickness = 1.dp,
        )
    }
}

/**
 * Loads the resolved profile picture as a circle-cropped image with a 100ms crossfade, a 2dp
 * circular border and a 60dp size. Unless isSignedOut is true, a failed load switches to the
 * placeholder picture.
 */
@Composable
fun AvatarPic(
    isSignedOut: Boolean,
    row: ProfileRow,
    theme: JsonNode,
    modifier: Modifier? = null,
) {
    val menuStyle = LocalMenuStyle.current
    // The URL is kept in state keyed on row.imgUrl, so a new imgUrl resets it. The error listener
    // can also overwrite it, which rebuilds the request.
    val imageUrl = remember(row.imgUrl) {
        mutableStateOf(ImageLoader.resolveImageUrl(row.imgUrl, ServiceLocator.eventProvider(), false))
    }
    val request = ImageRequest.Builder(LocalContext.current)
        .data(imageUrl.value)
        .crossfade(100)
        .transformations(CircleCropTransformation())
        .listener(onError = { _, _ ->
            // Falls back to the placeholder picture when loading fails.
            if (!isSignedOut) {
                // If the placeholder also fails, the same value is assigned again. A default
                // mutableStateOf compares by equality, so this does not trigger another
                // recomposition.
                imageUrl.value = ImageLoader.resolveImageUrl("icon.nophoto/file.png", ServiceLocator.eventProvider(), false)
            }
        })
        .build()

    // A null modifier falls back to the empty Modifier. Padding is applied before the border and
    // size, so the 60dp bordered circle is shifted 12dp from the start.
    Image(
        painter = rememberAsyncImagePainter(request),
        contentDescription = null,
        modifier = (modifier ?: Modifier)
            .padding(start = 12.dp)
            .border(
                2.dp,
                menuStyle.themeColor(theme, "background_color", ContrastModeColor.Foreground1),
                CircleShape,
            )
            .size(60.dp),
    )
}

/**
 * Implements the SQLite open helper factory by delegating each create call to a newly built
 * framework factory.
 */
class OpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
