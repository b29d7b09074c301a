package app;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds a SchedulerConfig that assigns a delay and a flag set to each of three priorities, but
 * first runs a reflective check on a pair of stored values. get() reads a stored timestamp from a
 * class returned by ClassStore.lookup. If the timestamp is -1, or more than 2044 behind the
 * current time read reflectively, it fetches a context and asks a reflectively resolved method for
 * a new values array. It then stores that array and the time back into static fields. Otherwise it
 * reuses the stored array. The first elements of the array's first two int arrays are compared,
 * and a mismatch makes the call fail before the builder step. The private decoders turn seed
 * numbers and the static byte tables into the class, method and field names that these reflective
 * calls use.
 */
public final class SchedulerConfigFactory implements Providers.Factory<SchedulerConfig> {

    public static final byte[] cipherTable = {};
    public static final byte[] emptyTable = {};

    public static final int flagMask = 0xdd;
    public static final int stringLimit = 0x63;
    public static final int stringOffset = 0x5;

    /**
     * Never used directly as a key: decodeString always XORs it with a fixed constant first, so
     * both values must change together.
     */
    private static long xorKey = -4437151590312042882L;

    /**
     * Byte source for decodeName; the seeds passed in from get() are themselves read from this
     * array.
     */
    private static byte[] seedBytes = {};

    /**
     * Supplies the TimeSource for the returned config; it is queried once per get() call, and only
     * after the value check passes.
     */
    private final InstanceProvider<TimeSource> clockProvider;

    public SchedulerConfigFactory(InstanceProvider<TimeSource> clockProvider) {
        this.clockProvider = clockProvider;
    }

    @Override
    public final SchedulerConfig get() {
        // Every throwable raised inside, checked or not, reaches the final catch and leaves
        // through sneakyThrow, so get() needs no throws clause.
        try {
            Object[] magicValuesArray = null;
            // Turned off only when no context is found; in that case magicValuesArray stays null
            // and the comparison below is skipped.
            boolean checkValues = true;
            boolean refreshValues;

            // The stored values are reused while the stored timestamp is recent enough.
            try {
                // Each argument reduces to a constant: getMode(0) is 0, indexOf on an empty string
                // is -1, and a delay shifted right by 16 is 0 for any value under 65536. This
                // gives (18, 19694, 93), the same triple every later holder lookup builds.
                Class clazz3 = (Class) ClassStore.lookup(View.MeasureSpec.getMode(0) + 18,
                        (char) (19693 - TextUtils.indexOf("", '0')),
                        93 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                // Static field read with a null receiver; the value -1 marks a timestamp that has
                // never been stored.
                long hardwarePropReadCost = clazz3.getField(decodeFieldName((byte) -cipherTable[6],
                        cipherTable[31], cipherTable[31])).getLong(null);
                refreshValues = hardwarePropReadCost == -1L;
                if (!refreshValues) {
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    // The sign of the elapsed nanoseconds minus one, which is 0 whenever the
                    // uptime is positive.
                    int classSeed = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1;
                    Object[] stringBuffer = new Object[1];
                    decodeString(classSeed, new char[]{}, stringBuffer);
                    Class<?> sysClock = Class.forName((String) stringBuffer[0]);

                    // lastIndexOf on an empty string is -1, so the seed is 0.
                    int methodSeed = -1 - TextUtils.lastIndexOf("", '0');
                    stringBuffer = new Object[1];
                    decodeString(methodSeed, new char[]{}, stringBuffer);
                    long currentSystemTime = ((Long) sysClock.getDeclaredMethod((String) stringBuffer[0])
                            .invoke(null)).longValue();

                    // Example: with a stored 10000, a current time of 12045 forces a refresh,
                    // while 12044 reuses the stored array.
                    refreshValues = hardwarePropReadCost + 2044L < currentSystemTime;
                }
            } catch (Exception e) {
                // Any reflective failure is replaced by a bare RuntimeException without its cause.
                throw new RuntimeException();
            }

            if (!refreshValues) {
                // Zero quarter-seconds converts to 0.0 degrees, so the sign term is 0 and the
                // lookup again receives 18.
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class clazz3 = (Class) ClassStore.lookup(18
                        - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 19694),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 93);
                // The seeds here are swapped compared with the timestamp read, so a different
                // field name is decoded.
                magicValuesArray = (Object[]) clazz3.getField(decodeFieldName(cipherTable[31],
                        (byte) -cipherTable[6], (byte) -cipherTable[6])).get(null);
            } else {
                Object[] stringBuffer = new Object[1];
                decodeString(KeyEvent.keyCodeFromString(""), new char[]{}, stringBuffer);
                Class<?> contextHolder = Class.forName((String) stringBuffer[0]);
                stringBuffer = new Object[1];
                decodeString(ViewConfiguration.getScrollDefaultDelay() >> 16, new char[]{}, stringBuffer);
                // A static no-argument method that is invoked with a null receiver and must return
                // a Context, otherwise the cast fails.
                Context context = (Context) contextHolder.getMethod((String) stringBuffer[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    // The application context is what the values method receives. A null at either
                    // step disables the comparison instead of failing.
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    checkValues = false;
                } else {
                    int integrityKey;
                    try {
                        Object[] nameBuffer = new Object[1];
                        // The decoded class must have a static method that takes one Object; it
                        // receives this factory and returns the Integer used as integrityKey.
                        decodeName(seedBytes[32], (byte) 37, seedBytes[25], nameBuffer);
                        Class<?> keyClass = Class.forName((String) nameBuffer[0]);
                        nameBuffer = new Object[1];
                        decodeName((byte) (flagMask & 0x2a), seedBytes[35], seedBytes[25], nameBuffer);
                        integrityKey = ((Integer) keyClass.getMethod((String) nameBuffer[0], Object.class)
                                .invoke(null, new Object[]{this})).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps failures of the invoked method, so the cause is
                        // rethrown when one exists, which surfaces the real exception to the outer
                        // catch.
                        Throwable backCompatibility2 = e.getCause();
                        if (backCompatibility2 != null) {
                            throw backCompatibility2;
                        }
                        throw e;
                    }

                    try {
                        // The order must match parameterTypes below: a decoded class, then int,
                        // then int.
                        Object[] arguments = {context, integrityKey, 4};
                        // stringOffset is 5, so the class seed is 1 (length 25, start value 111)
                        // and the method seed below is 0 (length 20, start value 73).
                        byte classSeed = (byte) (stringOffset - 4);
                        Class<?> valuesClass = Class.forName(decodeClassName(classSeed, classSeed, classSeed));
                        byte methodSeed = (byte) (stringOffset - 5);
                        String methodName = decodeClassName(methodSeed, methodSeed, methodSeed);
                        Class[] parameterTypes = new Class[3];
                        Object[] nameBuffer = new Object[1];
                        decodeName(seedBytes[25], seedBytes[25], seedBytes[7], nameBuffer);
                        parameterTypes[0] = Class.forName((String) nameBuffer[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        magicValuesArray = (Object[]) valuesClass.getMethod(methodName, parameterTypes)
                                .invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable backCompatibility2 = e.getCause();
                        if (backCompatibility2 != null) {
                            throw backCompatibility2;
                        }
                        throw e;
                    }

                    // Resolves to the same (18, 19694, 93) holder: every shift yields 0 for
                    // ordinary timeout and size values.
                    Class valuesHolder = (Class) ClassStore.lookup((ViewConfiguration.getDoubleTapTimeout() >> 16) + 18,
                            (char) (19694 - (ViewConfiguration.getTapTimeout() >> 16)),
                            (ViewConfiguration.getScrollBarSize() >> 8) + 93);
                    // Caches the new array statically so calls inside the time window skip the
                    // context path.
                    valuesHolder.getField(decodeFieldName(cipherTable[31], (byte) -cipherTable[6],
                            (byte) -cipherTable[6])).set(null, magicValuesArray);

                    long currentSystemTime;
                    try {
                        stringBuffer = new Object[1];
                        decodeString(android.os.Process.getGidForName("") + 1, new char[]{}, stringBuffer);
                        Class<?> sysClock = Class.forName((String) stringBuffer[0]);
                        stringBuffer = new Object[1];
                        decodeString(TextUtils.getTrimmedLength(""), new char[]{}, stringBuffer);
                        currentSystemTime = ((Long) sysClock.getDeclaredMethod((String) stringBuffer[0])
                                .invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // getOffsetBefore("", 0) and Color.green(0) are both 0, so this resolves the
                    // same holder.
                    Class timeHolder = (Class) ClassStore.lookup(TextUtils.getOffsetBefore("", 0) + 18,
                            (char) (19694 - Color.green(0)), (ViewConfiguration.getFadingEdgeLength() >> 16) + 93);
                    // Writing the time after the array ensures that a stored timestamp always has
                    // an array beside it.
                    timeHolder.getField(decodeFieldName((byte) -cipherTable[6], cipherTable[31],
                            cipherTable[31])).set(null, currentSystemTime);
                }
            }

            // Fails on purpose when the two stored values differ.
            if (checkValues) {
                // Both slots must hold int arrays with at least one element, otherwise a
                // ClassCastException or an index error reaches the outer catch.
                int expectedValue = ((int[]) magicValuesArray[1])[0];
                int actualValue = ((int[]) magicValuesArray[0])[0];
                if (actualValue != expectedValue) {
                    List volumeRegisteredOperations = new ArrayList();
                    try {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        // resolveSize(0, 0) is 0 and complexToFraction of 0 is 0.0, so the
                        // arguments are (34, 11457, 1134).
                        Object obj1 = ((Class) ClassStore.lookup(34 - View.resolveSize(0, 0),
                                (char) (11457 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                                1133 - TextUtils.indexOf("", '0')))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class)
                                .invoke(null, new Object[]{magicValuesArray});
                        volumeRegisteredOperations.add(obj1);
                        // argb of four zeros is 0, and a pid shifted right by 22 is 0 below
                        // 4194304, so this resolves the same class as above.
                        obj1 = ((Class) ClassStore.lookup(TextUtils.getOffsetBefore("", 0) + 34,
                                (char) (11457 - Color.argb(0, 0, 0, 0)), 1134 - (android.os.Process.myPid() >> 22)))
                                .getMethod("write", Object[].class)
                                .invoke(null, new Object[]{magicValuesArray});
                        volumeRegisteredOperations.add(obj1);
                    } catch (Throwable e) {
                        Throwable backCompatibility2 = e.getCause();
                        if (backCompatibility2 != null) {
                            throw backCompatibility2;
                        }
                        throw e;
                    }
                    // Unboxing the null Integer throws a NullPointerException before makeText
                    // runs, and sneakyThrow passes it out of get().
                    Toast.makeText(null, actualValue + ((Integer) null).intValue(), 1).show();
                }
            }

            TimeSource clock = this.clockProvider.get();
            SchedulerConfig.Builder builder = new SchedulerConfig.Builder();

            // DEFAULT is given a 30000 delta and no flags.
            Priority enumImpl = Priority.DEFAULT;
            ConfigValueImpl.Builder builder2 = new ConfigValueImpl.Builder();
            Set<SchedulerConfig.Flag> set = Collections.emptySet();
            if (set == null) {
                throw new NullPointerException("Null flags");
            }
            builder2.flags = set;
            SchedulerConfig.ConfigValue defaultValue = builder2.setDelta(30000L).RemoteActionCompatParcelizer().build();
            builder.IconCompatParcelizer.put(enumImpl, defaultValue);

            // HIGHEST is given the shortest delta, 1000, and no flags.
            Priority highestPriority = Priority.HIGHEST;
            ConfigValueImpl.Builder builder3 = new ConfigValueImpl.Builder();
            Set<SchedulerConfig.Flag> set1 = Collections.emptySet();
            if (set1 == null) {
                throw new NullPointerException("Null flags");
            }
            builder3.flags = set1;
            SchedulerConfig.ConfigValue highestValue = builder3.setDelta(1000L).RemoteActionCompatParcelizer().build();
            builder.IconCompatParcelizer.put(highestPriority, highestValue);

            Priority veryLowPriority = Priority.VERY_LOW;
            ConfigValueImpl.Builder builder4 = new ConfigValueImpl.Builder();
            Set<SchedulerConfig.Flag> set2 = Collections.emptySet();
            if (set2 == null) {
                throw new NullPointerException("Null flags");
            }
            builder4.flags = set2;
            // 86400000 is 24 × 3600000, the longest delta of the three.
            SchedulerConfig.ConfigValue.Builder veryLowBuilder = builder4.setDelta(86400000L).RemoteActionCompatParcelizer();
            // VERY_LOW is the only priority that requires flags; both flags go into an
            // unmodifiable copy.
            SchedulerConfig.Flag[] flags = {SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE};
            SchedulerConfig.ConfigValue veryLowValue = veryLowBuilder
                    .setFlags(Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)))).build();
            builder.IconCompatParcelizer.put(veryLowPriority, veryLowValue);

            builder.clock = clock;
            if (builder.clock == null) {
                throw new NullPointerException("missing required property: clock");
            }
            // Passes only when the puts above cover every Priority constant; a new constant with
            // no entry fails here.
            if (builder.IconCompatParcelizer.keySet().size() < Priority.values().length) {
                throw new IllegalStateException("Not all priorities have been configured");
            }
            Map configValues = builder.IconCompatParcelizer;
            // The builder receives a new map, so later puts through it cannot change the map that
            // the returned config holds.
            builder.IconCompatParcelizer = new HashMap<>();
            TimeSource builderClock = builder.clock;
            return new SchedulerConfigImpl(builderClock, configValues);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Expands the seed and chars into a stream whose first 4 chars act as a key. Each later char
     * is XORed with key char position % 4 and with offset times the key, and the cast keeps only
     * the low 16 bits. Example: position 6 has offset 2 and uses key char 2. The result starts at
     * index 4, so the string is 4 chars shorter than the stream.
     */
    private static void decodeString(int stringVal, char[] stringBuffer, Object[] decodedStrings) {
        CipherState s1 = new CipherState();
        char[] initialStream = CipherState.expand(xorKey ^ 0xa89bea183916a0c0L, stringBuffer, stringVal);
        s1.position = 4;
        while (s1.position < initialStream.length) {
            s1.offset = s1.position - 4;
            initialStream[s1.position] = (char) (initialStream[s1.position]
                    ^ initialStream[s1.position % 4]
                    ^ s1.offset * (xorKey ^ 0xa89bea183916a0c0L));
            s1.position++;
        }
        decodedStrings[0] = new String(initialStream, 4, initialStream.length - 4);
    }

    /**
     * Produces lengthSeed × 27 + 4 bytes, starting from valueSeed × 49 + 65 cut to a byte and
     * reading cipherTable from 7 − indexSeed × 3. Each next byte is the previous one minus the
     * table byte plus 2. String(bytes, 0) puts a zero high byte on each char, so every byte
     * becomes a char from 0 to 255.
     */
    private static String decodeFieldName(short lengthSeed, short indexSeed, byte valueSeed) {
        int length = lengthSeed * 27 + 4;
        int index = 7 - indexSeed * 3;
        int value = valueSeed * 49 + 65;
        byte[] fields = cipherTable;
        byte[] fieldName = new byte[length];
        int max = length - 1;
        int current = max;
        int position;
        int delta;
        if (fields == null) {
            delta = index;
            position = 0;
        } else {
            position = 0;
            fieldName[position] = (byte) value;
            if (position == max) {
                return new String(fieldName, 0);
            }
            position++;
            delta = fields[index];
            current = value;
        }
        while (true) {
            index++;
            // Example: a previous value of 100 and a table byte of 5 give 97.
            current = current + -delta + 2;
            fieldName[position] = (byte) current;
            if (position == max) {
                break;
            }
            position++;
            delta = fields[index];
        }
        return new String(fieldName, 0);
    }

    /**
     * Produces lengthSeed × 5 + 20 bytes, starting from valueSeed × 38 + 73, and each next byte is
     * the previous one minus the table byte minus 12.
     */
    private static String decodeClassName(short indexSeed, int valueSeed, byte lengthSeed) {
        int current = valueSeed * 38 + 73;
        int length = lengthSeed * 5 + 20;
        byte[] sb = emptyTable;
        int index = 27 - indexSeed * 24;
        byte[] stringBuffer = new byte[length];
        int position = 0;
        if (sb == null) {
            current = index + -current - 12;
        }
        while (true) {
            int next = position + 1;
            stringBuffer[position] = (byte) current;
            if (next == length) {
                return new String(stringBuffer, 0);
            }
            // The index advances before the read, so the first table byte used is at 28 −
            // indexSeed × 24.
            index++;
            byte delta = sb[index];
            position = next;
            current = current + -delta - 12;
        }
    }

    /**
     * Produces lengthSeed × 7 + 16 bytes, starting from valueSeed + 97. The result goes into
     * objArr[0] instead of being returned.
     */
    private static void decodeName(byte valueSeed, byte indexSeed, int lengthSeed, Object[] objArr) {
        int index = indexSeed + 4;
        int length = lengthSeed * 7 + 16;
        int current = valueSeed + 97;
        byte[] cv = seedBytes;
        byte[] nameBuffer = new byte[length];
        int position = 0;
        if (cv == null) {
            current = current + length - 4;
            index++;
        }
        while (true) {
            int next = position + 1;
            nameBuffer[position] = (byte) current;
            if (next == length) {
                objArr[0] = new String(nameBuffer, 0);
                return;
            }
            // Unlike decodeClassName, the byte is read before the index advances, so the first one
            // used is at indexSeed + 4; each step adds the table byte and subtracts 4.
            current = current + cv[index] - 4;
            index++;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes out unchecked. The return
        // type lets callers write throw sneakyThrow(x), even though the method never returns.
        throw (T) thrown;
    }
}
