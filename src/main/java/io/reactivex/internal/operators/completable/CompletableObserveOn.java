/*
 * Delivers a completable source's terminal signal through a scheduler. Subscribing wraps the
 * downstream observer in an inner observer, and that inner observer is also the disposable handed
 * downstream. When upstream terminates, the inner observer schedules itself as a task, and its run
 * method forwards the stored error or the completion. The inner observer keeps the upstream or
 * scheduled disposable in its own atomic reference. On completion, before scheduling, it reads or
 * rebuilds a cached array through reflection, using names built from static tables, and compares
 * two ints from that array. The error path skips this check.
 */
package io.reactivex.internal.operators.completable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import o.NoOpVitalMonitor;
import io.reactivex.CompletableSource;
import o.ViewLoadingTimer;
import io.reactivex.CompletableObserver;
import o.readVitalData;
import runtime.ClassResolver;
import runtime.DecoderState;

/**
 * Completable operator whose read method subscribes the wrapped source with a scheduling observer
 * built from the two constructor arguments.
 */
public final class CompletableObserveOn extends ViewLoadingTimer {
    private CompletableSource source;
    private readVitalData scheduler;

    /**
     * Stores both arguments as given without checking them, so a null source or scheduler only
     * fails later, when read or a terminal event uses it.
     */
    public CompletableObserveOn(CompletableSource source, readVitalData scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void read(CompletableObserver observer) {
        // Each call to read builds a new inner observer, so every subscriber has its own error
        // slot and disposable state, and none of it is shared between subscriptions.
        this.source.AudioAttributesCompatParcelizer(new ObserveOnCompletableObserver(observer, this.scheduler));
    }

    /**
     * The AtomicReference value is the current upstream disposable or scheduled-task disposable,
     * which lets DisposableHelper swap or dispose it atomically. Because the class implements
     * Runnable, the instance itself is the task given to scheduleDirect.
     */
    static final class ObserveOnCompletableObserver extends AtomicReference<NoOpVitalMonitor> implements CompletableObserver, NoOpVitalMonitor, Runnable {
        /**
         * Fallback table that decodeString reads only when encodedBytes is null.
         */
        private static short[] encodedShorts;
        /**
         * Needed because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = 8571289934935992137L;
        public static final byte[] REFLECTION_NAME_BYTES = {};
        public static final int REFLECTION_NAME_KEY;
        public static final byte[] FIELD_NAME_BYTES;
        public static final int FIELD_NAME_KEY;
        private static byte[] nameBytes;
        public static final int NAME_KEY;
        private static int offsetKey;
        private static int charKey;
        private static byte[] encodedBytes;
        private static int lengthKey;

        /**
         * Written by onError before the task is scheduled and read by run. A null value at run
         * time means the signal to forward is completion.
         */
        private Throwable error;
        private CompletableObserver downstream;
        private readVitalData scheduler;

        static {
            // These keys and tables are inputs to the three decode helpers and to decodeString.
            // They are used only as arithmetic operands and index sources.
            REFLECTION_NAME_KEY = 175;
            FIELD_NAME_BYTES = new byte[]{};
            FIELD_NAME_KEY = 74;
            nameBytes = new byte[]{};
            NAME_KEY = 203;
            offsetKey = -552254247;
            charKey = 716602373;
            encodedBytes = new byte[]{};
            lengthKey = 304509358;
        }

        ObserveOnCompletableObserver(CompletableObserver downstream, readVitalData scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        @Override
        public final void dispose() {
            // Disposes whichever disposable the reference holds at that moment, upstream or
            // scheduled task, so a pending run can also be cancelled.
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            // Reads the current reference value, so the result reflects both disposal and which
            // disposable is held.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void onSubscribe(NoOpVitalMonitor noOpVitalMonitor) {
            // The downstream receives this wrapper, not the upstream disposable, and only when the
            // helper call returns true. Its dispose calls therefore pass through this reference.
            if (DisposableHelper.RemoteActionCompatParcelizer(this, noOpVitalMonitor)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onError(Throwable th) {
            // The error must be stored before scheduleDirect is called, because the task can run
            // as soon as it is scheduled and reads this field.
            this.error = th;
            // The disposable returned by scheduleDirect goes into this reference through the
            // helper, so later dispose calls reach the scheduled task.
            DisposableHelper.AudioAttributesCompatParcelizer(this, this.scheduler.scheduleDirect(this));
        }

        @Override
        public final void onComplete() {
            // Everything in this block, including checked throwables raised by reflection or
            // unwrapped causes, leaves through the single catch at the end.
            try {
                Object[] cachedValues;
                // Uses the cached values unless the stored timestamp is unset or expired, then rebuilds and stores them.
                loaded: {
                    reload: {
                        try {
                            // The Android calls here return zero for all-zero arguments, so the
                            // resolver arguments reduce to 18, char 19694 and 93.
                            Class holder = (Class) ClassResolver.resolve(18
                                    - View.resolveSizeAndState(0, 0, 0), (char) (View.MeasureSpec.getSize(0) + 19694),
                                    View.MeasureSpec.getSize(0) + 93);
                            // The seeds FIELD_NAME_BYTES[31], [31], [6] name the long timestamp
                            // field. The swapped order [6], [6], [31] used later names the array
                            // field, so the two fields differ.
                            byte fieldKey = (byte) FIELD_NAME_BYTES[31];
                            long timestamp = holder.getField(decodeFieldName(fieldKey, (byte) fieldKey, (byte) FIELD_NAME_BYTES[6])).getLong(null);
                            // A timestamp of -1 marks the cache as never filled and forces the
                            // rebuild path.
                            if (timestamp == -1L) {
                                break reload;
                            }
                            // Cached values are reused only while the value from the reflectively
                            // invoked method is at most timestamp + 2029. For example, a stored
                            // 10000 gives an expiry of 12029, so a returned 12030 triggers a
                            // rebuild.
                            long expiry = timestamp + 2029L;
                            // getBitsPerPixel of format 0 is -1, so the key here becomes 0 and the
                            // length below becomes 15. The other terms are zero or shift small
                            // config values down to zero.
                            byte classKey = (byte) (ImageFormat.getBitsPerPixel(0) + 1);
                            int classBase = -948964683 - KeyEvent.normalizeMetaState(0);
                            int classOffset = 852282000 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                            short classDelta = (short) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            int classLength = ImageFormat.getBitsPerPixel(0) + 16;
                            Object[] className = new Object[1];
                            decodeString(classKey, classBase, classOffset, classDelta, classLength, className);
                            Class<?> clockClass = Class.forName((String) className[0]);
                            byte methodKey = (byte) Color.red(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            // Subtracts the sign of the timeout, so a positive timeout gives
                            // -948964679 and a zero timeout gives -948964678.
                            int methodBase = -948964678
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            int methodOffset = 852282021 - TextUtils.getTrimmedLength("");
                            short methodDelta = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            int methodLength = 8 - (android.os.Process.myTid() >> 22);
                            Object[] methodName = new Object[1];
                            decodeString(methodKey, methodBase, methodOffset, methodDelta, methodLength, methodName);
                            // The method is found by name on the decoded class and invoked
                            // statically with no arguments. Its Long result is compared against
                            // the expiry.
                            if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflection failure in the freshness check becomes a bare
                            // RuntimeException without its cause, which the outer catch then
                            // rethrows.
                            throw new RuntimeException();
                        }
                        // getDefaultSize(0, 0) is 0 and lastIndexOf on an empty string is -1. With
                        // a positive timeout this lookup therefore uses the same 18, 19694, 93
                        // triple as above.
                        int holderIndex = 18 - View.getDefaultSize(0, 0);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holder = (Class) ClassResolver.resolve(holderIndex,
                                (char) (19695
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 94);
                        byte[] fieldBytes = FIELD_NAME_BYTES;
                        byte fieldKey = (byte) fieldBytes[6];
                        // The cache is still fresh, so the stored array is read from the holder's
                        // static field and the rebuild is skipped.
                        cachedValues = (Object[]) holder.getField(decodeFieldName(fieldKey, (byte) fieldKey, (byte) fieldBytes[31])).get(null);
                        break loaded;
                    }
                    // Rebuild path. It finds a class and a no-argument static method by decoded
                    // names, invokes the method, and expects a Context or null back.
                    byte contextKey = (byte) (-1 - ImageFormat.getBitsPerPixel(0));
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int contextBase = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 948964682;
                    int contextOffset = TextUtils.lastIndexOf("", '0', 0) + 852282036;
                    short contextDelta = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float minVolume = AudioTrack.getMinVolume();
                    int contextLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19;
                    Object[] contextClassName = new Object[1];
                    decodeString(contextKey, contextBase, contextOffset, contextDelta, contextLength, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    byte getterKey = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    int getterBase = (android.os.Process.myTid() >> 22) - 948964681;
                    int getterOffset = TextUtils.indexOf("", '0', 0, 0) + 852282061;
                    short getterDelta = (short) KeyEvent.normalizeMetaState(0);
                    int getterLength = Gravity.getAbsoluteGravity(0, 0) + 11;
                    Object[] getterName = new Object[1];
                    decodeString(getterKey, getterBase, getterOffset, getterDelta, getterLength, getterName);
                    // invoke with a null receiver and null arguments works only because the method
                    // is static and takes no parameters.
                    Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the check cannot run, so completion is scheduled unchecked
                    // and the method returns before touching the cache.
                    if (context == null) {
                        DisposableHelper.AudioAttributesCompatParcelizer(this,
                                this.scheduler.scheduleDirect(this));
                        return;
                    }
                    int intValue;
                    try {
                        // This wrapper is passed to a static method on a class named by
                        // decodeName. The method takes one Object and returns an Integer, which
                        // becomes the second argument of the next call.
                        Object[] hashArgs = {this};
                        byte helperBase = (byte) nameBytes[32];
                        byte helperSeed = (byte) nameBytes[25];
                        Object[] helperClassName = new Object[1];
                        decodeName(helperBase, helperSeed, (byte) helperSeed, helperClassName);
                        Class<?> helperClass = Class.forName((String) helperClassName[0]);
                        byte hashBase = (byte) (NAME_KEY & 0x3c);
                        byte hashStart = (byte) nameBytes[31];
                        byte hashLength = (byte) nameBytes[25];
                        Object[] hashMethodName = new Object[1];
                        decodeName(hashBase, hashStart, hashLength, hashMethodName);
                        intValue = ((Integer) helperClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps a thrown exception in InvocationTargetException.
                        // Rethrowing its cause lets the original throwable surface, and a
                        // throwable without a cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] valuesArgs = new Object[3];
                        // The argument order (context, int, 4) matches the parameter types built
                        // below: a decoded class, then int and int.
                        valuesArgs[2] = 4;
                        valuesArgs[1] = intValue;
                        valuesArgs[0] = context;
                        Class<?> valuesClass = Class.forName(decodeReflectionName((byte) REFLECTION_NAME_BYTES[20], (byte) REFLECTION_NAME_BYTES[8], (byte) REFLECTION_NAME_BYTES[20]));
                        byte nameKey = (byte) (REFLECTION_NAME_BYTES[20] - 1);
                        String valuesMethodName = decodeReflectionName(nameKey, (byte) (nameKey | 0x28), (byte) (REFLECTION_NAME_BYTES[20] - 1));
                        Class[] parameterTypes = new Class[3];
                        byte typeBase = (byte) nameBytes[25];
                        byte typeLength = (byte) nameBytes[7];
                        Object[] typeName = new Object[1];
                        decodeName(typeBase, (byte) (typeBase | 0x25), typeLength, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The returned array replaces the cache contents. Its entries 0 and 1 are
                        // read as int arrays further down.
                        cachedValues = (Object[]) valuesClass.getMethod(valuesMethodName, parameterTypes).invoke(null, valuesArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // These arguments also reduce to 18, 19694 and 93 as long as the maximum
                    // drawing cache size is below 2^24, so this is the same holder as above.
                    Class cacheHolder = (Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 19,
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19694),
                            (ViewConfiguration.getTapTimeout() >> 16) + 93);
                    byte[] fieldBytes = FIELD_NAME_BYTES;
                    byte fieldKey = (byte) fieldBytes[6];
                    // Stores the new array so that later completions inside the freshness window
                    // can reuse it.
                    cacheHolder.getField(decodeFieldName(fieldKey, (byte) fieldKey, (byte) fieldBytes[31])).set(null, cachedValues);
                    long longValue;
                    // Gets the current value from the same reflectively named class and method
                    // that the freshness check compares against, so the stored timestamp and the
                    // later comparison use one source.
                    try {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        byte clockKey = (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        int clockBase = -948964683 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int clockOffset = 852282000 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        short clockDelta = (short) (android.os.Process.myTid() >> 22);
                        int clockLength = 15 - (ViewConfiguration.getTapTimeout() >> 16);
                        Object[] clockClassName = new Object[1];
                        decodeString(clockKey, clockBase, clockOffset, clockDelta, clockLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        byte nowKey = (byte) Color.argb(0, 0, 0, 0);
                        int nowBase = TextUtils.indexOf("", '0', 0, 0) - 948964678;
                        float secondComplexToFloat = TypedValue.complexToFloat(0);
                        int nowOffset = (secondComplexToFloat > 0.0F ? 1 : secondComplexToFloat == 0.0F ? 0 : -1) + 852282021;
                        short nowDelta = (short) View.MeasureSpec.getSize(0);
                        int nowLength = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8;
                        Object[] nowMethodName = new Object[1];
                        decodeString(nowKey, nowBase, nowOffset, nowDelta, nowLength, nowMethodName);
                        longValue = ((Long) clockClass.getDeclaredMethod((String) nowMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object, and the boxed Long is unboxed into
                    // the holder's long field.
                    Long timestamp = longValue;
                    Class timeHolder = (Class) ClassResolver.resolve(18
                            - ExpandableListView.getPackedPositionGroup(0L),
                            (char) (19694 - ExpandableListView.getPackedPositionType(0L)),
                            93 - (ViewConfiguration.getScrollBarSize() >> 8));
                    byte[] timeFieldBytes = FIELD_NAME_BYTES;
                    byte timeFieldKey = (byte) timeFieldBytes[31];
                    // Writing the timestamp after the array means a reader that sees a new
                    // timestamp also finds a filled array field.
                    timeHolder.getField(decodeFieldName(timeFieldKey, (byte) timeFieldKey, (byte) timeFieldBytes[6])).set(null, timestamp);
                }
                // Only the first element of each int array is compared. For example, {7} and {7}
                // are equal and skip the block, so completion is scheduled as usual.
                int expected = ((int[]) cachedValues[1])[0];
                int actual = ((int[]) cachedValues[0])[0];
                if (actual != expected) {
                    // On a mismatch, two static methods on a resolved class are invoked with the
                    // cached array, and their results are collected in this list.
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] valuesArgs = {cachedValues};
                        // makeMeasureSpec(0, 0) and convertQuartSecToDecDegrees(0) are both zero,
                        // so the resolver receives 34, char 11457 and 1134.
                        int resolverIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 34;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        first = ((Class) ClassResolver.resolve(resolverIndex,
                                (char) (11457
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                                1134 - View.MeasureSpec.getSize(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, valuesArgs);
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
                        Object[] valuesArgs = {cachedValues};
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // With a positive timeout this also resolves 34, 11457, 1134, the same
                        // class as the previous call, this time invoking its write method.
                        second = ((Class) ClassResolver.resolve(35
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 11457),
                                1134 - Gravity.getAbsoluteGravity(0, 0))).getMethod("write", Object[].class)
                                .invoke(null, valuesArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // Unboxing the null Integer throws NullPointerException before makeText runs.
                    // A mismatch therefore leaves through the outer catch, and completion is never
                    // scheduled.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
                // Reached only when the two ints match. Scheduling and storing the task disposable
                // work the same way as in onError.
                DisposableHelper.AudioAttributesCompatParcelizer(this, this.scheduler.scheduleDirect(this));
            } catch (Throwable thrown) {
                // sneakyThrow never returns normally, and the throw keyword only satisfies the
                // compiler's control-flow check.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public final void run() {
            // Clearing the error before calling downstream means a second run of the same task
            // would report completion instead of repeating the error.
            Throwable th = this.error;
            if (th != null) {
                this.error = null;
                this.downstream.onError(th);
                return;
            }
            this.downstream.onComplete();
        }

        // Rebuilds a string from the encoded byte or short table.
        private static void decodeString(byte xorKey, int charBase, int offset, short delta, int length, Object[] out) {
            // Builds one string and returns it through out[0]. The first char comes from charBase,
            // and each later char adds a value taken from a table entry to the previous char.
            DecoderState state = new DecoderState();
            StringBuilder builder = new StringBuilder();
            // The cast keeps only the low 32 bits of the XOR. A resulting count of -1 means the
            // real length is stored in the table itself.
            int count = length + (int) (lengthKey ^ 0x4dfda0a2122671a9L);
            int lengthEncoded;
            if (count == -1) {
                lengthEncoded = 1;
            } else {
                lengthEncoded = 0;
            }
            // When the length is encoded, the table's nullness decides whether the count is read
            // as a byte from encodedBytes or as a short from encodedShorts.
            if (lengthEncoded != 0) {
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    for (int i = 0; i < size; i++) {
                        decoded[i] = (byte) (int) (bytes[i] ^ 0x4dfda0a2122671a9L);
                    }
                    bytes = decoded;
                }
                if (bytes != null) {
                    count = (byte) ((byte) (int) (encodedBytes[offset
                            + (int) (offsetKey ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                            + (int) (lengthKey ^ 0x4dfda0a2122671a9L));
                } else {
                    count = (short) ((short) (int) (encodedShorts[offset
                            + (int) (offsetKey ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                            + (int) (lengthKey ^ 0x4dfda0a2122671a9L));
                }
            }
            // A count of zero or less leaves the builder empty, so out[0] receives an empty
            // string.
            if (count > 0) {
                // The index starts at the end of the run and decreases on every read, so the table
                // is consumed right to left.
                state.index = offset + count - 2
                        + (int) (offsetKey ^ 0x4dfda0a2122671a9L) + lengthEncoded;
                state.current = (char) (charBase
                        + (int) (charKey ^ 0x4dfda0a2122671a9L));
                builder.append(state.current);
                state.previous = state.current;
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    for (int i = 0; i < size; i++) {
                        decoded[i] = (byte) (int) (bytes[i] ^ 0x4dfda0a2122671a9L);
                    }
                    bytes = decoded;
                }
                int useBytes = bytes != null ? 1 : 0;
                state.position = 1;
                while (state.position < count) {
                    if (useBytes != 0) {
                        byte value = (byte) (int) (encodedBytes[state.index--]
                                ^ 0x4dfda0a2122671a9L);
                        // Each char equals the previous char plus the XOR of (entry + delta) with
                        // xorKey, computed in byte width, so the chars form a running sum.
                        state.current = (char) (state.previous + ((byte) (value + delta) ^ xorKey));
                    } else {
                        short value = (short) (int) (encodedShorts[state.index--]
                                ^ 0x4dfda0a2122671a9L);
                        state.current = (char) (state.previous + ((short) (value + delta) ^ xorKey));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.position++;
                }
            }
            out[0] = builder.toString();
        }

        // Builds a field name as a running sum over FIELD_NAME_BYTES.
        private static String decodeFieldName(byte lengthSeed, int indexSeed, short valueSeed) {
            // For example, seeds 1, 1, 1 give a length of 4, a starting index of 3 and a first
            // byte of 65.
            int length = 31 - lengthSeed * 27;
            int index = 6 - indexSeed * 3;
            int value = 114 - valueSeed * 49;
            byte[] data = FIELD_NAME_BYTES;
            byte[] result = new byte[length];
            int last = length - 1;
            int position;
            if (data == null) {
                position = 0;
                value = value + last + 2;
            } else {
                position = 0;
            }
            while (true) {
                // Each later byte adds data[index] + 2 to the previous one, after the index has
                // advanced by one.
                result[position] = (byte) value;
                if (position == last) {
                    // The hibyte constructor with hibyte 0 maps each byte to the char with the
                    // same low 8 bits.
                    return new String(result, 0);
                }
                position++;
                index++;
                value = value + data[index] + 2;
            }
        }

        // Builds a class or method name as a running sum over REFLECTION_NAME_BYTES.
        private static String decodeReflectionName(short valueSeed, byte indexSeed, int lengthSeed) {
            // A length seed of 0 gives five chars, and the first byte is 119 minus eight times the
            // value seed.
            int length = lengthSeed * 37 + 5;
            int index = indexSeed + 4;
            byte[] data = REFLECTION_NAME_BYTES;
            int value = 119 - valueSeed * 8;
            byte[] result = new byte[length];
            int position;
            if (data == null) {
                value = value + length + 6;
                position = 0;
            } else {
                position = 0;
            }
            while (true) {
                int next = position + 1;
                result[position] = (byte) value;
                index++;
                if (next == length) {
                    return new String(result, 0);
                }
                // The step is data[index] + 6, and the index has already advanced past the entry
                // that sets the next byte.
                value = value + data[index] + 6;
                position = next;
            }
        }

        // Builds a name as a running sum over nameBytes and stores it in out[0].
        private static void decodeName(byte valueSeed, int indexSeed, int lengthSeed, Object[] out) {
            // A length seed of 0 gives 16 chars. The index counts down from 41 by the index seed,
            // and the first byte is 97 plus the value seed.
            int length = lengthSeed * 7 + 16;
            byte[] data = nameBytes;
            int index = 41 - indexSeed;
            int value = valueSeed + 97;
            byte[] result = new byte[length];
            int position = -1;
            int last = length - 1;
            if (data == null) {
                value = value + index++ - 4;
            }
            while (true) {
                position++;
                result[position] = (byte) value;
                if (position == last) {
                    out[0] = new String(result, 0);
                    return;
                }
                byte next = data[index];
                index++;
                // Each step adds the next table entry minus 4. Bytes wrap on overflow when stored
                // into the result array.
                value = value + next - 4;
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Type erasure removes the cast at runtime, so checked throwables pass through
            // unchanged without being declared.
            throw (T) thrown;
        }
    }
}
