/*
 * Turns every Observer event into a queue entry: onNext, onError and onComplete offer
 * NotificationLite forms of their signal to the queue given at construction, so a thread polling
 * that queue sees the events in arrival order. The inherited AtomicReference holds the upstream
 * Disposable, set once in onSubscribe, and dispose swaps in the disposed marker and, only when
 * that call did the swap, offers DISPOSED_TOKEN. Before answering, isDisposed runs a check that
 * reads a stored stamp and a pair of counters through reflection, rebuilds and stores them when
 * the stamp is missing or stale, and throws when the two counters differ. The static initializer
 * must run initKey before any name is decoded.
 */
package io.reactivex.internal.observers;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

import common.ClassResolver;
import common.DecodeState;
import common.Disposable;
import common.MismatchReport;
import common.Observer;

public final class BlockingObserver<T>
extends AtomicReference<Disposable>
implements Observer<T>, Disposable {
    private static long xorKey;
    /**
     * Needed because AtomicReference is Serializable.
     */
    private static final long serialVersionUID = -4875965440900746268L;
    public static final byte[] encodedData;
    public static final int cipherSeed;
    static {
        encodedData = new byte[0];
        cipherSeed = 164;
        BlockingObserver.initKey();
        // Assigning a static final before its textual declaration is legal here, so the token
        // exists before any instance can offer it.
        DISPOSED_TOKEN = new Object();
    }
    public static final Object DISPOSED_TOKEN;
    /**
     * Shared with the consumer, which owns the polling side; every event and the dispose token go
     * through it.
     */
    private Queue<Object> queue;

    public BlockingObserver(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // A second call does not replace the first Disposable; setOnce disposes the late one
        // instead.
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public final void onNext(T t) {
        this.queue.offer(NotificationLite.next(t));
    }

    @Override
    public final void onError(Throwable throwable) {
        this.queue.offer(NotificationLite.error(throwable));
    }

    @Override
    public final void onComplete() {
        this.queue.offer(NotificationLite.complete());
    }

    @Override
    public final void dispose() {
        // dispose returns true only for the call that moved the reference to DISPOSED, so the
        // token is offered at most once even under concurrent calls.
        if (DisposableHelper.dispose(this)) {
            this.queue.offer(DISPOSED_TOKEN);
        }
    }

    @Override
    public final boolean isDisposed() {
        // Every throwable, checked ones included, leaves through sneakyThrow unchanged.
        try {
            boolean disposed = false;
            Object[] counters;
            // Integrity check: reuses the stored counters unless the stored stamp is missing or stale.
            check: {
                byte stampLength;
                byte stampOffset;
                // Leaving this block by break means the stored stamp is absent or stale and the
                // counters are rebuilt below; finishing it normally reuses the stored counters.
                refresh: {
                    try {
                        Class holder = (Class) ClassResolver.resolve(3 - View.MeasureSpec.getSize(0),
                                (char) (Color.rgb(0, 0, 0) + 16777216), 65 - KeyEvent.normalizeMetaState(0));
                        stampLength = (byte) 23;
                        byte stampFirst = (byte) -encodedData[51];
                        stampOffset = (byte) 46;
                        long storedStamp = holder.getField(decodeString(stampLength, stampFirst, stampOffset)).getLong(null);
                        // A stamp of -1 is read as "never stored".
                        if (storedStamp == -1L) {
                            break refresh;
                        }
                        int classNameLength = 1 - (KeyEvent.getMaxKeyCode() >> 16);
                        char[] classNameData = {};
                        Object[] className = new Object[1];
                        decodeName(classNameLength, classNameData, className);
                        Class<?> targetClass = Class.forName((String) className[0]);
                        int methodNameLength = ExpandableListView.getPackedPositionGroup(0L) + 1;
                        char[] methodNameData = {};
                        Object[] methodName = new Object[1];
                        decodeName(methodNameLength, methodNameData, methodName);
                        // Stale means the freshly read value exceeds the stored stamp by more than
                        // 2030, e.g. stored 10000 and current 12100 rebuilds, while current 12000
                        // reuses.
                        if (storedStamp + 2030L < ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure becomes a bare RuntimeException with no cause.
                        throw new RuntimeException();
                    }
                    int holderLength = Color.red(0) + 3;
                    float maxVolume = AudioTrack.getMaxVolume();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    Class holder = (Class) ClassResolver.resolve(holderLength,
                            (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                            65 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    byte[] data = encodedData;
                    counters = (Object[]) holder.getField(decodeString((byte) -data[8], (byte) (data[14] + 1), (byte) data[4])).get(null);
                    // Skips the rebuild and goes straight to comparing the counters.
                    break check;
                }
                Object instance;
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long secondUptime = SystemClock.uptimeMillis();
                    float zeroLength = PointF.length(0.0F, 0.0F);
                    // Creates an instance of a reflectively resolved class through its no-argument
                    // constructor; it is only used as the checksum argument.
                    instance = ((Class) ClassResolver.resolve((uptimeMillis < 0L ? -1
                            : uptimeMillis == 0L ? 0 : 1) + 25,
                            (char) ((secondUptime < 0L ? -1 : secondUptime == 0L ? 0 : 1) - 1),
                            111 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1))).getDeclaredConstructor(null)
                            .newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps errors, so the underlying cause is rethrown when there is
                    // one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checksum;
                try {
                    Object[] arguments = {instance};
                    int holderLength = 3 - TextUtils.getOffsetAfter("", 0);
                    char holderKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float zeroLength = PointF.length(0.0F, 0.0F);
                    Class holder = (Class) ClassResolver.resolve(holderLength, holderKey,
                            (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 65);
                    byte first = (byte) (encodedData[14] + 1);
                    // The checksum comes from a static method of a resolved class invoked with the
                    // instance created above.
                    checksum = (Integer) holder.getMethod(decodeString(first, (byte) (first | 0x2e), (byte) (encodedData[14] + 1)),
                            (Class) ClassResolver.resolve(9
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8), Color.red(0) + 68)).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Each counter is a one-element int array, so whoever holds the stored array
                // shares these mutable cells.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = checksum;
                Class holder = (Class) ClassResolver.resolve(TextUtils.getOffsetBefore("", 0) + 3,
                        (char) KeyEvent.getDeadChar(0, 0), 65 - (ViewConfiguration.getTouchSlop() >> 8));
                byte[] data = encodedData;
                // Publishes the new counters to the same field the reuse path reads.
                holder.getField(decodeString((byte) -data[8], (byte) (data[14] + 1), (byte) data[4])).set(null, counters);
                long currentStamp;
                try {
                    int classNameLength = TextUtils.indexOf("", "", 0) + 1;
                    char[] classNameData = {};
                    Object[] className = new Object[1];
                    decodeName(classNameLength, classNameData, className);
                    Class<?> targetClass = Class.forName((String) className[0]);
                    int methodNameLength = 1 - View.MeasureSpec.getMode(0);
                    char[] methodNameData = {};
                    Object[] methodName = new Object[1];
                    decodeName(methodNameLength, methodNameData, methodName);
                    // Read the same way as in the staleness test, so the stored stamp and later
                    // comparisons use one source.
                    currentStamp = ((Long) targetClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = currentStamp;
                ((Class) ClassResolver.resolve(2 - (byte) KeyEvent.getModifierMetaStateMask(),
                        (char) TextUtils.indexOf("", ""), TextUtils.getCapsMode("", 0, 0) + 65))
                        .getField(decodeString(stampLength, (byte) -encodedData[51], stampOffset)).set(null, stamp);
            }
            int expected = ((int[]) counters[1])[0];
            int actual = ((int[]) counters[0])[0];
            // A mismatch constructs a MismatchReport with both values and then throws with the
            // actual count as the message.
            if (actual != expected) {
                new MismatchReport(actual, expected, 4096);
                throw new RuntimeException(String.valueOf(actual));
            }
            // True only when the reference holds DISPOSED; otherwise disposed is still false.
            return get() == DisposableHelper.DISPOSED ? true : disposed;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an XOR-obfuscated name; the first four chars only serve as key material.
    private static void decodeName(int length, char[] data, Object[] out) {
        // Both the prepare call and the loop mix in the same value derived from xorKey, which
        // initKey must already have set.
        DecodeState state = new DecodeState();
        char[] chars = DecodeState.prepare(xorKey ^ 0xa89bea183916a0c0L, data, length);
        state.index = 4;
        while (state.index < chars.length) {
            state.offset = state.index - 4;
            // Each char is XORed with one of the first four chars in rotation and with its offset
            // times the key, truncated to 16 bits; e.g. index 5 uses chars[1] and offset 1.
            chars[state.index] = (char) (int) (chars[state.index]
                    ^ chars[state.index % 4]
                    ^ state.offset * (xorKey ^ 0xa89bea183916a0c0L));
            state.index++;
        }
        out[0] = new String(chars, 4, chars.length - 4);
    }

    // Builds a string from running sums over encodedData.
    private static String decodeString(short lengthSeed, byte valueSeed, short offsetSeed) {
        // With offsetSeed 46 the index starts at 3, so the first byte read is source[4].
        int index = 49 - offsetSeed;
        // E.g. lengthSeed 23 gives 28 output bytes, reading 27 source bytes after the first value.
        int length = lengthSeed + 5;
        int value = valueSeed + 73;
        byte[] source = encodedData;
        byte[] result = new byte[length];
        int position;
        if (source == null) {
            position = 0;
            // With no source array the start value is built from the length and index instead of
            // valueSeed.
            value = length + index;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            index++;
            // Stops after length bytes; the last written value is never followed by a read, so a
            // length of 1 returns without touching the source.
            if (next == length) {
                // The high-byte constructor maps each byte to a char in the range 0 to 255.
                return new String(result, 0);
            }
            byte delta = source[index];
            position = next;
            // The running sum is narrowed to a byte only when written, so each output byte is the
            // sum modulo 256.
            value = delta + value;
        }
    }

    static void initKey() {
        // Called from the static initializer so the key is set before decodeName can run.
        xorKey = -7488351511220257299L;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables escape without a throws clause; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
