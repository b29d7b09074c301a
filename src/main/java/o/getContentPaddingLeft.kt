/*
 * Declares a Float MotionSpec whose methods take play time, start and end values and velocities,
 * and return a Float or, in one case, a Long. The nested Callback is a CallbackToFutureAdapter
 * resolver that enables the torch on the held camera control once the adapter attaches its
 * completer, and passes that completer to enableTorch.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

public interface getContentPaddingLeft : MotionSpec<Float> {

    public fun AudioAttributesCompatParcelizer(playTime: Long, start: Float, end: Float, initialVelocity: Float): Float

    public fun write(initialVelocity: Float, targetValue: Float, initialValue: Float): Float

    public fun RemoteActionCompatParcelizer(playTime: Long, endVelocity: Float, initialValue: Float, initialVelocity: Float): Float

    public fun IconCompatParcelizer(endVelocity: Float, initialValue: Float, initialVelocity: Float): Long

    /**
     * Turns the torch on once a completer is attached.
     */
    class Callback private constructor() : CallbackToFutureAdapter.Resolver<Void> {
        /**
         * This must be set through the public constructor before attachCompleter runs, or the
         * lateinit access throws.
         */
        lateinit var target: CameraControls.Holder

        constructor(tgt: CameraControls.Holder) : this() {
            target = tgt
        }

        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
            target.cameraControl.torchControl.enableTorch(completer, true)
            // The returned string only serves as the resolver's tag, which CallbackToFutureAdapter
            // uses to describe the future.
            return "TorchOn"
        }
    }
}
