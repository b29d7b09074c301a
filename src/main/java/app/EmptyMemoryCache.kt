package app

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.helpers.ContrastModeHelper
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.foundation.BackgroundKt as `AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import o.`BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1`
import o.`BorderKt$drawGenericBorder$1`
import o.`ComposableSingletons$BasicTextFieldKt$lambda_2$1`
import o.`CoreTextFieldKt$CoreTextField$scrollerPosition$1$1`
import androidx.compose.foundation.shape.RoundedCornerShapeKt as `FocusableKt$focusableInNonTouchMode$2`
import o.`HoverInteractionKt$collectIsHoveredAsState$1$1`
import o.`IconKt$Icon$1`
import androidx.compose.foundation.layout.BoxKt as `InfiniteTransition$run$1$1`
import androidx.compose.foundation.layout.ColumnKt as `InfiniteTransitionKt$animateValue$2`
import androidx.compose.runtime.Composer
import o.`IntrinsicMeasureBlocks$VerticalMinWidth$1$2`
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import o.`MediaBrowserCompat$ItemReceiver`
import o.`OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`
import o.`RumRawEvent$ResourceDropped`
import o.`RumRawEvent$ResourceSent`
import o.`RumRawEvent$StopResourceWithError`
import o.`RumRawEvent$UpdatePerformanceMetric`
import o.RumResourceScope
import o.`ShadowKt$shadow_s4CzXII$$inlined$debugInspectorInfo$1`
import o.`SizeKt$width_3ABfNKs$$inlined$debugInspectorInfo$1`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt as `SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import o.`TapGestureDetectorKt$detectTapGestures$2$1$1$1`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.foundation.layout.SizeKt as `VectorConvertersKt$IntSizeToVector$1`
import androidx.compose.runtime.internal.composableLambda

class EmptyMemoryCache {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun Pager(
            viewModifier: androidx.compose.ui.Modifier?,
            bodyScope: RumResourceScope,
            page: PagerStateHolder?,
            translations: List<`RumRawEvent$StopResourceWithError`>,
            networkingProvider: (Uri) -> Unit,
            navigationProvider: (String) -> Unit,
            translationsProvider: (String) -> Unit,
            networkingInspectorInfoProvider: ((String) -> Unit)?,
            hasImageHandler: Boolean,
            webviewProvider: LiveStreamWebView?,
            devToolsInspectorInfoProvider: Boolean,
            background: LiveStream.State?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            val restartComposer = composer.startRestartGroup(924490559)
            // Bit 1 and bit 4 of the defaults mask mark the modifier and the pager state as not supplied
            val modifier = if (defaults and 1 != 0) {
                `VectorConvertersKt$IntSizeToVector$1`.AudioAttributesCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer)
            } else {
                viewModifier
            }
            val pagerState: PagerStateHolder?
            val dirty: Int
            if (defaults and 4 != 0) {
                pagerState = PagerStates.rememberState(restartComposer)
                dirty = changed and 0x380.inv()
            } else {
                pagerState = page
                dirty = changed
            }
            val context = restartComposer.consume(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.write()) as Context
            restartComposer.startReplaceableGroup(-492369756)
            var rememberedRenderer = restartComposer.rememberedValue()
            if (rememberedRenderer === Composer.Empty) {
                rememberedRenderer = ContentRenderer(context, 0.toByte())
                restartComposer.updateRememberedValue(rememberedRenderer)
            }
            restartComposer.endReplaceableGroup()
            val rumMonitor = rememberedRenderer as ContentRenderer
            val focusController = `BorderKt$drawGenericBorder$1`.write(restartComposer)
            val logger = restartComposer.consume(ColorLocals.localColors()) as `RumRawEvent$ResourceDropped`
            val resourceProvider = restartComposer.consume(AppLocals.localTranslator()) as common.ViewUtils.Localizer
            restartComposer.startReplaceableGroup(773894976)
            restartComposer.startReplaceableGroup(-492369756)
            var rememberedScope = restartComposer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                val createdScope = `OffsetKt$offset_VpY3zN4$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(EmptyCoroutineContext, restartComposer)
                val scopeHolder = `IntrinsicMeasureBlocks$VerticalMinWidth$1$2`(createdScope)
                restartComposer.updateRememberedValue(scopeHolder)
                rememberedScope = scopeHolder
            }
            restartComposer.endReplaceableGroup()
            val scope = (rememberedScope as `IntrinsicMeasureBlocks$VerticalMinWidth$1$2`).RemoteActionCompatParcelizer
            restartComposer.endReplaceableGroup()
            val isDark = (restartComposer.consume(AppLocals.localContrastMode()) as ContrastModeHelper).appearance == ContrastModeHelper.Appearance.Dark

            if (translations.size == 1) {
                // A single tab is shown without a tab row
                restartComposer.startReplaceableGroup(2032053693)
                val modifierBits = dirty and 0xe
                restartComposer.startReplaceableGroup(733328855)
                val alignment = androidx.compose.ui.Alignment.write.MediaDescriptionCompat()
                val shiftedBits = modifierBits shr 3
                val measurePolicy = `InfiniteTransition$run$1$1`.IconCompatParcelizer(
                    alignment,
                    false,
                    restartComposer,
                    (shiftedBits and 0xe) or (shiftedBits and 0x70)
                )
                restartComposer.startReplaceableGroup(-1323940314)
                val density = restartComposer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()) as androidx.compose.ui.unit.Density
                val direction = restartComposer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val viewConfiguration = restartComposer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as androidx.compose.ui.platform.ViewConfiguration
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                val materializer = `MaterialThemeKt$MaterialTheme$1`.write(modifier)
                val layoutFlags = ((modifierBits shl 3 and 0x70) shl 9 and 0x1c00) or 6
                if (restartComposer.applier !is androidx.compose.runtime.Applier) {
                    throw IllegalStateException("Invalid applier")
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(nodeFactory)
                } else {
                    restartComposer.useNode()
                }
                restartComposer.disableReusing()
                androidx.compose.runtime.Updater.read(
                    restartComposer,
                    measurePolicy,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
                )
                androidx.compose.runtime.Updater.read(
                    restartComposer,
                    density,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
                )
                androidx.compose.runtime.Updater.read(
                    restartComposer,
                    direction,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
                )
                androidx.compose.runtime.Updater.read(
                    restartComposer,
                    viewConfiguration,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
                )
                restartComposer.enableReusing()
                materializer.invoke(
                    androidx.compose.runtime.SkippableUpdater(restartComposer),
                    restartComposer,
                    layoutFlags shr 3 and 0x70
                )
                restartComposer.startReplaceableGroup(2058660585)
                restartComposer.startReplaceableGroup(-2137368960)
                if ((layoutFlags shr 9 and 0xe and 0xb) == 2 && restartComposer.skipping) {
                    restartComposer.skipToGroupEnd()
                } else {
                    if ((((modifierBits shr 6 and 0x70) or 6) and 0x51) == 16 && restartComposer.skipping) {
                        restartComposer.skipToGroupEnd()
                    } else {
                        ComposableForTab(
                            bodyScope,
                            null,
                            translations.first(),
                            0,
                            networkingProvider,
                            navigationProvider,
                            translationsProvider,
                            networkingInspectorInfoProvider,
                            rumMonitor,
                            webviewProvider,
                            hasImageHandler,
                            `BorderKt$drawGenericBorder$1`.write(restartComposer),
                            background,
                            restartComposer,
                            0x48000e30 or (dirty shr 3 and 0xe) or (0xe000 and dirty) or (0x70000 and dirty) or
                                (0x380000 and dirty) or (0x1c00000 and dirty),
                            (dirty shr 24 and 0xe) or (changed1 shl 3 and 0x380)
                        )
                    }
                }
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endNode()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
            } else if (translations.size >= 2) {
                // Several tabs get a tab row above a horizontal pager
                restartComposer.startReplaceableGroup(2032054404)
                val modifierBits = dirty and 0xe
                restartComposer.startReplaceableGroup(-483455358)
                val arrangement = androidx.compose.foundation.layout.Arrangement.AudioAttributesImplBaseParcelizer()
                val alignment = androidx.compose.ui.Alignment.write.MediaMetadataCompat()
                val shiftedBits = modifierBits shr 3
                val measurePolicy = `InfiniteTransitionKt$animateValue$2`.IconCompatParcelizer(
                    arrangement,
                    alignment,
                    restartComposer,
                    (shiftedBits and 0x70) or (shiftedBits and 0xe)
                )
                restartComposer.startReplaceableGroup(-1323940314)
                val density = restartComposer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()) as androidx.compose.ui.unit.Density
                val direction = restartComposer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val viewConfiguration = restartComposer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as androidx.compose.ui.platform.ViewConfiguration
                val nodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                val materializer = `MaterialThemeKt$MaterialTheme$1`.write(modifier)
                val layoutFlags = ((modifierBits shl 3 and 0x70) shl 9 and 0x1c00) or 6
                if (restartComposer.applier !is androidx.compose.runtime.Applier) {
                    throw IllegalStateException("Invalid applier")
                }
                restartComposer.startReusableNode()
                if (restartComposer.inserting) {
                    restartComposer.createNode(nodeFactory)
                } else {
                    restartComposer.useNode()
                }
                restartComposer.disableReusing()
                androidx.compose.runtime.Updater.read(
                    restartComposer,
                    measurePolicy,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
                )
                androidx.compose.runtime.Updater.read(
                    restartComposer,
                    density,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
                )
                androidx.compose.runtime.Updater.read(
                    restartComposer,
                    direction,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
                )
                androidx.compose.runtime.Updater.read(
                    restartComposer,
                    viewConfiguration,
                    androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
                )
                restartComposer.enableReusing()
                materializer.invoke(
                    androidx.compose.runtime.SkippableUpdater(restartComposer),
                    restartComposer,
                    layoutFlags shr 3 and 0x70
                )
                restartComposer.startReplaceableGroup(2058660585)
                restartComposer.startReplaceableGroup(-1163856341)
                if ((layoutFlags shr 9 and 0xe and 0xb) == 2 && restartComposer.skipping) {
                    restartComposer.skipToGroupEnd()
                } else {
                    if ((((modifierBits shr 6 and 0x70) or 6) and 0x51) != 16 || !restartComposer.skipping) {
                        val pageIndex = ((pagerState!!.currentPage as androidx.compose.runtime.State)
                            .AudioAttributesCompatParcelizer() as Number).toInt()
                        val tabRowModifier = `CoreTextFieldKt$CoreTextField$scrollerPosition$1$1`.read(
                            androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f),
                            null,
                            false,
                            0L,
                            0L,
                            30
                        )
                        val invalidEventProvider = logger.IconCompatParcelizer[0].IconCompatParcelizer
                        val active = androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(0.0f)
                        val indicator = composableLambda(restartComposer, -591911387, true,
                            { tabPositions: List<*>, indicatorComposer: Composer, _: Int ->
                                val indicatorModifier = `VectorConvertersKt$IntSizeToVector$1`.AudioAttributesCompatParcelizer(
                                    `IconKt$Icon$1`.RemoteActionCompatParcelizer(
                                        androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                                        TabIndicatorLayout(tabPositions, TabIndicatorIdentity.INSTANCE, pagerState)
                                    )
                                )
                                val indicatorHeight = androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(10.0f)
                                `InfiniteTransition$run$1$1`.write(
                                    `AnimatedEnterExitMeasurePolicy$maxIntrinsicWidth$1`.read(
                                        `ComposableSingletons$BasicTextFieldKt$lambda_2$1`.RemoteActionCompatParcelizer(
                                            `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(
                                                `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                                                    indicatorModifier,
                                                    androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f),
                                                    indicatorHeight
                                                ),
                                                0.2f
                                            ),
                                            -1.0f
                                        ),
                                        if (isDark) {
                                            androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer((4282335297UL and 0xffffffffUL) shl 32)
                                        } else {
                                            androidx.compose.ui.graphics.Color.read(logger.AudioAttributesCompatParcelizer, 0.4f)
                                        },
                                        `FocusableKt$focusableInNonTouchMode$2`.IconCompatParcelizer(
                                            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(16.0f)
                                        ) as androidx.compose.foundation.shape.RoundedCornerShape
                                    ),
                                    indicatorComposer,
                                    0
                                )
                            }
                        )
                        `HoverInteractionKt$collectIsHoveredAsState$1$1`.RemoteActionCompatParcelizer(
                            pageIndex,
                            tabRowModifier,
                            invalidEventProvider,
                            0L,
                            active,
                            indicator,
                            `RumRawEvent$ResourceSent`.AudioAttributesCompatParcelizer(),
                            composableLambda(restartComposer, -1491258331, true,
                                { tabsComposer: Composer, tabsChanged: Int ->
                                    if ((tabsChanged and 0xb) == 2 && tabsComposer.skipping) {
                                        tabsComposer.skipToGroupEnd()
                                    } else {
                                        translations.forEachIndexed { index, tab ->
                                            val selected = ((pagerState.currentPage as androidx.compose.runtime.State)
                                                .AudioAttributesCompatParcelizer() as Number).toInt() == index
                                            val tabModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                                                androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                                                androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)
                                            )
                                            val selectedColor = logger.AudioAttributesCompatParcelizer
                                            val textProvider = logger.RemoteActionCompatParcelizer[1].IconCompatParcelizer
                                            `TapGestureDetectorKt$detectTapGestures$2$1$1$1`.write(
                                                selected,
                                                TabClickAction(scope, pagerState, index),
                                                tabModifier,
                                                false,
                                                composableLambda(tabsComposer, -1521442580, true,
                                                    TabLabel(resourceProvider, tab, isDark, selected, logger)
                                                ),
                                                composableLambda(tabsComposer, -140282293, true,
                                                    TabIcon(tab, logger)
                                                ),
                                                null,
                                                selectedColor,
                                                textProvider,
                                                tabsComposer,
                                                221568,
                                                72
                                            )
                                        }
                                    }
                                }
                            ),
                            restartComposer,
                            14377008,
                            8
                        )
                        val pagerModifier = `ComposableSingletons$BasicTextFieldKt$lambda_2$1`.RemoteActionCompatParcelizer(
                            modifier,
                            if (devToolsInspectorInfoProvider) 0.0f else -1.0f
                        )
                        val pageCount = translations.size
                        val verticalAlignment = androidx.compose.ui.Alignment.write.`MediaBrowserCompat$MediaItem`()
                        val pageContent = composableLambda(restartComposer, 1094560992, true,
                            { _: Any, index: Int, pageComposer: Composer, pageChanged: Int ->
                                var pageDirty = pageChanged
                                if (pageDirty and 0x70 == 0) {
                                    pageDirty = pageDirty or if (pageComposer.changed(index)) 32 else 16
                                }
                                if ((pageDirty and 0x2d1) == 144 && pageComposer.skipping) {
                                    pageComposer.skipToGroupEnd()
                                } else {
                                    val shiftedDirty = dirty shr 3
                                    ComposableForTab(
                                        bodyScope,
                                        pagerState,
                                        translations[index],
                                        index,
                                        networkingProvider,
                                        navigationProvider,
                                        translationsProvider,
                                        networkingInspectorInfoProvider,
                                        rumMonitor,
                                        webviewProvider,
                                        hasImageHandler,
                                        focusController,
                                        background,
                                        pageComposer,
                                        (shiftedDirty and 0xe) or 0x48000200 or (shiftedDirty and 0x70) or
                                            (pageDirty shl 6 and 0x1c00) or (dirty and 0xe000) or (dirty and 0x70000) or
                                            (dirty and 0x380000) or (dirty and 0x1c00000),
                                        (dirty shr 24 and 0xe) or (changed1 shl 3 and 0x380)
                                    )
                                }
                            }
                        )
                        PagerLayouts.horizontalPager(
                            pageCount,
                            pagerModifier,
                            pagerState,
                            false,
                            0.0f,
                            null,
                            verticalAlignment,
                            null,
                            null,
                            false,
                            pageContent,
                            restartComposer,
                            (dirty and 0x380) or 0x180000,
                            6,
                            952
                        )
                    } else {
                        restartComposer.skipToGroupEnd()
                    }
                }
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endNode()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
            } else {
                restartComposer.startReplaceableGroup(2032059233)
                restartComposer.endReplaceableGroup()
            }
            // Lets the runtime call this function again on recomposition
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                Pager(
                    modifier,
                    bodyScope,
                    pagerState,
                    translations,
                    networkingProvider,
                    navigationProvider,
                    translationsProvider,
                    networkingInspectorInfoProvider,
                    hasImageHandler,
                    webviewProvider,
                    devToolsInspectorInfoProvider,
                    background,
                    nextComposer,
                    changed or 1,
                    changed1,
                    defaults
                )
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun ComposableForTab(
            bodyScope: RumResourceScope,
            page: PagerStateHolder?,
            translations: `RumRawEvent$StopResourceWithError`,
            index: Int,
            networkingProvider: (Uri) -> Unit,
            navigationProvider: (String) -> Unit,
            translationsProvider: (String) -> Unit,
            networkingInspectorInfoProvider: ((String) -> Unit)?,
            rumMonitor: ContentRenderer,
            webviewProvider: LiveStreamWebView?,
            hasImageHandler: Boolean,
            focusController: `BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1`,
            background: LiveStream.State?,
            composer: Composer,
            changed: Int,
            changed1: Int,
        ) {
            val restartComposer = composer.startRestartGroup(-2103574251)
            if (translations is `RumRawEvent$StopResourceWithError`.RemoteActionCompatParcelizer) {
                restartComposer.startReplaceableGroup(542276273)
                val tabData = translations.read
                val questions = tabData.questions
                val question = tabData.question
                val primaryText = tabData.primaryText
                val secondaryText = tabData.secondaryText
                val isEnabled = tabData.isEnabled
                val labels = tabData.labels
                QuestionsContent.Content(
                    null,
                    questions,
                    tabData.details,
                    labels,
                    primaryText,
                    secondaryText,
                    translationsProvider,
                    networkingInspectorInfoProvider,
                    question,
                    hasImageHandler,
                    isEnabled,
                    focusController,
                    bodyScope,
                    restartComposer,
                    (changed and 0x380000) or 0x1240 or (changed and 0x1c00000) or (changed1 shl 27 and 0x70000000),
                    (changed1 and 0x70) or (changed shl 6 and 0x380),
                    1
                )
                restartComposer.endReplaceableGroup()
            } else if (translations is `RumRawEvent$StopResourceWithError`.AudioAttributesCompatParcelizer) {
                restartComposer.startReplaceableGroup(542277073)
                val dependencies = restartComposer.consume(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPostFling$1`.IconCompatParcelizer()) as TabDependencies
                val arguments = `MediaBrowserCompat$ItemReceiver`.IconCompatParcelizer(*arrayOf<Pair<String, Any?>>())
                val factory = TabViewModel.Factory(dependencies, arguments)
                restartComposer.startReplaceableGroup(564614654)
                val owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.IconCompatParcelizer(restartComposer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                restartComposer.startReplaceableGroup(564615719)
                val viewModel = androidx.lifecycle.ViewModelProvider(owner, factory).read(TabViewModel::class.java)
                restartComposer.endReplaceableGroup()
                restartComposer.endReplaceableGroup()
                val tabViewModel = viewModel as TabViewModel
                restartComposer.startReplaceableGroup(511388516)
                val pageChanged = restartComposer.changed(page)
                val indexChanged = restartComposer.changed(index as Any?)
                var isCurrentPage = restartComposer.rememberedValue()
                if ((pageChanged or indexChanged) || isCurrentPage === Composer.Empty) {
                    // Without a pager the tab is always the current one
                    isCurrentPage = {
                        page == null || ((page.currentPage as androidx.compose.runtime.State)
                            .AudioAttributesCompatParcelizer() as Number).toInt() == index
                    }
                    restartComposer.updateRememberedValue(isCurrentPage)
                }
                restartComposer.endReplaceableGroup()
                if (`SizeKt$width_3ABfNKs$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(isCurrentPage as () -> Boolean)
                        .AudioAttributesCompatParcelizer() as Boolean
                ) {
                    restartComposer.startReplaceableGroup(542277552)
                    val contentModifier = `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
                        androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                        0.0f,
                        androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(12.0f),
                        0.0f,
                        0.0f,
                        13
                    )
                    val viewState = tabViewModel.state()
                    restartComposer.startReplaceableGroup(1157296644)
                    val uriHandlerChanged = restartComposer.changed(networkingProvider)
                    var onUri = restartComposer.rememberedValue()
                    if (uriHandlerChanged || onUri === Composer.Empty) {
                        onUri = { uri: Uri -> networkingProvider(uri) }
                        restartComposer.updateRememberedValue(onUri)
                    }
                    restartComposer.endReplaceableGroup()
                    val uriCallback = onUri as (Uri) -> Unit
                    restartComposer.startReplaceableGroup(1157296644)
                    val textHandlerChanged = restartComposer.changed(navigationProvider)
                    var onText = restartComposer.rememberedValue()
                    if (textHandlerChanged || onText === Composer.Empty) {
                        onText = { text: String -> navigationProvider(text) }
                        restartComposer.updateRememberedValue(onText)
                    }
                    restartComposer.endReplaceableGroup()
                    LiveStreamContent.Content(
                        rumMonitor,
                        contentModifier,
                        tabViewModel,
                        viewState,
                        uriCallback,
                        onText as (String) -> Unit,
                        restartComposer,
                        4664,
                        0
                    )
                    restartComposer.endReplaceableGroup()
                } else {
                    restartComposer.startReplaceableGroup(542277997)
                    `InfiniteTransition$run$1$1`.write(
                        `VectorConvertersKt$IntSizeToVector$1`.AudioAttributesCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer),
                        restartComposer,
                        6
                    )
                    restartComposer.endReplaceableGroup()
                }
                restartComposer.endReplaceableGroup()
            } else if (translations is `RumRawEvent$StopResourceWithError`.IconCompatParcelizer) {
                restartComposer.startReplaceableGroup(542278109)
                `RumRawEvent$UpdatePerformanceMetric`.AudioAttributesCompatParcelizer(
                    `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(
                        androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer,
                        0.0f,
                        androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f),
                        0.0f,
                        0.0f,
                        13
                    ),
                    translations.RemoteActionCompatParcelizer,
                    hasImageHandler,
                    translationsProvider,
                    restartComposer,
                    (changed1 shl 6 and 0x380) or 0x46 or (changed shr 9 and 0x1c00),
                    0
                )
                restartComposer.endReplaceableGroup()
            } else if (translations is `RumRawEvent$StopResourceWithError`.read) {
                restartComposer.startReplaceableGroup(542278408)
                TabListContent.Content(
                    null,
                    translations.RemoteActionCompatParcelizer,
                    bodyScope.`MediaBrowserCompat$SearchResultReceiver`,
                    background,
                    restartComposer,
                    (changed1 shl 3 and 0x1c00) or 0x40,
                    1
                )
                restartComposer.endReplaceableGroup()
            } else {
                if (translations !is `RumRawEvent$StopResourceWithError`.write) {
                    restartComposer.startReplaceableGroup(542265876)
                    restartComposer.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
                restartComposer.startReplaceableGroup(542278638)
                Translations(webviewProvider, translations.read, restartComposer, 8)
                restartComposer.endReplaceableGroup()
            }
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                ComposableForTab(
                    bodyScope,
                    page,
                    translations,
                    index,
                    networkingProvider,
                    navigationProvider,
                    translationsProvider,
                    networkingInspectorInfoProvider,
                    rumMonitor,
                    webviewProvider,
                    hasImageHandler,
                    focusController,
                    background,
                    nextComposer,
                    changed or 1,
                    changed1
                )
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun Translations(
            webviewProvider: LiveStreamWebView?,
            translations: UrlProvider?,
            composer: Composer,
            changed: Int,
        ) {
            val restartComposer = composer.startRestartGroup(-605151666)
            if (webviewProvider == null) {
                restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                    Translations(webviewProvider, translations, nextComposer, changed or 1)
                }
                return
            }
            val logger = restartComposer.consume(ColorLocals.localColors()) as `RumRawEvent$ResourceDropped`
            val translationsProvider = (restartComposer.consume(AppLocals.localTranslator()) as common.ViewUtils.Localizer)
                .read("live-stream.translations_tab.header")
            restartComposer.startReplaceableGroup(-483455358)
            val columnModifier = androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer
            val arrangement = androidx.compose.foundation.layout.Arrangement.AudioAttributesImplBaseParcelizer()
            val measurePolicy = `InfiniteTransitionKt$animateValue$2`.IconCompatParcelizer(
                arrangement,
                androidx.compose.ui.Alignment.write.MediaMetadataCompat(),
                restartComposer,
                0
            )
            restartComposer.startReplaceableGroup(-1323940314)
            val density = restartComposer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer()) as androidx.compose.ui.unit.Density
            val direction = restartComposer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
            val viewConfiguration = restartComposer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as androidx.compose.ui.platform.ViewConfiguration
            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
            val materializer = `MaterialThemeKt$MaterialTheme$1`.write(columnModifier)
            if (restartComposer.applier !is androidx.compose.runtime.Applier) {
                throw IllegalStateException("Invalid applier")
            }
            restartComposer.startReusableNode()
            if (restartComposer.inserting) {
                restartComposer.createNode(nodeFactory)
            } else {
                restartComposer.useNode()
            }
            restartComposer.disableReusing()
            androidx.compose.runtime.Updater.read(
                restartComposer,
                measurePolicy,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write()
            )
            androidx.compose.runtime.Updater.read(
                restartComposer,
                density,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer()
            )
            androidx.compose.runtime.Updater.read(
                restartComposer,
                direction,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer()
            )
            androidx.compose.runtime.Updater.read(
                restartComposer,
                viewConfiguration,
                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer()
            )
            restartComposer.enableReusing()
            materializer.invoke(
                androidx.compose.runtime.SkippableUpdater(restartComposer),
                restartComposer,
                0
            )
            restartComposer.startReplaceableGroup(2058660585)
            restartComposer.startReplaceableGroup(-1163856341)
            val headerModifier = `VectorConvertersKt$IntSizeToVector$1`.IconCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer)
            val invalidEventProvider = logger.RemoteActionCompatParcelizer[0].IconCompatParcelizer
            `Arrangement$spacedBy$3`.read(
                translationsProvider,
                headerModifier,
                invalidEventProvider,
                0L,
                null,
                androidx.compose.ui.text.font.FontWeight.IconCompatParcelizer(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                restartComposer,
                196656,
                0,
                65496
            )
            // The web view is moved out of any previous parent before it is shown here
            val factory = { _: Context ->
                val parent = webviewProvider.parent
                val group = if (parent is ViewGroup) parent else null
                group?.removeView(webviewProvider)
                webviewProvider.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                if (!webviewProvider.isLoaded) {
                    val url = translations!!.url()
                    webviewProvider.loadUrl(url ?: "")
                }
                webviewProvider
            }
            restartComposer.startReplaceableGroup(1157296644)
            val translationsChanged = restartComposer.changed(translations)
            var update = restartComposer.rememberedValue()
            if (translationsChanged || update === Composer.Empty) {
                update = { view: LiveStreamWebView ->
                    if (!view.isLoaded) {
                        val url = translations!!.url()
                        view.loadUrl(url ?: "")
                    }
                }
                restartComposer.updateRememberedValue(update)
            }
            restartComposer.endReplaceableGroup()
            `ShadowKt$shadow_s4CzXII$$inlined$debugInspectorInfo$1`.read(
                factory,
                null,
                update as (LiveStreamWebView) -> Unit,
                restartComposer,
                0,
                2
            )
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            restartComposer.endNode()
            restartComposer.endReplaceableGroup()
            restartComposer.endReplaceableGroup()
            restartComposer.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
                Translations(webviewProvider, translations, nextComposer, changed or 1)
            }
        }
    }
}
