/*
 * Acts as a span context whose ids are always empty strings, while traceId also runs a checksum
 * comparison. traceId reads a cached checksum pair and its timestamp from static fields of
 * reflectively resolved classes. When the timestamp is -1 or more than 2015 ms old, it recomputes
 * the pair from the application context and a hash of this instance, then stores both the pair and
 * the time back. It then compares the two checksums and throws when they differ. Every class and
 * member name is produced at run time by the three decoders from the static tables and keys.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

final class NoopSpanContext implements NdkCrashLogDeserializer {
    /**
     * Static keys mixed into every char decodeChars produces; initKeys sets them.
     */
    private static char charKey;
    private static long longKey;
    private static int intKey;
    public static final byte[] nameBytes = {};
    public static final int nameSeed;
    private static byte[] classNameBytes;
    public static final int SEED;
    static final NoopSpanContext INSTANCE;

    static {
        nameSeed = 56;
        classNameBytes = new byte[]{};
        SEED = 228;
        initKeys();
        INSTANCE = new NoopSpanContext();
    }

    // Decodes an obfuscated char sequence and stores the resulting string in out[0].
    private static void decodeChars(int keyOffset, char[] key, char[] encoded, char seed, char[] state, Object[] out) {
        // Works on clones so the caller's key and state arrays stay unchanged between calls. The
        // seed is XORed into state[0] and keyOffset is added to key[2] before the loop.
        CipherState cipher = new CipherState();
        char[] stateCopy = (char[]) state.clone();
        char[] keyCopy = (char[]) key.clone();
        stateCopy[0] = (char) (seed ^ stateCopy[0]);
        keyCopy[2] += (char) keyOffset;
        int length = encoded.length;
        char[] decoded = new char[length];
        cipher.index = 0;
        while (cipher.index < length) {
            // Each step advances a four-slot state. The new value is (state[i%4]*32718 +
            // key[(i+2)%4]) % 65535, the carry (state*32718 + key)/65535 goes into key[(i+3)%4],
            // and the value replaces state[(i+3)%4]; for i = 0, slots 2 and 3 are read and
            // written.
            int nextSlot = (cipher.index + 2) % 4;
            int lastSlot = (cipher.index + 3) % 4;
            cipher.value = (char) ((stateCopy[cipher.index % 4] * 32718 + keyCopy[nextSlot]) % 65535);
            keyCopy[lastSlot] = (char) ((stateCopy[lastSlot] * 32718 + keyCopy[nextSlot]) / 65535);
            stateCopy[lastSlot] = cipher.value;
            int position = cipher.index;
            char encodedChar = encoded[cipher.index];
            // Each output char is the encoded char XOR the fresh state value XOR the three static
            // keys, each first XORed with the same long constant and narrowed. An empty encoded
            // array yields an empty string.
            decoded[position] = (char) (int) (stateCopy[lastSlot] ^ encodedChar ^ (longKey ^ 0x7d6dc43945f51dceL)
                    ^ (int) (intKey ^ 0x7d6dc43945f51dceL)
                    ^ (char) (int) (charKey ^ 0x7d6dc43945f51dceL));
            cipher.index++;
        }
        out[0] = new String(decoded);
    }

    // Decodes an obfuscated name from nameBytes.
    private static String decodeString(short length, int start, int offset) {
        // Builds length+4 bytes starting from start+73. index is incremented before each read, so
        // the first delta comes from offset+5, and each later byte is the previous one minus that
        // delta.
        byte[] source = nameBytes;
        int index = offset + 4;
        int size = length + 4;
        int current = start + 73;
        byte[] result = new byte[size];
        int position = -1;
        int last = size - 1;
        if (source == null) {
            position = -1;
            current = -last + index;
        }
        while (true) {
            position++;
            index++;
            result[position] = (byte) current;
            if (position == last) {
                return new String(result, 0);
            }
            current = -source[index] + current;
        }
    }

    // Decodes an obfuscated name from classNameBytes and stores it in out[0].
    private static void decodeClassName(byte offsetKey, short lengthKey, int startKey, Object[] out) {
        // Builds 16-lengthKey*2 bytes, e.g. 10 for lengthKey 3, starting at 106-startKey. index is
        // pre-incremented from 18-offsetKey*15, and each next byte adds delta+2.
        int index = 18 - offsetKey * 15;
        byte[] source = classNameBytes;
        int size = 16 - lengthKey * 2;
        int current = 106 - startKey;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            position = 0;
            current = last + current + 2;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            byte delta = source[index];
            position = next;
            current = current + delta + 2;
        }
    }

    /**
     * Sets the three keys; the static initializer calls it before any decoding.
     */
    static void initKeys() {
        charKey = '\u1dce';
        longKey = -1788036382936488898L;
        intKey = 1173691854;
    }

    @Override
    public final String traceId() {
        try {
            Object[] checksums;
            loaded: {
                refresh: {
                    try {
                        // The keys passed to ClassResolver.resolve are built from platform calls
                        // with fixed arguments.
                        int resolverKey = 15 - ImageFormat.getBitsPerPixel(0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        long lastCheck = ((Class) ClassResolver.resolve(resolverKey,
                                (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)
                                + 11523), (ViewConfiguration.getTouchSlop() >> 8) + 77))
                                .getField(decodeString((byte) (nameSeed & 0x54), (byte) (nameBytes[9] - 1), (byte) nameBytes[12])).getLong(null);
                        // A stored time of -1 means no checksum pair has been computed yet, so the
                        // recompute path runs.
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        // Cached values are reused for 2015 ms. Past that window, the current time
                        // from the reflective clock makes the check fall through to a recompute.
                        long nextCheck = lastCheck + 2015L;
                        int clockKey = ImageFormat.getBitsPerPixel(0) + 1;
                        char[] clockKeyChars = {};
                        char[] clockEncoded = {};
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        char clockSeed = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        char[] clockState = {};
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockKey, clockKeyChars, clockEncoded, clockSeed, clockState, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int timeKey = -421518714 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                        char[] timeKeyChars = {};
                        char[] timeEncoded = {};
                        char timeSeed = (char) ((android.os.Process.myPid() >> 22) + 5697);
                        char[] timeState = {};
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeKey, timeKeyChars, timeEncoded, timeSeed, timeState, timeMethodName);
                        if (nextCheck < ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while checking freshness becomes a
                        // RuntimeException without a cause, ending traceId.
                        throw new RuntimeException();
                    }
                    // Fresh cache: the checksum pair is read from the static field and the
                    // recompute is skipped.
                    Class holderClass = (Class) ClassResolver.resolve(16 - Drawable.resolveOpacity(0, 0),
                            (char) (11523 - TextUtils.lastIndexOf("", '0', 0)), 77 - View.resolveSizeAndState(0, 0, 0));
                    byte[] names = nameBytes;
                    byte nameLength = (byte) (names[9] - 1);
                    checksums = (Object[]) holderClass.getField(decodeString(nameLength, (byte) (nameLength | 0x29), (byte) -names[9])).get(null);
                    break loaded;
                }
                int contextKey = -16777216 - Color.rgb(0, 0, 0);
                char[] contextKeyChars = {};
                char[] contextEncoded = {};
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char contextSeed = (char) (898 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                char[] contextState = {};
                Object[] contextClassName = new Object[1];
                decodeChars(contextKey, contextKeyChars, contextEncoded, contextSeed, contextState, contextClassName);
                Class<?> contextClass = Class.forName((String) contextClassName[0]);
                int red = Color.red(0);
                char[] getterKeyChars = {};
                char[] getterEncoded = {};
                char getterSeed = (char) (19622 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                char[] getterState = {};
                Object[] getterName = new Object[1];
                decodeChars(red, getterKeyChars, getterEncoded, getterSeed, getterState, getterName);
                // The context comes from a static no-argument getter, and its application context
                // is used. Without one, traceId returns an empty string without comparing.
                Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return "";
                }
                int selfHash;
                try {
                    // A static method taking Object hashes this instance; the result is the int
                    // passed to the compute step.
                    Object[] hashArgs = {this};
                    byte hashKey = (byte) (classNameBytes[5] + 1);
                    byte hashLengthKey = (byte) hashKey;
                    Object[] hashClassName = new Object[1];
                    decodeClassName(hashKey, hashLengthKey, (byte) hashLengthKey, hashClassName);
                    Class<?> hashClass = Class.forName((String) hashClassName[0]);
                    byte methodKey = (byte) -classNameBytes[5];
                    byte methodStartKey = (byte) -classNameBytes[5];
                    Object[] hashMethodName = new Object[1];
                    decodeClassName(methodKey, (byte) (methodKey - 1), methodStartKey, hashMethodName);
                    selfHash = (Integer) hashClass.getMethod((String) hashMethodName[0], Object.class).invoke(null, hashArgs);
                } catch (Throwable e) {
                    // InvocationTargetException wraps the invoked method's own failure, so its
                    // cause is rethrown to keep the original type.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] computeArgs = new Object[2];
                    computeArgs[1] = selfHash;
                    computeArgs[0] = context;
                    // The compute method takes the Context and the hash and returns an Object[]
                    // whose first two entries are int arrays, read after the cache is updated.
                    checksums = (Object[]) ((Class) ClassResolver.resolve(View.resolveSize(0, 0) + 16,
                            (char) (11524 - KeyEvent.getDeadChar(0, 0)), ImageFormat.getBitsPerPixel(0) + 78))
                            .getMethod(decodeString((byte) nameBytes[9], (byte) 46, (byte) nameBytes[24]), Context.class, int.class)
                            .invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class cacheClass = (Class) ClassResolver.resolve(16 - TextUtils.getOffsetBefore("", 0),
                        (char) (TextUtils.getCapsMode("", 0, 0) + 11524),
                        77 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                byte[] names = nameBytes;
                byte nameLength = (byte) (names[9] - 1);
                // The field name is rebuilt with the same arguments as on the read path, so this
                // write lands where the fresh-cache branch reads.
                cacheClass.getField(decodeString(nameLength, (byte) (nameLength | 0x29), (byte) -names[9])).set(null, checksums);
                long now;
                try {
                    int clockKey = TextUtils.indexOf("", '0', 0) + 1;
                    char[] clockKeyChars = {};
                    char[] clockEncoded = {};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    char clockSeed = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    char[] clockState = {};
                    Object[] clockClassName = new Object[1];
                    decodeChars(clockKey, clockKeyChars, clockEncoded, clockSeed, clockState, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int timeKey = ImageFormat.getBitsPerPixel(0) - 421518714;
                    char[] timeKeyChars = {};
                    char[] timeEncoded = {};
                    char timeSeed = (char) (5697 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    char[] timeState = {};
                    Object[] timeMethodName = new Object[1];
                    decodeChars(timeKey, timeKeyChars, timeEncoded, timeSeed, timeState, timeMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Storing the time stamps the pair just written and restarts the 2015 ms reuse
                // window.
                Long checkTime = now;
                int resolverKey = 16 - View.MeasureSpec.getSize(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class timestampClass = (Class) ClassResolver.resolve(resolverKey,
                        (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 11524),
                        77 - (android.os.Process.myPid() >> 22));
                byte timestampLength = (byte) (nameSeed & 0x54);
                byte[] timestampNames = nameBytes;
                timestampClass.getField(decodeString(timestampLength, (byte) (timestampNames[9] - 1), (byte) timestampNames[12])).set(null, checkTime);
            }
            // Index 1 holds the recorded value and index 0 the current one; only element 0 of each
            // int array is compared.
            int recorded = ((int[]) checksums[1])[0];
            int current = ((int[]) checksums[0])[0];
            // Forces a crash when the two values differ.
            if (current != recorded) {
                new ChecksumMismatch(current, recorded, 512);
                // current*(current-1) is always even, so the index below is -1 and an
                // ArrayIndexOutOfBoundsException ends the call before the Toast. Zero already
                // fails at trap[lastIndex], and a negative current fails at allocation.
                int[] trap = new int[current];
                int lastIndex = current - 1;
                trap[lastIndex] = 1;
                Toast.makeText(null, trap[current * lastIndex % 2 - 1], 1).show();
            }
            // Reached only when the checksums match; the trace id itself is always empty.
            return "";
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final String spanId() {
        // No span id is ever produced.
        return "";
    }

    @Override
    public final String toString() {
        return "NoopSpanContext";
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
