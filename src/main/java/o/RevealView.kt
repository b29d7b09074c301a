package o

/** A view told when its reveal animation starts and ends (RevealAnimatorListener). */
interface RevealView {
    fun onRevealAnimationStart()

    fun onRevealAnimationEnd()
}
