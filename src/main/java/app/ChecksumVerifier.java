/*
 * Returns its argument unchanged as an ld, but first checks that two stored checksum values agree.
 * apply reads a timestamp from a class loaded through HiddenClasses. If that timestamp is set and
 * still within the window of a reflected clock method, apply reuses the checksum array cached in a
 * static field. Otherwise it gets a Context and a per-instance int through reflected calls,
 * computes a new checksum array, and stores both the array and the current clock value back into
 * static fields. The three private decode helpers build the reflected class, method and field
 * names from their seed arguments.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.pspdfkit.internal.ld;

public final class ChecksumVerifier implements Mapper {
    /**
     * ENCODED_BYTES_A is the source table for decodeText, and some of its own entries also supply
     * that method's length and offset arguments.
     */
    public static final byte[] ENCODED_BYTES_A = {};
    public static final int ENCODED_INT_B = 170;
    /**
     * ENCODED_BYTES_B is the source table for decodeBytes; its entry 5 seeds both the class-name
     * and the method-name calls.
     */
    private static byte[] ENCODED_BYTES_B = {};
    public static final int ENCODED_INT_C = 237;
    /**
     * XORed with a fixed mask, this gives the key that decodeChars passes to unscramble and reuses
     * in its loop.
     */
    private static long ENCODED_LONG = -6541954484021199433L;

    // Decodes an obfuscated name from the given characters into result[0].
    private static void decodeChars(final int seed, final char[] data, final Object[] result) {
        final CharDecodeState state = new CharDecodeState();
        final char[] chars = CharDecodeState.unscramble(ChecksumVerifier.ENCODED_LONG ^ 0xA89BEA183916A0C0L, data, seed);
        // Each char from index 4 on is XORed with chars[index % 4] and with (index - 4) times the
        // key. The first four chars therefore act only as key material and are left out of
        // result[0].
        state.index = 4;
        while (state.index < chars.length) {
            state.step = state.index - 4;
            chars[state.index] = (char) (int) (chars[state.index] ^ chars[state.index % 4] ^ state.step * (ChecksumVerifier.ENCODED_LONG ^ 0xA89BEA183916A0C0L));
            ++state.index;
        }
        result[0] = new String(chars, 4, chars.length - 4);
    }

    // Decodes an obfuscated name from ENCODED_BYTES_A.
    private static String decodeText(final short length, final byte offset, final byte start) {
        // Produces length + 4 bytes. The first byte is 119 - start, and each later byte subtracts
        // the next table entry, read from index 26 - offset onward. For example, length 2 gives 6
        // bytes built from 5 reads, at indexes 26 - offset through 30 - offset, so the arguments
        // must keep that range inside the array.
        final byte[] source = ChecksumVerifier.ENCODED_BYTES_A;
        int value = 119 - start;
        final int size = length + 4;
        int position = 25 - offset;
        final byte[] bytes = new byte[size];
        final int last = size - 1;
        int index;
        if (source == null) {
            index = 0;
            value = position + -value;
        }
        else {
            index = 0;
        }
        while (true) {
            position++;
            bytes[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int) constructor puts a high byte of 0 above each byte. Each
                // char is therefore the byte's unsigned value, with no charset decoding.
                return new String(bytes, 0);
            }
            index++;
            value += -source[position];
        }
    }

    // Decodes an obfuscated name from ENCODED_BYTES_B into result[0].
    private static void decodeBytes(final int seed, final int offset, final byte sizeSeed, final Object[] result) {
        // The output length is 16 - 4 * sizeSeed, and the first byte is 106 - seed. Each later
        // byte adds the next table entry plus 2, read from index 19 - 15 * offset onward. For
        // example, sizeSeed 1 gives 12 bytes and 11 reads. A sizeSeed of 4 gives an empty array
        // whose first write throws, and larger values make the allocation itself throw.
        final int initial = 106 - seed;
        final byte[] bytes = new byte[16 - sizeSeed * 4];
        final byte[] source = ChecksumVerifier.ENCODED_BYTES_B;
        int position = 18 - offset * 15;
        int value;
        int index;
        if (source == null) {
            value = bytes.length + initial + 2;
            index = 0;
        }
        else {
            index = 0;
            value = initial;
        }
        while (true) {
            ++position;
            bytes[index] = (byte) value;
            if (++index == bytes.length) {
                break;
            }
            value = value + source[position] + 2;
        }
        result[0] = new String(bytes, 0);
    }

    @Override
    public final Object apply(final Object obj) {
        // Any Throwable raised below, checked or not, leaves through rethrow without being
        // wrapped.
        try {
            Object[] checksums;
            // Breaking out of refresh leads to the recompute path. Breaking out of verify skips
            // that path and goes straight to the comparison.
            verify: {
                byte timestampStart;
                refresh: {
                    // Reuses the cached checksums while the stored timestamp is recent enough.
                    try {
                        final float scrollFriction = ViewConfiguration.getScrollFriction();
                        final Class stateClass = (Class) HiddenClasses.load((scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1) + 15,
                                (char) (11524 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                MotionEvent.axisFromString("") + 78);
                        final byte nameLength = (byte) (ENCODED_BYTES_A[14] + 1);
                        final byte nameOffset = (byte) -ENCODED_BYTES_A[15];
                        timestampStart = (byte) 46;
                        // Reads the stored timestamp as a static long. The value -1 sends control
                        // straight to the recompute path.
                        final long timestamp = stateClass.getField(decodeText(nameLength, nameOffset, timestampStart)).getLong(null);
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        final int clockClassSeed = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
                        final char[] clockClassData = {};
                        final Object[] clockClassName = new Object[1];
                        decodeChars(clockClassSeed, clockClassData, clockClassName);
                        final Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        final int clockMethodSeed = (ViewConfiguration.getTapTimeout() >> 16) + 1;
                        final char[] clockMethodData = {};
                        final Object[] clockMethodName = new Object[1];
                        decodeChars(clockMethodSeed, clockMethodData, clockMethodName);
                        // The cache holds only while timestamp + 1992 is not below the value
                        // returned by the reflected clock method. For example, a timestamp of
                        // 10000 stays valid up to a clock value of 11992.
                        if (timestamp + 1992L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    }
                    catch (final Exception e) {
                        // Any failure while checking the timestamp becomes a bare RuntimeException
                        // that carries no cause.
                        throw new RuntimeException();
                    }
                    final Class stateClass = (Class) HiddenClasses.load(16 - View.getDefaultSize(0, 0),
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11524),
                            77 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    final byte[] nameData = ENCODED_BYTES_A;
                    final byte nameLength = (byte) (nameData[9] - 1);
                    // Takes the cached checksum array from the static field. The break then skips
                    // the recompute and store steps.
                    checksums = (Object[]) stateClass.getField(decodeText(nameLength, (byte) (nameLength | 0x16), (byte) nameData[26])).get(null);
                    break verify;
                }
                final int contextClassSeed = Color.argb(0, 0, 0, 0) + 1;
                final char[] contextClassData = {};
                final Object[] contextClassName = new Object[1];
                decodeChars(contextClassSeed, contextClassData, contextClassName);
                final Class<?> contextClass = Class.forName((String) contextClassName[0]);
                final int contextMethodSeed = 1 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                final char[] contextMethodData = {};
                final Object[] contextMethodName = new Object[1];
                decodeChars(contextMethodSeed, contextMethodData, contextMethodName);
                // Gets a Context from a static no-argument method found by reflection, then widens
                // it to the application context when one is returned.
                Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context, nothing is computed or compared, and the argument is returned
                // as is.
                if (context == null) {
                    return (ld) obj;
                }
                int instanceCode;
                try {
                    final Object[] codeArgs = {this};
                    final byte classSeed = (byte) (ENCODED_BYTES_B[5] + 1);
                    final byte classOffset = (byte) classSeed;
                    final Object[] codeClassName = new Object[1];
                    decodeBytes(classSeed, classOffset, (byte) classOffset, codeClassName);
                    final Class<?> codeClass = Class.forName((String) codeClassName[0]);
                    final byte methodSeed = (byte) -ENCODED_BYTES_B[5];
                    final byte methodOffset = (byte) methodSeed;
                    final Object[] codeMethodName = new Object[1];
                    decodeBytes(methodSeed, methodOffset, (byte) (methodOffset - 1), codeMethodName);
                    // Passes this instance to a static reflected method that returns an int. That
                    // int goes, together with the Context, into the checksum computation below.
                    instanceCode = (Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs);
                }
                catch (final Throwable t) {
                    // Reflection wraps exceptions thrown by the target method, so the cause is
                    // rethrown when present. Otherwise the reflection failure itself propagates.
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    final Object[] computeArgs = new Object[2];
                    computeArgs[1] = instanceCode;
                    computeArgs[0] = context;
                    final int classIndex = 16 - (ViewConfiguration.getEdgeSlop() >> 16);
                    final float complexToFloat = TypedValue.complexToFloat(0);
                    final float complexToFloat2 = TypedValue.complexToFloat(0);
                    final Class stateClass = (Class) HiddenClasses.load(classIndex,
                            (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 11524),
                            (complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1) + 77);
                    final byte nameLength = (byte) ENCODED_BYTES_A[9];
                    final byte nameOffset = (byte) (nameLength - 1);
                    // Computes a new checksum array through a static method that takes the Context
                    // and the int. Elements 0 and 1 must each be int arrays for the comparison at
                    // the end.
                    checksums = (Object[]) stateClass.getMethod(decodeText(nameLength, nameOffset, (byte) nameOffset), Context.class, int.class).invoke(null, computeArgs);
                }
                catch (final Throwable t) {
                    final Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                final Class stateClass = (Class) HiddenClasses.load(15 - android.os.Process.getGidForName(""),
                        (char) (TextUtils.indexOf("", "", 0, 0) + 11524), TextUtils.getTrimmedLength("") + 77);
                final byte[] nameData = ENCODED_BYTES_A;
                final byte nameLength = (byte) (nameData[9] - 1);
                // Stores the new array in the field named by the same decodeText arguments as the
                // cache read above. A later call within the time window can then reuse it.
                stateClass.getField(decodeText(nameLength, (byte) (nameLength | 0x16), (byte) nameData[26])).set(null, checksums);
                long now;
                try {
                    final int clockClassSeed = Color.green(0) + 1;
                    final char[] clockClassData = {};
                    final Object[] clockClassName = new Object[1];
                    decodeChars(clockClassSeed, clockClassData, clockClassName);
                    final Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    final int clockMethodSeed = 1 - (android.os.Process.myPid() >> 22);
                    final char[] clockMethodData = {};
                    final Object[] clockMethodName = new Object[1];
                    decodeChars(clockMethodSeed, clockMethodData, clockMethodName);
                    // Reads the current value of a reflected clock method. Failures again become a
                    // bare RuntimeException.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                }
                catch (final Exception e) {
                    throw new RuntimeException();
                }
                final Long refreshedAt = now;
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                final int timestampClassIndex = 17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                final char timestampClassKey = (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 11524);
                final float maxVolume = AudioTrack.getMaxVolume();
                final Class timestampClass = (Class) HiddenClasses.load(timestampClassIndex, timestampClassKey,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 76);
                final byte[] timestampNameData = ENCODED_BYTES_A;
                // Saves that value as the new timestamp. The decodeText arguments match the read
                // at the top of apply, because timestampStart was set to 46 before any path
                // reaches this line.
                timestampClass.getField(decodeText((byte) (timestampNameData[14] + 1), (byte) -timestampNameData[15], timestampStart)).set(null, refreshedAt);
            }
            // Only the first int of each checksum array takes part in the comparison.
            final int expected = ((int[]) checksums[1])[0];
            final int actual = ((int[]) checksums[0])[0];
            if (actual != expected) {
                new ChecksumMismatch(actual, expected, 512);
                // Fails deliberately with an out-of-range index when the checksums differ.
                final int[] resourceIds = new int[actual];
                final int last = actual - 1;
                resourceIds[last] = 1;
                Toast.makeText(null, resourceIds[actual * last % 2 - 1], 1).show();
            }
            // Reached when the two checksums are equal; the argument is returned unchanged.
            return (ld) obj;
        }
        catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Throws any Throwable unchecked. The cast to the type parameter is erased, so a checked
     * exception passes the compiler without wrapping. The RuntimeException return type only lets
     * callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
