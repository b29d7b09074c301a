/*
 * Holds lock settings built from a map keyed by the JSON names, through Jackson's @JsonCreator
 * constructor. The constructor casts each entry into a field. Every getter but getLockTitle
 * returns its field. getLockTitle first runs a reflective check whose state array and time are
 * kept in static fields of a resolved class and reused until stale. If two values in that state
 * differ, it hands the state to two resolved methods. The private static helpers build the class,
 * method and field names it uses from byte arrays, seeds and a key.
 */
package com.prirero.android.lock.data;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.ClassResolver;
import o.LogFacade;
import util.StringDecoder;

public class LockProperties {

    @JsonProperty("enabled")
    private boolean lockEnabled;

    @JsonProperty("lock_type")
    private String lockType; // [password, pin]

    @JsonProperty("title")
    private String lockTitle;

    @JsonProperty("subtitle")
    private String lockSubtitle;

    @JsonProperty("min_length")
    private int minLength;

    @JsonProperty("max_failed_attempts")
    private int maxFailedAttempts;

    @JsonProperty("expiration_time")
    private int expirationTime;

    @JsonProperty("fingerprint")
    private boolean isFingerprintAllowed;

    @JsonCreator
    public LockProperties(Map<String, Object> lockProperties) {
        // A null map leaves every field at its Java default: lock disabled, strings null, numbers
        // zero.
        if (lockProperties != null) {
            try {
                // Each cast unboxes a map value, so a missing key or a value of another boxed type
                // (a Long where an int is read) throws and falls into the catch.
                lockEnabled = (boolean) lockProperties.get("enabled");
                lockType = (String) lockProperties.get("lock_type");
                lockTitle = (String) lockProperties.get("title");
                lockSubtitle = (String) lockProperties.get("subtitle");
                minLength = (int) lockProperties.get("min_length");
                maxFailedAttempts = (int) lockProperties.get("max_failed_attempts");
                expirationTime = (int) lockProperties.get("expiration_time");
                isFingerprintAllowed = (boolean) lockProperties.get("fingerprint");
            } catch (Exception e) {
                LogFacade.report(e);
                // Only lockEnabled is reset. Fields assigned before the failing key keep their
                // values, and later ones keep their defaults.
                lockEnabled = false;
            }
        }
    }

    public boolean isLockEnabled() {
        return lockEnabled;
    }

    public String getLockType() {
        return lockType;
    }

    public String getLockTitle() {
        // Any Throwable from the reflective steps, checked or not, goes through sneakyThrow
        // unchanged, so this method needs no throws clause.
        try {
            // Reflective state check: the cached state is reused unless missing or stale, else it is rebuilt
            Object[] checkState;
            // Breaking out of cached rebuilds the state. Breaking out of resolved skips the
            // rebuild and goes straight to the comparison with the stored state.
            resolved: {
                cached: {
                    try {
                        Class holderClass = (Class) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 18,
                                (char) (TextUtils.indexOf("", "", 0) + 19694),
                                93 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        byte timeFieldFirst = (byte) -encodedBytesA[6];
                        byte timeFieldSecond = (byte) encodedBytesA[31];
                        long lastCheck = holderClass.getField(decodeStringA(timeFieldFirst, timeFieldSecond,
                                (byte) timeFieldSecond)).getLong(null);
                        // A stored time of -1 means no state has been saved yet, so the state is
                        // rebuilt.
                        if (lastCheck == -1L) {
                            break cached;
                        }
                        int sourceSeed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1;
                        char[] sourceChars = {};
                        Object[] sourceName = new Object[1];
                        decodeClassName(sourceSeed, sourceChars, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        int getterSeed = 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        char[] getterChars = {};
                        Object[] getterName = new Object[1];
                        decodeClassName(getterSeed, getterChars, getterName);
                        // The state counts as stale when the stored time plus 1866 is below the
                        // value that the reflectively named getter returns now. For example, 1000
                        // stored against 3000 now gives 2866 < 3000, so it is rebuilt.
                        if (lastCheck + 1866L < ((Long) sourceClass.getDeclaredMethod((String) getterName[0])
                                .invoke(null)).longValue()) {
                            break cached;
                        }
                    } catch (Exception e) {
                        // A failure here becomes a RuntimeException without a cause, ending the
                        // call.
                        throw new RuntimeException();
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holderClass = (Class) ClassResolver.resolve((elapsedRealtime < 0L ? -1
                            : elapsedRealtime == 0L ? 0 : 1) + 17,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 19694),
                            android.os.Process.getGidForName("") + 94);
                    // The state field name comes from the same two bytes as the time field name,
                    // passed in the other order.
                    byte[] source = encodedBytesA;
                    byte stateFieldFirst = (byte) source[31];
                    byte stateFieldSecond = (byte) -source[6];
                    checkState = (Object[]) holderClass.getField(decodeStringA(stateFieldFirst, stateFieldSecond,
                            (byte) stateFieldSecond)).get(null);
                    break resolved;
                }
                // The rebuild path gets a Context from a reflectively named static method, then
                // moves to its application context.
                int contextSeed = 1 - TextUtils.indexOf("", "", 0, 0);
                char[] contextChars = {};
                Object[] contextClassName = new Object[1];
                decodeClassName(contextSeed, contextChars, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextGetterSeed = 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                char[] contextGetterChars = {};
                Object[] contextGetterName = new Object[1];
                decodeClassName(contextGetterSeed, contextGetterChars, contextGetterName);
                Context context = (Context) contextClass.getMethod((String) contextGetterName[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context no check can run, so the title is returned unchecked and nothing
                // is cached.
                if (context == null) {
                    return lockTitle;
                }
                int checkValue;
                try {
                    // This object is the single argument to a reflectively found static method
                    // that takes an Object and returns an Integer.
                    Object[] valueArguments = {this};
                    byte classFirst = (byte) encodedBytes[7];
                    byte classSecond = (byte) encodedBytes[32];
                    byte classThird = (byte) encodedBytes[25];
                    Object[] valueClassName = new Object[1];
                    decodeStringC(classFirst, classSecond, classThird, valueClassName);
                    Class<?> valueClass = Class.forName((String) valueClassName[0]);
                    byte methodFirst = (byte) encodedBytes[7];
                    byte methodSecond = (byte) (encodedBytes[32] - 1);
                    byte methodThird = (byte) encodedBytes[31];
                    Object[] valueMethodName = new Object[1];
                    decodeStringC(methodFirst, methodSecond, methodThird, valueMethodName);
                    checkValue = ((Integer) valueClass.getMethod((String) valueMethodName[0], Object.class)
                            .invoke(null, valueArguments)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The arguments must match parameterTypes in order: context for the resolved
                    // class, checkValue and 4 for the two int parameters.
                    Object[] checkArguments = new Object[3];
                    checkArguments[2] = 4;
                    checkArguments[1] = checkValue;
                    checkArguments[0] = context;
                    byte classSeed = (byte) emptyBytes[19];
                    Class<?> checkerClass = Class.forName(decodeStringD(classSeed, (byte) (classSeed - 1),
                            (byte) emptyBytes[19]));
                    byte methodValueSeed = (byte) (emptyBytes[19] - 1);
                    byte methodIndexSeed = (byte) emptyBytes[19];
                    String checkMethodName = decodeStringD(methodValueSeed, methodIndexSeed,
                            (byte) (methodIndexSeed - 1));
                    Class[] parameterTypes = new Class[3];
                    byte parameterFirst = (byte) encodedBytes[25];
                    byte parameterSecond = (byte) parameterFirst;
                    Object[] parameterClassName = new Object[1];
                    decodeStringC(parameterFirst, parameterSecond, (byte) (parameterSecond | 0x25),
                            parameterClassName);
                    parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    // The call must return an Object array. Its entries 0 and 1 are read as int
                    // arrays further down.
                    checkState = (Object[]) checkerClass.getMethod(checkMethodName, parameterTypes)
                            .invoke(null, checkArguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new state goes into the same static field that the cached path reads, so
                // later calls can reuse it.
                Class stateHolderClass = (Class) ClassResolver.resolve(18
                        - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (char) (TextUtils.getOffsetBefore("", 0) + 19694), 93 - TextUtils.getTrimmedLength(""));
                byte[] stateSource = encodedBytesA;
                byte stateFieldFirst = (byte) stateSource[31];
                byte stateFieldSecond = (byte) -stateSource[6];
                stateHolderClass.getField(decodeStringA(stateFieldFirst, stateFieldSecond, (byte) stateFieldSecond))
                        .set(null, checkState);
                long timestamp;
                // The current time comes from the same source the staleness test compares against,
                // so the two values stay comparable.
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int sourceSeed = 1 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                    char[] sourceChars = {};
                    Object[] sourceName = new Object[1];
                    decodeClassName(sourceSeed, sourceChars, sourceName);
                    Class<?> sourceClass = Class.forName((String) sourceName[0]);
                    int getterSeed = TextUtils.getOffsetAfter("", 0) + 1;
                    char[] getterChars = {};
                    Object[] getterName = new Object[1];
                    decodeClassName(getterSeed, getterChars, getterName);
                    timestamp = ((Long) sourceClass.getDeclaredMethod((String) getterName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestampValue = timestamp;
                Class timeHolderClass = (Class) ClassResolver.resolve(18 - (ViewConfiguration.getEdgeSlop() >> 16),
                        (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 19694),
                        93 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                byte[] timeSource = encodedBytesA;
                byte timeFieldFirst = (byte) -timeSource[6];
                byte timeFieldSecond = (byte) timeSource[31];
                // Saving the time last means a failure before this point leaves the stored time
                // unchanged, so the next call checks again.
                timeHolderClass.getField(decodeStringA(timeFieldFirst, timeFieldSecond, (byte) timeFieldSecond))
                        .set(null, timestampValue);
            }
            // The first element of the array at index 1 is the expected value, and the first
            // element of the array at index 0 is the actual one.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            // On a mismatch, the state goes to two static methods resolved by ClassResolver, and
            // their results are gathered in a local list.
            if (actual != expected) {
                List list = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] reportArguments = {checkState};
                    firstReport = ((Class) ClassResolver.resolve(34 - (android.os.Process.myTid() >> 22),
                            (char) (View.getDefaultSize(0, 0) + 11457), 1134 - Color.green(0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArguments);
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
                    Object[] reportArguments = {checkState};
                    secondReport = ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0') + 35,
                            (char) (11456 - TextUtils.lastIndexOf("", '0', 0)),
                            1134 - ExpandableListView.getPackedPositionGroup(0L))).getMethod("write", Object[].class)
                            .invoke(null, reportArguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(secondReport);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // When the two values match, the title is returned after the state has been saved or
            // reused.
            return lockTitle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getLockSubtitle() {
        return lockSubtitle;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxFailedAttempts() {
        return maxFailedAttempts;
    }

    public int getExpirationTime() {
        return expirationTime;
    }

    public boolean isFingerprintAllowed() {
        return isFingerprintAllowed;
    }
    public static final byte[] emptyBytes = {};
    public static final int seedE = 254;
    public static final byte[] encodedBytesA = {};
    public static final int seedB = 111;
    /**
     * Read by decodeStringC as the running deltas for the names it builds.
     */
    private static byte[] encodedBytes = {};
    public static final int seedC = 178;

    /**
     * XORed with a fixed constant in decodeClassName to form its key, so changing this value
     * changes every name that method returns.
     */
    private static long keyMask = -3521929229955378523L;

    // Decodes a name from the given chars with the key derived from keyMask
    private static void decodeClassName(int seed, char []clsName_chars, Object []out) {
        StringDecoder stringDecoder = new StringDecoder();
        char[] tmpChars = StringDecoder.decode(0xA89BEA183916A0C0L ^ keyMask, clsName_chars, seed);

        stringDecoder.index = 4;
        while (stringDecoder.index < tmpChars.length) {
            stringDecoder.offset = stringDecoder.index - 4;
            tmpChars[stringDecoder.index] = (char)(tmpChars[stringDecoder.index] ^ tmpChars[stringDecoder.index % 4] ^ stringDecoder.offset * (0xA89BEA183916A0C0L ^ keyMask));
            stringDecoder.index += 1;
        }
        out[0] = new String(tmpChars, 4, tmpChars.length - 4);
    }

    // Builds a string from running deltas over encodedBytesA
    private static String decodeStringA(byte indexSeed, short lengthSeed, short valueSeed) {
        int length = 31 - lengthSeed * 27;
        byte[] source = encodedBytesA;
        int value = valueSeed * 49 + 65;
        int sourceIndex = indexSeed * 3 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            int shifted = value + -sourceIndex;
            sourceIndex++;
            index = 0;
            value = shifted + 2;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte delta = source[sourceIndex];
            sourceIndex++;
            value = value + -delta + 2;
        }
    }

    // Builds a string from running deltas over emptyBytes
    private static String decodeStringD(int valueSeed, short indexSeed, int lengthSeed) {
        int length = lengthSeed * 3 + 20;
        int value = valueSeed * 38 + 73;
        byte[] source = emptyBytes;
        int sourceIndex = 23 - indexSeed * 19;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            value = sourceIndex + value - 4;
            sourceIndex++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            value = value + source[sourceIndex] - 4;
            sourceIndex++;
        }
    }

    // Builds a string from running deltas over encodedBytes and stores it in out[0]
    private static void decodeStringC(int lengthSeed, short valueSeed, short indexSeed, Object[] out) {
        int value = valueSeed + 97;
        byte[] source = encodedBytes;
        int sourceIndex = 41 - indexSeed;
        int length = 23 - lengthSeed * 7;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (source == null) {
            sourceIndex++;
            value = last + value - 4;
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
            value = value + delta - 4;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
