/*
 * Decodes a Base64 string into a Parcel and reads it as a stream of tag-prefixed entries that fill
 * a StyleParts.Builder, from which parcelizeState builds a DecodedSpanStyle. The constructor
 * unmarshalls the bytes and rewinds the parcel, so the first parcelizeState call starts at offset
 * 0. Nothing resets the read position after decoding, so a later call sees only the bytes left
 * over. The companion's rememberPagerState is separate: inside a Composer it remembers a
 * PagerStateHolder that starts on page 0.
 */
package app

import androidx.compose.ui.graphics.Color as ColorValue
import android.os.Parcel
import android.util.Base64
import kotlin.jvm.internal.Intrinsics
import androidx.compose.runtime.Composer

class StyleDecoder constructor(observableScrollState: String) {
    companion object {
        // Remembers a saveable pager state that starts on page 0.
        @JvmStatic
        fun rememberPagerState(composer: Composer): PagerStateHolder {
            // This outer group is closed by the endReplaceableGroup just before the return, and
            // the inner group opened below must close first.
            composer.startReplaceableGroup(1352421093)
            val tracer = TraceSettings.tracer
            if (tracer != null && tracer.isEnabled()) {
                Intrinsics.checkNotNullParameter("com.google.accompanist.pager.rememberPagerState (PagerState.kt:56)", "")
            }
            val inputs = arrayOf<Any?>()
            val saver = PagerStateHolder.saver()
            composer.startReplaceableGroup(1157296644)
            // The initializer lambda is stored in the composition and replaced only when changed
            // reports a change or nothing has been remembered yet, so recompositions reuse the
            // same lambda.
            val changed = composer.changed(0)
            var initializer = composer.rememberedValue()
            if (changed || initializer === Composer.Empty) {
                initializer = { PagerStateHolder(0) }
                composer.updateRememberedValue(initializer)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val state = Saveables.remember(inputs, saver, null, initializer as () -> Any?, composer, 72, 4) as PagerStateHolder
            composer.endReplaceableGroup()
            return state
        }
    }

    /**
     * Holds the decoded bytes, and its read position advances as parcelizeState consumes entries.
     */
    private val observableScrollState: Parcel = Parcel.obtain()

    init {
        // Flag 0 is Base64.DEFAULT, and malformed input makes decode throw
        // IllegalArgumentException before anything is unmarshalled.
        val data = Base64.decode(observableScrollState, 0)
        this.observableScrollState.unmarshall(data, 0, data.size)
        // After unmarshall the position sits at the end of the data, so without this rewind
        // parcelizeState would find nothing to read.
        this.observableScrollState.setDataPosition(0)
    }

    fun parcelizeState(): DecodedSpanStyle {
        val builder = StyleParts.Builder()
        // Each entry is a tag byte followed by its value; a value cut short ends decoding.
        while (observableScrollState.dataAvail() > 1) {
            // The loop needs at least two unread bytes, so a lone trailing byte is never taken as
            // a tag. An unknown tag matches no branch, only its tag byte is consumed, and the next
            // byte is read as a tag. A repeated tag overwrites the value set earlier.
            val type = observableScrollState.readByte().toInt()
            when (type) {
                1 -> {
                    // Eight bytes are needed for the long, and toULong keeps its bits unchanged as
                    // the packed color.
                    if (observableScrollState.dataAvail() >= 8) {
                        builder.color =
                            ColorValue(observableScrollState.readLong().toULong())
                    } else {
                        break
                    }
                }

                2 -> {
                    if (observableScrollState.dataAvail() >= 5) {
                        // Five bytes are needed: a unit byte plus a 4-byte float, laid out as
                        // readPackedLong expects.
                        builder.fontSize = readPackedLong()
                    } else {
                        break
                    }
                }

                3 -> {
                    // Four bytes are needed for the weight int.
                    if (observableScrollState.dataAvail() >= 4) {
                        builder.fontWeight =
                            FontWeightValue(observableScrollState.readInt())
                    } else {
                        break
                    }
                }

                4 -> {
                    if (observableScrollState.dataAvail() > 0) {
                        // Any byte other than 1 yields the normal style.
                        val style = when (observableScrollState.readByte().toInt()) {
                            0 -> FontStyleValue.normal()
                            1 -> FontStyleValue.italic()
                            else -> FontStyleValue.normal()
                        }
                        builder.fontStyle = FontStyleValue.of(style)
                    } else {
                        break
                    }
                }

                5 -> {
                    if (observableScrollState.dataAvail() > 0) {
                        // Byte 2 maps to weight and byte 3 to style, and unrecognized bytes give
                        // none.
                        val synthesis = when (observableScrollState.readByte().toInt()) {
                            0 -> FontSynthesisValue.none()
                            1 -> FontSynthesisValue.all()
                            3 -> FontSynthesisValue.style()
                            2 -> FontSynthesisValue.weight()
                            else -> FontSynthesisValue.none()
                        }
                        builder.fontSynthesis = FontSynthesisValue.of(synthesis)
                    } else {
                        break
                    }
                }

                6 -> {
                    // This tag is read without a dataAvail check, so how many bytes it consumes
                    // depends on the string's own encoding in the parcel.
                    builder.fontFeatureSettings = observableScrollState.readString()
                }

                7 -> {
                    if (observableScrollState.dataAvail() >= 5) {
                        // Letter spacing uses the same unit-byte-plus-float layout as tag 2.
                        builder.letterSpacing = readPackedLong()
                    } else {
                        break
                    }
                }

                8 -> {
                    if (observableScrollState.dataAvail() >= 4) {
                        // A single 4-byte float gives the shift value, boxed before it is stored.
                        builder.baselineShift =
                            BaselineShiftValue.box(BaselineShiftValue.create(observableScrollState.readFloat()))
                    } else {
                        break
                    }
                }

                9 -> {
                    if (observableScrollState.dataAvail() >= 8) {
                        // Two floats are read in order and become the transform's first and second
                        // arguments.
                        builder.textGeometricTransform =
                            GeometricTransform(observableScrollState.readFloat(), observableScrollState.readFloat())
                    } else {
                        break
                    }
                }

                10 -> {
                    if (observableScrollState.dataAvail() >= 8) {
                        // Background uses the same 8-byte color layout as tag 1.
                        builder.background =
                            ColorValue(observableScrollState.readLong().toULong())
                    } else {
                        break
                    }
                }

                11 -> {
                    if (observableScrollState.dataAvail() >= 4) {
                        val readInt = observableScrollState.readInt()
                        // Only the underline and line-through bits are checked, and other bits in
                        // the int are dropped. When both are set, the decoration is rebuilt by
                        // OR-ing the two masks into one combined value.
                        val hasUnderline = (readInt and TextDecorationValue.underline().mask) != 0
                        val hasLineThrough = (readInt and TextDecorationValue.lineThrough().mask) != 0
                        builder.textDecoration =
                            if (hasUnderline && hasLineThrough) TextDecorationValue(
                                listOf(
                                    TextDecorationValue.underline(),
                                    TextDecorationValue.lineThrough(),
                                ).fold(0) { acc, current -> acc.or(current.mask) },
                            ) else if (hasUnderline) TextDecorationValue.underline() else if (hasLineThrough) TextDecorationValue.lineThrough() else TextDecorationValue.none()
                    } else {
                        break
                    }
                }

                12 -> {
                    // Twenty bytes are needed: an 8-byte color followed by three 4-byte floats,
                    // the last of which is ShadowValue's third argument.
                    if (observableScrollState.dataAvail() >= 20) {
                        val color = ColorValue(observableScrollState.readLong().toULong())
                        val x = observableScrollState.readFloat()
                        // The mask on y's bits stops a negative float's sign extension from
                        // filling the high half that holds x. For x = 1f and y = 0f the packed
                        // value is 0x3F80000000000000.
                        val y = observableScrollState.readFloat()
                        // First float in the high 32 bits, second in the low 32 bits.
                        val offset = OffsetValue.fromBits((y.toBits().toLong() and 0xffffffffL) or (x.toBits().toLong() shl 32))
                        builder.shadow =
                            ShadowValue(
                                color,
                                offset,
                                observableScrollState.readFloat(),
                            )
                    } else {
                        break
                    }
                }
            }
        }
        // fontFamily and localeList are set by no tag, so they pass through with whatever values
        // the builder starts with.
        return DecodedSpanStyle(
            builder.color,
            builder.fontSize,
            builder.fontWeight,
            builder.fontStyle,
            builder.fontSynthesis,
            builder.fontFamily,
            builder.fontFeatureSettings,
            builder.letterSpacing,
            builder.baselineShift,
            builder.textGeometricTransform,
            builder.localeList,
            builder.background,
            builder.textDecoration,
            builder.shadow,
        )
    }

    private fun readPackedLong(): Long {
        // The unit byte decodes as 1 for sp, 2 for em, and any other value for unspecified.
        val negative = when (observableScrollState.readByte().toInt()) {
            1 -> TextUnitTypes.sp()
            2 -> TextUnitTypes.em()
            else -> TextUnitTypes.unspecified()
        }
        // When the unit is unspecified the float is never read, so only one byte is consumed even
        // though the caller checked for five, and the next tag is read from the following byte.
        val isUnspecified = TextUnitTypes.equal(negative, TextUnitTypes.unspecified())
        // The unit type bits are combined with the float value in the low 32 bits.
        return if (isUnspecified) TextUnits.unspecified() else TextUnits.of(
            negative or (observableScrollState.readFloat().toBits().toLong() and 0xffffffffL),
        )
    }
}
