package o;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class SystemInfoProvider implements EndpointChecker {
    private String value;
    private Handler handler;

    public SystemInfoProvider() {
        // The returned instance is not kept.
        MainApplication.getInstance();
        // Starting empty makes hasValue false until setValue stores a non-empty string.
        value = "";
        // The Handler is bound to the main looper, so posted listener calls leave OkHttp's worker
        // thread for the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The anonymous Callback goes through this static accessor to reach the handler; it also
     * advances the counters.
     */
    static Handler handlerOf(SystemInfoProvider provider) {
        flowBase = (flowCounter + 67) % 128;
        Handler handler = provider.handler;
        int next = flowCounter + 125;
        flowBase = next % 128;
        if (next % 2 == 0) {
            ((SystemInfoProvider) null).superHashCode();
        }
        return handler;
    }

    @Override
    public void check(String str, final EndpointChecker.Listener listener) {
        // enqueue returns at once, and the request, built with the builder's default GET method,
        // completes on an OkHttp dispatcher thread.
        ServiceLocator.okHttpClient().newCall(new Request.Builder().url(ObfuscatedStrings.decode(str)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation all reach the listener as failure.
                handlerOf(SystemInfoProvider.this).post(listener::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing first frees the connection; the status code comes from the status line,
                // so it can still be read afterwards.
                response.close();
                // Only exactly 200 counts as success, so another 2xx code such as 204 is reported
                // as failure.
                if (response.code() == 200) {
                    handlerOf(SystemInfoProvider.this).post(listener::onSuccess);
                } else {
                    handlerOf(SystemInfoProvider.this).post(listener::onFailure);
                }
            }
        });
        flowCounter = (flowBase + 43) % 128;
    }

    @Override
    public void setValue(String str) {
        flowCounter = (flowBase + 47) % 128;
        this.value = str;
        int next = flowBase + 117;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            ((SystemInfoProvider) null).superHashCode();
        }
    }

    @Override
    public String getValue() {
        int next = flowBase + 57;
        flowCounter = next % 128;
        String current = this.value;
        if (next % 2 != 0) {
            ((SystemInfoProvider) null).superHashCode();
        }
        flowCounter = (flowBase + 13) % 128;
        return current;
    }

    @Override
    public boolean hasValue() {
        flowCounter = (flowBase + 5) % 128;
        // After setValue(null) this throws NullPointerException.
        boolean hasValue = !this.value.isEmpty();
        flowCounter = (flowBase + 73) % 128;
        return hasValue;
    }

    public static final byte[] emptyBytes = new byte[]{};
    public static final int seed = 188;
    /**
     * key and charTable are set by initConstants and read by decodeChunk.
     */
    private static long key;
    private static char[] charTable;
    // flowBase stays odd and flowCounter even, so the branches that dereference null are never taken.
    private static int flowCounter;
    private static int flowBase = 1;
    /**
     * decodeCounter and decodeBase are advanced inside decodeChunk's loops, using the same
     * modulo-128 steps as the flow counters.
     */
    private static int decodeCounter;
    private static int decodeBase = 1;

    static {
        // Must come first, because decodeChunk depends on key and charTable being assigned.
        initConstants();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", "", 0, 0);
        SystemClock.elapsedRealtimeNanos();
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getTapTimeout();
        TextUtils.getCapsMode("", 0, 0);
        int next = flowBase + 23;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int quotient = 68 / 0;
        }
    }

    /**
     * For each of length characters starting at charTable[offset], one reflective method maps the
     * character to a long, a second mixes that long with the index, key and partKey into longData,
     * and a third advances the cursor. A second pass narrows each long to a char. The resulting
     * String is returned through object[0], which the caller supplies as an output slot.
     */
    private static void decodeChunk(char partKey, int offset, int length, Object[] object) {
        try {
            // The index sits in a mutable holder because only the reflective step call advances
            // it, and both loops depend on that call to end.
            IndexHolder cursor = new IndexHolder();
            long[] longData = new long[length];
            cursor.index = 0;
            while (cursor.index < length) {
                decodeCounter = (decodeBase + 29) % 128;
                // The index is captured before the step call moves it, so each result is stored in
                // the slot for its own character.
                int position = cursor.index;
                char encoded = charTable[offset + cursor.index];
                long code;
                try {
                    Class lookup = (Class) ReflectionClasses.resolve((android.os.Process.myTid() >> 22) + 14,
                            (char) (35126 - android.os.Process.getGidForName("")),
                            ExpandableListView.getPackedPositionChild(0L) + 301);
                    code = (Long) lookup.getMethod(decodeString((byte) 0, (byte) 7, -1), int.class)
                            .invoke(null, (int) encoded);
                } catch (Throwable e) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the original exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long mixed;
                try {
                    int classKey = 3 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class mixer = (Class) ReflectionClasses.resolve(classKey,
                            (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 32757),
                            723 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    mixed = (Long) mixer.getMethod(decodeString((byte) 0, (byte) 6, -1),
                            long.class, long.class, long.class, int.class)
                            .invoke(null, code, (long) cursor.index, key, (int) partKey);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                longData[position] = mixed;
                try {
                    float pointLength = PointF.length(0.0F, 0.0F);
                    Class stepper = (Class) ReflectionClasses.resolve(
                            (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 29,
                            (char) (android.os.Process.myPid() >> 22), 457 - Color.argb(0, 0, 0, 0));
                    stepper.getMethod(decodeString((byte) 0, (byte) 0, -1), Object.class, Object.class)
                            .invoke(null, cursor, cursor);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decodeBase = (decodeCounter + 59) % 128;
            }
            char[] cArr = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                decodeCounter = (decodeBase + 51) % 128;
                // The cast keeps only the low 16 bits of each mixed long.
                cArr[cursor.index] = (char) longData[cursor.index];
                try {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class stepper = (Class) ReflectionClasses.resolve(
                            30 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            Gravity.getAbsoluteGravity(0, 0) + 457);
                    stepper.getMethod(decodeString((byte) 0, (byte) 0, -1), Object.class, Object.class)
                            .invoke(null, cursor, cursor);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            object[0] = new String(cArr);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves decodeChunk unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a byte array of length 1 - 3 * lengthFactor. The first byte starts from 109 - delta,
     * and each following byte subtracts the next source byte, read from index start + 5 onward.
     * The deprecated String(byte[], hibyte) constructor with high byte 0 turns each byte into one
     * char in the range 0 to 255.
     */
    private static String decodeString(byte lengthFactor, byte delta, int start) {
        byte[] source = emptyBytes;
        int value = 109 - delta;
        int length = 1 - lengthFactor * 3;
        int position = start + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int index = 0;
        if (source == null) {
            value = -last + position;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            position++;
            index++;
            value = -source[position] + value;
        }
    }

    static void initConstants() {
        key = -4296955607634824997L;
        charTable = new char[]{};
    }

    /**
     * T is inferred as an unchecked type at the call site, so the compiler requires no throws
     * clause while the real Throwable is rethrown as it is; the declared return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
