/*
 * Holds three color resource ids and turns each into a color int through ColorResources.read with
 * a caller-supplied Context, throwing IllegalArgumentException when that Context is null.
 * Equality, hashing and the Parcel round trip all use the three ids in the same fixed order.
 * Before resolving the normal color, resolveColor runs a check. It reuses an array cached in a
 * static field of a class got from ClassLookup while a stored timestamp plus 1984 is not before
 * the current time. Otherwise it builds a fresh array through reflective calls with the
 * application context, then caches it and the time. Class, method and field names for these
 * reflective steps come from the private decoding helpers at the end.
 */
package com.pspdfkit.configuration.signatures;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import internal.CipherState;
import internal.ClassLookup;
import internal.ColorResources;

/**
 * A {@link SignatureColorOptions} implementation backed by color resources, which are resolved
 * with a {@link Context} when the colors are requested.
 */
public class ColorResOptions implements SignatureColorOptions {

    /**
     * Resource id for the normal color; never resolved here, only stored, compared, hashed and
     * parcelled.
     */
    private final int colorRes;
    private final int darkColorRes;
    private final int highContrastColorRes;

    /**
     * Instantiate from color resources. The resources are resolved later, using a `context`.
     *
     * @param colorRes color resource returned by {@link #resolveColor(Context)}.
     * @param darkColorRes color resource returned by {@link #resolveDarkColor(Context)}.
     * @param highContrastColorRes color resource returned by {@link #resolveHighContrastColor(Context)}.
     */
    public ColorResOptions(int colorRes, int darkColorRes, int highContrastColorRes) {
        // No validation happens here, so an invalid id only fails later, when a resolve method
        // passes it to ColorResources.read.
        this.colorRes = colorRes;
        this.darkColorRes = darkColorRes;
        this.highContrastColorRes = highContrastColorRes;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut; the field comparison below would give the same answer.
        if (this == obj) {
            return true;
        }
        // The instanceof test also returns false for null, so equals(null) is false without a
        // separate check.
        if (!(obj instanceof ColorResOptions)) {
            return false;
        }
        ColorResOptions other = (ColorResOptions) obj;
        // All three ids must match, which keeps this consistent with hashCode, built from the same
        // three fields.
        return colorRes == other.colorRes && darkColorRes == other.darkColorRes && highContrastColorRes == other.highContrastColorRes;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination, for example ids 1, 2 and 3 give 1*31+2 = 33, then
        // 33*31+3 = 1026; overflow just wraps, which is fine for a hash.
        int result = colorRes;
        result = 31 * result + darkColorRes;
        result = 31 * result + highContrastColorRes;
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in CREATOR.createFromParcel: normal, dark, then
        // high contrast.
        dest.writeInt(this.colorRes);
        dest.writeInt(this.darkColorRes);
        dest.writeInt(this.highContrastColorRes);
    }

    /**
     * @param context Context to use for resolving the color resource. If `null`, an `IllegalArgumentException` is thrown.
     * @return The color resolved from `colorRes`, using `context`.
     */
    @Override
    public final int resolveColor(Context context) {
        // Everything sits in a try whose catch passes any Throwable to rethrow, because the inner
        // catch blocks rethrow a bare Throwable that this method does not declare.
        try {
            Context appContext = context;
            // Leaving this labelled block early skips the value comparison and goes straight to
            // the null check and color lookup.
            integrityCheck: {
                Object[] checkValues;
                valuesReady: {
                    reloadValues: {
                        long expiry;
                        long now;
                        try {
                            // Locates the class that holds the cached timestamp and value array;
                            // the three arguments select it in ClassLookup.
                            int cacheClassId = 18 - TextUtils.getOffsetAfter("", 0);
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            Class cacheClass = (Class) ClassLookup.lookup(cacheClassId,
                                    (char) (19694 - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1)),
                                    View.MeasureSpec.getSize(0) + 93);
                            byte timestampSeed = (byte) cipherBytes[31];
                            byte timestampSeedCopy = (byte) timestampSeed;
                            // Reads a static long field whose name is produced by decodeStringC
                            // from seeds taken from cipherBytes.
                            long timestamp = cacheClass.getField(decodeStringC(timestampSeed, timestampSeedCopy, (byte) timestampSeedCopy)).getLong(null);
                            // A timestamp of -1 means nothing is cached yet, so control leaves
                            // reloadValues and recomputes the values below.
                            if (timestamp == -1L) {
                                break reloadValues;
                            }
                            // The cache stays valid until the stored time plus 1984; with a stored
                            // 10000 the values are reused while the current time is at most 11984.
                            expiry = timestamp + 1984L;
                            int clockClassOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
                            char[] clockClassKey = {};
                            char[] clockClassData = {};
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            char clockClassNonceOffset = (char) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
                            char[] clockClassNonce = {};
                            Object[] clockClassName = new Object[1];
                            // decryptString writes the clock class name into clockClassName[0];
                            // the empty arrays and computed offsets are its key, data and nonce
                            // inputs.
                            decryptString(clockClassOffset, clockClassKey, clockClassData, clockClassNonceOffset, clockClassNonce, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodOffset = TextUtils.indexOf("", '0') + 558415029;
                            char[] clockMethodKey = {};
                            char[] clockMethodData = {};
                            double zeroDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            char clockMethodNonceOffset = (char) (32773 - (zeroDegrees > 0.0 ? 1
                                    : zeroDegrees == 0.0 ? 0 : -1));
                            char[] clockMethodNonce = {};
                            Object[] clockMethodName = new Object[1];
                            decryptString(clockMethodOffset, clockMethodKey, clockMethodData, clockMethodNonceOffset, clockMethodNonce, clockMethodName);
                            // Invokes the no-argument static method by its decrypted name and
                            // unboxes the Long it returns as the current time.
                            now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            // Any reflective failure while reading the cache time or the clock
                            // becomes a RuntimeException without a message or cause.
                            throw new RuntimeException();
                        }
                        // Cached values are reused until their timestamp has expired.
                        if (expiry >= now) {
                            // Same holder class as before, reached with a different but equivalent
                            // set of lookup arguments, this time to read the cached value array.
                            Class cacheClass = (Class) ClassLookup.lookup(18 - KeyEvent.getDeadChar(0, 0),
                                    (char) (19694 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                    93 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                            byte valuesSeed = (byte) -cipherBytes[6];
                            byte valuesSeedCopy = (byte) valuesSeed;
                            checkValues = (Object[]) cacheClass.getField(decodeStringC(valuesSeed, valuesSeedCopy, (byte) valuesSeedCopy)).get(null);
                            // Jumps past the recomputation to the comparison with the cached
                            // array.
                            break valuesReady;
                        }
                    }
                    // The check runs against the application context rather than the given one.
                    if (context != null) {
                        appContext = context.getApplicationContext();
                    }
                    // With a null context there is nothing to check against, so the check is
                    // skipped and the null test further down throws IllegalArgumentException.
                    if (appContext == null) {
                        break integrityCheck;
                    }
                    int instanceValue;
                    // Resolves a class and method name with decodeStringR and invokes the static
                    // method with this object as its only argument to get an int.
                    try {
                        Object[] instanceArgs = {this};
                        byte indexSeed = (byte) decodeBytes[25];
                        byte lengthSeed = (byte) decodeBytes[9];
                        byte valueSeed = (byte) decodeBytes[25];
                        Object[] valueClassName = new Object[1];
                        decodeStringR(indexSeed, lengthSeed, valueSeed, valueClassName);
                        Class<?> valueClass = Class.forName((String) valueClassName[0]);
                        byte methodIndexSeed = (byte) -decodeBytes[31];
                        byte methodLengthSeed = (byte) decodeBytes[9];
                        Object[] valueMethodName = new Object[1];
                        decodeStringR(methodIndexSeed, methodLengthSeed, (byte) methodLengthSeed, valueMethodName);
                        instanceValue = ((Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, instanceArgs)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown by the target, so the cause is
                        // rethrown when present to surface the original failure.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments are, in order, the application context, the int just computed
                        // and the constant 4, matching the parameter types built below.
                        Object[] checkArgs = new Object[3];
                        checkArgs[2] = 4;
                        checkArgs[1] = instanceValue;
                        checkArgs[0] = appContext;
                        byte classSeed = (byte) keyBytes[29];
                        byte classSeedCopy = (byte) classSeed;
                        Class<?> checkClass = Class.forName(decodeStringF(classSeed, classSeedCopy, (byte) classSeedCopy));
                        byte methodSeed = (byte) keyBytes[10];
                        byte methodSeedCopy = (byte) methodSeed;
                        String checkMethodName = decodeStringF(methodSeed, methodSeedCopy, (byte) methodSeedCopy);
                        Class[] parameterTypes = new Class[3];
                        byte lengthSeed = (byte) decodeBytes[25];
                        byte valueSeed = (byte) decodeBytes[1];
                        Object[] contextClassName = new Object[1];
                        // The first parameter type is a class whose name decodeStringR produces
                        // from a fixed index seed of 37.
                        decodeStringR((short) 37, lengthSeed, valueSeed, contextClassName);
                        parameterTypes[0] = Class.forName((String) contextClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The static check method returns an Object array whose first two entries
                        // are int arrays, read further below.
                        checkValues = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cacheClass = (Class) ClassLookup.lookup(66 - AndroidCharacter.getMirror('0'),
                            (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 19694),
                            93 - KeyEvent.getDeadChar(0, 0));
                    byte valuesSeed = (byte) -cipherBytes[6];
                    byte valuesSeedCopy = (byte) valuesSeed;
                    // Stores the fresh array in the cache field so later calls within the expiry
                    // window can skip the reflective check.
                    cacheClass.getField(decodeStringC(valuesSeed, valuesSeedCopy, (byte) valuesSeedCopy)).set(null, checkValues);
                    long now;
                    try {
                        int clockClassOffset = KeyEvent.getDeadChar(0, 0);
                        char[] clockClassKey = {};
                        char[] clockClassData = {};
                        double zeroDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        char clockClassNonceOffset = (char) (zeroDegrees > 0.0 ? 1
                                : zeroDegrees == 0.0 ? 0 : -1);
                        char[] clockClassNonce = {};
                        Object[] clockClassName = new Object[1];
                        decryptString(clockClassOffset, clockClassKey, clockClassData, clockClassNonceOffset, clockClassNonce, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int clockMethodOffset = MotionEvent.axisFromString("") + 558415029;
                        char[] clockMethodKey = {};
                        char[] clockMethodData = {};
                        char clockMethodNonceOffset = (char) (32772 - TextUtils.lastIndexOf("", '0', 0));
                        char[] clockMethodNonce = {};
                        Object[] clockMethodName = new Object[1];
                        decryptString(clockMethodOffset, clockMethodKey, clockMethodData, clockMethodNonceOffset, clockMethodNonce, clockMethodName);
                        // Current time again, from the same decrypted clock class and method,
                        // taken after the new values were computed.
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long timestamp = now;
                    Class timestampClass = (Class) ClassLookup.lookup(18 - TextUtils.getTrimmedLength(""),
                            (char) (19694 - KeyEvent.getDeadChar(0, 0)),
                            (byte) KeyEvent.getModifierMetaStateMask() + 94);
                    byte timestampSeed = (byte) cipherBytes[31];
                    byte timestampSeedCopy = (byte) timestampSeed;
                    // Stores the time so the next call compares against it in the expiry test
                    // above.
                    timestampClass.getField(decodeStringC(timestampSeed, timestampSeedCopy, (byte) timestampSeedCopy)).set(null, timestamp);
                }
                // Only element 0 of the int arrays at indexes 1 and 0 of the value array is
                // compared; any further elements are ignored.
                int expected = ((int[]) checkValues[1])[0];
                int actual = ((int[]) checkValues[0])[0];
                if (actual != expected) {
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] reportArgs = {checkValues};
                        // Two static methods on one looked-up class each receive the whole value
                        // array before the failure is raised.
                        first = ((Class) ClassLookup.lookup(KeyEvent.keyCodeFromString("") + 34,
                                (char) (11457 - Drawable.resolveOpacity(0, 0)),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 1134))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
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
                        Object[] reportArgs = {checkValues};
                        int reportClassId = (ViewConfiguration.getPressedStateDuration() >> 16) + 34;
                        char reportClassKey = (char) (Color.blue(0) + 11457);
                        float zeroFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        second = ((Class) ClassLookup.lookup(reportClassId, reportClassKey,
                                (zeroFraction > 0.0F ? 1 : zeroFraction == 0.0F ? 0 : -1) + 1134))
                                .getMethod("write", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // Unboxing null throws a NullPointerException when the values differ.
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // Checked after the integrity block, so a null context still fails with this message
            // rather than a NullPointerException.
            if (context == null) {
                throw new IllegalArgumentException("`context` must not be null when creating `SignatureColorOptions` from @ColorRes. Use the @ColorInt creator to use without a context.");
            }
            // Resolution itself is delegated entirely to ColorResources.read with the normal-color
            // id.
            return ColorResources.read(context, colorRes);
        } catch (Throwable undeclared) {
            // rethrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw rethrow(undeclared);
        }
    }

    /**
     * @param context Context to use for resolving the color resource. If `null`, an `IllegalArgumentException` is thrown.
     * @return The color resolved from `darkColorRes`, using `context`.
     */
    @Override
    public final int resolveDarkColor(Context context) {
        // Unlike resolveColor, this runs no check and only rejects a null context before
        // resolving.
        if (context == null) {
            throw new IllegalArgumentException("`context` must not be null when creating `SignatureColorOptions` from @ColorRes. Use the @ColorInt creator to use without a context.");
        }
        // Uses the dark-color id; the same Context rules as the other two resolve methods apply.
        return ColorResources.read(context, darkColorRes);
    }

    /**
     * @param context Context to use for resolving the color resource. If `null`, an `IllegalArgumentException` is thrown.
     * @return The color resolved from `highContrastColorRes`, using `context`.
     */
    @Override
    public final int resolveHighContrastColor(Context context) {
        // Same null rule as the other resolve methods.
        if (context == null) {
            throw new IllegalArgumentException("`context` must not be null when creating `SignatureColorOptions` from @ColorRes. Use the @ColorInt creator to use without a context.");
        }
        // Uses the high-contrast id.
        return ColorResources.read(context, highContrastColorRes);
    }

    //region Parcelable implementation.
    public static final Parcelable.Creator<ColorResOptions> CREATOR = new Parcelable.Creator<ColorResOptions>() {
        @Override
        public ColorResOptions createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three readInt calls return the ids in
            // the order writeToParcel wrote them.
            return new ColorResOptions(source.readInt(), source.readInt(), source.readInt());
        }

        @Override
        public ColorResOptions[] newArray(int size) {
            // Returns an array of nulls of the given size, as Parcelable.Creator expects.
            return new ColorResOptions[size];
        }
    };
    //endregion

    public static final int keyLength = 21;
    /**
     * Source bytes for decodeStringF; its index depends on the seed, for example a seed of 1
     * starts reading at index 44.
     */
    public static final byte[] keyBytes = {};
    /**
     * Source bytes for decodeStringC, and also the source of the seeds passed to it in
     * resolveColor.
     */
    public static final byte[] cipherBytes = {};
    public static final int cipherLength = 175;
    /**
     * Source bytes for decodeStringR, and the source of most of its seeds in resolveColor.
     */
    private static byte[] decodeBytes = {};
    public static final int readValue = 72;

    /**
     * These three fields are XORed with a shared 64-bit constant in decryptString to build the
     * per-character mask.
     */
    private static int xorInt;
    private static long xorLong;
    private static char xorChar;

    static {
        // Runs once at class load, so the mask fields are set before any decryptString call.
        initDecryptionState();
    }

    static void initDecryptionState()
    {
        // Values set here are fixed; changing any of them changes every string that decryptString
        // produces.
        xorChar = '\u1dce';
        xorLong = 3132416825685556709L;
        xorInt = 1173691854;
    }

    private static void decryptString(int offset, char[] key, char[] ciphertext, char nonceOffset, char[] nonce, Object[] out) {
        // CipherState only carries the running index and the latest state value between loop
        // steps.
        CipherState state = new CipherState();
        // Working copies keep the caller's arrays unchanged; key and nonce need at least four
        // entries, since indexes up to 3 are used.
        char[] nonceState = nonce.clone();
        char[] keyState = key.clone();
        // The nonce offset only alters the first nonce word, and the offset only alters the third
        // key word.
        nonceState[0] = (char)(nonceState[0] ^ nonceOffset);
        keyState[2] = (char)(keyState[2] + offset);

        char[] plaintext = new char[ciphertext.length];
        state.index = 0;
        while (state.index < plaintext.length) {
            // The key, state and nonce positions rotate through 0 to 3 as the index advances, so
            // for index 0 they are 2, 3 and 0.
            int keyIndex = (state.index + 2) % 4;
            int stateIndex = (state.index + 3) % 4;

            int nonceIndex = (state.index % 4);
            // Each step combines a key word with a nonce word times 32718, keeps the remainder
            // modulo 65535 as the new state and stores the quotient back as the key carry.
            char nextValue = (char)((keyState[keyIndex] + 32718 * ((int) nonceState[nonceIndex])) % 65535);
            state.value = nextValue;
            char carry = (char)((keyState[keyIndex] + 32718 * ((int) nonceState[stateIndex])) / 65535);
            keyState[stateIndex] = carry;
            nonceState[stateIndex] = state.value;

            int i = state.index;
            char mixed = (char)(nonceState[stateIndex] ^ ((int) ciphertext[state.index]));
            // The output char is the input char XORed with the new state and with the fixed mask
            // built from the three static fields.
            plaintext[i] = (char)(((int) mixed) ^ (xorLong ^ 0x7D6DC43945F51DCEL) ^ (int) (xorInt ^ 0x7D6DC43945F51DCEL) ^ (char) (int) (xorChar ^ 0x7D6DC43945F51DCEL));
            state.index += 1;
        }
        // Result goes into out[0] because the method returns void.
        out[0] = new String(plaintext);
    }

    // Decodes a string from cipherBytes.
    private static String decodeStringC(byte valueSeed, short lengthSeed, int indexSeed) {
        byte[] source = cipherBytes;
        // Length, start value and start index are linear in the seeds; for seeds of 1 the length
        // is 4, the first byte 114 and reading starts at index 4.
        int length = 31 - lengthSeed * 27;
        int value = valueSeed * 49 + 65;
        int index = 7 - indexSeed * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (source == null) {
            value = index + -value + 2;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The first byte is the seeded value itself, and each following one is the previous
            // value plus 2 minus the next source byte.
            result[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                // The 0 is the high byte for every char in this String constructor, so each byte
                // maps to one char.
                return new String(result, 0);
            }
            value = value + -source[index] + 2;
            index++;
            position = next;
        }
    }

    // Decodes a string from keyBytes.
    private static String decodeStringF(int indexSeed, short valueSeed, byte lengthSeed) {
        // For seeds of 1 this gives length 28, start index 44 and first value 82.
        int length = 41 - lengthSeed * 13;
        int index = indexSeed * 40 + 4;
        byte[] source = keyBytes;
        int value = 111 - valueSeed * 29;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (source == null) {
            int start = index;
            index++;
            value = start + last + 2;
            position = -1;
        }
        while (true) {
            // position starts at -1, so the first increment writes result[0] with the seeded
            // value.
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            byte delta = source[index];
            index++;
            // Unlike decodeStringC, the source byte is added: next value = previous + byte + 2.
            value = value + delta + 2;
        }
    }

    // Decodes a string from decodeBytes into out[0].
    private static void decodeStringR(short indexSeed, int lengthSeed, short valueSeed, Object[] out) {
        // For a length seed of 2 the result has 9 bytes; index and value are offsets from 41 and
        // 106.
        int length = 23 - lengthSeed * 7;
        int index = 41 - indexSeed;
        int value = 106 - valueSeed;
        byte[] source = decodeBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (source == null) {
            position = 0;
            value = index++ - last - 4;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            byte delta = source[index];
            index++;
            // Each next value is the previous value minus the source byte minus 4.
            value = value - delta - 4;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred type lets a checked Throwable escape without a throws
        // clause.
        throw (T) thrown;
    }
}
