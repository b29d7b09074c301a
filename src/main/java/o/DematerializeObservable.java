/*
 * Maps each upstream item to a Notification and unwraps it: an error notification disposes
 * upstream and signals onError, a null value disposes upstream and completes, and any other value
 * is emitted downstream. Before subscribing, subscribeActual runs a reflective state check. It
 * reads a stored timestamp and a cached Object[] from static fields of resolved classes, and
 * rebuilds and re-stores both when the stamp is unset or too old. It then compares two int entries
 * of that array and, on a mismatch, passes the array to two further reflected methods. Whatever
 * the check throws leaves subscribeActual unchecked through rethrow, and the source is subscribed
 * only after the check finishes without throwing.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.ArrayList;
import java.util.List;

public final class DematerializeObservable<T, R> extends AbstractObservable<T, R>
{
    /**
     * Turns each upstream item into a Notification; subscribeActual hands it to every
     * MapSubscriber it creates.
     */
    private Function<? super T, ? extends Notification<R>> mapper;

    /**
     * Sits between the source and the observer and passes itself downstream as the Disposable, so
     * a downstream dispose reaches the upstream through dispose here.
     */
    static final class MapSubscriber<T, R> implements Observer<T>,
            Disposable {
        private Observer<? super R> downstream;
        /**
         * Set once a terminal signal has gone downstream; after that onNext no longer maps items,
         * onComplete does nothing and onError goes to ErrorHandler.
         */
        private boolean done;
        private Function<? super T, ? extends Notification<R>> mapper;
        private Disposable upstream;

        MapSubscriber(Observer<? super R> observer,
                Function<? super T, ? extends Notification<R>> mapper) {
            downstream = observer;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // Only the first disposable is accepted; per RxJava's DisposableHelper a second one is
            // rejected, and then downstream is not notified again.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // Passing this instead of the upstream keeps done-tracking and disposal routed
                // through this subscriber.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            // Relies on onSubscribe having stored upstream first, since the field is null until
            // then.
            this.upstream.dispose();
        }

        @Override
        public final boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public final void onNext(T t) {
            if (!done) {
                Notification<R> notification;
                try {
                    // A null Notification from the mapper becomes an exception with this message
                    // and takes the same path as a mapper failure.
                    notification = ObjectHelper.requireNonNull(
                            this.mapper.apply(t), "The selector returned a null Notification");
                } catch (Throwable error) {
                    // The upstream is disposed before onError so the source stops emitting;
                    // onError then sets done, which keeps later items from being mapped.
                    ExceptionReporter.report(error);
                    this.upstream.dispose();
                    onError(error);
                    return;
                }
                // The error case is checked first, then the null value as completion, so only a
                // non-error, non-null value reaches downstream.
                if (NotificationLite.IconCompatParcelizer(notification.value)) {
                    this.upstream.dispose();
                    onError(NotificationLite.getError(notification.value));
                } else if (notification.value == null) {
                    this.upstream.dispose();
                    onComplete();
                } else {
                    downstream.onNext(notification.value != null && !NotificationLite.IconCompatParcelizer(notification.value) ? (R) notification.value : (R) null);
                }
            } else if ((t instanceof Notification) && NotificationLite.IconCompatParcelizer(((Notification) t).value)) {
                ErrorHandler.onError(NotificationLite.getError(((Notification) t).value));
            }
        }

        @Override
        public final void onError(Throwable error) {
            // A second terminal error cannot go downstream, so it is handed to ErrorHandler rather
            // than lost.
            if (this.done) {
                ErrorHandler.onError(error);
                return;
            }
            this.done = true;
            this.downstream.onError(error);
        }

        @Override
        public final void onComplete() {
            // A completion after a terminal signal is ignored, so the observer sees at most one
            // terminal event.
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }
    }

    @Override
    public final void subscribeActual(Observer<? super R> observer) {
        // Every throwable from the reflective check, checked or not, leaves through rethrow at the
        // end of this method.
        try {
            // Labels steer the check: break refresh rebuilds the state, break loaded skips to the
            // comparison with the cached state, and break check skips the comparison and goes
            // straight to subscribing.
            check: {
                Object[] checkState;
                loaded: {
                    refresh: {
                        // Reuse the cached state unless its stored timestamp is unset or outdated.
                        try {
                            // Reads a static long field of the resolved class as the time the
                            // cached state was last stored.
                            int holderLength = 18 - View.MeasureSpec.getMode(0);
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            long packed = ExpandableListView.getPackedPositionForGroup(0);
                            long lastUpdate = ((Class) ClassResolver.resolve(holderLength,
                                    (char) ((nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 19693),
                                    93 - (packed < 0L ? -1 : packed == 0L ? 0 : 1)))
                                    .getField(decodeByteString((byte) decodeTable[31], (byte) -decodeTable[6],
                                            (byte) decodeTable[31])).getLong(null);
                            // A stored value of -1 means no state has been cached yet, so the
                            // state is rebuilt.
                            if (lastUpdate == -1L) {
                                break refresh;
                            }
                            byte clockClassKey = (byte) (109 - View.getDefaultSize(0, 0));
                            int clockClassLength = TextUtils.indexOf("", "") + 22;
                            char[] clockClassName = {};
                            Object[] clockClassResult = new Object[1];
                            decodeChars(clockClassKey, clockClassLength, clockClassName, clockClassResult);
                            Class<?> clockClass = Class.forName((String) clockClassResult[0]);
                            long keyNanos = SystemClock.elapsedRealtimeNanos();
                            byte clockMethodKey = (byte) ((keyNanos < 0L ? -1 : keyNanos == 0L ? 0 : 1)
                                    + 58);
                            long lengthNanos = SystemClock.elapsedRealtimeNanos();
                            int clockMethodLength = 16 - (lengthNanos < 0L ? -1 : lengthNanos == 0L ? 0 : 1);
                            char[] clockMethodName = {};
                            Object[] clockMethodResult = new Object[1];
                            decodeChars(clockMethodKey, clockMethodLength, clockMethodName, clockMethodResult);
                            // The cache expires once the reflected clock is more than 1862 units
                            // past the stamp: a stamp of 1000 is reused at a clock of 2862,
                            // because 2862 is not above 2862, but rebuilt at 2863.
                            if (lastUpdate + 1862L < ((Long) clockClass.getDeclaredMethod(
                                    (String) clockMethodResult[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflection failure while checking freshness becomes a bare
                            // RuntimeException without its cause.
                            throw new RuntimeException();
                        }
                        // Fresh path: the cached Object[] is read from the same static field that
                        // the rebuild path writes.
                        Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getScrollDefaultDelay()
                                >> 16) + 18, (char) (19694 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                Color.alpha(0) + 93);
                        byte[] table = decodeTable;
                        checkState = (Object[]) holder.getField(decodeByteString((byte) -table[6], (byte) table[31],
                                (byte) -table[6])).get(null);
                        break loaded;
                    }
                    byte contextClassKey = (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 23);
                    int contextClassLength = KeyEvent.keyCodeFromString("") + 26;
                    char[] contextClassName = {};
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassKey, contextClassLength, contextClassName, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    byte getterKey = (byte) ((android.os.Process.myTid() >> 22) + 53);
                    int getterLength = Color.rgb(0, 0, 0) + 16777234;
                    char[] getterName = {};
                    Object[] getterResult = new Object[1];
                    decodeChars(getterKey, getterLength, getterName, getterResult);
                    // A static no-arg method supplies the Context, which is narrowed to its
                    // application context when present.
                    Context context = (Context) contextClass.getMethod((String) getterResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context no state can be built, so the comparison is skipped and
                    // the source is still subscribed.
                    if (context == null) {
                        break check;
                    }
                    int token;
                    try {
                        // The token comes from a reflected static method taking one Object
                        // argument, called with this instance.
                        Object[] tokenArgs = {this};
                        byte tokenClassIndex = (byte) byteTable[25];
                        byte tokenClassLength = (byte) byteTable[9];
                        Object[] tokenClassResult = new Object[1];
                        decodeBytes(tokenClassIndex, (byte) tokenClassIndex, tokenClassLength, tokenClassResult);
                        Class<?> tokenClass = Class.forName((String) tokenClassResult[0]);
                        byte tokenMethodIndex = (byte) -byteTable[31];
                        byte tokenMethodLength = (byte) byteTable[9];
                        Object[] tokenMethodResult = new Object[1];
                        decodeBytes(tokenMethodIndex, tokenMethodLength, (byte) tokenMethodLength, tokenMethodResult);
                        token = ((Integer) tokenClass.getMethod((String) tokenMethodResult[0], Object.class)
                                .invoke(null, tokenArgs)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps target failures, so the cause is thrown when present to
                        // surface the original exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments line up with the parameter types built below: the Context, the
                        // token and the constant 4, matching a resolved type followed by int and
                        // int.
                        Object[] stateArgs = new Object[3];
                        stateArgs[2] = 4;
                        stateArgs[1] = token;
                        stateArgs[0] = context;
                        byte stateClassIndex = (byte) (decodeKeyBytes[19] - 1);
                        byte stateClassLength = (byte) decodeKeyBytes[19];
                        Class<?> stateClass = Class.forName(decodeOffsetString(stateClassIndex, stateClassLength,
                                (byte) (stateClassLength - 1)));
                        byte stateMethodIndex = (byte) decodeKeyBytes[19];
                        String stateMethodName = decodeOffsetString(stateMethodIndex, (byte) (stateMethodIndex - 1),
                                (byte) decodeKeyBytes[19]);
                        Class[] parameterTypes = new Class[3];
                        byte typeIndex = (byte) byteTable[0];
                        byte typeValue = (byte) -byteTable[32];
                        byte typeLength = (byte) byteTable[25];
                        Object[] typeResult = new Object[1];
                        decodeBytes(typeIndex, typeValue, typeLength, typeResult);
                        parameterTypes[0] = Class.forName((String) typeResult[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        checkState = (Object[]) stateClass.getMethod(stateMethodName, parameterTypes)
                                .invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Storing the new array in the static field lets later subscriptions reuse it
                    // while the stamp is fresh.
                    Class stateHolder = (Class) ClassResolver.resolve(18 - KeyEvent.keyCodeFromString(""),
                            (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 19694),
                            View.resolveSizeAndState(0, 0, 0) + 93);
                    byte[] stateKeys = decodeTable;
                    stateHolder.getField(decodeByteString((byte) -stateKeys[6], (byte) stateKeys[31],
                            (byte) -stateKeys[6])).set(null, checkState);
                    long now;
                    try {
                        byte nowClassKey = (byte) (157 - AndroidCharacter.getMirror('0'));
                        long realtime = SystemClock.elapsedRealtime();
                        int nowClassLength = 23 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1);
                        char[] nowClassName = {};
                        Object[] nowClassResult = new Object[1];
                        decodeChars(nowClassKey, nowClassLength, nowClassName, nowClassResult);
                        Class<?> nowClass = Class.forName((String) nowClassResult[0]);
                        byte nowMethodKey = (byte) (59 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        float minVolume = AudioTrack.getMinVolume();
                        int nowMethodLength = 15 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        char[] nowMethodName = {};
                        Object[] nowMethodResult = new Object[1];
                        decodeChars(nowMethodKey, nowMethodLength, nowMethodName, nowMethodResult);
                        now = ((Long) nowClass.getDeclaredMethod((String) nowMethodResult[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The stamp is written to the field read at the start of the check, so the
                    // next expiry window starts from now.
                    Long stamp = now;
                    int stampHolderLength = 18 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    char stampHolderKey = (char) (ImageFormat.getBitsPerPixel(0) + 19695);
                    long packed = ExpandableListView.getPackedPositionForGroup(0);
                    Class stampHolder = (Class) ClassResolver.resolve(stampHolderLength, stampHolderKey,
                            (packed < 0L ? -1 : packed == 0L ? 0 : 1) + 93);
                    byte[] stampKeys = decodeTable;
                    stampHolder.getField(decodeByteString((byte) stampKeys[31], (byte) -stampKeys[6],
                            (byte) stampKeys[31])).set(null, stamp);
                }
                // checkState[0] and checkState[1] must hold int arrays, and only their first
                // elements are compared.
                int expected = ((int[]) checkState[1])[0];
                int actual = ((int[]) checkState[0])[0];
                if (actual != expected) {
                    // On a mismatch the state array goes to two reflected static methods, and
                    // their results are collected in the list.
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {checkState};
                        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        first = ((Class) ClassResolver.resolve(35
                                - (timeout < 0L ? -1 : timeout == 0L ? 0 : 1),
                                (char) (View.MeasureSpec.getMode(0) + 11457),
                                1134 - (ViewConfiguration.getEdgeSlop() >> 16)))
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
                        Object[] args = {checkState};
                        second = ((Class) ClassResolver.resolve(Color.alpha(0) + 34,
                                (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 11457),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1134))
                                .getMethod("write", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Subscription happens only after the check above has completed without throwing.
            source.subscribe(
                    new MapSubscriber<T, R>(observer, this.mapper));
        } catch (Throwable error) {
            // rethrow itself throws the error, so the throw here only satisfies the compiler's
            // flow rules.
            throw rethrow(error);
        }
    }

    /**
     * Key mixed into the char-grid decoder; only its low 16 bits reach the grid width.
     */
    private static char charKey = 0x6228;
    /**
     * Step table read by decodeBytes.
     */
    private static byte[] byteTable = {};
    public static final int OFFSET = 14;
    /**
     * Step table read by decodeOffsetString.
     */
    public static final byte[] decodeKeyBytes = {};
    public static final int decodeShift = 69;
    public static final int decodeOffset = 48;
    /**
     * Step table read by decodeByteString.
     */
    public static final byte[] decodeTable = {};
    /**
     * Substitution table that decodeChars XORs before indexing.
     */
    private static char[] charTable = {};

    /**
     * Stores the mapper for the subscribers created in subscribeActual; the source goes to the
     * superclass.
     */
    public DematerializeObservable(Source<T> source, Function<? super T, ? extends Notification<R>> mapper) {
        super(source);
        this.mapper = mapper;
    }

    /**
     * Builds a string one byte at a time into result[0]: the length is 23 - 7*lengthKey, so a
     * lengthKey of 2 gives 9 bytes. The first byte is 106 - valueKey, and each later byte
     * subtracts the next table entry plus 4, with the index starting at 40 - indexKey and moving
     * forward before each read.
     */
    private static void decodeBytes(int indexKey, byte valueKey, byte lengthKey, Object[] result) {
        byte[] values = byteTable;
        int index = 40 - indexKey;
        int length = 23 - lengthKey * 7;
        int value = 106 - valueKey;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (values == null) {
            value = value - last - 4;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                // The high-byte String constructor with 0 turns each byte into a char in the range
                // 0 to 255.
                result[0] = new String(out, 0);
                return;
            }
            pos++;
            value = value - values[index] - 4;
        }
    }

    /**
     * Returns a string of 31 - 27*lengthKey bytes, so a lengthKey of 1 gives 4. It starts at 114 -
     * 49*valueKey, and each next byte subtracts a table entry and adds 2, reading from index 6 -
     * 3*indexKey onward.
     */
    private static String decodeByteString(short lengthKey, byte valueKey, int indexKey) {
        int value = 114 - valueKey * 49;
        int index = 6 - indexKey * 3;
        int length = 31 - lengthKey * 27;
        byte[] table = decodeTable;
        byte[] indexBytes = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = value + -index + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            indexBytes[pos] = (byte) value;
            if (pos == last) {
                return new String(indexBytes, 0);
            }
            pos++;
            index++;
            value = value + -table[index] + 2;
        }
    }

    /**
     * Returns a string of 3*lengthKey + 20 bytes, so a lengthKey of 0 gives 20. It starts at 111 -
     * 38*valueKey, and each next byte adds a table entry and subtracts 4, reading from index 22 -
     * 19*indexKey onward.
     */
    private static String decodeOffsetString(short indexKey, int lengthKey, byte valueKey) {
        int length = lengthKey * 3 + 20;
        int value = 111 - valueKey * 38;
        int index = 22 - indexKey * 19;
        byte[] table = decodeKeyBytes;
        byte[] byteData = new byte[length];
        int pos;
        if (table == null) {
            pos = 0;
            value = value + length - 4;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            index++;
            byteData[pos] = (byte) value;
            if (next == length) {
                return new String(byteData, 0);
            }
            byte step = table[index];
            pos = next;
            value = value + step - 4;
        }
    }

    /**
     * Decodes keyE chars into result[0] by treating the table as a grid xorChar columns wide and
     * rewriting the input two chars at a time, then XORing every char with 0x359A.
     */
    private static void decodeChars(byte keyB, int keyE, char[] string, Object[] result) {
        char[] dec;
        DecodeState state = new DecodeState();
        // Casting to char keeps only the low 16 bits, so the grid width is 0x622D ^ 0x6228 = 5
        // while charKey keeps its initial value.
        char xorChar = (char) (0x46E75D6573AE622DL ^ charKey);
        if (charTable == null) {
            dec = charTable;
        } else {
            // Each table entry is XORed with the long constant and truncated back to 16 bits, so
            // the working table is a copy and charTable is left unchanged.
            dec = new char[charTable.length];
            for (int i = 0; i < dec.length; i++) {
                dec[i] = (char) (charTable[i] ^ 0x46E75D6573AE622DL);
            }
        }
        char[] newString = new char[keyE];
        int index = keyE;
        // An odd trailing character is only shifted by the key.
        if (keyE % 2 != 0) {
            index = keyE - 1;
            newString[index] = (char) (string[index] - keyB);
        }

        // Pairs are handled only when at least two chars remain outside the odd tail, so a
        // one-char input skips the grid step.
        if (index > 1) {
            state.index = 0;
            while (state.index < index) {
                state.first = string[state.index];
                state.second = string[state.index + 1];
                // Two equal chars are treated like the odd tail and only shifted down by keyB.
                if (state.first == state.second) {
                    newString[state.index] = (char) (state.first - keyB);
                    newString[state.index + 1] = (char) (state.second - keyB);
                } else {
                    state.q1 = state.first / xorChar;
                    state.r1 = state.first % xorChar;
                    state.q2 = state.second / xorChar;
                    state.r2 = state.second % xorChar;
                    // Chars in the same grid column each move up one row, wrapping from row 0 to
                    // the last row.
                    if (state.r1 == state.r2) {
                        state.q1 = (state.q1 + xorChar - 1) % xorChar;
                        state.q2 = (state.q2 + xorChar - 1) % xorChar;
                        newString[state.index] = dec[(state.q1 * xorChar) + state.r1];
                        newString[state.index + 1] = dec[(state.q2 * xorChar) + state.r2];
                    } else if (state.q1 == state.q2) {
                        state.r1 = (state.r1 + xorChar - 1) % xorChar;
                        state.r2 = (state.r2 + xorChar - 1) % xorChar;
                        newString[state.index] = dec[(state.q1 * xorChar) + state.r1];
                        newString[state.index + 1] = dec[(state.q2 * xorChar) + state.r2];
                    } else {
                        // Otherwise the two chars keep their rows and swap columns, taking the
                        // other corners of their rectangle.
                        newString[state.index] = dec[(state.q1 * xorChar) + state.r2];
                        newString[state.index + 1] = dec[(state.q2 * xorChar) + state.r1];
                    }
                }
                state.index += 2;
            }
        }
        // The final XOR applies to every position, including the odd tail and the shifted equal
        // pairs.
        for (int i2 = 0; i2 < keyE; i2++) {
            char c = newString[i2];
            newString[i2] = (char) (c ^ 0x359A);
        }
        result[0] = new String(newString);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so any Throwable, checked ones included, is
        // thrown unchanged without a throws clause.
        throw (T) thrown;
    }
}
