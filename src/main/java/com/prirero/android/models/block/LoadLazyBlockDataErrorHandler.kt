/*
 * Handles a flow error by first running a check and then reporting the throwable through
 * LogFacade. The check reads a state array cached in static fields of a reflectively resolved
 * class, rebuilding it from the application context when its timestamp is unset or stale. It
 * compares the first ints of two IntArrays in that array. On a mismatch it gathers two reflective
 * results into a ReportEntry and then throws on purpose, so reporting is reached only when the
 * values match or no state exists.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast

import kotlinx.coroutines.flow.FlowCollector

import shared.DebugFlags
import o.LogFacade
import shared.ReflectiveLookup
import shared.ReportEntry

/**
 * Catches errors after loading lazy block data
 */
internal class LoadLazyBlockDataErrorHandler {

    /**
     * Order matters: a failing check throws here, and the error passed in is then never reported.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        runIntegrityCheck()
        LogFacade.report(e)
    }

    /**
     * Compares the two stored check values and reports a mismatch.
     */
    private fun runIntegrityCheck() {
        // With no application context there is no state, so the check is skipped and reporting
        // proceeds.
        val state = loadState() ?: return

        // Index 1 holds the expected value and index 0 the actual one; any other element type
        // makes these casts throw.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val entries = ArrayList<Any?>()
            // Each call gets the whole state array as its only argument, and unwrapCause rethrows
            // any failure as the invoked method's own exception.
            val first = unwrapCause {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ReflectiveLookup.resolveClass(
                    signOf(scrollFriction) + 33,
                    (11456 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                    KeyEvent.getModifierMetaStateMask().toByte() + 1135
                ) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            }
            entries.add(first)
            val second = unwrapCause {
                (ReflectiveLookup.resolveClass(
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 34,
                    (KeyEvent.getModifierMetaStateMask().toByte() + 11458).toChar(),
                    (ViewConfiguration.getTouchSlop() shr 8) + 1134
                ) as Class<*>)
                    .getMethod("write", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(state))
            }
            entries.add(second)
            ReportEntry(actual, expected, DebugFlags.active, entries)
            // Unboxing null throws on purpose and aborts the running code.
            val missing: Int? = null
            Toast.makeText(null, actual + missing!!, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reads the cached check state, refreshing it when its timestamp is unset or older than 1939 ms.
     * Returns null when no application context is available.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadState(): Array<Any?>? {
        val needsRefresh: Boolean
        try {
            val maxVolume = AudioTrack.getMaxVolume()
            val stamp = (ReflectiveLookup.resolveClass(
                19 - signOf(maxVolume),
                (19694 - TextUtils.getOffsetAfter("", 0)).toChar(),
                93 - TextUtils.indexOf("", "", 0, 0)
            ) as Class<*>).getField("AudioAttributesCompatParcelizer").getLong(null)
            // Example: a stamp of 10000 with elapsedRealtime 12000 gives 11939 < 12000, so the
            // state is rebuilt; at 11000 the cached array is reused. A stamp of -1 always forces a
            // rebuild.
            needsRefresh = stamp == -1L ||
                stamp + 1939L < Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            // Any reflective failure becomes a bare RuntimeException without its cause.
            throw RuntimeException()
        }

        if (!needsRefresh) {
            val minVolume = AudioTrack.getMinVolume()
            // Fresh cache: the array held in the static read field is returned as is.
            return (ReflectiveLookup.resolveClass(
                18 - Color.blue(0),
                (Color.red(0) + 19694).toChar(),
                93 - signOf(minVolume)
            ) as Class<*>).getField("read").get(null) as Array<Any?>
        }

        // A null from currentApplication or from applicationContext ends the load with null.
        var context = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context?
        if (context != null) {
            context = context.applicationContext
        }
        if (context == null) {
            return null
        }
        val identityHashCode = System.identityHashCode(this)
        // The array is built from the context, this handler's identity hash code and the constant
        // 4.
        val state = unwrapCause {
            Class.forName("o.getServerOffsetMillis")
                .getMethod("IconCompatParcelizer", Context::class.java, Integer.TYPE, Integer.TYPE)
                .invoke(null, context, identityHashCode, 4)
        } as Array<Any?>

        // The array is stored before the timestamp, so once the stamp marks the cache fresh the
        // read field already holds it.
        val scrollFriction = ViewConfiguration.getScrollFriction()
        (ReflectiveLookup.resolveClass(
            Drawable.resolveOpacity(0, 0) + 18,
            ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 19694).toChar(),
            signOf(scrollFriction) + 92
        ) as Class<*>).getField("read").set(null, state)

        // Stamping after the build starts the 1939 ms window when the state is ready.
        val now: Long = try {
            Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }
        (ReflectiveLookup.resolveClass(
            18 - View.MeasureSpec.getSize(0),
            (19694 - (Process.myTid() shr 22)).toChar(),
            (ViewConfiguration.getWindowTouchSlop() shr 8) + 93
        ) as Class<*>).getField("AudioAttributesCompatParcelizer").set(null, now)

        return state
    }

    /**
     * Runs a reflective call and rethrows the cause of a failure when there is one.
     */
    private inline fun <T> unwrapCause(block: () -> T): T {
        try {
            return block()
        } catch (e: Throwable) {
            // Example: an InvocationTargetException wrapping an IllegalStateException rethrows the
            // IllegalStateException; an exception with no cause is rethrown unchanged.
            throw e.cause ?: e
        }
    }

    /**
     * NaN fails both tests and maps to -1.
     */
    private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1
}
