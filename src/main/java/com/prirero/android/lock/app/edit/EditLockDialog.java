/*
 * Collects the old password, new password and confirmation in a dialog, hands them to a presenter,
 * and shows the titles, hints, errors and toasts that the presenter sends back through the
 * LockView methods. Before any of that, onCreate runs five integrity checks through reflection.
 * Each check keeps a result pair and a timestamp in static fields of classes returned by
 * ClassResolver.resolve, and the member and class names are rebuilt by the private decode helpers
 * at the bottom. The lifecycle fixes the order of calls: onCreate builds the presenter,
 * onCreateView binds the views and click listeners, and onResume starts the presenter.
 * setOnDismissListener must be called before the dialog is dismissed, because onDismiss calls the
 * listener without a null check.
 */
package com.prirero.android.lock.app.edit;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockType;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

import common.ClassResolver;
import com.google.android.material.textfield.TextInputEditText;
import o.DeviceUtils;
import o.ChangePasswordPresenter;
import o.RumResourceKind;
import o.ServiceLocator;
import common.LoopState;
import common.TamperReport;

/**
 * Acts as the view half of a presenter pair: ChangePasswordPresenter drives it through the
 * RumResourceKind.LockView callbacks, and it forwards button presses to the presenter through
 * RumResourceKind.LockCallbacks.
 */
public class EditLockDialog extends DialogFragment implements RumResourceKind.LockView {
	/**
	 * Delta bytes that decodeName walks to rebuild a class name and a method name for the fifth
	 * check.
	 */
	public static final byte[] NAME_DATA = {};
	public static final int NAME_DATA_KEY;
	/**
	 * Delta bytes read by decodeFieldName. The checks in onCreate also index into this array to
	 * pick the start, length and seed arguments they pass to it.
	 */
	public static final byte[] FIELD_NAME_DATA;
	public static final int FIELD_NAME_KEY;
	/**
	 * Delta bytes read by decodeReflectionName to rebuild the names of the hashing class, its
	 * method and a parameter type.
	 */
	private static byte[] reflectionNameData;
	public static final int STRING_KEY;
	/**
	 * Makes decodeString read its byte index array. This flag is tested before useCharIndices, so
	 * while it is true the other two index arrays are ignored.
	 */
	private static boolean useByteIndices;
	/**
	 * Encoded lookup table. decodeString XORs each entry with a 64-bit constant before indexing
	 * into it.
	 */
	private static char[] charTable;
	private static boolean useCharIndices;
	/**
	 * XORed with the same constant in decodeString to get the amount taken off every character
	 * read from the table.
	 */
	private static int charKey;
	/**
	 * Label put on the OK button in onCreateView. It must be set before the view is created to
	 * have any effect.
	 */
	private String okText = "";
	/**
	 * Label put on the cancel button in onCreateView.
	 */
	private String cancelText = "CANCEL";

	static {
		NAME_DATA_KEY = 137;
		FIELD_NAME_DATA = new byte[]{};
		FIELD_NAME_KEY = 132;
		reflectionNameData = new byte[]{};
		STRING_KEY = 223;
		useByteIndices = true;
		charTable = new char[]{};
		useCharIndices = true;
		charKey = 1365112168;
	}

	/**
	 * Returns a fresh dialog with no arguments bundle. The caller still has to call
	 * setOnDismissListener before showing it.
	 */
	public static EditLockDialog newInstance() {
		return new EditLockDialog();
	}

	/**
	 * Presenter created in onCreate. It receives start on every resume and submit on every OK
	 * press.
	 */
	private RumResourceKind.LockCallbacks userActionListener;
	/**
	 * Called from onDismiss. It stays null until setOnDismissListener is called.
	 */
	private DialogInterface.OnDismissListener dismissListener;
	private Button okButton, cancelButton;
	private TextView editLockSubtitleTextView;

	/**
	 * Each layout holds the hint and the error text for one field. showError and clearErrors work
	 * on these, not on the edit texts.
	 */
	private TextInputLayout oldPasswordTextInputLayout, newPasswordTextInputLayout, newPasswordConfirmTextInputLayout;
	/**
	 * Each edit text's content is read only at the moment OK is pressed.
	 */
	private TextInputEditText oldPasswordTextInputEditText, newPasswordTextInputEditText, newPasswordConfirmTextInputEditText;

	/**
	 * Creates the fragment only after five integrity checks pass or are skipped. Each check either
	 * reuses a cached pair of ints while its timestamp is fresh, or recomputes the pair through
	 * reflection, caches it and stamps the time. The pair's two values are then compared.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// Rebuilds the name of the class that supplies the current time. decodeString returns
			// void, so the result comes back in a one-element array.
			byte[] timeClassIndices = {};
			int timeClassOffset = 126 - TextUtils.lastIndexOf("", '0');
			Object[] timeClassResult = new Object[1];
			decodeString(timeClassIndices, timeClassOffset, null, null, timeClassResult);
			String timeClassName = (String) timeClassResult[0];
			// Rebuilds the name of the static time method. Every check invokes this class and
			// method pair to read and write its timestamp.
			byte[] timeMethodIndices = {};
			int timeMethodOffset = ImageFormat.getBitsPerPixel(0) + 128;
			Object[] timeMethodResult = new Object[1];
			decodeString(timeMethodIndices, timeMethodOffset, null, null, timeMethodResult);
			String timeMethodName = (String) timeMethodResult[0];

			// Runtime integrity checks: each reads a cached pair of values (or recomputes and caches it
			// once it has expired) and fails when the two values differ.
			byte sharedFieldKey;
			// Holds two one-element int arrays: index 0 is the actual value and index 1 the
			// expected value.
			Object[] firstResult;
			// Breaking out of firstCheck means a cached pair was loaded. Falling out of the inner
			// firstRefresh block means the pair must be recomputed.
			firstCheck: {
				firstRefresh: {
					try {
						// Looks up the class whose static long field holds this check's timestamp.
						Class cacheClass = (Class) ClassResolver.resolve(3
								- (ViewConfiguration.getMaximumFlingVelocity() >> 16),
								(char) (-1 - MotionEvent.axisFromString("")), 64 - TextUtils.lastIndexOf("", '0'));
						// Assigned on every path that reaches later code, so the third check can
						// reuse it for its own field names.
						sharedFieldKey = (byte) 80;
						long timestamp = cacheClass.getField(decodeFieldName(sharedFieldKey, (byte) FIELD_NAME_DATA[15], (byte) FIELD_NAME_DATA[6])).getLong(null);
						// A timestamp of -1 marks a cache that was never filled, so the pair is
						// recomputed.
						if (timestamp == -1L) {
							break firstRefresh;
						}
						// A cached pair older than 2026 units of the time method is treated as
						// stale and rebuilt.
						if (timestamp + 2026L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
							break firstRefresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					long threadTime = SystemClock.currentThreadTimeMillis();
					int classKey = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 2;
					char classChar = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
					long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					// The cache is still fresh, so the stored pair is read straight from another
					// static field.
					Class cacheClass = (Class) ClassResolver.resolve(classKey, classChar,
							(keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 64);
					byte[] fieldData = FIELD_NAME_DATA;
					byte fieldStart = (byte) (fieldData[8] + 1);
					byte fieldLength = (byte) fieldData[30];
					firstResult = (Object[]) cacheClass.getField(decodeFieldName(fieldStart, fieldLength, (byte) (fieldLength - 3))).get(null);
					break firstCheck;
				}
				// Refresh path: creates a checker object with its no-argument constructor.
				Object checker;
				try {
					int checkerKey = TextUtils.getOffsetBefore("", 0) + 26;
					long cpuTime = android.os.Process.getElapsedCpuTime();
					checker = ((Class) ClassResolver.resolve(checkerKey,
							(char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1),
							111 - (android.os.Process.myTid() >> 22))).getDeclaredConstructor(null).newInstance(null);
				} catch (Throwable e) {
					// Reflective calls wrap errors in InvocationTargetException. Rethrowing the
					// cause passes the original error on to the outer catch.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				int expected;
				try {
					Object[] checkerArgs = {checker};
					// The expected value comes from a static method that takes the checker object.
					// Its method name is decoded with the same arguments the fourth and fifth
					// checks use for their cache fields.
					expected = (Integer) ((Class) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L)
							+ 3, (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
							(ViewConfiguration.getDoubleTapTimeout() >> 16) + 65))
							.getMethod(decodeFieldName((byte) (FIELD_NAME_KEY & 0x1f), (byte) FIELD_NAME_DATA[65], (byte) 54),
							(Class) ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize()
							>> 24) + 9, (char) (ExpandableListView.getPackedPositionChild(0L) + 1),
							(ViewConfiguration.getJumpTapTimeout() >> 16) + 68)).invoke(null, checkerArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// The actual value is fixed at 0, so this check passes only when the method
				// returned 0. For example, a return of 0 gives the pair {0, 0}, which passes,
				// while a return of 7 gives {0, 7}, which fails.
				firstResult = new Object[]{new int[1], new int[1]};
				((int[]) firstResult[0])[0] = 0;
				((int[]) firstResult[1])[0] = expected;
				Class cacheClass = (Class) ClassResolver.resolve(3
						- (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) TextUtils.getOffsetBefore("", 0),
						65 - Color.alpha(0));
				byte[] fieldData = FIELD_NAME_DATA;
				byte fieldStart = (byte) (fieldData[8] + 1);
				byte fieldLength = (byte) fieldData[30];
				// The new pair is cached first, then the timestamp, so a later onCreate inside the
				// 2026-unit window reuses this pair.
				cacheClass.getField(decodeFieldName(fieldStart, fieldLength, (byte) (fieldLength - 3))).set(null, firstResult);
				long now;
				try {
					now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long nowValue = now;
				double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				Class timeCacheClass = (Class) ClassResolver.resolve(3
						- (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
						(char) (ViewConfiguration.getScrollDefaultDelay() >> 16), 64 - TextUtils.lastIndexOf("", '0'));
				byte[] timeFieldData = FIELD_NAME_DATA;
				timeCacheClass.getField(decodeFieldName(sharedFieldKey, (byte) timeFieldData[15], (byte) timeFieldData[6])).set(null, nowValue);
			}
			// Compares the cached or freshly built values.
			int firstExpected = ((int[]) firstResult[1])[0];
			int firstActual = ((int[]) firstResult[0])[0];
			if (firstActual != firstExpected) {
				// On a mismatch a TamperReport tagged 4096 is built. The next statement unboxes a
				// null Integer, which throws NullPointerException out of onCreate.
				new TamperReport(firstActual, firstExpected, 4096);
				Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
			}
			// Unlike the first check, this check can be skipped entirely when no Context is found.
			secondCheck: {
				Object[] secondResult;
				secondLoaded: {
					secondRefresh: {
						try {
							int classKey = Color.green(0) + 16;
							long realtime = SystemClock.elapsedRealtime();
							Class cacheClass = (Class) ClassResolver.resolve(classKey,
									(char) (11525 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1)),
									View.resolveSizeAndState(0, 0, 0) + 77);
							byte fieldStart = (byte) (FIELD_NAME_DATA[8] + 1);
							byte fieldLength = (byte) FIELD_NAME_DATA[30];
							// The timestamp is read from a field whose name is decoded with the
							// arguments the first check used for its pair field, but on a
							// different resolved class.
							long timestamp = cacheClass.getField(decodeFieldName(fieldStart, fieldLength, (byte) (fieldLength - 3))).getLong(null);
							if (timestamp == -1L) {
								break secondRefresh;
							}
							// This cache goes stale after 1887 units.
							if (timestamp + 1887L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break secondRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						Class cacheClass = (Class) ClassResolver.resolve(16
								- (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
								(char) (ImageFormat.getBitsPerPixel(0) + 11525),
								77 - (ViewConfiguration.getFadingEdgeLength() >> 16));
						byte[] fieldData = FIELD_NAME_DATA;
						secondResult = (Object[]) cacheClass.getField(decodeFieldName((byte) 83, (byte) fieldData[33], (byte) (fieldData[13] + 1))).get(null);
						break secondLoaded;
					}
					// Rebuilds a class name and a static method name, then invokes that method to
					// get a Context.
					byte[] contextClassIndices = {};
					long realtimeNanos = SystemClock.elapsedRealtimeNanos();
					int contextClassOffset = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 126;
					Object[] contextClassResult = new Object[1];
					decodeString(contextClassIndices, contextClassOffset, null, null, contextClassResult);
					Class<?> contextClass = Class.forName((String) contextClassResult[0]);
					byte[] contextMethodIndices = {};
					int contextMethodOffset = 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
					Object[] contextMethodResult = new Object[1];
					decodeString(contextMethodIndices, contextMethodOffset, null, null, contextMethodResult);
					Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
					if (context != null) {
						// The application context is used instead of whatever object the method
						// returned.
						context = context.getApplicationContext();
					}
					if (context == null) {
						// With no Context the check cannot be computed, so it is skipped without
						// any comparison.
						break secondCheck;
					}
					int objectHash;
					try {
						// Hashes this dialog instance with a decoded static method that takes an
						// Object. The second, third, fourth and fifth checks all compute this hash
						// the same way.
						Object[] hashArgs = {this};
						byte classStart = (byte) reflectionNameData[25];
						byte classLength = (byte) reflectionNameData[7];
						Object[] hashClassResult = new Object[1];
						decodeReflectionName(classStart, classLength, (byte) (classLength | 0x24), hashClassResult);
						Class<?> hashClass = Class.forName((String) hashClassResult[0]);
						byte methodStart = (byte) reflectionNameData[7];
						byte methodSeed = (byte) reflectionNameData[35];
						Object[] hashMethodResult = new Object[1];
						decodeReflectionName(methodStart, (byte) methodStart, methodSeed, hashMethodResult);
						objectHash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class).invoke(null, hashArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						// The checker is called as (Context, int hash) and returns the pair
						// directly.
						Object[] checkArgs = new Object[2];
						checkArgs[1] = objectHash;
						checkArgs[0] = context;
						float minVolume = AudioTrack.getMinVolume();
						int classKey = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 16;
						char classChar = (char) (11524 - (android.os.Process.myTid() >> 22));
						long cpuTime = android.os.Process.getElapsedCpuTime();
						secondResult = (Object[]) ((Class) ClassResolver.resolve(classKey, classChar,
								(cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 76))
								.getMethod(decodeFieldName((byte) (FIELD_NAME_KEY & 0x1f), (byte) FIELD_NAME_DATA[65], (byte) 54), Context.class,
								int.class).invoke(null, checkArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// The pair is stored in the field keyed by 83, and the fresh time in the
					// timestamp field read earlier.
					Class cacheClass = (Class) ClassResolver.resolve(16
							- ExpandableListView.getPackedPositionGroup(0L),
							(char) (TextUtils.getOffsetAfter("", 0) + 11524), 125 - AndroidCharacter.getMirror('0'));
					byte[] fieldData = FIELD_NAME_DATA;
					cacheClass.getField(decodeFieldName((byte) 83, (byte) fieldData[33], (byte) (fieldData[13] + 1))).set(null, secondResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long nowValue = now;
					Class timeCacheClass = (Class) ClassResolver.resolve((ViewConfiguration.getTapTimeout() >> 16)
							+ 16, (char) (11524 - TextUtils.getOffsetAfter("", 0)), 76 - TextUtils.indexOf("", '0', 0));
					byte[] timeFieldData = FIELD_NAME_DATA;
					byte fieldStart = (byte) (timeFieldData[8] + 1);
					byte fieldLength = (byte) timeFieldData[30];
					timeCacheClass.getField(decodeFieldName(fieldStart, fieldLength, (byte) (fieldLength - 3))).set(null, nowValue);
				}
				int secondExpected = ((int[]) secondResult[1])[0];
				int secondActual = ((int[]) secondResult[0])[0];
				// A mismatch builds a TamperReport tagged 512 and throws a RuntimeException whose
				// message is the actual value.
				if (secondActual != secondExpected) {
					new TamperReport(secondActual, secondExpected, 512);
					throw new RuntimeException(String.valueOf(secondActual));
				}
			}
			thirdCheck: {
				Object[] thirdResult;
				thirdLoaded: {
					thirdRefresh: {
						try {
							Class cacheClass = (Class) ClassResolver.resolve((android.os.Process.getThreadPriority(0)
									+ 20 >> 6) + 16, (char) (11524 - ExpandableListView.getPackedPositionGroup(0L)),
									TextUtils.getOffsetAfter("", 0) + 77);
							byte fieldStart = (byte) FIELD_NAME_DATA[43];
							byte fieldLength = (byte) fieldStart;
							// The timestamp field name uses the same byte as start, length key and
							// seed.
							long timestamp = cacheClass.getField(decodeFieldName(fieldStart, fieldLength, (byte) fieldLength)).getLong(null);
							if (timestamp == -1L) {
								break thirdRefresh;
							}
							// This cache goes stale after 1858 units.
							if (timestamp + 1858L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break thirdRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						Class cacheClass = (Class) ClassResolver.resolve(16 - (android.os.Process.myPid() >> 22),
								(char) (11524 - KeyEvent.normalizeMetaState(0)),
								77 - (ViewConfiguration.getFadingEdgeLength() >> 16));
						byte[] fieldData = FIELD_NAME_DATA;
						// Fresh cache: the pair is read from the field whose name is built from
						// sharedFieldKey.
						thirdResult = (Object[]) cacheClass.getField(decodeFieldName(sharedFieldKey, (byte) fieldData[15], (byte) fieldData[6])).get(null);
						break thirdLoaded;
					}
					byte[] contextClassIndices = {};
					long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					int contextClassOffset = (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 126;
					Object[] contextClassResult = new Object[1];
					decodeString(contextClassIndices, contextClassOffset, null, null, contextClassResult);
					Class<?> contextClass = Class.forName((String) contextClassResult[0]);
					byte[] contextMethodIndices = {};
					int contextMethodOffset = 127 - TextUtils.indexOf("", "");
					Object[] contextMethodResult = new Object[1];
					decodeString(contextMethodIndices, contextMethodOffset, null, null, contextMethodResult);
					Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					// Skipped when no Context is available, as in the second check.
					if (context == null) {
						break thirdCheck;
					}
					int objectHash;
					try {
						Object[] hashArgs = {this};
						byte classStart = (byte) reflectionNameData[25];
						byte classLength = (byte) reflectionNameData[7];
						Object[] hashClassResult = new Object[1];
						decodeReflectionName(classStart, classLength, (byte) (classLength | 0x24), hashClassResult);
						Class<?> hashClass = Class.forName((String) hashClassResult[0]);
						byte methodStart = (byte) reflectionNameData[7];
						byte methodSeed = (byte) reflectionNameData[35];
						Object[] hashMethodResult = new Object[1];
						decodeReflectionName(methodStart, (byte) methodStart, methodSeed, hashMethodResult);
						objectHash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class).invoke(null, hashArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] checkArgs = new Object[2];
						checkArgs[1] = objectHash;
						checkArgs[0] = context;
						long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
						// The checker signature is (Context, int), the same as in the second
						// check, but on a class picked by different resolve arguments.
						thirdResult = (Object[]) ((Class) ClassResolver.resolve((zoomTimeout < 0L ? -1
								: zoomTimeout == 0L ? 0 : 1) + 15, (char) (11524 - KeyEvent.getDeadChar(0, 0)),
								android.os.Process.getGidForName("") + 78))
								.getMethod(decodeFieldName(sharedFieldKey, (byte) FIELD_NAME_DATA[15], (byte) FIELD_NAME_DATA[6]), Context.class, int.class)
								.invoke(null, checkArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					Class cacheClass = (Class) ClassResolver.resolve(TextUtils.getCapsMode("", 0, 0) + 16,
							(char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 11524),
							77 - (android.os.Process.myTid() >> 22));
					byte[] fieldData = FIELD_NAME_DATA;
					// The pair is cached before the timestamp, matching the order of the other
					// checks.
					cacheClass.getField(decodeFieldName(sharedFieldKey, (byte) fieldData[15], (byte) fieldData[6])).set(null, thirdResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long nowValue = now;
					long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
					Class timeCacheClass = (Class) ClassResolver.resolve(16
							- (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
							(char) (11523 - TextUtils.indexOf("", '0')), android.os.Process.getGidForName("") + 78);
					byte fieldStart = (byte) FIELD_NAME_DATA[43];
					byte fieldLength = (byte) fieldStart;
					timeCacheClass.getField(decodeFieldName(fieldStart, fieldLength, (byte) fieldLength)).set(null, nowValue);
				}
				int thirdExpected = ((int[]) thirdResult[1])[0];
				int thirdActual = ((int[]) thirdResult[0])[0];
				if (thirdActual != thirdExpected) {
					// The product of two consecutive ints, thirdActual - 1 and thirdActual, is
					// always even, even after overflow, so the remainder is 0 and the division
					// throws ArithmeticException. For example, an actual value of 3 gives (2 * 3)
					// % 2 = 0, so 3 / 0 throws.
					new TamperReport(thirdActual, thirdExpected, 4);
					Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
				}
			}
			Object[] fourthResult;
			// This check needs no Context. Its checker takes only the hash of this dialog.
			fourthCheck: {
				byte fourthFieldSeed;
				fourthRefresh: {
					try {
						Class cacheClass = (Class) ClassResolver.resolve(16
								- (ViewConfiguration.getEdgeSlop() >> 16),
								(char) (TextUtils.getCapsMode("", 0, 0) + 11524), Color.argb(0, 0, 0, 0) + 77);
						byte fieldStart = (byte) (FIELD_NAME_KEY & 0x1f);
						byte fieldLength = (byte) FIELD_NAME_DATA[65];
						// Kept in a local so the same seed rebuilds the timestamp field name when
						// the fresh time is written back.
						fourthFieldSeed = (byte) 54;
						long timestamp = cacheClass.getField(decodeFieldName(fieldStart, fieldLength, fourthFieldSeed)).getLong(null);
						if (timestamp == -1L) {
							break fourthRefresh;
						}
						// This cache goes stale after 1885 units.
						if (timestamp + 1885L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
							break fourthRefresh;
						}
					} catch (Exception e) {
						throw new RuntimeException();
					}
					float complexValue = TypedValue.complexToFloat(0);
					float maxVolume = AudioTrack.getMaxVolume();
					Class cacheClass = (Class) ClassResolver.resolve((complexValue > 0.0F ? 1
							: complexValue == 0.0F ? 0 : -1) + 16,
							(char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 11523),
							ImageFormat.getBitsPerPixel(0) + 78);
					byte[] fieldData = FIELD_NAME_DATA;
					fourthResult = (Object[]) cacheClass.getField(decodeFieldName((byte) 53, (byte) fieldData[43], (byte) fieldData[20])).get(null);
					break fourthCheck;
				}
				int objectHash;
				try {
					Object[] hashArgs = {this};
					byte classStart = (byte) reflectionNameData[25];
					byte classLength = (byte) reflectionNameData[7];
					Object[] hashClassResult = new Object[1];
					decodeReflectionName(classStart, classLength, (byte) (classLength | 0x24), hashClassResult);
					Class<?> hashClass = Class.forName((String) hashClassResult[0]);
					byte methodStart = (byte) reflectionNameData[7];
					byte methodSeed = (byte) reflectionNameData[35];
					Object[] hashMethodResult = new Object[1];
					decodeReflectionName(methodStart, (byte) methodStart, methodSeed, hashMethodResult);
					objectHash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class).invoke(null, hashArgs)).intValue();
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				try {
					// The checker is a static method taking one int, and its returned array is
					// used as the pair.
					Object[] checkArgs = {objectHash};
					Class checkClass = (Class) ClassResolver.resolve((ViewConfiguration.getMinimumFlingVelocity()
							>> 16) + 16, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 11524),
							77 - TextUtils.getOffsetBefore("", 0));
					byte fieldStart = (byte) (FIELD_NAME_DATA[8] + 1);
					byte fieldLength = (byte) FIELD_NAME_DATA[30];
					fourthResult = (Object[]) checkClass.getMethod(decodeFieldName(fieldStart, fieldLength, (byte) (fieldLength - 3)), int.class).invoke(null, checkArgs);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				long threadTime = SystemClock.currentThreadTimeMillis();
				int classKey = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 15;
				char classChar = (char) (11524 - (ViewConfiguration.getTapTimeout() >> 16));
				float maxVolume = AudioTrack.getMaxVolume();
				Class cacheClass = (Class) ClassResolver.resolve(classKey, classChar,
						(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 76);
				byte[] fieldData = FIELD_NAME_DATA;
				cacheClass.getField(decodeFieldName((byte) 53, (byte) fieldData[43], (byte) fieldData[20])).set(null, fourthResult);
				long now;
				try {
					now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long nowValue = now;
				int timeClassKey = 16 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
				char timeClassChar = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 11524);
				double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
				((Class) ClassResolver.resolve(timeClassKey, timeClassChar,
						77 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)))
						.getField(decodeFieldName((byte) (FIELD_NAME_KEY & 0x1f), (byte) FIELD_NAME_DATA[65], fourthFieldSeed)).set(null, nowValue);
			}
			int fourthExpected = ((int[]) fourthResult[1])[0];
			int fourthActual = ((int[]) fourthResult[0])[0];
			if (fourthActual != fourthExpected) {
				// On a mismatch the third element of the result is cast to String and added to a
				// list that is thrown away. The following null unboxing then throws
				// NullPointerException.
				new ArrayList<>().add((String) fourthResult[2]);
				Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
			}
			fifthCheck: {
				Object[] fifthResult;
				fifthLoaded: {
					fifthRefresh: {
						try {
							Class cacheClass = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L)
									+ 18, (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 19694),
									93 - (ViewConfiguration.getTouchSlop() >> 8));
							byte fieldStart = (byte) FIELD_NAME_DATA[43];
							byte fieldLength = (byte) fieldStart;
							long timestamp = cacheClass.getField(decodeFieldName(fieldStart, fieldLength, (byte) fieldLength)).getLong(null);
							if (timestamp == -1L) {
								break fifthRefresh;
							}
							// This cache goes stale after 2025 units.
							if (timestamp + 2025L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
								break fifthRefresh;
							}
						} catch (Exception e) {
							throw new RuntimeException();
						}
						int classKey = View.MeasureSpec.getSize(0) + 18;
						long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
						Class cacheClass = (Class) ClassResolver.resolve(classKey,
								(char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 19693),
								93 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
						byte[] fieldData = FIELD_NAME_DATA;
						fifthResult = (Object[]) cacheClass.getField(decodeFieldName((byte) 83, (byte) fieldData[33], (byte) (fieldData[13] + 1))).get(null);
						break fifthLoaded;
					}
					byte[] contextClassIndices = {};
					long realtime = SystemClock.elapsedRealtime();
					int contextClassOffset = (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 126;
					Object[] contextClassResult = new Object[1];
					decodeString(contextClassIndices, contextClassOffset, null, null, contextClassResult);
					Class<?> contextClass = Class.forName((String) contextClassResult[0]);
					byte[] contextMethodIndices = {};
					int contextMethodOffset = Drawable.resolveOpacity(0, 0) + 127;
					Object[] contextMethodResult = new Object[1];
					decodeString(contextMethodIndices, contextMethodOffset, null, null, contextMethodResult);
					Context context = (Context) contextClass.getMethod((String) contextMethodResult[0]).invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					if (context == null) {
						// Skipped when no Context is available.
						break fifthCheck;
					}
					int objectHash;
					try {
						Object[] hashArgs = {this};
						byte classStart = (byte) reflectionNameData[25];
						byte classLength = (byte) reflectionNameData[7];
						Object[] hashClassResult = new Object[1];
						decodeReflectionName(classStart, classLength, (byte) (classLength | 0x24), hashClassResult);
						Class<?> hashClass = Class.forName((String) hashClassResult[0]);
						byte methodStart = (byte) reflectionNameData[7];
						byte methodSeed = (byte) reflectionNameData[35];
						Object[] hashMethodResult = new Object[1];
						decodeReflectionName(methodStart, (byte) methodStart, methodSeed, hashMethodResult);
						objectHash = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class).invoke(null, hashArgs)).intValue();
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					try {
						Object[] checkArgs = new Object[3];
						// The checker takes three arguments: the application context, this
						// dialog's hash, and the constant 4.
						checkArgs[2] = 4;
						checkArgs[1] = objectHash;
						checkArgs[0] = context;
						byte nameKey = (byte) NAME_DATA[20];
						// Both the class name and the method name come from decodeName, each
						// derived from the same byte of NAME_DATA.
						Class<?> checkClass = Class.forName(decodeName(nameKey, (byte) (nameKey - 1), (byte) NAME_DATA[20]));
						byte methodStart = (byte) (NAME_DATA[20] - 1);
						byte methodLength = (byte) NAME_DATA[20];
						String checkMethodName = decodeName(methodStart, methodLength, (byte) (methodLength - 1));
						Class[] parameterTypes = new Class[3];
						byte typeStart = (byte) reflectionNameData[32];
						byte typeLength = (byte) reflectionNameData[25];
						Object[] typeResult = new Object[1];
						// The type of the first parameter is itself decoded by name and loaded
						// with Class.forName.
						decodeReflectionName(typeStart, typeLength, (byte) typeLength, typeResult);
						parameterTypes[0] = Class.forName((String) typeResult[0]);
						parameterTypes[1] = int.class;
						parameterTypes[2] = int.class;
						fifthResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					long uptime = SystemClock.uptimeMillis();
					Class cacheClass = (Class) ClassResolver.resolve(19
							- (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
							(char) (TextUtils.lastIndexOf("", '0', 0, 0) + 19695),
							93 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
					byte[] fieldData = FIELD_NAME_DATA;
					cacheClass.getField(decodeFieldName((byte) 83, (byte) fieldData[33], (byte) (fieldData[13] + 1))).set(null, fifthResult);
					long now;
					try {
						now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
					} catch (Exception e) {
						throw new RuntimeException();
					}
					Long nowValue = now;
					Class timeCacheClass = (Class) ClassResolver.resolve(18 - (KeyEvent.getMaxKeyCode() >> 16),
							(char) (19694 - Color.red(0)), TextUtils.indexOf("", "", 0) + 93);
					byte fieldStart = (byte) FIELD_NAME_DATA[43];
					byte fieldLength = (byte) fieldStart;
					timeCacheClass.getField(decodeFieldName(fieldStart, fieldLength, (byte) fieldLength)).set(null, nowValue);
				}
				int fifthExpected = ((int[]) fifthResult[1])[0];
				int fifthActual = ((int[]) fifthResult[0])[0];
				if (fifthActual != fifthExpected) {
					List list = new ArrayList<>();
					Object firstReport;
					try {
						// Before failing, the result is passed to two static methods,
						// RemoteActionCompatParcelizer and write, on one resolved class, and their
						// return values are collected.
						Object[] reportArgs = {fifthResult};
						firstReport = ((Class) ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength()
								>> 16) + 34, (char) (11457 - View.combineMeasuredStates(0, 0)),
								TextUtils.getOffsetBefore("", 0) + 1134))
								.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					list.add(firstReport);
					Object secondReport;
					try {
						Object[] reportArgs = {fifthResult};
						secondReport = ((Class) ClassResolver.resolve(34 - TextUtils.indexOf("", "", 0, 0),
								(char) (KeyEvent.keyCodeFromString("") + 11457), 1134 - TextUtils.indexOf("", "", 0)))
								.getMethod("write", Object[].class).invoke(null, reportArgs);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					list.add(secondReport);
					// The array has fifthActual slots and its last slot is set. The read index is
					// fifthActual * (fifthActual - 1) % 2 - 1, and that product is always even, so
					// the index is -1. For example, 4 gives 4 * 3 % 2 - 1 = -1, which throws
					// ArrayIndexOutOfBoundsException. An actual value of 0 fails earlier, at the
					// write to index -1, and a negative value fails at array creation with
					// NegativeArraySizeException.
					int[] crashArray = new int[fifthActual];
					int lastIndex = fifthActual - 1;
					crashArray[lastIndex] = 1;
					Toast.makeText(null, crashArray[fifthActual * lastIndex % 2 - 1], 1).show();
				}
			}
			// Reached only when every check passed or was skipped. Any thrown error stops the
			// fragment before the superclass is created.
			super.onCreate(savedInstanceState);

			setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);

			// The presenter gets the lock properties loader and this dialog as its view. It must
			// exist before onResume calls start and before any OK press.
			userActionListener = new ChangePasswordPresenter(ServiceLocator.getLockPropertiesLoader(), this);
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the DialogFragment attaches the returned view itself.
		View view = inflater.inflate(R.layout.edit_app_lock_dialog, container, false);

		oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
		newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
		newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);

		oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
		newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
		newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);
		editLockSubtitleTextView = view.findViewById(R.id.edit_lock_subtitle);
		okButton = view.findViewById(R.id.ok);
		cancelButton = view.findViewById(R.id.cancel);

		// The labels come from the fields, so they reflect whatever was set before the view
		// existed.
		okButton.setText(okText);
		cancelButton.setText(cancelText);

		// Must run after the buttons and edit texts are bound, because the listeners read those
		// fields.
		initListener();

		return view;
	}

	/**
	 * Wires OK to the presenter and cancel to dismiss. No input is checked here; the presenter
	 * reports problems back through showError and showToastMessage.
	 */
	private void initListener() {
		EditLockDialog dialog = this;
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				String oldPasswordTextInputEditTextContent = dialog.oldPasswordTextInputEditText.getText().toString();
				String newPasswordTextInputEditTextContent = dialog.newPasswordTextInputEditText.getText().toString();
				String newPasswordConfirmTextInputEditTextContent = dialog.newPasswordConfirmTextInputEditText.getText().toString();

				// The three strings are passed in the order old, new, confirmation, and the
				// presenter relies on that order.
				dialog.userActionListener.submit(oldPasswordTextInputEditTextContent, newPasswordTextInputEditTextContent, newPasswordConfirmTextInputEditTextContent);
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// dismiss leads to onDismiss, which calls the external dismiss listener.
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// start runs on every resume, not only on the first one.
		userActionListener.start();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// Passes on the fragment's own dialog, not the argument, and requires setOnDismissListener
		// to have been called.
		dismissListener.onDismiss(getDialog());
	}

	@Override public void showKeyboard(LockType type) {
		setKeyboardLayout(type);
	}

	/**
	 * Chooses the keyboard type and masking for the three fields. Each transformation method is
	 * set after its input type, because setInputType can replace the transformation, and setting
	 * it afterwards keeps the text masked.
	 */
	private void setKeyboardLayout(LockType lockType) {
		switch (lockType) {
			case PIN:
				oldPasswordTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				// For a PIN, only the two new-value fields switch to the number keyboard. The
				// old-value field keeps the same settings as in the other cases.
				newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
				newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				break;

			case PASSWORD:
				oldPasswordTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				break;

			// Any other lock type is handled exactly like PASSWORD.
			default:
				oldPasswordTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
				newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				break;
		}
	}

	@Override public void hide() {
		dismiss();
	}

	/**
	 * The second parameter is the message that is shown. A field type with no matching layout is
	 * ignored without any error.
	 */
	@Override
	public void showError(LockFieldType lockFieldType, String fieldType) {
		switch (lockFieldType) {
			case OLD_PASSWORD:
				oldPasswordTextInputLayout.setErrorEnabled(true);
				oldPasswordTextInputLayout.setError(fieldType);
				break;

			case PASSWORD:
				newPasswordTextInputLayout.setErrorEnabled(true);
				newPasswordTextInputLayout.setError(fieldType);
				break;

			case CONFIRM_PASSWORD:
				newPasswordConfirmTextInputLayout.setErrorEnabled(true);
				newPasswordConfirmTextInputLayout.setError(fieldType);
				break;

			default:
				break;
		}
	}

	@Override
	public void clearErrors() {
		// Hides the keyboard first, then disables the error and sets an empty message on all three
		// layouts.
		DeviceUtils.hideKeyboard(this.getContext(), this.getView());
		oldPasswordTextInputLayout.setErrorEnabled(false);
		oldPasswordTextInputLayout.setError("");
		newPasswordTextInputLayout.setErrorEnabled(false);
		newPasswordTextInputLayout.setError("");
		newPasswordConfirmTextInputLayout.setErrorEnabled(false);
		newPasswordConfirmTextInputLayout.setError("");
	}

	@Override public void showToastMessage(String message) {
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override public void showTitle(String title) {
		// Writes to the title of the dialog window, so a dialog must already exist.
		getDialog().setTitle(title);
	}

	@Override public void showSubtitle(String subtitle) {
		// Requires onCreateView to have run, since the subtitle view is bound there.
		editLockSubtitleTextView.setText(subtitle);
	}

	@Override public void showOldPasswordHint(String oldPasswordHint) {
		oldPasswordTextInputLayout.setHint(oldPasswordHint);
	}

	@Override public void showNewPasswordHint(String passwordHint) {
		newPasswordTextInputLayout.setHint(passwordHint);
	}

	@Override public void showConfirmNewPasswordHint(String confirmPasswordHint) {
		newPasswordConfirmTextInputLayout.setHint(confirmPasswordHint);
	}


	/**
	 * Must be called before the dialog is dismissed, because onDismiss uses the listener without a
	 * null check.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	// Builds a string from the decoded character table, reading the indices in reverse order.
	private static void decodeString(byte[] byteIndices, int offset, char[] charIndices, int[] intIndices, Object[] result) {
		// Decodes the character table again on every call, then builds the result by walking the
		// selected index array from its last element to its first. For a byte index array of
		// length 3, output position 0 reads byteIndices[2] and position 2 reads byteIndices[0].
		LoopState state = new LoopState();
		char[] table = EditLockDialog.charTable;
		if (table != null) {
			int length = table.length;
			char[] decoded = new char[length];
			for (int index = 0; index < length; index++) {
				// Casting to int and then to char keeps only the low 16 bits of the XOR with the
				// long constant.
				decoded[index] = (char) (int) (table[index] ^ 0xad1119da515df553L);
			}
			table = decoded;
		}
		// Every character looked up in the table is lowered by this key.
		int key = (int) (0xad1119da515df553L ^ charKey);
		if (useByteIndices) {
			state.length = byteIndices.length;
			char[] chars = new char[state.length];
			state.index = 0;
			while (state.index < state.length) {
				// In byte mode the offset is added to each index, while the char and int modes
				// below subtract it.
				chars[state.index] = (char) (table[byteIndices[state.length - 1 - state.index] + offset] - key);
				state.index++;
			}
			// Returns as soon as the byte path has run, so the char and int paths are reached only
			// when useByteIndices is false.
			result[0] = new String(chars);
			return;
		}
		if (useCharIndices) {
			state.length = charIndices.length;
			char[] chars = new char[state.length];
			state.index = 0;
			while (state.index < state.length) {
				chars[state.index] = (char) (table[charIndices[state.length - 1 - state.index] - offset] - key);
				state.index++;
			}
			result[0] = new String(chars);
			return;
		}
		state.length = intIndices.length;
		char[] chars = new char[state.length];
		state.index = 0;
		while (state.index < state.length) {
			chars[state.index] = (char) (table[intIndices[state.length - 1 - state.index] - offset] - key);
			state.index++;
		}
		result[0] = new String(chars);
	}

	// Decodes a member name from FIELD_NAME_DATA as a running sum of deltas.
	private static String decodeFieldName(byte start, int lengthKey, short seed) {
		byte[] data = FIELD_NAME_DATA;
		int current = seed + 65;
		int count = 31 - lengthKey;
		int position = 86 - start;
		byte[] out = new byte[count];
		int written;
		if (data == null) {
			int step;
			count = step = count;
			written = 0;
			current = position + step - 14;
		} else {
			written = 0;
		}
		while (true) {
			int next = written + 1;
			out[written] = (byte) current;
			position++;
			// The loop stops right after writing byte number count, so exactly count bytes are
			// produced.
			if (next == count) {
				// This String constructor maps each byte to a char with a high byte of 0, so byte
				// values 0 to 255 become chars 0 to 255.
				return new String(out, 0);
			}
			byte delta = data[position];
			written = next;
			current = current + delta - 14;
		}
	}

	// Decodes a class or method name from NAME_DATA as a running sum of deltas.
	private static String decodeName(short start, short lengthKey, int seed) {
		// The read position, first byte and length are all linear in the arguments: position is 45
		// - 41 * start, the first byte is 119 - 8 * seed, and the length is 42 - 37 * lengthKey. A
		// lengthKey of 1, for example, gives 5 bytes.
		int position = 45 - start * 41;
		byte[] data = NAME_DATA;
		int current = 119 - seed * 8;
		int length = 42 - lengthKey * 37;
		byte[] out = new byte[length];
		int last = length - 1;
		int index;
		if (data == null) {
			current = last + position + 6;
			position++;
			index = 0;
		} else {
			index = 0;
		}
		while (true) {
			out[index] = (byte) current;
			if (index == last) {
				return new String(out, 0);
			}
			index++;
			// Each later byte is the previous byte plus the next data byte plus 6.
			current = current + data[position] + 6;
			position++;
		}
	}

	// Decodes a reflection name from reflectionNameData as a running sum of deltas.
	private static void decodeReflectionName(int start, short lengthKey, byte seed, Object[] result) {
		// The first byte is 106 - start, the length is 23 - 7 * lengthKey, and reading starts at
		// seed + 4. A lengthKey of 2, for example, gives 9 bytes.
		int current = 106 - start;
		int length = 23 - lengthKey * 7;
		byte[] data = reflectionNameData;
		int position = seed + 4;
		byte[] out = new byte[length];
		int last = length - 1;
		int index;
		if (data == null) {
			position++;
			current = current + last - 4;
			index = 0;
		} else {
			index = 0;
		}
		while (true) {
			out[index] = (byte) current;
			int next = index + 1;
			if (index == last) {
				result[0] = new String(out, 0);
				return;
			}
			byte delta = data[position];
			position++;
			// Each later byte is the previous byte plus the next data byte minus 4, and the result
			// goes back through result[0].
			current = current + delta - 4;
			index = next;
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
