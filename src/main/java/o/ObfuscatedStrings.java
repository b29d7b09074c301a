/*
 * Assembles strings at run time from encoded segments driven by static tables and keys. decorate
 * and decorateAlt both return prefix + first segment + input + second segment: the prefix comes
 * from resolveMobileString and each segment from decodeInto, whose numeric parameters they compute
 * from platform calls with fixed arguments. decodeInto reaches its helpers through
 * ClassResolver.resolve and reflection, naming methods with buildKey, and chains each output
 * character from the previous one. Static counters are advanced mod 128 and their parity picks
 * branches, so results depend on call order; the static initializer runs initTables first so keys
 * and byteTable are set.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class ObfuscatedStrings {
    /**
     * Non-null once initTables runs, so decodeInto always takes its byte-table branches rather
     * than the short-table ones.
     */
    private static byte[] byteTable;
    /**
     * Read only in the decodeInto branches used when the byte table is null.
     */
    private static short[] shortTable;

    /**
     * Counters that decodeInto updates mod 128; the parity of stateB + 23 chooses between the two
     * per-character formulas.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Set once by initTables: keyC feeds the length lookup and length arithmetic, keyA the table
     * index and start position, and keyB the reflective append call.
     */
    private static int keyA;
    private static int keyB;
    private static int keyC;

    /**
     * Counters advanced mod 128 by the public methods and resolveMobileString; after static
     * initialization indexA is 0 and indexB is 81.
     */
    private static int indexA;
    private static int indexB;

    public static final int seed = 176;
    /**
     * Source array for buildKey; because it is empty, buildKey can only build single-byte results
     * without indexing past its end.
     */
    public static final byte[] emptyBytes = new byte[0];

    /**
     * Must run before any decodeInto call, because decodeInto reads these keys and the table.
     */
    static void initTables() {
        keyA = 757399424;
        keyB = 57810232;

        // An empty but non-null table: the byte-table loops in decodeInto run zero times and their
        // null checks never match.
        byteTable = new byte[]{};

        keyC = 304509341;
    }

    static {
        stateA = 0;
        stateB = 1;

        indexA = 0;
        indexB = 1;

        // Static initialization finishes before any static method of the class can run, so every
        // decode sees the keys set here.
        initTables();
        TextUtils.indexOf("", '0', 0);
        KeyEvent.normalizeMetaState(0);
        ExpandableListView.getPackedPositionForGroup(0);
        TextUtils.getTrimmedLength("");
        View.resolveSizeAndState(0, 0, 0);
        // The calls above only discard their results; this counter step sets indexB to (0 + 81) %
        // 128 = 81.
        int step = indexA + 81;
        indexB = step % 128;
        int parity = step % 2;
    }

    /**
     * Concatenates the prefix, a decoded head segment, the input unchanged, and a decoded tail
     * segment; each segment's parameters come from platform calls that return fixed values for
     * these arguments.
     */
    public static String decorate(String input) {
        StringBuilder sb = new StringBuilder().append(resolveMobileString());
        // TextUtils.indexOf on an empty string returns -1, so the mask is -1 - 44 = -45.
        byte mask = (byte) (TextUtils.indexOf("", '0') - 44);
        int offset = -32 - Gravity.getAbsoluteGravity(0, 0);
        int start = -290745392 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        short rotation = (short) ((byte) KeyEvent.getModifierMetaStateMask() + 84);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // complexToFraction(0, ...) yields 0, whose sign term is 0, so count stays -1057132073.
        int count = -1057132073 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        Object[] head = new Object[1];
        decodeInto(mask, offset, start, rotation, count, head);
        // Interning makes equal decoded segments share one String instance across calls.
        StringBuilder withInput = sb.append(((String) head[0]).intern()).append(input);

        byte tailMask = (byte) (ExpandableListView.getPackedPositionChild(0L) + 108);
        int tailOffset = -35 - Color.alpha(0);
        int tailStart = TextUtils.indexOf("", '0', 0) - 290745441;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime is positive on a running device, so the sign term is 1 and the tail
        // rotation is 1 - 44 = -43.
        short tailRotation = (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 44);
        int tailCount = -1057132054 - TextUtils.getOffsetBefore("", 0);
        Object[] tail = new Object[1];
        decodeInto(tailMask, tailOffset, tailStart, tailRotation, tailCount, tail);
        String decorated = withInput.append(((String) tail[0]).intern()).toString();

        int step = indexA + 71;
        indexB = step % 128;
        if (step % 2 == 0) {
            // Deliberate null dereference on even parity
            ((ObfuscatedStrings) null).superHashCode();
            return decorated;
        }
        return decorated;
    }

    /**
     * Same layout as decorate (prefix, head, input, tail), but different platform calls feed the
     * decode parameters, so its segments are derived separately.
     */
    public static String decorateAlt(String s) {
        StringBuilder d = new StringBuilder().append(resolveMobileString());
        float maxVolume = AudioTrack.getMaxVolume();
        int offset = View.combineMeasuredStates(0, 0) - 32;
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int start = -290745392 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        short rotation = (short) (84 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int count = -1057132072 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] head = new Object[1];
        // A positive AudioTrack.getMaxVolume gives a sign term of 1, so the head mask is -44 - 1 =
        // -45.
        decodeInto((byte) (-44 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), offset, start, rotation,
                count, head);
        StringBuilder withInput = d.append(((String) head[0]).intern()).append(s);

        byte tailMask = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 55);
        int tailOffset = -47 - ExpandableListView.getPackedPositionType(0L);
        int tailStart = TextUtils.indexOf("", '0', 0, 0) - 290745441;
        short tailRotation = (short) (-83 - KeyEvent.normalizeMetaState(0));
        // For any pid below 4194304 the shift gives 0, so tailCount is -1057132009.
        int tailCount = -1057132009 - (android.os.Process.myPid() >> 22);
        Object[] tail = new Object[1];
        decodeInto(tailMask, tailOffset, tailStart, tailRotation, tailCount, tail);
        String decorated = withInput.append(((String) tail[0]).intern()).toString();

        int step = indexA + 91;
        indexB = step % 128;
        if (step % 2 != 0) {
            return decorated;
        }
        // Deliberate null dereference on even parity
        int trap = ((Object[]) null).length;
        return decorated;
    }

    /**
     * Returns the reflective method name for decodeInto. The byte count is 1 - 4*b3, so with b3 =
     * 0 a single byte, 101 - b, is written and returned at once without reading source.
     */
    private static String buildKey(byte b, byte b2, byte b3) {
        int value = 101 - b;
        byte[] source = emptyBytes;
        // b3 = 0 gives count 1 and last 0; each call in this class passes 0 here.
        int count = 1 - (b3 * 4);
        int cursor = 4 - (b2 * 3);
        byte[] out = new byte[count];
        int index = 0;
        int last = count - 1;
        if (source == null) {
            value = cursor + last;
            cursor++;
            index = 0;
        }

        while(true) {
            out[index] = (byte) value;
            count = index + 1;
            if (index == last) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each char equals
                // its byte value taken as unsigned.
                return new String(out, 0);
            }

            value += source[cursor++];
            index = count;
        }
    }

    /**
     * Returns PrefixCache.prefix when it is set; otherwise it decodes the segment again on each
     * call, because the result is not stored back. Starting from indexB 81, indexA becomes (81 +
     * 93) % 128 = 46.
     */
    private static String resolveMobileString() {
        int step = indexB + 93;
        indexA = step % 128;
        int parity = step % 2;
        String res;
        // A non-null cached prefix skips decoding and the remaining counter updates.
        if (PrefixCache.prefix == null) {
            int decodeStep = indexA + 111;
            indexB = decodeStep % 128;
            int decodeParity = decodeStep % 2;
            byte mask = (byte) (KeyEvent.keyCodeFromString("") + 8);
            int offset = -23 - TextUtils.indexOf("", '0', 0, 0);
            int start = -290745385 + KeyEvent.getDeadChar(0, 0);
            short rotation = (short) (TextUtils.lastIndexOf("", '0', 0, 0) + 57);
            int count = -1057132039 - android.os.Process.getGidForName("");
            Object[] decoded = new Object[1];
            decodeInto(mask, offset, start, rotation, count, decoded);
            res = ((String) decoded[0]).intern();
            int doneStep = indexA + 43;
            indexB = doneStep % 128;
            int doneParity = doneStep % 2;
        } else {
            res = PrefixCache.prefix;
        }
        return res;
    }

    // Decodes one encrypted string segment and stores it in result[0].
    private static void decodeInto(byte maskSeed, int argOffset, int argStart, short keyRotationBits, int argCount, Object[] result) {
        // Any throwable raised inside, including unwrapped reflective causes, reaches the outer
        // catch and is rethrown unchanged through sneakyThrow.
        try {
            keyStorage state = new keyStorage();
            StringBuilder out = new StringBuilder();

            int lengthKey = keyC;
            byte selectorA;
            byte selectorB;
            byte selectorC;
            int length;
            try {
                Object[] lookupArgs = new Object[2];
                // The arguments match the (int, int) signature in order: argOffset first, then
                // keyC.
                lookupArgs[1] = lengthKey;
                lookupArgs[0] = argOffset;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int classId = 4 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                char classKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class lookupClass = (Class) ClassResolver.resolve(classId, classKey,
                        798 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                selectorA = (byte) 0;
                selectorB = selectorA;
                selectorC = selectorB;
                // All three selectors are 0, so buildKey yields the same one-character name that
                // the table index lookup below reuses.
                length = (Integer) lookupClass.getMethod(buildKey(selectorA, selectorB, selectorC), int.class, int.class)
                        .invoke(null, lookupArgs);
            } catch (Throwable t) {
                // Method.invoke wraps the target's exception in InvocationTargetException;
                // rethrowing getCause surfaces the original, otherwise the throwable itself is
                // rethrown.
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }

            int useTable;
            // A lookup result of -1 means the length must be derived from a table; any other value
            // is used directly as the segment length.
            if (length == -1) {
                useTable = 1;
            } else {
                int step = stateB + 101;
                stateA = step % 128;
                int parity = step % 2;
                useTable = 0;
            }

            if (useTable != 0) {
                int step = stateB + 21;
                stateA = step % 128;
                byte[] table;
                decode:
                {
                    if (step % 2 != 0) {
                        table = byteTable;
                        // Deliberate division by zero on odd parity
                        int trap = 9 / 0;
                        if (table == null) {
                            break decode;
                        }
                    } else {
                        table = byteTable;
                        if (table == null) {
                            break decode;
                        }
                    }
                    // Each table byte goes through a reflective single-int method that returns a
                    // Byte; with the empty table from initTables, the loop runs zero times.
                    int tableLength = table.length;
                    byte[] decodedTable = new byte[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        byte value = table[index];
                        byte decodedValue;
                        try {
                            Object[] byteArgs = {(int) value};
                            int classId = Color.rgb(0, 0, 0) + 16777236;
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class byteClass = (Class) ClassResolver.resolve(classId,
                                    (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 47648),
                                    View.resolveSize(0, 0) + 175);
                            byte nameA = (byte) 1;
                            byte nameB = (byte) (nameA - 1);
                            decodedValue = (Byte) byteClass.getMethod(buildKey(nameA, nameB, nameB), int.class)
                                    .invoke(null, byteArgs);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        decodedTable[index] = decodedValue;
                        index++;
                    }
                    table = decodedTable;
                }

                if (table != null) {
                    // The raw table byte at the reflectively computed index is mixed with keyC,
                    // and the sum is cast to byte, which limits the length to -128..127.
                    byte[] rawTable = byteTable;
                    int indexKey = keyA;
                    int tableIndex;
                    try {
                        Object[] indexArgs = new Object[2];
                        indexArgs[1] = indexKey;
                        indexArgs[0] = argCount;
                        tableIndex = (Integer) ((Class) ClassResolver.resolve((byte) KeyEvent.getModifierMetaStateMask()
                                + 4, (char) TextUtils.indexOf("", ""), TextUtils.getTrimmedLength("") + 797))
                                .getMethod(buildKey(selectorA, selectorB, selectorC), int.class, int.class)
                                .invoke(null, indexArgs);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    length = (byte) ((byte) (int) (rawTable[tableIndex] ^ 0x4dfda0a2122671a9L)
                            + (int) (keyC ^ 0x4dfda0a2122671a9L));
                } else {
                    // Short-table counterpart of the length formula above, with a short cast, so
                    // the length can reach 32767.
                    length = (short) ((short) (int) (shortTable[argCount
                            + (int) (keyA ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                            + (int) (keyC ^ 0x4dfda0a2122671a9L));
                }
            }

            // A zero or negative length appends nothing, so result[0] becomes an empty string.
            if (length > 0) {
                // The starting table position combines argCount, the length and keyA, plus 1 when
                // the length came from a table.
                state.position = argCount + length - 2
                        + (int) (keyA ^ 0x4dfda0a2122671a9L) + (useTable != 0 ? 1 : 0);
                int appendKey = keyB;
                Object appended;
                try {
                    // The arguments follow the (Object, int, int, Object) signature: state,
                    // argStart, keyB and the output builder.
                    Object[] appendArgs = new Object[4];
                    appendArgs[3] = out;
                    appendArgs[2] = appendKey;
                    appendArgs[1] = argStart;
                    appendArgs[0] = state;
                    Class appendClass = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionType(0L)
                            + 28, (char) View.resolveSize(0, 0), 363 - View.getDefaultSize(0, 0));
                    byte nameA = (byte) 3;
                    byte nameB = (byte) (nameA - 3);
                    appended = appendClass.getMethod(buildKey(nameA, nameB, nameB), Object.class, int.class, int.class,
                            Object.class).invoke(null, appendArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                ((StringBuilder) appended).append(state.current);

                // Each later character is computed from previous, so the characters form a chain
                // and an error in one carries into every later one.
                state.previous = state.current;

                byte[] table = byteTable;
                if (table != null) {
                    int step = stateA + 35;
                    stateB = step % 128;
                    int parity = step % 2;
                    // With the empty table from initTables, this loop body never runs and
                    // decodedTable has length 0.
                    int tableLength = table.length;
                    byte[] decodedTable = new byte[tableLength];
                    int index = 0;
                    while (index < tableLength) {
                        int loopStep = stateA + 119;
                        stateB = loopStep % 128;
                        if (loopStep % 2 == 0) {
                            decodedTable[index] = (byte) (int) (table[index] % 5619824527977902505L);
                            index <<= 1;
                            continue;
                        }
                        decodedTable[index] = (byte) (int) (table[index] ^ 0x4dfda0a2122671a9L);
                        index++;
                    }
                    table = decodedTable;
                }

                int hasTable = table != null ? 1 : 0;
                // count starts at 1 because one character has already been appended above.
                state.count = 1;
                while (state.count < length) {
                    if (hasTable != 0) {
                        // The parity of stateB + 23 chooses between the two formulas for each
                        // character, so the output depends on the counter values left by earlier
                        // calls.
                        int charStep = stateB + 23;
                        stateA = charStep % 128;
                        int charParity = charStep % 2;
                        int next;
                        if (charParity != 0) {
                            byte[] rawTable = byteTable;
                            int position = state.position;
                            state.position = position / 1;
                            byte value = (byte) (int) (rawTable[position] - 5619824527977902505L);
                            next = state.previous % ((byte) (value >> keyRotationBits) ^ maskSeed);
                        } else {
                            byte value = (byte) (int) (byteTable[state.position--] ^ 0x4dfda0a2122671a9L);
                            // Adds the rotated, masked table byte to the previous char while the
                            // position walks downward; for example, previous 97, value 1, rotation
                            // 2 and mask 0 give 97 + 3 = 100.
                            next = state.previous + ((byte) (value + keyRotationBits) ^ maskSeed);
                        }
                        // The cast keeps only the low 16 bits, so negative or large sums wrap
                        // within the char range.
                        state.current = (char) next;
                    } else {
                        short value = (short) (int) (shortTable[state.position--] ^ 0x4dfda0a2122671a9L);
                        state.current = (char) (state.previous + ((short) (value + keyRotationBits) ^ maskSeed));
                    }

                    out.append(state.current);
                    state.previous = state.current;
                    state.count++;
                }
            }

            // Always written on normal completion, so callers can cast result[0] to String without
            // a null check.
            result[0] = out.toString();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * T is erased, so the cast does nothing at run time; the original throwable, checked or not,
     * propagates, and the RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T{
        throw (T) t;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /** The address of the login config on the server: a string the obfuscator hid, so it is not built here. */
    public static String loginConfigUrl(String serverUrl) {
        // The argument is ignored; every call throws, so callers get no return value.
        throw new UnsupportedOperationException("The login config address is hidden");
    }

    /** The address of a brand's branding: a string the obfuscator hid, so it is not built here. */
    public static String brandingUrl(String branding) {
        // The argument is ignored and every call throws.
        throw new UnsupportedOperationException("The branding address is hidden");
    }

    /** The plain form of a string the obfuscator hid: it is not decoded here. */
    public static String decode(String encoded) {
        // The argument is ignored and every call throws.
        throw new UnsupportedOperationException("The string is hidden");
    }

}
