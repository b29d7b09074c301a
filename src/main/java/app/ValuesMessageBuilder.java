/*
 * Builds a ValuesMessage by writing floats and ints into the message held in zza, starting from
 * ValuesMessage.DEFAULT_INSTANCE. Each setter first checks zzb and, if it is set, calls zzo() and
 * clears the flag before writing, then returns this so calls can be chained. setPrimaryValue also
 * runs a comparison before its write: it compares two int values held in a cached Object[] reached
 * through reflection on classes resolved at run time, and it reloads and re-stamps that cache when
 * it is stale. The reflective names come from the three private decoders, which rebuild strings
 * from the static tables.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

/**
 * Builder for {@link ValuesMessage}; every setter copies the message before changing it.
 */
public final class ValuesMessageBuilder
    extends zzdw
    implements zzfm {

    /**
     * Delta table read by decodeString; each rebuilt byte steps from the previous one by an entry
     * taken from here.
     */
    public static final byte[] ENCODED_BYTES = {};
    public static final int ENCODED_BYTES_TAG;
    /**
     * Delta table read by decodeBytes; setPrimaryValue also takes that method's seeds from entry
     * 5.
     */
    private static byte[] ENCODED_DATA;
    public static final int ENCODED_DATA_TAG;
    /**
     * Character grid read by decodeChars, which XORs a copy of each entry before use.
     */
    private static char[] ENCODED_CHARS;
    /**
     * XORed with the same long constant to give the grid width used by decodeChars.
     */
    private static char CHAR_KEY;

    static {
        ENCODED_BYTES_TAG = 155;
        ENCODED_DATA = new byte[]{};
        ENCODED_DATA_TAG = 166;
        ENCODED_CHARS = new char[]{};
        CHAR_KEY = '\u6228';
    }

    /**
     * Both constructors start from the shared default message; any change goes through the
     * setters' zzb check before it touches zza.
     */
    private ValuesMessageBuilder() {
        super(ValuesMessage.DEFAULT_INSTANCE);
    }

    /**
     * Sets the primary value. Beforehand the two cached check values are compared; they are
     * reloaded through reflection when their stored time is missing or too old, and a
     * mismatch makes the call fail.
     */
    public final ValuesMessageBuilder setPrimaryValue(final float n) {
        try {
            // Three nested labels steer control: break refresh rebuilds the cache, break loaded
            // skips the rebuild with values already read, and break verified skips the comparison
            // entirely and goes straight to the write.
            verified: {
                Object[] checks;
                loaded: {
                    refresh: {
                        try {
                            // Reads the cache's stored time from a static field of a class
                            // returned by ClassResolver; the arguments become fixed numbers once
                            // the platform calls return, for example 16 - MeasureSpec.getSize(0)
                            // is 16 because getSize of 0 is 0.
                            final Class cacheClass = (Class) ClassResolver.resolve(16 - View.MeasureSpec.getSize(0),
                                    (char) (11524 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                    125 - AndroidCharacter.getMirror('0'));
                            final byte first = (byte) -ENCODED_BYTES[18];
                            final byte second = (byte) ENCODED_BYTES[6];
                            final long storedTime = cacheClass.getField(decodeString(first, second, (byte) second)).getLong(null);
                            // -1 marks a cache that was never stamped, so it must be filled before
                            // use.
                            if (storedTime == -1L) {
                                break refresh;
                            }
                            final float minVolume = AudioTrack.getMinVolume();
                            final byte classOffset = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 125);
                            final char[] encodedClassName = {};
                            final int classNameLength = 22 - (ViewConfiguration.getTouchSlop() >> 8);
                            final Object[] decodedClassName = new Object[1];
                            decodeChars(classOffset, encodedClassName, classNameLength, decodedClassName);
                            final Class<?> timeClass = Class.forName((String) decodedClassName[0]);
                            final byte methodOffset = (byte) (19 - View.combineMeasuredStates(0, 0));
                            final char[] encodedMethodName = {};
                            final int methodNameLength = 15 - View.resolveSizeAndState(0, 0, 0);
                            final Object[] decodedMethodName = new Object[1];
                            decodeChars(methodOffset, encodedMethodName, methodNameLength, decodedMethodName);
                            // The cache counts as stale when the current time from a reflectively
                            // named static method is more than 1989 past the stored time; for a
                            // stored time of 1000, a reading of 3000 triggers a reload while 2989
                            // does not.
                            if (storedTime + 1989L < ((Long) timeClass.getDeclaredMethod((String) decodedMethodName[0]).invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (final Exception ex) {
                            // Any reflection failure here, including a missing field or class,
                            // surfaces as a RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        // The cached values are still fresh: read them as they are.
                        final int resolveLength = Drawable.resolveOpacity(0, 0) + 16;
                        final char resolveKey = (char) (11524 - TextUtils.getOffsetAfter("", 0));
                        final float complexToFloat = TypedValue.complexToFloat(0);
                        final Class cacheClass = (Class) ClassResolver.resolve(resolveLength, resolveKey,
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 77);
                        final byte[] encodedBytes = ENCODED_BYTES;
                        final byte first = (byte) encodedBytes[6];
                        final byte second = (byte) -encodedBytes[18];
                        // On the fresh path the Object[] is read straight from the cached field
                        // and the rebuild below is skipped.
                        checks = (Object[]) cacheClass.getField(decodeString(first, second, (byte) second)).get(null);
                        break loaded;
                    }
                    // Reload the values through the application context and cache them.
                    final byte hostOffset = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 62);
                    final char[] encodedHostName = {};
                    final int hostNameLength = -16777190 - Color.rgb(0, 0, 0);
                    final Object[] decodedHostName = new Object[1];
                    decodeChars(hostOffset, encodedHostName, hostNameLength, decodedHostName);
                    final Class<?> hostClass = Class.forName((String) decodedHostName[0]);
                    final byte getterOffset = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 57);
                    final char[] encodedGetterName = {};
                    final int getterNameLength = 18 - (android.os.Process.myPid() >> 22);
                    final Object[] decodedGetterName = new Object[1];
                    decodeChars(getterOffset, encodedGetterName, getterNameLength, decodedGetterName);
                    // Fetches a Context from a static getter found by name, then narrows it to the
                    // application context.
                    Context context = (Context) hostClass.getMethod((String) decodedGetterName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context nothing can be loaded, so the comparison is skipped and
                    // the value is still written.
                    if (context == null) {
                        break verified;
                    }
                    int instanceCode;
                    try {
                        final Object[] codeArgs = {this};
                        final byte codeClassSize = (byte) (ENCODED_DATA[5] + 1);
                        final byte codeClassStart = (byte) codeClassSize;
                        final Object[] decodedCodeClass = new Object[1];
                        decodeBytes(codeClassSize, codeClassStart, (byte) codeClassStart, decodedCodeClass);
                        final Class<?> codeClass = Class.forName((String) decodedCodeClass[0]);
                        final byte codeMethodSize = (byte) (ENCODED_DATA[5] + 1);
                        final byte codeMethodStart = (byte) -ENCODED_DATA[5];
                        final Object[] decodedCodeMethod = new Object[1];
                        decodeBytes(codeMethodSize, codeMethodStart, (byte) codeMethodStart, decodedCodeMethod);
                        // Computes an int for this builder through a static method taking one
                        // Object; that int is passed along with the context when the values are
                        // loaded.
                        instanceCode = (Integer) codeClass.getMethod((String) decodedCodeMethod[0], Object.class).invoke(null, codeArgs);
                    } catch (final Throwable t) {
                        // Method.invoke wraps thrown errors in InvocationTargetException;
                        // rethrowing the cause lets the original error propagate, and the outer
                        // catch passes it on unchanged.
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    try {
                        final Object[] loadArgs = new Object[2];
                        loadArgs[1] = instanceCode;
                        loadArgs[0] = context;
                        final int resolveLength = 15 - TextUtils.lastIndexOf("", '0');
                        final float complexToFloat = TypedValue.complexToFloat(0);
                        final double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        final Class loaderClass = (Class) ClassResolver.resolve(resolveLength,
                                (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 11524),
                                77 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1));
                        final byte first = (byte) ENCODED_BYTES[6];
                        final byte second = (byte) -ENCODED_BYTES[18];
                        // Loads the Object[] through a static method taking (Context, int);
                        // loadArgs holds them in that order even though index 1 is filled first.
                        checks = (Object[]) loaderClass.getMethod(decodeString(first, second, (byte) second), Context.class, int.class).invoke(null, loadArgs);
                    } catch (final Throwable t) {
                        final Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    final Class storeClass = (Class) ClassResolver.resolve(16
                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 11524),
                            KeyEvent.keyCodeFromString("") + 77);
                    final byte[] encodedBytes = ENCODED_BYTES;
                    final byte first = (byte) encodedBytes[6];
                    final byte second = (byte) -encodedBytes[18];
                    // Stores the new array back into the static field that the fresh path reads,
                    // so later calls can skip the rebuild.
                    storeClass.getField(decodeString(first, second, (byte) second)).set(null, checks);
                    long now;
                    try {
                        final byte timeClassOffset = (byte) (125 - Color.green(0));
                        final char[] encodedTimeClass = {};
                        final int timeClassLength = 70 - AndroidCharacter.getMirror('0');
                        final Object[] decodedTimeClass = new Object[1];
                        decodeChars(timeClassOffset, encodedTimeClass, timeClassLength, decodedTimeClass);
                        final Class<?> timeClass = Class.forName((String) decodedTimeClass[0]);
                        final byte timeMethodOffset = (byte) (Color.argb(0, 0, 0, 0) + 19);
                        final char[] encodedTimeMethod = {};
                        final int timeMethodLength = Color.rgb(0, 0, 0) + 16777231;
                        final Object[] decodedTimeMethod = new Object[1];
                        decodeChars(timeMethodOffset, encodedTimeMethod, timeMethodLength, decodedTimeMethod);
                        // Takes the current time the same way as the freshness test, so stored and
                        // compared times come from one source.
                        now = ((Long) timeClass.getDeclaredMethod((String) decodedTimeMethod[0]).invoke(null)).longValue();
                    } catch (final Exception ex) {
                        throw new RuntimeException();
                    }
                    final Long stamp = now;
                    final int stampLength = Color.green(0) + 16;
                    final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    final long threadTime = SystemClock.currentThreadTimeMillis();
                    final Class stampClass = (Class) ClassResolver.resolve(stampLength,
                            (char) (11523 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                            78 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                    final byte[] stampBytes = ENCODED_BYTES;
                    final byte stampFirst = (byte) -stampBytes[18];
                    final byte stampSecond = (byte) stampBytes[6];
                    // The stamp is saved after the array, so a failure before this point leaves
                    // the old stamp in place, and since that stamp was already -1 or stale, the
                    // next call rebuilds again.
                    stampClass.getField(decodeString(stampFirst, stampSecond, (byte) stampSecond)).set(null, stamp);
                }
                // Entry 1 holds the expected value and entry 0 the actual one, each as the first
                // element of an int[]; equal values let the write go ahead.
                final int expected = ((int[]) checks[1])[0];
                final int actual = ((int[]) checks[0])[0];
                // The mismatch branch never finishes normally: for an actual value n of 1 or more,
                // n * (n - 1) is even, so the index is -1 and the read throws; for 0 the store at
                // index -1 throws first, and below 0 the array creation fails.
                if (actual != expected) {
                    new ChecksumMismatch(actual, expected, 4);
                    final int[] values = new int[actual];
                    final int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // zzo() runs at most once per set flag: the flag is cleared right after, so later
            // setters write directly until zzb is set again.
            if (this.zzb) {
                this.zzo();
                this.zzb = false;
            }
            // Hands n to ValuesMessage, which places it in the message held by zza.
            ValuesMessage.access$5200((ValuesMessage) this.zza, n);
            return this;
        } catch (final Throwable t) {
            // Checked exceptions from reflection or rethrown causes leave through
            // rethrowUnchecked, so the method needs no throws clause.
            throw rethrowUnchecked(t);
        }
    }
    
    /**
     * Same flag handling and write as the end of setPrimaryValue, without the comparison.
     */
    public final ValuesMessageBuilder setSecondaryValue(final float n) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }
        ValuesMessage.access$5100((ValuesMessage) this.zza, n);
        return this;
    }
    
    public final ValuesMessageBuilder setFirstIndex(final int n) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }
        ValuesMessage.access$5400((ValuesMessage) this.zza, n);
        return this;
    }
    
    public final ValuesMessageBuilder setSecondIndex(final int n) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }
        ValuesMessage.access$5300((ValuesMessage) this.zza, n);
        return this;
    }

    /**
     * The byte argument only selects this overload; it is never read.
     */
    ValuesMessageBuilder(final byte unused) {
        super(ValuesMessage.DEFAULT_INSTANCE);
    }

    /**
     * Decodes a string from character pairs looked up in the key table and stores it in out[0].
     */
    private static void decodeChars(final byte offset,
                                    final char[] input,
                                    final int count,
                                    final Object[] out) {
        // Copies the grid, XORing each entry with 0x622D, the low 16 bits that survive the casts
        // from the long constant; the shared table itself is left unchanged.
        final CipherState state = new CipherState();
        final char[] encodedCharsCopy = ENCODED_CHARS;
        char[] encodedCharsCopy2;
        if (encodedCharsCopy != null) {
            final int length = encodedCharsCopy.length;
            encodedCharsCopy2 = new char[length];
            for (int i = 0;
                 i < length;
                 ++i) {
                encodedCharsCopy2[i] = (char)((int)encodedCharsCopy[i] ^
                                              0x46E75D6573AE622DL);
            }
        } else {
            encodedCharsCopy2 = encodedCharsCopy;
        }
        final char key = (char)((int)(0x46E75D6573AE622DL ^ CHAR_KEY));
        final char[] result = new char[count];
        int pairedLength;
        // An odd count leaves a last character with no partner; it is decoded alone by subtracting
        // offset, so five inputs give two pairs and one single.
        if (count % 2 != 0) {
            pairedLength = count - 1;
            result[pairedLength] = (char)(input[pairedLength] - offset);
        } else {
            pairedLength = count;
        }
        if (pairedLength > 1) {
            for (state.index = 0;
                 state.index < pairedLength;
                 state.index += 2) {
                state.firstChar = input[state.index];
                state.secondChar = input[state.index + 1];
                // A pair of equal characters is decoded by subtracting offset from each.
                if (state.firstChar == state.secondChar) {
                    result[state.index] = (char)(state.firstChar - offset);
                    result[state.index + 1] = (char)(state.secondChar - offset);
                } else {
                    // Otherwise each character is split into a row and a column of a grid key
                    // wide, and the pair is resolved by where the two cells lie.
                    state.firstRow = state.firstChar / key;
                    state.firstColumn = state.firstChar % key;
                    state.secondRow = state.secondChar / key;
                    state.secondColumn = state.secondChar % key;
                    // Same column: each row moves back one, wrapping from 0 to key - 1, and the
                    // grid supplies both characters.
                    if (state.firstColumn == state.secondColumn) {
                        state.firstRow = (state.firstRow + key - 1) % key;
                        state.secondRow = (state.secondRow + key - 1) % key;
                        int firstIndex = state.firstRow * key + state.firstColumn;
                        int secondIndex = state.secondRow * key + state.secondColumn;
                        final char c = encodedCharsCopy2[firstIndex];
                        final char c2 = encodedCharsCopy2[secondIndex];
                        result[state.index] = c;
                        result[state.index + 1] = c2;
                    } else if (state.firstRow == state.secondRow) {
                        // Same row: each column moves back one with the same wraparound.
                        state.firstColumn = (state.firstColumn + key - 1) % key;
                        state.secondColumn = (state.secondColumn + key - 1) % key;
                        int firstIndex = state.firstRow * key + state.firstColumn;
                        int secondIndex = state.secondRow * key + state.secondColumn;
                        final char c = encodedCharsCopy2[firstIndex];
                        final char c2 = encodedCharsCopy2[secondIndex];
                        result[state.index] = c;
                        result[state.index + 1] = c2;
                    } else {
                        // Different row and column: each character keeps its own row and takes the
                        // other's column.
                        int firstIndex = state.firstRow * key + state.secondColumn;
                        int secondIndex = state.secondRow * key + state.firstColumn;
                        final char c = encodedCharsCopy2[firstIndex];
                        final char c2 = encodedCharsCopy2[secondIndex];
                        result[state.index] = c;
                        result[state.index + 1] = c2;
                    }
                }
            }
        }
        for (int k = 0; k < count; ++k) {
            // A final XOR with 0x359A applies to every character, paired or single.
            result[k] ^= 0x359A;
        }
        // The result goes into out[0] because the method returns nothing.
        out[0] = new String(result);
    }
    
    private static String decodeString(final int lengthSeed,
                                       final short valueSeed,
                                       final byte indexSeed) {
        // Rebuilds a byte string from a start value and a run of deltas: the first byte is
        // valueSeed * 17 + 65, each next byte subtracts the table entry at the current index and
        // adds 2, reading upward from index 31 - indexSeed * 27, and the length is lengthSeed * 3
        // + 28, so a lengthSeed of 0 gives 28 bytes.
        int value = valueSeed * 17 + 65;
        final byte[] encodedBytes = ENCODED_BYTES;
        int index = 31 - indexSeed * 27;
        final int length = lengthSeed * 3 + 28;
        final byte[] array = new byte[length];
        final int last = length - 1;
        int position;
        if (encodedBytes == null) {
            value = value + -index + 2;
            ++index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The byte is stored before the end test, so the last position is filled without
            // reading a delta past it.
            array[position] = (byte)value;
            if (position == last) {
                break;
            }
            final byte delta = encodedBytes[index];
            ++position;
            value = value + -delta + 2;
            ++index;
        }
        // This String constructor takes each byte as the low 8 bits of a char whose high byte is
        // 0, so every character lies in the range 0 to 255.
        return new String(array, 0);
    }
    
    private static void decodeBytes(final byte lengthSeed,
                                    final short indexSeed,
                                    final byte valueSeed,
                                    final Object[] out) {
        // Works like decodeString with other constants: the start is 106 - valueSeed, the length
        // lengthSeed * 4 + 16, and the index starts at 18 - indexSeed * 15 but is advanced before
        // each read, so the first delta comes from the entry after it; each next byte adds the
        // delta plus 2.
        int value = 106 - valueSeed;
        final int length = lengthSeed * 4 + 16;
        final byte[] encodedData = ENCODED_DATA;
        int index = 18 - indexSeed * 15;
        final byte[] array = new byte[length];
        int position;
        if (encodedData == null) {
            position = 0;
            value = value + length + 2;
        } else {
            position = 0;
        }
        while (true) {
            final int next = position + 1;
            array[position] = (byte)value;
            ++index;
            if (next == length) {
                break;
            }
            final byte delta = encodedData[index];
            position = next;
            value = value + delta + 2;
        }
        out[0] = new String(array, 0);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged without being declared; the
        // RuntimeException return type only lets callers write throw rethrowUnchecked(t).
        throw (T) thrown;
    }
}
