/*
 * Binds a ComposeRevealHost, records the resulting RevealSession and builds reveal animators for a
 * RevealView. bind passes every argument to the host before it creates a session, and each call
 * replaces the previous session in enabledRef. createRevealAnimator animates the view's REVEAL
 * property to the target circle. From Lollipop on it also plays a platform circular reveal that
 * starts at the view's current radius.
 */
package o

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * Binds the reveal host and keeps the session that was bound last.
 */
class RevealAnimationHost(val revealHost: ComposeRevealHost) {
    val enabledRef: AtomicReference<RevealSession?> = AtomicReference(null)

    fun bind(scope: SaveStateSaver,
             inset: ComposeHostCallback,
             onItems: (List<ComposeItemList>) -> Unit,
             onEvent: (ComposeHostEvent) -> Unit) : RevealSession {
        revealHost.bind(scope, inset, onItems, onEvent)
        val enabled = RevealSession(this, revealHost)
        enabledRef.set(enabled)
        return enabled
    }

    companion object {
        @JvmStatic
        fun createRevealAnimator(view: RevealView, x: Float, y: Float, toRadius: Float): Animator {
            val reveal: Animator =
                ObjectAnimator.ofObject(view, RevealView.RevealProperty.REVEAL,
                    RevealView.RevealEvaluator.REVEAL,
                    RevealView.RevealInfo(x, y, toRadius))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val info: RevealView.RevealInfo? =
                    view.currentRevealInfo()
                // From Lollipop on, the current reveal must be set first, because its radius is
                // where the platform animation starts; otherwise IllegalStateException is thrown.
                if (info == null) {
                    throw IllegalStateException(
                        "Caller must set a non-null RevealInfo before calling this."
                    )
                }
                val outRadius = info.radius
                // toInt truncates the center coordinates, so 10.9 becomes 10.
                val outerReveal = ViewAnimationUtils.createCircularReveal(
                    view as View, x.toInt(), y.toInt(), outRadius, toRadius)

                val animSet = AnimatorSet()
                animSet.playTogether(reveal, outerReveal)
                return animSet
            }

            return reveal
        }
    }
}
