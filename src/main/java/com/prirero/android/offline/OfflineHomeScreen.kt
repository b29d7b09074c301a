package com.prirero.android.offline

import android.content.Intent
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import coil.compose.AsyncImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.holcim19.R
import common.ViewUtils.Localizer
import o.OfflineHomeState
import o.ServiceLocator
import o.SpotManItemRowFor
import o.TabBarRowContent

/**
 * The offline home: the event's offline banner (from the image cache only), a notice with a
 * refresh button, and the menu rows that work offline. Back closes the activity.
 */
@Composable
internal fun OfflineHomeScreen(
    fragment: OfflineHomeFragment,
    isDark: Boolean,
    translator: Localizer,
    topBarColor: Color,
    topBarContentColor: Color,
    state: OfflineHomeState,
    buttonColor: Color,
    buttonContentColor: Color,
    view: View,
) {
    BackHandler { fragment.activity?.finish() }
    MaterialTheme {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(translator.translate(translator.translate("offline.home.screen_title"))) },
                    backgroundColor = topBarColor,
                    contentColor = topBarContentColor,
                )
            },
            backgroundColor = Color(if (isDark) 0xFF18191A else 0xFFF2F2F2),
        ) { padding ->
            Column(Modifier.padding(padding)) {
                OfflineBannerImage(state.bannerUrl)
                OfflineNotice(fragment, isDark, translator, state, buttonColor, buttonContentColor)
                val rows = state.navigationElements
                LazyColumn(Modifier.padding(top = 12.dp)) {
                    itemsIndexed(rows) { index, row ->
                        val isLast = index == rows.lastIndex
                        when (row) {
                            // Each target of the row goes out as its own local broadcast, in order.
                            is ItemRow -> SpotManItemRowFor(row, isLast, false) {
                                row.target?.forEach { target ->
                                    val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                    intent.putExtra("target", target)
                                    LocalBroadcastManager.getInstance(view.context).sendBroadcast(intent)
                                }
                            }
                            is TabBarItemRow -> TabBarRowContent(row, isLast, false) {
                                ServiceLocator.reconnectJob().selectTab(row.title)
                            }
                            // Other rows show nothing here.
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}

/**
 * The banner as the image cache holds it (never fetched here): no space while it loads, then the
 * full width, between 45dp and its own height ratio, at most width / 2.15.
 */
@Composable
private fun OfflineBannerImage(url: String) {
    val request = ImageRequest.Builder(LocalContext.current)
        .data(url)
        .memoryCachePolicy(CachePolicy.DISABLED)
        .diskCacheKey(url)
        .diskCachePolicy(CachePolicy.READ_ONLY)
        .scale(Scale.FIT)
        .build()
    @Suppress("DEPRECATION")
    val painter = rememberAsyncImagePainter(request, LocalImageLoader.current)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val maxHeight by remember(painter, screenWidth) {
        derivedStateOf {
            (painter.state as? AsyncImagePainter.State.Success)?.let { loaded ->
                val size = loaded.painter.intrinsicSize
                val width = screenWidth.toFloat()
                maxOf(45f, minOf(size.height / size.width * width, width / 2.15f))
            }
        }
    }
    val loading = painter.state is AsyncImagePainter.State.Loading
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(
                min = if (loading) 0.dp else 45.dp,
                max = if (loading) 0.dp else (maxHeight?.toInt() ?: 45).dp,
            ),
        contentScale = ContentScale.Fit,
    )
}

/** The offline notice card: icon, title, message and the refresh button. */
@Composable
private fun OfflineNotice(
    fragment: OfflineHomeFragment,
    isDark: Boolean,
    translator: Localizer,
    state: OfflineHomeState,
    buttonColor: Color,
    buttonContentColor: Color,
) {
    Column(
        Modifier
            .padding(top = 12.dp)
            .background(if (isDark) Color(0xFF252627) else Color.White, RectangleShape)
            .padding(16.dp)
    ) {
        Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.ic_offline),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp).size(36.dp),
                tint = Color(if (isDark) 0xFFE4E6EB else 0xFFBEBFC1),
            )
            Text(
                translator.translate("offline.notification.title"),
                color = Color(if (isDark) 0xFFE4E6EB else 0xFF191A1A),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            translator.translate("offline.home.message"),
            Modifier.padding(bottom = 12.dp),
            color = Color(if (isDark) 0xFFB1B3B8 else 0xFF4B4C4E),
            fontSize = 14.sp,
        )
        Button(
            onClick = { fragment.viewModel.refresh() },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonColor,
                contentColor = buttonContentColor,
                disabledBackgroundColor = Color.Transparent,
                disabledContentColor = buttonContentColor,
            ),
        ) {
            Text(
                translator.translate("offline.notification.refresh"),
                Modifier.padding(end = 8.dp),
                color = buttonContentColor,
            )
            // The icon turns once a second while a refresh runs, and rests otherwise.
            val rotation by rememberInfiniteTransition().animateFloat(
                initialValue = 0f,
                targetValue = if (state.refreshing) 360f else 0f,
                animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing)),
            )
            Icon(
                painter = painterResource(R.drawable.ic_offline_refresh),
                contentDescription = null,
                modifier = Modifier.rotate(rotation),
                tint = buttonContentColor,
            )
        }
    }
}
