/*
 * Applies the stored theme mode on click, but first runs a reflective consistency check. The
 * class, field and method names it uses are rebuilt at run time, either by XOR over char arrays or
 * by running sums over byte tables. The check's Object[] result and a numeric stamp are cached in
 * static fields of a class returned by ClassRegistry.load. onClick reuses that cache until the
 * stamp is unset or too old; otherwise it recomputes through a chain of reflective calls and
 * writes both fields back. If the two ints in the result differ, the click ends by throwing
 * instead of applying the theme.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.configuration.theming.ThemeMode;

import java.util.ArrayList;
import java.util.List;

public final class ThemeClickListener implements View.OnClickListener {
    /**
     * Byte tables read by the name builders: keyBytesA by decodeFieldName, keyBytesD by
     * decodeKeyedName and nameBytes by decodeName. Entries of the same tables also supply the
     * seeds that onClick passes to those builders.
     */
    public static final byte[] keyBytesA;
    public static final byte[] keyBytesD = {};
    public static final int keyOffsetB;
    public static final int keyOffsetE;
    public static final int flagValue;

    /**
     * XORed with a fixed constant inside decodeChars. That mix is identical for every call, so
     * only the index-times-key term changes with the key.
     */
    private static long cipherKey;

    private Companion.ApplyTheme companion;
    private ThemeMode themeMode;

    private static byte[] nameBytes;

    static {
        keyOffsetE = 96;
        keyBytesA = new byte[]{};
        keyOffsetB = 144;
        nameBytes = new byte[]{};
        flagValue = 137;
        cipherKey = 8601334578755710036L;
    }

    // XORs each char with its index times the key and with the static cipher key.
    private static void decodeChars(int key, char[] chars, Object[] out) {
        DecodeState state = new DecodeState();
        state.key = key;
        int length = chars.length;
        long[] values = new long[length];
        state.index = 0;
        while (state.index < chars.length) {
            // Each element is chars[i] XOR (i * key) XOR the mixed cipher key, since * binds
            // tighter than ^. At index 0 the middle term is 0; at index 2 with key 3 it is 6. Only
            // the low 16 bits survive the cast to char below.
            values[state.index] = chars[state.index] ^ (long) state.index * state.key
                    ^ (cipherKey ^ 0xdf4d3fdcf609898aL);
            state.index++;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = (char) (int) values[state.index];
            state.index++;
        }
        // The result is handed back through out[0], so callers pass a one-element array.
        out[0] = new String(decoded);
    }

    // Builds a name from the running sum of the keyBytesA table.
    private static String decodeFieldName(byte lengthSeed, byte valueSeed, int offset) {
        // lengthSeed 0 gives 31 bytes and 1 gives 4; a seed of 2 or more makes the size negative,
        // and the allocation throws NegativeArraySizeException. valueSeed 0 starts the first byte
        // at 114 and 1 starts it at 65.
        int value = 114 - valueSeed * 49;
        byte[] table = keyBytesA;
        int length = 31 - lengthSeed * 27;
        int position = offset + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            value = value + -position + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                // new String(bytes, 0) maps each byte b to the char (b & 0xff), so every char is
                // in 0 to 255.
                return new String(result, 0);
            }
            position++;
            // Each next byte is the previous value minus table[position] plus 2. position starts
            // at offset + 4 and is bumped before the first read, so offset 0 first reads table[5].
            value = value + -table[position] + 2;
            index = next;
        }
    }

    // Builds a name from the running sum of the keyBytesD table.
    private static String decodeKeyedName(int offset, byte lengthSeed, int valueSeed) {
        // lengthSeed 0 gives 20 bytes, and each step adds 3; a seed of -7 or less gives a negative
        // size.
        int length = lengthSeed * 3 + 20;
        byte[] table = keyBytesD;
        int position = 22 - offset * 19;
        int value = 111 - valueSeed * 38;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            index = 0;
            value = value + length - 4;
        } else {
            index = 0;
        }
        while (true) {
            // position is incremented before any read. With offset 1 it starts at 3, so the first
            // delta comes from table[4]; each byte is the previous value plus that delta minus 4.
            position++;
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte delta = table[position];
            index = next;
            value = value + delta - 4;
        }
    }

    // Builds a name from the running sum of the nameBytes table.
    private static void decodeName(short offset, short size, short seed, Object[] out) {
        byte[] table = nameBytes;
        // Unlike the other builders, the first byte is seed + 97 and the table is read from 41 -
        // offset onward, so offset 1 reads table[40], then table[41], and so on. size 0 gives 16
        // bytes, and each step adds 7.
        int value = 41 - offset;
        int length = size * 7 + 16;
        int start = seed + 97;
        byte[] result = new byte[length];
        done: {
            int delta;
            int count;
            int position;
            if (table == null) {
                delta = length;
                count = 0;
                position = value;
            } else {
                int index = 0;
                position = value;
                value = start;
                count = index + 1;
                result[index] = (byte) value;
                if (count == length) {
                    break done;
                }
                delta = table[position];
            }
            while (true) {
                value = value + delta - 4;
                position++;
                int index = count;
                count = index + 1;
                result[index] = (byte) value;
                if (count == length) {
                    break;
                }
                delta = table[position];
            }
        }
        out[0] = new String(result, 0);
    }

    public ThemeClickListener(Companion.ApplyTheme applyTheme, ThemeMode themeMode) {
        this.companion = applyTheme;
        this.themeMode = themeMode;
    }

    /**
     * The theme is applied only when the check passes or no Context can be obtained. Every
     * throwable from the body leaves through sneakyThrow without being wrapped.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            Object[] values;
            resolved: {
                // Uses the stored values unless the stored stamp is unset or outdated.
                reload: {
                    try {
                        // The class index and the two other ClassRegistry.load arguments come from
                        // platform calls mixed with constants. Each nested conditional on a long
                        // acts as a sign function giving -1, 0 or 1, so a positive value turns
                        // 19694 into 19693 here.
                        int classIndex = (ViewConfiguration.getJumpTapTimeout() >> 16) + 18;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long stamp = ((Class) ClassRegistry.load(classIndex,
                                (char) (19694
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                93 - KeyEvent.getDeadChar(0, 0)))
                                .getField(decodeFieldName((byte) keyBytesA[31], (byte) -keyBytesA[6], (byte) keyBytesA[13])).getLong(null);
                        // A stamp of -1 means nothing is cached yet, so the values are recomputed.
                        if (stamp == -1L) {
                            break reload;
                        }
                        int classKey = TextUtils.indexOf("", '0', 0, 0) + 54752;
                        char[] classChars = {};
                        Object[] className = new Object[1];
                        decodeChars(classKey, classChars, className);
                        Class<?> loadedClass = Class.forName((String) className[0]);
                        int methodKey = TextUtils.indexOf("", '0') + 17232;
                        char[] methodChars = {};
                        Object[] methodName = new Object[1];
                        decodeChars(methodKey, methodChars, methodName);
                        // The cache goes stale once the decoded method's reading exceeds the stamp
                        // by more than 1969. For example, with a stamp of 1000, a reading of 2969
                        // reuses the cache and 2970 recomputes.
                        if (stamp + 1969L < ((Long) loadedClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any failure while checking the stamp becomes a RuntimeException that
                        // drops the original cause.
                        throw new RuntimeException();
                    }
                    int classIndex = TextUtils.getCapsMode("", 0, 0) + 18;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holder = (Class) ClassRegistry.load(classIndex,
                            (char) (19695 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                            93 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                    byte[] table = keyBytesA;
                    // Reads the Object[] cached by an earlier click. Its field name is built from
                    // the same arguments as the write further down, so both refer to one field.
                    values = (Object[]) holder.getField(decodeFieldName((byte) -table[6], (byte) table[31], (byte) table[6])).get(null);
                    break resolved;
                }
                int classKey = ExpandableListView.getPackedPositionGroup(0L) + 9697;
                char[] classChars = {};
                Object[] className = new Object[1];
                decodeChars(classKey, classChars, className);
                Class<?> providerClass = Class.forName((String) className[0]);
                int methodKey = 45361 - View.MeasureSpec.getSize(0);
                char[] methodChars = {};
                Object[] methodName = new Object[1];
                decodeChars(methodKey, methodChars, methodName);
                // A null Context, from this static no-arg lookup or from getApplicationContext,
                // skips the check entirely: the theme is applied and nothing is cached.
                Context context = (Context) providerClass.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    this.companion.applyTheme(this.themeMode);
                    return;
                }
                int intValue;
                try {
                    // The first reflective step receives this listener and returns an int that
                    // feeds the second step.
                    Object[] args = {this};
                    byte classOffset = (byte) nameBytes[25];
                    byte classSeed = (byte) nameBytes[32];
                    Object[] targetName = new Object[1];
                    decodeName(classOffset, (byte) classOffset, classSeed, targetName);
                    Class<?> targetClass = Class.forName((String) targetName[0]);
                    byte methodOffset = (byte) nameBytes[31];
                    byte methodSize = (byte) nameBytes[25];
                    Object[] targetMethod = new Object[1];
                    decodeName(methodOffset, methodSize, (byte) (methodSize | 8), targetMethod);
                    intValue = ((Integer) targetClass.getMethod((String) targetMethod[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps a target's exception in InvocationTargetException.
                    // Rethrowing getCause surfaces the original, and the wrapper itself is
                    // rethrown only when it has no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments are the Context, the int from the previous step and the
                    // constant 4, in the order of the parameterTypes built below. The first
                    // parameter type's class name is itself built with decodeName.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = intValue;
                    args[0] = context;
                    byte classOffset = (byte) (keyBytesD[19] - 1);
                    byte classSeed = (byte) keyBytesD[19];
                    Class<?> targetClass = Class.forName(decodeKeyedName(classOffset, classSeed, (byte) (classSeed - 1)));
                    byte methodOffset = (byte) keyBytesD[19];
                    String targetMethod = decodeKeyedName(methodOffset, (byte) (methodOffset - 1), (byte) keyBytesD[19]);
                    Class[] parameterTypes = new Class[3];
                    byte typeSize = (byte) nameBytes[7];
                    byte typeSeed = (byte) nameBytes[25];
                    Object[] typeName = new Object[1];
                    decodeName((short) 37, typeSize, typeSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // Elements 0 and 1 of the returned array must each be an int[] with at least
                    // one entry, since the comparison after the labelled block reads index 0 of
                    // both.
                    values = (Object[]) targetClass.getMethod(targetMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classIndex = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class holder = (Class) ClassRegistry.load(classIndex,
                        (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 19693),
                        94 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                byte[] table = keyBytesA;
                // The values are stored before the stamp. If reading the new stamp fails, the old
                // stamp stays, and the next click recomputes again.
                holder.getField(decodeFieldName((byte) -table[6], (byte) table[31], (byte) table[6])).set(null, values);
                long longValue;
                try {
                    int sourceKey = 54751 - TextUtils.indexOf("", "");
                    char[] sourceChars = {};
                    Object[] sourceName = new Object[1];
                    decodeChars(sourceKey, sourceChars, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    int readKey = 17231 - KeyEvent.keyCodeFromString("");
                    char[] readChars = {};
                    Object[] readName = new Object[1];
                    decodeChars(readKey, readChars, readName);
                    longValue = ((Long) sourceClass.getDeclaredMethod((String) readName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // This reading becomes the stamp that the next click tests against the 1969
                // margin.
                Long stamp = longValue;
                int stampIndex = TextUtils.indexOf("", "", 0, 0) + 18;
                float complexToFloat = TypedValue.complexToFloat(0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class stampHolder = (Class) ClassRegistry.load(stampIndex,
                        (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 19694),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 92);
                byte[] stampTable = keyBytesA;
                // Uses the same name arguments as the stamp read at the start of onClick, so it
                // overwrites that field.
                stampHolder.getField(decodeFieldName((byte) stampTable[31], (byte) -stampTable[6], (byte) stampTable[13])).set(null, stamp);
            }
            // Reached from both the cached path and the recomputed path; on a match, control falls
            // through to applyTheme.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // On a mismatch, the Object[] is passed to two static methods found by name,
                // RemoteActionCompatParcelizer and write, on classes returned by
                // ClassRegistry.load. Their results are gathered in list before the following line
                // ends the click.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {values};
                    first = ((Class) ClassRegistry.load(Color.green(0) + 34,
                            (char) (11457 - (ViewConfiguration.getEdgeSlop() >> 16)),
                            AndroidCharacter.getMirror('0') + 1086))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {values};
                    second = ((Class) ClassRegistry.load(34
                            - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) (TextUtils.getTrimmedLength("") + 11457),
                            1134 - (ViewConfiguration.getPressedStateDuration() >> 16)))
                            .getMethod("write", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // Unboxing null throws here when the two values differ.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // Reached only when the two ints match, whether they came from the cache or were just
            // recomputed.
            this.companion.applyTheme(this.themeMode);
        } catch (Throwable throwable) {
            // Rethrows the original throwable, checked or not, with no wrapping exception around
            // it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any throwable passes straight through. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...); a value is
        // never actually returned.
        throw (T) thrown;
    }
}
