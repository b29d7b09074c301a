/*
 * Wraps a Single so that a given task runs when the subscriber disposes its subscription.
 * subscribeActual subscribes the source with a DoOnDisposeObserver. That observer is handed
 * downstream as the Disposable, passes success and error signals through unchanged, and holds the
 * task in an atomic reference so that the first dispose takes and runs it. isDisposed first loads
 * or rebuilds an array of values through reflection and compares two ints in it before reporting
 * the upstream state. Private helpers turn key arrays into the class, method and field names that
 * reflection needs.
 */
package io.reactivex.internal.operators.single;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import o.AbstractSingle;
import o.DecodeState;
import o.Disposable;
import o.ErrorHooks;
import o.FatalErrors;
import o.Reflector;
import o.SingleObserver;
import o.SingleSource;
import o.Task;

public final class SingleDoOnDispose<T> extends AbstractSingle<T> {
    /**
     * The upstream Single; each subscriber gets its own subscription to it, wrapped in a fresh
     * observer.
     */
    private SingleSource<T> source;
    /**
     * Shared by every subscription, while each observer keeps its own reference to it, so the task
     * can run once per subscriber that disposes.
     */
    private Task onDispose;

    public SingleDoOnDispose(SingleSource<T> source, Task onDispose) {
        this.source = source;
        this.onDispose = onDispose;
    }

    @Override // o.AbstractSingle
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // A new observer per subscriber keeps the run-once state separate for each subscription.
        this.source.subscribe(new DoOnDisposeObserver<>(observer, this.onDispose));
    }

    /**
     * The AtomicReference value is the pending task; it becomes null after the first dispose, and
     * that null marks the observer as already disposed.
     */
    static final class DoOnDisposeObserver<T> extends AtomicReference<Task> implements SingleObserver<T>, Disposable {
        private static final long serialVersionUID = -8583764624474935784L;
        public static final byte[] NAME_BYTES = {};
        public static final int NAME_SEED;
        private static byte[] classNameBytes;
        public static final int CLASS_NAME_SEED;
        /**
         * charKey, longKey and intKey are read only by decodeChars, where each is XORed with the
         * same 64-bit constant before it is mixed into every output char.
         */
        private static char charKey;
        private static long longKey;
        private static int intKey;
        /**
         * Assigned once in onSubscribe; dispose and isDisposed both forward to it.
         */
        private Disposable upstream;
        private SingleObserver<? super T> downstream;

        static {
            NAME_SEED = 175;
            classNameBytes = new byte[]{};
            CLASS_NAME_SEED = 224;
            charKey = '\ud731';
            longKey = 9038095777468325326L;
            intKey = 1173691854;
        }

        DoOnDisposeObserver(SingleObserver<? super T> downstream, Task onDispose) {
            this.downstream = downstream;
            // lazySet is enough here because the observer is not yet visible to any other thread
            // until the source calls onSubscribe.
            lazySet(onDispose);
        }

        @Override // o.Disposable
        public final void dispose() {
            // getAndSet makes only one caller see the task even when dispose races with itself, so
            // the task and the upstream dispose run at most once.
            Task d = (Task) getAndSet(null);
            if (d != null) {
                try {
                    d.run();
                } catch (Throwable e) {
                    // A fatal error is rethrown; any other failure of the task goes to the global
                    // error hook, and the upstream is still disposed afterwards.
                    FatalErrors.throwIfFatal(e);
                    ErrorHooks.onError(e);
                }
                // Runs only on the first call; later calls find null and do nothing.
                this.upstream.dispose();
            }
        }

        // Runs an integrity check against values stored on a reflectively found class before answering.
        @Override // o.Disposable
        public final boolean isDisposed() {
            // Every throwable, checked ones included, leaves through sneakyThrow, so callers see
            // the original exception undeclared.
            try {
                Object[] checkValues;
                // The check block produces checkValues. The inner refresh block exits early to
                // rebuild the values; reaching its end means the cached array is still used and
                // check is left directly.
                check: {
                    refresh: {
                        try {
                            // The length of (0,0) is 0, so the sign expression adds 0 and the
                            // first argument is 16; each ">> 16" of a value below 65536 likewise
                            // adds 0.
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class holderClass = (Class) Reflector.findClass((pointLength > 0.0F ? 1
                                    : pointLength == 0.0F ? 0 : -1) + 16,
                                    (char) (11524 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                                    (KeyEvent.getMaxKeyCode() >> 16) + 77);
                            byte nameKey = (byte) (NAME_BYTES[19] - 1);
                            byte nameKey2 = (byte) nameKey;
                            long storedTime = holderClass.getField(decodeName(nameKey, nameKey2, (byte) nameKey2)).getLong(null);
                            // A stored value of -1 forces a rebuild.
                            if (storedTime == -1L) {
                                break refresh;
                            }
                            // The cached array is used only while the stored long plus 1915 is not
                            // below the long returned by the reflected static method; once that
                            // result exceeds this sum, the values are rebuilt.
                            long deadline = storedTime + 1915L;
                            int classOffset = TextUtils.indexOf("", '0', 0) + 1;
                            char[] classSeed = {};
                            char[] classChars = {};
                            char classCharKey = (char) (Color.rgb(0, 0, 0) + 16777216);
                            char[] classMask = {};
                            Object[] className = new Object[1];
                            decodeChars(classOffset, classSeed, classChars, classCharKey, classMask, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            int methodOffset = (ViewConfiguration.getEdgeSlop() >> 16) - 1973014676;
                            char[] methodSeed = {};
                            char[] methodChars = {};
                            char methodCharKey = (char) (View.resolveSizeAndState(0, 0, 0) + 62478);
                            char[] methodMask = {};
                            Object[] methodName = new Object[1];
                            decodeChars(methodOffset, methodSeed, methodChars, methodCharKey, methodMask, methodName);
                            if (deadline < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure on this path is replaced by a
                            // RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) Reflector.findClass(16 - View.MeasureSpec.getSize(0),
                                (char) (11524 - KeyEvent.keyCodeFromString("")),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 77);
                        byte nameKey = (byte) NAME_BYTES[6];
                        // The cached Object[] is read from a static field whose name is decoded
                        // with start 49.
                        checkValues = (Object[]) holderClass.getField(decodeName((byte) 49, nameKey, (byte) (nameKey + 5))).get(null);
                        break check;
                    }
                    int checkIndex;
                    try {
                        // The helper method receives this observer and returns an int that selects
                        // which value array to load.
                        Object[] args = {this};
                        byte classKey = (byte) (classNameBytes[5] + 1);
                        byte classKey2 = (byte) classKey;
                        Object[] helperClassName = new Object[1];
                        decodeClassName(classKey, classKey2, (byte) classKey2, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte methodKey = (byte) -classNameBytes[5];
                        byte methodKey2 = (byte) -classNameBytes[5];
                        Object[] helperMethodName = new Object[1];
                        decodeClassName(methodKey, (byte) (methodKey - 1), methodKey2, helperMethodName);
                        checkIndex = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the invoked method, so the cause
                        // is rethrown when present and the original exception reaches the caller.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = {checkIndex};
                        int lookupKey = (ViewConfiguration.getPressedStateDuration() >> 16) + 16;
                        char lookupChar = (char) (android.os.Process.getGidForName("") + 11525);
                        float minVolume = AudioTrack.getMinVolume();
                        // A static method taking an int returns the Object[] for the index
                        // obtained above.
                        checkValues = (Object[]) ((Class) Reflector.findClass(lookupKey, lookupChar,
                                77 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod(decodeName((byte) NAME_BYTES[18], (byte) NAME_BYTES[48], (byte) NAME_BYTES[5]), int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float complexToFloat = TypedValue.complexToFloat(0);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class holderClass = (Class) Reflector.findClass(16
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 11523),
                            (android.os.Process.myPid() >> 22) + 77);
                    byte nameKey = (byte) NAME_BYTES[6];
                    holderClass.getField(decodeName((byte) 49, nameKey, (byte) (nameKey + 5))).set(null, checkValues);
                    long now;
                    try {
                        int classOffset = ViewConfiguration.getPressedStateDuration() >> 16;
                        char[] classSeed = {};
                        char[] classChars = {};
                        char classCharKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        char[] classMask = {};
                        Object[] className;
                        Object[] clockClassName = className = new Object[1];
                        decodeChars(classOffset, classSeed, classChars, classCharKey, classMask, className);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int methodOffset = (ViewConfiguration.getLongPressTimeout() >> 16) - 1973014676;
                        char[] methodSeed = {};
                        char[] methodChars = {};
                        char methodCharKey = (char) (62478 - View.resolveSizeAndState(0, 0, 0));
                        char[] methodMask = {};
                        Object[] methodName = new Object[1];
                        decodeChars(methodOffset, methodSeed, methodChars, methodCharKey, methodMask, methodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Class timeHolderClass = (Class) Reflector.findClass(16
                            - (ViewConfiguration.getLongPressTimeout() >> 16),
                            (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11524),
                            KeyEvent.normalizeMetaState(0) + 77);
                    byte timeKey = (byte) (NAME_BYTES[19] - 1);
                    byte timeKey2 = (byte) timeKey;
                    timeHolderClass.getField(decodeName(timeKey, timeKey2, (byte) timeKey2)).set(null, boxedNow);
                }
                // Slot 1 holds the expected int and slot 0 the actual one, each as the first
                // element of an int[].
                int expected = ((int[]) checkValues[1])[0];
                int actual = ((int[]) checkValues[0])[0];
                if (actual != expected) {
                    // Slot 2 is cast to String here, so a value of another type there throws
                    // ClassCastException instead.
                    new ArrayList<>().add((String) checkValues[2]);
                    // A mismatch throws with the actual value as the message, so isDisposed then
                    // gives no answer.
                    throw new RuntimeException(String.valueOf(actual));
                }
                // The result comes from the upstream alone; the state of the task reference plays
                // no part.
                return this.upstream.isDisposed();
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override // o.SingleObserver
        public final void onSubscribe(Disposable monitor) {
            // validate returns false when upstream is already set; it then disposes the new
            // disposable and reports a double subscription, and the downstream is not called
            // again.
            if (DisposableHelper.validate(this.upstream, monitor)) {
                this.upstream = monitor;
                // Passing this, not the upstream, makes a downstream dispose go through dispose()
                // and run the task.
                this.downstream.onSubscribe(this);
            }
        }

        @Override // o.SingleObserver
        public final void onSuccess(T value) {
            // Terminal signals do not clear the task, so a dispose after success or error still
            // runs it.
            this.downstream.onSuccess(value);
        }

        @Override // o.SingleObserver
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        // Decodes a char-encoded string into out[0].
        private static void decodeChars(int offset, char[] seed, char[] input, char xorKey, char[] mask, Object[] out) {
            // DecodeState carries the loop index and the latest mixed value between steps.
            DecodeState state = new DecodeState();
            char[] mixState = (char[]) mask.clone();
            char[] keyState = (char[]) seed.clone();
            // The XOR key changes only element 0 of the mask copy, and the offset is added only to
            // element 2 of the seed copy; the callers' arrays stay unchanged.
            mixState[0] = (char) (xorKey ^ mixState[0]);
            keyState[2] += (char) offset;
            int length = input.length;
            char[] result = new char[length];
            state.index = 0;
            // One output char is made per input char, so an empty input gives an empty string.
            while (state.index < length) {
                // For index 0 the key position is 2 and the mixed position is 3; both advance by
                // one each step and wrap modulo 4.
                int keyPos = (state.index + 2) % 4;
                int mixPos = (state.index + 3) % 4;
                state.value = (char) ((mixState[state.index % 4] * 32718 + keyState[keyPos])
                        % 65535);
                // The quotient of the same product-plus-key by 65535 becomes the next key value,
                // like a carry.
                keyState[mixPos] = (char) ((mixState[mixPos] * 32718 + keyState[keyPos]) / 65535);
                mixState[mixPos] = state.value;
                int resultPos = state.index;
                char encoded = input[state.index];
                // Each output char is the encoded char XORed with the fresh mixed value and the
                // three static keys, each first XORed with the same constant.
                result[resultPos] = (char) (int) (mixState[mixPos] ^ encoded ^ (longKey ^ 0x7d6dc43945f51dceL)
                        ^ (int) (intKey ^ 0x7d6dc43945f51dceL)
                        ^ (char) (int) (charKey ^ 0x7d6dc43945f51dceL));
                state.index++;
            }
            out[0] = new String(result);
        }

        // Decodes a member name from NAME_BYTES.
        private static String decodeName(int start, short step, short size) {
            byte[] table = NAME_BYTES;
            // The output length is size + 5 and reading starts at table index 53 - start; for
            // start 49 that is index 4.
            int length = size + 5;
            int pos = 53 - start;
            // The first output byte is 119 - 2 * step; each later byte adds the next table entry
            // minus 16 to the one before.
            int value = 119 - step * 2;
            byte[] out = new byte[length];
            int index;
            if (table == null) {
                pos++;
                value = value + length - 16;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                int next = index + 1;
                out[index] = (byte) value;
                if (next == length) {
                    // With the hibyte constructor each byte becomes a char from 0 to 255, and
                    // negative bytes map to 128 to 255.
                    return new String(out, 0);
                }
                byte delta = table[pos];
                pos++;
                value = value + delta - 16;
                index = next;
            }
        }

        // Decodes a class or method name from classNameBytes into out[0].
        private static void decodeClassName(int start, int size, short base, Object[] out) {
            // The output length is 16 - 2 * size, so size 3 gives 10 bytes; the first byte is 106
            // - base.
            int length = 16 - size * 2;
            int value = 106 - base;
            byte[] table = classNameBytes;
            // Reading starts at 19 - 15 * start, so start 1 reads from index 4 onward.
            int pos = 19 - start * 15;
            byte[] result = new byte[length];
            int last = length - 1;
            decode: {
                int next;
                int delta;
                if (table == null) {
                    next = 0;
                    delta = value;
                    value = pos;
                } else {
                    int index = 0;
                    result[index] = (byte) value;
                    next = index + 1;
                    if (index == last) {
                        break decode;
                    }
                    delta = table[pos];
                }
                while (true) {
                    pos++;
                    // Each following byte is the previous one plus the next table entry plus 2.
                    value = value + delta + 2;
                    int index = next;
                    result[index] = (byte) value;
                    next = index + 1;
                    if (index == last) {
                        break;
                    }
                    delta = table[pos];
                }
            }
            out[0] = new String(result, 0);
        }

        /**
         * The cast to the type parameter is erased, so a checked Throwable is rethrown undeclared;
         * the RuntimeException return type only lets callers write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
