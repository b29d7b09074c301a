/*
 * Hosts the live stream screen as a Fragment whose view is a ComposeView backed by a
 * LiveStreamViewModel, and passes picture-in-picture enter and exit events on to that view model.
 * Before super.onCreate runs, onCreate performs five integrity checks in a fixed order. Each check
 * reads a timestamp field through reflection and reuses a cached result array while that timestamp
 * is inside its window; otherwise it recomputes the array, stores it and writes a new timestamp.
 * Each result array holds an actual code at index 0 and an expected code at index 1, and a
 * mismatch ends onCreate with an exception. The companion builds argument bundles and supplies the
 * decoders for the class, method and field names used at run time; its init block sets up the
 * cipher key before any instance exists.
 */
package com.prirero.android.ui.livestream

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import o.ServiceLocator
import shared.CipherState
import shared.ClassTable
import shared.IntegrityReport
import shared.LiveStreamViewModel
import java.util.ArrayList

/**
 * Every check runs before CoreFragment's own onCreate, so an exception from a failed check leaves
 * the base class uncreated.
 */
class LiveStreamComposeFragment : CoreFragment() {

    /**
     * Created lazily on first access and scoped to this fragment; the factory receives the
     * fragment together with the arguments Bundle that liveStreamArgs builds.
     */
    internal val viewModel: LiveStreamViewModel by viewModels { LiveStreamViewModel.Factory(this, arguments) }

    override fun getViewName() = "livestream"

    /**
     * The checks run strictly in order, and an exception from any of them stops the rest.
     * super.onCreate runs only at the end, or earlier on the fourth check's branch where no
     * application Context is found.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Integrity checks: each result is cached together with a timestamp and recomputed
        // through reflection once the timestamp is stale.
        val timeClassOut = arrayOfNulls<Any>(1)
        // The class and method names of the static time source are decrypted once here. All five
        // checks call that method through reflection, both for the freshness test and for the new
        // stamp, so both names must exist before the first check.
        decryptName(22 - TextUtils.getTrimmedLength(""), intArrayOf(), timeClassOut)
        val timeClassName = timeClassOut[0] as String
        val timeMethodOut = arrayOfNulls<Any>(1)
        decryptName((KeyEvent.getMaxKeyCode() shr 16) + 15, intArrayOf(), timeMethodOut)
        val timeMethodName = timeMethodOut[0] as String

        // Yields either the cached or the recomputed result array; return@check leaves only this
        // block, not onCreate.
        val instanceCheck = run check@{
            val fresh = try {
                val stamp = (ClassTable.lookup(
                    TextUtils.getCapsMode("", 0, 0) + 3,
                    Color.argb(0, 0, 0, 0).toChar(),
                    65 - KeyEvent.normalizeMetaState(0)
                ) as Class<*>).getField(
                    decodeMemberName((MEMBER_NAME_TABLE[34] - 1).toByte(), MEMBER_NAME_TABLE[15], (MEMBER_NAME_KEY and 0x1c).toShort())
                ).getLong(null)
                // A stamp of -1 always forces recomputation. Otherwise the cache is fresh while
                // stamp + 1983 >= now: a stamp of 10000 stays fresh through a time of 11983 and is
                // recomputed at 11984. Each check has its own window: 1983, 1956, 2043, 1915 and
                // 1877.
                stamp != -1L &&
                    stamp + 1983L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                // Any reflective failure, including a missing class or field or a time value that
                // is not a Long, becomes a RuntimeException that does not carry the caught
                // exception as cause.
                throw RuntimeException()
            }
            if (fresh) {
                // Fresh path: returns the array stored by an earlier recomputation, read from a
                // static field named by the same decoder arguments used below.
                return@check (ClassTable.lookup(
                    AudioTrack.getMaxVolume().compareTo(0.0f) + 2,
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    65 - (KeyEvent.getMaxKeyCode() shr 16)
                ) as Class<*>).getField(decodeMemberName(46, 60, MEMBER_NAME_TABLE[9].toShort())).get(null) as Array<Any?>
            }
            // Reflective construction wraps exceptions in InvocationTargetException, so rethrowing
            // the cause surfaces the constructor's own exception; the same unwrapping follows
            // every reflective invoke in this method.
            val instance = try {
                (ClassTable.lookup(
                    Color.argb(0, 0, 0, 0) + 26,
                    (ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1).toChar(),
                    111 - (Process.myTid() shr 22)
                ) as Class<*>).getDeclaredConstructor().newInstance()
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A static method that takes the new instance and returns an Int produces the code
            // compared below.
            val instanceCode = try {
                val lookupClass = ClassTable.lookup(
                    3 - (ViewConfiguration.getTapTimeout() shr 16),
                    PointF.length(0.0f, 0.0f).compareTo(0.0f).toChar(),
                    65 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>
                val code = MEMBER_NAME_TABLE[43]
                lookupClass.getMethod(
                    decodeMemberName(code, (code.toInt() or 0x4f).toByte(), MEMBER_NAME_TABLE[4].toShort()),
                    ClassTable.lookup(
                        9 - (Process.myTid() shr 22),
                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                        68 - Color.green(0)
                    ) as Class<*>
                ).invoke(null, instance) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The result array is built locally: index 0 is fixed at 0 and index 1 holds the
            // instance code. The check therefore passes only when that code is 0; a code of 5
            // mismatches. The array is stored before the new stamp is written.
            val results = arrayOf<Any?>(IntArray(1), IntArray(1))
            (results[0] as IntArray)[0] = 0
            (results[1] as IntArray)[0] = instanceCode
            (ClassTable.lookup(
                3 - View.resolveSize(0, 0),
                TextUtils.indexOf("", "").toChar(),
                65 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)
            ) as Class<*>).getField(decodeMemberName(46, 60, MEMBER_NAME_TABLE[9].toShort())).set(null, results)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassTable.lookup(
                3 - TypedValue.complexToFloat(0).compareTo(0.0f),
                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                65 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>).getField(
                decodeMemberName((MEMBER_NAME_TABLE[34] - 1).toByte(), MEMBER_NAME_TABLE[15], (MEMBER_NAME_KEY and 0x1c).toShort())
            ).set(null, now)
            results
        }
        // Expected is read from index 1 and actual from index 0; this layout is the same in all
        // five result arrays.
        val instanceExpected = (instanceCheck[1] as IntArray)[0]
        val instanceActual = (instanceCheck[0] as IntArray)[0]
        if (instanceActual != instanceExpected) {
            // An IntegrityReport is built from the two codes and the literal 4096, and the object
            // is not kept.
            IntegrityReport(instanceActual, instanceExpected, 4096)
            // The non-null assertion on a null Int throws NullPointerException before
            // Toast.makeText runs, so a mismatch aborts onCreate.
            Toast.makeText(null, instanceActual + (null as Int?)!!, 1).show()
        }

        // This argument pair names the first context check's stamp field and the hash check's
        // result method, and it appears as literals 46 and 60 in the first check.
        val firstNameStart: Byte = 46
        val firstNameOffset: Byte = 60
        // The label lets a missing application Context skip this whole check with
        // return@contextBlock and continue with the next one.
        run contextBlock@{
            val contextCheck = run check@{
                val fresh = try {
                    val stamp = (ClassTable.lookup(
                        16 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        (11524 - View.MeasureSpec.getSize(0)).toChar(),
                        77 - Color.green(0)
                    ) as Class<*>).getField(
                        decodeMemberName(firstNameStart, firstNameOffset, MEMBER_NAME_TABLE[9].toShort())
                    ).getLong(null)
                    stamp != -1L &&
                        stamp + 1956L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                if (fresh) {
                    val cachedClass = ClassTable.lookup(
                        16 - KeyEvent.normalizeMetaState(0),
                        (ExpandableListView.getPackedPositionType(0L) + 11524).toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 77
                    ) as Class<*>
                    return@check cachedClass.getField(
                        decodeMemberName(MEMBER_NAME_TABLE[84], MEMBER_NAME_TABLE[43], MEMBER_NAME_TABLE[43].toShort())
                    ).get(null) as Array<Any?>
                }
                // Names a class and a static no-argument method through decryptName, then calls
                // the method to obtain a Context. Its applicationContext is used, and null at
                // either step skips the check.
                val providerOut = arrayOfNulls<Any>(1)
                decryptName(26 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), intArrayOf(), providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decryptName(18 - Color.red(0), intArrayOf(), getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                context = context?.applicationContext
                if (context == null) {
                    return@contextBlock
                }
                // Passes this fragment to a static single-argument method whose class and method
                // names come from decodeByteName. The same steps, with identical decoder
                // arguments, recur in the next two context-based checks and the hash check.
                val fragmentCode = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeByteName(byteNameTable[9].toInt(), byteNameTable[25], (-byteNameTable[32]).toByte(), classOut)
                    val codeClass = Class.forName(classOut[0] as String)
                    val methodCode = (-byteNameTable[31]).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeByteName(byteNameTable[9].toInt(), methodCode, (methodCode.toInt() and 0x38).toByte(), methodOut)
                    codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Asks a looked-up class for the result array, passing the application Context and
                // the fragment code; the array is cast to Array<Any?> and then read as IntArrays
                // at 0 and 1.
                val results = try {
                    val resultClass = ClassTable.lookup(
                        ViewConfiguration.getScrollFriction().compareTo(0.0f) + 15,
                        (11524 - TextUtils.indexOf("", "")).toChar(),
                        77 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    ) as Class<*>
                    val code = MEMBER_NAME_TABLE[43]
                    resultClass.getMethod(
                        decodeMemberName(code, (code.toInt() or 0x4f).toByte(), MEMBER_NAME_TABLE[4].toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentCode) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.lookup(
                    16 - (ViewConfiguration.getTouchSlop() shr 8),
                    (Color.green(0) + 11524).toChar(),
                    77 - Drawable.resolveOpacity(0, 0)
                ) as Class<*>).getField(
                    decodeMemberName(MEMBER_NAME_TABLE[84], MEMBER_NAME_TABLE[43], MEMBER_NAME_TABLE[43].toShort())
                ).set(null, results)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup(
                    MotionEvent.axisFromString("") + 17,
                    (AndroidCharacter.getMirror('0').code + 11476).toChar(),
                    TextUtils.lastIndexOf("", '0') + 78
                ) as Class<*>).getField(
                    decodeMemberName(firstNameStart, firstNameOffset, MEMBER_NAME_TABLE[9].toShort())
                ).set(null, now)
                results
            }
            val expected = (contextCheck[1] as IntArray)[0]
            val actual = (contextCheck[0] as IntArray)[0]
            // Unlike the first check, this one throws RuntimeException directly, with the actual
            // code as its message.
            if (actual != expected) {
                IntegrityReport(actual, expected, 512)
                throw RuntimeException(actual.toString())
            }
        }

        // This pair names the stamp field of both the second context check and the reflection
        // check, each on a class from its own ClassTable.lookup call.
        val secondNameStart: Byte = 54
        val secondNameOffset: Byte = 83
        // Same flow as the previous block, but with a 2043 window, different field and method
        // names, and a different failure expression.
        run contextBlock@{
            val contextCheck = run check@{
                val fresh = try {
                    val stamp = (ClassTable.lookup(
                        TextUtils.getOffsetAfter("", 0) + 16,
                        (11523 - MotionEvent.axisFromString("")).toChar(),
                        77 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                    ) as Class<*>).getField(
                        decodeMemberName(secondNameStart, secondNameOffset, MEMBER_NAME_TABLE[33].toShort())
                    ).getLong(null)
                    stamp != -1L &&
                        stamp + 2043L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                if (fresh) {
                    val cachedClass = ClassTable.lookup(
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 16,
                        (11524 - TextUtils.indexOf("", "", 0)).toChar(),
                        (Process.myTid() shr 22) + 77
                    ) as Class<*>
                    return@check cachedClass.getField(
                        decodeMemberName((MEMBER_NAME_TABLE[34] - 1).toByte(), MEMBER_NAME_TABLE[15], (MEMBER_NAME_KEY and 0x1c).toShort())
                    ).get(null) as Array<Any?>
                }
                val providerOut = arrayOfNulls<Any>(1)
                decryptName(SystemClock.elapsedRealtimeNanos().compareTo(0L) + 25, intArrayOf(), providerOut)
                val providerClass = Class.forName(providerOut[0] as String)
                val getterOut = arrayOfNulls<Any>(1)
                decryptName(View.resolveSizeAndState(0, 0, 0) + 18, intArrayOf(), getterOut)
                var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
                context = context?.applicationContext
                if (context == null) {
                    return@contextBlock
                }
                val fragmentCode = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeByteName(byteNameTable[9].toInt(), byteNameTable[25], (-byteNameTable[32]).toByte(), classOut)
                    val codeClass = Class.forName(classOut[0] as String)
                    val methodCode = (-byteNameTable[31]).toByte()
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeByteName(byteNameTable[9].toInt(), methodCode, (methodCode.toInt() and 0x38).toByte(), methodOut)
                    codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The result method is named by the same decoder arguments that name the first
                // check's stamp field, but it is resolved through its own ClassTable.lookup call.
                val results = try {
                    (ClassTable.lookup(
                        16 - KeyEvent.normalizeMetaState(0),
                        (11524 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                        (KeyEvent.getMaxKeyCode() shr 16) + 77
                    ) as Class<*>).getMethod(
                        decodeMemberName((MEMBER_NAME_TABLE[34] - 1).toByte(), MEMBER_NAME_TABLE[15], (MEMBER_NAME_KEY and 0x1c).toShort()),
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, fragmentCode) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (ClassTable.lookup(
                    ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 15,
                    (11524 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                    76 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>).getField(
                    decodeMemberName((MEMBER_NAME_TABLE[34] - 1).toByte(), MEMBER_NAME_TABLE[15], (MEMBER_NAME_KEY and 0x1c).toShort())
                ).set(null, results)
                val now = try {
                    Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (ClassTable.lookup(
                    TextUtils.lastIndexOf("", '0', 0) + 17,
                    (11524 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 77
                ) as Class<*>).getField(
                    decodeMemberName(secondNameStart, secondNameOffset, MEMBER_NAME_TABLE[33].toShort())
                ).set(null, now)
                results
            }
            val expected = (contextCheck[1] as IntArray)[0]
            val actual = (contextCheck[0] as IntArray)[0]
            // (actual - 1) * actual is a product of consecutive integers, so it is even even after
            // overflow, and % 2 yields 0. The division then throws ArithmeticException: actual 7
            // gives 6 * 7 = 42 and 42 % 2 = 0.
            if (actual != expected) {
                IntegrityReport(actual, expected, 4)
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }

        // This check needs no Context: its result method takes only the fragment code, and its
        // arrays carry a String at index 2 besides the two codes.
        val hashCheck = run check@{
            val fresh = try {
                val stampClass = ClassTable.lookup(
                    TextUtils.lastIndexOf("", '0') + 17,
                    (ImageFormat.getBitsPerPixel(0) + 11525).toChar(),
                    TextUtils.indexOf("", "", 0) + 77
                ) as Class<*>
                val code = MEMBER_NAME_TABLE[43]
                val stamp = stampClass.getField(
                    decodeMemberName(code, (code.toInt() or 0x4f).toByte(), MEMBER_NAME_TABLE[4].toShort())
                ).getLong(null)
                stamp != -1L &&
                    stamp + 1915L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fresh) {
                val cachedClass = ClassTable.lookup(
                    TypedValue.complexToFloat(0).compareTo(0.0f) + 16,
                    (Process.getGidForName("") + 11525).toChar(),
                    TextUtils.indexOf("", "") + 77
                ) as Class<*>
                // The cached-results field name is derived from MEMBER_NAME_KEY through the masks
                // and 0xaf and ushr 2.
                return@check cachedClass.getField(
                    decodeMemberName((MEMBER_NAME_KEY and 0xaf).toByte(), (MEMBER_NAME_KEY ushr 2).toByte(), MEMBER_NAME_TABLE[33].toShort())
                ).get(null) as Array<Any?>
            }
            val fragmentCode = try {
                val classOut = arrayOfNulls<Any>(1)
                decodeByteName(byteNameTable[9].toInt(), byteNameTable[25], (-byteNameTable[32]).toByte(), classOut)
                val codeClass = Class.forName(classOut[0] as String)
                val methodCode = (-byteNameTable[31]).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeByteName(byteNameTable[9].toInt(), methodCode, (methodCode.toInt() and 0x38).toByte(), methodOut)
                codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The static result method takes a single Int, the fragment code, and is named by the
            // firstNameStart and firstNameOffset pair.
            val results = try {
                (ClassTable.lookup(
                    16 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                    (11523 - TextUtils.indexOf("", '0', 0)).toChar(),
                    Process.getElapsedCpuTime().compareTo(0L) + 76
                ) as Class<*>).getMethod(
                    decodeMemberName(firstNameStart, firstNameOffset, MEMBER_NAME_TABLE[9].toShort()),
                    Int::class.javaPrimitiveType
                ).invoke(null, fragmentCode) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassTable.lookup(
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 16,
                (11523 - TextUtils.indexOf("", '0', 0)).toChar(),
                77 - (KeyEvent.getMaxKeyCode() shr 16)
            ) as Class<*>).getField(
                decodeMemberName((MEMBER_NAME_KEY and 0xaf).toByte(), (MEMBER_NAME_KEY ushr 2).toByte(), MEMBER_NAME_TABLE[33].toShort())
            ).set(null, results)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassTable.lookup(
                16 - (ViewConfiguration.getTapTimeout() shr 16),
                (KeyEvent.keyCodeFromString("") + 11524).toChar(),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 77
            ) as Class<*>
            val code = MEMBER_NAME_TABLE[43]
            stampClass.getField(
                decodeMemberName(code, (code.toInt() or 0x4f).toByte(), MEMBER_NAME_TABLE[4].toShort())
            ).set(null, now)
            results
        }
        val hashExpected = (hashCheck[1] as IntArray)[0]
        val hashActual = (hashCheck[0] as IntArray)[0]
        if (hashActual != hashExpected) {
            // Index 2 is cast to String and added to a list that is never read, so a non-String
            // throws ClassCastException. Otherwise the null assertion on the next line throws
            // NullPointerException.
            ArrayList<String>().add(hashCheck[2] as String)
            Toast.makeText(null, hashActual + (null as Int?)!!, 1).show()
        }

        // This check obtains the Context first. Its result method has a class and name from
        // decodeReflectionName and a parameter class from decodeByteName.
        val reflectionCheck = run check@{
            val fresh = try {
                val stamp = (ClassTable.lookup(
                    KeyEvent.getModifierMetaStateMask().toByte() + 19,
                    (19694 - KeyEvent.getDeadChar(0, 0)).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 94
                ) as Class<*>).getField(
                    decodeMemberName(secondNameStart, secondNameOffset, MEMBER_NAME_TABLE[33].toShort())
                ).getLong(null)
                stamp != -1L &&
                    stamp + 1877L >= Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            if (fresh) {
                val cachedClass = ClassTable.lookup(
                    ExpandableListView.getPackedPositionChild(0L) + 19,
                    (TextUtils.getTrimmedLength("") + 19694).toChar(),
                    93 - ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>
                return@check cachedClass.getField(
                    decodeMemberName(MEMBER_NAME_TABLE[84], MEMBER_NAME_TABLE[43], MEMBER_NAME_TABLE[43].toShort())
                ).get(null) as Array<Any?>
            }
            val providerOut = arrayOfNulls<Any>(1)
            decryptName(26 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f), intArrayOf(), providerOut)
            val providerClass = Class.forName(providerOut[0] as String)
            val getterOut = arrayOfNulls<Any>(1)
            decryptName(TextUtils.lastIndexOf("", '0') + 19, intArrayOf(), getterOut)
            var context = providerClass.getMethod(getterOut[0] as String).invoke(null) as Context?
            context = context?.applicationContext
            // With no Context this check cannot run, so onCreate repeats the base creation and
            // activity registration from its end and returns early, skipping the comparison.
            if (context == null) {
                super.onCreate(savedInstanceState)
                ServiceLocator.screencastActivityPicker().addActivities(PictureInPictureActivities.VideoCall)
                return
            }
            val fragmentCode = try {
                val classOut = arrayOfNulls<Any>(1)
                decodeByteName(byteNameTable[9].toInt(), byteNameTable[25], (-byteNameTable[32]).toByte(), classOut)
                val codeClass = Class.forName(classOut[0] as String)
                val methodCode = (-byteNameTable[31]).toByte()
                val methodOut = arrayOfNulls<Any>(1)
                decodeByteName(byteNameTable[9].toInt(), methodCode, (methodCode.toInt() and 0x38).toByte(), methodOut)
                codeClass.getMethod(methodOut[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val results = try {
                // The same table byte and negated byte serve in swapped roles for the class name
                // and the method name.
                val classCode = REFLECTION_NAME_TABLE[29]
                val targetClass = Class.forName(
                    decodeReflectionName(classCode.toInt(), classCode, (-REFLECTION_NAME_TABLE[10]).toByte().toShort())
                )
                val methodCode = (-REFLECTION_NAME_TABLE[10]).toByte()
                val methodName = decodeReflectionName(methodCode.toInt(), methodCode, REFLECTION_NAME_TABLE[29].toShort())
                val paramCode = byteNameTable[25]
                val paramOut = arrayOfNulls<Any>(1)
                decodeByteName(paramCode.toInt(), (paramCode.toInt() or 0x25).toByte(), byteNameTable[25], paramOut)
                // The method is called with the Context, the fragment code and the literal 4.
                targetClass.getMethod(
                    methodName,
                    Class.forName(paramOut[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, context, fragmentCode, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (ClassTable.lookup(
                19 - Process.getElapsedCpuTime().compareTo(0L),
                (19693 - ImageFormat.getBitsPerPixel(0)).toChar(),
                93 - ((Process.getThreadPriority(0) + 20) shr 6)
            ) as Class<*>).getField(
                decodeMemberName(MEMBER_NAME_TABLE[84], MEMBER_NAME_TABLE[43], MEMBER_NAME_TABLE[43].toShort())
            ).set(null, results)
            val now = try {
                Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassTable.lookup(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 18,
                (19694 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                93 - TypedValue.complexToFraction(0, 0.0f, 0.0f).compareTo(0.0f)
            ) as Class<*>).getField(
                decodeMemberName(secondNameStart, secondNameOffset, MEMBER_NAME_TABLE[33].toShort())
            ).set(null, now)
            results
        }
        val reflectionExpected = (reflectionCheck[1] as IntArray)[0]
        val reflectionActual = (reflectionCheck[0] as IntArray)[0]
        if (reflectionActual != reflectionExpected) {
            // On a mismatch the result array is passed to two static methods named by string
            // literals on looked-up classes; their return values fill a list that is not read
            // afterwards.
            val list = ArrayList<Any?>()
            val first = try {
                (ClassTable.lookup(
                    (ViewConfiguration.getTapTimeout() shr 16) + 34,
                    (11457 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 1134
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(reflectionCheck))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(first)
            val second = try {
                (ClassTable.lookup(
                    ((Process.getThreadPriority(0) + 20) shr 6) + 34,
                    (AudioTrack.getMaxVolume().compareTo(0.0f) + 11456).toChar(),
                    1134 - CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0)
                ) as Class<*>).getMethod("write", Array<Any>::class.java)
                    .invoke(null, *arrayOf<Any?>(reflectionCheck))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(second)
            // The final index reflectionActual * last % 2 - 1 is always -1, because the product of
            // consecutive integers is even; 3 gives 3 * 2 % 2 - 1 = -1. The read throws
            // ArrayIndexOutOfBoundsException, a 0 already fails at codes[-1] and a negative value
            // fails at IntArray.
            val codes = IntArray(reflectionActual)
            val last = reflectionActual - 1
            codes[last] = 1
            Toast.makeText(null, codes[reflectionActual * last % 2 - 1], 1).show()
        }

        // Reached only when every check passes, or was skipped for want of a Context.
        // PictureInPictureActivities.VideoCall is then added to the screencast activity picker
        // from ServiceLocator.
        super.onCreate(savedInstanceState)
        ServiceLocator.screencastActivityPicker().addActivities(PictureInPictureActivities.VideoCall)
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so the view can
     * be built only while attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed; for a
            // fragment view that lifecycle ends with the view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The value that OnCreateViewContent returns for this fragment is invoked inside
                // setContent, which makes it the whole screen content.
                OnCreateViewContent(this@LiveStreamComposeFragment)()
            }
        }

    /**
     * Delegates directly to the view model, which lazily creates the view model if it has not been
     * accessed yet.
     */
    fun enterPipMode() = viewModel.enterPipMode()

    /**
     * Only a false flag reaches the view model; true, meaning the fragment is still in
     * picture-in-picture, does nothing.
     */
    fun exitPipMode(isInPictureInPictureMode: Boolean) {
        if (!isInPictureInPictureMode) {
            viewModel.onPipExited()
        }
    }

    companion object {
        /**
         * Bundle key under which liveStreamArgs stores the stream id, and which the view model
         * factory receives along with the arguments.
         */
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        /**
         * Holds the key in masked form; decryptName unmasks a copy on each call.
         */
        private var cipherKey: IntArray? = null

        @JvmField
        val REFLECTION_NAME_TABLE = byteArrayOf()
        const val REFLECTION_NAME_KEY = 7

        /**
         * Delta table for decodeMemberName; onCreate also indexes it directly to compute decoder
         * arguments.
         */
        @JvmField
        val MEMBER_NAME_TABLE = byteArrayOf()
        /**
         * Besides being a constant, it is masked with 0x1c and 0xaf and shifted with ushr 2 to
         * form decoder arguments.
         */
        const val MEMBER_NAME_KEY = 122

        /**
         * Delta table read by decodeByteName; onCreate negates some of its bytes to form
         * arguments.
         */
        private var byteNameTable = byteArrayOf()
        const val BYTE_NAME_KEY = 86

        /**
         * Companion initialization happens with the outer class's static initialization, so the
         * key exists before onCreate can call decryptName.
         */
        init {
            initCipherKey()
        }

        /**
         * Equivalent to passing a null id, so the id comes from the doc alone or is empty.
         */
        @JvmStatic
        internal fun liveStreamArgs(doc: WebViewNavDoc?): Bundle = liveStreamArgs(doc, null)

        /**
         * The doc's liveStreamId wins over the explicit id: a doc id of "a" with an argument "b"
         * stores "a". When both are null orEmpty stores an empty string, and "nav_doc" is stored
         * even when doc is null.
         */
        @JvmStatic
        internal fun liveStreamArgs(doc: WebViewNavDoc?, liveStreamId: String?): Bundle = bundleOf(
            LIVE_STREAM_ID_KEY to (doc?.liveStreamId ?: liveStreamId).orEmpty(),
            "nav_doc" to doc
        )

        private fun initCipherKey() {
            cipherKey = intArrayOf()
        }

        // Decrypts a name from 32-bit words with a 16-round Feistel cipher keyed by cipherKey
        private fun decryptName(length: Int, data: IntArray, out: Array<Any?>) {
            // CipherState carries the block halves and the data index across the loop, and
            // CipherState.rotateKey and roundFunction supply the key schedule and round function.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(data.size shl 1)
            var key = cipherKey
            if (key != null) {
                val size = key.size
                val unmasked = IntArray(size)
                for (i in 0 until size) {
                    // Only the low 32 bits of the long constant matter, because the XOR result is
                    // truncated back to Int.
                    unmasked[i] = (key[i].toLong() xor 0x1ee5b96133305f94L).toInt()
                }
                key = unmasked
            }
            // Works on a copy, so the rotations applied per block never alter cipherKey; cipherKey
            // must be non-null and hold at least 18 words, since indices 16 and 17 are read.
            val roundKeys = key!!.clone()
            state.index = 0
            // Each pass consumes two ints and writes four chars at index * 2, so index 2 fills
            // chars 4 to 7; data must have an even size, because data[index + 1] is read.
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                // Recombining the two 16-bit chars reproduces each int exactly, since toChar keeps
                // the low 16 bits and shr 16 supplies the high ones.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.rotateKey(roundKeys)
                // Each round XORs the left half with its round key, mixes it into the right half
                // through roundFunction, then swaps the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    state.right = CipherState.roundFunction(state.left) xor state.right
                    val swap = state.left
                    state.left = state.right
                    state.right = swap
                }
                // The swap undoes the last round's swap, and round keys 16 and 17 are then XORed
                // into the right and left halves.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // The halves are split back into four chars with ushr, so the high char never
                // picks up sign bits.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.rotateKey(roundKeys)
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                state.index += 2
            }
            // Only the first length chars are kept, so length must not exceed twice the size of
            // data.
            out[0] = String(chars, 0, length)
        }

        // Decodes a field or method name from MEMBER_NAME_TABLE as a running sum of byte deltas
        private fun decodeMemberName(start: Byte, offset: Byte, length: Short): String {
            // Starts at 119 - start and emits length + 4 bytes, reading the table from offset + 4.
            // With start 100 the first byte is 19, and a table byte of 20 makes the next 19 + 20 -
            // 14 = 25.
            var value = 119 - start
            val size = length + 4
            val table = MEMBER_NAME_TABLE
            var index = offset + 4
            val bytes = ByteArray(size)
            val last = size - 1
            if (table == null) {
                value = last + value - 14
                index++
            }
            var position = 0
            while (true) {
                // toByte keeps the low 8 bits, so the running sum wraps modulo 256, and ISO_8859_1
                // maps each byte to exactly one char.
                bytes[position] = value.toByte()
                // Returning at position == last writes exactly size bytes and reads size - 1 table
                // entries.
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value = value + table[index] - 14
                index++
            }
        }

        // Decodes a class or method name from REFLECTION_NAME_TABLE as a running sum of byte deltas
        private fun decodeReflectionName(start: Int, length: Byte, offset: Short): String {
            // The arguments are scaled before use: start 1 gives a first value of 82, length 2
            // gives 15 bytes, and offset 1 places index at 3.
            var value = 111 - start * 29
            val size = 41 - length * 13
            var index = 43 - offset * 40
            val table = REFLECTION_NAME_TABLE
            val bytes = ByteArray(size)
            val last = size - 1
            if (table == null) {
                value = last + -value + 2
            }
            var position = 0
            while (true) {
                // The index advances before each write, so the first table byte read is at 44 -
                // offset * 40. Each later value is the previous one minus that byte plus 2.
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + -table[index] + 2
                position = next
            }
        }

        // Decodes a name from byteNameTable as a running sum of byte deltas
        private fun decodeByteName(lengthCode: Int, offset: Byte, start: Byte, out: Array<Any?>) {
            // Emits 23 - lengthCode * 7 bytes, so lengthCode 2 gives 9 bytes. Reading starts at 41
            // - offset, and the first value is start + 97.
            val size = 23 - lengthCode * 7
            var value = start + 97
            var index = 41 - offset
            val table = byteNameTable
            val bytes = ByteArray(size)
            if (table == null) {
                val previous = index
                index++
                value = size - previous - 4
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                // The pre-increment stops after size bytes, so size - 1 table bytes are read. Each
                // step subtracts the table byte and 4, wrapping to 8 bits on toByte.
                if (++position == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = table[index]
                index++
                value = value - step - 4
            }
        }
    }
}
