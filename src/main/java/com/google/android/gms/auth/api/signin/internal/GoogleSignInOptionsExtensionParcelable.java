/*
 * Wraps a sign-in options extension as a safe-parcelable record of version code, type and bundle,
 * and writes those three fields in writeToParcel after an integrity check. The check reuses a pair
 * of cached values, or recomputes them through a reflective call with the application context,
 * stores them and a timestamp in static fields of classes found through ClassTable, and throws
 * when the two values differ. Member names are produced at run time by IconCompatParcelizer and
 * $$c, both of which depend on the static mask that read() sets from the static initializer, so
 * that initializer must run before either decoder.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import support.ClassTable;
import support.DecodeState;
import support.MismatchReport;

public class GoogleSignInOptionsExtensionParcelable extends AbstractSafeParcelable {
    /**
     * XOR mask used by the character decoder; it holds a usable value only after read() has run.
     */
    private static long IconCompatParcelizer;
    public static final byte[] $$a = {};
    public static final int $$b = 218;
    public static final Parcelable.Creator<GoogleSignInOptionsExtensionParcelable> CREATOR;
    /**
     * Version code written as safe-parcel field 1; the public constructor always sets it to 1.
     */
    final int zaa;
    private int zab;
    private Bundle zac;

    /**
     * Stores its three arguments as given, with no null or range checks on the bundle.
     */
    GoogleSignInOptionsExtensionParcelable(int versionCode, int type, Bundle bundle) {
        this.zaa = versionCode;
        this.zab = type;
        this.zac = bundle;
    }

    public GoogleSignInOptionsExtensionParcelable(GoogleSignInOptionsExtension googleSignInOptionsExtension) {
        // Takes the type and bundle from the extension at construction time, so later changes to
        // the extension are not reflected here.
        this(1, googleSignInOptionsExtension.getExtensionType(), googleSignInOptionsExtension.toBundle());
    }

    public int getType() {
        return this.zab;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        try {
            verify: {
                Object[] values;
                load: {
                    refresh: {
                        // Reuse the cached values unless they are missing or too old.
                        try {
                            // Color.red(0) is 0, so the class index is 16; the signum of each
                            // CPU-time reading shifts the other two lookup arguments by one.
                            int classIndex = Color.red(0) + 16;
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            long cpuTime2 = android.os.Process.getElapsedCpuTime();
                            Class<?> holderClass = (Class<?>) ClassTable.lookup(classIndex,
                                    (char) (11525 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)),
                                    (cpuTime2 < 0L ? -1 : cpuTime2 == 0L ? 0 : 1) + 76);
                            byte first = (byte) $$a[12];
                            long cachedTime = holderClass.getField($$c(first, (byte) (first | 0x2c), (byte) ($$a[9] - 1))).getLong(null);
                            // A stored time of -1 means no values have been cached yet, so control
                            // leaves the refresh block and recomputes them.
                            if (cachedTime == -1L) {
                                break refresh;
                            }
                            int clockKey = View.getDefaultSize(0, 0) + 24953;
                            char[] encodedClock = {};
                            Object[] clockName = new Object[1];
                            IconCompatParcelizer(clockKey, encodedClock, clockName);
                            Class<?> clockClass = Class.forName((String) clockName[0]);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            int timeKey = 57809 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
                            char[] encodedTime = {};
                            Object[] timeName = new Object[1];
                            IconCompatParcelizer(timeKey, encodedTime, timeName);
                            // Worked case: a value cached at 1000 is still used while the current
                            // clock reading is 2950 or less, and is recomputed once it exceeds
                            // 2950.
                            if (cachedTime + 1950L < ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception exception) {
                            throw new RuntimeException();
                        }
                        // Reached only when the cached time is present and fresh, in which case
                        // the stored values are loaded and recomputation is skipped.
                        Class<?> cacheClass = (Class<?>) ClassTable.lookup(16
                                - (ViewConfiguration.getTouchSlop() >> 8), (char) (11524 - Color.green(0)),
                                76 - android.os.Process.getGidForName(""));
                        byte[] data = $$a;
                        // $$b & 0x34 is 218 & 52, which is 16, so $$c builds a 4-character field
                        // name here.
                        values = (Object[]) cacheClass.getField($$c((byte) -data[9], (byte) data[26], (byte) ($$b & 0x34))).get(null);
                        break load;
                    }
                    // Recompute the values from the application context.
                    int contextClassKey = Drawable.resolveOpacity(0, 0) + 35419;
                    char[] encodedContextClass = {};
                    Object[] contextClassName = new Object[1];
                    IconCompatParcelizer(contextClassKey, encodedContextClass, contextClassName);
                    Class<?> contextClass = Class.forName((String) contextClassName[0]);
                    int contextMethodKey = 33468 - TextUtils.lastIndexOf("", '0', 0);
                    char[] encodedContextMethod = {};
                    Object[] contextMethodName = new Object[1];
                    IconCompatParcelizer(contextMethodKey, encodedContextMethod, contextMethodName);
                    Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    // Falls back to the application context so that the value cached later does
                    // not keep an activity-scoped context alive; with no context at all, the check
                    // is skipped and only the fields are written.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = flags;
                        arguments[0] = context;
                        int computeClassIndex = 16 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        values = (Object[]) ((Class<?>) ClassTable.lookup(computeClassIndex,
                                (char) (11524 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 77))
                                .getMethod($$c((byte) $$a[24], (byte) ($$a[9] - 1), (byte) $$a[14]), Context.class,
                                        int.class).invoke(null, arguments);
                    } catch (Throwable throwable) {
                        // Reflective invoke wraps the callee's exception, so the cause is rethrown
                        // when present to surface the original failure.
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    Class<?> valuesClass = (Class<?>) ClassTable.lookup(15
                            - ImageFormat.getBitsPerPixel(0), (char) (11524 - View.MeasureSpec.getMode(0)),
                            TextUtils.lastIndexOf("", '0', 0) + 78);
                    byte[] data = $$a;
                    // Stores the new values in the same static field that the reuse path reads,
                    // making them shared by every instance and call.
                    valuesClass.getField($$c((byte) -data[9], (byte) data[26], (byte) ($$b & 0x34))).set(null, values);
                    long now;
                    try {
                        int clockKey = View.combineMeasuredStates(0, 0) + 24953;
                        char[] encodedClock = {};
                        Object[] clockName = new Object[1];
                        IconCompatParcelizer(clockKey, encodedClock, clockName);
                        Class<?> clockClass = Class.forName((String) clockName[0]);
                        int timeKey = 57809 - KeyEvent.getDeadChar(0, 0);
                        char[] encodedTime = {};
                        Object[] timeName = new Object[1];
                        IconCompatParcelizer(timeKey, encodedTime, timeName);
                        now = ((Long) clockClass.getDeclaredMethod((String) timeName[0]).invoke(null)).longValue();
                    } catch (Exception exception) {
                        throw new RuntimeException();
                    }
                    // Records when the values were computed; the next call compares this against
                    // the clock to decide whether to reuse them.
                    Long timestamp = now;
                    Class<?> timeClass = (Class<?>) ClassTable.lookup(16
                            - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) (11524 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                            77 - TextUtils.indexOf("", "", 0, 0));
                    byte[] timeData = $$a;
                    byte first = (byte) timeData[12];
                    timeClass.getField($$c(first, (byte) (first | 0x2c), (byte) (timeData[9] - 1))).set(null, timestamp);
                }
                // Fails hard when the two stored values disagree.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                // n*(n-1) is always even, so the index becomes -1 and the array access throws
                // before any toast is shown; for n = 3 the index is 3*2 % 2 - 1 = -1, and for n at
                // or below 0 the allocation or access fails first.
                if (actual != expected) {
                    new MismatchReport(actual, expected, 512);
                    int[] slots = new int[actual];
                    int last = actual - 1;
                    slots[last] = 1;
                    Toast.makeText(null, slots[actual * last % 2 - 1], 1).show();
                }
            }
            // Safe-parcel field ids 1, 2 and 3 must match what CREATOR reads back, and the header
            // must be finished with the returned position so the record length is patched in.
            int n4 = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, this.zaa);
            SafeParcelWriter.writeInt(parcel, 2, this.getType());
            SafeParcelWriter.writeBundle(parcel, 3, this.zac, false);
            SafeParcelWriter.finishObjectHeader(parcel, n4);
        } catch (Throwable thrown) {
            // Rethrows reflection and check failures unchanged even though the signature declares
            // no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    static {
        // Must precede any use of the decoders, since the mask it sets feeds every decoded name.
        GoogleSignInOptionsExtensionParcelable.read();
        CREATOR = new zaa();
    }

    /**
     * Each output char is the input char XORed with index*key and with the mask XORed with a
     * constant, then truncated to 16 bits; at index 0 the index*key term is 0, so only the mask
     * term applies. The result is returned through result[0] rather than a return value.
     */
    private static void IconCompatParcelizer(int key, char[] encoded, Object[] result) {
        DecodeState state = new DecodeState();
        state.key = key;
        int length = encoded.length;
        long[] mixed = new long[length];
        state.index = 0;
        while (state.index < encoded.length) {
            mixed[state.index] = encoded[state.index] ^ (long) state.index * state.key
                    ^ (IconCompatParcelizer ^ 0xDF4D3FDCF609898AL);
            state.index++;
        }
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < encoded.length) {
            decoded[state.index] = (char) (int) mixed[state.index];
            state.index++;
        }
        result[0] = new String(decoded);
    }

    /**
     * Builds a string of 20 - lengthBase bytes: the first byte is 119 - start, and each later byte
     * subtracts the next entry of $$a, reading from offset + 5 onward. For lengthBase 18 it
     * produces two bytes, 119 - start and then that value minus $$a[offset + 5].
     */
    private static String $$c(int offset, short start, int lengthBase) {
        int value = 119 - start;
        int length = 20 - lengthBase;
        int position = offset + 4;
        byte[] data = $$a;
        byte[] out = new byte[length];
        int index;
        if (data == null) {
            value = position + -length;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            position++;
            out[index] = (byte) value;
            if (next == length) {
                // The two-argument constructor places each byte in the low 8 bits of a char with a
                // zero high byte.
                return new String(out, 0);
            }
            byte delta = data[position];
            index = next;
            value += -delta;
        }
    }

    static void read() {
        // Sets the mask that IconCompatParcelizer XORs into every decoded character.
        IconCompatParcelizer = 7974003484034788191L;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
