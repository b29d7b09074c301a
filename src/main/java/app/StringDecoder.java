/*
 * Produces strings at run time by joining a cached value, kept by getCachedValue and
 * setCachedValue, with text that decode builds from the keyChars table, a seed-derived shift and
 * an index array. decode first maps each table char through a method found by reflection on a
 * class from ClassResolver. It then gets the shift the same way from seed and reads the table
 * backwards through whichever index array the flags select. The static initializer runs initKeys
 * before anything else, since decode reads keyChars, seed and both flags. Most methods also step
 * the four shared counters, and the parity of each new sum picks between paired branches.
 */
package app;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class StringDecoder {

    /**
     * Read by decodeString, which takes one entry per output byte after the first.
     */
    public static final byte[] encodedBytes = {};
    public static final int keyLength = 35;
    // counters that drive the decoy branches
    private static int counterA = 0;
    /**
     * Each counter is always replaced by (another counter + a constant) % 128, so all four stay in
     * 0..127 and the low bit of the sum chooses a branch.
     */
    private static int counterB = 1;
    private static int counterC = 0;
    private static int counterD = 1;
    /**
     * decode uses the charsKey branch only when this is true and useReverse is false.
     */
    private static boolean useKeyArray;
    /**
     * When true, decode takes the bytesKey branch ahead of the other two; initKeys sets it to
     * true.
     */
    private static boolean useReverse;
    /**
     * Passed to the reflectively found method whose Integer result becomes decode's shift.
     */
    private static int seed;
    /**
     * Table that decode maps char by char and then indexes with offset-adjusted positions; a null
     * table skips the mapping step.
     */
    private static char[] keyChars;
    /**
     * Returned by getCachedValue when non-null; setCachedValue stores null in place of an empty
     * string.
     */
    public static String cachedValue;

    static {
        // Must come first, because decode reads keyChars, seed and both flags, and only initKeys
        // assigns them.
        initKeys();
        TextUtils.indexOf("", "", 0);
        // Steps counterC from counterD, keeping it in 0..127 as every counter update does.
        int step = counterD + 47;
        counterC = step % 128;
        int parity = step % 2;
    }

    /**
     * Returns cachedValue when it is set and otherwise a decodeFallback result; the parity of
     * counterD + 37 picks which of two checks of the cache runs.
     */
    public static String getCachedValue() {
        String value;
        int step = counterD + 37;
        counterC = step % 128;
        boolean even = step % 2 == 0;
        if (even) {
            value = cachedValue;
            if (!(value == null)) {
                return value;
            }
        } else {
            value = cachedValue;
            boolean isNull;
            try {
                // deliberately throws a NullPointerException
                int length = ((Object[]) null).length;
                isNull = value == null;
            } catch (Throwable th) {
                throw th;
            }
            if (!isNull) {
                return value;
            }
        }
        // Reached only with a null cache; both branches call decodeFallback without storing the
        // result, so a null cache is decoded again on every call.
        int next = counterC + 71;
        counterD = next % 128;
        if (next % 2 == 0) {
            value = decodeFallback();
            // deliberately throws an ArithmeticException
            int quotient = 89 / 0;
        } else {
            value = decodeFallback();
        }
        return value;
    }

    /**
     * Stores the string as the cache, turning null or an empty string into null so getCachedValue
     * falls back to decodeFallback.
     */
    public static void setCachedValue(String value) {
        boolean isEmpty = TextUtils.isEmpty(value);
        if (isEmpty) {
            int step = counterC + 119;
            counterD = step % 128;
            int branch = step % 2 == 0 ? 58 : 25;
            if (branch != 25) {
                // deliberately throws a NullPointerException
                int length = ((Object[]) null).length;
            }
            value = null;
        }
        cachedValue = value;
        int next = counterD + 37;
        counterC = next % 128;
        int parity = next % 2;
    }

    /**
     * Joins the cached value, one decoded piece and the argument, in that order; a null argument
     * is appended as the text null.
     */
    public static String concatWithSeed(String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(getCachedValue());
        byte[] keyBytes = {};
        Object[] out = new Object[1];
        // The offset is 127 plus getMaxKeyCode() shifted right by 16, so any key code below 65536
        // leaves the offset at 127.
        decode((KeyEvent.getMaxKeyCode() >> 16) + 127, null, keyBytes, null, out);
        // decode leaves its string in out[0]; intern returns the shared canonical instance of that
        // text.
        sb.append(((String) out[0]).intern());
        sb.append(value);
        String res = sb.toString();
        int step = counterD + 13;
        counterC = step % 128;
        int parity = step % 2;
        return res ;
    }

    /**
     * Joins the cached value with two decoded pieces; each offset is 127 plus a platform value
     * that adds 0 when it is below the shifted range.
     */
    public static String buildPair() {
        StringBuilder sb = new StringBuilder();
        sb.append(getCachedValue());
        byte[] keyBytes = {};
        Object[] out = new Object[1];
        decode(Gravity.getAbsoluteGravity(0, 0) + 127, null, keyBytes, null, out);
        sb.append(((String) out[0]).intern());
        byte[] keyBytes2 = {};
        Object[] out2 = new Object[1];
        decode((ViewConfiguration.getTapTimeout() >> 16) + 127, null, keyBytes2, null, out2);
        sb.append(((String) out2[0]).intern());
        String res = sb.toString();
        int step = counterC + 103;
        counterD = step % 128;
        int parity = step % 2;
        return res ;
    }

    /**
     * Joins the cached value with one decoded piece; getMinimumFlingVelocity() >> 16 is 0 for any
     * value under 65536, leaving offset 127.
     */
    public static String buildSingle() {
        StringBuilder sb = new StringBuilder();
        sb.append(getCachedValue());
        byte[] keyBytes = {};
        Object[] out = new Object[1];
        decode((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, keyBytes, null, out);
        sb.append(((String) out[0]).intern());
        String res = sb.toString();
        int step = counterC + 63;
        counterD = step % 128;
        int parity = step % 2;
        return res ;
    }

    // Maps keyChars through a loaded class, derives a shift from the seed and
    // rebuilds the string from one of the index arrays into result[0].
    private static void decode(int offset, char[] charsKey, byte[] bytesKey, int[] ints, Object[] result) {
        // Every Throwable, checked ones from reflection included, leaves through sneakyRethrow, so
        // decode declares no exceptions yet can throw any.
        try {
            DecodeState state = new DecodeState();
            char[] keys = keyChars;
            if (keys != null) {
                int length = keys.length;
                char[] converted = new char[length];
                int pos = 0;
                while (pos < length) {
                    int step = counterA + 81;
                    counterB = step % 128;
                    // The parity of counterA + 81 picks one of two ways to map the current char;
                    // both pass it as an int to a reflectively found method and store the
                    // Character result.
                    if (step % 2 == 0) {
                        char c = keys[pos];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            // The class id is 3 minus the thread id shifted right by 22, which is
                            // 3 for any thread id under 4194304.
                            int classId = 3 - (android.os.Process.myTid() >> 22);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class cls = (Class) ClassResolver.resolve(classId,
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 18608),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 329);
                            mapped = (Character) cls.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), int.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            // Reflection wraps a callee's exception in InvocationTargetException;
                            // rethrowing the cause passes on the callee's own exception, and a
                            // throwable with no cause is rethrown unchanged.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[pos] = mapped;
                        pos >>= 1;
                    } else {
                        char c = keys[pos];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            int classId = 3 - (ViewConfiguration.getTouchSlop() >> 8);
                            char kind = (char) (KeyEvent.normalizeMetaState(0) + 18609);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class cls = (Class) ClassResolver.resolve(classId, kind,
                                    (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 327);
                            mapped = (Character) cls.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), int.class)
                                    .invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[pos] = mapped;
                        pos++;
                    }
                }
                keys = converted;
            }
            // The shift comes from passing seed to another reflectively found int method and is
            // subtracted from each table char read below.
            int seedValue = StringDecoder.seed;
            int shift;
            try {
                Object[] args = {seedValue};
                Class cls = (Class) ClassResolver.resolve(3 + TextUtils.indexOf("", "", 0), (char) (251 - AndroidCharacter.getMirror('0')), 728 + View.combineMeasuredStates(0, 0));
                byte first = (byte) 0;
                byte second = (byte) (first + 1);
                shift = (Integer) cls.getMethod(decodeString(first, second, (byte) (second - 1)), int.class).invoke(null, args);
            } catch (Throwable e5) {
                Throwable cause4 = e5.getCause();
                if (cause4 != null) {
                    throw cause4;
                }
                throw e5;
            }
            // useReverse wins over useKeyArray, and the int array is used only when both are
            // false; with the values initKeys sets, the bytesKey branch is taken.
            if (useReverse) {
                state.length = bytesKey.length;
                char[] chars = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    try {
                        // Output position i reads index entry length-1-i, so the text is built in
                        // reverse; the entry plus offset picks the table char, then the shift
                        // comes off, e.g. offset 127, entry 3 and shift 5 give keys[130] - 5. This
                        // loop never changes state.index itself; only the call handed state can.
                        chars[state.index] = (char) (keys[bytesKey[state.length - 1 - state.index] + offset] - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            int classId = 34 - TextUtils.indexOf("", '0', 0);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            ((Class) ClassResolver.resolve(classId, (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)), 1099 - Gravity.getAbsoluteGravity(0, 0))).getMethod("", Object.class, Object.class).invoke(null, args);
                        } catch (Throwable e2) {
                            Throwable cause2 = e2.getCause();
                            if (cause2 != null) {
                                throw cause2;
                            }
                            throw e2;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                }
                result[0] = new String(chars);
                int step = counterA + 101;
                counterB = step % 128;
                int parity = step % 2;
            } else if (useKeyArray) {
                int step = counterB + 21;
                counterA = step % 128;
                int parity = step % 2;
                state.length = charsKey.length;
                char[] chars = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // Same reverse read as the bytesKey branch, except that the offset is
                    // subtracted from the index entry instead of added.
                    chars[state.index] = (char) (keys[charsKey[state.length - 1 - state.index] - offset] - shift);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        ((Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 35, (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), 1100 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))).getMethod("", Object.class, Object.class).invoke(null, args);
                    } catch (Throwable e3) {
                        Throwable cause3 = e3.getCause();
                        if (cause3 != null) {
                            throw cause3;
                        }
                        throw e3;
                    }
                }
                result[0] = new String(chars);
            } else {
                state.length = ints.length;
                char[] chars = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    // Only this branch advances state.index in its own loop; the other two hand
                    // state to a reflective call instead.
                    chars[state.index] = (char) (keys[ints[state.length - 1 - state.index] - offset] - shift);
                    state.index++;
                    try {
                        int step = counterA + 9;
                        counterB = step % 128;
                        int parity = step % 2;
                    } catch (Exception e4) {
                        throw e4;
                    }
                }
                result[0] = new String(chars);
            }
        } catch (Throwable e6) {
            throw sneakyRethrow(e6);
        }
    }

    /**
     * The output length is 1 - 2*lengthSeed and the first byte is valueSeed*4 + 113. Each later
     * byte is the previous one minus the next encodedBytes entry, read upward from index 4 -
     * 3*indexSeed.
     */
    private static String decodeString(byte lengthSeed, short valueSeed, byte indexSeed) {
        int decodedLength = 1 - (lengthSeed * 2);
        int current = valueSeed * 4 + 113;
        int index = 3 - (indexSeed * 3);
        byte[] encodedArray = encodedBytes;
        byte[] decodedBytes = new byte[decodedLength];
        int position = 0;
        // With a null array, the first byte becomes index - current instead.
        if (encodedArray == null) {
            current = -current + index;
        }
        while (true) {
            index++;
            decodedBytes[position] = (byte) current;
            if (++position == decodedLength) {
                break;
            }
            current = -encodedArray[index] + current;
        }
        // new String(bytes, 0) takes each byte as the low eight bits of a char whose high byte is
        // zero.
        return new String(decodedBytes, 0);

    }

    /**
     * Decodes the value used when nothing is cached. The parity of counterC + 115 picks base 8531
     * or 128, and the thread-time comparison takes one off for any thread time of 0 or more,
     * giving 8530 or 127.
     */
    private static String decodeFallback() {
            int step = counterC + 115;

            counterD = (step) % 128;
            if (!(step % 2 != 0)) {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int start = 8531 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                byte[] keyBytes = {};
                Object[] out = new Object[1];
                decode(start, null, keyBytes, null, out);
                return ((String) out[1]).intern();

            } else {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                int start = 128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                byte[] keyBytes = {};
                Object[] out = new Object[1];
                decode(start, null, keyBytes, null, out);
                return ((String) out[0]).intern();

            }
    }

    /**
     * Assigns the four inputs decode reads; it runs from the static initializer, so they are set
     * before any other method of the class can run.
     */
    static  void initKeys() {
        useReverse = true;
        keyChars = new char[0];
        useKeyArray = true;
        seed = 1365112239;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown unchanged, while the
     * RuntimeException return type lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        throw (T) th;
    }
}
