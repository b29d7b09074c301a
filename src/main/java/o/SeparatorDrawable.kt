package o

import android.graphics.drawable.Drawable

/** A separator drawn at a progress that SeparatorAnimationListener animates. */
abstract class SeparatorDrawable : Drawable() {
    var progress: Float = 0f
}
