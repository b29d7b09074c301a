package o

import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.ComposerKt as `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`

class ThemeHolder {
    init {
        HashMap<Any, Any>()
    }
}

fun AppTheme(
    observe: Boolean,
    content: (Composer, Int) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val restartComposer = composer.startRestartGroup(399753958)
    var resolvedObserve = observe
    val observeDefaulted = defaults and 1
    // Bits 1–3 of dirty describe observe: 4 means changed, 2 means same, and 6 is set when it was
    // not supplied.
    var dirty = if (observeDefaulted != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (restartComposer.changed(observe)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 4–6 describe content in the same way, using 32, 16, or 0x30.
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.changed(content)) 32 else 16)
    }
    // Masking with 0x5b and getting 18 (2 | 16) means both arguments are unchanged. The body is
    // then skipped only if the composer allows it.
    if ((dirty and 0x5b) == 18 && restartComposer.skipping) {
        restartComposer.skipToGroupEnd()
    } else {
        // Bit 0 of defaults means observe was not passed, so it falls back to false.
        if (observeDefaulted != 0) {
            resolvedObserve = false
        }
        val tracing = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
        if (tracing != null && tracing.IconCompatParcelizer()) {
            Intrinsics.checkNotNullParameter("com.exampleapp.android.compose.ExampleAppTheme (ExampleAppTheme.kt:15)", "")
        }
        // When observe is true, two providers are supplied instead of one.
        val providers = if(resolvedObserve) {
            arrayOf(
                `SizeKt$createWrapContentHeightModifier$2`(isIdle.RemoteActionCompatParcelizer(), getServerOffsetMillis(), true),
                `SizeKt$createWrapContentHeightModifier$2`(isIdle.IconCompatParcelizer(), ThreadPoolExecutorExtKt(0.toByte()), true),
            )
        } else {
            //Pass regular composition locals
            arrayOf(
                `SizeKt$createWrapContentHeightModifier$2`(onStateNotSaved.write(), onStartSync.getDefaultViewModelCreationExtras(), true)
            )
        }
        `IntrinsicMeasureBlocks$VerticalMaxWidth$1`.AudioAttributesCompatParcelizer(
            providers.copyOf(),
            composableLambda(restartComposer, -1073236058, true,
                { innerComposer: Composer, innerChanged: Int ->
                    if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        val innerTracing = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
                        if (innerTracing != null && innerTracing.IconCompatParcelizer()) {
                            Intrinsics.checkNotNullParameter(
                                "com.exampleapp.android.compose.ExampleAppTheme.<anonymous> (ExampleAppTheme.kt:27)",
                                ""
                            )
                        }
                        // Moves content's bits 4–6 up to bits 10–12. For example, 32 shl 6 gives
                        // 0x800.
                        `ScrollableKt$awaitScrollEvent$1`.AudioAttributesCompatParcelizer(
                            getViewHorizontalDragRange.read.read(
                                `ScrollExtensionsKt$animateScrollBy$2`.IconCompatParcelizer(innerComposer, 8),
                                (innerComposer.consume(isIdle.IconCompatParcelizer()) as onStopAction).IconCompatParcelizer(),
                                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                                false,
                                8190
                            ),
                            null,
                            null,
                            content,
                            innerComposer,
                            (dirty shl 6) and 0x1c00,
                            6
                        )
                    }
                }
            ) as Function2<Composer, Int, Unit>,
            restartComposer,
            56
        )
        val tracingEnd = `IntrinsicMeasureBlocks$HorizontalMinWidth$1$2`.read
        if (tracingEnd != null) {
            tracingEnd.IconCompatParcelizer()
        }
    }
    // The restart always passes changed or 1, and it keeps the original defaults.
    val scope = restartComposer.endRestartGroup()
    if (scope != null) {
        // recomposes this theme with the same arguments
        scope.RemoteActionCompatParcelizer { updatedComposer: Composer, _: Int ->
            AppTheme(resolvedObserve, content, updatedComposer, changed or 1, defaults)
        }
    }
}
