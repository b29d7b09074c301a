/*
 * Caps a stack trace at maxDepth elements by keeping its first and last halves and dropping the
 * middle. A trace within the cap comes back as the same array. A longer one is copied into a new
 * array whose element class is loaded by a name that decodeString builds from the byte table. Any
 * throwable raised along the way propagates unwrapped through rethrow.
 */
package o;

import java.lang.reflect.Array;

public final class StackTraceTrimmer implements StackTraceTrimPolicy {
    private static byte[] encodedStrings = {32, 58, -65, -81, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 31, -21, 0, 6, -25, 28, -19, 0, 0, -34, 37, -9, 6, -10, 7, 4};
    /**
     * Always 1024 once constructed, so trimmed traces hold exactly 1024 elements.
     */
    private final int maxDepth;
    public static final int VALUE;

    static {
        VALUE = 148;
    }

    public StackTraceTrimmer(int limit) {
        this.maxDepth = 1024;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        try {
            if (stackTrace.length <= this.maxDepth) {
                return stackTrace;
            }
            // With maxDepth 1024 both first and last are 512; for an odd depth, last would get the
            // smaller half.
            int first = this.maxDepth / 2;
            int last = this.maxDepth - first;
            Class<?> stackTraceClass;
            byte b = (byte) encodedStrings[16];
            byte b2 = (byte) b;
            Object[] objArr = new Object[1];
            decodeString(b, b2, (byte) b2, objArr);
            stackTraceClass = Class.forName((String) objArr[0]);
            // The cast succeeds only if the array created for the loaded class has the runtime
            // type StackTraceElement[], otherwise ClassCastException reaches rethrow.
            StackTraceElement[] trimmed = (StackTraceElement[]) Array.newInstance(stackTraceClass, this.maxDepth);
            System.arraycopy(stackTrace, 0, trimmed, 0, last);
            // For a 3000-element trace, slots 0 to 511 take elements 0 to 511 and slots 512 to
            // 1023 take elements 2488 to 2999.
            System.arraycopy(stackTrace, stackTrace.length - first, trimmed, last, first);
            return trimmed;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rebuilds a string from the encoded byte table and stores it in result[0].
    private static void decodeString(int start, byte length, byte offset, Object[] result) {
        // The first argument fixes the output length b, the second the table index a where reading
        // starts, and the third the starting value c of the first output byte.
        int a = (length * 4) + 4;
        int b = 27 - (2 * start);
        int c = 106 - (offset * 2);
        byte[] array = encodedStrings;
        byte[] output = new byte[b];
        int i;
        if (array == null) {
            c = c + b + 2;
            i = 0;
            a++;
        } else {
            i = 0;
        }
        // Each output byte is the running value c, and after each one c grows by the next table
        // byte plus 2. The loop stops once b bytes are written and builds the String with high
        // byte 0 for every char.
        while (true) {
            int pos = i + 1;
            output[i] = (byte) c;
            if (pos == b) {
                result[0] = new String(output, 0);
                return;
            }
            c = c + array[a] + 2;
            i = pos;
            a++;
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
