/*
 * Keeps a concurrent map of keyed entries whose override value can be replaced or compared, behind
 * an integrity gate built from reflection. Before update touches the map, it reads a cached pair
 * of checksums and recomputes it when the stored timestamp is -1 or older than 1992 clock units,
 * writing both the pair and a fresh timestamp back to static fields. A mismatch between the two
 * checksum slots creates an IntegrityReport and throws. Class and member names used by reflection
 * come from the private decode and decodeString helpers, which build strings from the static key
 * tables. Every map read and write synchronizes on this instance.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class MemoryCategory {
    /**
     * Shared source for decodeString and for several byte arguments computed in update; being
     * final, the array reference itself cannot be replaced.
     */
    public static final byte[] emptyBytes = {};
    public static final int seed = 41;
    /**
     * keyA, keyB and keyC are each XORed with the same long constant and narrowed to int before
     * decode uses them as the table offset, the first-character term and the length adjustment
     * respectively.
     */
    private static int keyA = -303146099;
    private static int keyB = -566151693;
    /**
     * Delta table read by decode; when it is null, decode reads shortValues instead.
     */
    private static byte[] byteValues = {};
    private static int keyC = 304509434;
    private static short[] shortValues;
    /**
     * Entries keyed by name; update and isChanged act only on keys already present and never
     * insert new ones.
     */
    private final ConcurrentMap<String, Entry> primary = new ConcurrentHashMap<>();
    /**
     * Read only through snapshotSecondary in this class.
     */
    private final ConcurrentMap<String, Entry> secondary = new ConcurrentHashMap<>();
    public final List<Object> pages = new ArrayList<>();

    /**
     * Immutable record whose other field, when non-null and of the right type, takes precedence
     * over value in each typed accessor.
     */
    public static final class Entry {
        final Object value;
        protected final Object other;
        public final int version;
        final Number number;
        final Number secondNumber;

        Entry(int version, Object value, Number number, Number secondNumber, Object other) {
            this.version = version;
            this.value = value;
            this.number = number;
            this.secondNumber = secondNumber;
            this.other = other;
        }

        /**
         * Starts from value cast to String, then lets a non-null other replace it; a failed cast
         * keeps the prior result, so a non-String value with a null other yields null.
         */
        public final String asString() {
            String result = null;
            try {
                result = (String)this.value;
            } catch (ClassCastException ex) {
            }
            if (this.other != null) {
                try {
                    result = (String)this.other;
                } catch (ClassCastException ex) {
                }
            }
            return result;
        }

        /**
         * Falls back to 0 when neither field holds a Number; a non-null Number in other wins over
         * value, e.g. value 5 and other 7 return 7.
         */
        public final Number asNumber() {
            Number result = 0;
            if (this.value != null) {
                try {
                    result = (Number)this.value;
                } catch (ClassCastException ex) {
                }
            }
            if (this.other != null) {
                try {
                    result = (Number)this.other;
                } catch (ClassCastException ex) {
                }
            }
            return result;
        }

        /**
         * Same precedence as asNumber, with false as the fallback; a null value is skipped rather
         * than cast.
         */
        public final Boolean asBoolean() {
            Boolean result = false;
            if (this.value != null) {
                try {
                    result = (Boolean)this.value;
                } catch (ClassCastException ex) {
                }
            }
            if (this.other != null) {
                try {
                    result = (Boolean)this.other;
                } catch (ClassCastException ex) {
                }
            }
            return result;
        }
    }

    /**
     * Replaces the other field of an existing entry with newValue once the integrity gate passes,
     * keeping version, value and both numbers. Checked exceptions from the reflective calls escape
     * unwrapped through sneakyThrow.
     */
    public final void update(String key, Object newValue) {
        try {
            Object[] checksums;
            // Breaking out of refresh skips the cached path and recomputes the checksums; breaking
            // out of loaded jumps straight to the comparison with the cached array.
            loaded: {
                refresh: {
                    // Reuse the cached checksums unless the stored timestamp is unset or expired
                    try {
                        // The holder class and the field name are both derived from Android calls
                        // with fixed inputs.
                        int holderLength = 3 - Color.alpha(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class holder = (Class) ClassResolver.resolve(holderLength,
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                Color.blue(0) + 65);
                        byte offset = (byte) (emptyBytes[14] + 1);
                        long stamp = holder.getField(decodeString(offset, (byte) (offset | 0x17), (byte) -emptyBytes[51]))
                                .getLong(null);
                        // A stored value of -1 marks the timestamp as never set, forcing a
                        // recompute.
                        if (stamp == -1L) {
                            break refresh;
                        }
                        // The cache stays valid while the clock reading is at most stamp + 1992;
                        // e.g. stamp 1000 is reused through a reading of 2992 and refreshed at
                        // 2993.
                        long deadline = stamp + 1992L;
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        byte classKey = (byte) (45 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int classBase = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 865647622;
                        int classOffset = 3659228 - View.getDefaultSize(0, 0);
                        short classShift = (short) (-127 - TextUtils.getOffsetBefore("", 0));
                        int classCount = -61 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        Object[] className = new Object[1];
                        // decode writes the clock class name into the one-slot array; the method
                        // name below is produced the same way.
                        decode(classKey, classBase, classOffset, classShift, classCount, className);
                        Class<?> clock = Class.forName((String) className[0]);
                        byte methodKey = (byte) (-76 - TextUtils.indexOf("", '0', 0));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int methodBase = 865647628
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        int methodOffset = KeyEvent.normalizeMetaState(0) + 3659249;
                        float minVolume = AudioTrack.getMinVolume();
                        short methodShift = (short) (57 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        int methodCount = android.os.Process.getGidForName("") - 67;
                        Object[] methodName = new Object[1];
                        decode(methodKey, methodBase, methodOffset, methodShift, methodCount, methodName);
                        if (deadline < ((Long) clock.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a bare RuntimeException with no
                        // message or cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(View.combineMeasuredStates(0, 0) + 3,
                            (char) (KeyEvent.getMaxKeyCode() >> 16), 65 - ExpandableListView.getPackedPositionGroup(0L));
                    byte[] data = emptyBytes;
                    // Cached path: fetches the stored checksum pair from a static field of the
                    // resolved holder class.
                    checksums = (Object[]) holder.getField(decodeString((byte) (data[0] + 1), (byte) -data[8],
                            (byte) (data[14] + 1))).get(null);
                    break loaded;
                }
                Object instance;
                try {
                    int instanceLength = 26 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    char instanceKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    float maxVolume = AudioTrack.getMaxVolume();
                    // Creates the resolved class through its no-argument constructor; the instance
                    // is the sole argument to the checksum method below.
                    instance = ((Class) ClassResolver.resolve(instanceLength, instanceKey,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 110))
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Unwraps reflective wrappers such as InvocationTargetException so the
                    // underlying failure is what propagates.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checksum;
                try {
                    Object[] args = {instance};
                    int holderLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3;
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class holder = (Class) ClassResolver.resolve(holderLength,
                            (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            View.getDefaultSize(0, 0) + 65);
                    byte offset = (byte) (seed + 5);
                    byte count = (byte) (emptyBytes[14] + 1);
                    // Looks up a public method taking the resolved parameter type, invokes it
                    // statically and reads its Integer result as the checksum.
                    checksum = (Integer) holder.getMethod(decodeString(offset, count, (byte) (count | 0x2e)),
                            (Class) ClassResolver.resolve(9
                            - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (-1 - ImageFormat.getBitsPerPixel(0)), 68 - (android.os.Process.myTid() >> 22)))
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Slot 0 holds the compared value and slot 1 the expected one, each as a
                // one-element int array.
                checksums = new Object[]{new int[1], new int[1]};
                ((int[]) checksums[0])[0] = 0;
                ((int[]) checksums[1])[0] = checksum;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class checksumHolder = (Class) ClassResolver.resolve((elapsedRealtimeNanos < 0L ? -1
                        : elapsedRealtimeNanos == 0L ? 0 : 1) + 2, (char) ExpandableListView.getPackedPositionType(0L),
                        android.os.Process.getGidForName("") + 66);
                byte[] data = emptyBytes;
                // Publishes the new pair to the same static field the cached path reads, so later
                // calls inside the window reuse it.
                checksumHolder.getField(decodeString((byte) (data[0] + 1), (byte) -data[8], (byte) (data[14] + 1)))
                        .set(null, checksums);
                long now;
                try {
                    float minVolume = AudioTrack.getMinVolume();
                    byte classKey = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 46);
                    int classBase = Color.green(0) + 865647623;
                    int classOffset = 3659228 - Gravity.getAbsoluteGravity(0, 0);
                    short classShift = (short) (-127 - Color.argb(0, 0, 0, 0));
                    int classCount = -61 - KeyEvent.normalizeMetaState(0);
                    Object[] className = new Object[1];
                    decode(classKey, classBase, classOffset, classShift, classCount, className);
                    Class<?> clock = Class.forName((String) className[0]);
                    byte methodKey = (byte) (-75 - KeyEvent.getDeadChar(0, 0));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int methodBase = 865647628
                            - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int methodOffset = 3659249 + (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                    short methodShift = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 57);
                    int methodCount = -68 - Color.green(0);
                    Object[] methodName = new Object[1];
                    decode(methodKey, methodBase, methodOffset, methodShift, methodCount, methodName);
                    // Reads the current clock value through the same decode-built class and method
                    // names used for the expiry test.
                    now = ((Long) clock.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = now;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                Class stampHolder = (Class) ClassResolver.resolve((currentThreadTimeMillis < -1L ? -1
                        : currentThreadTimeMillis == -1L ? 0 : 1) + 2, (char) (KeyEvent.getMaxKeyCode() >> 16),
                        (android.os.Process.myTid() >> 22) + 65);
                byte[] stampData = emptyBytes;
                byte stampOffset = (byte) (stampData[14] + 1);
                // The timestamp is written only after the checksums, so a failure before this
                // point leaves the old timestamp and the next call recomputes again.
                stampHolder.getField(decodeString(stampOffset, (byte) (stampOffset | 0x17), (byte) -stampData[51]))
                        .set(null, stamp);
            }
            // Integrity check: both checksums must match
            int expected = ((int[]) checksums[1])[0];
            int actual = ((int[]) checksums[0])[0];
            // Any difference between the slots builds an IntegrityReport from both values and
            // 4096, then aborts with the actual value as the message; the map stays untouched.
            if (actual != expected) {
                new IntegrityReport(actual, expected, 4096);
                throw new RuntimeException(String.valueOf(actual));
            }
            // Locking on this makes the containsKey, get and put one step, so concurrent updates
            // cannot interleave between reading and replacing an entry.
            synchronized (this) {
                if (this.primary.containsKey(key)) {
                    Entry entry = this.primary.get(key);
                    Entry updated = new Entry(entry.version, entry.value, entry.number, entry.secondNumber, newValue);
                    this.primary.put(key, updated);
                    return;
                }
                // An absent key is not inserted; control passes to this static call instead.
                ImageHeaderParser$ImageType.AudioAttributesImplBaseParcelizer();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns true when key exists and its other differs from newValue under Objects.equals, so
     * two nulls count as unchanged; an absent key returns false after the static call.
     */
    public final boolean isChanged(String key, Object newValue) {
        boolean equal = false;
        synchronized (this) {
            if (this.primary.containsKey(key)) {
                Entry value = this.primary.get(key);
                equal = !Objects.equals(value.other, newValue);
            } else {
                ImageHeaderParser$ImageType.AudioAttributesImplBaseParcelizer();
            }
        }
        return equal;
    }

    /**
     * Copies the map into a new HashMap under the lock; entries are shared, not copied, but update
     * replaces entries rather than mutating them, so a snapshot keeps the values it saw.
     */
    public final Map<String, Entry> snapshotPrimary() {
        Map copy;
        synchronized (this) {
            copy = new HashMap(this.primary);
        }
        return copy;
    }

    /**
     * Same shallow copy, taken for the secondary map.
     */
    public final Map<String, Entry> snapshotSecondary() {
        Map copy;
        synchronized (this) {
            copy = new HashMap(this.secondary);
        }
        return copy;
    }

    /**
     * Package-private, so instances are created only from within package o.
     */
    MemoryCategory() {}

    // Decodes an obfuscated string from the key tables into out[0]
    private static void decode(byte mask, int base, int offset, short shift, int count, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // XOR with the long constant followed by the int cast keeps only the low 32 bits as the
        // adjustment.
        int length = count + (int) (keyC ^ 0x4dfda0a2122671a9L);
        int lengthFromTable;
        // A computed length of -1 means the real length is stored in the table itself at offset
        // plus the keyA term.
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] bytes = byteValues;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int i = 0; i < size; i++) {
                    // This decoded copy only decides which table is used; the reads below XOR the
                    // original byteValues entries on the fly.
                    decoded[i] = (byte) (int) (bytes[i] ^ 0x4dfda0a2122671a9L);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                length = (byte) ((byte) (int) (byteValues[offset
                        + (int) (keyA ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                        + (int) (keyC ^ 0x4dfda0a2122671a9L));
            } else {
                length = (short) ((short) (int) (shortValues[offset
                        + (int) (keyA ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                        + (int) (keyC ^ 0x4dfda0a2122671a9L));
            }
        }
        // A length of 0 or less leaves out[0] as the empty string.
        if (length > 0) {
            // Points at the last entry of the run; the entries read span down to offset plus the
            // keyA term plus lengthFromTable, which steps past the length cell when one was read.
            state.index = offset + length - 2
                    + (int) (keyA ^ 0x4dfda0a2122671a9L) + lengthFromTable;
            state.current = (char) (base
                    + (int) (keyB ^ 0x4dfda0a2122671a9L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = byteValues;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int i = 0; i < size; i++) {
                    decoded[i] = (byte) (int) (bytes[i] ^ 0x4dfda0a2122671a9L);
                }
                bytes = decoded;
            }
            // Null byteValues switches every read to shortValues, applying the same delta rule to
            // short entries.
            int useBytes = bytes != null ? 1 : 0;
            state.count = 1;
            // Runs length - 1 times, because the first character was appended before the loop.
            while (state.count < length) {
                if (useBytes != 0) {
                    byte value = (byte) (int) (byteValues[state.index--] ^ 0x4dfda0a2122671a9L);
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ mask));
                } else {
                    short value = (short) (int) (shortValues[state.index--] ^ 0x4dfda0a2122671a9L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ mask));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    // Builds a name from running sums over emptyBytes
    private static String decodeString(short offsetA, byte countSeed, short offsetB) {
        int counter = offsetB + 73;
        int length = countSeed + 5;
        int base = offsetA + 4;
        int index = 0;
        byte[] source = emptyBytes;
        byte[] result = new byte[length];
        int limit = length - 1;
        if (source == null) {
            index = 0;
            base++;
            counter = limit + counter;
        }
        for (; ; index++, base++) {
            result[index] = (byte) counter;
            if (index == limit) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the char
                // sharing its low eight bits.
                return new String(result, 0);
            }
            counter += source[base];
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable propagates without being
        // declared or wrapped; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
