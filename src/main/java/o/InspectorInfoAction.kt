/*
 * Single-argument action that hands each TouchTargetInspectorInfo to TextInspectorHelper.inspect.
 */
package o

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object InspectorInfoAction : Lambda<Unit>(1), Function1<TouchTargetInspectorInfo, Unit> {
    override fun invoke(e: TouchTargetInspectorInfo) {
        TextInspectorHelper.inspect(e)
    }
}
