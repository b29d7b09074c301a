package o

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

/** Accessibility set-up of views. */
object ViewAccessibility {

    /** Lets accessibility services click [view] through [delegate]. */
    @JvmStatic
    fun setClickDelegate(view: View, delegate: AccessibilityDelegateCompat) = ViewCompat.setAccessibilityDelegate(view, delegate)
}
