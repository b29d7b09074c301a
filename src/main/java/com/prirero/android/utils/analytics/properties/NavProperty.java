/*
 * Holds what an analytics event records for one navigation item, with plain setters, and a
 * connection mode that resolveMode assigns. Before assigning, resolveMode reads a cached state
 * array from a static field reached through ClassLookup. It reuses that array while a stored
 * timestamp is recent; otherwise it rebuilds the array through reflected calls given the
 * application context, then stores the array and a fresh timestamp. The byte tables and their
 * decode helpers turn small seed values into the class, method and field names those reflected
 * calls use. Failures leave resolveMode through rethrow, which needs no throws clause.
 */
package com.prirero.android.utils.analytics.properties;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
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

import common.BaseProperty;
import common.ClassLookup;
import common.DecodeState;

public class NavProperty extends BaseProperty {
    public String itemName;
    public String iconName;
    public String extraOne;
    public String extraTwo;
    public String extraThree;
    public String actionName;
    /**
     * Stays false until setReadFlag is called; no other code here changes it.
     */
    public boolean readFlag = false;
    // What the analytics services report of a navigation besides its documents: how long it took,
    // the type of its data source, its app-script path and the URL it requested.
    public long duration;
    public String dsType;
    public String asPath;
    public String requestUrl;

    /**
     * Null until resolveMode runs; every path of resolveMode that returns normally sets it to that
     * method's argument.
     */
    public ConnectionModeType connectionMode;

    /**
     * The lowercase label, not the constant name, is what string conversion produces.
     */
    public enum ConnectionModeType {

        ONLINE("online"),
        OFFLINE("offline");

        private String label;

        ConnectionModeType(String label) {
            this.label = label;
        }

        /**
         * The parameter is a boxed Boolean, so a null argument fails with NullPointerException on
         * unboxing instead of choosing either mode.
         */
        public static ConnectionModeType of(Boolean isOnline) {
            return isOnline ? ONLINE : OFFLINE;
        }

        /**
         * Final, so constants cannot override it, and "" + ONLINE yields "online" rather than
         * "ONLINE".
         */
        @Override
        public final String toString() {
            return label;
        }
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public final void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public final void setReadFlag(boolean readFlag) {
        this.readFlag = readFlag;
    }

    /**
     * Ends by storing local in connectionMode. First it reuses or rebuilds the shared state array
     * and compares two of its values. The labelled blocks pick the path: break stale skips to the
     * rebuild, and break resolved skips past it once a cached array is loaded.
     */
    public final void resolveMode(ConnectionModeType local) {
        try {
            Object[] cachedState;
            resolved: {
                stale: {
                    // Reuse the cached state while its timestamp is set and recent enough.
                    try {
                        int timestampClassKey = (ViewConfiguration.getWindowTouchSlop() >> 8) + 18;
                        char timestampClassChar = (char) (19694 - View.combineMeasuredStates(0, 0));
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // Reads a static long timestamp field from a class found by ClassLookup;
                        // the value -1 marks a timestamp that was never written, which forces a
                        // rebuild.
                        long temp = ((Class) ClassLookup.find(timestampClassKey, timestampClassChar,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 92))
                                .getField(decryptStringA((byte) stringTableB[31], (byte) stringTableB[13], (byte) -stringTableB[6])).getLong(null);
                        if (temp == -1L) {
                            break stale;
                        }
                        float maxVolume = AudioTrack.getMaxVolume();
                        // The nested ternary maps a value to its sign, -1, 0 or 1.
                        // AudioTrack.getMaxVolume() returns 1.0f, so this adds 1.
                        int clockClassKey = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 45190;
                        char[] clockClassChars = {};
                        Object[] clockClassName = new Object[1];
                        decryptChars(clockClassKey, clockClassChars, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int clockMethodKey = 38393 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        char[] clockMethodChars = {};
                        Object[] clockMethodName = new Object[1];
                        decryptChars(clockMethodKey, clockMethodChars, clockMethodName);
                        // The cache counts as stale once the reflected clock has moved more than
                        // 1941 units past the stored time. With temp = 10000 and a clock of 12000,
                        // 11941 < 12000 holds, so the array is rebuilt.
                        if (temp + 1941L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception _ex) {
                        // The original exception is not attached as the cause, so callers see only
                        // a bare RuntimeException.
                        throw new RuntimeException();
                    }
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    float minVolume = AudioTrack.getMinVolume();
                    // The third argument is 93 - TextUtils.indexOf("", "") = 93 - 0 = 93. The
                    // field name at 120 uses the same table entries as the store at 188, so both
                    // reach one static field.
                    Class stateHolder = (Class) ClassLookup.find((convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 18,
                            (char) (19694 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            93 - TextUtils.indexOf("", ""));
                    byte[] table = stringTableB;
                    cachedState = (Object[]) stateHolder.getField(decryptStringA((byte) -table[6], (byte) table[6], (byte) table[31])).get(null);
                    break resolved;
                }
                // Rebuild the cached state and store a fresh timestamp.
                long uptimeMillis = SystemClock.uptimeMillis();
                int contextClassKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 61330;
                char[] contextClassChars = {};
                Object[] contextClassName = new Object[1];
                decryptChars(contextClassKey, contextClassChars, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int contextMethodKey = 38393 - (ViewConfiguration.getLongPressTimeout() >> 16);
                char[] contextMethodChars = {};
                Object[] contextMethodName = new Object[1];
                decryptChars(contextMethodKey, contextMethodChars, contextMethodName);
                // Passing null as the receiver means the reflected method must be static; a
                // non-null result is swapped for its application context.
                Context application = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (application != null) {
                    application = application.getApplicationContext();
                }
                // Without a context the state is neither built nor cached, and the mode is set at
                // once.
                if (application == null) {
                    connectionMode = local;
                    return;
                }
                int flags;
                try {
                    Object[] flagsArgs = {this};
                    Object[] flagsClassName = new Object[1];
                    decryptStringC(stringTableC[25], stringTableC[7], stringTableC[25], flagsClassName);
                    Class<?> flagsClass = Class.forName((String) flagsClassName[0]);
                    Object[] flagsMethodName = new Object[1];
                    decryptStringC(stringTableC[31], stringTableC[7], stringTableC[7], flagsMethodName);
                    // The reflected method receives this navigation property and must return an
                    // Integer, which is unboxed into flags.
                    flags = ((Integer) flagsClass.getMethod((String) flagsMethodName[0], Object.class).invoke(null, flagsArgs)).intValue();
                } catch (Throwable _t) {
                    // Unwrapping the cause rethrows the invoked method's own exception instead of
                    // the reflection wrapper around it.
                    Throwable cause = _t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw _t;
                }
                try {
                    // The argument order matches parameterTypes: the context at 0, then flags and
                    // the fixed 4 as the two int parameters.
                    Object[] extraParams = new Object[3];
                    extraParams[2] = 4;
                    extraParams[1] = flags;
                    extraParams[0] = application;
                    byte classSeed = stringTableA[10];
                    Class<?> stateClass = Class.forName(decryptStringB(classSeed, classSeed, classSeed));
                    byte methodSeed = stringTableA[29];
                    String stateMethodName = decryptStringB(methodSeed, methodSeed, methodSeed);
                    Class[] parameterTypes = new Class[3];
                    Object[] parameterClassName = new Object[1];
                    // stringKeyC >>> 2 is 151 >>> 2 = 37, cast to byte before it seeds the name of
                    // the first parameter type.
                    decryptStringC((byte) (stringKeyC >>> 2), stringTableC[25], stringTableC[32], parameterClassName);
                    parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    cachedState = (Object[]) stateClass.getMethod(stateMethodName, parameterTypes).invoke(null, extraParams);
                } catch (Throwable _t) {
                    Throwable cause = _t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw _t;
                }
                float complexToFloat = TypedValue.complexToFloat(0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // The third argument is 93 - Color.blue(0) = 93 - 0 = 93, the same value as the
                // lookup at 115.
                Class stateHolder = (Class) ClassLookup.find(18
                                - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 19694),
                        93 - Color.blue(0));
                byte[] table = stringTableB;
                // The array is stored before the timestamp, so a fresh timestamp is only ever
                // written once the field it guards holds the new array.
                stateHolder.getField(decryptStringA((byte) -table[6], (byte) table[6], (byte) table[31])).set(null, cachedState);
                long now;
                try {
                    int clockClassKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 45191;
                    char[] clockClassChars = {};
                    Object[] clockClassName = new Object[1];
                    decryptChars(clockClassKey, clockClassChars, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int clockMethodKey = 38393 - KeyEvent.getDeadChar(0, 0);
                    char[] clockMethodChars = {};
                    Object[] clockMethodName = new Object[1];
                    decryptChars(clockMethodKey, clockMethodChars, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception _ex) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timestampHolder = (Class) ClassLookup.find((ViewConfiguration.getScrollBarFadeDuration()
                                >> 16) + 18, (char) (ImageFormat.getBitsPerPixel(0) + 19695),
                        93 - KeyEvent.keyCodeFromString(""));
                byte[] timestampTable = stringTableB;
                // This writes the same field read at 90, since the decode uses the same three
                // table entries. The boxed Long matches the getLong read.
                timestampHolder.getField(decryptStringA((byte) timestampTable[31], (byte) timestampTable[13], (byte) -timestampTable[6])).set(null, timestamp);
            }
            // The array must hold int arrays at indices 0 and 1; only their first elements are
            // compared.
            int index = ((int[]) cachedState[1])[0];
            int oldMode = ((int[]) cachedState[0])[0];
            // Mismatching state values end in a deliberate crash.
            if (oldMode != index) {
                // Collects the results of two reflected static calls, each given the whole state
                // array wrapped as a single Object[] argument.
                List oldActions = new ArrayList();
                Object action;
                try {
                    Object[] actionArgs = {cachedState};
                    int lookupKey = 34 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    char lookupChar = (char) (Gravity.getAbsoluteGravity(0, 0) + 11457);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    action = ((Class) ClassLookup.find(lookupKey, lookupChar,
                            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1133))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, actionArgs);
                } catch (Throwable _t) {
                    Throwable cause = _t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw _t;
                }
                oldActions.add(action);
                try {
                    Object[] actionArgs = {cachedState};
                    int lookupKey = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 34;
                    char lookupChar = (char) (KeyEvent.keyCodeFromString("") + 11457);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    action = ((Class) ClassLookup.find(lookupKey, lookupChar,
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 1134))
                            .getMethod("write", Object[].class).invoke(null, actionArgs);
                } catch (Throwable _t) {
                    Throwable cause = _t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw _t;
                }
                oldActions.add(action);
                Toast.makeText(
                        null,
                        oldMode + ((Integer) null).intValue(),
                        Toast.LENGTH_LONG).show();
            }
            // Reached after reuse or rebuild whenever the two compared values are equal.
            this.connectionMode = local;
        } catch (Throwable undeclared) {
            // Any Throwable, checked ones included, leaves the method unwrapped.
            throw rethrow(undeclared);
        }
    }

    public static final byte[] stringTableA = new byte[]{};

    /**
     * stringKeyA and stringKeyB are not read by the code shown; stringKeyC only seeds the decode
     * at 169.
     */
    public static final int stringKeyA = 80;

    public static final byte[] stringTableB = new byte[]{};

    public static final int stringKeyB = 211;

    private static byte[] stringTableC = new byte[]{};

    public static final int stringKeyC = 151;

    /**
     * Mixed with a second fixed long in decryptChars to form the XOR mask applied to every
     * character.
     */
    private static long xorKey = 3951744958181074599L;

    /**
     * Writes its result into param[0] instead of returning it. Each output character comes from
     * the matching key character, XORed with position times index and with the fixed mask.
     */
    private static void decryptChars(int index, char[] key, Object[] param) {
        DecodeState state = new DecodeState();
        state.multiplier = index;
        int cacheKey = key.length;
        long[] keyArray = new long[cacheKey];
        state.position = 0;
        while (state.position < key.length) {
            // Both loops advance the shared DecodeState position, so it is reset to 0 between
            // them.
            keyArray[state.position] = (((key[state.position] ^ ((long) state.position * state.multiplier)) ^ ((xorKey) ^ (0xdf4d3fdcf609898aL))));
            state.position++;
        }
        char[] charArray = new char[cacheKey];
        state.position = 0;
        while (state.position < key.length) {
            // Narrowing to char keeps only the low 16 bits of each long.
            charArray[state.position] = (char) (int) keyArray[state.position];
            state.position++;
        }
        param[0] = new String(charArray);
    }

    /**
     * Builds a string of readIndex * 27 + 4 bytes. The first byte is index * 49 + 65, and each
     * later byte is the previous value minus the next entry of stringTableB, plus 2, read from key
     * + 5 onward.
     */
    private static String decryptStringA(short index, int key, int readIndex) {
        byte[] tableAtIndex = stringTableB;
        int length = readIndex * 27 + 4;
        int value = index * 49 + 65;
        int tableIndex = key + 4;
        byte[] result = new byte[length];
        int resultIndex = -1;
        int last = length - 1;
        if (tableAtIndex == null) {
            value = last + -tableIndex + 2;
            resultIndex = -1;
        }
        while (true) {
            resultIndex++;
            result[resultIndex] = (byte) value;
            if (resultIndex == last) {
                return new String(result, 0);
            }
            tableIndex++;
            value = value + -tableAtIndex[tableIndex] + 2;
        }
    }

    /**
     * The first parameter is reused as the cursor into stringTableA, starting at 43 - 40 *
     * actionName. Each byte adds the next table entry plus 2 to the previous value, starting from
     * seed * 29 + 82. The length is tableIndex * 13 + 28.
     */
    private static String decryptStringB(int actionName, short seed, int tableIndex) {
        actionName = 43 - actionName * 40;
        int value = seed * 29 + 82;
        byte[] stringTable = stringTableA;
        int length = tableIndex * 13 + 28;
        byte[] result = new byte[length];
        int last = length - 1;
        int resultIndex;
        if (stringTable == null) {
            value = actionName + value + 2;
            resultIndex = 0;
        } else {
            resultIndex = 0;
        }
        while (true) {
            result[resultIndex] = (byte) value;
            actionName++;
            if (resultIndex == last) {
                return new String(result, 0);
            }
            resultIndex++;
            // The cursor advances before this read, so the entry at the cursor's starting position
            // is skipped.
            value = value + stringTable[actionName] + 2;
        }
    }

    /**
     * Stores into out[0]. The length is 23 - initialValue * 7 and the first byte is 106 - keyRes.
     * Each later byte adds the next stringTableC entry minus 4, read from index 41 - key onward.
     */
    private static void decryptStringC(byte key, short initialValue, short keyRes, Object[] out) {
        int value = 106 - keyRes;
        int tableIndex = 40 - key;
        int length = 23 - initialValue * 7;
        byte[] table = stringTableC;
        byte[] result = new byte[length];
        int last = length - 1;
        int resultIndex;
        if (table == null) {
            value = last + tableIndex - 4;
            resultIndex = 0;
        } else {
            resultIndex = 0;
        }
        while (true) {
            tableIndex++;
            result[resultIndex] = (byte) value;
            if (resultIndex == last) {
                out[0] = new String(result, 0);
                return;
            }
            resultIndex++;
            value = value + table[tableIndex] - 4;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so nothing is checked at run
        // time. At the call site Java infers T as an unchecked exception, so callers need no
        // throws clause. The RuntimeException return type lets callers write throw rethrow(t) so
        // the compiler treats the path as ending.
        throw (T) thrown;
    }
}
