/*
 * Holds the settings for one media-text card element: title, subtitle and side-title text with
 * colour, font size, line limit and style, a side-title action, image source, size, corner radius
 * and shape, and a margin. equals and hashCode are written out over the same 22 properties, so
 * equal configs hash alike and work as set members or map keys. The companion supplies default
 * style types for the three texts.
 */
package o

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo

/**
 * The three style types are private, so outside code sees them only through equals, hashCode and
 * toString. margin overrides the parent property and is also passed to the ElementConfig
 * constructor.
 */
internal class MediaTextConfig(
    val title: String?,
    val titleColor: String,
    val titleFontSize: Int,
    private val titleStyleType: TextElementStyleType,
    val titleMaxNumOfLines: Int,
    val subtitle: String?,
    val subtitleColor: String,
    val subtitleFontSize: Int,
    val subtitleMaxNumOfLines: Int,
    private val subtitleStyleType: TextElementStyleType,
    val sideTitle: String?,
    val sideTitleColor: String,
    val sideTitleFontSize: Int,
    private val sideTitleStyleType: TextElementStyleType,
    val sideTitleAction: AppScriptInfo?,
    val shouldShowUserInitials: Boolean,
    val imageSrc: String?,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageCornerRadius: Int,
    val imageShape: CardElementShape,
    override val margin: Margin
) : ElementConfig(margin) {

    /**
     * Compiles to margin(), which differs from the property getter getMargin(), so both can exist
     * together.
     */
    fun margin() = margin

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only MediaTextConfig itself passes; a null other fails here too.
        if (other !is MediaTextConfig) return false

        // Fields are compared in declaration order, returning at the first difference; nullable
        // strings use ==, so two nulls match and null never equals text.
        if (title != other.title) return false
        if (titleColor != other.titleColor) return false
        if (titleFontSize != other.titleFontSize) return false
        if (titleStyleType != other.titleStyleType) return false
        if (titleMaxNumOfLines != other.titleMaxNumOfLines) return false
        if (subtitle != other.subtitle) return false
        if (subtitleColor != other.subtitleColor) return false
        if (subtitleFontSize != other.subtitleFontSize) return false
        if (subtitleMaxNumOfLines != other.subtitleMaxNumOfLines) return false
        if (subtitleStyleType != other.subtitleStyleType) return false
        if (sideTitle != other.sideTitle) return false
        if (sideTitleColor != other.sideTitleColor) return false
        if (sideTitleFontSize != other.sideTitleFontSize) return false
        if (sideTitleStyleType != other.sideTitleStyleType) return false
        // sideTitleAction and margin rely on the equals of AppScriptInfo and Margin.
        if (sideTitleAction != other.sideTitleAction) return false
        if (shouldShowUserInitials != other.shouldShowUserInitials) return false
        if (imageSrc != other.imageSrc) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (imageCornerRadius != other.imageCornerRadius) return false
        if (imageShape != other.imageShape) return false
        if (margin != other.margin) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold: null adds 0, ints are added as they are and the boolean
        // adds 1 or 0. With a null title, result starts at 0, so the next step yields just
        // titleColor.hashCode().
        var result = title?.hashCode() ?: 0
        result = 31 * result + titleColor.hashCode()
        result = 31 * result + titleFontSize
        result = 31 * result + titleStyleType.hashCode()
        result = 31 * result + titleMaxNumOfLines
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + subtitleColor.hashCode()
        result = 31 * result + subtitleFontSize
        result = 31 * result + subtitleMaxNumOfLines
        result = 31 * result + subtitleStyleType.hashCode()
        result = 31 * result + (sideTitle?.hashCode() ?: 0)
        result = 31 * result + sideTitleColor.hashCode()
        result = 31 * result + sideTitleFontSize
        result = 31 * result + sideTitleStyleType.hashCode()
        result = 31 * result + (sideTitleAction?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowUserInitials) 1 else 0)
        result = 31 * result + (imageSrc?.hashCode() ?: 0)
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        result = 31 * result + imageCornerRadius
        result = 31 * result + imageShape.hashCode()
        result = 31 * result + margin.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every property as name=value, including the private style types.
        return "MediaTextConfig(" +
                "title=$title, " +
                "titleColor=$titleColor, " +
                "titleFontSize=$titleFontSize, " +
                "titleStyleType=$titleStyleType, " +
                "titleMaxNumOfLines=$titleMaxNumOfLines, " +

                "subtitle=$subtitle, " +
                "subtitleColor=$subtitleColor, " +
                "subtitleFontSize=$subtitleFontSize, " +
                "subtitleMaxNumOfLines=$subtitleMaxNumOfLines, " +
                "subtitleStyleType=$subtitleStyleType, " +

                "sideTitle=$sideTitle, " +
                "sideTitleColor=$sideTitleColor, " +
                "sideTitleFontSize=$sideTitleFontSize, " +
                "sideTitleStyleType=$sideTitleStyleType, " +
                "sideTitleAction=$sideTitleAction, " +
                "shouldShowUserInitials=$shouldShowUserInitials, " +

                "imageSrc=$imageSrc, " +
                "imageWidth=$imageWidth, " +
                "imageHeight=$imageHeight, " +
                "imageCornerRadius=$imageCornerRadius, " +
                "imageShape=$imageShape, " +
                "margin=$margin)"
    }

    /**
     * Defaults are bold for the title and normal for subtitle and side title. They are exposed
     * through the functions below, and the constructor does not apply them.
     */
    companion object {
        private val titleStyle = TextElementStyleType.BOLD
        private val subtitleStyle = TextElementStyleType.NORMAL
        private val sideTitleStyle = TextElementStyleType.NORMAL

        fun defaultTitleStyle() = titleStyle
        fun defaultSubtitleStyle() = subtitleStyle
        fun defaultSideTitleStyle() = sideTitleStyle
    }
}
