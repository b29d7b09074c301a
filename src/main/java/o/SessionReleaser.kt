/*
 * Ties a camera capture session to an update callback and holds static Compose animation and
 * screenshot helpers. On each update, the listener works on the session under a lock and acts only
 * while the session is OPENED. rememberTransition and animateValue keep a LoopTransition and its
 * child animations in the composer's remembered slots, so they survive recomposition. animateValue
 * also resets a child when its start or target changes, and it registers the child with the
 * transition until the effect is disposed, when SessionReleaserCallback removes it.
 * captureScreenshot reads the root view's drawing cache, scales it, and leaves the cache setting
 * as it found it.
 */
package o

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.camera.camera2.internal.CaptureSession
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt as Effects

class SessionReleaser() :
    SessionCallbacks.UpdateListener {

    /**
     * Only the secondary constructor sets this, so calling onUpdate on an instance built with the
     * no-arg constructor throws because the property is still uninitialized.
     */
    lateinit var session: CaptureSession

    constructor(session: CaptureSession) : this() {
        this.session = session
    }

    override fun onUpdate() {

        // Locking on the session's RemoteActionCompatParcelizer object makes the state check and
        // the call below a single step with respect to any other code that locks the same object.
        synchronized(session.RemoteActionCompatParcelizer) {
            if (session.IconCompatParcelizer == CaptureSession.State.OPENED) {
                session.RemoteActionCompatParcelizer(session.AudioAttributesCompatParcelizer)
            }
        }
    }

    companion object {

        @JvmStatic
        fun rememberTransition(composer: Composer): LoopTransition {
            composer.startReplaceableGroup(353815743)
            // The inner group wraps the remember step: the stored slot is read, and a new
            // LoopTransition is created and stored only when the slot is still Composer.Empty,
            // which is on the first composition.
            composer.startReplaceableGroup(-3687241)
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = LoopTransition()
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val transition = remembered as LoopTransition
            // The transition is run on every composition, not only when it is first created.
            transition.run(composer, 8)
            composer.endReplaceableGroup()
            return transition
        }

        @JvmStatic
        fun <T, V : VectorValue> animateValue(
            transition: LoopTransition,
            initialValue: T,
            targetValue: T,
            converter: ValueConverter<T, V>,
            spec: RepeatingSpec<T>,
            composer: Composer
        ): ValueState<T> {
            composer.startReplaceableGroup(1847699412)
            composer.startReplaceableGroup(-3687241)
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                // The spec is cast to MotionSpec, so a RepeatingSpec that is not also a MotionSpec
                // fails here with ClassCastException.
                remembered = transition.ChildAnimation(initialValue, targetValue, converter, spec as MotionSpec<T>)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceableGroup()
            val animation = remembered as LoopTransition.ChildAnimation<T, V>
            // Restart the child animation whenever its start or target value changes.
            Effects.sideEffect({
                if (initialValue != animation.initialValue || targetValue != animation.targetValue) {
                    val animationSpec = spec as MotionSpec<T>
                    animation.initialValue = initialValue
                    animation.targetValue = targetValue
                    animation.animationSpec = animationSpec
                    animation.animation = ValueAnimation(animationSpec, animation.converter, initialValue, targetValue)
                    // Flags the parent transition for refresh and marks the child unfinished, so
                    // it starts again on the next frame instead of continuing the old animation.
                    LoopTransition.setRefreshNeeded(transition, true)
                    animation.isFinished = false
                    animation.startOnNextFrame = true
                }
            }, composer)
            // Register the child animation while it is in the composition.
            Effects.disposableEffect(animation, { _: DisposableEffects.Scope ->
                transition.animations.add(animation)
                transition.refreshNeeded.update(true)
                // The effect is keyed on the remembered animation, so the add runs once each time
                // the child enters composition, and the returned SessionReleaserCallback removes
                // it when the effect leaves.
                SessionReleaserCallback(transition, animation)
            }, composer, 6)
            composer.endReplaceableGroup()
            return animation as ValueState<T>
        }

        @JvmStatic
        fun animateFloat(
            transition: LoopTransition,
            targetValue: Float,
            spec: RepeatingSpec<Float>,
            composer: Composer
        ): ValueState<Float> {
            composer.startReplaceableGroup(1399864148)
            // Float animations always start from 0.0f here and only the target varies, so a
            // changed target is what triggers the reset in animateValue.
            val state = animateValue(transition, 0.0f, targetValue, ValueConverters.floatConverter(Float), spec, composer)
            composer.endReplaceableGroup()
            return state
        }

        /**
         * Returns a scaled Bitmap representation of the given Activity View
         *
         * @param activity       - Activity to capture a screenshot of.
         * @param width          - The width the Bitmap should be scaled to, or its divisor if maintainAspect is set.
         * @param height         - The height the Bitmap should be scaled to, or its divisor if maintainAspect is set.
         * @param maintainAspect - Should width and height divide the captured size?
         * @return A Bitmap of the captured View, or null if it could not be captured.
         */
        @JvmStatic
        fun captureScreenshot(activity: Activity, width: Int, height: Int, maintainAspect: Boolean): Bitmap? {
            // Captures the whole window's root view, not just the content view that is found by
            // id.
            val view = activity.findViewById<View>(android.R.id.content).rootView
            val initialDrawingCacheEnabled = view.isDrawingCacheEnabled
            view.isDrawingCacheEnabled = true
            // The cache is enabled and built before drawingCache is read, and the earlier setting
            // is saved so it can be restored at the end.
            view.buildDrawingCache(true)

            var bitmap = view.drawingCache

            if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {

                var scaledWidth = width
                var scaledHeight = height

                if (maintainAspect) {
                    // With maintainAspect, width and height act as integer divisors. A 1080x1920
                    // capture with 2 and 2 becomes 540x960, and a divisor larger than the captured
                    // size gives 0, which leads to null below.
                    val wRatio = bitmap.width / width
                    val hRatio = bitmap.height / height
                    scaledWidth = wRatio
                    scaledHeight = hRatio
                }
                // A zero or negative target size returns null instead of calling
                // createScaledBitmap.
                if (scaledWidth > 0 && scaledHeight > 0) {

                    try {
                        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)

                    } catch (e1: OutOfMemoryError) {

                        // Running out of memory while scaling is reported and turned into a null
                        // result instead of propagating.
                        OutOfMemoryReporter.report()

                        bitmap = null

                    }

                } else
                    bitmap = null
            } else
                bitmap = null
            // The cache is switched off only if it was off on entry, so a caller that already had
            // it enabled keeps it.
            if (!initialDrawingCacheEnabled) {
                view.isDrawingCacheEnabled = false
            }
            return bitmap
        }
    }
}
