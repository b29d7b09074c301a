/*
 * Sends an HTTP PUT or POST built from this function's parameters, after checking a state array
 * held in reflectively reached static fields. execute compares a stored long with one returned by
 * a reflectively named static method; if the stored value is -1 or over 1940 behind, it rebuilds
 * the state from the application Context and a seed derived from this instance, then writes both
 * back. A mismatch between the first ints of state[0] and state[1] ends execute with an exception;
 * otherwise a BackgroundTask sends the request. The decode helpers build those class, method and
 * field names from the static tables and integer arguments.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.prirero.android.api.UrlLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.BackgroundTask;
import o.DecodeState;
import o.ServiceLocator;
import o.LogFacade;
import o.ReflectionHelper;
import o.JsonApiClient;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * <pre>
 * Parameters:
 * -----------
 *   url - url to call
 *   headers - HTTP headers to be set
 *   method - PUT or POST
 *   body - request body; for PUT, a body starting with '@' names a file to upload
 * </pre>
 */
class HttpReqFunction extends PrireRoFunction {

    /**
     * Tag passed to LogFacade for the warning on an unknown method and for the error logged in
     * onError.
     */
    protected static final String TAG = "HttpReqFunction";

    /**
     * Set once by initXorKey during class initialisation; decodeChars combines it with a long
     * constant to get the amount subtracted from every char.
     */
    private static int xorKey;
    /**
     * Byte table read by decodeStringB as successive deltas, and by execute at index 5 to pick the
     * factors for those calls.
     */
    public static final byte[] cipherA = new byte[] {};
    public static final int cipherAOffset = 39;
    /**
     * Byte table read by decodeStringA as successive deltas; execute also takes factor arguments
     * from its indexes 6, 13 and 31, giving two argument patterns and so two field names.
     */
    public static final byte[] cipherB = new byte[] {};
    public static final int cipherBOffset = 165;
    /**
     * Delta table for decodeBytes; execute takes the base, factor and position arguments from its
     * indexes 7, 25, 32 and 35.
     */
    private static byte[] cipherTable = new byte[] {};
    public static final int decodeOffset = 62;

    static {
        // Runs at class load, so xorKey is set before any decode helper can run.
        initXorKey();
    }

    /**
     * Called from the static initializer; calling it again writes the same value.
     */
    static void initXorKey() {
        xorKey = 1824209780;
    }

    @Override
    public void execute(Fragment nf) {
        // Any Throwable from the check or the request setup, checked ones included, reaches the
        // final catch and is rethrown unchanged.
        try {
            // Integrity check with a cached state that is refreshed when stale; fails when the state values differ
            integrityCheck: {
                // Assigned on both the cached and the rebuilt path before the comparison reads it:
                // break refreshState skips the cached read and rebuilds, break stateReady keeps
                // the cached state and jumps to the comparison, and break integrityCheck skips the
                // comparison when no Context exists.
                Object[] state;
                stateReady: {
                    refreshState: {
                        try {
                            // These expressions feed ReflectionHelper.resolveClass: a positive
                            // zoom timeout gives 1 + 17 = 18, and indexOf on an empty string
                            // returns -1, giving 19694; the same (18, 19694, 93) triple is rebuilt
                            // from other framework calls for the cached-state read and both static
                            // field writes, so all four calls resolve one holder class.
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int holderLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 17;
                            char holderKey = (char) (19693 - TextUtils.indexOf("", '0'));
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            // Reads the stored long; this field name is the same one written after
                            // a rebuild with the new current value.
                            long storedValue = ((Class) ReflectionHelper.resolveClass(holderLength, holderKey,
                                    93 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                    .getField(decodeStringA((byte) -cipherB[6], cipherB[13], (byte) -cipherB[6]))
                                    .getLong(null);
                            // -1 means no stored value, so the state is rebuilt.
                            if (storedValue == -1L) {
                                break refreshState;
                            }
                            // Example: stored 10000 gives limit 11940; a current value of 11000
                            // keeps the cached state, while 12000 forces a rebuild.
                            long limit = storedValue + 1940L;
                            // Rotation 6, reversal, length 22 and offset 155 name the class; the
                            // rebuild path passes matching arguments, so both reads call the same
                            // static method.
                            int classRotation = 6 - (ViewConfiguration.getPressedStateDuration() >> 16);
                            char[] classData = {};
                            int classLength = 22 - Color.red(0);
                            int classOffset = 155 - Color.green(0);
                            Object[] className = new Object[1];
                            decodeChars(classRotation, true, classData, classLength, classOffset, className);
                            Class<?> valueClass = Class.forName((String) className[0]);
                            int methodRotation = (ViewConfiguration.getPressedStateDuration() >> 16) + 8;
                            char[] methodData = {};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int methodLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 14;
                            int methodOffset = 159 - (KeyEvent.getMaxKeyCode() >> 16);
                            Object[] methodName = new Object[1];
                            decodeChars(methodRotation, false, methodData, methodLength, methodOffset, methodName);
                            // Invokes a static no-argument method by name; its Long result is the
                            // current value compared against limit.
                            if (limit < ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refreshState;
                            }
                        } catch (Exception e) {
                            // The caught exception, whether a lookup failure or a
                            // ClassCastException, is dropped; callers see only a bare
                            // RuntimeException.
                            throw new RuntimeException();
                        }
                        // Fresh enough: reuse the state array cached in the holder's static field.
                        Class holder = (Class) ReflectionHelper.resolveClass(View.MeasureSpec.getMode(0) + 18,
                                (char) (19742 - AndroidCharacter.getMirror('0')),
                                93 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        byte[] fieldData = cipherB;
                        // Field name from (cipherB[31], cipherB[6], cipherB[31]); the rebuild path
                        // stores the new state into this same field.
                        state = (Object[]) holder.getField(decodeStringA(fieldData[31], fieldData[6], fieldData[31])).get(null);
                        break stateReady;
                    }
                    // Rebuild path; lastIndexOf on an empty string returns -1, so the rotation is
                    // 10.
                    int ownerRotation = 9 - TextUtils.lastIndexOf("", '0');
                    char[] ownerData = {};
                    int ownerLength = View.resolveSize(0, 0) + 26;
                    int ownerOffset = 155 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] ownerName = new Object[1];
                    decodeChars(ownerRotation, false, ownerData, ownerLength, ownerOffset, ownerName);
                    Class<?> ownerClass = Class.forName((String) ownerName[0]);
                    int getterRotation = 2 - Color.alpha(0);
                    char[] getterData = {};
                    int getterLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 18;
                    int getterOffset = (ViewConfiguration.getEdgeSlop() >> 16) + 162;
                    Object[] getterName = new Object[1];
                    decodeChars(getterRotation, false, getterData, getterLength, getterOffset, getterName);
                    // The getter is static and takes no arguments; a non-null result is replaced
                    // by its application Context.
                    Context context = (Context) ownerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context no state is built and the comparison is skipped, so the
                    // request still runs.
                    if (context == null) {
                        break integrityCheck;
                    }
                    int seed;
                    try {
                        // The seed comes from a static method that takes this function instance as
                        // its single Object argument and returns an Integer.
                        Object[] seedArgs = {this};
                        byte classBase = cipherTable[25];
                        byte classFactor = cipherTable[7];
                        Object[] seedClassName = new Object[1];
                        // decodeBytes with base cipherTable[25], factor cipherTable[7] and
                        // position factor | 0x24 yields the seed class name.
                        decodeBytes(classBase, classFactor, (byte) (classFactor | 0x24), seedClassName);
                        Class<?> seedClass = Class.forName((String) seedClassName[0]);
                        byte methodBase = cipherTable[7];
                        byte methodPosition = cipherTable[35];
                        Object[] seedMethodName = new Object[1];
                        decodeBytes(methodBase, methodBase, methodPosition, seedMethodName);
                        seed = ((Integer) seedClass.getMethod((String) seedMethodName[0], Object.class)
                                .invoke(null, seedArgs)).intValue();
                    } catch (Throwable e) {
                        // invoke wraps the callee's exception in InvocationTargetException;
                        // throwing its cause surfaces the callee's own exception, and exceptions
                        // with no cause are rethrown as they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Filled as context, seed and 4 to match the parameter types built below:
                        // a type named by decodeBytes, then int and int.
                        Object[] stateArgs = new Object[3];
                        stateArgs[2] = 4;
                        stateArgs[1] = seed;
                        stateArgs[0] = context;
                        byte classFactor = (byte) (cipherA[5] - 1);
                        // decodeStringB gets cipherA[5] - 1 in all three arguments for the class
                        // name and cipherA[5] for the method name; an argument of 1 gives length
                        // 74 - 70 = 4, an argument of 0 gives 74.
                        Class<?> stateClass = Class.forName(decodeStringB(classFactor, classFactor, classFactor));
                        byte methodFactor = cipherA[5];
                        String stateMethod = decodeStringB(methodFactor, methodFactor, methodFactor);
                        Class[] parameterTypes = new Class[3];
                        byte typeBase = cipherTable[32];
                        byte typeFactor = cipherTable[25];
                        Object[] typeName = new Object[1];
                        decodeBytes(typeBase, typeFactor, typeFactor, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The static factory returns the state array whose first two elements the
                        // comparison reads as int arrays.
                        state = (Object[]) stateClass.getMethod(stateMethod, parameterTypes).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Caches the new state in the same static field the fresh-enough path reads.
                    Class stateHolder = (Class) ReflectionHelper.resolveClass(18 - Color.alpha(0),
                            (char) (TextUtils.getTrimmedLength("") + 19694), 92 - TextUtils.indexOf("", '0'));
                    byte[] stateFieldData = cipherB;
                    stateHolder.getField(decodeStringA(stateFieldData[31], stateFieldData[6], stateFieldData[31]))
                            .set(null, state);
                    long currentValue;
                    try {
                        // Repeats the earlier current-value read: the empty-string calls add 0 or
                        // -1, and a positive scroll friction gives length 22.
                        int rotation = TextUtils.getOffsetAfter("", 0) + 6;
                        char[] data = {};
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 21;
                        int offset = TextUtils.lastIndexOf("", '0', 0) + 156;
                        Object[] className = new Object[1];
                        decodeChars(rotation, true, data, length, offset, className);
                        Class<?> valueClass = Class.forName((String) className[0]);
                        float minVolume = AudioTrack.getMinVolume();
                        // getMinVolume returns 0.0, so the rotation stays 8.
                        int methodRotation = 8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        char[] methodData = {};
                        // (priority + 20) >> 6 is 0 for every thread priority from -20 to 19, so
                        // the length is 15.
                        int methodLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 15;
                        int methodOffset = TextUtils.indexOf("", "", 0, 0) + 159;
                        Object[] methodName = new Object[1];
                        decodeChars(methodRotation, false, methodData, methodLength, methodOffset, methodName);
                        currentValue = ((Long) valueClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Stored so later calls measure staleness from this rebuild.
                    Long storedValue = currentValue;
                    Class valueHolder = (Class) ReflectionHelper.resolveClass(18
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (char) (TextUtils.getCapsMode("", 0, 0) + 19694), 92 - TextUtils.indexOf("", '0'));
                    byte[] valueFieldData = cipherB;
                    valueHolder.getField(decodeStringA((byte) -valueFieldData[6], valueFieldData[13], (byte) -valueFieldData[6]))
                            .set(null, storedValue);
                }
                // state[0] and state[1] must be int arrays with at least one element; only their
                // first ints are compared.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {state};
                        // Two static methods on one class, resolved from arguments (34, 11457,
                        // 1134) built out of framework calls, each receive the state array; their
                        // results go into list.
                        first = ((Class) ReflectionHelper.resolveClass(Color.blue(0) + 34,
                                (char) (TextUtils.getCapsMode("", 0, 0) + 11457),
                                1134 - ExpandableListView.getPackedPositionGroup(0L)))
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
                        Object[] args = {state};
                        second = ((Class) ReflectionHelper.resolveClass((ViewConfiguration.getEdgeSlop() >> 16) + 34,
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 11457),
                                android.os.Process.getGidForName("") + 1135)).getMethod("write", Object[].class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // Unboxing the null Integer throws NullPointerException before makeText runs,
                    // so a mismatch ends execute with that exception through rethrow.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
                }
            }
            // getParameters must return a non-null map; each value is cast to its expected type,
            // so a wrong type throws ClassCastException here.
            final Map<String, Object> params = getParameters();
            params.get("");
            String url = (String) params.get("url");
            // body may be null for POST, but PUT calls charAt(0), so PUT needs a non-empty body.
            String body = (String) params.get("body");

            Map headers = (Map) params.get("headers");
            // UrlLoader carries url and headers into the task, which reads its url and headers
            // fields to build each JsonApiClient.
            final UrlLoader urlLoader = new UrlLoader(url, headers);

            String op = (String) params.get("method");
            // method, body, params and urlLoader are captured by the anonymous task, so they must
            // stay final or effectively final.
            final String method = op;

            new BackgroundTask() {
                @Override
                public void doInBackground() throws Exception {
                    int responseCode;

                    // equalsIgnoreCase accepts any letter case, and a null method matches neither
                    // branch.
                    if ("PUT".equalsIgnoreCase(method)) {
                        if (body.charAt(0) == '@') {
                            // A body starting with '@' names a file to upload
                            File file = new File(body.substring(1));
                            JsonApiClient mInfo = new JsonApiClient(urlLoader.url, urlLoader.headers);
                            // The file contents are sent as the PUT body under this fixed media
                            // type, not JsonApiClient's mediaType.
                            RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), file);
                            final okhttp3.Request request = new Request.Builder()
                                    .url(mInfo.url)
                                    .put(requestBody)
                                    .headers(mInfo.headers)
                                    .build();

                            // Blocking call on the client from ServiceLocator; only the status
                            // code is kept.
                            final okhttp3.Response response = ServiceLocator.okHttpClient().newCall(request).execute();
                            responseCode = response.code();
                        } else {
                            // getBytes() uses the platform default charset, while the POST branch
                            // asks for UTF-8 explicitly.
                            byte[] bytes = body.getBytes();
                            JsonApiClient mInfo = new JsonApiClient(urlLoader.url, urlLoader.headers);
                            RequestBody requestBody = RequestBody.create(mInfo.mediaType, bytes);
                            final okhttp3.Request request = new Request.Builder()
                                    .url(mInfo.url)
                                    .put(requestBody)
                                    .headers(mInfo.headers)
                                    .build();

                            responseCode = ServiceLocator.okHttpClient().newCall(request).execute().code();
                        }
                    } else if ("POST".equalsIgnoreCase(method)) {
                        // A null body is posted as an empty byte array; the code comes from
                        // postSync's response.
                        if (body != null) {
                            responseCode = new JsonApiClient(urlLoader.url, urlLoader.headers)
                                    .postSync(body.getBytes("UTF-8")).code();
                        } else {
                            responseCode = new JsonApiClient(urlLoader.url, urlLoader.headers)
                                    .postSync(new byte[0]).code();
                        }
                    } else {
                        // Unknown or null methods are logged and rejected with
                        // IllegalArgumentException.
                        String msg = "Unimplemented httpreq op: " + params.get("method");
                        LogFacade.w(TAG, msg);
                        throw new IllegalArgumentException(msg);
                    }

                    // 2xx and 3xx count as success: 204 or 302 pass, while 199, 404 or 500 raise
                    // IOException.
                    if (responseCode < 200 || responseCode >= 400) {
                        throw new IOException("Request failed with code " + responseCode);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Logs whatever Throwable the task reports, with its stack trace.
                    LogFacade.e(TAG, "Failed with error", t);
                }
            }.execute(new Void[0]);
        } catch (Throwable t) {
            // rethrow lets a checked Throwable leave execute, which declares none, without
            // wrapping it.
            throw rethrow(t);
        }
    }

    /**
     * Each of the first oddLengthStr chars of data gets charCt added and the xorKey-derived amount
     * subtracted; a positive charFactor then rotates left by that many places, reverseFlag
     * reverses, and the string goes into obj[0]. data needs at least oddLengthStr chars and
     * charFactor must not exceed oddLengthStr. Example: "abcde" with charFactor 2 becomes "cdeab",
     * then "baedc" when reversed.
     */
    private static void decodeChars(int charFactor, boolean reverseFlag, char[] data, int oddLengthStr, int charCt, Object[] obj) {
        DecodeState decodeObj = new DecodeState();
        char[] tempData = new char[oddLengthStr];
        for (decodeObj.index = 0; decodeObj.index < oddLengthStr; ++decodeObj.index) {
            decodeObj.current = data[decodeObj.index];
            tempData[decodeObj.index] = (char) (decodeObj.current + charCt);
            tempData[decodeObj.index] -= (int) (HttpReqFunction.xorKey ^ 0xd0f40fe36cbb3b4cL);
        }
        if (charFactor > 0) {
            decodeObj.rotation = charFactor;
            char[] placeHolder = new char[oddLengthStr];
            System.arraycopy(tempData, 0, placeHolder, 0, oddLengthStr);
            // Moves the first rotation chars to the end and the rest to the front, copying from
            // placeHolder so source and target never overlap.
            System.arraycopy(placeHolder, 0, tempData, oddLengthStr - decodeObj.rotation, decodeObj.rotation);
            System.arraycopy(placeHolder, decodeObj.rotation, tempData, 0, oddLengthStr - decodeObj.rotation);
        }
        if (reverseFlag) {
            char[] placeHolder = new char[oddLengthStr];
            for (decodeObj.index = 0; decodeObj.index < oddLengthStr; ++decodeObj.index) {
                placeHolder[decodeObj.index] = tempData[oddLengthStr - decodeObj.index - 1];
            }
            tempData = placeHolder;
        }
        obj[0] = new String(tempData);
    }

    /**
     * Builds l * 27 + 4 bytes: the first is 114 - oFlag1 * 49, and each next one subtracts cipherB
     * at the following position, starting from utf16Flag + 5, then adds 2. Example: a table byte
     * of 7 makes the next byte 5 lower. Only the low 8 bits of each value are kept.
     */
    private static String decodeStringA(byte oFlag1, short utf16Flag, byte l) {
        int value = 114 - oFlag1 * 49;
        int position = utf16Flag + 4;
        int length = l * 27 + 4;
        byte[] data = cipherB;
        byte[] out = new byte[length];
        int index;
        if (data == null) {
            value = position + -value + 2;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            out[index] = (byte) value;
            if (next == length) {
                // String(byte[], int) with high byte 0 maps each byte to the char 0–255 of the
                // same unsigned value.
                return new String(out, 0);
            }
            position++;
            value = value + -data[position] + 2;
            index = next;
        }
    }

    /**
     * Builds 74 - __systemA * 70 bytes, so __systemA 1 gives 4; the first is devOby * 7 + 107, and
     * each next adds cipherA at the following position, starting at 7 - __signedE * 3, minus 5.
     * The length must be positive.
     */
    private static String decodeStringB(int __systemA, short __signedE, byte devOby) {
        byte[] data = cipherA;
        int value = devOby * 7 + 107;
        int position = 6 - __signedE * 3;
        int length = 74 - __systemA * 70;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            index = 0;
            value = last + value - 5;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            position++;
            index++;
            value = value + data[position] - 5;
        }
    }

    /**
     * Builds 23 - __Code * 7 bytes, so __Code 2 gives 9; the first is 106 - __Operation, and each
     * next adds cipherTable at successive positions from dodd_parity + 4, minus 4. The string is
     * returned through Constants___varargs[0].
     */
    private static void decodeBytes(int __Operation, byte __Code, short dodd_parity, Object[] Constants___varargs) {
        byte[] table = HttpReqFunction.cipherTable;
        int position = dodd_parity + 4;
        int length = 23 - __Code * 7;
        int value = 106 - __Operation;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            int start = position;
            index = 0;
            position++;
            value = value + start - 4;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                Constants___varargs[0] = new String(out, 0);
                return;
            }
            index++;
            byte delta = table[position];
            position++;
            value = value + delta - 4;
        }
    }

    /**
     * The cast to T is erased, so t is thrown unchanged; at the call site T is inferred as
     * RuntimeException, and the return type only lets callers write throw rethrow(t). It never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }


}
