package com.prirero.android.offline

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.LayoutDirection
import coil.request.CachePolicy
import coil.size.Scale
import o.Alignment
import common.AndroidCompositionLocals
import common.Applier
import common.Arrangement
import common.BackgroundModifier
import common.ButtonStyles
import common.Buttons
import common.Colors
import common.ColumnLayout
import common.ColumnScopeInstance
import common.ComposeState
import common.ComposeTracing
import common.ComposeUiNode
import common.Composables
import androidx.compose.runtime.Composer
import common.CompositionLocals
import common.ContentScale
import common.Density
import common.DerivedStates
import common.Dimension
import common.FontWeight
import common.Icons
import common.ImageLoaders
import common.ImagePainter
import common.ImagePainters
import common.ImageRequest
import common.ImageRequestOptions
import common.Images
import common.LayoutMaterializer
import common.LazyColumns
import common.Modifier
import common.OfflineContent
import common.OfflineListData
import androidx.compose.foundation.layout.PaddingKt as PaddingModifiers
import common.PaddingValues
import common.RowLayout
import common.RowScopeInstance
import common.Shapes
import common.SizeModifiers
import common.SkippableUpdater
import common.TextUnits
import common.Texts
import common.ViewUtils.Localizer as TranslationClient
import common.Updater
import common.ViewConfiguration
import kotlin.jvm.internal.Lambda

internal class OfflineHomeFragmentOnCreateLambda(
    private val content: OfflineContent,
    private val isDarkTheme: Boolean,
    private val client: TranslationClient,
    private val buttonColor: Long,
    private val buttonContentColor: Long,
    private val fragment: OfflineHomeFragment,
    private val listData: OfflineListData,
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(paddingValues: PaddingValues, composer: Composer, changedFlags: Int) {
        // When the change bits masked with 81 equal 16 and the composer allows skipping, the whole
        // layout is left as last emitted and nothing below runs.
        if (changedFlags and 81 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                // the tracing hook does nothing here
            }
                    // Fields are copied into locals once, so every child below reads the same
                    // values throughout this pass.
                    val content = this.content
                    val isDarkTheme = this.isDarkTheme
                    val client = this.client
                    val buttonColor = this.buttonColor
                    val buttonContentColor = this.buttonContentColor
                    val fragment = this.fragment
                    val listData = this.listData
                    // Every group and node opened from here is closed in reverse order at the end
                    // of this method, so adding or moving a child means keeping that nesting
                    // balanced.
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier.EMPTY
                    val arrangement = Arrangement.INSTANCE
                    val verticalArrangement = Arrangement.top()
                    val alignmentDefaults = Alignment.DEFAULTS
                    val measurePolicy = ColumnLayout.measurePolicy(
                        verticalArrangement, Alignment.Defaults.start(),
                        composer, 0
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val density = composer.consume(
                        CompositionLocals.localDensity()
                    ) as Density
                    val layoutDirection = composer.consume(
                        CompositionLocals.localLayoutDirection()
                    ) as LayoutDirection
                    val viewConfiguration = composer.consume(
                        CompositionLocals.localViewConfiguration()
                    ) as ViewConfiguration
                    val setters1 = ComposeUiNode.SETTERS
                    val nodeFactory = ComposeUiNode.Setters.nodeFactory()
                    val materializer = LayoutMaterializer.materializerOf(modifier)
                    // Layout nodes can only be emitted into an Applier; any other applier throws
                    // here, before a node is created.
                    if (composer.applier !is Applier) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.startReusableNode()
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused and only its setters run again.
                    if (composer.inserting) composer.createNode(nodeFactory) else composer.useNode()
                    // Reuse stays disabled while the measure policy, density, layout direction and
                    // view configuration are written, and it is turned back on before the modifier
                    // is materialised.
                    composer.disableReusing()
                    val setters2 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, measurePolicy,
                        ComposeUiNode.Setters.measurePolicySetter()
                    )
                    val setters3 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, density,
                        ComposeUiNode.Setters.densitySetter()
                    )
                    val setters4 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, layoutDirection,
                        ComposeUiNode.Setters.layoutDirectionSetter()
                    )
                    val setters5 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, viewConfiguration,
                        ComposeUiNode.Setters.viewConfigurationSetter()
                    )
                    composer.enableReusing()
                    // The modifier is materialised only after the node's setters have run, and its
                    // children follow inside the groups opened next.
                    materializer.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1163856341)
                    val columnScope = ColumnScopeInstance.INSTANCE
                    val localContext = composer.consume(
                        AndroidCompositionLocals.localContext()
                    ) as Context
                    val builder = ImageRequest.Builder(localContext)
                    builder.data = content.imageUrl
                    builder.memoryCachePolicy = CachePolicy.DISABLED
                    // The disk key is the URL string itself, so whatever stored the entry must
                    // have used exactly the same string.
                    builder.diskCacheKey = content.imageUrl
                    // READ_ONLY lets this request read a disk entry stored under content.imageUrl
                    // but never write one, and memory caching is off, so the image appears only if
                    // that disk entry already exists.
                    builder.diskCachePolicy = CachePolicy.READ_ONLY
                    val optionsBuilder = builder.options(ImageRequestOptions.DEFAULT)
                    optionsBuilder.scale = Scale.FIT
                    val imageRequest = optionsBuilder.build()
                    val imageLoaders = ImageLoaders.INSTANCE
                    val painter = ImagePainters.rememberPainter(
                        imageRequest, ImageLoaders.imageLoader(), null, null, null, 0, composer, 72, 60
                    )
                    val localConfiguration = composer.consume(
                        AndroidCompositionLocals.localConfiguration()
                    ) as Configuration
                    val screenWidthDp = localConfiguration.screenWidthDp
                    composer.startReplaceableGroup(511388516)
                    val painterChanged = composer.changed(painter)
                    val widthChanged = composer.changed(screenWidthDp as Any)
                    // The height calculation is keyed on the painter and screenWidthDp, so a new
                    // painter or a width change such as a rotation rebuilds it; otherwise the
                    // remembered one is reused.
                    var heightCalculation = composer.rememberedValue()
                    // recompute the height calculation when an input changed or nothing is remembered yet
                    if (painterChanged or widthChanged || heightCalculation === Composer.Empty) {
                        heightCalculation = `OfflineHomeFragment$onCreateView$1$2$1$2$2$1$maxHeight$2$1`(painter, screenWidthDp)
                        composer.updateRememberedValue(heightCalculation)
                    }
                    composer.endReplaceableGroup()
                    // maxHeight is re-evaluated when state read inside the remembered calculation
                    // changes.
                    val maxHeight = DerivedStates.derivedStateOf(heightCalculation as Function0<*>)
                    val contentScaleDefaults = ContentScale.DEFAULTS
                    val contentScale = ContentScale.Defaults.fit()
                    val imageModifier = SizeModifiers.fillMaxWidth(Modifier.EMPTY)
                    // While the painter is loading, both height bounds are 0dp, so the image takes
                    // no space until a result arrives.
                    val minImageHeight = (if ((painter.state as ComposeState).value() is ImagePainter.State.Loading) Dimension.dp(
                        0f
                    ) else Dimension.dp(45f))
                    val maxImageHeight =
                        if ((painter.state as ComposeState).value() is ImagePainter.State.Loading) Dimension.dp(
                            0f
                        ) else {
                            // A null derived height falls back to 45dp; otherwise the value is
                            // truncated, not rounded, so 212.7 becomes 212dp.
                            val height = maxHeight.value() as Float?
                            Dimension.dp(
                                (height?.toInt() ?: 45).toFloat()
                            )
                        }
                    // Once loading ends, the image fills the full width and its height stays
                    // between 45dp and the derived height.
                    val sizedImageModifier = SizeModifiers.heightIn(imageModifier, minImageHeight, maxImageHeight)
                    Images.image(
                        painter,
                        null, sizedImageModifier, null, contentScale, 0f, null, composer, 24624, 104
                    )
                    // The 12dp top padding separates the card from the image above it.
                    val cardModifier = PaddingModifiers.padding(
                        Modifier.EMPTY,
                        0f, Dimension.dp(12f), 0f, 0f, 13
                    )
                    // ARGB colours are packed into the high 32 bits
                    val backgroundColor = if (isDarkTheme) {
                        Colors.of(
                            (4280624679L and 0xFFFFFFFFL) shl 32
                        )
                    } else {
                        val colorDefaults = Colors.DEFAULTS
                        Colors.white()
                    }
                    // The background is applied before the 16dp inner padding, so the colour also
                    // fills the padded area.
                    val columnModifier = PaddingModifiers.paddingAll(
                        BackgroundModifier.background(
                            cardModifier, backgroundColor,
                            Shapes.rectangle()
                        ),
                        Dimension.dp(16f)
                    )
                    composer.startReplaceableGroup(-483455358)
                    val arrangement2 = Arrangement.INSTANCE
                    val verticalArrangement2 = Arrangement.top()
                    val alignmentDefaults2 = Alignment.DEFAULTS
                    val measurePolicy2 = ColumnLayout.measurePolicy(
                        verticalArrangement2, Alignment.Defaults.start(),
                        composer, 0
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val density2 = composer.consume(
                        CompositionLocals.localDensity()
                    ) as Density
                    val layoutDirection2 = composer.consume(
                        CompositionLocals.localLayoutDirection()
                    ) as LayoutDirection
                    val viewConfiguration2 = composer.consume(
                        CompositionLocals.localViewConfiguration()
                    ) as ViewConfiguration
                    val setters6 = ComposeUiNode.SETTERS
                    val nodeFactory2 = ComposeUiNode.Setters.nodeFactory()
                    val materializer2 = LayoutMaterializer.materializerOf(columnModifier)
                    if (composer.applier !is Applier) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(nodeFactory2) else composer.useNode()
                    composer.disableReusing()
                    val setters7 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, measurePolicy2,
                        ComposeUiNode.Setters.measurePolicySetter()
                    )
                    val setters8 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, density2,
                        ComposeUiNode.Setters.densitySetter()
                    )
                    val setters9 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, layoutDirection2,
                        ComposeUiNode.Setters.layoutDirectionSetter()
                    )
                    val setters10 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, viewConfiguration2,
                        ComposeUiNode.Setters.viewConfigurationSetter()
                    )
                    composer.enableReusing()
                    materializer2.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1163856341)
                    val columnScope2 = ColumnScopeInstance.INSTANCE
                    val alignmentDefaults3 = Alignment.DEFAULTS
                    val verticalAlignment = Alignment.Defaults.centerVertically()
                    // The 12dp bottom padding spaces the icon-and-title row from the message.
                    val rowModifier = PaddingModifiers.padding(
                        Modifier.EMPTY,
                        0f, 0f, 0f, Dimension.dp(12f), 7
                    )
                    composer.startReplaceableGroup(693286680)
                    val arrangement3 = Arrangement.INSTANCE
                    val horizontalArrangement = Arrangement.start()
                    // Children of this row are centred vertically, so the 36dp icon and the title
                    // line up.
                    val rowMeasurePolicy = RowLayout.measurePolicy(
                        horizontalArrangement, verticalAlignment, composer, 48
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val density3 = composer.consume(
                        CompositionLocals.localDensity()
                    ) as Density
                    val layoutDirection3 = composer.consume(
                        CompositionLocals.localLayoutDirection()
                    ) as LayoutDirection
                    val viewConfiguration3 = composer.consume(
                        CompositionLocals.localViewConfiguration()
                    ) as ViewConfiguration
                    val setters11 = ComposeUiNode.SETTERS
                    val nodeFactory3 = ComposeUiNode.Setters.nodeFactory()
                    val materializer3 = LayoutMaterializer.materializerOf(rowModifier)
                    if (composer.applier !is Applier) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(nodeFactory3) else composer.useNode()
                    composer.disableReusing()
                    val setters12 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, rowMeasurePolicy,
                        ComposeUiNode.Setters.measurePolicySetter()
                    )
                    val setters13 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, density3,
                        ComposeUiNode.Setters.densitySetter()
                    )
                    val setters14 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, layoutDirection3,
                        ComposeUiNode.Setters.layoutDirectionSetter()
                    )
                    val setters15 = ComposeUiNode.SETTERS
                    Updater.set(
                        composer, viewConfiguration3,
                        ComposeUiNode.Setters.viewConfigurationSetter()
                    )
                    composer.enableReusing()
                    materializer3.invoke(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-678309503)
                    val rowScope = RowScopeInstance.INSTANCE
                    val offlineIcon = Composables.painterResource(
                        com.prirero.holcim19.R.drawable.ic_offline, composer
                    )
                    val iconColor = if (isDarkTheme) {
                        Colors.of(
                            (4293191403L and 0xFFFFFFFFL) shl 32
                        )
                    } else {
                        Colors.of(
                            (4290691009L and 0xFFFFFFFFL) shl 32
                        )
                    }
                    Icons.icon(
                        offlineIcon, null,
                        SizeModifiers.size(
                            PaddingModifiers.padding(
                                Modifier.EMPTY,
                                0f, 0f, Dimension.dp(12f), 0f, 11
                            ), Dimension.dp(
                                36f
                            )
                        ),
                        iconColor, composer, 440, 0
                    )
                    // The title and message come from the translation client by key, so changing
                    // the text means changing the translation entries, not this code.
                    val title = client.translate("offline.notification.title")
                    // the 0x100000000 bit marks the font size as sp
                    val titleFontSize = TextUnits.of(
                        java.lang.Float.floatToIntBits(17f).toLong() and 0xFFFFFFFFL or 0x100000000L
                    )
                    val titleColor = if (isDarkTheme) {
                        Colors.of(
                            (4293191403L and 0xFFFFFFFFL) shl 32
                        )
                    } else {
                        Colors.of(
                            (4279835162L and 0xFFFFFFFFL) shl 32
                        )
                    }
                    val fontWeights = FontWeight.DEFAULTS
                    Texts.text(
                        title, null, titleColor, titleFontSize, null, FontWeight.bold(),
                        null, 0L, null, null, 0L, 0,
                        false, 0, null, null,
                        composer, 199680, 0, 65490
                    )
                    // These calls close the row. The message and button that follow are children
                    // of the card column.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val message = client.translate("offline.home.message")
                    val messageModifier = PaddingModifiers.padding(
                        Modifier.EMPTY,
                        0f, 0f, 0f, Dimension.dp(12f), 7
                    )
                    val messageColor = if (isDarkTheme) {
                        Colors.of(
                            (4289835960L and 0xFFFFFFFFL) shl 32
                        )
                    } else {
                        Colors.of(
                            (4283124814L and 0xFFFFFFFFL) shl 32
                        )
                    }
                    val messageFontSize = TextUnits.of(
                        java.lang.Float.floatToIntBits(14f).toLong() and 0xFFFFFFFFL or 0x100000000L
                    )
                    Texts.text(
                        message, messageModifier, messageColor, messageFontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, null, null, composer, 3120, 0, 65520
                    )
                    val buttonStyles = ButtonStyles.INSTANCE
                    val colorDefaults2 = Colors.DEFAULTS
                    val buttonColors = ButtonStyles.colors(
                        buttonColor, buttonContentColor,
                        Colors.transparent(), buttonContentColor, composer, 33152, 0
                    )
                    // The click handler holds fragment.viewModel as it was read during this
                    // composition.
                    val onButtonClick = `OfflineHomeFragment$onCreateView$1$2$1$2$2$1$1$2`(fragment.viewModel)
                    val buttonModifier = Modifier.EMPTY
                    Buttons.button(
                        onButtonClick as Function0<*>, buttonModifier, false, null, null, null, null,
                        buttonColors, null, Composables.composableLambda(
                            composer, 608405357,
                            `OfflineHomeFragment$onCreateView$1$2$1$2$2$1$1$3`(client, buttonContentColor, content)
                        ) as Function3<*, *, *, *>, composer, 805306416, 380
                    )
                    // These calls close the card column. The list below is a sibling of the card
                    // in the outer column.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val listModifier = PaddingModifiers.padding(
                        Modifier.EMPTY,
                        0f, Dimension.dp(12f), 0f, 0f, 13
                    )
                    val listContent = `OfflineHomeFragment$onCreateView$1$2$1$2$2$1$2`(content, listData)
                    // The list receives content and listData only through listContent; its items
                    // are built inside that lambda, not here.
                    LazyColumns.lazyColumn(
                        listModifier, null, null, false, null, null, null, false,
                        listContent as Function1<*, *>, composer, 6, 254
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
        }
    }
}
