package o

import android.graphics.drawable.Drawable
import com.prirero.android.helpers.ThemeHelper

/**
 * Makes the avatar of a person without a photo: their initials in white on a circle of the
 * theme's primary colour.
 */
class InitialsDrawableFactory {

    // TextDrawable: the letter-avatar stand-in; RemoteActionCompatParcelizer() picks its round shape, read() builds it.
    fun create(initials: String): Drawable =
        TextDrawable.Builder().RemoteActionCompatParcelizer().read(initials, ThemeHelper.getInstance().getPrimaryColor())

    companion object {
        @JvmStatic
        val instance = InitialsDrawableFactory()
    }
}
