package common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import o.InitialsDrawableFactory

/**
 * A row of participant avatars: loaded pictures added by the caller, or circles with initials.
 * Avatars overlap a little; past the limit the last circle counts the ones left out ("+2").
 */
class AvatarView(context: Context) : LinearLayout(context) {

    /** The number of avatars shown so far. */
    var avatarCount = 0

    /** The id of the last avatar added; View.NO_ID while there is none. */
    var lastAvatarId = View.NO_ID

    private var hiddenCount = 0
    private var moreView: TextView? = null

    val viewContext: Context
        get() = context

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
    }

    /** Square avatar params; every avatar but the first overlaps the one before it. */
    fun createAvatarLayoutParams(): LayoutParams {
        val size = (AVATAR_SIZE_DP * resources.displayMetrics.density).toInt()
        return LayoutParams(size, size).apply {
            if (childCount > 0) marginStart = -size / 4
        }
    }

    /** Adds a circle showing [initials], or counts it past the limit. */
    fun addInitials(initials: String) {
        avatarCount++
        if (avatarCount > AVATARS_MAX) {
            onAvatarLimitExceeded()
            return
        }
        val circle = ImageView(context).apply {
            id = View.generateViewId()
            layoutParams = createAvatarLayoutParams()
            setImageDrawable(InitialsDrawableFactory().create(initials))
        }
        lastAvatarId = circle.id
        addView(circle)
    }

    /** Counts one more avatar that is not shown, in a "+N" circle at the end. */
    fun onAvatarLimitExceeded() {
        hiddenCount++
        val more = moreView ?: countCircle().also {
            moreView = it
            addView(it)
        }
        more.text = "+$hiddenCount"
    }

    private fun countCircle(): TextView = TextView(context).apply {
        id = View.generateViewId()
        layoutParams = createAvatarLayoutParams()
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.GRAY)
            setStroke((2 * resources.displayMetrics.density).toInt(), Color.WHITE)
        }
    }

    private companion object {
        const val AVATAR_SIZE_DP = 30
        const val AVATARS_MAX = 4
    }
}
