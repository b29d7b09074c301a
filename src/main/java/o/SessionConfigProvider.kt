/*
 * Declares a contract returning a SessionConfig, plus a nested Messaging interface that combines
 * several interfaces with Closeable and holds a fixed label constant.
 */
package o

import androidx.camera.core.impl.SessionConfig
import com.google.common.collect.MapMakerInternalMap
import java.io.Closeable

interface SessionConfigProvider {
    fun sessionConfig(): SessionConfig
    interface Messaging : ChannelProducer, Closeable, MapMakerInternalMap.CustomActionResultReceiver, ViewContext, Connectable {
        companion object {
            const val label = "MessagingView"
        }
    }
}
