/*
 * Builds a horizontal row of overlapping 32dp circular avatars drawn from initials. Each addIcon
 * call increments count first. The first four calls add an image, and from the fifth call on, the
 * last image's drawable is replaced by a "+N" badge, with lastImageId tracking that view. The
 * aliases read and write the same count and lastImageId fields.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.prirero.android.helpers.ThemeHelper

class AvatarStackView(val hostContext: Context) : LinearLayout(hostContext) {
    /**
     * -1 (View.NO_ID) until the first image is created, so an early updateOverflowBadge finds no
     * view and changes nothing.
     */
    var lastImageId = -1
    var count = 0

    init {
        id = generateViewId()
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    // The names o.MeetingBlockCreator's avatar row calls.
    var avatarCount: Int get() = count; set(value) { count = value }
    var lastAvatarId: Int get() = lastImageId; set(value) { lastImageId = value }
    val viewContext: Context get() = hostContext
    fun addInitials(initials: String) = addIcon(initials)
    fun onAvatarLimitExceeded() = updateOverflowBadge()
    fun createAvatarLayoutParams() = imageLayoutParams()

    fun addIcon(initials: String) {
        // Incremented before the check, so the first icon sees count 1, which imageLayoutParams
        // uses to skip the overlap margin.
        count++
        if (count > 4) {
            updateOverflowBadge()
            return
        }
        val imageView = createImageView()
        val avatarDrawableHelper = AvatarDrawable.Builder()
            .circle()
            .border()
            .borderColor(ThemeHelper.getInstance().accentColor())
            .width((32f * Resources.getSystem().displayMetrics.density).toInt())
            .height((32f * Resources.getSystem().displayMetrics.density).toInt())
            .initialsStyle()
            .build()
        val themeHelper = ThemeHelper.getInstance()
        imageView.setImageDrawable(
            avatarDrawableHelper.drawableFor(
                initials,
                themeHelper.parseColor(
                    themeHelper.theme().default.path("navigation_bar").path("background_color").asText(),
                    -1
                )
            )
        )
        addView(imageView as View)
    }

    // Once more than four avatars were added, the last one shows "+N" for the rest.
    fun updateOverflowBadge() {
        val imageView: ImageView? = findViewById<View>(lastImageId) as ImageView?
        val avatarDrawableHelper = OverflowDrawable.Builder()
            .circle()
            .width((32.0f * Resources.getSystem().displayMetrics.density).toInt())
            .height((32.0f * Resources.getSystem().displayMetrics.density).toInt())
            .border()
            .build()
        // Three avatars stay visible and the badge counts the rest: after five addIcon calls count
        // is 5 and the fourth image shows "+2", and after seven calls it shows "+4".
        val overflow = count - 3
        val overflowDrawable = avatarDrawableHelper.drawableFor("+$overflow", ColorSource.DEFAULT.color())
        if (imageView != null) {
            imageView.setImageDrawable(overflowDrawable)
        }
    }

    private fun createImageView(): ImageView {
        val imageView = ImageView(hostContext)
        imageView.id = generateViewId()
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setLayoutParams(imageLayoutParams())
        lastImageId = imageView.id
        return imageView
    }

    fun imageLayoutParams(): LinearLayout.LayoutParams {
        // Sizes use the system display density, not the view's context; at density 2.0 each image
        // is 64 px square.
        val params = LinearLayout.LayoutParams(
            (32f * Resources.getSystem().displayMetrics.density).toInt(),
            (32f * Resources.getSystem().displayMetrics.density).toInt()
        )
        // Every image after the first gets a -12dp left margin so it overlaps its left neighbour,
        // e.g. -24 px at density 2.0.
        if (count != 1) {
            params.leftMargin = (-12f * Resources.getSystem().displayMetrics.density).toInt()
        }
        return params
    }
}
