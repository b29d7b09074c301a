/*
 * Registers and removes layout-update callbacks tied to an activity and an executor.
 */
package o

import android.app.Activity
import java.util.concurrent.Executor

interface LayoutSource {
    fun addListener(activity: Activity, executor: Executor, callback: TreeSet<getType.write>)
    fun removeListener(callback: TreeSet<getType.write>)
}
