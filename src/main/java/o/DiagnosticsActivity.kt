/*
 * Shows a diagnostics screen in Compose, but first runs a chain of reflective checks in onCreate
 * before super.onCreate is called. Each check reads a result array and a stored clock value from
 * public static fields of classes obtained through ClassResolver. It reuses that array while the
 * stored value plus a fixed window still reaches the current clock reading; otherwise it computes
 * a fresh array and writes both fields back. The private companion helpers rebuild the class,
 * method and field names this reflection uses from the byte tables and cipher key. Once the checks
 * finish, row composables dispatch on DiagnosticsRow subtypes and send user actions to a
 * DiagnosticsPresenter built by the activity's view-model factory.
 */
package o

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import android.preference.PreferenceManager
import com.prirero.android.ui.diagnostics.AppDiagnosticsRepository
import com.prirero.android.ui.diagnostics.Destination
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import common.DiagnosticsRow

/**
 * toComposable in the companion calls the row composables below on an activity instance it is
 * given, so these composables are members of the activity and need an instance to run.
 */
class DiagnosticsActivity : ComponentActivity() {

    /**
     * Every check block below runs before super.onCreate, so an exception from any reflective
     * call, cast or decode stops the activity from being created; the content is set only after
     * all blocks have finished.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // The length of the decoded clock class name comes from the code point at index 16 of the
        // package name; a package name shorter than 17 chars makes codePointAt throw here.
        val clockClassLength = packageName.codePointAt(16) - 87
        // Each decode helper writes its result into slot 0 of a one-element array instead of
        // returning it, so the caller casts out[0] afterwards.
        val clockClassOut = arrayOfNulls<Any>(1)
        decodeBlockString(clockClassLength, intArrayOf(), clockClassOut)
        val clockClassName = clockClassOut[0] as String
        // The owner class and the no-argument method name are both decoded from classNameData, and
        // the method is invoked on this activity; its result must be an ApplicationInfo or the
        // cast fails.
        val applicationInfo: ApplicationInfo = try {
            val ownerOut = arrayOfNulls<Any>(1)
            // The index triple 32, 1, 25 into classNameData selects the seeds for this owner
            // class; the same triple appears again wherever the same class is needed later in
            // onCreate.
            decodeClassName(classNameData[32].toInt(), classNameData[1].toInt(), classNameData[25].toInt(), ownerOut)
            val ownerClass = Class.forName(ownerOut[0] as String)
            val methodOut = arrayOfNulls<Any>(1)
            decodeClassName(classNameData[13].toInt(), classNameData[25].toInt(), classNameData[27].toInt(), methodOut)
            ownerClass.getMethod(methodOut[0] as String).invoke(this) as ApplicationInfo
        } catch (e: Throwable) {
            // Reflective calls wrap exceptions thrown by the target in InvocationTargetException;
            // rethrowing the cause surfaces the target's own exception, and a throwable with no
            // cause is rethrown as it is.
            throw e.cause ?: e
        }
        // The length of the clock method name is derived from targetSdkVersion, so changing the
        // target SDK in the manifest changes the length passed to decodeBlockString.
        val clockMethodLength = applicationInfo.targetSdkVersion - 18
        val clockMethodOut = arrayOfNulls<Any>(1)
        decodeBlockString(clockMethodLength, intArrayOf(), clockMethodOut)
        val clockMethodName = clockMethodOut[0] as String

        // Integrity check: a stored result pair is reused while its timestamp is fresh, otherwise it is
        // computed again; differing values make the app crash.
        val firstResult: Array<*>
        // The first check's stored clock value is a static long on the class returned by this
        // resolve call, under a name from decodeFieldName; a stored -1 counts as "nothing stored"
        // and forces a fresh computation.
        val firstCached = try {
            val classLength = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 3
            val complexToFloat = TypedValue.complexToFloat(0)
            // ClassResolver.resolve receives a length, a char and an int computed from platform
            // calls, and its result is cast to Class. The field is then read with a null receiver
            // through getField, so it must be public and static.
            val stored = (ClassResolver.resolve(
                classLength,
                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 65
            ) as Class<*>)
                .getField(decodeFieldName(fieldNameData[62].toShort(), fieldNameData[38].toInt(), (fieldNameShift and 0x5e).toByte().toInt()))
                .getLong(null)
            // Cache test: with a stored value of 10000 and a clock reading of 11500, 10000 + 2004
            // = 12004 is not below 11500, so the cached array is reused; at a reading of 12005 the
            // check is computed again. Each check has its own window.
            stored != -1L && stored + 2004L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            // Any failure while reading the stored value or calling the clock method is replaced
            // by a bare RuntimeException, so the original message and cause are not carried along.
            throw RuntimeException()
        }
        // On the cached path the result array comes from the static field that the fresh path
        // below writes, looked up under the same decoded name.
        if (firstCached) {
            val holder = ClassResolver.resolve(
                3 - TextUtils.indexOf("", "", 0, 0),
                Color.red(0).toChar(),
                View.MeasureSpec.getMode(0) + 65
            ) as Class<*>
            // fieldNameShift + 4 is 60. The same seed arithmetic is repeated wherever this name is
            // needed, so changing fieldNameShift changes every field name built this way at once.
            val seed = (fieldNameShift + 4).toByte()
            firstResult = holder.getField(decodeFieldName(seed.toShort(), (seed.toInt() and 0xa).toByte().toInt(), (-fieldNameData[9]).toByte().toInt()))
                .get(null) as Array<*>
        } else {
            // A checker instance is created through the resolved class's public no-argument
            // constructor. It is then passed to a static method on another resolved class, and the
            // single parameter type of that method is resolved as well.
            val checker: Any? = try {
                (ClassResolver.resolve(
                    26 - KeyEvent.keyCodeFromString(""),
                    Color.alpha(0).toChar(),
                    111 - Drawable.resolveOpacity(0, 0)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The checker's int result becomes slot 1 of the fresh array. The method is invoked
            // with a null receiver, so it must be static.
            val checkValue: Int = try {
                val args = arrayOf<Any?>(checker)
                (ClassResolver.resolve(
                    android.os.Process.getGidForName("") + 4,
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    ImageFormat.getBitsPerPixel(0) + 66
                ) as Class<*>)
                    .getMethod(
                        decodeFieldName(79.toShort(), (fieldNameShift - 2).toByte().toInt(), fieldNameData[11].toInt()),
                        ClassResolver.resolve(
                            TextUtils.lastIndexOf("", '0', 0) + 10,
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            67 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>
                    )
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The fresh result follows the two-slot layout every check uses: slot 0 holds the
            // expected int and slot 1 the actual one, each wrapped in a one-element IntArray. Here
            // the expected value is fixed at 0, so a checker returning 0 passes and one returning
            // 3 produces a mismatch.
            firstResult = arrayOf<Any?>(IntArray(1), IntArray(1))
            (firstResult[0] as IntArray)[0] = 0
            (firstResult[1] as IntArray)[0] = checkValue
            val holder = ClassResolver.resolve(
                KeyEvent.normalizeMetaState(0) + 3,
                Color.red(0).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 65
            ) as Class<*>
            val seed = (fieldNameShift + 4).toByte()
            // The fresh array is written to the static field so that a later onCreate within the
            // window reuses it instead of calling the checker again.
            holder.getField(decodeFieldName(seed.toShort(), (seed.toInt() and 0xa).toByte().toInt(), (-fieldNameData[9]).toByte().toInt()))
                .set(null, firstResult)
            // The clock reading is taken after the check has run and stored under the name that
            // the cached test above reads, which starts this check's reuse window.
            val now: Long = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.resolve(
                TextUtils.indexOf("", "", 0, 0) + 3,
                (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                65 - Gravity.getAbsoluteGravity(0, 0)
            ) as Class<*>
            timeHolder.getField(decodeFieldName(fieldNameData[62].toShort(), fieldNameData[38].toInt(), (fieldNameShift and 0x5e).toByte().toInt()))
                .set(null, now)
        }
        // Both slots are unwrapped the same way on either path, so a cached array must keep the
        // IntArray-per-slot layout or these casts fail.
        val firstActual = (firstResult[1] as IntArray)[0]
        val firstExpected = (firstResult[0] as IntArray)[0]
        if (firstExpected != firstActual) {
            // TamperReport receives the expected value, the actual value and a number specific to
            // this check; the context and application-info checks pass 512 and 4, and the fourth
            // and package checks build no TamperReport.
            TamperReport(firstExpected, firstActual, 4096)
            Toast.makeText(null, firstExpected + (null as Int?)!!, 1).show()
        }

        // Each labelled run block lets a check end early with return@label when no Context can be
        // found; only that check is skipped, and onCreate continues with the next one.
        run contextCheck@{
            val result: Array<*>
            val cached = try {
                val uptimeMillis = SystemClock.uptimeMillis()
                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                // Only the signs of uptimeMillis and getPackedPositionForGroup(0) reach resolve
                // here, each reduced to -1, 0 or 1 and added to a base value.
                val holder = ClassResolver.resolve(
                    17 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                    ((if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 11524).toChar(),
                    77 - (ViewConfiguration.getEdgeSlop() shr 16)
                ) as Class<*>
                val seed = (fieldNameShift + 4).toByte()
                val stored = holder.getField(decodeFieldName(seed.toShort(), (seed.toInt() and 0xa).toByte().toInt(), (-fieldNameData[9]).toByte().toInt()))
                    .getLong(null)
                // Same freshness rule as the first check, with a window of 1910.
                stored != -1L && stored + 1910L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                // The cached path resolves its holder from values that include the sign of
                // elapsedRealtimeNanos, then reads the result array that the fresh path stored
                // under a name built from fieldNameData[43].
                val classLength = 16 - View.resolveSizeAndState(0, 0, 0)
                val classChar = (ExpandableListView.getPackedPositionChild(0L) + 11525).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holder = ClassResolver.resolve(
                    classLength,
                    classChar,
                    (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 76
                ) as Class<*>
                val seed = fieldNameData[43]
                result = holder.getField(decodeFieldName(seed.toShort(), (seed.toInt() or 0x31).toByte().toInt(), fieldNameData[43].toInt()))
                    .get(null) as Array<*>
            } else {
                // The check needs a Context. The activity's base context is tried first; only if
                // it is null is one fetched from a static no-argument method on a class whose name
                // is decrypted by decodeBlockString.
                var context: Context? = getBaseContext()
                if (context == null) {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeBlockString((android.os.Process.myTid() shr 22) + 26, intArrayOf(), classOut)
                    val contextSource = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeBlockString(18, intArrayOf(), methodOut)
                    // The fallback method is invoked with a null receiver and no arguments; a null
                    // result leads to the skip below.
                    context = contextSource.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    // Whatever Context was found is replaced by its application context before it
                    // is used.
                    context = context.applicationContext
                }
                // With no Context at all, this check ends without comparing anything, and the next
                // check still runs.
                if (context == null) {
                    return@contextCheck
                }
                // An int is obtained from a static method that takes Any, called with this
                // activity; the owner and method names come from classNameData. The later checks
                // repeat the same call, so each of their checkers receives an int produced the
                // same way.
                val objectCode: Int = try {
                    val args = arrayOf<Any?>(this)
                    val ownerOut = arrayOfNulls<Any>(1)
                    decodeClassName(classNameData[25].toInt(), classNameData[31].toInt(), (-classNameData[30]).toByte().toInt(), ownerOut)
                    val ownerClass = Class.forName(ownerOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(classNameData[7].toInt(), (classNameData[34] + 1).toByte().toInt(), (-classNameData[30]).toByte().toInt(), methodOut)
                    ownerClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The checker here is a static method taking (Context, Int) and returning the
                // two-slot result array; args[0] must be the Context and args[1] the int, matching
                // that parameter order.
                result = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = objectCode
                    args[0] = context
                    val classLength = 16 - Drawable.resolveOpacity(0, 0)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (ClassResolver.resolve(
                        classLength,
                        (11524 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toChar(),
                        MotionEvent.axisFromString("") + 78
                    ) as Class<*>)
                        .getMethod(
                            decodeFieldName(79.toShort(), (fieldNameShift - 2).toByte().toInt(), fieldNameData[11].toInt()),
                            Context::class.java,
                            Int::class.java
                        )
                        .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The fresh result and the clock value are written back to static fields on
                // resolved classes, following the same pattern as the first check.
                val holder = ClassResolver.resolve(
                    Color.rgb(0, 0, 0) + 16777232,
                    (11523 - android.os.Process.getGidForName("")).toChar(),
                    77 - Color.blue(0)
                ) as Class<*>
                val seed = fieldNameData[43]
                holder.getField(decodeFieldName(seed.toShort(), (seed.toInt() or 0x31).toByte().toInt(), fieldNameData[43].toInt()))
                    .set(null, result)
                val now: Long = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(
                    15 - TextUtils.lastIndexOf("", '0'),
                    ((ViewConfiguration.getLongPressTimeout() shr 16) + 11524).toChar(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 77
                ) as Class<*>
                val timeSeed = (fieldNameShift + 4).toByte()
                timeHolder.getField(decodeFieldName(timeSeed.toShort(), (timeSeed.toInt() and 0xa).toByte().toInt(), (-fieldNameData[9]).toByte().toInt()))
                    .set(null, now)
            }
            // On a mismatch this check throws a RuntimeException whose message is the expected
            // value, which ends onCreate before the later checks run.
            val actual = (result[1] as IntArray)[0]
            val expected = (result[0] as IntArray)[0]
            if (expected != actual) {
                TamperReport(expected, actual, 512)
                throw RuntimeException(expected.toString())
            }
        }

        // firstStampSeed is the seed for the field name holding this check's stored clock value,
        // and the package check reuses it for its own stored value.
        val firstStampSeed: Byte = 83
        run applicationInfoCheck@{
            val result: Array<*>
            val cached = try {
                val holder = ClassResolver.resolve(
                    16 - Color.green(0),
                    (TextUtils.indexOf("", '0', 0, 0) + 11525).toChar(),
                    76 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>
                val stored = holder.getField(decodeFieldName(firstStampSeed.toShort(), fieldNameData[43].toInt(), (-fieldNameData[33]).toByte().toInt()))
                    .getLong(null)
                // Freshness window of 1921 for this check.
                stored != -1L && stored + 1921L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val holder = ClassResolver.resolve(
                    TextUtils.indexOf("", "") + 16,
                    (View.getDefaultSize(0, 0) + 11524).toChar(),
                    77 - (android.os.Process.myTid() shr 22)
                ) as Class<*>
                // The result field here is looked up with the same decodeFieldName arguments that
                // the first check uses for its stored clock value, on the class this resolve call
                // returns.
                result = holder.getField(decodeFieldName(fieldNameData[62].toShort(), fieldNameData[38].toInt(), (fieldNameShift and 0x5e).toByte().toInt()))
                    .get(null) as Array<*>
            } else {
                var context: Context? = getBaseContext()
                if (context == null) {
                    // The fallback first fetches ApplicationInfo through the same reflective call
                    // as at the start of onCreate, because the name of the class supplying the
                    // Context is decoded with a length of targetSdkVersion - 7.
                    val info: ApplicationInfo = try {
                        val ownerOut = arrayOfNulls<Any>(1)
                        decodeClassName(classNameData[32].toInt(), classNameData[1].toInt(), classNameData[25].toInt(), ownerOut)
                        val ownerClass = Class.forName(ownerOut[0] as String)
                        val methodOut = arrayOfNulls<Any>(1)
                        decodeClassName(classNameData[13].toInt(), classNameData[25].toInt(), classNameData[27].toInt(), methodOut)
                        ownerClass.getMethod(methodOut[0] as String).invoke(this) as ApplicationInfo
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val classOut = arrayOfNulls<Any>(1)
                    decodeBlockString(info.targetSdkVersion - 7, intArrayOf(), classOut)
                    val contextSource = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    // Color.argb(0, 0, 0, 0) is 0, so the method name is decoded with length 18,
                    // the same length used in the context check.
                    decodeBlockString(Color.argb(0, 0, 0, 0) + 18, intArrayOf(), methodOut)
                    context = contextSource.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@applicationInfoCheck
                }
                val objectCode: Int = try {
                    val args = arrayOf<Any?>(this)
                    val ownerOut = arrayOfNulls<Any>(1)
                    decodeClassName(classNameData[25].toInt(), classNameData[31].toInt(), (-classNameData[30]).toByte().toInt(), ownerOut)
                    val ownerClass = Class.forName(ownerOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(classNameData[7].toInt(), (classNameData[34] + 1).toByte().toInt(), (-classNameData[30]).toByte().toInt(), methodOut)
                    ownerClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The checker has the same (Context, Int) signature as in the context check, but
                // its name is built with the decodeFieldName arguments that this check also uses
                // for its result field.
                result = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = objectCode
                    args[0] = context
                    (ClassResolver.resolve(
                        16 - (ViewConfiguration.getLongPressTimeout() shr 16),
                        (11524 - Color.argb(0, 0, 0, 0)).toChar(),
                        77 - Color.green(0)
                    ) as Class<*>)
                        .getMethod(
                            decodeFieldName(fieldNameData[62].toShort(), fieldNameData[38].toInt(), (fieldNameShift and 0x5e).toByte().toInt()),
                            Context::class.java,
                            Int::class.java
                        )
                        .invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The signs of the scroll friction and of the maximum AudioTrack volume become
                // part of the resolve arguments for the holder class.
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val maxVolume = AudioTrack.getMaxVolume()
                val holder = ClassResolver.resolve(
                    17 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    (11525 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                    android.os.Process.getGidForName("") + 78
                ) as Class<*>
                holder.getField(decodeFieldName(fieldNameData[62].toShort(), fieldNameData[38].toInt(), (fieldNameShift and 0x5e).toByte().toInt()))
                    .set(null, result)
                val now: Long = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(
                    16 - Color.green(0),
                    (View.MeasureSpec.getSize(0) + 11524).toChar(),
                    77 - KeyEvent.getDeadChar(0, 0)
                ) as Class<*>
                // The clock value is stored under the name built from firstStampSeed, which is the
                // same name the cached test of this check reads.
                timeHolder.getField(decodeFieldName(firstStampSeed.toShort(), fieldNameData[43].toInt(), (-fieldNameData[33]).toByte().toInt()))
                    .set(null, now)
            }
            val actual = (result[1] as IntArray)[0]
            val expected = (result[0] as IntArray)[0]
            if (expected != actual) {
                TamperReport(expected, actual, 4)
                Toast.makeText(null, expected / ((expected - 1) * expected % 2), 0).show()
            }
        }

        // secondStampSeed seeds the field name for the fourth check's stored clock value. This
        // check is not inside a labelled run, so it always runs and needs no Context.
        val secondStampSeed: Byte = 79
        val fourthResult: Array<*>
        val fourthCached = try {
            val classLength = (ViewConfiguration.getTouchSlop() shr 8) + 16
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ClassResolver.resolve(
                classLength,
                (11525 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toChar(),
                77 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            ) as Class<*>
            val stored = holder.getField(decodeFieldName(secondStampSeed.toShort(), (fieldNameShift - 2).toByte().toInt(), fieldNameData[11].toInt()))
                .getLong(null)
            // Freshness window of 1939 for the fourth check.
            stored != -1L && stored + 1939L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
        } catch (e: Exception) {
            throw RuntimeException()
        }
        if (fourthCached) {
            val holder = ClassResolver.resolve(
                16 - (ViewConfiguration.getTapTimeout() shr 16),
                ((ViewConfiguration.getJumpTapTimeout() shr 16) + 11524).toChar(),
                (KeyEvent.getMaxKeyCode() shr 16) + 77
            ) as Class<*>
            fourthResult = holder.getField(decodeFieldName((fieldNameData[18] + 1).toByte().toShort(), (-fieldNameData[20]).toByte().toInt(), (-fieldNameData[33]).toByte().toInt()))
                .get(null) as Array<*>
        } else {
            // Only the int from the shared reflective call is passed here; the checker takes a
            // single Int parameter and is found by name on a resolved class.
            val objectCode: Int = try {
                val args = arrayOf<Any?>(this)
                val ownerOut = arrayOfNulls<Any>(1)
                decodeClassName(classNameData[25].toInt(), classNameData[31].toInt(), (-classNameData[30]).toByte().toInt(), ownerOut)
                val ownerClass = Class.forName(ownerOut[0] as String)
                val methodOut = arrayOfNulls<Any>(1)
                decodeClassName(classNameData[7].toInt(), (classNameData[34] + 1).toByte().toInt(), (-classNameData[30]).toByte().toInt(), methodOut)
                ownerClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The fresh fourth result is stored under a name built from fieldNameData[18] + 1, the
            // same name read on the cached path above.
            fourthResult = try {
                val args = arrayOf<Any?>(objectCode)
                val holder = ClassResolver.resolve(
                    16 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (MotionEvent.axisFromString("") + 11525).toChar(),
                    125 - AndroidCharacter.getMirror('0').code
                ) as Class<*>
                // This method name is built with the same arguments that the first check uses for
                // its result field.
                val seed = (fieldNameShift + 4).toByte()
                holder.getMethod(decodeFieldName(seed.toShort(), (seed.toInt() and 0xa).toByte().toInt(), (-fieldNameData[9]).toByte().toInt()), Int::class.java)
                    .invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val holder = ClassResolver.resolve(
                16 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                (View.MeasureSpec.getSize(0) + 11524).toChar(),
                77 - View.MeasureSpec.makeMeasureSpec(0, 0)
            ) as Class<*>
            holder.getField(decodeFieldName((fieldNameData[18] + 1).toByte().toShort(), (-fieldNameData[20]).toByte().toInt(), (-fieldNameData[33]).toByte().toInt()))
                .set(null, fourthResult)
            val now: Long = try {
                Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                ExpandableListView.getPackedPositionGroup(0L) + 16,
                (11524 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                77 - TextUtils.getCapsMode("", 0, 0)
            ) as Class<*>)
                .getField(decodeFieldName(secondStampSeed.toShort(), (fieldNameShift - 2).toByte().toInt(), fieldNameData[11].toInt()))
                .set(null, now)
        }
        val fourthActual = (fourthResult[1] as IntArray)[0]
        val fourthExpected = (fourthResult[0] as IntArray)[0]
        if (fourthExpected != fourthActual) {
            // On a mismatch, slot 2 of the result is cast to String, so an array from this checker
            // needs at least three elements whenever its two values differ.
            ArrayList<String?>().add(fourthResult[2] as String?)
            Toast.makeText(null, fourthExpected + (null as Int?)!!, 1).show()
        }

        // The package check is the last block. Unlike the others, its checker takes three
        // parameters and is found entirely through decoded names, with no ClassResolver call.
        run packageCheck@{
            val result: Array<*>
            val cached = try {
                val classLength = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val stored = (ClassResolver.resolve(
                    classLength,
                    (19695 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 92
                ) as Class<*>)
                    .getField(decodeFieldName(firstStampSeed.toShort(), fieldNameData[43].toInt(), (-fieldNameData[33]).toByte().toInt()))
                    .getLong(null)
                // Freshness window of 2029 for the package check.
                stored != -1L && stored + 2029L >= (Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long)
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (cached) {
                val holder = ClassResolver.resolve(
                    17 - TextUtils.indexOf("", '0', 0),
                    (19694 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                    93 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>
                val seed = fieldNameData[43]
                result = holder.getField(decodeFieldName(seed.toShort(), (seed.toInt() or 0x31).toByte().toInt(), fieldNameData[43].toInt()))
                    .get(null) as Array<*>
            } else {
                var context: Context? = getBaseContext()
                if (context == null) {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeBlockString(26 - TextUtils.indexOf("", ""), intArrayOf(), classOut)
                    val contextSource = Class.forName(classOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeBlockString(18 - Color.red(0), intArrayOf(), methodOut)
                    context = contextSource.getMethod(methodOut[0] as String).invoke(null) as Context?
                }
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@packageCheck
                }
                val objectCode: Int = try {
                    val args = arrayOf<Any?>(this)
                    val ownerOut = arrayOfNulls<Any>(1)
                    decodeClassName(classNameData[25].toInt(), classNameData[31].toInt(), (-classNameData[30]).toByte().toInt(), ownerOut)
                    val ownerClass = Class.forName(ownerOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeClassName(classNameData[7].toInt(), (classNameData[34] + 1).toByte().toInt(), (-classNameData[30]).toByte().toInt(), methodOut)
                    ownerClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result = try {
                    val args = arrayOfNulls<Any>(3)
                    // The third argument is the constant 4, passed to the checker's second Int
                    // parameter.
                    args[2] = 4
                    args[1] = objectCode
                    args[0] = context
                    // The owner class name is decoded with one byte serving as both its length
                    // seed and its value seed; a seed of 1, for example, makes decodeMethodName
                    // produce 23 bytes.
                    val ownerSeed = (methodNameData[21] + 1).toByte()
                    val ownerLengthSeed = (-methodNameData[19]).toByte()
                    val ownerClass = Class.forName(decodeMethodName(ownerSeed.toInt(), ownerLengthSeed.toInt(), ownerLengthSeed))
                    val nameOffset = methodNameData[19]
                    val nameLengthSeed = (nameOffset + 1).toByte()
                    val methodName = decodeMethodName(nameOffset.toInt(), nameLengthSeed.toInt(), nameLengthSeed)
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val typeOut = arrayOfNulls<Any>(1)
                    // The first parameter type is decoded with the same classNameData triple as
                    // the owner class of the ApplicationInfo call at the start of onCreate, and
                    // args[0], the Context, is passed for that parameter.
                    decodeClassName(classNameData[32].toInt(), classNameData[1].toInt(), classNameData[25].toInt(), typeOut)
                    parameterTypes[0] = Class.forName(typeOut[0] as String)
                    parameterTypes[1] = Int::class.java
                    parameterTypes[2] = Int::class.java
                    // getMethod matches the three parameter types exactly; the call then passes
                    // the Context, the int and 4 in that order with a null receiver.
                    ownerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ClassResolver.resolve(
                    ExpandableListView.getPackedPositionType(0L) + 18,
                    (19694 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 94
                ) as Class<*>
                val seed = fieldNameData[43]
                holder.getField(decodeFieldName(seed.toShort(), (seed.toInt() or 0x31).toByte().toInt(), fieldNameData[43].toInt()))
                    .set(null, result)
                val now: Long = try {
                    Class.forName(clockClassName).getDeclaredMethod(clockMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timeHolder = ClassResolver.resolve(
                    View.resolveSizeAndState(0, 0, 0) + 18,
                    (19694 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                    93 - TextUtils.getOffsetBefore("", 0)
                ) as Class<*>
                timeHolder.getField(decodeFieldName(firstStampSeed.toShort(), fieldNameData[43].toInt(), (-fieldNameData[33]).toByte().toInt()))
                    .set(null, now)
            }
            val actual = (result[1] as IntArray)[0]
            val expected = (result[0] as IntArray)[0]
            if (expected != actual) {
                // On a mismatch the result array is passed to two static methods on resolved
                // classes, looked up by the literal names shown, and their return values are
                // collected in a list.
                val reports = ArrayList<Any?>()
                val firstReport: Any? = try {
                    val args = arrayOf<Any?>(result)
                    (ClassResolver.resolve(
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 34,
                        (MotionEvent.axisFromString("") + 11458).toChar(),
                        1133 - TextUtils.lastIndexOf("", '0', 0)
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport: Any? = try {
                    val args = arrayOf<Any?>(result)
                    (ClassResolver.resolve(
                        34 - TextUtils.indexOf("", "", 0),
                        (TextUtils.getOffsetBefore("", 0) + 11457).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1134
                    ) as Class<*>)
                        .getMethod("write", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                val markers = IntArray(expected)
                val lastIndex = expected - 1
                markers[lastIndex] = 1
                Toast.makeText(null, markers[expected * lastIndex % 2 - 1], 1).show()
            }
        }

        // super.onCreate runs only after every check block has completed.
        super.onCreate(savedInstanceState)
        // The whole screen is hosted in MaterialTheme; LazyItemsOuter is built with this activity
        // and invoked as the content.
        setContent {
            MaterialTheme {
                LazyItemsOuter(this)()
            }
        }
    }

    /** The presenter's factory: the presenter over the app's diagnostics source, on the app's settings. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory { initializer { DiagnosticsPresenter(AppDiagnosticsRepository(PreferenceManager.getDefaultSharedPreferences(this@DiagnosticsActivity))) } }

    /**
     * Portrait orientation is requested on every resume, so it is applied again each time the
     * activity returns to the foreground.
     */
    public override fun onResume() {
        super.onResume()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Each section is drawn as a full-width card with 16 dp horizontal and 8 dp vertical outer
     * padding and 4 dp elevation; DiagnosticsSectionContent receives the section, the activity and
     * the presenter, and is invoked as the card body.
     */
    @Composable
    fun DiagnosticsSectionView(
        section: DiagnosticsSection,
        state: DiagnosticsPresenter,
    ) {
        val elevation = Dp(4.0f)
        Card(
            Modifier.fillMaxWidth().padding(Dp(16.0f), Dp(8.0f)),
            elevation = elevation,
        ) {
            DiagnosticsSectionContent(section, this, state)()
        }
    }

    /**
     * Shared row frame: the row is clickable only when onClick is non-null, with no click label or
     * role; it is padded by 8 dp, stretched to full width, and lays out its content in a Row with
     * children centred vertically.
     */
    @Composable
    fun BaseDiagnosticsRow(
        onClick: (() -> Unit)? = null,
        content: @Composable RowScope.() -> Unit,
    ) {
        val click: (() -> Unit)? = onClick
        val modifier = Modifier
        val clickable = click != null
        // The click lambda is remembered with the handler as its key, so recompositions reuse the
        // same lambda until a different handler arrives.
        val clickAction = remember(click) { { click?.invoke(); Unit } }
        // clickable is applied before padding, so the 8 dp padding lies inside the clickable area.
        val rowModifier = modifier.clickable(clickable, null, null, clickAction).padding(Dp(8.0f)).fillMaxWidth()
        val verticalAlignment = Alignment.CenterVertically
        Row(rowModifier, verticalAlignment = verticalAlignment) {
            content()
        }
    }

    /**
     * Clickable row: the handler receives a DiagnosticsKey. The action passed to the frame is
     * remembered per handler and item, so it is rebuilt only when either of them changes.
     */
    @Composable
    fun ClickableRowView(
        item: DiagnosticsRow.ClickableRow,
        onClick: (DiagnosticsKey) -> Unit = DiagnosticKeyIgnoreLambda,
    ) {
        val click = onClick
        val clickAction = remember(click, item) { DiagnosticsRowClickAction(click, item) }
        BaseDiagnosticsRow(clickAction) {
            ClickableRowContent(item)(this)
        }
    }

    /**
     * Data rows pass no handler, so their frame is not clickable.
     */
    @Composable
    fun DataRowView(
        item: DiagnosticsRow.DataRow,
    ) {
        BaseDiagnosticsRow {
            DataRowContent(item)(this)
        }
    }

    /**
     * Checkable row: the whole row is the click target. The frame's click wraps onChecked and the
     * item in ToggleActionLambda, which is remembered per handler and item.
     */
    @Composable
    fun CheckableRowView(
        item: DiagnosticsRow.CheckableRow,
        onChecked: (Boolean) -> Unit = {},
    ) {
        val checkedAction = onChecked
        val toggleAction = remember(checkedAction, item) { ToggleActionLambda(checkedAction, item) }
        BaseDiagnosticsRow(toggleAction) {
            CheckableRowLambda(item)(this)
        }
    }

    /**
     * Dropdown row: its expanded flag is remembered per item key, so a row with a new key starts
     * collapsed. The row click action and the dropdown content both use this same flag.
     */
    @Composable
    fun DropdownRowView(
        item: DiagnosticsRow.DropdownRow,
        onSelected: (String) -> Unit,
    ) {
        val key = item.key
        val expanded = remember(key) { mutableStateOf(false) }
        val toggleAction = remember(expanded) { BooleanSetterAction(expanded) }
        BaseDiagnosticsRow(toggleAction) {
            DropdownRowLambda(item, expanded, this@DiagnosticsActivity, onSelected)(this)
        }
    }

    /**
     * One dropdown option: clicking its text, which has 8 dp padding, calls onSelected with this
     * value; the lambda is remembered per handler and value.
     */
    @Composable
    fun DropdownItem(
        value: String,
        onSelected: (String) -> Unit,
    ) {
        val modifier = Modifier
        val selectAction = remember(onSelected, value) { { onSelected(value) } }
        Text(value, modifier.clickable(onClick = selectAction).padding(Dp(8.0f)))
    }

    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    /**
     * These overrides only delegate to the superclass; getBaseContext is the first Context source
     * the checks in onCreate try.
     */
    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * The byte tables and cipher key below are the inputs the private decode helpers read, and
     * fieldNameShift supplies seed arithmetic used in onCreate.
     */
    companion object {
        @JvmField
        val methodNameData: ByteArray = byteArrayOf()

        @JvmField
        val methodNameShift: Int = 171

        @JvmField
        val fieldNameData: ByteArray = byteArrayOf()

        /**
         * fieldNameShift drives several seeds in onCreate: fieldNameShift + 4 is 60,
         * fieldNameShift - 2 is 54, and fieldNameShift and 0x5e is 24.
         */
        @JvmField
        val fieldNameShift: Int = 56

        private val classNameData: ByteArray = byteArrayOf()

        @JvmField
        val classNameShift: Int = 202

        /**
         * cipherKey is kept masked; decodeBlockString unmasks each entry before using it.
         */
        private val cipherKey: IntArray = intArrayOf()

        /**
         * isExpanded and setExpanded read and write a MutableState<Boolean>, such as the per-key
         * dropdown flag.
         */
        @JvmStatic
        fun isExpanded(state: androidx.compose.runtime.MutableState<Boolean>): Boolean {
            return state.value
        }

        @JvmStatic
        fun setExpanded(state: androidx.compose.runtime.MutableState<Boolean>, expanded: Boolean) {
            state.value = expanded
        }

        /**
         * Maps a Destination to an outgoing intent: Settings opens this package's application
         * details screen, LatestApp opens a VIEW intent for a fixed web address, and any other
         * destination does nothing. Both launches share request code 27083, so their results
         * cannot be told apart by request code.
         */
        @JvmStatic
        fun openDestination(activity: DiagnosticsActivity, destination: Destination) {
            when (destination) {
                Destination.Settings -> {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    // The package name comes from MainApplication.getInstance(), not from the
                    // activity passed in.
                    intent.data = Uri.fromParts(
                        "package",
                        MainApplication.getInstance().packageName,
                        null
                    )
                    activity.startActivityForResult(intent, 27083)
                }
                Destination.LatestApp -> {
                    activity.startActivityForResult(
                        Intent("android.intent.action.VIEW", Uri.parse("http://install.example/dev")),
                        27083
                    )
                }
                else -> {}
            }
        }

        /**
         * Dispatches a row to its composable by subtype and builds each handler from the presenter
         * and the row; a null item or any other subtype draws nothing. The activity is
         * force-unwrapped only after a subtype matches, so a null activity throws only for rows
         * that would be drawn.
         */
        @JvmStatic
        @Composable
        fun toComposable(
            activity: DiagnosticsActivity?,
            item: DiagnosticsRow?,
            state: DiagnosticsPresenter,
        ) {
            if (item is DiagnosticsRow.ClickableRow) {
                activity!!.ClickableRowView(
                    item,
                    SessionStartHandler(state, item),
                )
            } else if (item is DiagnosticsRow.DataRow) {
                activity!!.DataRowView(item)
            } else if (item is DiagnosticsRow.DropdownRow) {
                activity!!.DropdownRowView(
                    item,
                    StringActionHandler(state, item),
                )
            } else if (item is DiagnosticsRow.CheckableRow) {
                activity!!.CheckableRowView(
                    item,
                    BooleanActionHandler(state, item),
                )
            }
        }

        // Decrypts a string packed two chars per int with a 16-round Feistel cipher.
        private fun decodeBlockString(length: Int, data: IntArray, out: Array<Any?>) {
            // Each pair of ints forms one 64-bit block that decrypts into four chars, so data
            // needs an even number of ints, and the output has twice as many chars as data has
            // ints.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size shl 1)
            var key: IntArray? = cipherKey
            if (key != null) {
                val size = key.size
                val unmasked = IntArray(size)
                for (index in 0 until size) {
                    // Each key entry is XORed with a 64-bit constant and narrowed back to Int,
                    // which keeps only the low 32 bits of the result.
                    unmasked[index] = (key[index].toLong() xor 0x1ee5b96133305f94L).toInt()
                }
                key = unmasked
            }
            // roundKeys is a separate copy handed to CipherState.mixKey around each block, so
            // whatever mixKey does to it never reaches the unmasked key. It needs at least 18
            // entries: 16 round keys plus the two final keys at indices 16 and 17.
            val roundKeys = key!!.clone()
            state.index = 0
            while (state.index < data.size) {
                // Splitting each int into high and low chars and joining them again rebuilds the
                // same 32-bit halves: left comes from data[i] and right from data[i + 1].
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.mixKey(roundKeys)
                // Sixteen rounds, each XORing the left half with that round's key, mixing the
                // result through roundFunction into the right half, and then swapping the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // The swap after the loop undoes the last swap made inside it; then key 16 is
                // applied to the right half and key 17 to the left half.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.mixKey(roundKeys)
                // The block starting at int index i fills chars 2i to 2i + 3; the ints at indices
                // 2 and 3, for example, fill chars 4 to 7.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Only the first length chars become the string; a length greater than twice data.size
            // makes this call throw.
            out[0] = String(chars, 0, length)
        }

        // Builds a name from running differences stored in fieldNameData.
        private fun decodeFieldName(seed: Short, offset: Int, lengthSeed: Int): String {
            val data: ByteArray? = fieldNameData
            // The first byte is offset + 65, and deltas are read from fieldNameData starting at
            // seed + 4. Each later byte is the previous value minus the next delta minus 14: a
            // value of 70 followed by a delta of -20 gives 70 + 20 - 14 = 76.
            var value = offset + 65
            var index = seed + 4
            // The name has lengthSeed + 4 bytes; with a length of 1 the loop returns after the
            // first byte without reading fieldNameData.
            val length = lengthSeed + 4
            val bytes = ByteArray(length)
            var position: Int
            if (data == null) {
                index++
                value = length + -value - 14
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                // Values are narrowed to a byte and decoded as ISO-8859-1, so each byte becomes
                // exactly one char.
                bytes[position] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val delta = data!![index]
                index++
                value = value + -delta - 14
                position = next
            }
        }

        // Builds a name from running differences stored in methodNameData.
        private fun decodeMethodName(offset: Int, lengthSeed: Int, valueSeed: Byte): String {
            // The length is lengthSeed * 3 + 20 and the first byte is valueSeed * 38 + 73; a
            // lengthSeed of 1, for example, gives 23 bytes.
            val length = lengthSeed * 3 + 20
            val data: ByteArray? = methodNameData
            var value = valueSeed * 38 + 73
            var index = offset + 4
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (data == null) {
                position = 0
                value = value + -last - 4
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                // index is advanced before each read, so the first delta comes from
                // methodNameData[offset + 5]; each following byte is the previous value minus that
                // delta minus 4.
                index++
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = value + -data!![index] - 4
            }
        }

        // Builds a name from running differences stored in classNameData.
        private fun decodeClassName(startSeed: Int, offsetSeed: Int, lengthSeed: Int, out: Array<Any?>) {
            // The first byte is 106 - startSeed and the length is 23 - lengthSeed; deltas are read
            // from classNameData starting at index 56 - offsetSeed.
            val start = 106 - startSeed
            var index = 56 - offsetSeed
            var value = 23 - lengthSeed
            val data: ByteArray? = classNameData
            val bytes = ByteArray(value)
            run decode@{
                var step: Int
                val length: Int
                var position: Int
                if (data == null) {
                    step = index
                    length = value
                    position = 0
                } else {
                    // A one-byte name ends right after the first byte, without reading any delta.
                    bytes[0] = start.toByte()
                    position = 1
                    if (position == value) {
                        return@decode
                    }
                    step = data[index].toInt()
                    length = value
                    value = start
                }
                while (true) {
                    index++
                    val current = position
                    // Each later byte adds the current delta minus 4 to the previous value: a
                    // previous value of 100 and a delta of 7 give 103, and the next delta is then
                    // read from the following index.
                    value = value + step - 4
                    position = current + 1
                    bytes[current] = value.toByte()
                    if (position == length) {
                        break
                    }
                    step = data!![index].toInt()
                }
            }
            // The bytes are decoded as ISO-8859-1 into a String and written to out[0], the same
            // out-parameter convention the block decoder uses.
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }
}
