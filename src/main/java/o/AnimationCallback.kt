package o

/** Told when an animation starts and when it ends (AgendaFiltersEventProperty.AnimationListener shows and hides a divider on them). */
interface AnimationCallback {
    fun onStart()

    fun onEnd()
}
