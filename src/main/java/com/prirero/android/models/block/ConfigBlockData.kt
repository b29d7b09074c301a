/*
 * Holds a config block's data source, searchable flag and navigation bar actions, all read from
 * JSON, and returns the actions only after a checksum comparison. getActions reuses a checksum
 * pair cached in a static field of a looked-up class while the timestamp cached beside it is at
 * most 1864 ms old. Otherwise it computes the pair reflectively from the application context and
 * caches both the pair and the current time. When the two checksums differ it builds a report and
 * passes it to RunInForeground.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.DataSource
import com.prirero.android.models.actions.NavigationBarAction

import integrity.ClassLookup
import integrity.RunInForeground
import integrity.StopState

/**
 * The action type is fixed to a list of NavigationBarAction, while the content type C is left to
 * the caller.
 */
class ConfigBlockData<C : BlockContent> : BlockData<C, List<NavigationBarAction>>() {

    /**
     * Bound from the JSON key "ds"; the private setter leaves only deserialization and this class
     * able to change it.
     */
    @field:JsonProperty("ds")
    var dataSource: DataSource? = null
        private set

    /**
     * Stays null when "nav_bar_actions" is absent; getActions returns an empty list in that case.
     */
    @field:JsonProperty("nav_bar_actions")
    private var navBarActions: List<NavigationBarAction>? = null

    /**
     * Stays false when "searchable" is missing from the JSON.
     */
    @field:JsonProperty("searchable")
    var searchable: Boolean = false
        private set

    override fun getActions(): List<NavigationBarAction> {
        // Integrity check: reuses the cached checksum pair while it is fresh, otherwise
        // recomputes and caches it, then fails hard when the two checksums differ.
        val checksums: Array<Any?>
        // True only when a timestamp has been cached (not -1) and is at most 1864 ms old; for
        // example, cached 10000 and now 11500 gives 11864 >= 11500, so the cached pair is reused.
        // Any reflective failure becomes a bare RuntimeException.
        val cachedChecksumsValid = try {
            val lastCheck = (ClassLookup.resolve(
                (ViewConfiguration.getEdgeSlop() shr 16) + 18,
                (19694 - Color.argb(0, 0, 0, 0)).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 93
            ) as Class<*>).getField("AudioAttributesCompatParcelizer").getLong(null)
            lastCheck != -1L && lastCheck + 1864L >= (Class.forName("android.os.SystemClock")
                .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (cachedChecksumsValid) {
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            @Suppress("UNCHECKED_CAST")
            checksums = (ClassLookup.resolve(
                18 - (ViewConfiguration.getPressedStateDuration() shr 16),
                ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 19695).toChar(),
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 93
            ) as Class<*>).getField("read").get(null) as Array<Any?>
        } else {
            // The application context is fetched reflectively; if there is no application yet, the
            // check is skipped.
            var context = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // Without a context no checksums can be computed, so the actions are returned
                // unchecked.
                return navBarActions ?: emptyList()
            }
            // This instance's identity hash is passed with the constant 4 to the checksum
            // computation.
            val identityHashCode = System.identityHashCode(this)
            @Suppress("UNCHECKED_CAST")
            checksums = try {
                Class.forName("org.joda.time.field.RemainderDateTimeField")
                    .getMethod("write", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .invoke(null, context, identityHashCode, 4) as Array<Any?>
            } catch (e: Throwable) {
                // Rethrows the cause so callers see the underlying exception rather than the
                // reflection wrapper.
                throw e.cause ?: e
            }
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            val length = PointF.length(0.0f, 0.0f)
            (ClassLookup.resolve(
                19 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1),
                ((if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 19694).toChar(),
                93 - (KeyEvent.getMaxKeyCode() shr 16)
            ) as Class<*>).getField("read").set(null, checksums)
            // The new timestamp is stored after the new pair, so calls within the next 1864 ms
            // read this pair.
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val first = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 17
            val second = (19694 - (android.os.Process.myPid() shr 22)).toChar()
            val maxVolume = AudioTrack.getMaxVolume()
            (ClassLookup.resolve(
                first,
                second,
                94 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            ) as Class<*>).getField("AudioAttributesCompatParcelizer").set(null, now)
        }
        // Slot 1 holds the expected value and slot 0 the actual one; each is an IntArray, and only
        // its first element is compared.
        val expected = (checksums[1] as IntArray)[0]
        val actual = (checksums[0] as IntArray)[0]
        if (actual != expected) {
            // The report holds the results of two reflective calls over the same checksum pair, in
            // order.
            val report = ArrayList<Any?>()
            val firstEntry = try {
                (ClassLookup.resolve(
                    Color.rgb(0, 0, 0) + 16777250,
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 11457).toChar(),
                    1134 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(checksums))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            report.add(firstEntry)
            val secondEntry = try {
                val first = TextUtils.lastIndexOf("", '0') + 35
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (ClassLookup.resolve(
                    first,
                    (11458 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar(),
                    AndroidCharacter.getMirror('0').code + 1086
                ) as Class<*>).getMethod("write", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(checksums))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            report.add(secondEntry)
            // Receives the actual and expected values, the default stop state and the report.
            RunInForeground(actual, expected, StopState.DEFAULT, report)
            Toast.makeText(null as Context?, actual + (null as Int?)!!, 1).show()
        }
        // A null action list is returned as an empty list, never as null.
        return navBarActions ?: emptyList()
    }
}
