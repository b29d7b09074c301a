/*
 * Closeable scope that claims an owner's AtomicReference. Construction fills the reference with a
 * value produced by reflection and fails if it already held one. close empties it and then calls
 * onReleased on the owner. Scopes on one owner therefore cannot overlap, and each must be closed
 * before the next is made.
 */
package app;

import com.google.android.gms.common.internal.Preconditions;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;

final class ReferenceScope implements Closeable {
    private static byte[] encoded = {};
    public static final int VALUE;
    private ReferenceOwner holder;

    static {
        VALUE = 87;
    }

    ReferenceScope(ReferenceOwner owner) {
        try {
            this.holder = owner;
            AtomicReference reference = ReferenceOwner.referenceOf(owner);
            boolean z = true;
            Object invoke;
            try {
                // A class name and a method name are built from the encoded table. The named
                // public no-argument method is then called statically, with no receiver, and its
                // return value is what the scope stores.
                byte b = (byte) encoded[15];
                byte b2 = (byte) (b - 1);
                Object[] objArr = new Object[1];
                decode(b, b2, (byte) b2, objArr);
                Class<?> target = Class.forName((String) objArr[0]);
                byte b3 = (byte) (encoded[15] - 1);
                byte b4 = (byte) encoded[15];
                Object[] objArr2 = new Object[1];
                decode(b3, b4, (byte) b4, objArr2);
                invoke = target.getMethod((String) objArr2[0], null).invoke(null, null);
            } catch (Throwable th) {
                // Reflection wraps failures of the called method, so throwing the cause brings out
                // the underlying exception. A throwable without a cause is rethrown as is.
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw th;
                }
                throw cause;
            }
            // checkState fails when the reference already held a value, so a second scope for an
            // owner that is still open is refused.
            if (reference.getAndSet(invoke) != null) {
                z = false;
            }
            Preconditions.checkState(z);
        } catch (Throwable th) {
            // Rethrows the throwable itself, checked or not, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void close() {
        // The reference is cleared before onReleased runs, so a scope opened from that callback
        // finds it empty.
        ReferenceOwner.referenceOf(this.holder).set(null);
        this.holder.onReleased();
    }

    // Builds a string from the encoded table, starting at the given offsets.
    private static void decode(short s, short s2, byte b, Object[] objArr) {
        byte[] bArr = encoded;
        // Output length is 16 - 3b, reading starts at table index 16 - 12·s2, and the first byte
        // is 7·s + 99. For b = 2 the result has 10 characters.
        int length = 16 - b * 3;
        int index = 16 - s2 * 12;
        int value = s * 7 + 99;
        byte[] out = new byte[length];
        int pos;
        int count;
        if (bArr == null) {
            pos = index;
            pos++;
            value = index + length + 2;
            count = 0;
        } else {
            count = 0;
            pos = index;
        }
        while (true) {
            // Each round stores the running value as the next byte, then adds the next table byte
            // plus 2. String(out, 0) turns each byte into a char with high byte 0.
            int next = count + 1;
            out[count] = (byte) value;
            if (next == length) {
                objArr[0] = new String(out, 0);
                return;
            }
            byte step = bArr[pos];
            pos++;
            value = value + step + 2;
            count = next;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
