/*
 * Each get call wraps a fresh single-thread executor, so separate calls do not share a worker
 * thread. The nested ParcelWriter keeps a shared provider instance and writes unit-tagged values
 * into a pooled Parcel.
 */
package app

import android.os.Parcel
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SingleThreadExecutorProvider : Providers.Factory<Executor> {
    override fun get(): Executor = ExecutorWrapper(Executors.newSingleThreadExecutor())

    class ParcelWriter {
        companion object {
            @JvmField
            internal val instance = SingleThreadExecutorProvider()
        }

        var parcel: Parcel = Parcel.obtain()

        // Writes the unit type as a byte and, unless it is unspecified, the value as a float.
        fun write(millis: Long) {
            val address = DrawContentInfo.unitType(millis)
            // Example: an sp value writes type 1, em writes 2, and unspecified or any other unit
            // writes 0.
            var type = when {
                FocusChangeState.sameType(address, FocusChangeState.unspecified()) -> 0
                FocusChangeState.sameType(address, FocusChangeState.sp()) -> 1
                FocusChangeState.sameType(address, FocusChangeState.em()) -> 2
                else -> 0
            }

            parcel.writeByte(type.toByte())
            // An unspecified value writes only the type byte, so a reader must check that byte
            // before reading a float.
            if (!FocusChangeState.sameType(DrawContentInfo.unitType(millis), FocusChangeState.unspecified())) {
                val duration = DrawContentInfo.unitValue(millis)
                parcel.writeFloat(duration)
            }
        }
    }
}
