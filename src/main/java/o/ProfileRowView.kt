/*
 * A FrameLayout row that inflates its own layout into itself. It looks up its child views once, at
 * construction, and then exposes setters that write straight to them.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.prirero.holcim19.R

class ProfileRowView : FrameLayout {
    internal val avatarView: ImageView
    internal val nameView: TextView
    internal val descriptionView: TextView
    private val dividerView: View
    internal val overflowView: ImageView

    /**
     * Both shorter constructors chain down to the three-argument one, passing null attributes and
     * a default style of 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Layout resource of the row
        inflate(context, 2131624229, this)
        // Each id must exist in the inflated layout, because every field is filled exactly once
        // here.
        avatarView = findViewById(R.id.avatar)
        nameView = findViewById(R.id.name)
        descriptionView = findViewById(R.id.description)
        dividerView = findViewById(R.id.divider)
        overflowView = findViewById(R.id.overflow)
    }

    fun setAvatar(avatar: Bitmap) {
        avatarView.setImageBitmap(avatar)
    }

    fun setName(name: String) {
        nameView.text = name
    }

    fun setDescription(description: String) {
        descriptionView.text = description
    }

    fun setDividerVisibility(visible: Boolean) {
        // INVISIBLE still reserves the divider's space, so hiding it does not shift the row's
        // layout.
        dividerView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOverflowVisibility(visible: Boolean) {
        overflowView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOverflowMenu(popupMenu: PopupMenu) {
        // Attaching a menu forces the overflow icon visible. A later setOverflowVisibility(false)
        // hides the icon but keeps the click listener that wraps popupMenu.
        overflowView.visibility = View.VISIBLE
        overflowView.setOnClickListener(MenuShowListener(popupMenu))
    }
}
