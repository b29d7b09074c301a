/*
 * Draws one session card in a lazy list. Like the row renderer, it derives change flags for the
 * scope and index and skips when nothing changed. Otherwise it builds a shadowed, padded,
 * height-bounded card of width spacing, adds a rounded themed background, and passes the session,
 * onSession and that modifier to ListItemComposables.renderSessionItem.
 */
package o

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as ComposeModifier
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.helpers.ContrastModeColor
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.PaddingKt as PaddingModifiers
import androidx.compose.ui.graphics.Color as ColorValue

class MonitorItems4ItemRenderer(
    private val items: List<SessionItem>,
    private val onSession: Function2<*, *, *>,
    private val spacing: Float,
    private val changedMask0: Int
) :
    Function4<FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int, Unit> {
    override fun invoke(
        `$this$itemsIndexed`: FragmentStrictMode.IconCompatParcelizer,
        i: Int,
        composer: Composer,
        num: Int
    ) {
        // Change flags for the scope and index; the item is skipped when neither changed
        var dirty = if ((num and 0xe) == 0) {
            (if (composer.changed(`$this$itemsIndexed`)) 4 else 2) or num
        } else {
            num
        }
        // Index bits already present in num are kept, and composer.changed(i) is called only when
        // those bits are zero.
        if ((num and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(i)) 32 else 16)
        }
        // Skipping needs exactly 146: num = 128 with both arguments unchanged gives 128 or 2 or 16
        // = 146, while num = 0 gives at most 36 and always renders.
        if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposeTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                    ""
                )
            }
            // items.get(i) throws when i is outside the list.
            val sessionItem = items.get(i) as SessionItem
            val function2 = onSession
            // Builds the card from the inside out: an 8dp shadow on an 8dp rounded shape in the
            // base shadow color at 15% alpha, then 8dp padding, a 116dp height bound and a width
            // of spacing. Each call wraps the chain before it, so call order is modifier order.
            val cardModifier: ComposeModifier =
                SizeModifiers.width(
                    SizeModifiers.heightIn(
                        PaddingModifiers.padding(
                            ShadowModifiers.shadow(
                                ComposeModifier as ComposeModifier,
                                Dp(8.0f),
                                Shapes.roundedCorner(Dp(8.0f)) as ComposeShape,
                                false,
                                ColorValue.withAlpha(
                                    ShadowColors.base(),
                                    0.15f
                                ),
                                ColorValue.withAlpha(
                                    ShadowColors.base(),
                                    0.15f
                                )
                            ),
                            0.0f,
                            0.0f,
                            Dp(8.0f),
                            0.0f,
                            11
                        ),
                        0.0f,
                        Dp(116.0f),
                        1
                    ),
                    spacing
                )
            // Reads the current theme colors so the card background resolves through contrast mode
            // Background1.
            val themeColors = composer.consume(ThemeLocals.colors() as CompositionLocalKey) as ThemeColors
            val colorDefaults = ColorValue.DEFAULTS
            // The flags passed on keep bits 0x380 of changedMask0, moved down 3 places, and always
            // set 8: changedMask0 = 0x380 gives 112 or 8 = 120.
            ListItemComposables.renderSessionItem(
                sessionItem,
                function2,
                PaddingModifiers.paddingSymmetric(
                    BackgroundModifiers.background(
                        cardModifier,
                        themeColors.resolve(
                            ColorValue.defaultColor(),
                            ContrastModeColor.Background1,
                            true
                        ),
                        Shapes.roundedCorner(Dp(8.0f)) as ComposeShape
                    ),
                    Dp(8.0f),
                    Dp(0.0f)
                ),
                composer,
                (changedMask0 shr 3 and 112) or 8,
                0
            )
        }
    }
}
