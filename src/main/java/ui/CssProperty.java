/*
 * Holds one CSS declaration as a mutable key/value pair that the inline style parser fills in.
 * Reading it through getKey or toString first runs a check built on reflection. Most class, method
 * and field names are produced at run time by the private decode helpers from the static tables. A
 * pair of int counters is either read from a static cache field or recomputed from the application
 * Context and a token derived from this object, and the first elements of the two counters are
 * then compared. The cache is refreshed when its stored mark is -1, or when a fresh reading has
 * moved past the mark by more than a fixed margin.
 */
package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class CssProperty {
    /**
     * Source bytes for decodeName; entries 10 and 29 also supply its seeds.
     */
    public static final byte[] keyData = {};
    public static final int keySeedA = 106;
    /**
     * Source bytes for decodeFieldName. Entry 31 seeds the name of the long mark field and entry 6
     * the name of the counters field.
     */
    public static final byte[] seedData = {};
    public static final int keySeedB = 135;
    /**
     * Source bytes for decodeBytes, which also draws its seeds from entries 9, 25, 31 and 32.
     */
    private static byte[] byteTable = {};
    public static final int seedValue = 240;
    /**
     * Substitution grid for decodeChars. It is stored XOR-masked and unmasked into a new array on
     * each call.
     */
    private static char[] charTable = {};
    /**
     * decodeChars XORs this with the low 16 bits of its mask to get the grid's column count.
     */
    private static char charKey = '\u6228';
    /**
     * Both fields are written directly by the parser's iterator. value is public, while key is
     * package-private and read through getKey.
     */
    public String value;
    String key;

    CssProperty() {
    }

    // Runs the reflective integrity check (cached counters, refreshed when the stored mark is -1
    // or lags the current reading), then fails when the two counters differ.
    public final String getKey() {
        try {
            Object[] counters;
            // The labeled blocks stand in for nested ifs. break cacheLookup jumps to the refresh
            // path, and break load skips the refresh and goes to the comparison with counters
            // already set.
            load: {
                cacheLookup: {
                    try {
                        int holderId = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18;
                        char holderKey = (char) (View.resolveSizeAndState(0, 0, 0) + 19694);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        // The Class returned by ClassLocator.locate holds the static cache fields.
                        // The third argument is 94 adjusted by the sign of the elapsed CPU time.
                        Class holder = (Class) ClassLocator.locate(holderId, holderKey,
                                94 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                        byte seed = (byte) seedData[31];
                        byte seedCopy = (byte) seed;
                        // This static long field holds the mark saved by the last refresh;
                        // decodeFieldName builds its name from seedData[31].
                        long mark = holder.getField(decodeFieldName(seed, seedCopy, (byte) seedCopy)).getLong(null);
                        // A mark of -1 means nothing is cached yet, so the counters must be
                        // computed.
                        if (mark == -1L) {
                            break cacheLookup;
                        }
                        byte classShift = (byte) (24 - Color.argb(0, 0, 0, 0));
                        char[] className = {};
                        int classNameLength = TextUtils.getTrimmedLength("") + 22;
                        Object[] classNameOut = new Object[1];
                        decodeChars(classShift, className, classNameLength, classNameOut);
                        Class<?> sourceClass = Class.forName((String) classNameOut[0]);
                        byte methodShift = (byte) (1 - KeyEvent.keyCodeFromString(""));
                        char[] methodName = {};
                        int methodNameLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 15;
                        Object[] methodNameOut = new Object[1];
                        decodeChars(methodShift, methodName, methodNameLength, methodNameOut);
                        // Takes a fresh reading from a static no-argument method whose class and
                        // method names come from decodeChars. If the reading exceeds the mark by
                        // more than 1857, the cache counts as stale. E.g. with mark 1000, a
                        // reading of 3000 refreshes and a reading of 2500 reuses the cache.
                        if (mark + 1857L < ((Long) sourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break cacheLookup;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the staleness test becomes a RuntimeException
                        // with no message or cause.
                        throw new RuntimeException();
                    }
                    int holderId = 18 - TextUtils.indexOf("", "", 0, 0);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class holder = (Class) ClassLocator.locate(holderId,
                            (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19694),
                            ImageFormat.getBitsPerPixel(0) + 94);
                    byte seed = (byte) seedData[6];
                    byte seedCopy = (byte) seed;
                    // Cache hit: the counters array is read from the static field named from
                    // seedData[6].
                    counters = (Object[]) holder.getField(decodeFieldName(seed, seedCopy, (byte) seedCopy)).get(null);
                    break load;
                }
                // Refresh path: the counters are recomputed, then stored together with a new mark.
                byte contextShift = (byte) (Color.rgb(0, 0, 0) + 16777244);
                char[] contextClassName = {};
                int contextClassNameLength = TextUtils.indexOf("", '0', 0, 0) + 27;
                Object[] contextClassOut = new Object[1];
                decodeChars(contextShift, contextClassName, contextClassNameLength, contextClassOut);
                Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                byte getterShift = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 11);
                char[] getterName = {};
                int getterNameLength = 18 - Color.alpha(0);
                Object[] getterOut = new Object[1];
                decodeChars(getterShift, getterName, getterNameLength, getterOut);
                // The Context comes from a reflectively invoked static no-argument method, and
                // only its application context is used afterwards.
                Context context = (Context) contextSource.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a Context the counters cannot be recomputed, so key is returned
                    // without a comparison and the cache stays as it was.
                    return key;
                }
                int token;
                try {
                    Object[] tokenArgs = {this};
                    byte first = (byte) byteTable[25];
                    byte second = (byte) -byteTable[32];
                    byte third = (byte) byteTable[25];
                    Object[] tokenClassOut = new Object[1];
                    decodeBytes(first, second, third, tokenClassOut);
                    Class<?> tokenClass = Class.forName((String) tokenClassOut[0]);
                    byte methodFirst = (byte) -byteTable[31];
                    byte methodThird = (byte) byteTable[25];
                    Object[] tokenMethodOut = new Object[1];
                    decodeBytes(methodFirst, (byte) (methodFirst & 0x38), methodThird, tokenMethodOut);
                    // The token is the int returned by a static method that receives this
                    // CssProperty as its single Object argument.
                    token = ((Integer) tokenClass.getMethod((String) tokenMethodOut[0], Object.class).invoke(null, tokenArgs)).intValue();
                } catch (Throwable e) {
                    // Reflection reports a thrown exception as the cause of an
                    // InvocationTargetException. Rethrowing that cause surfaces the original
                    // exception, and a throwable with no cause is rethrown as it is. Every
                    // reflective call below unwraps exceptions the same way.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments for a static method whose parameter types are (a class named by
                    // decodeBytes, int, int): the application Context, the token and the constant
                    // 4.
                    Object[] computeArgs = new Object[3];
                    computeArgs[2] = 4;
                    computeArgs[1] = token;
                    computeArgs[0] = context;
                    Class<?> computeClass = Class.forName(decodeName((byte) keyData[10], (byte) keyData[29], (byte) -keyData[10]));
                    byte nameFirst = (byte) keyData[29];
                    byte nameSecond = (byte) keyData[10];
                    String computeMethod = decodeName(nameFirst, nameSecond, (byte) (nameSecond | 0x26));
                    Class[] parameterTypes = new Class[3];
                    byte typeSecond = (byte) byteTable[25];
                    byte typeThird = (byte) byteTable[9];
                    Object[] typeOut = new Object[1];
                    decodeBytes(37, typeSecond, typeThird, typeOut);
                    parameterTypes[0] = Class.forName((String) typeOut[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The result is an Object[] whose elements 0 and 1 are int arrays, compared
                    // after the labeled blocks.
                    counters = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int storeId = 18 - TextUtils.getTrimmedLength("");
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class store = (Class) ClassLocator.locate(storeId,
                        (char) (19695 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 93);
                byte storeSeed = (byte) seedData[6];
                byte storeSeedCopy = (byte) storeSeed;
                // Saves the new counters in a static field named from seedData[6], the same name
                // the cache hit path reads.
                store.getField(decodeFieldName(storeSeed, storeSeedCopy, (byte) storeSeedCopy)).set(null, counters);
                long reading;
                try {
                    byte classShift = (byte) (24 - (ViewConfiguration.getScrollBarSize() >> 8));
                    char[] className = {};
                    int classNameLength = TextUtils.lastIndexOf("", '0', 0) + 23;
                    Object[] classNameOut = new Object[1];
                    decodeChars(classShift, className, classNameLength, classNameOut);
                    Class<?> sourceClass = Class.forName((String) classNameOut[0]);
                    byte methodShift = (byte) (1 - Color.red(0));
                    char[] methodName = {};
                    int methodNameLength = 14 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] methodNameOut = new Object[1];
                    decodeChars(methodShift, methodName, methodNameLength, methodNameOut);
                    // Takes a new reading from a static no-argument method whose class and method
                    // names are again produced by decodeChars.
                    reading = ((Long) sourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long mark = reading;
                Class markHolder = (Class) ClassLocator.locate(Color.rgb(0, 0, 0) + 16777234,
                        (char) (19694 - ExpandableListView.getPackedPositionGroup(0L)),
                        Gravity.getAbsoluteGravity(0, 0) + 93);
                byte markSeed = (byte) seedData[31];
                byte markSeedCopy = (byte) markSeed;
                // Saving this reading as the mark starts a new window, so calls within the margin
                // reuse the stored counters instead of recomputing them.
                markHolder.getField(decodeFieldName(markSeed, markSeedCopy, (byte) markSeedCopy)).set(null, mark);
            }
            // Both the cache hit path and the refresh path arrive here with counters set, and only
            // the first element of each int array is compared.
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            // On a mismatch the counters array is passed to two static methods named
            // RemoteActionCompatParcelizer and write, on classes located through ClassLocator, and
            // both results are collected in a list.
            if (actual != expected) {
                List results = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {counters};
                    first = ((Class) ClassLocator.locate(34 - Gravity.getAbsoluteGravity(0, 0),
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11457),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1134))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(first);
                Object second;
                try {
                    Object[] args = {counters};
                    second = ((Class) ClassLocator.locate(Color.green(0) + 34,
                            (char) (11457 - (KeyEvent.getMaxKeyCode() >> 16)), 1133 - TextUtils.indexOf("", '0', 0)))
                            .getMethod("write", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                results.add(second);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // When the two counters match, key is returned as it was read at the start of the
            // call.
            return key;
        } catch (Throwable thrown) {
            // Lets the checked throwables from the reflective calls leave the method unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Runs the same check as getKey with a margin of 1913 instead of 1857. When no Context is
        // available it skips the check rather than returning early, and the string is formatted
        // only after the check.
        try {
            load: {
                Object[] counters;
                refresh: {
                    cacheLookup: {
                        try {
                            Class holder = (Class) ClassLocator.locate((ViewConfiguration.getFadingEdgeLength()
                                    >> 16) + 18, (char) (19694 - View.getDefaultSize(0, 0)),
                                    View.combineMeasuredStates(0, 0) + 93);
                            byte seed = (byte) seedData[31];
                            byte seedCopy = (byte) seed;
                            long mark = holder.getField(decodeFieldName(seed, seedCopy, (byte) seedCopy)).getLong(null);
                            if (mark == -1L) {
                                break cacheLookup;
                            }
                            byte classShift = (byte) (24 - TextUtils.getOffsetAfter("", 0));
                            char[] className = {};
                            int classNameLength = 22 - Color.red(0);
                            Object[] classNameOut = new Object[1];
                            decodeChars(classShift, className, classNameLength, classNameOut);
                            Class<?> sourceClass = Class.forName((String) classNameOut[0]);
                            byte methodShift = (byte) (AndroidCharacter.getMirror('0') - 47);
                            char[] methodName = {};
                            int methodNameLength = (android.os.Process.myPid() >> 22) + 15;
                            Object[] methodNameOut = new Object[1];
                            decodeChars(methodShift, methodName, methodNameLength, methodNameOut);
                            // Same staleness test as in getKey: e.g. a mark of 1000 is stale once
                            // the reading passes 2913.
                            if (mark + 1913L < ((Long) sourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                                break cacheLookup;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassLocator.locate(Gravity.getAbsoluteGravity(0, 0) + 18,
                                (char) (View.combineMeasuredStates(0, 0) + 19694), View.MeasureSpec.getSize(0) + 93);
                        byte seed = (byte) seedData[6];
                        byte seedCopy = (byte) seed;
                        counters = (Object[]) holder.getField(decodeFieldName(seed, seedCopy, (byte) seedCopy)).get(null);
                        break refresh;
                    }
                    byte contextShift = (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 29);
                    char[] contextClassName = {};
                    int contextClassNameLength = 26 - KeyEvent.keyCodeFromString("");
                    Object[] contextClassOut = new Object[1];
                    decodeChars(contextShift, contextClassName, contextClassNameLength, contextClassOut);
                    Class<?> contextSource = Class.forName((String) contextClassOut[0]);
                    byte getterShift = (byte) (11 - ExpandableListView.getPackedPositionGroup(0L));
                    char[] getterName = {};
                    int getterNameLength = 18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] getterOut = new Object[1];
                    decodeChars(getterShift, getterName, getterNameLength, getterOut);
                    Context context = (Context) contextSource.getMethod((String) getterOut[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // No Context: leave the check and go straight to formatting the string.
                        break load;
                    }
                    int token;
                    try {
                        Object[] tokenArgs = {this};
                        byte first = (byte) byteTable[25];
                        byte second = (byte) -byteTable[32];
                        byte third = (byte) byteTable[25];
                        Object[] tokenClassOut = new Object[1];
                        decodeBytes(first, second, third, tokenClassOut);
                        Class<?> tokenClass = Class.forName((String) tokenClassOut[0]);
                        byte methodFirst = (byte) -byteTable[31];
                        byte methodThird = (byte) byteTable[25];
                        Object[] tokenMethodOut = new Object[1];
                        decodeBytes(methodFirst, (byte) (methodFirst & 0x38), methodThird, tokenMethodOut);
                        token = ((Integer) tokenClass.getMethod((String) tokenMethodOut[0], Object.class).invoke(null, tokenArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] computeArgs = new Object[3];
                        computeArgs[2] = 4;
                        computeArgs[1] = token;
                        computeArgs[0] = context;
                        Class<?> computeClass = Class.forName(decodeName((byte) keyData[10], (byte) keyData[29], (byte) -keyData[10]));
                        byte nameFirst = (byte) keyData[29];
                        byte nameSecond = (byte) keyData[10];
                        String computeMethod = decodeName(nameFirst, nameSecond, (byte) (nameSecond | 0x26));
                        Class[] parameterTypes = new Class[3];
                        byte typeSecond = (byte) byteTable[25];
                        byte typeThird = (byte) byteTable[9];
                        Object[] typeOut = new Object[1];
                        decodeBytes(37, typeSecond, typeThird, typeOut);
                        parameterTypes[0] = Class.forName((String) typeOut[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        counters = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int storeId = 18 - (android.os.Process.myTid() >> 22);
                    char storeKey = (char) (19693 - ExpandableListView.getPackedPositionChild(0L));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class store = (Class) ClassLocator.locate(storeId, storeKey,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 92);
                    byte storeSeed = (byte) seedData[6];
                    byte storeSeedCopy = (byte) storeSeed;
                    store.getField(decodeFieldName(storeSeed, storeSeedCopy, (byte) storeSeedCopy)).set(null, counters);
                    long reading;
                    try {
                        byte classShift = (byte) (24 - (android.os.Process.myTid() >> 22));
                        char[] className = {};
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int classNameLength = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 22;
                        Object[] classNameOut = new Object[1];
                        decodeChars(classShift, className, classNameLength, classNameOut);
                        Class<?> sourceClass = Class.forName((String) classNameOut[0]);
                        byte methodShift = (byte) (49 - AndroidCharacter.getMirror('0'));
                        char[] methodName = {};
                        int methodNameLength = Color.rgb(0, 0, 0) + 16777231;
                        Object[] methodNameOut = new Object[1];
                        decodeChars(methodShift, methodName, methodNameLength, methodNameOut);
                        reading = ((Long) sourceClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long mark = reading;
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class markHolder = (Class) ClassLocator.locate(19
                            - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                            (char) (19694 - (ViewConfiguration.getEdgeSlop() >> 16)),
                            Drawable.resolveOpacity(0, 0) + 93);
                    byte markSeed = (byte) seedData[31];
                    byte markSeedCopy = (byte) markSeed;
                    markHolder.getField(decodeFieldName(markSeed, markSeedCopy, (byte) markSeedCopy)).set(null, mark);
                }
                int expected = ((int[]) counters[1])[0];
                int actual = ((int[]) counters[0])[0];
                if (actual != expected) {
                    List results = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {counters};
                        first = ((Class) ClassLocator.locate(33
                                - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (11457 - KeyEvent.getDeadChar(0, 0)), 1134 - KeyEvent.keyCodeFromString("")))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(first);
                    Object second;
                    try {
                        Object[] args = {counters};
                        int locatorId = 34 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        char locatorKey = (char) (Color.argb(0, 0, 0, 0) + 11457);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        second = ((Class) ClassLocator.locate(locatorId, locatorKey,
                                1134 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                .getMethod("write", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(second);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // String concatenation prints a null field as "null", e.g. CssProperty{key='color',
            // value='null'}.
            return "CssProperty{key='" + this.key + '\'' + ", value='" + this.value + '\'' + '}';
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a char pair table cipher into out[0].
    private static void decodeChars(byte shift, char[] input, int length, Object[] out) {
        CharPairState state = new CharPairState();
        // The masked grid is copied and unmasked into a new array, so charTable itself never
        // changes. Casting the long XOR result to int and then to char keeps its low 16 bits.
        char[] table = charTable;
        if (table != null) {
            int tableLength = table.length;
            char[] decodedTable = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                decodedTable[i] = (char) (int) (table[i] ^ 0x46e75d6573ae622dL);
            }
            table = decodedTable;
        }
        // columns serves as both the row length and the row count, so the grid is treated as
        // square.
        char columns = (char) (int) (0x46e75d6573ae622dL ^ charKey);
        char[] result = new char[length];
        int pairedLength;
        // An odd length leaves one final character, which is only shifted down by shift.
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (input[pairedLength] - shift);
        } else {
            pairedLength = length;
        }
        if (pairedLength > 1) {
            state.index = 0;
            while (state.index < pairedLength) {
                state.first = input[state.index];
                state.second = input[state.index + 1];
                // Two equal characters in a pair are each shifted down by shift instead of being
                // looked up in the grid.
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - shift);
                    result[state.index + 1] = (char) (state.second - shift);
                } else {
                    // A character c sits at row c / columns and column c % columns.
                    state.firstRow = state.first / columns;
                    state.firstColumn = state.first % columns;
                    state.secondRow = state.second / columns;
                    state.secondColumn = state.second % columns;
                    // Same column: each character is replaced by the one a row above, wrapping
                    // from the top row to the bottom row.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + columns - 1) % columns;
                        state.secondRow = (state.secondRow + columns - 1) % columns;
                        int firstIndex = state.firstRow * columns + state.firstColumn;
                        int secondIndex = state.secondRow * columns + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        // Same row: each character is replaced by the one a column to the left,
                        // wrapping from the first column to the last.
                        state.firstColumn = (state.firstColumn + columns - 1) % columns;
                        state.secondColumn = (state.secondColumn + columns - 1) % columns;
                        int firstIndex = state.firstRow * columns + state.firstColumn;
                        int secondIndex = state.secondRow * columns + state.secondColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else {
                        // Otherwise the two characters swap columns and keep their rows. E.g. with
                        // 5 columns, 7 (row 1, column 2) and 13 (row 2, column 3) become table[8]
                        // and table[12].
                        int firstIndex = state.firstRow * columns + state.secondColumn;
                        int secondIndex = state.secondRow * columns + state.firstColumn;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    }
                }
                state.index += 2;
            }
        }
        // A final XOR with 0x359a over every character, the unpaired trailing one included, gives
        // the string placed in out[0].
        for (int i = 0; i < length; i++) {
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }

    /**
     * Builds 31 - 27*lengthSeed bytes. The first byte is 49*valueSeed + 65, and each later byte
     * adds seedData[sourceIndex++] + 2 to the previous one, with sourceIndex starting at 7 -
     * 3*offsetSeed. With all seeds 1 this gives 4 bytes, the first 114, using the deltas at
     * seedData[4], [5] and [6].
     */
    private static String decodeFieldName(byte lengthSeed, short offsetSeed, byte valueSeed) {
        byte[] source = seedData;
        int length = 31 - lengthSeed * 27;
        int value = valueSeed * 49 + 65;
        int sourceIndex = 7 - offsetSeed * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            index = 0;
            sourceIndex++;
            value = last + value + 2;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // new String(bytes, 0) maps each byte to a char with high byte 0, so negative
                // bytes become chars 128 to 255.
                return new String(result, 0);
            }
            index++;
            byte delta = source[sourceIndex];
            sourceIndex++;
            value = value + delta + 2;
        }
    }

    /**
     * Same scheme as decodeFieldName but over keyData: 41 - 13*lengthSeed bytes, the first
     * 29*valueSeed + 82, each later one adding a delta + 2. sourceIndex is bumped before each
     * read, so the deltas start at keyData[offsetSeed + 5]. E.g. lengthSeed 3 gives 2 bytes and
     * uses one delta.
     */
    private static String decodeName(int valueSeed, byte lengthSeed, int offsetSeed) {
        byte[] source = keyData;
        int value = valueSeed * 29 + 82;
        int length = 41 - lengthSeed * 13;
        int sourceIndex = offsetSeed + 4;
        byte[] result = new byte[length];
        int index;
        if (source == null) {
            value = length + sourceIndex + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            sourceIndex++;
            int nextIndex = index + 1;
            result[index] = (byte) value;
            if (nextIndex == length) {
                return new String(result, 0);
            }
            byte delta = source[sourceIndex];
            index = nextIndex;
            value = value + delta + 2;
        }
    }

    /**
     * Subtracting variant over byteTable: 7*lengthSeed + 16 bytes, the first valueSeed + 97, each
     * later one the previous minus byteTable[sourceIndex++] minus 4, with sourceIndex starting at
     * 41 - offsetSeed. E.g. lengthSeed 0 yields 16 bytes from 15 deltas; the string goes to
     * out[0].
     */
    private static void decodeBytes(int offsetSeed, int valueSeed, byte lengthSeed, Object[] out) {
        int length = lengthSeed * 7 + 16;
        byte[] source = byteTable;
        int value = valueSeed + 97;
        int sourceIndex = 41 - offsetSeed;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (source == null) {
            int previous = sourceIndex;
            sourceIndex++;
            value = previous + -last - 4;
            index = -1;
        }
        while (true) {
            index++;
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[sourceIndex];
            sourceIndex++;
            value = value + -delta - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and a checked throwable
        // propagates as it is. Returning RuntimeException lets callers write throw sneakyThrow(t),
        // so the compiler sees that path end.
        throw (T) thrown;
    }
}
