/*
 * Compound view that inflates a layout holding a text label, an optional icon and a divider, then
 * styles them from XML attributes or from setters. The init block reads the text, the icon
 * resource and three colours from the styled attributes, falling back to the companion defaults,
 * and applies them to the child views. Each setter stores its value in the matching field and
 * pushes it straight to its child view. An icon resource of 0 hides the icon with GONE, so it
 * takes no layout space.
 */
package o

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class LabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    @ColorInt
    private var textColor: Int = DEFAULT_TEXT_COLOR

    @ColorInt
    private var iconColor: Int = DEFAULT_ICON_COLOR

    @ColorInt
    private var dividerColor: Int = DEFAULT_DIVIDER_COLOR

    private val textView: TextView
    private val iconView: ImageView
    private val dividerView: View

    private var labelText: String? = null

    @DrawableRes
    private var iconResId: Int = 0

    init {
        // Layout resource holding the text, icon and divider views.
        inflate(context, 2131624011, this)

        textView = findViewById(com.datadog.android.R.id.text)
        iconView = findViewById(com.datadog.android.R.id.icon)
        dividerView = findViewById(com.prirero.holcim19.R.id.divider)

        // Both default style arguments are 0, so only the XML attributes and the theme supply
        // values. The finally block makes sure the TypedArray is recycled even if a read throws.
        context.theme.obtainStyledAttributes(attrs, ScheduledWriter.Styleable.LabelView, 0, 0)
            .apply {
                try {
                    // Indices into the view's styleable attribute array.
                    labelText = getString(3)
                    iconResId = getResourceId(0, 0)
                    textColor = getColor(4, DEFAULT_TEXT_COLOR)
                    iconColor = getColor(1, DEFAULT_ICON_COLOR)
                    dividerColor = getColor(2, DEFAULT_DIVIDER_COLOR)
                } finally {
                    recycle()
                }
            }

        textView.text = labelText
        textView.setTextColor(textColor)
        // A value of 0 means no icon was given, because getResourceId returns the supplied default
        // of 0 when the attribute is absent.
        if (iconResId != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconResId)
            // SRC_ATOP paints iconColor over the drawable's opaque pixels and keeps its alpha
            // shape.
            iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            iconView.visibility = View.GONE
        }
        dividerView.setBackgroundColor(dividerColor)
    }

    fun setText(text: String) {
        this.labelText = text
        textView.text = text
    }

    fun setIconRes(@DrawableRes iconRes: Int) {
        this.iconResId = iconRes
        if (iconRes != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
            return
        }
        iconView.visibility = View.GONE
    }

    fun setTextColor(@ColorInt color: Int) {
        this.textColor = color
        textView.setTextColor(color)
    }

    fun setIconColor(@ColorInt color: Int) {
        this.iconColor = color
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(@ColorInt color: Int) {
        this.dividerColor = color
        dividerView.setBackgroundColor(color)
    }

    private companion object {
        /**
         * The Long literals exceed Int.MAX_VALUE, so toInt keeps the ARGB bits. Alpha 0xDE, which
         * is 222/255, gives about 87% opaque black.
         */
        const val DEFAULT_TEXT_COLOR = 0xDE000000.toInt()
        const val DEFAULT_ICON_COLOR = 0xFF4A4A4A.toInt()
        const val DEFAULT_DIVIDER_COLOR = 0xFFE6E6E6.toInt()
    }
}
