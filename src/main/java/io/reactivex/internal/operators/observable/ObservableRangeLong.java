package io.reactivex.internal.operators.observable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import io.reactivex.Observable;
import io.reactivex.internal.observers.BasicIntQueueDisposable;

import java.util.ArrayList;
import java.util.List;

import o.Observer;
import o.ReflectionHelper;
import o.XteaCipher;

public final class ObservableRangeLong extends Observable<Long> {
  private final long start;
  private final long count;

  public ObservableRangeLong(long start, long count) {
      this.start = start;
      this.count = count;
  }

    @Override
    public final void subscribeActual(Observer<? super Long> observer) {
        RangeDisposable rangeDisposable = new RangeDisposable(observer, this.start, this.start + this.count);
        observer.onSubscribe(rangeDisposable);
        if (!rangeDisposable.fused) {
            Observer<? super Long> observer2 = rangeDisposable.downstream;
            long j = rangeDisposable.end;
            long j2 = rangeDisposable.index;
            while (j2 != j && rangeDisposable.get() == 0) {
                observer2.onNext(Long.valueOf(j2));
                j2++;
            }
            if (rangeDisposable.get() == 0) {
                rangeDisposable.lazySet(1);
                observer2.onComplete();
            }
        }
    }


    static final class RangeDisposable extends BasicIntQueueDisposable<Long> {
        private static final long serialVersionUID = 396518478098735504L;
        public static final byte[] STRING_BYTES = {};
        public static final int STRING_SEED;
        public static final byte[] FIELD_NAME_BYTES;
        public static final int FIELD_NAME_SEED;
        private static byte[] nameBytes;
        public static final int NAME_SEED;
        private static int[] cipherKey;

        boolean fused;
        final Observer<? super Long> downstream;
        long index;
        final long end;

        static {
            STRING_SEED = 222;
            FIELD_NAME_BYTES = new byte[]{};
            FIELD_NAME_SEED = 82;
            nameBytes = new byte[]{};
            NAME_SEED = 155;
            cipherKey = new int[]{};
        }

        RangeDisposable(Observer<? super Long> actual, long start, long end) {
            this.downstream = actual;
            this.index = start;
            this.end = end;
        }

        @Override
        public final int requestFusion(int mode) {
            if ((mode & 1) == 0) {
                return 0;
            }
            this.fused = true;
            return 1;
        }

        @Override
        public final Long poll() throws Exception {
            long j = this.index;
            if (j != this.end) {
                this.index = 1 + j;
                return Long.valueOf(j);
            }
            lazySet(1);
            return null;
        }

        @Override
        public final boolean isEmpty() {
            try {
                boolean defaultResult;
                Object[] state;
                stateReady: {
                    reloadState: {
                        // The cached state is reused while its stamp is set and not outdated.
                        try {
                            int holderNameLength = ExpandableListView.getPackedPositionGroup(0L) + 18;
                            char holderNameKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19694);
                            defaultResult = false;
                            Class holderClass = (Class) ReflectionHelper.loadClass(holderNameLength, holderNameKey,
                                    93 - View.resolveSizeAndState(0, 0, 0));
                            byte stampSeed = (byte) -FIELD_NAME_BYTES[6];
                            byte stampOffset = (byte) stampSeed;
                            long storedStamp = holderClass.getField(decodeFieldName(stampSeed, stampOffset,
                                    (byte) stampOffset)).getLong(null);
                            if (storedStamp == -1L) {
                                break reloadState;
                            }
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int clockClassLength = 23 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            int[] clockClassData = {};
                            Object[] clockClassName = new Object[1];
                            decryptString(clockClassLength, clockClassData, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 15;
                            int[] clockMethodData = {};
                            Object[] clockMethodName = new Object[1];
                            decryptString(clockMethodLength, clockMethodData, clockMethodName);
                            if (storedStamp + 1916L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                    .invoke(null)).longValue()) {
                                break reloadState;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ReflectionHelper.loadClass(17 - android.os.Process.getGidForName(""),
                                (char) (19694 - View.MeasureSpec.makeMeasureSpec(0, 0)), 93 - View.resolveSize(0, 0));
                        byte stateSeed = (byte) FIELD_NAME_BYTES[31];
                        byte stateOffset = (byte) stateSeed;
                        state = (Object[]) holderClass.getField(decodeFieldName(stateSeed, stateOffset,
                                (byte) stateOffset)).get(null);
                        break stateReady;
                    }
                    // Rebuild the state from the application context and store it with a new stamp.
                    int contextClassLength = 26 - (ViewConfiguration.getTouchSlop() >> 8);
                    int[] contextClassData = {};
                    Object[] contextClassName = new Object[1];
                    decryptString(contextClassLength, contextClassData, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodLength = 17 - TextUtils.lastIndexOf("", '0', 0);
                    int[] contextMethodData = {};
                    Object[] contextMethodName = new Object[1];
                    decryptString(contextMethodLength, contextMethodData, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        return this.index == this.end ? true : defaultResult;
                    }
                    int intValue;
                    try {
                        Object[] valueArgs = {this};
                        byte classSeed = (byte) nameBytes[25];
                        byte classOffset = (byte) classSeed;
                        Object[] valueClassName = new Object[1];
                        decodeName(classSeed, classOffset, (byte) classOffset, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        byte methodSeed = (byte) nameBytes[25];
                        byte methodOffset = (byte) -nameBytes[31];
                        byte methodKey = (byte) nameBytes[9];
                        Object[] valueMethodName = new Object[1];
                        decodeName(methodSeed, methodOffset, methodKey, valueMethodName);
                        intValue = ((Integer) valueClass.getMethod((String) valueMethodName[0], Object.class)
                                .invoke(null, valueArgs)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] stateArgs = new Object[3];
                        stateArgs[2] = 4;
                        stateArgs[1] = intValue;
                        stateArgs[0] = context;
                        byte classSeed = (byte) (STRING_BYTES[19] + 1);
                        byte classOffset = (byte) -STRING_BYTES[19];
                        Class<?> stateClass = Class.forName(decodeString(classSeed, classOffset, (byte) classOffset));
                        byte methodSeed = (byte) -STRING_BYTES[19];
                        byte methodOffset = (byte) (methodSeed - 1);
                        String methodName = decodeString(methodSeed, methodOffset, (byte) methodOffset);
                        Class[] parameterTypes = new Class[3];
                        byte parameterSeed = (byte) nameBytes[9];
                        byte parameterKey = (byte) -nameBytes[32];
                        Object[] parameterClassName = new Object[1];
                        decodeName(parameterSeed, (byte) (parameterSeed | 0x24), parameterKey, parameterClassName);
                        parameterTypes[0] = Class.forName((String) parameterClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        state = (Object[]) stateClass.getMethod(methodName, parameterTypes).invoke(null, stateArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int holderNameLength = 18 - ExpandableListView.getPackedPositionType(0L);
                    char holderNameKey = (char) (TextUtils.indexOf("", "", 0) + 19694);
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holderClass = (Class) ReflectionHelper.loadClass(holderNameLength, holderNameKey,
                            94 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                    byte stateSeed = (byte) FIELD_NAME_BYTES[31];
                    byte stateOffset = (byte) stateSeed;
                    holderClass.getField(decodeFieldName(stateSeed, stateOffset, (byte) stateOffset)).set(null, state);
                    long currentStamp;
                    try {
                        int clockClassLength = ExpandableListView.getPackedPositionType(0L) + 22;
                        int[] clockClassData = {};
                        Object[] clockClassName = new Object[1];
                        decryptString(clockClassLength, clockClassData, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int clockMethodLength = ImageFormat.getBitsPerPixel(0) + 16;
                        int[] clockMethodData = {};
                        Object[] clockMethodName = new Object[1];
                        decryptString(clockMethodLength, clockMethodData, clockMethodName);
                        currentStamp = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stamp = currentStamp;
                    Class stampHolderClass = (Class) ReflectionHelper.loadClass((ViewConfiguration.getPressedStateDuration()
                            >> 16) + 18, (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 19694),
                            TextUtils.indexOf("", '0', 0, 0) + 94);
                    byte stampSeed = (byte) -FIELD_NAME_BYTES[6];
                    byte stampOffset = (byte) stampSeed;
                    stampHolderClass.getField(decodeFieldName(stampSeed, stampOffset, (byte) stampOffset)).set(null, stamp);
                }
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {state};
                        first = ((Class) ReflectionHelper.loadClass(View.MeasureSpec.getMode(0) + 34,
                                (char) (11457 - Drawable.resolveOpacity(0, 0)), 1134 - Color.red(0)))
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
                        int helperNameLength = 34 - (ViewConfiguration.getScrollBarSize() >> 8);
                        char helperNameKey = (char) (KeyEvent.keyCodeFromString("") + 11457);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        second = ((Class) ReflectionHelper.loadClass(helperNameLength, helperNameKey,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1134))
                                .getMethod("write", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // Unboxing null throws on purpose when the state values differ.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
                return this.index == this.end ? true : defaultResult;
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        @Override
        public final void clear() {
            this.index = this.end;
            lazySet(1);
        }

        @Override
        public final void dispose() {
            set(1);
        }

        @Override
        public final boolean isDisposed() {
            return get() != 0;
        }

        // Decrypts the 16-round Feistel blocks in data and stores the first length chars in out[0].
        private static void decryptString(int length, int[] data, Object[] out) {
            XteaCipher cipher = new XteaCipher();
            char[] block = new char[4];
            char[] chars = new char[data.length << 1];
            int[] key = cipherKey;
            if (key != null) {
                int keyLength = key.length;
                int[] decodedKey = new int[keyLength];
                for (int i = 0; i < keyLength; i++) {
                    decodedKey[i] = (int) (key[i] ^ 0x1ee5b96133305f94L);
                }
                key = decodedKey;
            }
            int[] subkeys = (int[]) key.clone();
            cipher.blockIndex = 0;
            while (cipher.blockIndex < data.length) {
                block[0] = (char) (data[cipher.blockIndex] >> 16);
                block[1] = (char) data[cipher.blockIndex];
                block[2] = (char) (data[cipher.blockIndex + 1] >> 16);
                block[3] = (char) data[cipher.blockIndex + 1];
                cipher.left = (block[0] << 16) + block[1];
                cipher.right = (block[2] << 16) + block[3];
                XteaCipher.transformKeys(subkeys);
                for (int round = 0; round < 16; round++) {
                    cipher.left ^= subkeys[round];
                    cipher.right = XteaCipher.roundFunction(cipher.left) ^ cipher.right;
                    int swap = cipher.left;
                    cipher.left = cipher.right;
                    cipher.right = swap;
                }
                int swap = cipher.left;
                cipher.left = cipher.right;
                cipher.right = swap;
                cipher.right ^= subkeys[16];
                cipher.left ^= subkeys[17];
                int leftOut = cipher.left;
                int rightOut = cipher.right;
                block[0] = (char) (cipher.left >>> 16);
                block[1] = (char) cipher.left;
                block[2] = (char) (cipher.right >>> 16);
                block[3] = (char) cipher.right;
                XteaCipher.transformKeys(subkeys);
                chars[cipher.blockIndex << 1] = block[0];
                chars[(cipher.blockIndex << 1) + 1] = block[1];
                chars[(cipher.blockIndex << 1) + 2] = block[2];
                chars[(cipher.blockIndex << 1) + 3] = block[3];
                cipher.blockIndex += 2;
            }
            out[0] = new String(chars, 0, length);
        }

        private static String decodeFieldName(byte lengthSeed, short offsetSeed, byte valueSeed) {
            int value = 114 - valueSeed * 49;
            int offset = offsetSeed * 3 + 4;
            int length = lengthSeed * 27 + 4;
            byte[] data = FIELD_NAME_BYTES;
            byte[] bytes = new byte[length];
            int position = -1;
            int last = length - 1;
            if (data == null) {
                int next = offset;
                next++;
                position = -1;
                value = value + -offset + 2;
                offset = next;
            }
            while (true) {
                position++;
                bytes[position] = (byte) value;
                if (position == last) {
                    return new String(bytes, 0);
                }
                byte delta = data[offset];
                offset++;
                value = value + -delta + 2;
            }
        }

        private static String decodeString(short lengthSeed, int valueSeed, short offsetSeed) {
            int offset = offsetSeed * 19 + 4;
            byte[] data = STRING_BYTES;
            int length = 23 - lengthSeed * 3;
            int value = valueSeed * 38 + 73;
            byte[] bytes = new byte[length];
            int position;
            if (data == null) {
                offset++;
                position = 0;
                value = value + -length - 4;
            } else {
                position = 0;
            }
            while (true) {
                int next = position + 1;
                bytes[position] = (byte) value;
                if (next == length) {
                    return new String(bytes, 0);
                }
                byte delta = data[offset];
                offset++;
                position = next;
                value = value + -delta - 4;
            }
        }

        private static void decodeName(int lengthSeed, short offsetSeed, byte valueSeed, Object[] out) {
            int value = 106 - valueSeed;
            int length = lengthSeed * 7 + 16;
            int offset = 40 - offsetSeed;
            byte[] data = nameBytes;
            byte[] bytes = new byte[length];
            int last = length - 1;
            int position;
            if (data == null) {
                position = 0;
                value = value - last - 4;
            } else {
                position = 0;
            }
            while (true) {
                offset++;
                bytes[position] = (byte) value;
                int next = position + 1;
                if (position == last) {
                    out[0] = new String(bytes, 0);
                    return;
                }
                byte delta = data[offset];
                position = next;
                value = value - delta - 4;
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
