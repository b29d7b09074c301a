/*
 * Builds fixed-size thread pools for the zam interface, but first runs a reflective integrity
 * check whose outcome is cached in static fields of a holder class found through ClassLocator. zaa
 * and zab only choose fixed arguments for zac. zac reuses the cached check results while a stored
 * timestamp is still within 2044 clock units of a reflectively resolved clock method's value.
 * Otherwise it gets the application Context, calls a reflectively resolved check method, and
 * stores the new results and then the time. It then compares two integers from the results: on a
 * mismatch it gathers two details and builds a TamperReport, and in every case that gets past the
 * check it returns the pool. The private static helpers turn the static byte and char tables into
 * the class, method and field names that these reflective calls use.
 */
package com.google.android.gms.internal.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import guard.CipherState;
import guard.ClassLocator;
import guard.ReportTypes;
import guard.TamperReport;

/**
 * Holds no instance state. Every method works only on its arguments and the static tables and keys
 * below.
 */
final class zao implements zam {
    /**
     * Delta table for decodeReflectionName. Index 5 also supplies the seeds that pick which class
     * and method names are decoded.
     */
    public static final byte[] REFLECTION_NAME_DATA = {};
    public static final int REFLECTION_NAME_CONSTANT;
    /**
     * Delta table for decodeFieldName. Entries 6 and 31 seed the decoding of the holder's
     * timestamp and results field names.
     */
    public static final byte[] FIELD_NAME_DATA;
    public static final int FIELD_NAME_CONSTANT;
    /**
     * Delta table for decodeParameterType.
     */
    private static byte[] parameterTypeData;
    public static final int PARAMETER_TYPE_CONSTANT;
    /**
     * These three keys are XORed with a fixed mask in decryptString, so each output char is also
     * XORed with a value that stays the same for the whole run.
     */
    private static char cipherCharKey;
    private static long cipherLongKey;
    private static int cipherIntKey;

    static {
        REFLECTION_NAME_CONSTANT = 32;
        FIELD_NAME_DATA = new byte[]{};
        FIELD_NAME_CONSTANT = 141;
        parameterTypeData = new byte[]{};
        PARAMETER_TYPE_CONSTANT = 146;
        cipherCharKey = '\u1dce';
        cipherLongKey = 9038095777468325326L;
        cipherIntKey = 2071674382;
    }

    /**
     * Unused here. Instances come from the package-private constructor further down.
     */
    private zao() {
    }

    @Override
    public final ExecutorService zaa(ThreadFactory threadFactory, int mode) {
        // Ignores mode and always asks for a single-thread pool with the caller's factory. zac
        // does not read its mode argument either.
        return zac(1, threadFactory, 1);
    }

    @Override
    public final ExecutorService zab(int count, int mode) {
        // Ignores both count and mode, so the result is always a four-thread pool built with the
        // platform's default thread factory.
        return zac(4, Executors.defaultThreadFactory(), 2);
    }

    // Runs the cached integrity check (refreshed when expired) before building the pool.
    @Override
    public final ExecutorService zac(int poolSize, ThreadFactory threadFactory, int mode) {
        // Any Throwable from the check, whether checked or unchecked, is rethrown unchanged
        // through sneakyThrow. Callers can therefore get checked exceptions this method does not
        // declare.
        try {
            // The labels set the flow. break refresh runs a new check, break loaded skips straight
            // to the comparison with cached results, and break verify skips the comparison and
            // only builds the pool.
            verify: {
                Object[] results;
                loaded: {
                    refresh: {
                        try {
                            // Each argument is platform arithmetic that settles on a fixed value.
                            // For example, ImageFormat.getBitsPerPixel(0) gives -1, so the first
                            // argument is 18, and the others become 19694 and 93. Every holder
                            // lookup in this method reduces to those same three values.
                            Class holder = (Class) ClassLocator.find(17 - ImageFormat.getBitsPerPixel(0),
                                    (char) (TextUtils.getOffsetBefore("", 0) + 19694),
                                    93 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                            byte timeKey = (byte) -FIELD_NAME_DATA[6];
                            // The seeds here are the reverse of the ones used for the results
                            // field, so the same table decodes two different field names.
                            long lastCheck = holder.getField(decodeFieldName(timeKey, (byte) timeKey, (byte) FIELD_NAME_DATA[31])).getLong(null);
                            // A stored value of -1 means no check has been recorded yet, so a
                            // fresh check is forced.
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            long validUntil = lastCheck + 2044L;
                            Object[] clockClassName = new Object[1];
                            decryptString(ExpandableListView.getPackedPositionType(0L), new char[]{}, new char[]{},
                                    (char) (ViewConfiguration.getJumpTapTimeout() >> 16), new char[]{}, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            Object[] clockMethodName = new Object[1];
                            decryptString(View.MeasureSpec.makeMeasureSpec(0, 0) + 863166841, new char[]{}, new char[]{},
                                    (char) (58409 - TextUtils.lastIndexOf("", '0', 0)), new char[]{}, clockMethodName);
                            // The cache is stale once the clock's current value passes lastCheck +
                            // 2044. For example, lastCheck 10000 stays fresh up to a reading of
                            // 12044.
                            if (validUntil < (Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure is replaced by a bare RuntimeException, so
                            // the original cause is not kept.
                            throw new RuntimeException();
                        }
                        Class holder = (Class) ClassLocator.find(18 - Color.green(0),
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 19694),
                                (ViewConfiguration.getTapTimeout() >> 16) + 93);
                        byte resultsKey = (byte) FIELD_NAME_DATA[31];
                        // Fresh-cache path: reads the previously stored results array and goes
                        // straight to the comparison.
                        results = (Object[]) holder.getField(decodeFieldName(resultsKey, (byte) resultsKey, (byte) -FIELD_NAME_DATA[6])).get(null);
                        break loaded;
                    }
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] contextClassName = new Object[1];
                    // The signum of a positive global-action-key timeout is 1, so the offset
                    // passed in is 0.
                    decryptString(1 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), new char[]{}, new char[]{},
                            (char) (476 - ExpandableListView.getPackedPositionChild(0L)), new char[]{}, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    Object[] contextMethodName = new Object[1];
                    decryptString(View.getDefaultSize(0, 0), new char[]{}, new char[]{},
                            (char) (52625 - (ViewConfiguration.getEdgeSlop() >> 16)), new char[]{}, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    // Switching to the application Context means the check never holds on to a
                    // shorter-lived Context.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // With no Context, nothing is checked or cached, and the method falls
                        // through to building the pool.
                        break verify;
                    }
                    try {
                        // The argument order (context, poolSize, 4) must match the parameter types
                        // built below: the decoded type, then int, then int.
                        Object[] arguments = new Object[3];
                        arguments[2] = 4;
                        arguments[1] = poolSize;
                        arguments[0] = context;
                        byte classSeed = (byte) (REFLECTION_NAME_DATA[5] - 1);
                        byte classOffset = (byte) REFLECTION_NAME_DATA[5];
                        Class<?> checkClass = Class.forName(decodeReflectionName(classSeed, classOffset, (byte) classOffset));
                        byte methodSeed = (byte) REFLECTION_NAME_DATA[5];
                        byte methodOffset = (byte) (methodSeed - 1);
                        String checkMethodName = decodeReflectionName(methodSeed, methodOffset, (byte) methodOffset);
                        Class[] parameterTypes = new Class[3];
                        byte typeSeed = (byte) 0;
                        byte typeBase = (byte) typeSeed;
                        Object[] typeName = new Object[1];
                        decodeParameterType(typeSeed, typeBase, (byte) (typeBase - 1), typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        results = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Reflection wraps the target's exceptions, so the cause is rethrown to
                        // let the check method's own exception reach the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) ClassLocator.find(18
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (-16757522 - Color.rgb(0, 0, 0)), 93 - View.getDefaultSize(0, 0));
                    byte resultsKey = (byte) FIELD_NAME_DATA[31];
                    // Results are stored before the timestamp. Within one thread, a timestamp that
                    // passes the freshness check therefore always has results stored next to it.
                    holder.getField(decodeFieldName(resultsKey, (byte) resultsKey, (byte) -FIELD_NAME_DATA[6])).set(null, results);
                    long now;
                    try {
                        Object[] clockClassName = new Object[1];
                        decryptString(android.os.Process.myPid() >> 22, new char[]{}, new char[]{},
                                (char) Color.green(0), new char[]{}, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        float length = PointF.length(0.0F, 0.0F);
                        Object[] clockMethodName = new Object[1];
                        decryptString(863166841 - TextUtils.getOffsetAfter("", 0), new char[]{}, new char[]{},
                                (char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 58410), new char[]{}, clockMethodName);
                        now = (Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // Scroll friction is positive, so the index becomes 18, the same holder used
                    // above.
                    int timeHolderIndex = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17;
                    char timeHolderKey = (char) (Color.green(0) + 19694);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Class timeHolder = (Class) ClassLocator.find(timeHolderIndex, timeHolderKey,
                            (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 92);
                    byte timeKey = (byte) -FIELD_NAME_DATA[6];
                    timeHolder.getField(decodeFieldName(timeKey, (byte) timeKey, (byte) FIELD_NAME_DATA[31])).set(null, timestamp);
                }
                // results[0] and results[1] must be int arrays. Only their first elements are
                // compared, actual against expected.
                int expected = ((int[]) results[1])[0];
                int actual = ((int[]) results[0])[0];
                if (actual != expected) {
                    List<Object> details = new ArrayList<>();
                    Object firstDetail;
                    try {
                        Object[] invokeArgs = {results};
                        // These arguments normally settle on (34, 11457, 1134), the same class
                        // that provides the second detail below.
                        firstDetail = ((Class) ClassLocator.find(34 - TextUtils.getTrimmedLength(""),
                                (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 11457),
                                View.resolveSizeAndState(0, 0, 0) + 1134))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        // Unwraps the invocation wrapper in the same way as the check call above.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(firstDetail);
                    Object secondDetail;
                    try {
                        Object[] invokeArgs = {results};
                        int detailIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 34;
                        char detailKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11457);
                        float length = PointF.length(0.0F, 0.0F);
                        secondDetail = ((Class) ClassLocator.find(detailIndex, detailKey,
                                1134 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                .getMethod("write", Object[].class).invoke(null, invokeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(secondDetail);
                    // The report is built from both values, the MISMATCH type and the two details.
                    // It is not stored in this method.
                    new TamperReport(actual, expected, ReportTypes.MISMATCH, details);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Core and maximum sizes are both poolSize, so the unbounded queue absorbs extra tasks
            // instead of adding threads. A poolSize of zero or less makes the constructor throw
            // IllegalArgumentException.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), threadFactory);
            // Lets idle core threads end after 60 seconds, so an unused pool holds no threads.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it back and resize
            // it.
            return Executors.unconfigurableExecutorService(executor);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an obfuscated string into out[0].
    private static void decryptString(int offset, char[] state, char[] input, char seed, char[] key, Object[] out) {
        // Works on clones, so the caller's key and state arrays are never changed. Both are
        // indexed modulo 4, so each needs four entries.
        CipherState cipher = new CipherState();
        char[] keyCopy = (char[]) key.clone();
        char[] stateCopy = (char[]) state.clone();
        keyCopy[0] = (char) (seed ^ keyCopy[0]);
        stateCopy[2] += (char) offset;
        int length = input.length;
        char[] decoded = new char[length];
        cipher.index = 0;
        while (cipher.index < length) {
            // The state is a four-slot ring. At index 0 the carry comes from slot 2 and slot 3 is
            // replaced, and at index 1 the carry comes from slot 3 and slot 0 is replaced.
            int carryIndex = (cipher.index + 2) % 4;
            int targetIndex = (cipher.index + 3) % 4;
            // The new key char is (key * 32718 + carry) mod 65535. The next line stores the
            // quotient of the same kind of sum as the next carry.
            cipher.current = (char) ((keyCopy[cipher.index % 4] * 32718 + stateCopy[carryIndex]) % 65535);
            stateCopy[targetIndex] = (char) ((keyCopy[targetIndex] * 32718 + stateCopy[carryIndex]) / 65535);
            keyCopy[targetIndex] = cipher.current;
            int position = cipher.index;
            char encoded = input[cipher.index];
            decoded[position] = (char) (int) (keyCopy[targetIndex] ^ encoded ^ (cipherLongKey ^ 0x7d6dc43945f51dceL)
                    ^ (int) (cipherIntKey ^ 0x7d6dc43945f51dceL)
                    ^ (char) (int) (cipherCharKey ^ 0x7d6dc43945f51dceL));
            cipher.index++;
        }
        // The output has one char per input char, so empty input gives an empty result.
        out[0] = new String(decoded);
    }

    // Decodes a field name from FIELD_NAME_DATA.
    private static String decodeFieldName(byte valueSeed, int offsetSeed, int lengthSeed) {
        // Each seed is scaled and offset linearly. For example, lengthSeed 1 gives length 31 - 27
        // = 4, and valueSeed 1 gives a first char of 114 - 49 = 65.
        int position = offsetSeed * 3 + 4;
        int current = 114 - valueSeed * 49;
        int length = 31 - lengthSeed * 27;
        byte[] data = FIELD_NAME_DATA;
        byte[] chars = new byte[length];
        int index;
        if (data == null) {
            current = current + -length + 2;
            position++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            chars[index] = (byte) current;
            if (next == length) {
                // new String(bytes, 0) sets the high byte of each char to zero, so each byte maps
                // to one char between 0 and 255.
                return new String(chars, 0);
            }
            // Each later char is the previous one minus the next table byte, plus 2. For example,
            // 65 with byte 3 gives 64.
            current = current + -data[position] + 2;
            position++;
            index = next;
        }
    }

    // Decodes a class or method name from REFLECTION_NAME_DATA.
    private static String decodeReflectionName(short lengthSeed, short valueSeed, byte offsetSeed) {
        byte[] data = REFLECTION_NAME_DATA;
        // Linear decoding again. For example, lengthSeed 1 gives 4 chars, and valueSeed 2 gives a
        // first char of 114 - 14 = 100.
        int length = 74 - lengthSeed * 70;
        int position = offsetSeed * 3 + 4;
        int initial = 114 - valueSeed * 7;
        byte[] chars = new byte[length];
        int current = length - 1;
        done: {
            int delta;
            int next;
            int end;
            if (data == null) {
                delta = initial;
                next = 0;
                end = current;
            } else {
                int index = 0;
                chars[index] = (byte) initial;
                next = index + 1;
                if (index == current) {
                    break done;
                }
                delta = data[position];
                end = current;
                current = initial;
            }
            while (true) {
                position++;
                int index = next;
                // Each next char is the previous one plus the table byte, minus 5. position moves
                // forward one byte per char.
                current = current + delta - 5;
                chars[index] = (byte) current;
                next = index + 1;
                if (index == end) {
                    break;
                }
                delta = data[position];
            }
        }
        return new String(chars, 0);
    }

    /**
     * The marker argument is never read. It only makes this constructor different from the private
     * no-argument one.
     */
    zao(zan marker) {
    }

    // Decodes the 23-character parameter type name into out[0].
    private static void decodeParameterType(short flags, int base, int offset, Object[] out) {
        byte[] data = zao.parameterTypeData;
        // position is incremented before it is first used. With the offset of -1 passed by zac,
        // the first delta therefore comes from index 4. flags and base are never read.
        int position = offset + 4;
        byte[] chars = new byte[23];
        int current = 97;
        int index;
        if (data == null) {
            current = 3 - current - 8;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            position++;
            chars[index] = (byte) current;
            if (index == 22) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            // Each next char is the previous one minus the table byte, minus 8, starting from 97,
            // until 23 chars are filled.
            current = current - data[position] - 8;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is not checked at runtime, so the Throwable
        // leaves unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(x) so the compiler accepts the control flow.
        throw (T) thrown;
    }
}
