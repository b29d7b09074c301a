/*
 * Tracker's onDone and onNewItem each obtain an Object[] state, check it, and abort on a mismatch;
 * onMissing and onUpdate do nothing. The state is held in a static field of a class returned by
 * ClassResolver, beside a long timestamp field. A method reuses the cached state unless the
 * timestamp is -1 or older than a fixed margin. Otherwise it rebuilds the state through a
 * reflectively called static method, stores it and records a fresh timestamp. The names of these
 * fields, classes and methods are rebuilt at run time by the private builders from the static
 * tables. Afterwards the first ints of state[0] and state[1] are compared, and any difference ends
 * the call with an exception.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import runtime.ClassResolver;
import runtime.IndexHolder;

public class Tracker<T>
{
    /**
     * Source table for $$f, which adds each entry minus 12 to a running value.
     */
    public static final byte[] $$d = {};
    /**
     * Masked with 5 to give onDone's class seed: 75 & 5 = 1, so $$f starts from 1 * 38 + 73 = 111.
     */
    public static final int $$e = 75;
    /**
     * Source table for $$c, which adds each entry minus 14. Individual entries are also read
     * directly as seeds by both callbacks.
     */
    public static final byte[] $$a = {};
    /**
     * Used as a seed. onNewItem shifts it to 27 << 1 = 54.
     */
    public static final int $$b = 27;
    /**
     * Source table for write(int, short, short, Object[]), which subtracts each entry and 4. Its
     * entries also serve as seeds in onDone.
     */
    private static byte[] write = {};
    /**
     * Masked to give a value seed: 26 & 0x2c = 8, so write starts from 8 + 97 = 105.
     */
    public static final int IconCompatParcelizer = 26;
    /**
     * Masked characters that RemoteActionCompatParcelizer unmasks before it slices out a range.
     */
    private static char[] read = {};

    /**
     * Rebuilds a string in six fixed steps and puts it in out[0]. aiCharInfo must hold four ints:
     * offset, length, key and rotation. The step order matters, because the difference step works
     * on the unmasked slice and the later steps work on its output.
     */
    private static void RemoteActionCompatParcelizer(boolean reverse, int[] aiCharInfo, byte[] aByteTransforms, Object[] out) {
        // A single counter object is shared by every loop below, so each loop resets index to 0
        // before it starts.
        IndexHolder counter = new IndexHolder();
        int offset = aiCharInfo[0];
        int length = aiCharInfo[1];
        int xorKey = aiCharInfo[2];
        int reverseStartIndex = aiCharInfo[3];
        char[] src = read;

        // 1) decrypt only when array exists
        if (src != null) {
            char[] decrypted = new char[src.length];
            for (int i = 0; i < decrypted.length; i++) {
                // The cast to char keeps only the low 16 bits of the XOR, so every element is
                // masked with the same 16-bit value.
                decrypted[i] = (char)(int)(src[i] ^ 0xb56de8720bf40e9aL);
            }
            src = decrypted;
        }

        // 2) copy range
        char[] result = new char[length];
        // offset + length must lie within the table, or arraycopy throws.
        System.arraycopy(src, offset, result, 0, length);

        // 3) step transform
        if (aByteTransforms != null) {
            char[] temp = new char[length];
            counter.index = 0;
            char deltaBase = '\0';
            while (counter.index < length) {
                if (aByteTransforms[counter.index] == 1) {
                    // Each output is twice the input, plus one where the flag is 1, minus the
                    // previous output. For example, inputs 3 (flag 1) then 5 (flag 0) give 7, then
                    // 10 - 7 = 3.
                    temp[counter.index] = (char)((result[counter.index] << 1) + 1 - deltaBase);
                } else {
                    temp[counter.index] = (char)((result[counter.index] << 1) - deltaBase);
                }
                deltaBase = temp[counter.index];
                counter.index++;
            }
            result = temp;
        }

        // 4) rotate
        if (reverseStartIndex > 0) {
            char[] temp = new char[length];
            System.arraycopy(result, 0, temp, 0, length);
            // Together with the next copy this rotates left: for abcde with rotation 2, ab moves
            // to the end and cde to the front, giving cdeab.
            System.arraycopy(temp, 0, result, length - reverseStartIndex, reverseStartIndex);
            System.arraycopy(temp, reverseStartIndex, result, 0, length - reverseStartIndex);
        }

        // 5) reverse
        if (reverse) {
            char[] temp = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                // Element i takes element length-1-i, so the order is mirrored into a fresh array.
                temp[counter.index] = result[(length - counter.index) - 1];
                counter.index++;
            }
            result = temp;
        }

        // 6) subtract from each char
        if (xorKey > 0) {
            counter.index = 0;
            while (counter.index < length) {
                // Each char is lowered by the key, and the cast wraps any result below zero around
                // into the high char range.
                result[counter.index] = (char)(result[counter.index] - aiCharInfo[2]);
                counter.index++;
            }
        }

        out[0] = new String(result);
    }

    // Builds a string from running differences over $$a.
    private static String $$c(byte offsetSeed, short lengthSeed, short valueSeed) {
        // The output has 31 - lengthSeed bytes, so lengthSeed must stay below 31. Its first byte
        // is valueSeed + 65, and reading of $$a starts at offsetSeed + 4.
        int offset = offsetSeed + 4;
        int value = 31 - lengthSeed;
        int start = valueSeed + 65;
        byte[] source = $$a;
        byte[] result = new byte[value];
        decode: {
            int index;
            int step;
            int length;
            if (source == null) {
                index = 0;
                step = offset;
                length = value;
            } else {
                int current = 0;
                length = value;
                value = start;
                index = current + 1;
                result[current] = (byte) value;
                // A one-byte result stops here, before any table entry is read.
                if (index == length) {
                    break decode;
                }
                step = source[offset];
            }
            while (true) {
                offset++;
                // For example, a running value of 65 and a table entry of 20 give the next byte 65
                // + 20 - 14 = 71.
                value = value + step - 14;
                int current = index;
                index = current + 1;
                result[current] = (byte) value;
                if (index == length) {
                    break;
                }
                step = source[offset];
            }
        }
        // With high byte 0, this deprecated constructor maps each byte to the char of its unsigned
        // value, 0 to 255.
        return new String(result, 0);
    }

    // Builds a string from running differences over $$d.
    private static String $$f(short valueSeed, byte lengthSeed, int offsetSeed) {
        // Start value valueSeed*38+73, length 25-5*lengthSeed and table offset offsetSeed*24+4.
        // onDone's seeds (1, 0, 0) give 111, 25 and 4, and its seeds (0, 1, 1) give 73, 20 and 28.
        int value = valueSeed * 38 + 73;
        byte[] source = $$d;
        int length = 25 - lengthSeed * 5;
        int offset = offsetSeed * 24 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            value = value + last - 12;
            index = 0;
            offset++;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            // Each following byte adds the next table entry and subtracts 12, as a running sum.
            value = value + source[offset] - 12;
            offset++;
        }
    }

    // Builds a string from running differences over the write table.
    private static void write(int valueSeed, short offsetSeed, short lengthSeed, Object[] out) {
        byte[] source = Tracker.write;
        // Start value valueSeed+97, length 23-7*lengthSeed and table offset 41-offsetSeed. A
        // lengthSeed of 4 or more makes the length negative.
        int value = valueSeed + 97;
        int length = 23 - lengthSeed * 7;
        int offset = 41 - offsetSeed;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (source == null) {
            value = offset - value - 4;
            offset++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            // Each following byte subtracts the next table entry and then 4 from the running
            // value.
            value = value - source[offset] - 4;
            offset++;
        }
    }

    /**
     * Finds or rebuilds the state, writing it and then the timestamp, and then compares its two
     * ints. All throwables, checked ones included, leave through rethrow$.
     */
    public void onDone() {
        try {
            Object[] state;
            resolved: {
                refresh: {
                    // Reuse the cached state unless it was never stored or is too old.
                    try {
                        // These expressions are fixed: Color.blue(0) is 0 and the length of (0, 0)
                        // is 0. The fading-edge length shifted right by 16 is 0 for any value
                        // below 65536, so the resolver gets (18, 19694, 93), the triple every
                        // holder access in this method uses.
                        int classIndex = 18 - Color.blue(0);
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        Class holderClass = (Class) ClassResolver.resolveClass(classIndex,
                                (char) ((zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 19694),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 93);
                        byte offsetSeed = (byte) ($$a[26] - 1);
                        byte lengthSeed = (byte) $$a[16];
                        long stamp = holderClass.getField($$c(offsetSeed, lengthSeed, (byte) lengthSeed)).getLong(null);
                        // -1 marks a timestamp that was never written, so the state is rebuilt.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        int[] classInfo = {};
                        byte[] classTransforms = {};
                        Object[] className = new Object[1];
                        RemoteActionCompatParcelizer(true, classInfo, classTransforms, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int[] methodInfo = {};
                        byte[] methodTransforms = {};
                        Object[] methodName = new Object[1];
                        RemoteActionCompatParcelizer(true, methodInfo, methodTransforms, methodName);
                        // The cache expires once the current value exceeds the stored one by more
                        // than 1887, in whatever unit the reflected method returns.
                        if (stamp + 1887L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here becomes a bare RuntimeException, and the
                        // cause is dropped.
                        throw new RuntimeException();
                    }
                    state = (Object[]) ((Class) ClassResolver.resolveClass(18 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) (TextUtils.getOffsetBefore("", 0) + 19694), View.combineMeasuredStates(0, 0) + 93))
                            .getField($$c((byte) $$a[16], (byte) $$b, (byte) 49)).get(null);
                    break resolved;
                }
                int[] contextClassInfo = {};
                byte[] contextClassTransforms = {};
                Object[] contextClassName = new Object[1];
                RemoteActionCompatParcelizer(true, contextClassInfo, contextClassTransforms, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int[] contextMethodInfo = {};
                Object[] contextMethodName = new Object[1];
                RemoteActionCompatParcelizer(true, contextMethodInfo, null, contextMethodName);
                // A null target and null arguments mean a static method taking no parameters.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    // Without a context, the method returns early: no state is built and no
                    // comparison runs.
                    return;
                }
                int code;
                try {
                    // The tracker itself is the sole argument. The int returned becomes the second
                    // build argument.
                    Object[] codeArgs = {this};
                    byte classValueSeed = (byte) -write[32];
                    byte classOffsetSeed = (byte) write[25];
                    byte classLengthSeed = (byte) write[9];
                    Object[] codeClassName = new Object[1];
                    write(classValueSeed, classOffsetSeed, classLengthSeed, codeClassName);
                    Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    byte methodValueSeed = (byte) (IconCompatParcelizer & 0x2c);
                    byte methodOffsetSeed = (byte) -write[31];
                    byte methodLengthSeed = (byte) write[9];
                    Object[] codeMethodName = new Object[1];
                    write(methodValueSeed, methodOffsetSeed, methodLengthSeed, codeMethodName);
                    code = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs)).intValue();
                } catch (Throwable e) {
                    // Unwraps the exception that the reflective call wraps, so the target's own
                    // failure propagates unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] buildArgs = new Object[3];
                    // Arguments are context, code and 4, in the order of parameterTypes below: a
                    // class resolved by name, then int, then int.
                    buildArgs[2] = 4;
                    buildArgs[1] = code;
                    buildArgs[0] = context;
                    byte classValueSeed = (byte) ($$e & 5);
                    byte classLengthSeed = (byte) (classValueSeed - 1);
                    Class<?> builderClass = Class.forName($$f(classValueSeed, classLengthSeed, (byte) classLengthSeed));
                    byte methodValueSeed = (byte) 0;
                    byte methodLengthSeed = (byte) (methodValueSeed + 1);
                    String builderMethodName = $$f(methodValueSeed, methodLengthSeed, (byte) methodLengthSeed);
                    Class[] parameterTypes = new Class[3];
                    byte typeValueSeed = (byte) write[25];
                    byte typeLengthSeed = (byte) write[25];
                    Object[] typeName = new Object[1];
                    write(typeValueSeed, (byte) (typeValueSeed | 0x25), typeLengthSeed, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) builderClass.getMethod(builderMethodName, parameterTypes).invoke(null, buildArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A child position always has the top bit set and so is negative. That gives 18
                // and (char) 19694, and getAbsoluteGravity(0, 0) is 0, giving 93: the same holder
                // as the read above.
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                long packedPosition1 = ExpandableListView.getPackedPositionForChild(0, 0);
                ((Class) ClassResolver.resolveClass((packedPosition < 0L ? -1
                        : packedPosition == 0L ? 0 : 1) + 19,
                        (char) (19693 - (packedPosition1 < 0L ? -1 : packedPosition1 == 0L ? 0 : 1)),
                        93 - Gravity.getAbsoluteGravity(0, 0))).getField($$c((byte) $$a[16], (byte) $$b, (byte) 49))
                        .set(null, state);
                long now;
                try {
                    int[] classInfo = {};
                    byte[] classTransforms = {};
                    Object[] className = new Object[1];
                    RemoteActionCompatParcelizer(true, classInfo, classTransforms, className);
                    Class<?> sourceClass = Class.forName((String) className[0]);
                    int[] methodInfo = {};
                    byte[] methodTransforms = {};
                    Object[] methodName = new Object[1];
                    RemoteActionCompatParcelizer(true, methodInfo, methodTransforms, methodName);
                    now = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Stored boxed. Field.set unboxes it into the long timestamp field that the next
                // call checks against -1 and against the margin.
                Long stamp = now;
                Class holderClass = (Class) ClassResolver.resolveClass(ExpandableListView.getPackedPositionType(0L)
                        + 18, (char) (19694 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        TextUtils.getOffsetAfter("", 0) + 93);
                byte[] seeds = $$a;
                byte offsetSeed = (byte) (seeds[26] - 1);
                byte lengthSeed = (byte) seeds[16];
                holderClass.getField($$c(offsetSeed, lengthSeed, (byte) lengthSeed)).set(null, stamp);
            }
            // state[0] and state[1] must each be a non-empty int[]. Only their first elements are
            // compared.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {state};
                    // axisFromString("") gives -1 and the other terms give 0, so this resolves
                    // (34, 11457, 1134). The next call resolves the same triple.
                    first = ((Class) ClassResolver.resolveClass(MotionEvent.axisFromString("") + 35,
                            (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 11457), 1134 - Color.alpha(0)))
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
                    // Both indexOf calls on an empty string give -1, and complexToFraction of
                    // zeros gives 0, matching the earlier call's arguments.
                    int classIndex = TextUtils.indexOf("", '0') + 35;
                    char classKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 11458);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    second = ((Class) ClassResolver.resolveClass(classIndex, classKey,
                            1134 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                            .getMethod("write", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                // Unboxing a null Integer throws NullPointerException before makeText runs, so a
                // mismatch ends the call with that exception.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
        } catch (Throwable undeclared$) {
            // Lets checked throwables from the reflective calls escape a method that declares
            // none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Ignores the detections; no state is read or written.
     */
    public void onMissing(Detector.Detections<T> detections) {
    }

    /**
     * Follows onDone's cache, rebuild and compare sequence, but uses a different holder class, a
     * margin of 1893 and a build step that takes only n.
     */
    public void onNewItem(int n, T t) {
        try {
            Object[] state;
            resolved: {
                refresh: {
                    // Reuse the cached state unless it was never stored or is too old.
                    try {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // The elapsed time is positive, and lastIndexOf on an empty string gives
                        // -1. With the CPU time positive after any run time, the resolver gets
                        // (16, 11524, 77), the holder triple this method uses throughout.
                        int classIndex = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 15;
                        char classKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 11525);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long stamp = ((Class) ClassResolver.resolveClass(classIndex, classKey,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 76))
                                .getField($$c((byte) ($$a[25] + 1), (byte) $$a[38], (byte) ($$b << 1))).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        int[] classInfo = {};
                        byte[] classTransforms = {};
                        Object[] className = new Object[1];
                        RemoteActionCompatParcelizer(true, classInfo, classTransforms, className);
                        Class<?> sourceClass = Class.forName((String) className[0]);
                        int[] methodInfo = {};
                        byte[] methodTransforms = {};
                        Object[] methodName = new Object[1];
                        RemoteActionCompatParcelizer(true, methodInfo, methodTransforms, methodName);
                        // The cache expires once the current value exceeds the stored timestamp by
                        // more than 1893.
                        if (stamp + 1893L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // An empty trimmed length, a long-press timeout below 65536 and Color.alpha(0)
                    // give (16, 11524, 77), the holder checked above.
                    Class holderClass = (Class) ClassResolver.resolveClass(TextUtils.getTrimmedLength("") + 16,
                            (char) (11524 - (ViewConfiguration.getLongPressTimeout() >> 16)), Color.alpha(0) + 77);
                    byte[] seeds = $$a;
                    state = (Object[]) holderClass.getField($$c((byte) -seeds[35], (byte) seeds[16], (byte) seeds[20])).get(null);
                    break resolved;
                }
                try {
                    // n is boxed for invoke and unboxed again to match the int parameter.
                    Object[] args = {n};
                    // Format 0 reports -1 bits per pixel, and indexOf on an empty string gives -1,
                    // so this is 16 and 11524. The minimum volume 0.0 gives 77.
                    int classIndex = 15 - ImageFormat.getBitsPerPixel(0);
                    char classKey = (char) (11523 - TextUtils.indexOf("", '0', 0));
                    float minVolume = AudioTrack.getMinVolume();
                    Class builderClass = (Class) ClassResolver.resolveClass(classIndex, classKey,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 77);
                    byte offsetSeed = (byte) $$a[23];
                    byte lengthSeed = (byte) $$a[13];
                    state = (Object[]) builderClass.getMethod($$c(offsetSeed, lengthSeed, (byte) (lengthSeed - 3)), int.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int stateClassIndex = 16 - ExpandableListView.getPackedPositionGroup(0L);
                char stateClassKey = (char) (11524 - Color.alpha(0));
                long uptimeMillis = SystemClock.uptimeMillis();
                Class stateHolderClass = (Class) ClassResolver.resolveClass(stateClassIndex, stateClassKey,
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 76);
                byte[] seeds = $$a;
                // The new state is written before the timestamp. This way a failure between the
                // two writes leaves the timestamp stale, and the next call rebuilds.
                stateHolderClass.getField($$c((byte) -seeds[35], (byte) seeds[16], (byte) seeds[20])).set(null, state);
                long now;
                try {
                    int[] classInfo = {};
                    byte[] classTransforms = {};
                    Object[] className = new Object[1];
                    RemoteActionCompatParcelizer(true, classInfo, classTransforms, className);
                    Class<?> sourceClass = Class.forName((String) className[0]);
                    int[] methodInfo = {};
                    byte[] methodTransforms = {};
                    Object[] methodName = new Object[1];
                    RemoteActionCompatParcelizer(true, methodInfo, methodTransforms, methodName);
                    now = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                long uptimeMillis1 = SystemClock.uptimeMillis();
                // 17 - 1 = 16 while uptime is positive, so the timestamp goes to the same holder
                // that the check above reads.
                Class stampHolderClass = (Class) ClassResolver.resolveClass(17
                        - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1),
                        (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 11524),
                        77 - (ViewConfiguration.getPressedStateDuration() >> 16));
                byte[] stampSeeds = $$a;
                stampHolderClass.getField($$c((byte) (stampSeeds[25] + 1), (byte) stampSeeds[38], (byte) ($$b << 1))).set(null, stamp);
            }
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // state[2] must be a String or null, or this cast throws ClassCastException first.
                new ArrayList<>().add((String) state[2]);
                // A mismatch fails with the actual value as the message.
                throw new RuntimeException(String.valueOf(actual));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Ignores each update; no state is read or written.
     */
    public void onUpdate(Detector.Detections<T> detections, T t) {

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast lets the compiler accept a checked throwable here. The declared
        // RuntimeException return is never produced; callers write throw only to end control flow.
        throw (T) thrown;
    }
}
