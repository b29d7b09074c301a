package o

import androidx.compose.runtime.State

/** An animation whose progress can be read while it runs (AnimationParams.FlingImpl consumes a fling only while it rests at 0). */
interface EndAnimation {
    val progress: State<*>
}
