/*
 * The activation login page collects an email and password, shows notices and policy views, and
 * hands off to the sync flow; before any of that, onCreate runs five integrity checks. Text edits
 * go from the two watchers to the presenter, and the presenter calls back through the View methods
 * to set hints, show notices, add policy views, read the inputs and navigate. Each check keeps a
 * result pair and the time it was made in static fields of classes reached by reflection, and
 * reuses the pair until it is stale. The companion decoders build the class, method and field
 * names those reflective calls use from byte and char tables. Lifecycle order matters: the
 * presenter is created only after all checks pass, views are bound in onCreateView, and watchers
 * are attached in onStart and removed in onDestroyView.
 */
package com.prirero.android.activation.eventlogin

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.holcim19.R
import o.ActivationContract
import o.ActivationPresenter
import o.ConnectionState
import shared.ClassTable
import shared.Instance
import shared.TamperReport
import java.util.ArrayList

class ActivationEventLoginFragment : ActivationPageFragment(),
	ActivationContract.View {

	/**
	 * Assigned at the end of onCreate, after the integrity checks. If a check throws, it stays
	 * unset, and the watchers or onCreateView would then throw
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var presenter: ActivationContract.Presenter

	// Views
	private lateinit var emailTextInput: TextInputLayout
	/**
	 * Bound in onCreateView; the watchers are attached to the EditText inside each layout, not to
	 * the layout itself.
	 */
	private lateinit var passwordTextInput: TextInputLayout

	/**
	 * Receives the single view that addPrireRoPolicies builds from the presenter's legal
	 * requirements.
	 */
	private lateinit var prireRoPolicyContainer: LinearLayout
	/**
	 * Made visible and filled only when the presenter calls showNoticesHtml.
	 */
	private lateinit var noticesHtml: TextView

	// @Description TextWatchers

	private val emailTextWatcher = object : TextWatcher {
		override fun afterTextChanged(editable: Editable) {
		}

		override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
		}

		override fun onTextChanged(
			charSequence: CharSequence,
			i: Int,
			i1: Int,
			i2: Int
		) {
			// Sends the full current text to the presenter on every change, so the presenter
			// always sees the whole value, not the edited range.
			presenter.onInputChanged(charSequence.toString())
		}
	}
	private val passwordTextWatcher = object : TextWatcher {
		override fun afterTextChanged(editable: Editable) {
		}

		override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
		}

		override fun onTextChanged(
			charSequence: CharSequence,
			i: Int,
			i1: Int,
			i2: Int
		) {
			// The password field reports through onTextChanged, a different presenter method from
			// the email field's onInputChanged.
			presenter.onTextChanged(charSequence.toString())
		}
	}

	/**
	 * Runs five checks, each the same cycle: read a stored timestamp, reuse or rebuild a result
	 * pair, compare its two ints. super.onCreate and the presenter come only after every check has
	 * returned without throwing.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		// Integrity checks: each result pair is cached in a static field together with the time it was made
		// and recomputed when that time is unset or too old; a mismatching pair makes the app fail.
		val timeClassHolder = arrayOfNulls<Any>(1)
		// The time class and method names are decoded once here, and all five checks reuse them to
		// read the current time, so they all compare against one clock source.
		decodeWithKey(byteArrayOf(), TextUtils.getCapsMode("", 0, 0) + 127, null, null, timeClassHolder)
		val timeClassName = timeClassHolder[0] as String
		val timeMethodHolder = arrayOfNulls<Any>(1)
		decodeWithKey(byteArrayOf(), 127 - (ViewConfiguration.getWindowTouchSlop() shr 8), null, null, timeMethodHolder)
		val timeMethodName = timeMethodHolder[0] as String

		val firstStale = try {
			// Each ClassTable.lookup key is computed from platform calls combined with constants
			// rather than written as literals; the three values together select the class whose
			// static fields are read or written.
			val classIndex = 3 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
			val maxVolume = AudioTrack.getMaxVolume()
			val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
			val checkedAt = (ClassTable.lookup(
				classIndex,
				(1 - maxVolume.compareTo(0.0f)).toChar(),
				66 - currentThreadTimeMillis.compareTo(-1L)
			) as Class<*>)
				.getField(decodeName(encodedBytes[38].toInt(), encodedBytes[62], (FIELD_NAME_SEED shl 2).toByte().toShort()))
				.getLong(null)
			// A stored time of -1 means no pair has been cached yet. Otherwise, with a stored time
			// of 10000 the pair counts as stale once the clock returns more than 11937 (10000 +
			// 1937), in whatever units the decoded time method uses.
			checkedAt == -1L ||
				checkedAt + 1937L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
		} catch (e: Exception) {
			// Any reflective failure here becomes a RuntimeException with no message and no cause.
			// Only Exception is caught, so an Error propagates unchanged.
			throw RuntimeException()
		}
		// When the pair is still fresh, the cached Array stored by an earlier run is reused
		// without calling the producer.
		val firstResult: Array<Any?> = if (!firstStale) {
			(ClassTable.lookup(
				(android.os.Process.myTid() shr 22) + 3,
				(ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
				View.resolveSize(0, 0) + 65
			) as Class<*>)
				.getField(
					decodeName(
						(encodedBytes[32] + 1).toByte().toInt(),
						(-encodedBytes[30]).toByte(),
						(FIELD_NAME_SEED + 3).toByte().toShort()
					)
				)
				.get(null) as Array<Any?>
		} else {
			val checker = try {
				(ClassTable.lookup(
					TextUtils.indexOf("", '0') + 27,
					KeyEvent.keyCodeFromString("").toChar(),
					ExpandableListView.getPackedPositionGroup(0L) + 111
				) as Class<*>)
					.getDeclaredConstructor()
					.newInstance()
			} catch (e: Throwable) {
				// Reflective calls wrap thrown exceptions in InvocationTargetException; rethrowing
				// the cause lets the producer's own exception escape as it was thrown.
				throw e.cause ?: e
			}
			val checkValue = try {
				(ClassTable.lookup(
					Color.alpha(0) + 3,
					(ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
					64 - ImageFormat.getBitsPerPixel(0)
				) as Class<*>)
					.getMethod(
						decodeName(
							(FIELD_NAME_SEED or 0x22).toByte().toInt(),
							(-encodedBytes[65]).toByte(),
							(FIELD_NAME_SEED and 0xf).toByte().toShort()
						),
						ClassTable.lookup(
							9 - TextUtils.getOffsetBefore("", 0),
							(TextUtils.lastIndexOf("", '0') + 1).toChar(),
							TextUtils.lastIndexOf("", '0', 0) + 69
						) as Class<*>
					)
					.invoke(null, checker) as Int
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			// The actual slot is fixed at 0 and the expected slot takes checkValue, so this check
			// passes only when checkValue is 0. For example, a checkValue of 7 gives 0 versus 7
			// and takes the mismatch path.
			val fresh = arrayOf<Any?>(IntArray(1), IntArray(1))
			(fresh[0] as IntArray)[0] = 0
			(fresh[1] as IntArray)[0] = checkValue
			val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
			val length = PointF.length(0.0f, 0.0f)
			(ClassTable.lookup(
				2 - packedPositionForChild.compareTo(0L),
				length.compareTo(0.0f).toChar(),
				TextUtils.getOffsetBefore("", 0) + 65
			) as Class<*>)
				.getField(
					decodeName(
						(encodedBytes[32] + 1).toByte().toInt(),
						(-encodedBytes[30]).toByte(),
						(FIELD_NAME_SEED + 3).toByte().toShort()
					)
				)
				.set(null, fresh)
			// The new time is written after the fresh pair is stored. If storing the pair throws,
			// the old time remains and the next onCreate rebuilds again.
			val now = try {
				Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val classIndex = 3 - Color.green(0)
			val classKey = (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
			val scrollFriction = ViewConfiguration.getScrollFriction()
			(ClassTable.lookup(classIndex, classKey, scrollFriction.compareTo(0.0f) + 64) as Class<*>)
				.getField(decodeName(encodedBytes[38].toInt(), encodedBytes[62], (FIELD_NAME_SEED shl 2).toByte().toShort()))
				.set(null, now)
			fresh
		}
		// Slot 1 holds the expected value and slot 0 the actual one; every check reads the pair in
		// this layout.
		val firstExpected = (firstResult[1] as IntArray)[0]
		val firstActual = (firstResult[0] as IntArray)[0]
		if (firstActual != firstExpected) {
			// TamperReport is constructed with both values and a constant before the failing
			// statement below.
			TamperReport(firstActual, firstExpected, 4096)
			// The !! on a null Int throws NullPointerException while the argument is being
			// evaluated, so makeText is never reached.
			Toast.makeText(null, firstActual + (null as Int?)!!, 1).show()
		}

		// The labelled run block lets return@secondCheck end only this check; the third check
		// still runs.
		run secondCheck@{
			val stale = try {
				val classIndex = 16 - (ViewConfiguration.getTouchSlop() shr 8)
				val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
				val checkedAt = (ClassTable.lookup(
					classIndex,
					(11525 - globalActionKeyTimeout.compareTo(0L)).toChar(),
					77 - (KeyEvent.getMaxKeyCode() shr 16)
				) as Class<*>)
					.getField(
						decodeName(
							(encodedBytes[32] + 1).toByte().toInt(),
							(-encodedBytes[30]).toByte(),
							(FIELD_NAME_SEED + 3).toByte().toShort()
						)
					)
					.getLong(null)
				// Same staleness rule as the first check, with a margin of 1972 added to the
				// stored time.
				checkedAt == -1L ||
					checkedAt + 1972L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val result: Array<Any?> = if (!stale) {
				val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
				(ClassTable.lookup(
					currentThreadTimeMillis.compareTo(-1L) + 15,
					(11524 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
					77 - View.combineMeasuredStates(0, 0)
				) as Class<*>)
					.getField(decodeName(49, (-encodedBytes[33]).toByte(), 83))
					.get(null) as Array<Any?>
			} else {
				val contextClassHolder = arrayOfNulls<Any>(1)
				decodeWithKey(
					byteArrayOf(),
					127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
					null,
					null,
					contextClassHolder
				)
				val contextClass = Class.forName(contextClassHolder[0] as String)
				val contextMethodHolder = arrayOfNulls<Any>(1)
				decodeWithKey(byteArrayOf(), View.resolveSizeAndState(0, 0, 0) + 127, null, null, contextMethodHolder)
				// The context comes from a static no-argument method named by the decoded strings;
				// a null result leads to skipping this check.
				var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
				if (context != null) {
					// The application context, not the returned one, is what gets passed to the
					// producer below.
					context = context.applicationContext
				}
				if (context == null) {
					// Leaving early stores neither a pair nor a time, so the next onCreate finds
					// the same stale state and tries again.
					return@secondCheck
				}
				val instanceCode = try {
					val codeClassHolder = arrayOfNulls<Any>(1)
					decodeAlt(lookupBytes[32].toInt(), lookupBytes[7].toInt(), lookupBytes[25].toShort(), codeClassHolder)
					val codeClass = Class.forName(codeClassHolder[0] as String)
					val codeMethodHolder = arrayOfNulls<Any>(1)
					decodeAlt(
						(LOOKUP_SEED and 0x1c).toByte().toInt(),
						lookupBytes[7].toInt(),
						lookupBytes[31].toShort(),
						codeMethodHolder
					)
					// A static method taking Any is given this fragment and returns an int, which
					// is passed on to the producer.
					codeClass.getMethod(codeMethodHolder[0] as String, Any::class.java).invoke(null, this) as Int
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				val fresh = try {
					// The slots are filled to match the producer's (Context, int) parameter order.
					val args = arrayOfNulls<Any>(2)
					args[1] = instanceCode
					args[0] = context
					val complexToFloat = TypedValue.complexToFloat(0)
					val classIndex = complexToFloat.compareTo(0.0f) + 16
					val classKey = (TextUtils.indexOf("", "", 0, 0) + 11524).toChar()
					val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
					(ClassTable.lookup(classIndex, classKey, 77 - packedPositionForGroup.compareTo(0L)) as Class<*>)
						.getMethod(
							decodeName(
								(FIELD_NAME_SEED or 0x22).toByte().toInt(),
								(-encodedBytes[65]).toByte(),
								(FIELD_NAME_SEED and 0xf).toByte().toShort()
							),
							Context::class.java,
							Int::class.javaPrimitiveType
						)
						.invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
				(ClassTable.lookup(
					currentThreadTimeMillis.compareTo(-1L) + 15,
					(Color.green(0) + 11524).toChar(),
					76 - TextUtils.indexOf("", '0', 0, 0)
				) as Class<*>)
					.getField(decodeName(49, (-encodedBytes[33]).toByte(), 83))
					.set(null, fresh)
				val now = try {
					Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
				} catch (e: Exception) {
					throw RuntimeException()
				}
				val currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis()
				val maxVolume = AudioTrack.getMaxVolume()
				(ClassTable.lookup(
					17 - currentThreadTimeMillis1.compareTo(-1L),
					(11525 - maxVolume.compareTo(0.0f)).toChar(),
					TextUtils.getOffsetBefore("", 0) + 77
				) as Class<*>)
					.getField(
						decodeName(
							(encodedBytes[32] + 1).toByte().toInt(),
							(-encodedBytes[30]).toByte(),
							(FIELD_NAME_SEED + 3).toByte().toShort()
						)
					)
					.set(null, now)
				fresh
			}
			val expected = (result[1] as IntArray)[0]
			val actual = (result[0] as IntArray)[0]
			if (actual != expected) {
				TamperReport(actual, expected, 512)
				// Here a mismatch throws a RuntimeException whose message is the actual value,
				// right after the TamperReport is constructed.
				throw RuntimeException(actual.toString())
			}
		}

		run thirdCheck@{
			val stale = try {
				val classIndex = TextUtils.lastIndexOf("", '0') + 17
				val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
				val checkClass = ClassTable.lookup(
					classIndex,
					(globalActionKeyTimeout.compareTo(0L) + 11523).toChar(),
					(ViewConfiguration.getTouchSlop() shr 8) + 77
				) as Class<*>
				// A single table byte supplies all three decodeName arguments for this timestamp
				// field name.
				val fieldKey = encodedBytes[43]
				val checkedAt = checkClass.getField(decodeName(fieldKey.toInt(), fieldKey, fieldKey.toShort())).getLong(null)
				// Staleness margin for the third check is 1894.
				checkedAt == -1L ||
					checkedAt + 1894L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val result: Array<Any?> = if (!stale) {
				val classIndex = 16 - (ViewConfiguration.getPressedStateDuration() shr 16)
				val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
				val checkClass = ClassTable.lookup(
					classIndex,
					(currentThreadTimeMillis.compareTo(-1L) + 11523).toChar(),
					77 - View.combineMeasuredStates(0, 0)
				) as Class<*>
				checkClass.getField(
					decodeName(encodedBytes[38].toInt(), encodedBytes[62], (FIELD_NAME_SEED shl 2).toByte().toShort())
				).get(null) as Array<Any?>
			} else {
				val contextClassHolder = arrayOfNulls<Any>(1)
				decodeWithKey(byteArrayOf(), 127 - Color.red(0), null, null, contextClassHolder)
				val contextClass = Class.forName(contextClassHolder[0] as String)
				val contextMethodHolder = arrayOfNulls<Any>(1)
				decodeWithKey(byteArrayOf(), (ViewConfiguration.getEdgeSlop() shr 16) + 127, null, null, contextMethodHolder)
				var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
				if (context != null) {
					context = context.applicationContext
				}
				if (context == null) {
					return@thirdCheck
				}
				val instanceCode = try {
					val codeClassHolder = arrayOfNulls<Any>(1)
					decodeAlt(lookupBytes[32].toInt(), lookupBytes[7].toInt(), lookupBytes[25].toShort(), codeClassHolder)
					val codeClass = Class.forName(codeClassHolder[0] as String)
					val codeMethodHolder = arrayOfNulls<Any>(1)
					decodeAlt(
						(LOOKUP_SEED and 0x1c).toByte().toInt(),
						lookupBytes[7].toInt(),
						lookupBytes[31].toShort(),
						codeMethodHolder
					)
					codeClass.getMethod(codeMethodHolder[0] as String, Any::class.java).invoke(null, this) as Int
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				val fresh = try {
					val args = arrayOfNulls<Any>(2)
					args[1] = instanceCode
					args[0] = context
					val classIndex = android.os.Process.getGidForName("") + 17
					val classKey = (TextUtils.indexOf("", '0') + 11525).toChar()
					val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
					(ClassTable.lookup(classIndex, classKey, elapsedRealtimeNanos.compareTo(0L) + 76) as Class<*>)
						.getMethod(
							decodeName(encodedBytes[38].toInt(), encodedBytes[62], (FIELD_NAME_SEED shl 2).toByte().toShort()),
							Context::class.java,
							Int::class.javaPrimitiveType
						)
						.invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				val minVolume = AudioTrack.getMinVolume()
				val classIndex = 16 - minVolume.compareTo(0.0f)
				val classKey = (View.getDefaultSize(0, 0) + 11524).toChar()
				val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
				(ClassTable.lookup(classIndex, classKey, 78 - zoomControlsTimeout.compareTo(0L)) as Class<*>)
					.getField(decodeName(encodedBytes[38].toInt(), encodedBytes[62], (FIELD_NAME_SEED shl 2).toByte().toShort()))
					.set(null, fresh)
				val now = try {
					Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
				} catch (e: Exception) {
					throw RuntimeException()
				}
				val zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout()
				val timeClassIndex = 17 - zoomControlsTimeout1.compareTo(0L)
				val timeClassKey = (Color.alpha(0) + 11524).toChar()
				val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
				val timeClass = ClassTable.lookup(timeClassIndex, timeClassKey, elapsedCpuTime.compareTo(0L) + 76) as Class<*>
				val fieldKey = encodedBytes[43]
				timeClass.getField(decodeName(fieldKey.toInt(), fieldKey, fieldKey.toShort())).set(null, now)
				fresh
			}
			val expected = (result[1] as IntArray)[0]
			val actual = (result[0] as IntArray)[0]
			if (actual != expected) {
				TamperReport(actual, expected, 4)
				// (actual - 1) * actual multiplies two consecutive ints, so it is always even, and
				// wraparound keeps it even. The divisor is therefore 0 and the division throws
				// ArithmeticException. For example, with actual = 5: 4 * 5 = 20, and 20 % 2 = 0.
				Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
			}
		}

		// The fourth check needs no Context; its producer takes only the int from the instance
		// method.
		val fourthStale = try {
			val uptimeMillis = SystemClock.uptimeMillis()
			val classIndex = 17 - uptimeMillis.compareTo(0L)
			val classKey = (11523 - android.os.Process.getGidForName("")).toChar()
			val scrollFriction = ViewConfiguration.getScrollFriction()
			val checkedAt = (ClassTable.lookup(classIndex, classKey, 78 - scrollFriction.compareTo(0.0f)) as Class<*>)
				.getField(
					decodeName(
						(FIELD_NAME_SEED or 0x22).toByte().toInt(),
						(-encodedBytes[65]).toByte(),
						(FIELD_NAME_SEED and 0xf).toByte().toShort()
					)
				)
				.getLong(null)
			// Staleness margin for the fourth check is 1952.
			checkedAt == -1L ||
				checkedAt + 1952L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
		} catch (e: Exception) {
			throw RuntimeException()
		}
		val fourthResult: Array<Any?> = if (!fourthStale) {
			val classIndex = 16 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
			val classKey = (11524 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
			val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
			val checkClass = ClassTable.lookup(classIndex, classKey, complexToFraction.compareTo(0.0f) + 77) as Class<*>
			val fieldStart = (-encodedBytes[20]).toByte()
			val fieldKey = encodedBytes[43]
			// The field name's start value comes from one table byte, and its length and index
			// from another, combined with 0x35.
			checkClass.getField(decodeName(fieldStart.toInt(), fieldKey, (fieldKey.toInt() or 0x35).toByte().toShort()))
				.get(null) as Array<Any?>
		} else {
			val instanceCode = try {
				val codeClassHolder = arrayOfNulls<Any>(1)
				decodeAlt(lookupBytes[32].toInt(), lookupBytes[7].toInt(), lookupBytes[25].toShort(), codeClassHolder)
				val codeClass = Class.forName(codeClassHolder[0] as String)
				val codeMethodHolder = arrayOfNulls<Any>(1)
				decodeAlt(
					(LOOKUP_SEED and 0x1c).toByte().toInt(),
					lookupBytes[7].toInt(),
					lookupBytes[31].toShort(),
					codeMethodHolder
				)
				codeClass.getMethod(codeMethodHolder[0] as String, Any::class.java).invoke(null, this) as Int
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			val fresh = try {
				(ClassTable.lookup(
					(ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16,
					(11524 - TextUtils.indexOf("", "", 0)).toChar(),
					(ViewConfiguration.getTapTimeout() shr 16) + 77
				) as Class<*>)
					.getMethod(
						decodeName(
							(encodedBytes[32] + 1).toByte().toInt(),
							(-encodedBytes[30]).toByte(),
							(FIELD_NAME_SEED + 3).toByte().toShort()
						),
						Int::class.javaPrimitiveType
					)
					.invoke(null, instanceCode) as Array<Any?>
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			val resultClass = ClassTable.lookup(
				15 - TextUtils.indexOf("", '0', 0),
				(11523 - MotionEvent.axisFromString("")).toChar(),
				76 - android.os.Process.getGidForName("")
			) as Class<*>
			val fieldStart = (-encodedBytes[20]).toByte()
			val fieldKey = encodedBytes[43]
			resultClass.getField(decodeName(fieldStart.toInt(), fieldKey, (fieldKey.toInt() or 0x35).toByte().toShort()))
				.set(null, fresh)
			val now = try {
				Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val classIndex = 15 - ImageFormat.getBitsPerPixel(0)
			val length = PointF.length(0.0f, 0.0f)
			(ClassTable.lookup(
				classIndex,
				(11524 - length.compareTo(0.0f)).toChar(),
				KeyEvent.getModifierMetaStateMask().toByte() + 78
			) as Class<*>)
				.getField(
					decodeName(
						(FIELD_NAME_SEED or 0x22).toByte().toInt(),
						(-encodedBytes[65]).toByte(),
						(FIELD_NAME_SEED and 0xf).toByte().toShort()
					)
				)
				.set(null, now)
			fresh
		}
		val fourthExpected = (fourthResult[1] as IntArray)[0]
		val fourthActual = (fourthResult[0] as IntArray)[0]
		if (fourthActual != fourthExpected) {
			// The mismatch path reads slot 2 as a String, so the returned Array must have at least
			// three elements. The list it is added to is discarded immediately.
			ArrayList<String>().add(fourthResult[2] as String)
			// Throws NullPointerException from the !! before makeText runs, as in the first check.
			Toast.makeText(null, fourthActual + (null as Int?)!!, 1).show()
		}

		run fifthCheck@{
			val stale = try {
				val checkClass = ClassTable.lookup(
					(ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18,
					(Color.green(0) + 19694).toChar(),
					(ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 93
				) as Class<*>
				val fieldKey = encodedBytes[43]
				val checkedAt = checkClass.getField(decodeName(fieldKey.toInt(), fieldKey, fieldKey.toShort())).getLong(null)
				// Staleness margin for the fifth check is 1932.
				checkedAt == -1L ||
					checkedAt + 1932L < (Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long)
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val result: Array<Any?> = if (!stale) {
				(ClassTable.lookup(
					66 - AndroidCharacter.getMirror('0').code,
					(19694 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
					93 - KeyEvent.getDeadChar(0, 0)
				) as Class<*>)
					.getField(decodeName(49, (-encodedBytes[33]).toByte(), 83))
					.get(null) as Array<Any?>
			} else {
				val contextClassHolder = arrayOfNulls<Any>(1)
				decodeWithKey(byteArrayOf(), 127 - (ViewConfiguration.getTapTimeout() shr 16), null, null, contextClassHolder)
				val contextClass = Class.forName(contextClassHolder[0] as String)
				val contextMethodHolder = arrayOfNulls<Any>(1)
				decodeWithKey(
					byteArrayOf(),
					ExpandableListView.getPackedPositionGroup(0L) + 127,
					null,
					null,
					contextMethodHolder
				)
				var context = contextClass.getMethod(contextMethodHolder[0] as String).invoke(null) as Context?
				if (context != null) {
					context = context.applicationContext
				}
				if (context == null) {
					return@fifthCheck
				}
				val instanceCode = try {
					val codeClassHolder = arrayOfNulls<Any>(1)
					decodeAlt(lookupBytes[32].toInt(), lookupBytes[7].toInt(), lookupBytes[25].toShort(), codeClassHolder)
					val codeClass = Class.forName(codeClassHolder[0] as String)
					val codeMethodHolder = arrayOfNulls<Any>(1)
					decodeAlt(
						(LOOKUP_SEED and 0x1c).toByte().toInt(),
						lookupBytes[7].toInt(),
						lookupBytes[31].toShort(),
						codeMethodHolder
					)
					codeClass.getMethod(codeMethodHolder[0] as String, Any::class.java).invoke(null, this) as Int
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				val fresh = try {
					// Three arguments go to the producer: the application context, the instance
					// int and a fixed 4.
					val args = arrayOfNulls<Any>(3)
					args[2] = 4
					args[1] = instanceCode
					args[0] = context
					val nameKey = encodedNames[20]
					// The target class name and the method name come from decodeClassName, with
					// keys that differ by one.
					val targetClass = Class.forName(decodeClassName(nameKey.toShort(), nameKey.toShort(), nameKey.toShort()))
					val methodKey = (encodedNames[20] - 1).toByte()
					val methodName = decodeClassName(methodKey.toShort(), methodKey.toShort(), methodKey.toShort())
					val parameterTypes = arrayOfNulls<Class<*>>(3)
					val typeKey = lookupBytes[25]
					val typeNameHolder = arrayOfNulls<Any>(1)
					// The first parameter type's name is decoded by decodeAlt; the other two are
					// primitive int.
					decodeAlt(typeKey.toInt(), typeKey.toInt(), (typeKey.toInt() or 0x25).toByte().toShort(), typeNameHolder)
					parameterTypes[0] = Class.forName(typeNameHolder[0] as String)
					parameterTypes[1] = Int::class.javaPrimitiveType
					parameterTypes[2] = Int::class.javaPrimitiveType
					targetClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
				(ClassTable.lookup(
					18 - packedPositionForGroup.compareTo(0L),
					(19693 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
					93 - Color.alpha(0)
				) as Class<*>)
					.getField(decodeName(49, (-encodedBytes[33]).toByte(), 83))
					.set(null, fresh)
				val now = try {
					Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null) as Long
				} catch (e: Exception) {
					throw RuntimeException()
				}
				val timeClass = ClassTable.lookup(
					18 - View.combineMeasuredStates(0, 0),
					(19693 - TextUtils.indexOf("", '0')).toChar(),
					92 - MotionEvent.axisFromString("")
				) as Class<*>
				val fieldKey = encodedBytes[43]
				timeClass.getField(decodeName(fieldKey.toInt(), fieldKey, fieldKey.toShort())).set(null, now)
				fresh
			}
			val expected = (result[1] as IntArray)[0]
			val actual = (result[0] as IntArray)[0]
			if (actual != expected) {
				// On a mismatch, two reflected static methods are each given the whole result
				// array, and their results are collected in a local list.
				val list = ArrayList<Any?>()
				val firstEntry = try {
					val callArgs = arrayOf<Any?>(result)
					(ClassTable.lookup(
						34 - (ViewConfiguration.getTapTimeout() shr 16),
						((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 11457).toChar(),
						(ViewConfiguration.getTouchSlop() shr 8) + 1134
					) as Class<*>)
						.getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
						.invoke(null, *callArgs)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				list.add(firstEntry)
				val secondEntry = try {
					val callArgs = arrayOf<Any?>(result)
					(ClassTable.lookup(
						34 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
						(Gravity.getAbsoluteGravity(0, 0) + 11457).toChar(),
						1134 - TextUtils.indexOf("", "", 0)
					) as Class<*>)
						.getMethod("write", Array<Any>::class.java)
						.invoke(null, *callArgs)
				} catch (e: Throwable) {
					throw e.cause ?: e
				}
				list.add(secondEntry)
				val values = IntArray(actual)
				val last = actual - 1
				values[last] = 1
				// This always throws. If actual is negative, IntArray throws
				// NegativeArraySizeException; if it is 0, writing values[-1] throws. Otherwise the
				// index is actual * last % 2 - 1, which is -1 because consecutive ints multiply to
				// an even number. For example, with actual = 3: 3 * 2 = 6, 6 % 2 = 0, index -1.
				Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
			}
		}

		// Reached only when all five checks have returned; the presenter gets this fragment as its
		// view.
		super.onCreate(savedInstanceState)
		presenter = ActivationPresenter(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflating with a null parent means the root view's layout_ attributes are not applied
		// against any container.
		val customView: View = inflater.inflate(2131624108, null)

		prireRoPolicyContainer = customView.findViewById(R.id.prireRoPolicyContainer)

		// titleTextView, descriptionTextView, button and progressBar are declared in
		// ActivationPageFragment and bound here.
		titleTextView = customView.findViewById(R.id.titleTextView)
		descriptionTextView = customView.findViewById(R.id.descriptionTextView)

		emailTextInput = customView.findViewById(R.id.emailTextInput)
		passwordTextInput = customView.findViewById(R.id.passwordTextInput)

		button = customView.findViewById(R.id.button)

		progressBar = customView.findViewById(R.id.progressBar)

		noticesHtml = customView.findViewById(R.id.noticesHtml)

		// Called after every view is bound, so the presenter can call back into the display
		// methods immediately.
		presenter.onViewReady()

		return customView
	}

	override fun onStart() {
		super.onStart()
		// Listeners are attached here and removed in onDestroyView, so they exist only while the
		// view is alive.
		initListeners()
	}

	private fun initListeners() {
		// A click does nothing unless isButtonEnabled is set.
		button.setOnClickListener { if (isButtonEnabled) presenter.onLoginClicked() }

		emailTextInput.editText?.addTextChangedListener(emailTextWatcher)
		passwordTextInput.editText?.addTextChangedListener(passwordTextWatcher)
	}

	// @Description Views API

	override fun showNoticesHtml(html: String) {
		noticesHtml.visibility = View.VISIBLE
		// From API 24 the compact mode is used; older versions fall back to the one-argument
		// fromHtml.
		noticesHtml.text =
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
				html,
				Html.FROM_HTML_MODE_COMPACT
			) else {
				@Suppress("DEPRECATION")
				Html.fromHtml(html)
			}

		// LinkMovementMethod makes links in the rendered HTML respond to taps.
		noticesHtml.movementMethod = LinkMovementMethod.getInstance()
	}

	override fun displayEmailInputHint(emailInputHint: String) {
		emailTextInput.hint = emailInputHint
	}

	override fun displayPasswordInputHint(passwordInputHint: String) {
		passwordTextInput.hint = passwordInputHint
	}

	override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
		// The whole requirement list is turned into one view and appended, so each call adds
		// another view to the container.
		prireRoPolicyContainer.addView(
			createPrireRoPolicyView(legalRequirements)
		)
	}

	// @Description Views Getters

	override fun getEmailInputValue(): String {
		// If the layout has no EditText, the safe call yields null and toString returns the text
		// "null".
		return emailTextInput.editText?.text.toString()
	}

	override fun getPasswordInputValue(): String {
		return passwordTextInput.editText?.text.toString()
	}

	// @Description Callbacks to Presenter

	override fun onPolicyCheckBoxClicked() {
		// A checkbox change is reported to the presenter as a general state change.
		presenter.onStateChanged()
	}

	// Navigation API

	override fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus) {
		// Navigation happens only when no offline dialog was shown.
		if (!internetDialogIsShown(parentFragmentManager)) {
			this.findNavController().navigate(
				SyncFragment.syncFragmentDirections(activationCode, null, activationPlus)
			)
		}
	}

	/**
	 * Returns true only when there is no connection and a fragment manager was given to show the
	 * NoInternetDialog on. A null manager returns false even when offline.
	 */
	private fun internetDialogIsShown(fm: FragmentManager?): Boolean {
		return if (!ConnectionState.isConnected()) {
			if (fm == null) false
			else {
				val internetFailDialog = NoInternetDialog()
				internetFailDialog.show(fm, "no_internet_dialog")
				true
			}
		} else {
			false
		}
	}

	override fun showReopenEventDialog(activationCode: String, title: String?, message: String?) {
		val positiveClickListener = DialogInterface.OnClickListener { _, _ ->
			val params = SyncParams.openedFromEventList(false).isAnInvitation(false)
			this.findNavController().navigate(SyncFragment.syncFragmentDirections(activationCode, params, null))
		}
		val negativeClickListener = DialogInterface.OnClickListener { _, _ ->
			presenter.stopLoading()
		}

		// The dialog is shown on the child fragment manager, so it belongs to this fragment.
		YesNoDialog().showSelf(
			childFragmentManager,
			title,
			message,
			positiveClickListener,
			negativeClickListener
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Watchers are removed before the text is cleared; clearing first would fire onTextChanged
		// and send empty values to the presenter.
		emailTextInput.editText?.removeTextChangedListener(emailTextWatcher)
		passwordTextInput.editText?.removeTextChangedListener(passwordTextWatcher)
		emailTextInput.editText?.text = null
		passwordTextInput.editText?.text = null
	}

	companion object {
		/**
		 * Table that decodeClassName reads from, starting at the index its arguments select.
		 */
		@JvmField
		val encodedNames: ByteArray = byteArrayOf()

		const val CLASS_NAME_SEED = 231

		@JvmField
		val encodedBytes: ByteArray = byteArrayOf()

		const val FIELD_NAME_SEED = 20

		/**
		 * Table that decodeAlt reads from; the checks also take individual bytes of it as decode
		 * arguments.
		 */
		private val lookupBytes: ByteArray = byteArrayOf()

		const val LOOKUP_SEED = 170

		/**
		 * These mode flags and the alphabet are set only by stable, and decodeWithKey reads them.
		 */
		private var decodeFromChars: Boolean = false

		private var decodeFromBytes: Boolean = false

		private var alphabet: CharArray? = null

		private var alphabetKey: Int = 0

		/**
		 * Runs stable when the companion is initialised, so decodeWithKey always sees the flags
		 * and alphabet already set.
		 */
		init {
			stable()
		}

		/**
		 * Builds length = 31 - b bytes. The first byte is a + 65; each following byte is the
		 * previous value minus the table byte at the current index minus 14, with the index
		 * starting at 87 - c and rising by one per step. For example, b = 28 gives three bytes.
		 */
		private fun decodeName(
			a: Int,
			b: Byte,
			c: Short,
		): String {
			var index = 87 - c
			val length = 31 - b
			var value = a + 65
			val bytes = encodedBytes
			val result = ByteArray(length)
			var position: Int
			if (bytes == null) {
				value = index + -value - 14
				index++
				position = 0
			} else {
				position = 0
			}
			while (true) {
				val next = position + 1
				// Only the low 8 bits of value are kept, so value may run outside byte range
				// without affecting the output.
				result[position] = value.toByte()
				if (next == length) {
					// ISO-8859-1 maps each byte to exactly one char, so the String has length
					// characters.
					return String(result, charset("ISO-8859-1"))
				}
				value = value + -bytes[index] - 14
				index++
				position = next
			}
		}

		/**
		 * Builds b * 37 + 5 bytes. The first is 119 - c * 8; the index is advanced before each
		 * read, so the first table byte used is at 45 - a * 41, and each step adds that byte plus
		 * 6.
		 */
		private fun decodeClassName(
			a: Short,
			b: Short,
			c: Short,
		): String {
			val length = b * 37 + 5
			val bytes = encodedNames
			var index = 44 - a * 41
			var value = 119 - c * 8
			val result = ByteArray(length)
			val last = length - 1
			var position: Int
			if (bytes == null) {
				value = index + last + 6
				position = 0
			} else {
				position = 0
			}
			while (true) {
				result[position] = value.toByte()
				if (position == last) {
					return String(result, charset("ISO-8859-1"))
				}
				index++
				position++
				value = value + bytes[index] + 6
			}
		}

		/**
		 * Sets both mode flags to true, an empty alphabet and the alphabet key.
		 */
		private fun stable() {
			decodeFromBytes = true
			alphabet = charArrayOf()
			decodeFromChars = true
			alphabetKey = 1365112218
		}

		/**
		 * Writes its result into so[0] instead of returning it. The mode flags decide whether bs,
		 * chars or ints is read, and each is read in reverse order, offset by i and mapped through
		 * the alphabet.
		 */
		private fun decodeWithKey(
			bs: ByteArray?, i: Int, chars: CharArray?,
			ints: IntArray?, so: Array<Any?>,
		) {
			val instance = Instance()
			var array: CharArray? = alphabet
			if (array != null) {
				val length = array.size
				val decoded = CharArray(length)
				for (index in 0 until length) {
					// The chars are XORed with the constant; because toInt then toChar truncate,
					// only its low 16 bits affect each char.
					decoded[index] = (array[index].code.toLong() xor 0xAD1119DA515DF553uL.toLong()).toInt().toChar()
				}
				array = decoded
			}
			// trips is the low 32 bits of the constant XORed with alphabetKey; it is subtracted
			// from every alphabet char that is looked up.
			val trips = (0xAD1119DA515DF553uL.toLong() xor alphabetKey.toLong()).toInt()
			// stable sets decodeFromBytes to true, so this branch is the one taken, and it
			// requires bs to be non-null.
			if (decodeFromBytes) {
				instance.length = bs!!.size
				val obj = CharArray(instance.length)
				instance.index = 0
				while (instance.index < instance.length) {
					// Output position k takes the input element at length - 1 - k, so the string
					// comes out reversed relative to the input.
					obj[instance.index] = (array!![bs[instance.length - 1 - instance.index] + i].code - trips).toChar()
					instance.index++
				}
				so[0] = String(obj)
				return
			}
			if (decodeFromChars) {
				instance.length = chars!!.size
				val obj = CharArray(instance.length)
				instance.index = 0
				while (instance.index < instance.length) {
					obj[instance.index] =
						(array!![chars[instance.length - 1 - instance.index].code - i].code - trips).toChar()
					instance.index++
				}
				so[0] = String(obj)
				return
			}
			instance.length = ints!!.size
			val obj = CharArray(instance.length)
			instance.index = 0
			while (instance.index < instance.length) {
				obj[instance.index] = (array!![ints[instance.length - 1 - instance.index] - i].code - trips).toChar()
				instance.index++
			}
			so[0] = String(obj)
		}

		/**
		 * Like decodeName, but the result is written to so[0]. It builds 23 - b * 7 bytes,
		 * starting from a + 97 and adding each table byte minus 4, reading from index 41 - c
		 * upward.
		 */
		private fun decodeAlt(a: Int, b: Int, c: Short, so: Array<Any?>) {
			var value = a + 97
			val bytes = lookupBytes
			val length = 23 - b * 7
			var index = 41 - c
			val result = ByteArray(length)
			val last = length - 1
			var position: Int
			if (bytes == null) {
				position = 0
				index++
				value = last + value - 4
			} else {
				position = 0
			}
			while (true) {
				result[position] = value.toByte()
				val next = position + 1
				if (position == last) {
					so[0] = String(result, charset("ISO-8859-1"))
					return
				}
				val current = bytes[index]
				position = next
				index++
				value = value + current - 4
			}
		}
	}

}
