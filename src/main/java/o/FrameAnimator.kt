/*
 * Each frame advances every Frame whose loading flag is off by sampling its TargetAnimation at its
 * elapsed time and writing the value into its observable holder. The private idle state and the
 * public loading state decide whether animate launches the frame-awaiting loop. onFrame turns idle
 * off once every Frame has reached its duration.
 */
package o

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer

/**
 * Drives a group of frame-based animations from a composition and tracks
 * whether any of them is still running.
 */
class FrameAnimator {
    /**
     * Long.MIN_VALUE means no frame time is recorded yet; the first onFrame call stores its time
     * as the base for all elapsed times.
     */
    private var lastTime = Long.MIN_VALUE

    val loading: ItemsHolder = StateFactory.create(false, null)

    private val idle: ItemsHolder = StateFactory.create(true, null)
    /**
     * The list starts with 16 slots; onFrame reads only the first size entries of its content.
     */
    val frames = ObserverList<Frame<*, *>>(arrayOfNulls<Frame<*, *>>(16))

    // Composition entry point: keeps requesting frames while running or loading.
    fun animate(composer: Composer, changed: Int) {
        val restartComposer = composer.startGroup(2102343854)

        // idle starts true, so the loop is launched on first composition; with no frames, the
        // first onFrame sets idle false.
        if ((idle as ValueSource<*>).get() as Boolean
            || (loading as ValueSource<*>).get() as Boolean
        ) {
            EffectLauncher.launch(this, {
                while (true) {
                    FrameClock.awaitFrame(::onFrame)
                }
            }, restartComposer, 8)
        }

        // When the group yields a restart scope, recomposition calls animate again with bit 0 of
        // changed set.
        restartComposer.endGroup()?.update { nextComposer, _ ->
            animate(nextComposer, changed or 0b1)
        }
    }

    private fun onFrame(frameTime: Long) {
        if (lastTime == Long.MIN_VALUE) {
            lastTime = frameTime
        }

        // True only when every Frame has its loading flag on, including when there are none; two
        // frames with one still running give false, so idle stays true.
        val loading: Boolean = frames.size.let { count ->
            var finished = true
            var i = 0
            if (count > 0) {
                val content = frames.content
                do {
                    val frame = content[i] as Frame<*, *>

                    // prevent this check for finished animations
                    if (!frame.loading) {
                        val d = frameTime - lastTime
                        this.loading.set(false)
                        // A finished Frame restarts from zero: with first frame time 1000 and now
                        // 1500, d is 500 and is stored, so d2 is 0 now and 100 at 1600.
                        if (frame.finished) {
                            frame.finished = false
                            frame.lastValue = d
                        }
                        val d2 = d - frame.lastValue
                        val value = frame.animation.valueAt(d2)
                        frame.holder.set(value)
                        // Every animation is cast to TimedAnimation; once d2 reaches its duration
                        // the Frame's loading flag turns on and later frames skip it.
                        frame.loading = d2 >= (frame.animation as TimedAnimation).duration()
                    }
                    if (!frame.loading) {
                        finished = false
                    }
                    ++i
                } while (i < count)
            }
            finished
        }

        idle.set(!loading)
    }

    // One animated value of this animator.
    inner class Frame<T, V : AnimationVector>(
        initialValue: T,
        targetValue: T,
        converter: VectorConverter<T, V>,
        spec: AnimationSpec<T>
    ) :
        ValueSource<T> {
        var loading: Boolean = false
        var spec: AnimationSpec<T>

        var initialValue: T

        var targetValue: T

        var finished: Boolean = false
        var lastValue: Long = 0L
        val converter: VectorConverter<T, V>
        internal val holder: ItemsHolder
        var animation: TargetAnimation<T, V>

        init {
            this.initialValue = initialValue
            this.targetValue = targetValue
            this.converter = converter
            this.spec = spec
            // The holder shows initialValue until onFrame writes a sampled value.
            this.holder = StateFactory.create(initialValue, null)
            this.animation = TargetAnimation(
                this.spec,
                converter,
                this.initialValue,
                this.targetValue
            )
        }

        @Suppress("UNCHECKED_CAST")
        override fun get(): T = (holder as ValueSource<*>).get() as T

    }

    companion object {
        const val SIZE = 8

        @JvmStatic
        fun markLoading(top: FrameAnimator, loading: Boolean) {
            top.loading.set(loading)
        }

    }
}
