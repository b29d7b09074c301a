package o

import androidx.compose.ui.unit.LayoutDirection
import androidx.work.WorkerParameters
import com.prirero.android.helpers.ContrastModeHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`
import androidx.compose.foundation.layout.PaddingKt as `TransitionKt$createChildTransitionInternal$1`
import androidx.compose.ui.platform.CompositionLocalsKt as `SwipeableState$draggableState$1`
import androidx.compose.ui.layout.LayoutKt as `MaterialThemeKt$MaterialTheme$1`
import androidx.compose.foundation.layout.SizeKt as `VectorConvertersKt$IntSizeToVector$1`
import androidx.compose.foundation.layout.BoxKt as `InfiniteTransition$run$1$1`
import androidx.compose.foundation.layout.ColumnKt as `InfiniteTransitionKt$animateValue$2`
import androidx.compose.foundation.shape.RoundedCornerShapeKt as `FocusableKt$focusableInNonTouchMode$2`
import androidx.compose.material.IconKt as `ScrollExtensionsKt$animateScrollBy$2$1`

/**
 * Runnable that passes the two stored values to `read` on the `IconCompatParcelizer` member of the
 * first value. Nothing is checked first, so either value may reach `read` as null.
 */
class `RumRawEvent$StartView`(
    private val AudioAttributesCompatParcelizer_3: onCreateAnimation,
    private val RemoteActionCompatParcelizer: String?,
    private val write_3: WorkerParameters.IconCompatParcelizer?,
) : Runnable {
    override fun run() {
        AudioAttributesCompatParcelizer_3.IconCompatParcelizer.read(RemoteActionCompatParcelizer, write_3)
    }

    companion object {
        @JvmStatic
        fun RemoteActionCompatParcelizer(
            modifier: androidx.compose.ui.Modifier?,
            scope: RumResourceScope,
            provider: `access$resolveResourceProvider`?,
            onSendQuestion: (String, Boolean) -> Unit,
            onTextChanged: (String) -> Unit,
            onSendWord: (String) -> Unit,
            allowAnonymous: Boolean,
            showEmptyIndicator: Boolean,
            showAnonymousOption: Boolean,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val currentComposer = composer.startRestartGroup(-976664786)
            // `defaults` has one bit per argument in declaration order: 1 modifier, 2 scope, 4
            // provider, up to 0x100 showAnonymousOption. Only modifier, provider and
            // showAnonymousOption actually get a replacement value. For the others the bit only
            // changes `dirty`.
            val modifierDefault = defaults and 1
            // Tracks which arguments changed since the last composition.
            var dirty: Int
            var actualModifier: androidx.compose.ui.Modifier?
            if (modifierDefault != 0) {
                dirty = changed or 6
                actualModifier = modifier
            } else if (changed and 0xe == 0) {
                actualModifier = modifier
                dirty = (if (currentComposer.changed(modifier)) 4 else 2) or changed
            } else {
                actualModifier = modifier
                dirty = changed
            }
            if (defaults and 2 != 0) {
                dirty = dirty or 0x30
            } else if (changed and 0x70 == 0) {
                dirty = dirty or (if (currentComposer.changed(scope)) 32 else 16)
            }
            val providerDefault = defaults and 4
            // The provider is never compared against the composer when it is passed explicitly.
            // Only the defaulted case sets its bits. As a result, the skip branch below can be
            // taken only when the provider is defaulted.
            if (providerDefault != 0) {
                dirty = dirty or 0x80
            }
            if (defaults and 8 != 0) {
                dirty = dirty or 0xc00
            } else if (changed and 0x1c00 == 0) {
                dirty = dirty or (if (currentComposer.changed(onSendQuestion)) 2048 else 1024)
            }
            if (defaults and 0x10 != 0) {
                dirty = dirty or 0x6000
            } else if (changed and 0xe000 == 0) {
                dirty = dirty or (if (currentComposer.changed(onTextChanged)) 16384 else 8192)
            }
            if (defaults and 0x20 != 0) {
                dirty = dirty or 196608
            } else if (changed and 0x70000 == 0) {
                dirty = dirty or (if (currentComposer.changed(onSendWord)) 131072 else 65536)
            }
            if (defaults and 0x40 != 0) {
                dirty = dirty or 0x180000
            } else if (changed and 0x380000 == 0) {
                dirty = dirty or (if (currentComposer.changed(allowAnonymous)) 1048576 else 524288)
            }
            if (defaults and 0x80 != 0) {
                dirty = dirty or 0xc00000
            } else if (changed and 0x1c00000 == 0) {
                dirty = dirty or (if (currentComposer.changed(showEmptyIndicator)) 8388608 else 4194304)
            }
            val anonymousOptionDefault = defaults and 0x100
            if (anonymousOptionDefault != 0) {
                dirty = dirty or 0x6000000
            } else if (changed and 0xe000000 == 0) {
                dirty = dirty or (if (currentComposer.changed(showAnonymousOption)) 67108864 else 33554432)
            }
            val actualProvider: `access$resolveResourceProvider`?
            var anonymousOptionVisible = showAnonymousOption
            // Skip only when the provider is defaulted, `dirty` matches the fixed pattern under
            // mask 0xb6db6db, and the composer reports it may skip. For example, passing any
            // provider explicitly makes `providerDefault` 0, so the body always runs.
            if (providerDefault == 4 && dirty and 0xb6db6db == 38347922 && currentComposer.skipping) {
                currentComposer.skipToGroupEnd()
                // On the skip path nothing is defaulted, so the restart below captures the
                // arguments as passed.
                actualProvider = provider
            } else {
                if (modifierDefault != 0) {
                    // A defaulted modifier is built from the base modifier here. This happens only
                    // on the non-skip path, so the restart lambda captures the built value.
                    actualModifier = `VectorConvertersKt$IntSizeToVector$1`.IconCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier)
                }
                // A defaulted provider becomes null. Every later read of `actualProvider` uses
                // `?.` and falls back to a value.
                actualProvider = if (providerDefault != 0) null else provider
                if (anonymousOptionDefault != 0) {
                    // A defaulted showAnonymousOption becomes false. The resolved value, not the
                    // argument, is passed to the restart call.
                    anonymousOptionVisible = false
                }
                val translations = currentComposer.consume(isIdle.RemoteActionCompatParcelizer() as androidx.compose.runtime.CompositionLocal) as common.ViewUtils.Localizer
                val palette = currentComposer.consume(isFrozenFrame.RemoteActionCompatParcelizer() as androidx.compose.runtime.CompositionLocal) as `RumRawEvent$ResourceDropped`
                currentComposer.startReplaceableGroup(-492369756)
                // The hint is looked up once and kept in the slot. This group has no keys, so the
                // translation is not read again on later compositions.
                var rememberedHint = currentComposer.rememberedValue()
                // The slot returns the shared empty marker on first composition. Only then is the
                // lookup done and the result stored.
                if (rememberedHint === Composer.Empty) {
                    rememberedHint = translations.read("qna.input.hint")
                    currentComposer.updateRememberedValue(rememberedHint)
                }
                currentComposer.endReplaceableGroup()
                val questionHint = rememberedHint as String?
                currentComposer.startReplaceableGroup(-492369756)
                // The placeholder uses the same look-up-once pattern as the hint. The same holds
                // for the title and the anonymous label below.
                var rememberedPlaceholder = currentComposer.rememberedValue()
                if (rememberedPlaceholder === Composer.Empty) {
                    rememberedPlaceholder = translations.read("live-stream.polling.wordcloud.input_placeholder")
                    currentComposer.updateRememberedValue(rememberedPlaceholder)
                }
                currentComposer.endReplaceableGroup()
                val wordCloudPlaceholder = rememberedPlaceholder as String?
                currentComposer.startReplaceableGroup(-492369756)
                var rememberedTitle = currentComposer.rememberedValue()
                if (rememberedTitle === Composer.Empty) {
                    rememberedTitle = translations.read("live-stream.polling.wordcloud.title")
                    currentComposer.updateRememberedValue(rememberedTitle)
                }
                currentComposer.endReplaceableGroup()
                val wordCloudTitle = rememberedTitle as String?
                currentComposer.startReplaceableGroup(-492369756)
                var rememberedAnonymous = currentComposer.rememberedValue()
                if (rememberedAnonymous === Composer.Empty) {
                    rememberedAnonymous = translations.read("qna.input.anonymous")
                    currentComposer.updateRememberedValue(rememberedAnonymous)
                }
                currentComposer.endReplaceableGroup()
                val anonymousLabel = rememberedAnonymous as String?
                `MediaBrowserCompat$ItemReceiver`.write(currentComposer)
                // Fixed text handed to the send-button content. It is not passed through the
                // translation lookup.
                val sendButtonDescription = "Send question button"
                // Built from an empty key array. No key can force a rebuild.
                val anonymousState = `LazyNearestItemsRangeKt$rememberLazyNearestItemsRangeState$1$1`.write(
                    arrayOf<Any?>(), null, null,
                    `RumRawEvent$StartView$3`.RemoteActionCompatParcelizer as Function0<*>, currentComposer, 3080, 6
                )
                // Reads the provider lazily through the lambda. When the provider is null this
                // yields null, and the counter below falls back to 30.
                val pollSettings = `SizeKt$width_3ABfNKs$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer({ actualProvider?.RatingCompat })
                val elevation = androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)
                val shape = `ScrollExtensionsKt$animateScrollBy$2`.write(currentComposer, 8).IconCompatParcelizer
                // The first entry of `palette.IconCompatParcelizer` is the surface color. The
                // second entry is the input background used further down.
                val surfaceColor = palette.IconCompatParcelizer[0].IconCompatParcelizer
                val contentColor = androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer()
                val content: (Composer, Int) -> Unit = { innerComposer, innerChanged ->
                    if (innerChanged and 0xb == 2 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        val columnModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(
                            actualModifier,
                            androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)
                        )
                        innerComposer.startReplaceableGroup(-483455358)
                        val columnMeasurePolicy = `InfiniteTransitionKt$animateValue$2`.IconCompatParcelizer(
                            androidx.compose.foundation.layout.Arrangement.AudioAttributesImplBaseParcelizer(),
                            androidx.compose.ui.Alignment.write.MediaMetadataCompat(), innerComposer, 0
                        )
                        innerComposer.startReplaceableGroup(-1323940314)
                        val columnDensity = innerComposer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as androidx.compose.runtime.CompositionLocal) as androidx.compose.ui.unit.Density
                        val columnLayoutDirection = innerComposer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as androidx.compose.runtime.CompositionLocal) as LayoutDirection
                        val columnViewConfiguration = innerComposer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat() as androidx.compose.runtime.CompositionLocal) as androidx.compose.ui.platform.ViewConfiguration
                        val columnNodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                        val columnChildren = `MaterialThemeKt$MaterialTheme$1`.write(columnModifier)
                        // The layout can only be emitted through this applier type. Any other
                        // applier throws `IllegalStateException` before a node is created.
                        if (innerComposer.applier !is androidx.compose.runtime.Applier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        innerComposer.startReusableNode()
                        // When the composer is inserting, a new node is created from the factory.
                        // Otherwise the existing node is reused. Both paths continue with the same
                        // property updates.
                        if (innerComposer.inserting) {
                            innerComposer.createNode(columnNodeFactory)
                        } else {
                            innerComposer.useNode()
                        }
                        innerComposer.disableReusing()
                        // Sets the measure policy, density, layout direction and view
                        // configuration on the node in that order. Each value is paired with its
                        // own setter from the factory.
                        androidx.compose.runtime.Updater.read(innerComposer, columnMeasurePolicy,
                            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write())
                        androidx.compose.runtime.Updater.read(innerComposer, columnDensity,
                            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer())
                        androidx.compose.runtime.Updater.read(innerComposer, columnLayoutDirection,
                            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer())
                        androidx.compose.runtime.Updater.read(innerComposer, columnViewConfiguration,
                            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer())
                        innerComposer.enableReusing()
                        // Child content runs only after the node and its properties are in place.
                        columnChildren.invoke(androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(innerComposer), innerComposer, 0)
                        innerComposer.startReplaceableGroup(2058660585)
                        innerComposer.startReplaceableGroup(-1163856341)
                        val rowModifier = `VectorConvertersKt$IntSizeToVector$1`.IconCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier)
                        val rowArrangement = androidx.compose.foundation.layout.Arrangement.IconCompatParcelizer(androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f)) as androidx.compose.foundation.layout.Arrangement.read
                        innerComposer.startReplaceableGroup(693286680)
                        val rowMeasurePolicy = `VectorConvertersKt$DpOffsetToVector$1`.AudioAttributesCompatParcelizer(rowArrangement,
                            androidx.compose.ui.Alignment.write.`MediaBrowserCompat$MediaItem`(), innerComposer, 6)
                        innerComposer.startReplaceableGroup(-1323940314)
                        val rowDensity = innerComposer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as androidx.compose.runtime.CompositionLocal) as androidx.compose.ui.unit.Density
                        val rowLayoutDirection = innerComposer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as androidx.compose.runtime.CompositionLocal) as LayoutDirection
                        val rowViewConfiguration = innerComposer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat() as androidx.compose.runtime.CompositionLocal) as androidx.compose.ui.platform.ViewConfiguration
                        val rowNodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                        val rowChildren = `MaterialThemeKt$MaterialTheme$1`.write(rowModifier)
                        if (innerComposer.applier !is androidx.compose.runtime.Applier) {
                            throw IllegalStateException("Invalid applier")
                        }
                        innerComposer.startReusableNode()
                        if (innerComposer.inserting) {
                            innerComposer.createNode(rowNodeFactory)
                        } else {
                            innerComposer.useNode()
                        }
                        innerComposer.disableReusing()
                        androidx.compose.runtime.Updater.read(innerComposer, rowMeasurePolicy,
                            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write())
                        androidx.compose.runtime.Updater.read(innerComposer, rowDensity,
                            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer())
                        androidx.compose.runtime.Updater.read(innerComposer, rowLayoutDirection,
                            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer())
                        androidx.compose.runtime.Updater.read(innerComposer, rowViewConfiguration,
                            androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer())
                        innerComposer.enableReusing()
                        rowChildren.invoke(androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(innerComposer), innerComposer, 0)
                        innerComposer.startReplaceableGroup(2058660585)
                        innerComposer.startReplaceableGroup(-678309503)
                        val rowScope = `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer as `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.RemoteActionCompatParcelizer
                        // In word-cloud mode the input stays enabled only while the entries stay below the provider's limit.
                        val inputEnabled = if ((scope.`MediaSessionCompat$Token` as androidx.compose.runtime.State<*>).AudioAttributesCompatParcelizer() as Boolean &&
                            (actualProvider?.`MediaBrowserCompat$MediaItem`?.size ?: 0) + (actualProvider?.read?.size ?: 0) < (actualProvider?.AudioAttributesCompatParcelizer ?: 1) &&
                            !(actualProvider != null && actualProvider.`MediaBrowserCompat$ItemReceiver`)
                        ) {
                            true
                        } else {
                            // Outside word-cloud mode this always yields true, so the input is
                            // never disabled there.
                            !((scope.`MediaSessionCompat$Token` as androidx.compose.runtime.State<*>).AudioAttributesCompatParcelizer() as Boolean)
                        }
                        // The text field takes the remaining row width with weight 1.0.
                        val weightedModifier = rowScope.RemoteActionCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier,
                            1.0f, true)
                        innerComposer.startReplaceableGroup(1157296644)
                        val scopeChanged = innerComposer.changed(scope)
                        var inputCallback = innerComposer.rememberedValue()
                        // The input callback is rebuilt when `scope` changes or the slot is still
                        // empty. Otherwise the stored instance is reused, so the modifier sees the
                        // same object.
                        if (scopeChanged || inputCallback === Composer.Empty) {
                            inputCallback = `RumRawEvent$StartView$1$1$1$1$1`(scope)
                            innerComposer.updateRememberedValue(inputCallback)
                        }
                        innerComposer.endReplaceableGroup()
                        val textFieldModifier = `CoreTextFieldKt$CoreTextField$semanticsModifier$1$3`.RemoteActionCompatParcelizer(weightedModifier,
                            inputCallback as Function1<Any?, Unit>)
                        val inputText = (scope.AudioAttributesImplBaseParcelizer as androidx.compose.runtime.State<*>).AudioAttributesCompatParcelizer() as String
                        // 100 gives fully rounded ends. The send button uses the same value.
                        val textFieldShape = `FocusableKt$focusableInNonTouchMode$2`.IconCompatParcelizer(100)
                        val textColor = palette.RemoteActionCompatParcelizer[0].IconCompatParcelizer
                        // A disabled input gets a background blended toward a theme color. The
                        // blend target depends on whether the contrast helper reports the dark
                        // appearance.
                        val inputBackground = IconCompatParcelizer(
                            palette.IconCompatParcelizer[1].IconCompatParcelizer,
                            inputEnabled,
                            (innerComposer.consume(isIdle.AudioAttributesCompatParcelizer() as androidx.compose.runtime.CompositionLocal) as ContrastModeHelper).appearance == ContrastModeHelper.Appearance.Dark
                        )
                        val focusedIndicatorColor = androidx.compose.ui.graphics.Color.read()
                        val unfocusedIndicatorColor = androidx.compose.ui.graphics.Color.read()
                        val textFieldColors = `FocusInteractionKt$collectIsFocusedAsState$1$1`.IconCompatParcelizer(textColor,
                            0L, inputBackground, 0L, 0L, focusedIndicatorColor, unfocusedIndicatorColor, androidx.compose.ui.graphics.Color.read(), 0L, 0L, innerComposer,
                            14352384, 2096922)
                        // The value-change callback gets the scope, the resolved provider, the
                        // lazy poll settings and `onTextChanged`. It is created fresh on every
                        // composition rather than remembered.
                        `Arrangement$spacedBy$1`.read(inputText,
                            `RumRawEvent$StartView$1$1$1$2`(scope, actualProvider, pollSettings, onTextChanged) as Function1<Any?, Unit>,
                            textFieldModifier, inputEnabled, false, null, null,
                            composableLambda(innerComposer, -413457290, true,
                                `RumRawEvent$StartView$1$1$1$3`(scope, wordCloudPlaceholder, questionHint, palette, inputEnabled)) as Function2<Any?, Any?, Unit>,
                            null, null, false, null,
                            null, null, true, 0, null,
                            textFieldShape as androidx.compose.foundation.shape.RoundedCornerShape, textFieldColors, innerComposer,
                            12582912, 24576, 114544)
                        val sizedModifier = `VectorConvertersKt$IntSizeToVector$1`.IconCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier,
                            `getRESERVED_PROPERTIES$dd_sdk_android_release`.IconCompatParcelizer())
                        val buttonModifier = `InfiniteTransition$run$2`.AudioAttributesCompatParcelizer(rowScope.AudioAttributesCompatParcelizer(sizedModifier,
                            androidx.compose.ui.Alignment.write.AudioAttributesImplApi21Parcelizer()), 1.0f)
                        // Only one of three branches is taken. Non-empty text shows the send
                        // button. Empty text shows the empty indicator when `showEmptyIndicator`
                        // is true, and otherwise nothing. Each branch opens and closes its own
                        // group, even the empty one.
                        if (((scope.AudioAttributesImplBaseParcelizer as androidx.compose.runtime.State<*>).AudioAttributesCompatParcelizer() as String).length > 0) {
                            innerComposer.startReplaceableGroup(1009252645)
                            val buttonShape = `FocusableKt$focusableInNonTouchMode$2`.IconCompatParcelizer(100)
                            val buttonColors = `DefaultScrollableState$scroll$2$1`.RemoteActionCompatParcelizer(palette.AudioAttributesCompatParcelizer,
                                palette.read, 0L, 0L, innerComposer, 32768, 12)
                            val keys = arrayOf<Any?>(scope, onSendWord, onSendQuestion, anonymousState)
                            innerComposer.startReplaceableGroup(-568225417)
                            var keysChanged = false
                            // Uses `or`, not `||`, so the check runs for all four keys even after
                            // one reports a change.
                            for (index in 0 until 4) {
                                keysChanged = keysChanged or innerComposer.changed(keys[index])
                            }
                            var onClick = innerComposer.rememberedValue()
                            // The click handler is rebuilt when any of the four keys changed or
                            // the slot is empty.
                            if (keysChanged || onClick === Composer.Empty) {
                                onClick = `RumRawEvent$StartView$1$1$1$4$1`(scope, onSendWord, onSendQuestion, anonymousState)
                                innerComposer.updateRememberedValue(onClick)
                            }
                            innerComposer.endReplaceableGroup()
                            // The button is disabled whenever the input is disabled. Non-empty
                            // text in a full word cloud therefore still shows the button, but it
                            // cannot be pressed.
                            `DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.AudioAttributesCompatParcelizer(onClick as Function0<Unit>,
                                buttonModifier, inputEnabled, null, null,
                                buttonShape as androidx.compose.foundation.shape.RoundedCornerShape, null,
                                buttonColors, null,
                                composableLambda(innerComposer, 1795740838, true,
                                    `RumRawEvent$StartView$1$1$1$5`(sendButtonDescription)) as Function3<Any?, Any?, Any?, Unit>, innerComposer, 805306368, 344)
                            innerComposer.endReplaceableGroup()
                        } else if (showEmptyIndicator) {
                            innerComposer.startReplaceableGroup(1009253735)
                            `InfiniteTransition$run$1$1`.write(buttonModifier, innerComposer, 0)
                            innerComposer.endReplaceableGroup()
                        } else {
                            innerComposer.startReplaceableGroup(1009253806)
                            innerComposer.endReplaceableGroup()
                        }
                        // Closes the row's two groups, its node and the two groups around it, in
                        // reverse order of opening. Removing or reordering any of these calls
                        // leaves the composer unbalanced.
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endNode()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                        // This group wraps the optional anonymous row and is closed after it
                        // whether or not the row is shown.
                        innerComposer.startReplaceableGroup(-416620120)
                        // The anonymous row is shown only when anonymity is allowed, the option is
                        // visible or the scope flag is set, and the input is not in word-cloud
                        // mode.
                        if (allowAnonymous && (anonymousOptionVisible
                                || (scope.`MediaBrowserCompat$CustomActionResultReceiver` as androidx.compose.runtime.State<*>).AudioAttributesCompatParcelizer() as Boolean)
                            && !((scope.`MediaSessionCompat$Token` as androidx.compose.runtime.State<*>).AudioAttributesCompatParcelizer() as Boolean)
                        ) {
                            val anonymousRowModifier = `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(
                                `VectorConvertersKt$IntSizeToVector$1`.IconCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier),
                                androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(40.0f))
                            innerComposer.startReplaceableGroup(693286680)
                            val anonymousRowArrangement = androidx.compose.foundation.layout.Arrangement.IconCompatParcelizer()
                            val anonymousRowMeasurePolicy = `VectorConvertersKt$DpOffsetToVector$1`.AudioAttributesCompatParcelizer(anonymousRowArrangement,
                                androidx.compose.ui.Alignment.write.`MediaBrowserCompat$MediaItem`(), innerComposer, 0)
                            innerComposer.startReplaceableGroup(-1323940314)
                            val density = innerComposer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as androidx.compose.runtime.CompositionLocal) as androidx.compose.ui.unit.Density
                            val layoutDirection = innerComposer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as androidx.compose.runtime.CompositionLocal) as LayoutDirection
                            val viewConfiguration = innerComposer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat() as androidx.compose.runtime.CompositionLocal) as androidx.compose.ui.platform.ViewConfiguration
                            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                            val children = `MaterialThemeKt$MaterialTheme$1`.write(anonymousRowModifier)
                            if (innerComposer.applier !is androidx.compose.runtime.Applier) {
                                throw IllegalStateException("Invalid applier")
                            }
                            innerComposer.startReusableNode()
                            if (innerComposer.inserting) {
                                innerComposer.createNode(nodeFactory)
                            } else {
                                innerComposer.useNode()
                            }
                            innerComposer.disableReusing()
                            androidx.compose.runtime.Updater.read(innerComposer, anonymousRowMeasurePolicy,
                                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write())
                            androidx.compose.runtime.Updater.read(innerComposer, density,
                                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer())
                            androidx.compose.runtime.Updater.read(innerComposer, layoutDirection,
                                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer())
                            androidx.compose.runtime.Updater.read(innerComposer, viewConfiguration,
                                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer())
                            innerComposer.enableReusing()
                            children.invoke(androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(innerComposer), innerComposer, 0)
                            innerComposer.startReplaceableGroup(2058660585)
                            innerComposer.startReplaceableGroup(-678309503)
                            val anonymousRowScope = `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer as `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.RemoteActionCompatParcelizer
                            val semanticsModifier = TextFieldType.AudioAttributesCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier,
                                false, `RumRawEvent$StartView$1$1$2$1`.write as Function1<Any?, Unit>)
                            val checkboxModifier = TextFieldType.AudioAttributesCompatParcelizer(semanticsModifier,
                                false, `TabRowKt$ScrollableTabRow$2$1$1`("anonymousCheckbox") as Function1<Any?, Unit>)
                            val anonymousChecked = (anonymousState as androidx.compose.runtime.State<*>).AudioAttributesCompatParcelizer() as Boolean
                            val checkedColor = palette.RemoteActionCompatParcelizer[0].IconCompatParcelizer
                            // The checked and unchecked colors both come from the same palette
                            // entry.
                            val uncheckedColor = palette.RemoteActionCompatParcelizer[0].IconCompatParcelizer
                            val checkboxColors = `DragGestureDetectorKt$detectDragGestures$5$1`.IconCompatParcelizer(checkedColor,
                                uncheckedColor,
                                androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer((4294769916L and 0xffffffffL) shl 32), 0L, 0L, innerComposer, 262144, 24)
                            innerComposer.startReplaceableGroup(1157296644)
                            val stateChanged = innerComposer.changed(anonymousState)
                            var onCheckedChange = innerComposer.rememberedValue()
                            // The checked-change callback is rebuilt only when `anonymousState`
                            // changes or the slot is empty.
                            if (stateChanged || onCheckedChange === Composer.Empty) {
                                onCheckedChange = `RumRawEvent$StartView$1$1$2$2$1`(anonymousState)
                                innerComposer.updateRememberedValue(onCheckedChange)
                            }
                            innerComposer.endReplaceableGroup()
                            `DragGestureDetectorKt$detectDragGestures$5`.write(anonymousChecked, onCheckedChange as Function1<Any?, Unit>, checkboxModifier, false,
                                null, checkboxColors, innerComposer, 0, 24)
                            val labelModifier = androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier
                            `Arrangement$spacedBy$3`.read(anonymousLabel,
                                anonymousRowScope.AudioAttributesCompatParcelizer(labelModifier,
                                    androidx.compose.ui.Alignment.write.AudioAttributesImplApi21Parcelizer()),
                                palette.RemoteActionCompatParcelizer[0].IconCompatParcelizer, 0L, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, null, null, innerComposer, 6, 0, 65528)
                            // Closes the anonymous row in the same reverse order as the main row.
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endNode()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                        }
                        // Closes the group opened before the anonymous-row check.
                        innerComposer.endReplaceableGroup()
                        // The word-count row appears only in word-cloud mode. It shows the icon,
                        // the title and a length counter.
                        if ((scope.`MediaSessionCompat$Token` as androidx.compose.runtime.State<*>).AudioAttributesCompatParcelizer() as Boolean) {
                            val verticalAlignment = androidx.compose.ui.Alignment.write.AudioAttributesImplApi21Parcelizer()
                            val wordCountRowModifier = `VectorConvertersKt$IntSizeToVector$1`.RemoteActionCompatParcelizer(
                                `VectorConvertersKt$IntSizeToVector$1`.IconCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier),
                                androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(40.0f))
                            innerComposer.startReplaceableGroup(693286680)
                            val wordCountRowMeasurePolicy = `VectorConvertersKt$DpOffsetToVector$1`.AudioAttributesCompatParcelizer(androidx.compose.foundation.layout.Arrangement.IconCompatParcelizer(),
                                verticalAlignment, innerComposer, 48)
                            innerComposer.startReplaceableGroup(-1323940314)
                            val density = innerComposer.consume(`SwipeableState$draggableState$1`.AudioAttributesCompatParcelizer() as androidx.compose.runtime.CompositionLocal) as androidx.compose.ui.unit.Density
                            val layoutDirection = innerComposer.consume(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`() as androidx.compose.runtime.CompositionLocal) as LayoutDirection
                            val viewConfiguration = innerComposer.consume(`SwipeableState$draggableState$1`.MediaDescriptionCompat() as androidx.compose.runtime.CompositionLocal) as androidx.compose.ui.platform.ViewConfiguration
                            val nodeFactory = androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesCompatParcelizer()
                            val children = `MaterialThemeKt$MaterialTheme$1`.write(wordCountRowModifier)
                            if (innerComposer.applier !is androidx.compose.runtime.Applier) {
                                throw IllegalStateException("Invalid applier")
                            }
                            innerComposer.startReusableNode()
                            if (innerComposer.inserting) {
                                innerComposer.createNode(nodeFactory)
                            } else {
                                innerComposer.useNode()
                            }
                            innerComposer.disableReusing()
                            androidx.compose.runtime.Updater.read(innerComposer, wordCountRowMeasurePolicy,
                                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.write())
                            androidx.compose.runtime.Updater.read(innerComposer, density,
                                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer())
                            androidx.compose.runtime.Updater.read(innerComposer, layoutDirection,
                                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.IconCompatParcelizer())
                            androidx.compose.runtime.Updater.read(innerComposer, viewConfiguration,
                                androidx.compose.ui.node.ComposeUiNode.AudioAttributesCompatParcelizer.AudioAttributesImplApi21Parcelizer())
                            innerComposer.enableReusing()
                            children.invoke(androidx.compose.runtime.SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>(innerComposer), innerComposer, 0)
                            innerComposer.startReplaceableGroup(2058660585)
                            innerComposer.startReplaceableGroup(-678309503)
                            val wordCountRowScope = `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer as `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.RemoteActionCompatParcelizer
                            `ScrollExtensionsKt$animateScrollBy$2$1`.IconCompatParcelizer(`MediaBrowserCompat$ItemReceiver`.read(com.prirero.holcim19.R.drawable.word_cloud_icon,
                                innerComposer), null, null, palette.AudioAttributesCompatParcelizer, innerComposer, 56, 4)
                            // The size value keeps the float bits of 12.0 in the low 32 bits and 1
                            // in the upper word. Since 12.0f is 0x41400000, the result is
                            // 0x1_41400000.
                            val titleTextSize = `DrawModifierKt$drawWithContent$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer((12.0f.toBits().toLong()
                                and 0xffffffffL) or 0x100000000L)
                            val titleModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer as androidx.compose.ui.Modifier,
                                androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(8.0f),
                                androidx.compose.ui.unit.Dp.RemoteActionCompatParcelizer(0.0f))
                            `Arrangement$spacedBy$3`.read(wordCloudTitle,
                                wordCountRowScope.RemoteActionCompatParcelizer(wordCountRowScope.AudioAttributesCompatParcelizer(titleModifier,
                                    androidx.compose.ui.Alignment.write.AudioAttributesImplApi21Parcelizer()), 1.0f, true),
                                palette.AudioAttributesCompatParcelizer, titleTextSize, null, null, null, 0L, null, null, 0L,
                                0, false, 0, null, null, innerComposer, 3078, 0, 65520)
                            // Character counter shown as "<length>/<limit>".
                            val counterBuilder = StringBuilder()
                                .append(((scope.AudioAttributesImplBaseParcelizer as androidx.compose.runtime.State<*>)
                                    .AudioAttributesCompatParcelizer() as String).length).append('/')
                            val settings = pollSettings.AudioAttributesCompatParcelizer() as `getParentScope$dd_sdk_android_release`?
                            val counter = counterBuilder.append(settings?.AudioAttributesCompatParcelizer ?: 30).toString()
                            val counterTextSize = `DrawModifierKt$drawWithContent$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer((12.0f.toBits().toLong()
                                and 0xffffffffL) or 0x100000000L)
                            `Arrangement$spacedBy$3`.read(counter, null,
                                palette.RemoteActionCompatParcelizer[0].IconCompatParcelizer, counterTextSize, null, null,
                                null, 0L, null, null, 0L, 0, false, 0, null, null, innerComposer, 3072, 0, 65522)
                            // Closes the word-count row in the same reverse order as the main row.
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endNode()
                            innerComposer.endReplaceableGroup()
                            innerComposer.endReplaceableGroup()
                        }
                        // Closes the outer column opened at the start of the content.
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endNode()
                        innerComposer.endReplaceableGroup()
                        innerComposer.endReplaceableGroup()
                    }
                }
                // Only the modifier's three bits are forwarded from `dirty`. The other bits of the
                // flag word are fixed for this call.
                `MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(actualModifier,
                    shape as androidx.compose.foundation.shape.RoundedCornerShape, surfaceColor, contentColor, null, elevation,
                    composableLambda(currentComposer, -1111181781, true, content) as Function2<Any?, Any?, Unit>,
                    currentComposer, (dirty and 0xe) or 0x1b0c00, 16)
            }
            // When the composer gives no restart scope, no restart is registered.
            val scopeUpdate = currentComposer.endRestartGroup()
            if (scopeUpdate != null) {
                // The restart re-runs this function with the resolved modifier, provider and
                // anonymous-option flag. It reuses the original `defaults`, so defaulted arguments
                // are resolved again.
                val restart: (Composer, Any?) -> Unit = { nextComposer, _ ->
                    RemoteActionCompatParcelizer(actualModifier, scope, actualProvider, onSendQuestion, onTextChanged,
                        onSendWord, allowAnonymous, showEmptyIndicator, anonymousOptionVisible, nextComposer, changed or 1, defaults)
                }
                scopeUpdate.RemoteActionCompatParcelizer(restart as Function2<Any?, Any?, Unit>)
            }
        }

        /** Blends [color] 60% toward a theme color when the input is disabled; the target depends on [darkAppearance]. */
        @JvmStatic
        fun IconCompatParcelizer(color: Long, enabled: Boolean, darkAppearance: Boolean): Long {
            // When `enabled` is true, the color is returned unchanged.
            var result = color
            if (!enabled) {
                if (darkAppearance) {
                    // Converts the packed color to the form the blend function takes. The same
                    // conversion is applied to the theme color.
                    val argb = `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi21Parcelizer(result)
                    // The blended value is shifted back into the upper 32 bits to form the packed
                    // color again.
                    result = androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(
                        `SubcomposeLayoutState$setRoot$1`.AudioAttributesCompatParcelizer(argb,
                            `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi21Parcelizer(androidx.compose.ui.graphics.Color.AudioAttributesCompatParcelizer()),
                            0.6f).toLong() shl 32
                    )
                } else {
                    val argb = `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi21Parcelizer(result)
                    result = androidx.compose.ui.graphics.Color.RemoteActionCompatParcelizer(
                        `SubcomposeLayoutState$setRoot$1`.AudioAttributesCompatParcelizer(argb,
                            `MediaBrowserCompat$ItemReceiver`.AudioAttributesImplApi21Parcelizer(androidx.compose.ui.graphics.Color.AudioAttributesImplApi21Parcelizer()),
                            0.6f).toLong() shl 32
                    )
                }
            }
            return result
        }
    }
}
