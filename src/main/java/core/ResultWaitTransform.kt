/*
 * Async transform that, given true, registers a time-limited result listener on the task owner's
 * result handler and returns that listener's future; given false it returns an already completed
 * null future. The companion builds a spring-animated modifier.
 */
package core

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzef
import androidx.compose.ui.Modifier as ComposeModifier

class ResultWaitTransform internal constructor() : AsyncTransform, zzef {
    @JvmField
    var task: ResultPipeline.Task? = null

    constructor(task: ResultPipeline.Task?) : this() {
        this.task = task
    }

    // When waiting is requested, registers a listener and hands back its pending future
    override fun apply(input: Any?): FutureResult {
        val current = task
        if (input as Boolean) {
            // task must be non-null whenever the input is true, or the !! throws
            // NullPointerException.
            val timeLimit = current!!.timeLimit
            val check = ResultChecks.TaskCheck(current)
            val listener = ResultPipeline.ResultListener(timeLimit, check)
            current.owner.resultHandler.listeners.add(listener)
            return listener.future
        }
        return FutureUtils.immediate(null)
    }

    companion object {
        @JvmStatic
        fun animatedModifier(modifier: ComposeModifier): ComposeModifier {
            val spec = SharedFunctions.createSpring(0.0f, 0.0f, null, 7) as SpringSpecification
            // Inspector info is attached only when inspection is enabled; otherwise the no-op info
            // is passed.
            return ComposedModifiers.compose(
                modifier,
                if (InspectorSettings.isInspectorEnabled()) SpringInspectorLambda(spec, null) else InspectorSettings.noInspectorInfo(),
                SpringModifierFactory(null, spec),
            )
        }
    }
}
