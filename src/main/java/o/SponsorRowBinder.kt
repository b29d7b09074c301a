/*
 * Binds a sponsor row: builds a holder with title, image and label views, fills the label from
 * levelText, hides the image when a template flag says so, loads images with rounded corners, and
 * themes the label from the row's colors. createViewHolder must run before bind or applyTheme,
 * which read the lateinit label.
 */
package o

import app.ImageLoader
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import com.prirero.holcim19.R
import inflaters.BaseRowInflater

class SponsorRowBinder : BaseRowInflater<SponsorRowBinder.SponsorViewHolder, SponsorRowInfo>() {
    class SponsorViewHolder(rowView: View) : BaseRowInflater.RowViewHolder(rowView) {
        lateinit var label: TextView
    }

    override fun createViewHolder(view: View): SponsorViewHolder {
        val holder: SponsorViewHolder = SponsorViewHolder(view)
        holder.title = view.findViewById(com.datadog.android.R.id.title)
        holder.image = view.findViewById(R.id.image_sender)
        holder.label = view.findViewById(R.id.label)
        return holder
    }

    override fun bind(vh: SponsorViewHolder?, rowInfo: SponsorRowInfo?) {
        // Both arguments are nullable by signature but forced non-null, so a null holder or row
        // info throws NullPointerException.
        val holder = vh!!
        val info = rowInfo!!
        super.bind(holder, info)
        val text = info.levelText

        // isEmpty treats null and "" alike; either makes the label INVISIBLE, which keeps its
        // space in the layout, unlike GONE.
        if (!TextUtils.isEmpty(text)) {
            holder.label.text = text
            // Joined with a space, so title "Acme" and level "Gold" read as "Acme Gold".
            holder.label.contentDescription = "${info.title} ${info.levelText}"
            holder.label.visibility = View.VISIBLE
        } else {
            holder.label.visibility = View.INVISIBLE
        }

        // A null navDoc, null templates or missing key fall back to false, as does a value
        // asBoolean cannot convert.
        val hideImage: Boolean = CouchTyper.asBoolean(
            navDoc()?.mustacheTemplates?.get("hide_img") ?: false
        ) ?: false
        // Only hides; bind never restores VISIBLE, though setImage does when it has an identifier
        // or URL.
        if (hideImage) {
            holder.image?.visibility = View.GONE
        }
    }

    override fun setImage(
        imageIdentifier: String?,
        imageView: ImageView?,
        info: SponsorRowInfo,
        imageUrl: String?
    ) {
        // With neither identifier nor URL, the bitmap is cleared and visibility is left as it was.
        if (TextUtils.isEmpty(imageIdentifier) && TextUtils.isEmpty(imageUrl)) {
            imageView?.setImageBitmap(null)
            return
        }

        if (imageView != null) {
            imageView.visibility = View.VISIBLE

            // A view tagged with R.id.no_placeholder is made visible but cleared instead of
            // loaded.
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null)
                return
            }

            // Radius is 8 times the system density, truncated: at density 2.75 that is 22 px.
            val cornerRadius: Int = (Resources.getSystem().displayMetrics.density * 8f).toInt()
            ImageLoader.loadImage(
                imageIdentifier,
                imageView,
                null,
                null,
                imageUrl,
                true,
                false,
                false,
                null,
                cornerRadius
            )
        }
    }

    override fun applyTheme(vh: SponsorViewHolder?, rowInfo: SponsorRowInfo?) {
        val holder = vh!!
        val info = rowInfo!!
        super.applyTheme(holder, info)
        // The label's background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        val drawable: GradientDrawable = holder.label.background as GradientDrawable
        drawable.setColor(ColorStateList.valueOf(info.levelColor))
        holder.label.setTextColor(ColorStateList.valueOf(info.textColor))
    }
}
