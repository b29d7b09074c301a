/*
 * Turns a card element into a typed element context, choosing the context class and its data by
 * the element's type. createElementContext gives each context a fresh random id and calls
 * writeElementData. That function casts the element's config to the matching config class and
 * fills a data object, replacing absent values with fixed defaults. Margins go through
 * readMargins, where a missing or zero side takes that side's default. For carousels, each nested
 * block info is passed to toBlockData with the same includeData flag.
 */
package cardelements

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * One mapper is shared by every call and is used only to turn a side-title action's params into a
 * map.
 */
private val objectMapper: ObjectMapper = ObjectMapper()

/**
 * Each branch builds a new id from UUID.randomUUID, so two calls on the same element give two
 * contexts with different ids. The includeData flag is only passed on, to writeElementData and to
 * nested carousel blocks.
 */
fun CardElementImpl<*>.createElementContext(
    includeData: Boolean,
): ElementContext = when (this.elementType) {
    null -> PlainElementContext(
        id = UUID.randomUUID().toString(),
        null,
        data = writeElementData(includeData) as PlainElementData,
    )

    CardElementType.MEDIATEXT ->
        MediaTextElementContext(
            id = UUID.randomUUID().toString(),
            null,
            data = writeElementData(includeData) as MediaTextElementData,
        )

    // The text is read through a safe cast, so a config of another class, or a null text, gives an
    // empty string here rather than an exception.
    CardElementType.TEXT ->
        TextElementContext(
            id = UUID.randomUUID().toString(),
            null,
            textConfig = writeElementData(includeData) as TextElementData,
            text = (cardElementConfig as? TextElementConfig)?.text.orEmpty(),
        )

    // Unlike the text branch, the url is read with a hard cast, so the config must be an
    // ImageElementConfig.
    CardElementType.IMAGE ->
        ImageElementContext(
            id = UUID.randomUUID().toString(),
            null,
            config = writeElementData(includeData) as ImageElementData,
            url = (this.cardElementConfig as ImageElementConfig).url,
        )

    // Video, tag and unknown types reuse the plain context, as the null type above does.
    CardElementType.VIDEO ->
        PlainElementContext(
            id = UUID.randomUUID().toString(),
            null,
            data = writeElementData(includeData) as PlainElementData,
        )

    // Actions carry only an id, and writeElementData is not called for them.
    CardElementType.ACTIONS -> ActionsElementContext(id = UUID.randomUUID().toString(), null)

    // Nested block infos are converted eagerly by map, in list order, and only then wrapped as a
    // sequence. A non-carousel config or a null list gives an empty sequence.
    CardElementType.CAROUSEL ->
        CarouselElementContext(
            id = UUID.randomUUID().toString(),
            null,
            data = (cardElementConfig as? CarouselElementConfig)?.cardBlockInfos
                ?.map { it.toBlockData(includeData) }
                ?.asSequence()
                .orEmpty(),
            config = writeElementData(includeData) as CarouselElementData,
        )

    // The divider context is built without the second positional argument that the other contexts
    // take.
    CardElementType.DIVIDER ->
        DividerElementContext(
            id = UUID.randomUUID().toString(),
            config = writeElementData(includeData) as DividerElementData,
        )

    CardElementType.TAG ->
        PlainElementContext(
            id = UUID.randomUUID().toString(),
            null,
            data = writeElementData(includeData) as PlainElementData,
        )

    CardElementType.UNKNOWN ->
        PlainElementContext(
            id = UUID.randomUUID().toString(),
            null,
            data = writeElementData(includeData) as PlainElementData,
        )
}

/**
 * Builds the type-specific data by casting cardElementConfig to the config class that matches
 * elementType, so a mismatched config throws ClassCastException. Only TEXT, MEDIATEXT, CAROUSEL
 * and IMAGE produce data. Every other type, null included, falls to else and returns
 * EmptyElementData.
 */
private fun CardElementImpl<*>.writeElementData(includeData: Boolean): ElementData {
    return when (this.elementType) {
        CardElementType.TEXT -> {
            val textElementConfig: TextElementConfig = cardElementConfig as TextElementConfig
            // Null fields take fixed defaults: size 14, color #808080, empty style and alignment,
            // and 30 lines. Only null triggers a default here, so a size of 0 stays 0. Margins
            // default to 0 on every side.
            TextElementData(
                margin = cardElementConfig.readMargins(),
                size =
                    textElementConfig.size?.toInt() ?: 14,
                color =
                    textElementConfig.color ?: "#808080",
                style =
                    textElementConfig.style ?: "",
                alignment =
                    textElementConfig.alignment
                        ?: "",
                maxNumOfLines =
                    textElementConfig.maxNumOfLines?.toInt()
                        ?: 30,
            )
        }

        CardElementType.MEDIATEXT -> {
            val mediaTextConfig: MediaTextElementConfig =
                cardElementConfig as MediaTextElementConfig
            // Empty strings count as absent: an empty title, subtitle or side title becomes null,
            // and an empty color becomes #808080. Font sizes of zero or below fall back as well;
            // for example, titleSize 0 gives 18 while 12 stays 12. Max lines fall back to
            // Int.MAX_VALUE only when null, so 0 is kept. Margins default to 8 on each side, so a
            // stored margin of 0 also becomes 8, while 4 stays 4. Image size and corner radius
            // default to 0, and the shape defaults to SQUARE.
            MediaTextElementData(
                title = mediaTextConfig.title.takeIf { it.isNotEmpty() },
                titleColor = mediaTextConfig.titleColor?.takeIf { it.isNotEmpty() }
                    ?: "#808080",
                titleFontSize = mediaTextConfig.titleSize?.toInt()?.takeIf { it > 0 }
                    ?: 18,
                titleStyleType = mediaTextConfig.titleStyle
                    ?.let { TextElementStyleType.fromString(it) }
                    ?: MediaTextElementData.defaultTitleStyle(),
                titleMaxNumOfLines = mediaTextConfig.titleMaxNumOfLines?.toInt()
                    ?: Int.MAX_VALUE,
                subtitle = mediaTextConfig.subtitle?.takeIf { it.isNotEmpty() },
                subtitleColor = mediaTextConfig.subtitleColor?.takeIf { it.isNotEmpty() }
                    ?: "#808080",
                subtitleFontSize = mediaTextConfig.subtitleSize?.toInt()?.takeIf { it > 0 }
                    ?: 16,
                subtitleStyleType = mediaTextConfig.subtitleStyle
                    ?.let { TextElementStyleType.fromString(it) }
                    ?: MediaTextElementData.defaultSubtitleStyle(),
                subtitleMaxNumOfLines = mediaTextConfig.subTitleMaxNumOfLines?.toInt()
                    ?: Int.MAX_VALUE,
                sideTitle = mediaTextConfig.sideTitle?.takeIf { it.isNotEmpty() },
                sideTitleColor = mediaTextConfig.sideTitleColor?.takeIf { it.isNotEmpty() }
                    ?: "#808080",
                sideTitleFontSize = mediaTextConfig.sideTitleSize?.toInt()?.takeIf { it > 0 }
                    ?: 14,
                sideTitleStyleType = mediaTextConfig.sideTitleStyle
                    ?.let { TextElementStyleType.fromString(it) }
                    ?: MediaTextElementData.defaultSideTitleStyle(),
                sideTitleAction = mediaTextConfig.sideTitleAction
                    ?.let {
                        // The side-title action is built whether or not includeData is set;
                        // shouldShowUserInitials carries the flag alongside it. Jackson converts
                        // actionParams into a Map<String, Any>, and the anonymous TypeReference
                        // keeps that generic type at runtime.
                        AppScriptInfo.fromPathAndParams(
                            it.actionPath,
                            objectMapper.convertValue(
                                it.actionParams,
                                object : TypeReference<Map<String, Any>>() {},
                            ),
                        )
                    },
                shouldShowUserInitials = includeData,
                imageSrc = mediaTextConfig.imageUrl.orEmpty(),
                imageWidth = mediaTextConfig.imageWidth?.toInt()
                    ?: 0,
                imageHeight = mediaTextConfig.imageHeight?.toInt()
                    ?: 0,
                imageCornerRadius = mediaTextConfig.imageCornerRadius?.toInt()
                    ?: 0,
                imageShape = mediaTextConfig.imageShape
                    ?.let { CardElementShape.fromString(it) }
                    ?: CardElementShape.SQUARE,
                margin = cardElementConfig.readMargins(
                    defaultTop = 8,
                    defaultBottom = 8,
                    defaultLeft = 8,
                    defaultRight = 8,
                ),
            )
        }

        CardElementType.CAROUSEL -> {
            val config = cardElementConfig as CarouselElementConfig
            // cardWeight defaults to 0.5 when absent, and margins default to 0.
            CarouselElementData(
                margin = cardElementConfig.readMargins(),
                cardWeight = config.cardWeight?.toDouble() ?: 0.5,
            )
        }

        CardElementType.IMAGE -> {
            val config: ImageElementConfig = cardElementConfig as ImageElementConfig
            // Every absent number becomes 0 and every absent string becomes empty, including the
            // title and overlay colors. overlayOpacity is 0F when unset. No zero check applies, so
            // an explicit 0 and a missing value give the same result.
            ImageElementData(
                margin = cardElementConfig.readMargins(),
                width = config.width?.toInt() ?: 0,
                height = config.height?.toInt() ?: 0,
                maxWidth = config.maxWidth?.toInt() ?: 0,
                cornerRadius = config.cornerRadius?.toInt()
                    ?: 0,
                title = config.title.orEmpty(),
                titleColor = config.titleColor.orEmpty(),
                titleSize = config.titleSize?.toInt() ?: 0,
                titleStyle = config.titleStyle.orEmpty(),
                titleMaxLines = config.titleMaxLines?.toInt() ?: 0,
                subtitle = config.subtitle.orEmpty(),
                subtitleColor = config.subtitleColor.orEmpty(),
                subtitleSize = config.subtitleSize?.toInt() ?: 0,
                subtitleStyle = config.subtitleStyle.orEmpty(),
                overlayColor = config.overlayColor.orEmpty(),
                overlayOpacity = config.overlayOpacity?.toFloat() ?: 0F,
            )
        }

        else -> EmptyElementData
    }
}

// A missing margin or one of zero falls back to the given default.
private fun CardElementConfig.readMargins(
    defaultTop: Int = 0,
    defaultBottom: Int = 0,
    defaultLeft: Int = 0,
    defaultRight: Int = 0,
) = ElementMargins(
    top = this.cardElementMargin?.topMargin?.toInt()?.takeIf { it != 0 }
        ?: defaultTop,
    bottom = this.cardElementMargin?.bottomMargin?.toInt()?.takeIf { it != 0 }
        ?: defaultBottom,
    start = this.cardElementMargin?.leftMargin?.toInt()?.takeIf { it != 0 }
        ?: defaultLeft,
    end = this.cardElementMargin?.rightMargin?.toInt()?.takeIf { it != 0 }
        ?: defaultRight,
)
