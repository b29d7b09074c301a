/*
 * Answers whether any upstream item satisfies a predicate, as a single Boolean. subscribeActual
 * wraps each subscriber in a FilterObserver. On the first match, that observer sets done, disposes
 * upstream, emits TRUE and completes. If upstream completes with no match, it emits FALSE. Before
 * testing each item, onNext runs a check through reflection: it reuses a cached snapshot while a
 * stored timestamp is fresh, rebuilds and re-stores it otherwise, and compares two ints inside it.
 * Every reflected class, field and method name is computed at run time by the static decode
 * helpers.
 */
package o;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayList;
import java.util.List;

public final class AnyMatchObservable<T> extends AbstractObservable<T, Boolean> {
    /**
     * Shared by every subscription of this observable and never reassigned after construction.
     */
    private Predicate<? super T> predicate;

    public AnyMatchObservable(SourceObservable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public final void subscribeActual(Observer<? super Boolean> subscriber) {
        // Each subscribe gets a fresh FilterObserver, so the done flag and upstream reference are
        // never shared between subscribers.
        this.source.subscribe(
                new FilterObserver<>(subscriber, this.predicate));
    }

    /**
     * Per-subscription state machine in which done turns true at most once, on a match, error or
     * completion. After that, onNext returns before testing, onComplete does nothing and onError
     * goes to UndeliverableErrorHandler instead of downstream.
     */
    static final class FilterObserver<T> implements Observer<T>, Disposable {
        private Observer<? super Boolean> downstream;
        private boolean done;
        private Predicate<? super T> predicate;
        /**
         * Set only in onSubscribe; dispose, isDisposed and the match and error paths in onNext all
         * dereference it, so they rely on onSubscribe having run first.
         */
        private Disposable upstream;
        /**
         * Byte tables and seeds read by decodeChars, decodeBytes and decodeStrings, and key chars
         * mixed into decodeString's rounds; their contents decide every name resolved by
         * reflection in onNext.
         */
        public static final byte[] encodedNames = {};
        public static final int seedA = 154;
        public static final byte[] encodedStrings = {};
        public static final int seedB = 105;
        private static byte[] encodedData = {};
        public static final int magic = 209;
        private static char keyA = 25882;
        private static char keyB = 60139;
        private static char keyC = 10344;
        private static char keyE = 9574;

        FilterObserver(Observer<? super Boolean> downstream, Predicate<? super T> predicate) {
            this.downstream = downstream;
            this.predicate = predicate;
        }

        @Override
        public final void onSubscribe(Disposable subscription) {
            // The subscription is stored, and downstream notified, only when
            // DisposableHelper.write accepts the current and new disposables.
            if (DisposableHelper.write(this.upstream, subscription)) {
                this.upstream = subscription;
                // Downstream receives this observer rather than the upstream, so a downstream
                // dispose passes through dispose() below.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T value) {
            // onNext declares no checked exceptions, so the catch at the end passes any Throwable,
            // including checked ones rethrown from the reflective blocks, through sneakyThrow
            // unchanged.
            try {
                // Compares a cached pair of counters, reloading them when the cached timestamp is missing or stale.
                verify: {
                    // Assigned either from the cached holder field on the fresh path or from the
                    // factory call on the refresh path; the comparison below expects elements 0
                    // and 1 to be int arrays.
                    Object[] snapshot;
                    loaded: {
                        // Leaving this block with break stale jumps to the refresh code, while
                        // finishing it normally reads the cached snapshot and breaks out of
                        // loaded.
                        stale: {
                            try {
                                // The platform calls here only feed arithmetic; for example, when
                                // the key repeat delay is below 65536 the shift yields 0, giving a
                                // stampLength of 18.
                                int stampLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 18;
                                float maxVolume = AudioTrack.getMaxVolume();
                                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                // getLong(null) reads a static long field, and its decoded field
                                // name matches the one the refresh path later writes the current
                                // time into.
                                long timestamp = ((Class) ClassTable.lookup(stampLength,
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 19693),
                                        93 - (degrees > 0.0 ? 1
                                        : degrees == 0.0 ? 0 : -1)))
                                        .getField(decodeBytes((byte) encodedStrings[31], (byte) -encodedStrings[6],
                                                (byte) encodedStrings[31])).getLong(null);
                                // A stored value of -1 means no timestamp has been recorded yet,
                                // so the snapshot must be built.
                                if (timestamp == -1L) {
                                    break stale;
                                }
                                int timeClassLength = 22 - (KeyEvent.getMaxKeyCode() >> 16);
                                char[] timeClassChars = {};
                                Object[] timeClassName = new Object[1];
                                decodeString(timeClassLength, timeClassChars, timeClassName);
                                Class<?> timeClass = Class.forName((String) timeClassName[0]);
                                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                                int timeMethodLength = 14 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                                char[] timeMethodChars = {};
                                Object[] timeMethodName = new Object[1];
                                decodeString(timeMethodLength, timeMethodChars, timeMethodName);
                                // The cache counts as stale once the stored time plus 2018 is
                                // below the value returned by the reflected no-argument static
                                // method: stored 1000 and current 3100 gives 3018 < 3100, so it
                                // refreshes; current 3000 keeps the cache.
                                if (timestamp + 2018L < ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0])
                                        .invoke(null)).longValue()) {
                                    break stale;
                                }
                            } catch (Exception e) {
                                // Any reflection failure in the freshness check surfaces as a bare
                                // RuntimeException with no cause attached.
                                throw new RuntimeException();
                            }
                            // Both lastIndexOf calls on an empty string return -1, so this lookup
                            // and the one on the refresh path both receive 18 as the first
                            // argument.
                            Class holderClass = (Class) ClassTable.lookup(TextUtils.lastIndexOf("", '0') + 19,
                                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 19695),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 93);
                            byte[] names = encodedStrings;
                            // Uses the same decodeBytes arguments as the write on the refresh
                            // path, so the read and the write hit the same static field.
                            snapshot = (Object[]) holderClass.getField(
                                    decodeBytes((byte) -names[6], (byte) names[31], (byte) -names[6])).get(null);
                            break loaded;
                        }
                        int providerLength = TextUtils.getCapsMode("", 0, 0) + 26;
                        char[] providerChars = {};
                        Object[] providerName = new Object[1];
                        decodeString(providerLength, providerChars, providerName);
                        Class<?> providerClass = Class.forName((String) providerName[0]);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        // The sign of the elapsed CPU time chooses the decoded name length:
                        // positive gives 18, zero gives 17.
                        int getterLength = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 17;
                        char[] getterChars = {};
                        Object[] getterName = new Object[1];
                        decodeString(getterLength, getterChars, getterName);
                        Context context = (Context) providerClass.getMethod((String) getterName[0])
                                .invoke(null, (Object[]) null);
                        // The getter's result is swapped for its application context when present.
                        if (context != null) {
                            context = context.getApplicationContext();
                        }
                        // With no context, break verify skips the snapshot comparison entirely and
                        // goes straight to the predicate test.
                        if (context == null) {
                            break verify;
                        }
                        int seed;
                        // The seed comes from a reflected static method that takes this observer
                        // as its single Object argument.
                        try {
                            Object[] seedArgs = {this};
                            byte classOffset = (byte) encodedData[25];
                            byte classValue = (byte) -encodedData[32];
                            byte classLength = (byte) encodedData[25];
                            Object[] seedClassName = new Object[1];
                            decodeStrings(classOffset, classValue, classLength, seedClassName);
                            Class<?> seedClass = Class.forName((String) seedClassName[0]);
                            byte methodOffset = (byte) -encodedData[31];
                            byte methodLength = (byte) encodedData[25];
                            Object[] seedMethodName = new Object[1];
                            // Masking with 0x38 keeps only bits 3 to 5 of methodOffset; for
                            // example 0x4F & 0x38 is 0x08.
                            decodeStrings(methodOffset, (byte) (methodOffset & 0x38), methodLength, seedMethodName);
                            seed = ((Integer) seedClass.getMethod((String) seedMethodName[0], Object.class)
                                    .invoke(null, seedArgs)).intValue();
                        } catch (Throwable e) {
                            // For an InvocationTargetException, the cause is the exception thrown
                            // inside the reflected method, so rethrowing it lets callers see the
                            // original failure; any other error is rethrown as is.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        try {
                            // The argument order (context, seed, 4) matches parameterTypes: a
                            // class resolved by name, then int, then int.
                            Object[] factoryArgs = new Object[3];
                            factoryArgs[2] = 4;
                            factoryArgs[1] = seed;
                            factoryArgs[0] = context;
                            Class<?> factoryClass = Class.forName(decodeChars((byte) encodedNames[19],
                                    (byte) (seedA & 0x77), (byte) encodedNames[19]));
                            byte nameValue = (byte) (encodedNames[19] - 1);
                            byte nameOffset = (byte) -encodedNames[19];
                            String factoryMethod = decodeChars(nameValue, nameOffset, (byte) (nameOffset + 1));
                            Class[] parameterTypes = new Class[3];
                            byte typeValue = (byte) encodedData[25];
                            byte typeLength = (byte) encodedData[9];
                            Object[] typeName = new Object[1];
                            decodeStrings(37, typeValue, typeLength, typeName);
                            parameterTypes[0] = Class.forName((String) typeName[0]);
                            parameterTypes[1] = int.class;
                            parameterTypes[2] = int.class;
                            snapshot = (Object[]) factoryClass.getMethod(factoryMethod, parameterTypes)
                                    .invoke(null, factoryArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The refresh stores the new snapshot in the holder field before recording
                        // the time. If reading the time below fails, the snapshot is kept but the
                        // timestamp is not, so the next item refreshes again.
                        int holderLength = TextUtils.lastIndexOf("", '0', 0, 0) + 19;
                        char holderKey = (char) (19694 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holderClass = (Class) ClassTable.lookup(holderLength, holderKey,
                                (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 92);
                        byte[] names = encodedStrings;
                        holderClass.getField(decodeBytes((byte) -names[6], (byte) names[31], (byte) -names[6]))
                                .set(null, snapshot);
                        long now;
                        try {
                            int timeClassLength = Drawable.resolveOpacity(0, 0) + 22;
                            char[] timeClassChars = {};
                            Object[] timeClassName = new Object[1];
                            decodeString(timeClassLength, timeClassChars, timeClassName);
                            Class<?> timeClass = Class.forName((String) timeClassName[0]);
                            // Thread priorities lie between -20 and 19, so adding 20 gives 0 to
                            // 39, the shift by 6 yields 0, and the length is always 15.
                            int timeMethodLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 15;
                            char[] timeMethodChars = {};
                            Object[] timeMethodName = new Object[1];
                            decodeString(timeMethodLength, timeMethodChars, timeMethodName);
                            now = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null))
                                    .longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // Field.set takes an Object, so the long is boxed and the timestamp field
                        // receives a Long.
                        Long boxedNow = now;
                        int stampLength = 18 - View.getDefaultSize(0, 0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class stampClass = (Class) ClassTable.lookup(stampLength,
                                (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 19694),
                                93 - (ViewConfiguration.getPressedStateDuration() >> 16));
                        byte[] stampNames = encodedStrings;
                        stampClass.getField(decodeBytes((byte) stampNames[31], (byte) -stampNames[6],
                                (byte) stampNames[31])).set(null, boxedNow);
                    }
                    // Equal first elements let control fall through to the predicate; unequal ones
                    // enter the branch below.
                    int expected = ((int[]) snapshot[1])[0];
                    int actual = ((int[]) snapshot[0])[0];
                    if (actual != expected) {
                        // Two reflected static methods each receive the snapshot as their varargs
                        // array, and their results are collected in order.
                        List list = new ArrayList<>();
                        Object firstResult;
                        try {
                            Object[] args = {snapshot};
                            float minVolume = AudioTrack.getMinVolume();
                            int reportLength = 34 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            char reportKey = (char) (11457 - TextUtils.getOffsetAfter("", 0));
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            firstResult = ((Class) ClassTable.lookup(reportLength, reportKey,
                                    (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 1133))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(firstResult);
                        Object secondResult;
                        try {
                            Object[] args = {snapshot};
                            int reportLength = 34 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                            secondResult = ((Class) ClassTable.lookup(reportLength,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 11456),
                                    1134 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1)))
                                    .getMethod("write", Object[].class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        list.add(secondResult);
                        Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                    }
                }
                // Once done is set, later items are ignored, though the check above still runs for
                // each of them first.
                if (this.done) {
                    return;
                }
                boolean matched;
                try {
                    matched = this.predicate.test(value);
                } catch (Throwable th) {
                    ErrorReporter.report(th);
                    this.upstream.dispose();
                    onError(th);
                    return;
                }
                if (matched) {
                    // done is set before disposing and emitting, so an item delivered again during
                    // the downstream calls returns early instead of emitting a second TRUE.
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onNext(Boolean.TRUE);
                    this.downstream.onComplete();
                }
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public final void onError(Throwable e) {
            // Downstream has already received a terminal signal, so the error cannot go there and
            // is handed to UndeliverableErrorHandler.
            if (this.done) {
                UndeliverableErrorHandler.handle(e);
                return;
            }
            this.done = true;
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            // Emits FALSE only when no match or error has finished the stream already; otherwise
            // completion is dropped.
            if (!this.done) {
                this.done = true;
                this.downstream.onNext(Boolean.FALSE);
                this.downstream.onComplete();
            }
        }

        @Override
        public final void dispose() {
            // Disposing does not set done, so a signal already in flight from upstream can still
            // reach downstream.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        // Decrypts the char blocks in pairs and stores the first `length` chars as a String in result[0].
        private static void decodeString(int length, char[] encoded, Object[] result) {
            // Each pair of chars gets 16 rounds in which sum starts at 58224 and falls by 40503
            // per round. Each key char is XORed with the long constant and narrowed back to its
            // low 16 bits.
            DecodeState decodeState = new DecodeState();
            char[] decoded = new char[encoded.length];
            decodeState.index = 0;
            char[] block = new char[2];
            while (decodeState.index < encoded.length) {
                block[0] = encoded[decodeState.index];
                // Reads index + 1, so encoded must have an even length, and length may not exceed
                // encoded.length.
                block[1] = encoded[decodeState.index + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Compound assignment to a char narrows the result, so every block update
                    // wraps modulo 65536.
                    block[1] -= block[0] + sum
                            ^ (block[0] << 4) + (char) (int) (keyE ^ 0xdaf47f60141cc702L)
                            ^ (block[0] >>> 5) + (char) (int) (keyB ^ 0xdaf47f60141cc702L);
                    block[0] -= block[1] + sum
                            ^ (block[1] << 4) + (char) (int) (keyC ^ 0xdaf47f60141cc702L)
                            ^ (block[1] >>> 5) + (char) (int) (keyA ^ 0xdaf47f60141cc702L);
                    sum -= 40503;
                }
                decoded[decodeState.index] = block[0];
                decoded[decodeState.index + 1] = block[1];
                decodeState.index += 2;
            }
            result[0] = new String(decoded, 0, length);
        }

        // Builds a String from running differences over encodedStrings.
        private static String decodeBytes(int lengthSeed, byte offsetSeed, byte valueSeed) {
            byte[] source = encodedStrings;
            // The output length is 31 - lengthSeed * 27, so lengthSeed 1 gives 4 bytes and
            // lengthSeed -1 gives 58.
            int current = 31 - lengthSeed * 27;
            int offset = offsetSeed * 3 + 4;
            int delta = valueSeed * 49 + 65;
            byte[] out = new byte[current];
            filled: {
                int index;
                int length;
                if (source == null) {
                    index = 0;
                    length = current;
                } else {
                    index = 0;
                    length = current;
                    current = delta;
                    // The first byte is valueSeed * 49 + 65. Each later byte is the previous one
                    // minus source[offset] plus 2, reading upward from offsetSeed * 3 + 4;
                    // valueSeed 0 followed by a table byte of 0 gives 65 then 67.
                    out[index] = (byte) current;
                    if (++index == length) {
                        break filled;
                    }
                    delta = source[offset];
                }
                while (true) {
                    offset++;
                    current = current + -delta + 2;
                    out[index] = (byte) current;
                    if (++index == length) {
                        break;
                    }
                    delta = source[offset];
                }
            }
            // The String(byte[], int) constructor uses its second argument as the high byte of
            // each char, so each char equals its byte with a zero high byte.
            return new String(out, 0);
        }

        // Builds a String from running sums over encodedNames.
        private static String decodeChars(short valueSeed, short offsetSeed, int lengthSeed) {
            // offset is incremented before each read, so the first table byte used is at
            // offsetSeed + 5.
            int offset = offsetSeed + 4;
            int current = valueSeed * 38 + 73;
            // lengthSeed 0 gives 20 bytes, and each step adds 3 more.
            int length = lengthSeed * 3 + 20;
            byte[] source = encodedNames;
            byte[] out = new byte[length];
            int last = length - 1;
            int index;
            if (source == null) {
                current = current + offset - 4;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                offset++;
                out[index] = (byte) current;
                if (index == last) {
                    return new String(out, 0);
                }
                index++;
                // Each next byte is the previous one plus the table byte minus 4, starting from
                // valueSeed * 38 + 73.
                current = current + source[offset] - 4;
            }
        }

        // Builds a String from running differences over encodedData and stores it in result[0].
        private static void decodeStrings(int offsetSeed, short valueSeed, byte lengthSeed, Object[] result) {
            // Reading starts at 41 - offsetSeed and moves upward after each read; the call with
            // offsetSeed 37 starts at index 4.
            int offset = 41 - offsetSeed;
            int current = valueSeed + 97;
            byte[] source = encodedData;
            int length = lengthSeed * 7 + 16;
            byte[] out = new byte[length];
            int index = -1;
            int last = length - 1;
            if (source == null) {
                current = offset++ + -current - 4;
            }
            while (true) {
                index++;
                out[index] = (byte) current;
                if (index == last) {
                    result[0] = new String(out, 0);
                    return;
                }
                byte next = source[offset];
                offset++;
                // Each next byte is the previous one minus the table byte minus 4, starting from
                // valueSeed + 97, over lengthSeed * 7 + 16 bytes in all.
                current = current + -next - 4;
            }
        }

        // Rethrows any Throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // At the call site T is inferred as an unchecked type, and the erased cast leaves the
            // throwable as it is. The return type lets callers write throw sneakyThrow(e) so the
            // compiler sees the path end.
            throw (T) thrown;
        }
    }
}
