/*
 * Shortens a stack trace by collapsing blocks of frames that repeat back to back, keeping at most
 * maxRepeats copies of each block. transform walks the frames once, remembering where each frame
 * was last seen; when a frame reappears and the frames between the two positions recur
 * immediately, the whole block is copied or skipped at once. Array types are created reflectively
 * from a class name rebuilt by decode, and any failure leaves transform unchecked through
 * sneakyThrow.
 */
package o;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

public final class DuplicateStackTraceFilter implements StackTraceTransformer {
    /**
     * Table read only by decode.
     */
    private static byte[] ENCODED = {119, -6, 43, 88, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 31, -21, 0, 6, -25, 28, -19, 0, 0, -34, 37, -9, 6, -10, 7, 4};
    public static final int SEED = 185;
    /**
     * Number of back-to-back copies of a repeated block to keep; the default constructor uses 1,
     * which keeps only the first occurrence because the repeat count starts at 1.
     */
    private final int maxRepeats;

    public DuplicateStackTraceFilter() {
        this(1);
    }

    public DuplicateStackTraceFilter(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    /**
     * Returns true when the block from index1 up to index2 is immediately followed by an identical
     * block of the same length, and false when that second block would run past the end. Example:
     * frames A B A B with index1 0 and index2 2 compare A B against A B and return true.
     */
    private static boolean isRepeat(StackTraceElement[] stackTrace, int index1, int index2) {
        int length = index2 - index1;
        if (index2 + length > stackTrace.length) {
            return false;
        }
        for (int offset = 0; offset < length; offset++) {
            if (!stackTrace[index1 + offset].equals(stackTrace[index2 + offset])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final StackTraceElement[] transform(StackTraceElement[] stackTrace) {
        try {
            int limit = this.maxRepeats;
            // Maps each frame to the index where it was last recorded, so a repeat is checked
            // against its most recent occurrence.
            Map<StackTraceElement, Integer> lastIndices = new HashMap<>();
            int n = stackTrace.length;
            byte seed = ENCODED[16];
            byte seed2 = seed;
            // decode writes its result into slot 0 of this one-element array, and that string is
            // then used as the class name for Array.newInstance.
            Object[] className = new Object[1];
            decode(seed, seed2, seed2, className);
            // Scratch output is sized to the whole input because filtering can only drop frames.
            Object[] newStackTrace = (Object[]) Array.newInstance(Class.forName((String) className[0]), n);
            int stackIdx = 0;
            // Counts copies of the current repeated block already kept; the first occurrence
            // counts as one, and any non-repeating frame resets it.
            int repeatCount = 1;
            int lastIdx;
            for (int i = 0; i < stackTrace.length; i = lastIdx + 1) {
                StackTraceElement e = stackTrace[i];
                Integer lastFound = lastIndices.get(e);
                if (lastFound != null && isRepeat(stackTrace, lastFound.intValue(), i)) {
                    // With maxRepeats 1 and frames A B A B A B C: at i 2, A was last at 0 and A B
                    // repeats, so repeatSize is 2, nothing is copied and i jumps to 4; there A was
                    // last at 2 and repeats again, jumping to 6; C is copied, giving A B C.
                    int repeatSize = i - lastFound.intValue();
                    if (repeatCount < limit) {
                        System.arraycopy(stackTrace, i, newStackTrace, stackIdx, repeatSize);
                        stackIdx += repeatSize;
                        repeatCount++;
                    }
                    // Continue after the repeated block.
                    lastIdx = repeatSize + i - 1;
                } else {
                    newStackTrace[stackIdx] = stackTrace[i];
                    stackIdx++;
                    lastIdx = i;
                    repeatCount = 1;
                }
                // Only the frame at i is recorded, so frames inside a skipped or copied block keep
                // their older indices.
                lastIndices.put(e, i);
            }
            byte seed3 = ENCODED[16];
            byte seed4 = seed3;
            Object[] className2 = new Object[1];
            decode(seed3, seed4, seed4, className2);
            // Copies just the kept frames into an array of exact length stackIdx.
            StackTraceElement[] trimmedStackTrace = (StackTraceElement[]) Array.newInstance(Class.forName((String) className2[0]), stackIdx);
            System.arraycopy(newStackTrace, 0, trimmedStackTrace, 0, stackIdx);
            // The input array itself is returned when nothing was removed.
            return trimmedStackTrace.length < stackTrace.length ? trimmedStackTrace : stackTrace;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a string from the encoded table; the arguments select its first value, length and start offset.
    private static void decode(short valueSeed, byte lengthSeed, byte offsetSeed, Object[] result) {
        int index = 4 - offsetSeed * 3;
        int start = valueSeed * 2 + 106;
        byte[] data = ENCODED;
        // Output is lengthSeed * 4 + 27 bytes; each byte after the first is the previous value
        // plus the next table entry plus 2.
        int length = lengthSeed * 4 + 27;
        byte[] chars = new byte[length];
        int last = length - 1;
        int pos;
        int value;
        if (data == null) {
            pos = 0;
            value = index++ + last + 2;
        } else {
            pos = 0;
            value = start;
        }
        while (true) {
            chars[pos] = (byte) value;
            int nextPos = pos + 1;
            if (pos == last) {
                // This String constructor makes each char from one byte with a zero high byte.
                result[0] = new String(chars, 0);
                return;
            }
            byte delta = data[index];
            index++;
            pos = nextPos;
            value = value + delta + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
