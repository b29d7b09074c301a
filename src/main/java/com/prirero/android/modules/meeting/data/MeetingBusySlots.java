/*
 * Holds a meeting busy-slots response that Jackson maps from JSON: the queried start and end
 * times, the people asked about, and a list of BusySlot entries, each with its own times, invitees
 * and available count, plus a SlotType that is not read from JSON. Before
 * BusySlot.getNumPersonsAvailable returns its count, it reads a stored result and timestamp from
 * static fields of reflectively resolved classes. It recomputes the result when the stored stamp
 * is -1 or too old, stores the new result and stamp, and compares two ints taken from the result.
 * The class and member names for these reflective calls are built at run time by decodeChars,
 * decodeName and decodeBytes from static tables set in BusySlot's static block. SlotType maps
 * lowercase string codes to its constants.
 */
package com.prirero.android.modules.meeting.data;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.api.PrireRoDocument;

import java.io.Serializable;
import java.util.List;

import integrity.ClassResolver;
import integrity.DecodeCursor;
import integrity.IntegrityMismatch;

public class MeetingBusySlots extends PrireRoDocument {

    @JsonProperty("start_time")
    int start_time;
    @JsonProperty("end_time")
    int end_time;
    @JsonProperty("persons")
    List<String> persons;
    /**
     * Filled from the busy_slots JSON array; getBusySlots returns this same list reference, so a
     * caller's changes to it show up here.
     */
    @JsonProperty("busy_slots")
    List<BusySlot> busy_slots;

    /**
     * Fixed id for Java serialization; changing it makes instances serialized under the old id
     * unreadable.
     */
    private static final long serialVersionUID = 182664829680415425L;

    public List<BusySlot> getBusySlots() {
        return busy_slots;
    }

    public int getEndTime() {
        return end_time;
    }
    public void setEndTime(int end_time) {
        this.end_time = end_time;
    }

    /**
     * Reads and replaces the list reference held in persons; no copy is made in either direction.
     */
    public List<String> getPeople() {
        return persons;
    }
    public void setPeople(List<String> persons) {
        this.persons = persons;
    }

    public int getStartTime() {
        return start_time;
    }
    public void setStartTime(int start_time) {
        this.start_time = start_time;
    }

    /**
     * Serializable so that a serialized list of slots can carry its elements; the nested class is
     * static, so it holds no reference to an outer document.
     */
    public static class BusySlot implements Serializable {

        @JsonProperty("start_time")
        protected int start_time;

        @JsonProperty("end_time")
        protected int end_time;

        @JsonProperty("invitees")
        protected List<String> invitees;

        /**
         * JsonIgnore keeps this out of JSON, so every deserialized slot starts as Other until
         * setSlotType is called.
         */
        @JsonIgnore
        protected SlotType type = SlotType.Other;

        @JsonProperty("persons_available")
        protected int persons_available;

        private static final long serialVersionUID = -5521799715590710004L;

        /**
         * Tables and keys read by the three decode helpers. They are fixed in the static block
         * below, and no shown code changes them afterwards.
         */
        public static final byte[] NAME_BYTES = {};
        public static final int NAME_KEY;
        private static byte[] REFLECTION_BYTES;
        public static final int RESERVED_KEY;
        private static boolean useByteTable;
        private static char[] charTable;
        private static boolean useCharTable;
        private static int charXorKey;

        static {
            // Because useByteTable is set to true here and never cleared, decodeChars always takes
            // its byte-index branch.
            NAME_KEY = 118;
            REFLECTION_BYTES = new byte[]{};
            RESERVED_KEY = 98;
            useByteTable = true;
            charTable = new char[]{};
            useCharTable = true;
            charXorKey = 1365112090;
        }

        /**
         * Plain int subtraction in the units of the two times: a start of 600 and an end of 900
         * give 300, and an end before the start gives a negative result.
         */
        public int getDuration() {
            return end_time - start_time;
        }

        public int getEndTime() {
            return end_time;
        }
        public void setEndTime (int end_time) {
            this.end_time = end_time;
        }

        // Runs a reflective integrity check whose result is cached in static fields of resolved classes.
        public int getNumPersonsAvailable() {
            // Every throwable from the steps below, checked or not, leaves through rethrow
            // unchanged, so the method needs no throws clause.
            try {
                Object[] checkResult;
                // The labels choose between two paths. Leaving cached normally means the stored
                // result is still fresh and is read, then break loaded skips ahead. A break cached
                // jumps to the recompute path that starts after cached. Both paths set checkResult
                // before the comparison that follows loaded.
                loaded: {
                    byte nameSeed;
                    cached: {
                        try {
                            // The first resolve argument is 16 minus the sign of the minimum
                            // volume: 15 when it is positive, 16 when it is zero.
                            float minVolume = AudioTrack.getMinVolume();
                            Class stampHolder = (Class) ClassResolver.resolve(16
                                    - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                    (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 11525),
                                    77 - (ViewConfiguration.getEdgeSlop() >> 16));
                            byte nameStart = (byte) -NAME_BYTES[15];
                            // Assigned before any break, so the recompute path can reuse nameSeed
                            // when it writes the new stamp, and both the read and the write decode
                            // the field name with the same seed.
                            nameSeed = (byte) 46;
                            // getLong(null) reads a static long field; the field name comes from
                            // decodeName.
                            long lastStamp = stampHolder.getField(decodeName(nameStart, (byte) (nameStart - 3), nameSeed)).getLong(null);
                            // A stored value of -1 sends control straight to the recompute path.
                            if (lastStamp == -1L) {
                                break cached;
                            }
                            byte[] classIndexes = {};
                            int classOffset = 127 - TextUtils.indexOf("", "");
                            Object[] className = new Object[1];
                            decodeChars(classIndexes, classOffset, null, null, className);
                            Class<?> stampClass = Class.forName((String) className[0]);
                            byte[] methodIndexes = {};
                            int methodOffset = 127 - Gravity.getAbsoluteGravity(0, 0);
                            Object[] methodName = new Object[1];
                            decodeChars(methodIndexes, methodOffset, null, null, methodName);
                            // The stored result is reused only while the stamp plus 1971 is not
                            // below the value returned by the reflected no-argument method. For
                            // example, a stamp of 10000 stays valid up to a current value of
                            // 11971.
                            if (lastStamp + 1971L < ((Long) stampClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break cached;
                            }
                        } catch (Exception e) {
                            // Any reflective failure in this block surfaces as a bare
                            // RuntimeException, without the original cause.
                            throw new RuntimeException();
                        }
                        // Reached only with a fresh stamp: the stored Object[] is read from a
                        // static field and reused without running the checker or verifier.
                        Class resultHolder = (Class) ClassResolver.resolve(ExpandableListView.getPackedPositionChild(0L)
                                + 17, (char) (11524 - ExpandableListView.getPackedPositionGroup(0L)),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 77);
                        byte resultNameStart = (byte) (NAME_KEY & 0x1f);
                        byte[] names = NAME_BYTES;
                        checkResult = (Object[]) resultHolder.getField(decodeName(resultNameStart, (byte) (names[9] - 1), (byte) names[26])).get(null);
                        break loaded;
                    }
                    // Recompute path: a Context is needed first, taken from a static no-argument
                    // method of a class named at run time.
                    byte[] classIndexes = {};
                    int classOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127;
                    Object[] className = new Object[1];
                    decodeChars(classIndexes, classOffset, null, null, className);
                    Class<?> contextOwner = Class.forName((String) className[0]);
                    byte[] methodIndexes = {};
                    int methodOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127;
                    Object[] methodName = new Object[1];
                    decodeChars(methodIndexes, methodOffset, null, null, methodName);
                    // invoke(null, (Object[]) null) calls a static method with no arguments; a
                    // non-null result is narrowed to its application context.
                    Context context = (Context) contextOwner.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // With no context, the count is returned without running the check, comparing
                    // or storing anything.
                    if (context == null) {
                        return persons_available;
                    }
                    int checkValue;
                    try {
                        // The checker receives this slot as its single Object argument and must
                        // return an Integer; a null return would fail when unboxed into int.
                        Object[] arguments = {this};
                        byte checkerStart = (byte) (REFLECTION_BYTES[5] - 1);
                        byte checkerSeed = (byte) REFLECTION_BYTES[5];
                        Object[] checkerName = new Object[1];
                        decodeBytes(checkerStart, checkerSeed, (byte) (checkerSeed - 1), checkerName);
                        Class<?> checkerClass = Class.forName((String) checkerName[0]);
                        byte checkStart = (byte) REFLECTION_BYTES[5];
                        byte checkSeed = (byte) (checkStart - 1);
                        Object[] checkMethodName = new Object[1];
                        decodeBytes(checkStart, checkSeed, (byte) checkSeed, checkMethodName);
                        checkValue = (Integer) checkerClass.getMethod((String) checkMethodName[0], Object.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        // Method.invoke wraps a failure of the called method in
                        // InvocationTargetException, so throwing getCause rethrows the checker's
                        // own exception. A throwable without a cause is rethrown as it is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The verifier takes the application context and the checker's value, in
                        // that order, and returns the Object[] whose first two entries are
                        // compared below.
                        Object[] arguments = new Object[2];
                        arguments[1] = checkValue;
                        arguments[0] = context;
                        Class verifierClass = (Class) ClassResolver.resolve(15
                                - android.os.Process.getGidForName(""),
                                (char) (11524 - (KeyEvent.getMaxKeyCode() >> 16)),
                                77 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        byte verifyStart = (byte) (NAME_BYTES[9] - 1);
                        byte verifyLength = (byte) NAME_BYTES[9];
                        checkResult = (Object[]) verifierClass.getMethod(decodeName(verifyStart, verifyLength, (byte) (verifyLength - 1)), Context.class, int.class)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Writes the new result into the same static field that the fresh-stamp path
                    // reads, so later calls within the time window skip the checker and verifier.
                    Class resultHolder = (Class) ClassResolver.resolve(16 - KeyEvent.keyCodeFromString(""),
                            (char) (KeyEvent.getDeadChar(0, 0) + 11524), 77 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    byte resultNameStart = (byte) (NAME_KEY & 0x1f);
                    byte[] names = NAME_BYTES;
                    resultHolder.getField(decodeName(resultNameStart, (byte) (names[9] - 1), (byte) names[26])).set(null, checkResult);
                    long currentStamp;
                    // The new stamp is taken only after the result is stored; if this step fails,
                    // the field still holds the old stamp.
                    try {
                        byte[] stampClassIndexes = {};
                        int stampClassOffset = TextUtils.lastIndexOf("", '0', 0) + 128;
                        Object[] stampClassName = new Object[1];
                        decodeChars(stampClassIndexes, stampClassOffset, null, null, stampClassName);
                        Class<?> stampClass = Class.forName((String) stampClassName[0]);
                        byte[] stampMethodIndexes = {};
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        // The offset is 126 plus the sign of elapsedRealtimeNanos, so 127 whenever
                        // the clock value is positive.
                        int stampMethodOffset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126;
                        Object[] stampMethodName = new Object[1];
                        decodeChars(stampMethodIndexes, stampMethodOffset, null, null, stampMethodName);
                        currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; for a primitive long field, set
                    // unwraps the Long.
                    Long stamp = currentStamp;
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class stampHolder = (Class) ClassResolver.resolve(17
                            - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) (11524 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                            77 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                    byte stampNameStart = (byte) -NAME_BYTES[15];
                    stampHolder.getField(decodeName(stampNameStart, (byte) (stampNameStart - 3), nameSeed)).set(null, stamp);
                }
                // Each side is the first element of an int array: index 1 holds the expected value
                // and index 0 the actual one.
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    new IntegrityMismatch(actual, expected, 512);
                    int[] values = new int[actual];
                    int lastIndex = actual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                }
                // Nothing above writes persons_available, so the value returned is always the one
                // parsed or last set.
                return persons_available;
            } catch (Throwable thrown) {
                // Declared to return RuntimeException so this line can be written as a throw;
                // rethrow itself throws and never returns.
                throw rethrow(thrown);
            }
        }

        /**
         * Only writes the field; no check runs on this path.
         */
        public void setNumPersonsAvailable(int num) {
            persons_available = num;
        }

        public SlotType getSlotType() {
            return type;
        }

        /**
         * Since type is ignored by JSON, this is the only way it changes from Other.
         */
        public void setSlotType(SlotType t){
            type = t;
        }

        public int getStartTime() {
            return start_time;
        }

        public void setStartTime (int start_time) {
            this.start_time = start_time ;
        }

        public void setInvitees(List<String> invitees) {
            this.invitees = invitees;
        }

        @Override
        public String toString() {
            // The type prints as the enum constant name, for example type=Hidden, not its
            // lowercase code.
            return "BusySlot{" +
                    "end_time=" + end_time +
                    ", invitees=" + invitees +
                    ", persons_available=" + persons_available +
                    ", start_time=" + start_time +
                    ", type=" + type +
                    '}';
        }

        /**
         * Builds a string from charTable in reverse index order. Each table entry is first XORed
         * with a long constant and narrowed to char, and each output char is a table entry minus a
         * key. Only the index array chosen by the static flags is read, so callers pass null for
         * the other two.
         */
        private static void decodeChars(byte[] byteIndexes, int offset, char[] charIndexes, int[] intIndexes, Object[] out) {
            DecodeCursor cursor = new DecodeCursor();
            char[] table = charTable;
            if (table != null) {
                int length = table.length;
                char[] decodedTable = new char[length];
                for (int index = 0; index < length; index++) {
                    // The cast through int to char keeps only the low 16 bits of the XOR result.
                    decodedTable[index] = (char) (int) (table[index] ^ 0xad1119da515df553L);
                }
                table = decodedTable;
            }
            // The key keeps the low 32 bits of the constant XORed with charXorKey, and each
            // difference below is narrowed back to char.
            int key = (int) (0xad1119da515df553L ^ charXorKey);
            if (useByteTable) {
                cursor.length = byteIndexes.length;
                char[] result = new char[cursor.length];
                cursor.position = 0;
                while (cursor.position < cursor.length) {
                    // Output position p reads the index at length-1-p, plus offset in this branch;
                    // the char and int branches subtract offset instead. For indexes {a, b}, the
                    // result is the entry for b followed by the entry for a.
                    result[cursor.position] = (char) (table[byteIndexes[cursor.length - 1 - cursor.position] + offset] - key);
                    cursor.position++;
                }
                out[0] = new String(result);
                return;
            }
            if (useCharTable) {
                cursor.length = charIndexes.length;
                char[] result = new char[cursor.length];
                cursor.position = 0;
                while (cursor.position < cursor.length) {
                    result[cursor.position] = (char) (table[charIndexes[cursor.length - 1 - cursor.position] - offset] - key);
                    cursor.position++;
                }
                out[0] = new String(result);
                return;
            }
            cursor.length = intIndexes.length;
            char[] result = new char[cursor.length];
            cursor.position = 0;
            while (cursor.position < cursor.length) {
                result[cursor.position] = (char) (table[intIndexes[cursor.length - 1 - cursor.position] - offset] - key);
                cursor.position++;
            }
            out[0] = new String(result);
        }

        /**
         * Produces a string of length+4 bytes. The first byte is 119 minus seed, and each next
         * byte subtracts NAME_BYTES[index] from the running value, starting at index 26 minus
         * start. For example, a length of 2 gives 6 bytes and reads 5 table entries.
         */
        private static String decodeName(short start, byte length, int seed) {
            byte[] source = NAME_BYTES;
            int size = length + 4;
            int value = 119 - seed;
            int index = 26 - start;
            byte[] result = new byte[size];
            int count;
            if (source == null) {
                value = size + -value;
                index++;
                count = 0;
            } else {
                count = 0;
            }
            while (true) {
                int next = count + 1;
                result[count] = (byte) value;
                // Stops once next reaches size, after writing exactly size bytes; new
                // String(bytes, 0) turns each byte into a char from 0 to 255 with a zero high
                // byte.
                if (next == size) {
                    return new String(result, 0);
                }
                value += -source[index];
                index++;
                count = next;
            }
        }

        /**
         * Produces a string of 16 minus 4 times lengthKey bytes, starting from seed plus 105 at
         * table index 19 minus 15 times start. Each later byte subtracts the next table entry from
         * the running value and adds 2. For example, lengthKey 2 and start 1 give 8 bytes read
         * from index 4 on.
         */
        private static void decodeBytes(byte start, int seed, byte lengthKey, Object[] out) {
            int index = 19 - start * 15;
            int size = 16 - lengthKey * 4;
            byte[] source = REFLECTION_BYTES;
            int value = seed + 105;
            byte[] result = new byte[size];
            int last = size - 1;
            int count;
            if (source == null) {
                value = last - index + 2;
                index++;
                count = 0;
            } else {
                count = 0;
            }
            while (true) {
                result[count] = (byte) value;
                int next = count + 1;
                // The end test comes before the table read, so size-1 entries are read and the
                // last byte needs none.
                if (count == last) {
                    out[0] = new String(result, 0);
                    return;
                }
                byte delta = source[index];
                index++;
                count = next;
                value = value - delta + 2;
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to the type variable is erased, so the original throwable propagates
            // unchanged and unwrapped, even when it is a checked exception.
            throw (T) thrown;
        }
    }

    /**
     * Each constant carries the lowercase code that fromString matches.
     */
    public enum SlotType {
        PersonalMeeting("personalmeeting"),
        Hidden("hidden"),
        Other("other");

        String mType;

        SlotType(String type) {
            mType = type;
        }

        /**
         * Matching is exact and case-sensitive: "hidden" gives Hidden, but "Hidden", an unknown
         * code or null gives null rather than Other.
         */
        public static SlotType fromString(String type){
            if(type == null)
                return null;

            for (SlotType slotType : SlotType.values()) {
                if(slotType.mType.equals(type))
                    return slotType;
            }

            return null;
        }
    }
}
