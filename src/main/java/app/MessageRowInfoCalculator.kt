/*
 * Turns render values into row-info objects for message and person rows, and binds and themes the
 * views of session rows, plain rows, image rows and non-clickable rows. Each calculator first lets
 * the base calculator fill the shared fields, then writes its own fields on the same object. The
 * session binder looks up its views once in createViewHolder. Because any lookup may return null,
 * bind and applyTheme check each view before they use it. applyTheme edits the row theme JSON in
 * place, resolving or dropping placeholder values before Themer reads them.
 */
package app

import o.LogFacade
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.datadog.android.R as DatadogR
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.ui.inflaters.rowinfo.Session2RowInfo
import com.prirero.android.utils.RenderValues
import inflaters.BaseRowInflater
import com.prirero.holcim19.R as HolcimR
import java.util.Locale

/**
 * Builds MessageRowInfo with body, time, status, an uppercased level label and two parsed colors.
 */
class MessageRowInfoCalculator : BaseRowInfoCalculator<MessageRowInfo>() {

    /**
     * Keys read from the render values. level_color and text_color hold color strings, and level
     * holds the label text.
     */
    private val levelColorKey = "level_color"
    private val timeKey = "time"
    private val levelKey = "level"
    private val bodyKey = "body"
    private val textColorKey = "text_color"
    private val creationFormattedTimeKey = "creation_formatted_time"

    /**
     * calculateRow and preCalculateRow both delegate to buildMessageRow, so a precalculated row
     * carries the same fields as a fully calculated one.
     */
    override fun calculateRow(values: RenderValues): MessageRowInfo {
        return buildMessageRow(values)
    }

    override fun preCalculateRow(values: RenderValues): MessageRowInfo {
        return buildMessageRow(values)
    }

    private fun buildMessageRow(values: RenderValues): MessageRowInfo {
        // The base calculator supplies the common fields. The message-specific fields below are
        // then set on that same instance.
        val rowInfo = super.calculateRow(values)
        rowInfo.body = renderString(values, bodyKey)
        // A preformatted creation time wins over the rendered time template
        rowInfo.time = values[creationFormattedTimeKey]?.toString() ?: renderString(values, timeKey)
        rowInfo.status = renderString(values, "status")
        // A missing level gives an empty label. Uppercasing follows the default locale, so "warn"
        // becomes "WARN", while under a Turkish locale "info" becomes "İNFO".
        rowInfo.label = (values[levelKey]?.toString() ?: "").uppercase(Locale.getDefault())
        // A missing key passes an empty string. The second argument, -0x1, is the int 0xFFFFFFFF,
        // which as an Android ARGB color is opaque white.
        rowInfo.labelColor = ThemeHelper.getInstance().parseColor(values[levelColorKey]?.toString() ?: "", -0x1)
        rowInfo.labelTextColor = ThemeHelper.getInstance().parseColor(values[textColorKey]?.toString() ?: "", -0x1)
        return rowInfo
    }

    /**
     * Both factory methods return a fresh MessageRowInfo on each call.
     */
    override fun newRowInfo(): MessageRowInfo {
        return MessageRowInfo()
    }

    public override fun createInfoObject(): MessageRowInfo {
        return MessageRowInfo()
    }

    /**
     * Binds a session row: start and end dates, a tag, a status that rearranges the layout, and a
     * checkmark shown when the row's checkmark text is non-empty.
     */
    class Session2RowViewBinder : BaseRowInflater<Session2RowViewBinder.Holder, Session2RowInfo>() {

        override fun bind(vh: Holder?, info: Session2RowInfo?) {
            // The !! calls throw NullPointerException if either argument is null.
            val holder = vh!!
            val rowInfo = info!!
            super.bind(holder, rowInfo)
            val date = rowInfo.start
            val subtitle = rowInfo.end
            val status = rowInfo.status

            val avtar = rowInfo.tag
            val team = rowInfo.checkmark

            // A single-line title leaves room for a two-line subtitle
            if (holder.title != null && holder.subtitle != null) {
                // lineCount is 0 until the TextView has been laid out, so a title not yet measured
                // gives the subtitle one line. A title measured at one line allows two subtitle
                // lines, and a title that wraps to two lines allows one.
                if (holder.title!!.lineCount == 1) {
                    holder.subtitle!!.maxLines = 2
                } else {
                    holder.subtitle!!.maxLines = 1
                }
            } else if (holder.subtitle != null) {
                // Without a title view, the subtitle is always capped at one line.
                holder.subtitle!!.maxLines = 1
            }

            if (holder.startText != null) {
                // The start view is hidden when no date is present. The same holds for the end
                // and tag views below.
                if (TextUtils.isEmpty(date)) {
                    holder.startText!!.visibility = View.GONE
                } else {
                    holder.startText!!.text = date
                    holder.startText!!.visibility = View.VISIBLE
                }
            }
            if (holder.endText != null) {
                if (TextUtils.isEmpty(subtitle)) {
                    holder.endText!!.visibility = View.GONE
                } else {
                    holder.endText!!.text = subtitle
                    holder.endText!!.visibility = View.VISIBLE
                }
            }
            if (holder.tagText != null) {
                if (TextUtils.isEmpty(avtar)) {
                    holder.tagText!!.visibility = View.GONE
                } else {
                    holder.tagText!!.text = avtar
                    holder.tagText!!.visibility = View.VISIBLE
                }
            }

            // With a status the hours are hidden and the tag moves below the title
            if (!TextUtils.isEmpty(status)) {
                if (holder.hoursLayout != null) {
                    holder.hoursLayout!!.visibility = View.GONE
                }
                if (holder.tagText != null) {
                    // The cast requires the tag view to sit in a RelativeLayout. Reassigning
                    // layoutParams makes the view pick up the new rules.
                    val avtarParams = holder.tagText!!.layoutParams as RelativeLayout.LayoutParams
                    // The tag is placed under the title, and the subtitle is then placed to the
                    // right of the tag, so the two share a line below the title.
                    avtarParams.addRule(RelativeLayout.BELOW, DatadogR.id.title)
                    holder.tagText!!.layoutParams = avtarParams
                    if (holder.subtitle != null) {
                        val teamParams = holder.subtitle!!.layoutParams as RelativeLayout.LayoutParams
                        teamParams.addRule(RelativeLayout.RIGHT_OF, HolcimR.id.tag)
                        holder.subtitle!!.layoutParams = teamParams
                    }
                }
            } else {
                if (holder.hoursLayout != null) {
                    holder.hoursLayout!!.visibility = View.VISIBLE
                }
                if (holder.tagText != null) {
                    val avtarParams = holder.tagText!!.layoutParams as RelativeLayout.LayoutParams
                    // The rules added in the status branch are removed here, so a holder bound
                    // again for a row without status does not keep the stacked layout.
                    avtarParams.removeRule(RelativeLayout.BELOW)
                    holder.tagText!!.layoutParams = avtarParams
                    if (holder.subtitle != null) {
                        val teamParams = holder.subtitle!!.layoutParams as RelativeLayout.LayoutParams
                        teamParams.removeRule(RelativeLayout.RIGHT_OF)
                        holder.subtitle!!.layoutParams = teamParams
                    }
                }
            }
            // The checkmark view shows only when the row's checkmark text is non-empty.
            if (!TextUtils.isEmpty(team)) {
                if (holder.checkmark != null) {
                    holder.checkmark!!.visibility = View.VISIBLE
                }
            } else if (holder.checkmark != null) {
                holder.checkmark!!.visibility = View.GONE
            }

            // The expander is made visible on every bind when the layout has one.
            if (holder.expander != null) {
                holder.expander!!.visibility = View.VISIBLE
            }
        }

        /**
         * Resolves placeholders in the row theme node using this row's values, then applies the
         * theme sections to each view that exists.
         */
        override fun applyTheme(vh: Holder?, info: Session2RowInfo?) {
            val holder = vh!!
            val rowInfo = info!!
            super.applyTheme(holder, rowInfo)
            val node = rowTheme()
            // path on a missing key yields an empty string, so neither branch runs when the theme
            // has no image_view background. With "{tag_color}" and a tagColor of "#FF0000", the
            // value becomes "#FF0000". With an empty tagColor, any value still containing "{" is
            // removed.
            val avatarBackgroundColor = node.path("image_view").path("background_color").asText()
            if (!TextUtils.isEmpty(rowInfo.tagColor) && avatarBackgroundColor.contains("tag_color")) {
                (node["image_view"] as ObjectNode).put("background_color", rowInfo.tagColor)
            } else if (avatarBackgroundColor.contains("{")) {
                (node["image_view"] as ObjectNode).remove("background_color")
            }
            val tagFontColor = node.path("tag").path("font_color").asText()

            if (!TextUtils.isEmpty(rowInfo.tagFontColor) && tagFontColor.contains("tag_font_color")) {
                (node["tag"] as ObjectNode).put("font_color", rowInfo.tagFontColor)
            } else if (tagFontColor.contains("{")) {
                (node["tag"] as ObjectNode).remove("font_color")
            }
            // Despite its name, this value is the hidden flag of the secondary datetime theme.
            val secondaryFontColor = node.path("datetime").path("_secondary").path("hidden").asText()

            // The first branch needs no null checks: asText returns empty for a missing path, so
            // matching "end_date_hidden" means both datetime and _secondary exist. The removal
            // branch checks them explicitly.
            if (rowInfo.endDateHidden != null && secondaryFontColor.contains("end_date_hidden")) {
                (node["datetime"]["_secondary"] as ObjectNode).put("hidden", rowInfo.endDateHidden)
            } else if (secondaryFontColor.contains("{") && node["datetime"] != null && node["datetime"]["_secondary"] != null) {
                (node["datetime"]["_secondary"] as ObjectNode).remove("hidden")
            }

            if (holder.startText != null) {
                Themer.applyTextView("datetime", holder.startText!!, node, null)
            }
            if (holder.endText != null) {
                // If the theme has no datetime node, calling path on null throws. The exception is
                // caught and logged, and the end text stays without secondary styling.
                try {
                    Themer.applyTextView("datetime", holder.endText!!, node["datetime"].path(Themer.SpecificThemeSelector.Secondary.suffix), null)
                } catch (exception: Exception) {
                    LogFacade.log(TAG, "unable to apply secondary on datetime")
                }
            }

            if (holder.tagText != null) {
                Themer.applyTextView("tag", holder.tagText!!, node, null)
            }

            if (holder.sideBar != null) {
                // The side bar takes its background from the image_view section, which may have
                // just been set to the row's tag color.
                Themer.applyBackgroundView("image_view", holder.sideBar!!, node, null)
            }

            if (holder.checkmark != null) {
                Themer.applyCheckmark(holder.checkmark!!, rowTheme())
            }
            if (holder.numberText != null) {
                // The number text is styled with the same tag section as the tag text.
                Themer.applyTextView("tag", holder.numberText!!, node, null)
            }
            if (holder.expander != null) {
                Themer.applyExpanderIcon("title", holder.expander!!, node)
            }
            if (holder.separator != null) {
                Themer.applyBorder(holder.separator!!, node)
            }
        }

        /**
         * Each findViewById returns null when the inflated layout lacks that id. This is why every
         * view is nullable and checked before use.
         */
        override fun createViewHolder(parent: View): Holder {
            val holder = Holder(parent)
            holder.title = parent.findViewById(DatadogR.id.title)
            holder.subtitle = parent.findViewById(HolcimR.id.subtitle)
            holder.image = parent.findViewById(DatadogR.id.image)
            holder.badge = parent.findViewById(HolcimR.id.badge)
            holder.startText = parent.findViewById(HolcimR.id.start)
            holder.endText = parent.findViewById(HolcimR.id.end)
            holder.tagText = parent.findViewById(HolcimR.id.tag)
            holder.hoursLayout = parent.findViewById(HolcimR.id.layout_hours)
            holder.checkmark = parent.findViewById(HolcimR.id.checkmark)
            holder.expander = parent.findViewById(HolcimR.id.expander)
            holder.numberText = parent.findViewById(HolcimR.id.number)
            holder.separator = parent.findViewById(HolcimR.id.separator)
            holder.sideBar = parent.findViewById(HolcimR.id.side_bar)
            return holder
        }

        /**
         * Session-specific views, with each one left null when the layout does not contain it.
         */
        class Holder(parent: View) : BaseRowInflater.RowViewHolder(parent) {
            var startText: TextView? = null
            var endText: TextView? = null
            var tagText: TextView? = null
            var hoursLayout: LinearLayout? = null
            var checkmark: ImageView? = null
            var expander: ImageView? = null
            var numberText: TextView? = null
            var sideBar: View? = null
            var separator: View? = null
        }
    }

    /**
     * Adds nothing to the base inflater and serves as the parent of the image and non-clickable
     * binders.
     */
    open class PlainRowViewBinder : BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>()

    /**
     * Adds the rendered position to the base person fields, the same way in both the calculate and
     * precalculate paths.
     */
    class PersonRowInfoCalculator : BaseRowInfoCalculator<PersonRowInfo>() {
        override fun newRowInfo(): PersonRowInfo {
            return PersonRowInfo()
        }

        public override fun createInfoObject(): PersonRowInfo {
            return PersonRowInfo()
        }

        override fun calculateRow(values: RenderValues): PersonRowInfo {
            val rowInfo = super.calculateRow(values)
            rowInfo.position = renderString(values, "position")
            return rowInfo
        }

        override fun preCalculateRow(values: RenderValues): PersonRowInfo {
            val rowInfo = super.calculateRow(values)
            rowInfo.position = renderString(values, "position")
            return rowInfo
        }
    }

    class ImageRowViewBinder : PlainRowViewBinder() {
        /**
         * When both name and flag are empty, the image is cleared. Otherwise the view is made
         * visible, and it is either cleared when tagged no_placeholder or loaded with the flag as
         * placeholder. A null flag becomes an empty placeholder string.
         */
        override fun setImage(name: String?, view: ImageView?, rowInfo: BaseRowInfo, flag: String?) {
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(flag)) {
                view?.setImageBitmap(null)
            } else {
                if (view != null) {
                    view.visibility = View.VISIBLE
                    if (view.getTag(HolcimR.id.no_placeholder) != null) {
                        view.setImageBitmap(null)
                    } else {
                        val countryCodeStr = (flag ?: "").toString()
                        ImageLoader.loadImage(name, view, placeholder = countryCodeStr)
                    }
                }
            }
        }
    }

    class NonClickableRowViewBinder : PlainRowViewBinder() {
        /**
         * Runs after the base bind, so the item view ends up unclickable whatever the base bind
         * sets.
         */
        override fun bind(holder: BaseRowInflater.RowViewHolder?, rowInfo: BaseRowInfo?) {
            super.bind(holder, rowInfo)
            holder!!.itemView.isClickable = false
        }
    }
}
