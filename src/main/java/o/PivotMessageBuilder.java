/*
 * Builds PivotMessage values. Each setter runs zzo() once if zzb is set, clears the flag, then
 * writes zza through a static PivotMessage accessor. setPivotY first checks a pair of one-element
 * int arrays kept in a static field of a class found at run time. It reuses the stored pair unless
 * the stored stamp is -1 or out of date. In those cases it rebuilds the pair and the stamp through
 * reflection, stores both, and throws unless the pair's two values match. setPivotYUnchecked
 * writes without that check. Reflected names come from decodeString and decryptString.
 */
package o;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PivotMessageBuilder extends zzdw implements zzfm {
    private PivotMessageBuilder() {
        // Both constructors start from PivotMessage.DEFAULT_INSTANCE.
        super(PivotMessage.DEFAULT_INSTANCE);
    }
    // Decodes a character table: shifts each char, then optionally rotates and reverses the result.
    private static void decodeString(int length, boolean charAt, char[] chars, int charsAt, int lengthArgument, Object[] result) {
        DecodeState state = new DecodeState();
        char[] array = new char[charsAt];
        state.index = 0;
        while (state.index<charsAt) {
            state.current = chars[state.index];
            // Each char becomes chars[i] + lengthArgument, minus the low 32 bits of decryptKey XOR
            // the constant. The subtraction is done on char, so the result wraps modulo 65536.
            array[state.index] = (char) (state.current + lengthArgument);
            array[state.index] -= (int) (PivotMessageBuilder.decryptKey ^ 0xd0f40fe36cbb3b4cL);
            state.index++;
        }
        // Moves the first length chars to the end. For example, "abcde" with length 2 gives
        // "cdeab". length must not exceed charsAt, or arraycopy throws.
        if (length > 0) {
            state.rotation = length;
            char[] rotated = new char[charsAt];
            System.arraycopy(array, 0, rotated, 0, charsAt);
            System.arraycopy(rotated, 0, array, charsAt - state.rotation, state.rotation);
            System.arraycopy(rotated, state.rotation, array, 0, charsAt - state.rotation);
        }
        if (charAt) {
            char[] reversed = new char[charsAt];
            state.index = 0;
            while (state.index<charsAt) {
                reversed[state.index] = array[charsAt - state.index - 1];
                state.index++;
            }
            array = reversed;
        }
        // The single-element array acts as an out parameter for the built String.
        result[0] = new String(array);
    }
    /**
     * Lets same-package code build an instance; the byte argument is not used.
     */
    PivotMessageBuilder(byte ignored) {
        this();
    }
    /**
     * decryptString reads this table from its start index onward. setPivotY also takes seeds and
     * lengths from fixed positions in it.
     */
    public static final byte[] encodedBytes = new byte[]{};
    public static final int encodedOffset = 37;
    /**
     * Mutable static that feeds the per-char subtraction in decodeString, so changing it changes
     * every name decodeString builds.
     */
    private static int decryptKey = 1824209876;
    /**
     * Runs the pair check before the write and returns this for chaining. Any Throwable, checked
     * or not, leaves through sneakyThrow unchanged.
     */
    public final PivotMessageBuilder setPivotY(int pivotY) {
        try {
            Object[] pair;
            checked: {
                byte nameLength;
                byte nameOffset;
                // Falls through to recomputing the stored pair when the stored stamp is -1 or outdated.
                stale: {
                    try {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // The class resolved here owns the static long stamp field; the same field
                        // is written back when the pair is rebuilt.
                        Class holder = (Class) ClassResolver.resolve(4
                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) View.MeasureSpec.getSize(0), (android.os.Process.myTid() >> 22) + 65);
                        byte seed = (byte) encodedBytes[51];
                        nameLength = (byte) 23;
                        nameOffset = (byte) (nameLength << 1);
                        long stamp = holder.getField(decryptString(seed, nameLength, nameOffset)).getLong(null);
                        if (stamp == -1L) {
                            break stale;
                        }
                        // Example: a stamp of 1000 gives a deadline of 3010. A current value of
                        // 3011 forces a rebuild, while 3010 or less reuses the stored pair.
                        long deadline = stamp + 2010L;
                        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
                        int rotation = 13 - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1);
                        char[] chars = {};
                        int count = View.combineMeasuredStates(0, 0) + 22;
                        int shift = 251 - TextUtils.getOffsetAfter("", 0);
                        Object[] className = new Object[1];
                        decodeString(rotation, true, chars, count, shift, className);
                        // The class and its no-argument static method named here return the
                        // current long compared with the deadline; the same pair of calls supplies
                        // the new stamp later.
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int methodRotation = 4 - View.MeasureSpec.getSize(0);
                        char[] methodChars = {};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int methodCount = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int methodShift = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 254;
                        Object[] methodName = new Object[1];
                        decodeString(methodRotation, false, methodChars, methodCount, methodShift, methodName);
                        if (deadline < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the stamp check becomes a RuntimeException
                        // with no message or cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(android.os.Process.getGidForName("") + 4,
                            (char) (-1 - TextUtils.indexOf("", '0', 0)), 65 - View.getDefaultSize(0, 0));
                    byte[] bytes = encodedBytes;
                    // Fresh path: reads the previously stored pair from the same field the rebuild
                    // path writes.
                    pair = (Object[]) holder.getField(decryptString((byte) (bytes[14] - 1), (byte) bytes[8], (byte) -bytes[4])).get(null);
                    break checked;
                }
                Object instance;
                try {
                    int resolveFirst = 26 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    instance = ((Class) ClassResolver.resolve(resolveFirst,
                            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                            111 - (ViewConfiguration.getTouchSlop() >> 8))).getDeclaredConstructor((Class[]) null)
                            .newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Reflective construction wraps constructor failures. Rethrowing the cause
                    // surfaces the original error, and sneakyThrow carries it out of the method.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int computed;
                try {
                    Object[] arguments = {instance};
                    Class holder = (Class) ClassResolver.resolve(3 - TextUtils.getOffsetBefore("", 0),
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            TextUtils.indexOf("", '0', 0) + 66);
                    byte seed = (byte) (encodedBytes[14] - 1);
                    // Calls a static method, found by name and parameter type, with the new
                    // instance as its only argument; its Integer result becomes the computed
                    // value.
                    computed = (Integer) holder.getMethod(decryptString((byte) 46, seed, (byte) seed),
                            (Class) ClassResolver.resolve(9
                            - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) (TextUtils.indexOf("", '0', 0, 0) + 1), TextUtils.lastIndexOf("", '0', 0) + 69))
                            .invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The expected slot is fixed at 0, so a rebuilt pair passes the check only when
                // the computed value is 0.
                pair = new Object[]{new int[1], new int[1]};
                ((int[]) pair[0])[0] = 0;
                ((int[]) pair[1])[0] = computed;
                Class holder = (Class) ClassResolver.resolve(3 - TextUtils.getTrimmedLength(""),
                        (char) Color.green(0), 65 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                byte[] bytes = encodedBytes;
                // Storing the pair lets later calls within the stamp window skip the rebuild.
                holder.getField(decryptString((byte) (bytes[14] - 1), (byte) bytes[8], (byte) -bytes[4])).set(null, pair);
                long longValue;
                try {
                    int rotation = 12 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    char[] chars = {};
                    int count = -16777194 - Color.rgb(0, 0, 0);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int shift = 251 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object[] className = new Object[1];
                    decodeString(rotation, true, chars, count, shift, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    int methodRotation = Color.argb(0, 0, 0, 0) + 4;
                    char[] methodChars = {};
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int methodCount = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 14;
                    int methodShift = 255 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    Object[] methodName = new Object[1];
                    decodeString(methodRotation, false, methodChars, methodCount, methodShift, methodName);
                    // Reads the current value again to serve as the new stamp.
                    longValue = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = longValue;
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Class) ClassResolver.resolve((complexToFraction > 0.0F ? 1
                        : complexToFraction == 0.0F ? 0 : -1) + 3,
                        (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        65 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getField(decryptString((byte) encodedBytes[51], nameLength, nameOffset))
                        .set(null, stamp);
            }
            // Both the reused and the rebuilt paths reach this comparison. The message of the
            // RuntimeException is the expected value.
            int computed = ((int[]) pair[1])[0];
            int expected = ((int[]) pair[0])[0];
            if (expected != computed) {
                new IntegrityViolation(expected, computed, 4096);
                throw new RuntimeException(String.valueOf(expected));
            }
            // Clearing the flag means later setters on this builder skip zzo().
            if (zzb) {
                zzo();
                zzb = false;
            }
            // Uses access$5300, while setPivotYUnchecked uses access$5200.
            PivotMessage.access$5300((PivotMessage) zza, pivotY);
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    /**
     * Same write pattern with no pair check and no reflection; it returns this.
     */
    public final PivotMessageBuilder setPivotYUnchecked(int pivotY) {
        if (zzb) {
            zzo();
            zzb = false;
        }
        PivotMessage.access$5200((PivotMessage) zza, pivotY);
        return this;
    }
    // Builds a name from the encoded byte table, starting at the given seed and offset.
    private static String decryptString(byte seed, byte lengthByte, int offset) {
        // Output length is lengthByte + 5. The first byte is seed + 73. Each later byte subtracts
        // source[index] from the previous one, with index starting at 50 - offset and rising by
        // one. For example, seed 0 with source bytes 2 and 3 gives 73, 71, 68.
        int index = 50 - offset;
        int value = seed + 73;
        byte[] source = encodedBytes;
        int length = lengthByte + 5;
        byte[] out = new byte[length];
        int position = -1;
        int last = length - 1;
        if (source == null) {
            value = last + -index++;
        }
        while (true) {
            position++;
            out[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor turns each byte into a char with a zero high byte, so
                // negative bytes map to 128–255.
                return new String(out, 0);
            }
            byte step = source[index];
            index++;
            value += -step;
        }
    }
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is rethrown without a throws clause. The
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
