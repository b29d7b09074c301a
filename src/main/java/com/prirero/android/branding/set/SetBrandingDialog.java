/*
 * Shows a non-cancelable dialog where the user enters a branding text. Clicks go to a
 * SetBrandingContract.UserActionListener, by default a RebrandingPresenter built around this
 * dialog, which drives the view back through the BrandingView callbacks. Before the dialog is set
 * up, onCreate runs five checks in a fixed order. Each compares the two ints of a checksum array
 * that is either read from a static field or recomputed by reflection and then cached with a
 * timestamp. Class and member names for that reflection come from the static decoders, which share
 * the static tables, seeds and offsets, and exceptions leave onCreate unchecked through rethrow.
 */
package com.prirero.android.branding.set;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.textfield.TextInputEditText;
import common.ClassResolver;
import common.DecodeState;
import common.SetBrandingContract;
import o.RebrandingPresenter;
import common.TamperReport;

/**
 * Most view updates below are posted through runOnUiThread, so the presenter may call them from a
 * thread other than the main one; setTitle, setSubtitle and closeView are the exceptions.
 */
public class SetBrandingDialog extends DialogFragment implements SetBrandingContract.BrandingView {

    /**
     * Read by decodeTableStringD. Like the other byte tables, its entries are read at offsets
     * derived from decoder arguments, so editing a table changes every name decoded from it.
     */
    public static final byte[] byteTableD;
    /**
     * Read by decodeTableStringA, and its entries also serve directly as decoder arguments in
     * onCreate (for example byteTableA[43] and byteTableA[9]), so one edit can change both an
     * argument and the decoded text.
     */
    public static final byte[] byteTableA;
    public static final int seedE = 237;
    private static byte[] byteTableB;
    /**
     * onCreate masks and shifts seedB (seedB >>> 2, seedB & 0x7f, seedB & 6, seedB & 0x5c, seedB &
     * 0x6e) to form decoder arguments for field and method names, so its value must stay as it is.
     */
    public static final int seedB = 187;
    public static final int seedC = 142;
    /**
     * Fallback source for decodeString, read only when byteTableC is null; entries are XOR-ed with
     * the same long constant and used as shorts.
     */
    private static short[] shortTable;
    /**
     * In decodeString, offsetA shifts every table index and offsetB shifts the first character;
     * both take effect only after the XOR with the shared long constant.
     */
    private static int offsetA = 1389292643;
    private static int offsetB = 2088222493;
    /**
     * Primary source for decodeString; each entry is XOR-ed with the long constant at the moment
     * it is read.
     */
    private static byte[] byteTableC;
    /**
     * After the XOR, keyA is added to the length argument in decodeString and to a length read
     * from the table; the sum decides whether the length comes from the table at all.
     */
    private static int keyA = 304509340;
    private TextInputEditText brandingTextInputEditText;
    /**
     * Set only through registerBrandingViewListener and passed unchanged to the presenter on each
     * confirm; it stays null if nothing registers before the OK click.
     */
    private SetBrandingContract.BrandingView.BrandingViewListener brandingViewListener;
    private Button cancelButton;
    private Button okButton;
    private ProgressBar progressBar;
    private TextView subtitleTextView;
    /**
     * Receives all user actions; assigned once in a constructor and used by onCreateView (start)
     * and by the confirm and cancel handlers.
     */
    private SetBrandingContract.UserActionListener userActionListener;

    /**
     * Goes through the no-argument constructor, so the returned dialog is paired with a new
     * RebrandingPresenter.
     */
    public static SetBrandingDialog newInstance() {
        return new SetBrandingDialog();
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so a
     * recreated dialog also gets a fresh RebrandingPresenter; the presenter receives this instance
     * before any view exists.
     */
    public SetBrandingDialog() {
        userActionListener = new RebrandingPresenter(SetBrandingDialog.this);
    }

    // Integrity checks: each one reuses a cached checksum pair unless its timestamp is unset or expired,
    // in which case the pair is recomputed and stored together with a new timestamp.
    @Override
    public void onCreate(Bundle paramBundle) {
        // Everything runs inside one try so that any Throwable, including checked ones rethrown
        // from the reflective helpers, leaves through rethrow without a throws clause.
        try {
            // The arguments for the time class and method names are built from platform calls
            // whose results are fixed or reduce to a sign. For example,
            // View.combineMeasuredStates(0, 0) is 0, so timeClassShift is -9.
            byte timeClassKey = (byte) (AndroidCharacter.getMirror('0') - 46);
            int timeClassFirstChar = -1850854995 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            int timeClassIndex = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1088986571;
            short timeClassShift = (short) (-9 - View.combineMeasuredStates(0, 0));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Object[] timeClassResult;
            // decodeString writes the decoded name into the one-element array, which is read back
            // right after the call.
            decodeString(timeClassKey, timeClassFirstChar, timeClassIndex, timeClassShift,
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 31,
                    timeClassResult = new Object[1]);
            // timeClassName and timeMethodName name a static no-argument method returning a Long.
            // Every check calls it to test expiry and to stamp a recomputed result, so the expiry
            // windows below are in that method's units.
            String timeClassName = (String) timeClassResult[0];
            long groupPositionForMethod = ExpandableListView.getPackedPositionForGroup(0);
            byte timeMethodKey = (byte) ((groupPositionForMethod < 0L ? -1 : groupPositionForMethod == 0L ? 0 : 1) - 72);
            int timeMethodFirstChar = -1850854992 - TextUtils.lastIndexOf("", '0', 0, 0);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int timeMethodIndex = -1088986548 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            short timeMethodShift = (short) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 125);
            float complexToFloat = TypedValue.complexToFloat(0);
            int timeMethodLength = -38 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            Object[] timeMethodResult = new Object[1];
            decodeString(timeMethodKey, timeMethodFirstChar, timeMethodIndex, timeMethodShift, timeMethodLength,
                    timeMethodResult);
            String timeMethodName = (String) timeMethodResult[0];
            byte timestampFieldKey;
            Object[] firstChecksums;
            // The first check needs no Context. On a fresh or expired cache it builds an object
            // with a no-argument constructor and passes it to a static checksum method.
            firstCheck:
            {
                recomputeFirst:
                {
                    try {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // ClassResolver.resolve picks the holder class from three arguments. The
                        // sign of the CPU time is added to 2, so a positive reading makes the
                        // first argument 3.
                        Class holderClass = (Class) ClassResolver.resolve((elapsedCpuTime < 0L ? -1
                                : elapsedCpuTime == 0L ? 0 : 1) + 2,
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 65);
                        // timestampFieldKey is assigned here and reused by the third check for its
                        // field and method names, so this check must keep running first.
                        timestampFieldKey = (byte) 37;
                        long timestamp = holderClass.getField(decodeTableStringA(timestampFieldKey,
                                (byte) (seedB & 6), (byte) (seedB & 0x5c))).getLong(null);
                        // A stored -1 marks a cache that was never filled, which forces a
                        // recompute.
                        if (timestamp == -1L) {
                            break recomputeFirst;
                        }
                        // The cache expires once the current time exceeds the stored stamp by more
                        // than 2031. For example, a stamp of 1000 stays valid while the time
                        // method returns up to 3031, and 3032 forces a recompute.
                        if (timestamp + 2031L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break recomputeFirst;
                        }
                    } catch (Exception e) {
                        // Any reflective failure while testing the cache is replaced by a bare
                        // RuntimeException with no message or cause, which the outer catch
                        // rethrows.
                        throw new RuntimeException();
                    }
                    // On a cache hit the stored Object[] is read from a static field of the
                    // resolved class. The recompute path stores under the same name arguments, so
                    // the two places must stay in step.
                    int classLength = MotionEvent.axisFromString("") + 4;
                    char classKey = (char) Color.alpha(0);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class holderClass = (Class) ClassResolver.resolve(classLength, classKey,
                            66 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    int seed = seedB;
                    firstChecksums = (Object[]) holderClass.getField(decodeTableStringA((byte) (seed >>> 2),
                            (byte) (seed & 0x7f), (byte) -byteTableA[9])).get(null);
                    break firstCheck;
                }
                Object checksumSource;
                try {
                    // On a cache miss, TextUtils.indexOf on an empty string returns -1, so the
                    // first resolver argument is 26. The resolved class is instantiated through
                    // its no-argument constructor.
                    checksumSource = ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 27,
                            (char) (ViewConfiguration.getTapTimeout() >> 16), Gravity.getAbsoluteGravity(0, 0) + 111))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps failures, for instance in InvocationTargetException.
                    // Throwing the cause when there is one propagates the invoked code's own
                    // exception instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checksum;
                try {
                    Object[] checksumArgs = {checksumSource};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int classLength = 4 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    char classKey = (char) Color.alpha(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class checksumClass = (Class) ClassResolver.resolve(classLength, classKey,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 64);
                    byte methodKey = (byte) byteTableA[43];
                    // The checksum method name is decoded from byteTableA, and its single
                    // parameter type is another class from ClassResolver. The Integer result is
                    // unboxed on assignment, so a null return would throw here.
                    checksum = (Integer) checksumClass.getMethod(decodeTableStringA(methodKey, (byte) (methodKey | 0x4e),
                            (byte) byteTableA[11]),
                            (Class) ClassResolver.resolve(9 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    (char) (KeyEvent.getMaxKeyCode() >> 16), 68 - (KeyEvent.getMaxKeyCode() >> 16)))
                            .invoke(null, checksumArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Element 0 is set to 0 and element 1 to the computed value, so the comparison
                // after this block passes only when the checksum method returned 0.
                firstChecksums = new Object[]{new int[1], new int[1]};
                ((int[]) firstChecksums[0])[0] = 0;
                ((int[]) firstChecksums[1])[0] = checksum;
                Class holderClass = (Class) ClassResolver.resolve(3 - View.resolveSizeAndState(0, 0, 0),
                        (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                        (KeyEvent.getMaxKeyCode() >> 16) + 65);
                int seed = seedB;
                // The fresh pair is stored before the timestamp, under the same field name that
                // the cache-hit path reads.
                holderClass.getField(decodeTableStringA((byte) (seed >>> 2), (byte) (seed & 0x7f),
                        (byte) -byteTableA[9])).set(null, firstChecksums);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Storing the current time marks the cache valid for the next 2031 units. The
                // boxed Long is written with Field.set, while the read above uses getLong, so the
                // field has to hold a long.
                Long timestamp = now;
                int classLength = TextUtils.indexOf("", '0') + 4;
                long uptimeMillis = SystemClock.uptimeMillis();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class timestampClass = (Class) ClassResolver.resolve(classLength,
                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 64);
                int timestampSeed = seedB;
                timestampClass.getField(decodeTableStringA(timestampFieldKey, (byte) (timestampSeed & 6),
                        (byte) (timestampSeed & 0x5c))).set(null, timestamp);
            }
            // Every check compares element 0 (actual) of its Object[] with element 1 (expected);
            // both elements are one-element int arrays.
            int firstExpected = ((int[]) firstChecksums[1])[0];
            int firstActual = ((int[]) firstChecksums[0])[0];
            if (firstActual != firstExpected) {
                new TamperReport(firstActual, firstExpected, 4096);
                // Unboxing the null Integer throws NullPointerException before Toast.makeText
                // runs, so after TamperReport is built with code 4096 a mismatch ends onCreate
                // through the outer catch.
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }
            // The second check obtains a Context by reflection and is skipped entirely when none
            // is available; its cache window is 1946.
            secondCheck:
            {
                Object[] secondChecksums;
                secondLoaded:
                {
                    recomputeSecond:
                    {
                        try {
                            int classLength = 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // The timestamp is read through a field name decoded with the same
                            // arguments that name the first check's checksum array, but on a class
                            // resolved with different arguments.
                            long timestamp = ((Class) ClassResolver.resolve(classLength,
                                    (char) (11524 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                    77 - (android.os.Process.myPid() >> 22)))
                                    .getField(decodeTableStringA((byte) (seedB >>> 2), (byte) (seedB & 0x7f),
                                            (byte) -byteTableA[9]))
                                    .getLong(null);
                            if (timestamp == -1L) {
                                break recomputeSecond;
                            }
                            if (timestamp + 1946L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break recomputeSecond;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // On a cache hit the pair comes from the field named by byteTableA entries
                        // 84, 4 and 43; the write-back below uses the same arguments.
                        Class holderClass = (Class) ClassResolver.resolve(16 - Color.red(0),
                                (char) (11523 - android.os.Process.getGidForName("")),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 77);
                        byte[] table = byteTableA;
                        secondChecksums = (Object[]) holderClass.getField(decodeTableStringA((byte) -table[84],
                                (byte) table[4], (byte) table[43])).get(null);
                        break secondLoaded;
                    }
                    // The Context comes from a static no-argument method whose class and method
                    // names are decoded here.
                    byte contextClassKey = (byte) (View.combineMeasuredStates(0, 0) + 117);
                    int contextClassFirstChar = TextUtils.indexOf("", "", 0) - 1850854995;
                    int contextClassIndex = -1088986535 - View.resolveSizeAndState(0, 0, 0);
                    short contextClassShift = (short) (Color.blue(0) + 75);
                    int contextClassLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 27;
                    Object[] contextClassResult = new Object[1];
                    decodeString(contextClassKey, contextClassFirstChar, contextClassIndex, contextClassShift,
                            contextClassLength, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    byte contextMethodKey = (byte) (Color.rgb(0, 0, 0) + 16777117);
                    int contextMethodFirstChar = View.resolveSizeAndState(0, 0, 0) - 1850854993;
                    int contextMethodIndex = KeyEvent.getDeadChar(0, 0) - 1088986510;
                    float pointLength = PointF.length(0.0F, 0.0F);
                    short contextMethodShift = (short) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 53);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int contextMethodLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                            - 34;
                    Object[] contextMethodResult = new Object[1];
                    decodeString(contextMethodKey, contextMethodFirstChar, contextMethodIndex, contextMethodShift,
                            contextMethodLength, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    // A non-null result is narrowed to its application context before use.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // A null Context skips the rest of the second check, including the comparison,
                    // rather than failing.
                    if (context == null) {
                        break secondCheck;
                    }
                    int instanceChecksum;
                    try {
                        // The instance checksum is computed from this dialog by a static method
                        // taking one Object, with class and method names decoded by decodeStringB.
                        // Checks two to five repeat the same decoding and call.
                        Object[] hashArgs = {this};
                        byte hashClassStart = (byte) byteTableB[25];
                        byte hashClassSeed = (byte) byteTableB[32];
                        Object[] hashClassResult = new Object[1];
                        decodeStringB(hashClassStart, (byte) hashClassStart, hashClassSeed, hashClassResult);
                        Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                        byte hashMethodStart = (byte) byteTableB[31];
                        byte hashMethodLength = (byte) byteTableB[25];
                        Object[] hashMethodResult = new Object[1];
                        decodeStringB(hashMethodStart, hashMethodLength, (byte) (hashMethodLength | 8), hashMethodResult);
                        instanceChecksum = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checksumArgs = new Object[2];
                        checksumArgs[1] = instanceChecksum;
                        checksumArgs[0] = context;
                        int classLength = 16 - TextUtils.indexOf("", "", 0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class checksumClass = (Class) ClassResolver.resolve(classLength,
                                (char) (11525 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                77 - Color.green(0));
                        byte methodKey = (byte) byteTableA[43];
                        // This checksum method takes the Context and the instance checksum and
                        // returns the Object[] pair itself, unlike the first check, which builds
                        // the pair.
                        secondChecksums = (Object[]) checksumClass.getMethod(decodeTableStringA(methodKey,
                                (byte) (methodKey | 0x4e), (byte) byteTableA[11]), Context.class, int.class)
                                .invoke(null, checksumArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long realtimeMillis = SystemClock.elapsedRealtime();
                    Class holderClass = (Class) ClassResolver.resolve(17
                            - (realtimeMillis < 0L ? -1 : realtimeMillis == 0L ? 0 : 1),
                            (char) (11524 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            76 - android.os.Process.getGidForName(""));
                    byte[] table = byteTableA;
                    // The recomputed pair is written back first, then the current time, so a later
                    // onCreate within 1946 units reuses the pair.
                    holderClass.getField(decodeTableStringA((byte) -table[84], (byte) table[4], (byte) table[43]))
                            .set(null, secondChecksums);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    int classLength = 16 - (android.os.Process.myTid() >> 22);
                    char classKey = (char) (11524 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class timestampClass = (Class) ClassResolver.resolve(classLength, classKey,
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 76);
                    int seed = seedB;
                    timestampClass.getField(decodeTableStringA((byte) (seed >>> 2), (byte) (seed & 0x7f),
                            (byte) -byteTableA[9])).set(null, timestamp);
                }
                int secondExpected = ((int[]) secondChecksums[1])[0];
                int secondActual = ((int[]) secondChecksums[0])[0];
                // A mismatch is reported through TamperReport with code 512 and then thrown as a
                // RuntimeException whose message is the actual value.
                if (secondActual != secondExpected) {
                    new TamperReport(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }
            // checkFieldKey and checkFieldSeed are assigned in the third check and reused by the
            // fifth for its timestamp field, so the checks must keep their order.
            byte checkFieldKey;
            byte checkFieldSeed;
            thirdCheck:
            {
                Object[] thirdChecksums;
                thirdLoaded:
                {
                    recomputeThird:
                    {
                        try {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class holderClass = (Class) ClassResolver.resolve(16
                                    - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    (char) (11523 - TextUtils.indexOf("", '0', 0)), 77 - KeyEvent.normalizeMetaState(0));
                            // The third check mirrors the second with a window of 1928. Its array
                            // field and checksum method names reuse timestampFieldKey from the
                            // first check.
                            checkFieldKey = (byte) 54;
                            checkFieldSeed = (byte) 82;
                            long timestamp = holderClass.getField(decodeTableStringA(checkFieldKey, checkFieldSeed,
                                    (byte) -byteTableA[33])).getLong(null);
                            if (timestamp == -1L) {
                                break recomputeThird;
                            }
                            if (timestamp + 1928L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break recomputeThird;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class holderClass = (Class) ClassResolver.resolve(17
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (char) (View.getDefaultSize(0, 0) + 11524),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 77);
                        int seed = seedB;
                        thirdChecksums = (Object[]) holderClass.getField(decodeTableStringA(timestampFieldKey,
                                (byte) (seed & 6), (byte) (seed & 0x5c))).get(null);
                        break thirdLoaded;
                    }
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    byte contextClassKey = (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 116);
                    int contextClassFirstChar = -1850854995 - View.resolveSize(0, 0);
                    int contextClassIndex = TextUtils.getTrimmedLength("") - 1088986535;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    short contextClassShift = (short) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 74);
                    int contextClassLength = -27 - View.resolveSize(0, 0);
                    Object[] contextClassResult = new Object[1];
                    decodeString(contextClassKey, contextClassFirstChar, contextClassIndex, contextClassShift,
                            contextClassLength, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                    byte contextMethodKey = (byte) (-99 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1));
                    int contextMethodFirstChar = -1850854993 - (ViewConfiguration.getScrollBarSize() >> 8);
                    int contextMethodIndex = -1088986510 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    short contextMethodShift = (short) (TextUtils.lastIndexOf("", '0', 0) + 54);
                    int contextMethodLength = -35 - Color.argb(0, 0, 0, 0);
                    Object[] contextMethodResult = new Object[1];
                    decodeString(contextMethodKey, contextMethodFirstChar, contextMethodIndex, contextMethodShift,
                            contextMethodLength, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // As in the second check, a missing Context skips the third comparison.
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceChecksum;
                    try {
                        Object[] hashArgs = {this};
                        byte hashClassStart = (byte) byteTableB[25];
                        byte hashClassSeed = (byte) byteTableB[32];
                        Object[] hashClassResult = new Object[1];
                        decodeStringB(hashClassStart, (byte) hashClassStart, hashClassSeed, hashClassResult);
                        Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                        byte hashMethodStart = (byte) byteTableB[31];
                        byte hashMethodLength = (byte) byteTableB[25];
                        Object[] hashMethodResult = new Object[1];
                        decodeStringB(hashMethodStart, hashMethodLength, (byte) (hashMethodLength | 8), hashMethodResult);
                        instanceChecksum = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class)
                                .invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] checksumArgs = new Object[2];
                        checksumArgs[1] = instanceChecksum;
                        checksumArgs[0] = context;
                        // The checksum method name here is decoded with the same arguments as the
                        // first check's timestamp field name.
                        thirdChecksums = (Object[]) ((Class) ClassResolver.resolve(16 - Drawable.resolveOpacity(0, 0),
                                (char) (11524 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                (ViewConfiguration.getTouchSlop() >> 8) + 77))
                                .getMethod(decodeTableStringA(timestampFieldKey, (byte) (seedB & 6), (byte) (seedB & 0x5c)),
                                        Context.class, int.class)
                                .invoke(null, checksumArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holderClass = (Class) ClassResolver.resolve(View.resolveSize(0, 0) + 16,
                            (char) (11524 - Gravity.getAbsoluteGravity(0, 0)), Gravity.getAbsoluteGravity(0, 0) + 77);
                    int seed = seedB;
                    holderClass.getField(decodeTableStringA(timestampFieldKey, (byte) (seed & 6), (byte) (seed & 0x5c)))
                            .set(null, thirdChecksums);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The new stamp goes to the field named with checkFieldKey and checkFieldSeed,
                    // the same field read at the start of this check.
                    Long timestamp = now;
                    ((Class) ClassResolver.resolve(16 - Color.alpha(0),
                            (char) (11524 - View.MeasureSpec.getMode(0)), (ViewConfiguration.getEdgeSlop() >> 16) + 77))
                            .getField(decodeTableStringA(checkFieldKey, checkFieldSeed, (byte) -byteTableA[33]))
                            .set(null, timestamp);
                }
                int thirdExpected = ((int[]) thirdChecksums[1])[0];
                int thirdActual = ((int[]) thirdChecksums[0])[0];
                // A mismatch is first reported through TamperReport with code 4.
                if (thirdActual != thirdExpected) {
                    new TamperReport(thirdActual, thirdExpected, 4);
                    // (thirdActual - 1) * thirdActual is a product of two consecutive ints and
                    // stays even after overflow, so the modulo is 0 and the division throws
                    // ArithmeticException. For thirdActual 5, 4 * 5 % 2 is 0.
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }
            // The fourth check needs no Context, because its checksum method takes only the
            // instance checksum; its window is 1982.
            Object[] fourthChecksums;
            fourthLoaded:
            {
                recomputeFourth:
                {
                    try {
                        int classLength = 16 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        char classKey = (char) (11524 - Gravity.getAbsoluteGravity(0, 0));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class holderClass = (Class) ClassResolver.resolve(classLength, classKey,
                                78 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        // The timestamp field name reuses the arguments that decode the checksum
                        // method name in the first and second checks.
                        byte fieldKey = (byte) byteTableA[43];
                        long timestamp = holderClass.getField(decodeTableStringA(fieldKey, (byte) (fieldKey | 0x4e),
                                (byte) byteTableA[11])).getLong(null);
                        if (timestamp == -1L) {
                            break recomputeFourth;
                        }
                        if (timestamp + 1982L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break recomputeFourth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holderClass = (Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 16,
                            (char) (View.resolveSizeAndState(0, 0, 0) + 11524), KeyEvent.normalizeMetaState(0) + 77);
                    // seedB & 0x6e together with byteTableA entries 18 and 33 name the array
                    // field, which is used for both the cache read and the write-back below.
                    byte fieldKey = (byte) (seedB & 0x6e);
                    byte[] table = byteTableA;
                    fourthChecksums = (Object[]) holderClass.getField(decodeTableStringA(fieldKey, (byte) table[18],
                            (byte) -table[33])).get(null);
                    break fourthLoaded;
                }
                int instanceChecksum;
                try {
                    Object[] hashArgs = {this};
                    byte hashClassStart = (byte) byteTableB[25];
                    byte hashClassSeed = (byte) byteTableB[32];
                    Object[] hashClassResult = new Object[1];
                    decodeStringB(hashClassStart, (byte) hashClassStart, hashClassSeed, hashClassResult);
                    Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                    byte hashMethodStart = (byte) byteTableB[31];
                    byte hashMethodLength = (byte) byteTableB[25];
                    Object[] hashMethodResult = new Object[1];
                    decodeStringB(hashMethodStart, hashMethodLength, (byte) (hashMethodLength | 8), hashMethodResult);
                    instanceChecksum = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class)
                            .invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The int is boxed into the argument array and matched against a method
                    // declared with an int parameter.
                    Object[] checksumArgs = {instanceChecksum};
                    fourthChecksums = (Object[]) ((Class) ClassResolver.resolve(View.MeasureSpec.getSize(0) + 16,
                            (char) (11523 - TextUtils.indexOf("", '0', 0, 0)),
                            ExpandableListView.getPackedPositionType(0L) + 77))
                            .getMethod(decodeTableStringA((byte) (seedB >>> 2), (byte) (seedB & 0x7f),
                                    (byte) -byteTableA[9]), int.class)
                            .invoke(null, checksumArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The write-back uses the same array field name as the cache read above, and the
                // stamp follows under the name built from byteTableA[43].
                Class holderClass = (Class) ClassResolver.resolve(16
                        - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) (Color.alpha(0) + 11524),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 77);
                byte fieldKey = (byte) (seedB & 0x6e);
                byte[] table = byteTableA;
                holderClass.getField(decodeTableStringA(fieldKey, (byte) table[18], (byte) -table[33]))
                        .set(null, fourthChecksums);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                int classLength = (ViewConfiguration.getTapTimeout() >> 16) + 16;
                float minVolume = AudioTrack.getMinVolume();
                Class timestampClass = (Class) ClassResolver.resolve(classLength,
                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11524),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 77);
                byte[] timestampTable = byteTableA;
                byte timestampKey = (byte) timestampTable[43];
                timestampClass.getField(decodeTableStringA(timestampKey, (byte) (timestampKey | 0x4e),
                        (byte) timestampTable[11])).set(null, timestamp);
            }
            int fourthExpected = ((int[]) fourthChecksums[1])[0];
            int fourthActual = ((int[]) fourthChecksums[0])[0];
            if (fourthActual != fourthExpected) {
                // On mismatch the array must have a third element that is a String or null;
                // otherwise the cast or the index throws. The list is not kept.
                new ArrayList<>().add((String) fourthChecksums[2]);
                // As in the first check, unboxing the null Integer throws NullPointerException.
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }
            // The fifth check has a window of 1875. Unlike the second and third checks, it returns
            // from onCreate after the normal setup when no Context is available.
            Object[] fifthChecksums;
            fifthLoaded:
            {
                recomputeFifth:
                {
                    try {
                        int classLength = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char classKey = (char) (ExpandableListView.getPackedPositionGroup(0L) + 19694);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // Its timestamp field name uses checkFieldKey and checkFieldSeed from the
                        // third check.
                        long timestamp = ((Class) ClassResolver.resolve(classLength, classKey,
                                94 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                .getField(decodeTableStringA(checkFieldKey, checkFieldSeed, (byte) -byteTableA[33]))
                                .getLong(null);
                        if (timestamp == -1L) {
                            break recomputeFifth;
                        }
                        if (timestamp + 1875L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break recomputeFifth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // On a cache hit the array field is named from byteTableA entries 84, 4 and
                    // 43, the same arguments the second check uses.
                    Class holderClass = (Class) ClassResolver.resolve(18
                            - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (Color.alpha(0) + 19694),
                            93 - (android.os.Process.myTid() >> 22));
                    byte[] table = byteTableA;
                    fifthChecksums = (Object[]) holderClass.getField(decodeTableStringA((byte) -table[84],
                            (byte) table[4], (byte) table[43])).get(null);
                    break fifthLoaded;
                }
                byte contextClassKey = (byte) (117 - Color.red(0));
                int contextClassFirstChar = -1850854995 - Drawable.resolveOpacity(0, 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int contextClassIndex = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1088986536;
                short contextClassShift = (short) (75 - TextUtils.getOffsetAfter("", 0));
                long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                int contextClassLength = -27 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                Object[] contextClassResult = new Object[1];
                decodeString(contextClassKey, contextClassFirstChar, contextClassIndex, contextClassShift,
                        contextClassLength, contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                byte contextMethodKey = (byte) (ImageFormat.getBitsPerPixel(0) - 98);
                int contextMethodFirstChar = -1850854994 - android.os.Process.getGidForName("");
                float scrollFrictionAgain = ViewConfiguration.getScrollFriction();
                int contextMethodIndex = (scrollFrictionAgain > 0.0F ? 1 : scrollFrictionAgain == 0.0F ? 0 : -1)
                        - 1088986511;
                short contextMethodShift = (short) ((ViewConfiguration.getTouchSlop() >> 8) + 53);
                long uptimeMillis = SystemClock.uptimeMillis();
                int contextMethodLength = -34 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] contextMethodResult = new Object[1];
                decodeString(contextMethodKey, contextMethodFirstChar, contextMethodIndex, contextMethodShift,
                        contextMethodLength, contextMethodResult);
                Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context the dialog is set up exactly as at the end of onCreate, and
                // the fifth comparison is skipped.
                if (context == null) {
                    super.onCreate(paramBundle);
                    setStyle(0, android.R.style.Theme_Material_Light_Dialog);
                    return;
                }
                int instanceChecksum;
                try {
                    Object[] hashArgs = {this};
                    byte hashClassStart = (byte) byteTableB[25];
                    byte hashClassSeed = (byte) byteTableB[32];
                    Object[] hashClassResult = new Object[1];
                    decodeStringB(hashClassStart, (byte) hashClassStart, hashClassSeed, hashClassResult);
                    Class<?> hashClass = Class.forName((String) hashClassResult[0]);
                    byte hashMethodStart = (byte) byteTableB[31];
                    byte hashMethodLength = (byte) byteTableB[25];
                    Object[] hashMethodResult = new Object[1];
                    decodeStringB(hashMethodStart, hashMethodLength, (byte) (hashMethodLength | 8), hashMethodResult);
                    instanceChecksum = ((Integer) hashClass.getMethod((String) hashMethodResult[0], Object.class)
                            .invoke(null, hashArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The three arguments are the Context, the instance checksum and the constant
                    // 4, matching the parameter list built below.
                    Object[] checksumArgs = new Object[3];
                    checksumArgs[2] = 4;
                    checksumArgs[1] = instanceChecksum;
                    checksumArgs[0] = context;
                    // The class and method names for this checksum come from decodeTableStringD,
                    // whose sizeKey must be at most 1 for a non-negative buffer size.
                    byte checksumClassSizeKey = (byte) (byteTableD[5] - 1);
                    byte checksumClassStart = (byte) byteTableD[10];
                    Class<?> checksumClass = Class.forName(decodeTableStringD(checksumClassSizeKey, checksumClassStart,
                            (byte) (checksumClassStart - 2)));
                    String checksumMethodName = decodeTableStringD((byte) byteTableD[5], (byte) byteTableD[53],
                            (byte) byteTableD[5]);
                    Class[] parameterTypes = new Class[3];
                    byte contextTypeLength = (byte) byteTableB[7];
                    byte contextTypeSeed = (byte) byteTableB[25];
                    Object[] contextTypeResult = new Object[1];
                    // The first parameter type is decoded by decodeStringB with start 37, so
                    // decoding begins at byteTableB[4] (41 - 37).
                    decodeStringB(37, contextTypeLength, contextTypeSeed, contextTypeResult);
                    parameterTypes[0] = Class.forName((String) contextTypeResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthChecksums = (Object[]) checksumClass.getMethod(checksumMethodName, parameterTypes)
                            .invoke(null, checksumArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classLength = KeyEvent.normalizeMetaState(0) + 18;
                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class holderClass = (Class) ClassResolver.resolve(classLength,
                        (char) ((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 19693),
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 94);
                byte[] table = byteTableA;
                holderClass.getField(decodeTableStringA((byte) -table[84], (byte) table[4], (byte) table[43]))
                        .set(null, fifthChecksums);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The stamp goes to the field named with checkFieldKey and checkFieldSeed, the
                // same field read at the start of this check.
                Long timestamp = now;
                ((Class) ClassResolver.resolve(Color.alpha(0) + 18,
                        (char) (-16757522 - Color.rgb(0, 0, 0)), TextUtils.indexOf("", "", 0, 0) + 93))
                        .getField(decodeTableStringA(checkFieldKey, checkFieldSeed, (byte) -byteTableA[33]))
                        .set(null, timestamp);
            }
            int fifthExpected = ((int[]) fifthChecksums[1])[0];
            int fifthActual = ((int[]) fifthChecksums[0])[0];
            // On mismatch, the static methods RemoteActionCompatParcelizer and write, each taking
            // an Object[], receive the checksum array on classes from ClassResolver, and their
            // results are collected in a local list.
            if (fifthActual != fifthExpected) {
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArgs = {fifthChecksums};
                    firstReport = ((Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 35,
                            (char) (TextUtils.getCapsMode("", 0, 0) + 11457), (android.os.Process.myTid() >> 22) + 1134))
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
                    Object[] reportArgs = {fifthChecksums};
                    float maxVolume = AudioTrack.getMaxVolume();
                    float minVolume = AudioTrack.getMinVolume();
                    secondReport = ((Class) ClassResolver.resolve(35
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (11457 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1134)).getMethod("write", Object[].class)
                            .invoke(null, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                // A negative fifthActual already fails at the allocation. For 0, lastIndex is -1
                // and the store below throws.
                int[] values = new int[fifthActual];
                int lastIndex = fifthActual - 1;
                values[lastIndex] = 1;
                // fifthActual * lastIndex is a product of consecutive ints, so % 2 gives 0 and the
                // index is -1. For fifthActual 3 that is 3 * 2 % 2 - 1 = -1, which throws
                // ArrayIndexOutOfBoundsException.
                Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], 1).show();
            }
            // On the normal path the framework's onCreate runs only after all five checks; style 0
            // is DialogFragment.STYLE_NORMAL with the light Material dialog theme.
            super.onCreate(paramBundle);
            setStyle(0, android.R.style.Theme_Material_Light_Dialog);
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable unchanged; the throw keyword here only
            // satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // The five views are looked up in the inflated layout; the callbacks below dereference
        // them without null checks, so every id must exist in it.
        View localView = inflater.inflate(2131624408, container, false);
        subtitleTextView = ((TextView)localView.findViewById(R.id.subtitleTextView));
        brandingTextInputEditText = ((TextInputEditText)localView.findViewById(R.id.brandingTextInputEditText));
        progressBar = ((ProgressBar)localView.findViewById(R.id.progressBar));
        okButton = ((Button)localView.findViewById(R.id.ok));
        cancelButton = ((Button)localView.findViewById(R.id.cancel));
        // Views are bound and listeners attached before userActionListener.start(), so presenter
        // callbacks made from start find the fields already set.
        initListeners();
        // With cancelable false, back presses and outside touches do not dismiss the dialog, so
        // dismissal goes through closeView or other calls to dismiss.
        setCancelable(false);
        userActionListener.start();
        return localView;
    }

    /**
     * Both click handlers only forward to confirm and cancel, which in turn delegate to the
     * presenter.
     */
    private void initListeners()
    {
        okButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                confirm();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View paramView)
            {
                cancel();
            }
        });
    }

    public void confirm()
    {
        // The current text is read on the click thread and passed together with the registered
        // BrandingViewListener, which may still be null.
        String str = brandingTextInputEditText.getText().toString();
        userActionListener.confirm(str, brandingViewListener);
    }

    /**
     * Cancelling does not dismiss the dialog here; dismissal is left to the presenter through
     * closeView.
     */
    public void cancel()
    {
        userActionListener.cancel();
    }

    /**
     * setTitle and setSubtitle touch views directly instead of posting to the UI thread, so
     * callers must already be on it. setTitle also needs getDialog() to be non-null.
     */
    @Override
    public void setTitle(String paramString)
    {
        getDialog().setTitle(paramString);
    }

    @Override
    public void setSubtitle(String paramString)
    {
        subtitleTextView.setText(paramString);
    }

    /**
     * Must be called before the OK click for the listener to reach the presenter; a later call
     * replaces the earlier listener.
     */
    public void registerBrandingViewListener(SetBrandingContract.BrandingView.BrandingViewListener paramListener)
    {
        brandingViewListener = paramListener;
    }

    /**
     * Posting through runOnUiThread lets the presenter call this from any thread. getActivity()
     * must be non-null, so the fragment has to be attached when it is called.
     */
    @Override
    public void showToastMessage(final String paramString)
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                Toast.makeText(getActivity(), paramString, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * dismiss() runs on the calling thread, unlike the show and hide callbacks.
     */
    @Override
    public void closeView()
    {
        dismiss();
    }

    /**
     * VISIBLE and GONE (not INVISIBLE) let the layout reclaim the field's space while it is
     * hidden.
     */
    @Override
    public void showInputText()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                brandingTextInputEditText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideInputText()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                brandingTextInputEditText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * This uses the same posting pattern as the input field; only the visibility changes, and no
     * progress value is set here.
     */
    @Override
    public void showProgressBar()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideProgressBar()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Both buttons change in one posted Runnable, so no frame shows one enabled and the other
     * disabled; enableButtons does the same in reverse.
     */
    @Override
    public void disableButtons()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                okButton.setEnabled(false);
                cancelButton.setEnabled(false);
            }
        });
    }

    @Override
    public void enableButtons()
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                okButton.setEnabled(true);
                cancelButton.setEnabled(true);
            }
        });
    }

    /**
     * Lets a test supply its own UserActionListener instead of a RebrandingPresenter.
     */
    public static SetBrandingDialog newInstanceForTesting(SetBrandingContract.UserActionListener paramUserActionListener)
    {
        return new SetBrandingDialog(paramUserActionListener);
    }

    /**
     * The framework calls the no-argument constructor when it recreates the fragment, so a
     * listener injected here is lost after recreation.
     */
    public SetBrandingDialog(SetBrandingContract.UserActionListener paramUserActionListener)
    {
        userActionListener = paramUserActionListener;
    }

    // Decodes a string from byteTableC (or shortTable when that is missing) into result[0].
    private static void decodeString(byte xorKey, int firstChar, int startIndex, short shift, int length, Object[] result)
    {
        // DecodeState carries the running index, the previous and current characters and the loop
        // counter.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // The length argument is offset by keyA after the XOR; a result of -1 means the real
        // length is stored in the table.
        int count = length + (int)(keyA ^ 0x4DFDA0A2122671A9L);
        int lengthFromTable;
        if (count == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        // The XOR-ed copy only decides which source to use. The length itself is read straight
        // from byteTableC (or shortTable) at startIndex plus offsetA after the XOR, and the entry
        // is then XOR-ed again.
        if (lengthFromTable != 0)
        {
            byte[] table = byteTableC;
            if (table != null)
            {
                byte[] decoded = new byte[table.length];
                for (int i = 0; i < decoded.length; i++) {
                    decoded[i] = ((byte)(int)(table[i] ^ 0x4DFDA0A2122671A9L));
                }
                table = decoded;
            }
            if (table != null) {
                count = (byte) ((byte) (int) (byteTableC[startIndex + (int) (offsetA ^ 0x4DFDA0A2122671A9L)]
                        ^ 0x4DFDA0A2122671A9L) + (int) (keyA ^ 0x4DFDA0A2122671A9L));
            } else {
                count = (short) ((short) (int) (shortTable[startIndex + (int) (offsetA ^ 0x4DFDA0A2122671A9L)]
                        ^ 0x4DFDA0A2122671A9L) + (int) (keyA ^ 0x4DFDA0A2122671A9L));
            }
        }
        // A count of 0 or less leaves the builder empty, so result[0] becomes an empty string.
        if (count > 0)
        {
            // The index starts at the far end of the segment and moves backwards one step per
            // character after the first; lengthFromTable adds one slot when the length came from
            // the table.
            state.index = (startIndex + count - 2 + (int)(offsetA ^ 0x4DFDA0A2122671A9L) + lengthFromTable);
            // The first character comes straight from firstChar plus offsetB after the XOR and
            // uses no table entry.
            state.current = (char)(firstChar + (int)(offsetB ^ 0x4DFDA0A2122671A9L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] table = byteTableC;
            if (table != null)
            {
                byte[] decoded = new byte[table.length];
                for (int i = 0; i < decoded.length; i++) {
                    decoded[i] = ((byte)(int)(table[i] ^ 0x4DFDA0A2122671A9L));
                }
                table = decoded;
            }
            int useBytes = table != null ? 1 : 0;
            for (state.count = 1; state.count < count; state.count += 1)
            {
                if (useBytes != 0)
                {
                    byte value = (byte)(int)(byteTableC[(state.index--)] ^ 0x4DFDA0A2122671A9L);
                    // Each further character is the previous one plus the table value after adding
                    // shift and XOR-ing with xorKey, so the string is stored as differences
                    // between neighbours; the (char) cast wraps the sum to 16 bits.
                    state.current = (char)(state.previous + ((byte)(value + shift) ^ xorKey));
                }
                else
                {
                    // shortTable is read here only when byteTableC is null.
                    short value = (short)(int)(shortTable[(state.index--)] ^ 0x4DFDA0A2122671A9L);
                    state.current = (char)(state.previous + ((short)(value + shift) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
            }
        }
        // The result goes back through the array, so each caller passes a fresh one-element
        // Object[] and reads slot 0.
        result[0] = builder.toString();
    }

    // Decodes a string from byteTableA.
    private static String decodeTableStringA(int seed, short start, byte length)
    {
        // The output has length + 4 bytes and starts from 119 - seed, with index at start + 4; for
        // length 3 the buffer holds 7 bytes.
        int value = 119 - seed;
        int size = length + 4;
        int index = start + 4;
        byte[] table = byteTableA;
        byte[] out = new byte[size];
        int last = size - 1;
        int pos;
        if (table == null)
        {
            value = last + -value - 14;
            pos = 0;
        }
        else
        {
            pos = 0;
        }
        for (;;)
        {
            // index is advanced before the table is read, so the first entry read is table[start +
            // 5]; a 7-byte result reads entries start + 5 through start + 10.
            index++;
            out[pos] = ((byte)value);
            int next = pos + 1;
            if (pos == last) {
                // String(byte[], 0) maps each byte to the char with the same low 8 bits and a zero
                // high byte.
                return new String(out, 0);
            }
            // Each next byte is the previous value minus the table entry minus 14, truncated to a
            // byte when stored.
            value = value + -table[index] - 14;
            pos = next;
        }
    }

    // Decodes a string from byteTableD.
    private static String decodeTableStringD(short sizeKey, int start, byte seed)
    {
        // The size is 74 - 70 * sizeKey: 4 for sizeKey 1, 74 for 0, and negative
        // (NegativeArraySizeException) for 2 or more.
        int size = 74 - sizeKey * 70;
        // The first byte is 7 * seed + 107, truncated to a byte when stored.
        int value = seed * 7 + 107;
        int index = start + 4;
        byte[] table = byteTableD;
        byte[] out = new byte[size];
        int pos;
        if (table == null)
        {
            pos = 0;
            value = value + size - 5;
        }
        else
        {
            pos = 0;
        }
        for (;;)
        {
            index++;
            out[pos] = ((byte)value);
            // The loop stops right after writing the last byte, so a size of 4 reads 3 table
            // entries.
            if (++pos == size) {
                return new String(out, 0);
            }
            // Later bytes add the table entry minus 5, reading from table[start + 5] onward, as in
            // decodeTableStringA.
            value = value + table[index] - 5;
        }
    }

    // Decodes a string from byteTableB into result[0].
    private static void decodeStringB(int start, short length, int seed, Object[] result)
    {
        // Starts from seed + 97 and reads byteTableB upward from index 41 - start.
        int value = seed + 97;
        int index = 41 - start;
        byte[] table = byteTableB;
        // The size is 7 * length + 16, so length 0 gives 16 bytes, and any length below -2 gives a
        // negative size.
        int size = length * 7 + 16;
        byte[] out = new byte[size];
        int last = size - 1;
        done:
        {
            int pos;
            int delta;
            if (table == null)
            {
                pos = 0;
                delta = value;
                value = index;
            }
            else
            {
                // With a table present, the first byte is written before any entry is read, and
                // the first delta comes from table[41 - start] without advancing the index.
                int current = 0;
                out[current] = ((byte)value);
                pos = current + 1;
                if (current == last) {
                    break done;
                }
                delta = table[index];
            }
            for (;;)
            {
                index++;
                // Each later byte adds the previous delta minus 4, and the next delta is read only
                // after the write. A 16-byte result therefore reads 15 entries, table[41 - start]
                // through table[55 - start].
                value = value + delta - 4;
                int current = pos;
                out[current] = ((byte)value);
                pos = current + 1;
                if (current == last) {
                    break;
                }
                delta = table[index];
            }
        }
        // As in decodeTableStringA, each byte becomes one char with a zero high byte.
        result[0] = new String(out, 0);
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is thrown as is without
     * wrapping. The RuntimeException return type lets callers write throw rethrow(t), although the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
            throws T
    {
        throw (T) paramThrowable;
    }

    static {
        // Runs once when the class loads, before any decoder can read the tables.
        byteTableD = new byte[]{};
        byteTableA = new byte[]{};
        byteTableB = new byte[]{};
        byteTableC = new byte[]{};
    }

}
