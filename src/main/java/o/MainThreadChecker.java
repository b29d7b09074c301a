/*
 * Reports whether the calling thread is the application's main thread by comparing the main
 * looper's thread with the result of a parameterless static method. The class and method names are
 * rebuilt at run time by decode from the shared byte table. ensureMainThread turns a false result
 * into an IllegalStateException, and any throwable from the lookup is rethrown unchecked through
 * sneakyThrow.
 */
package o;

import android.os.Looper;
import java.lang.reflect.Method;

public final class MainThreadChecker
{
    private static byte[] data;
    public static final int SEED;
    
    static {
        MainThreadChecker.data = new byte[] { 92, -24, -19, 48, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6, -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1 };
        SEED = 210;
    }
    
    // Compares the main looper's thread with the result of a static method looked up by reflection.
    public static boolean isMainThread() {
        try {
            final Thread thread = Looper.getMainLooper().getThread();
            try {
                final byte[] table = MainThreadChecker.data;
                final int index = 15;
                // Both decode calls take their keys from this one table entry, so changing that
                // entry changes both rebuilt names.
                final byte b = (byte)-table[index];
                final Object[] array = { null };
                decode((byte)(table[index] + 1), (short)b, (byte)b, array);
                final Class<?> forName = Class.forName((String)array[0]);
                final byte b2 = (byte)-table[index];
                final byte b3 = (byte)(b2 - 1);
                final Object[] array2 = { null };
                decode(b2, (short)b3, b3, array2);
                final Method method = forName.getMethod((String)array2[0], (Class<?>[])null);
                // A null receiver means the method must be static, and == compares object identity
                // with the looper's thread.
                final Object invoke = method.invoke(null, new Object[0]);
                return thread == invoke;
            }
            catch (Throwable t) {
                // Method.invoke wraps exceptions thrown by the target, so the cause is rethrown
                // when present; otherwise the original throwable is rethrown.
                final Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow never returns; the throw is there only to satisfy Java's rule that the
            // method must end by returning or throwing.
            throw sneakyThrow(thrown);
        }
    }
    
    public static void ensureMainThread() {
        if (isMainThread()) {
            return;
        }
        throw new IllegalStateException("Not in application's main thread");
    }
    
    // Rebuilds a string from the byte table: each character is derived from the previous one and the next table entry.
    private static void decode(final short indexKey, final short valueKey, final int lengthKey, final Object[] out) {
        final byte[] table = MainThreadChecker.data;
        // The keys set the start offset (16 − 12·indexKey), the output length (3·lengthKey + 13)
        // and the first value (7·valueKey + 99).
        int index = 16 - indexKey * 12;
        final int length = lengthKey * 3 + 13;
        int value = valueKey * 7 + 99;
        final byte[] result = new byte[length];
        int i = -1;
        final int last = length - 1;
        if (table == null) {
            index++;
            value = last - value + 2;
            i = -1;
        }
        // Each later value is the previous value minus the next table byte plus 2, so the table
        // must hold at least length − 1 bytes from the start offset.
        while (true) {
            ++i;
            result[i] = (byte)value;
            if (i == last) {
                break;
            }
            final byte delta = table[index];
            ++index;
            value = value - delta + 2;
        }
        // The constructor with a high byte of 0 maps each byte to the char (b & 0xFF).
        out[0] = new String(result, 0);
    }
    
    /**
     * The cast to the type parameter T is unchecked and erased, so checked throwables escape
     * without callers having to declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
