/*
 * Builds an uppercase hex id in the constructor from ten bytes of time, a process-wide sequence
 * and the process id, followed by 12 characters taken from a hash of the install id. The result
 * goes into a static field, so toString on any instance returns the id built by the latest
 * construction.
 */
package o;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

final class UniqueIdGenerator
{
    private static final AtomicLong sequence;
    private static String uuid;
    
    static {
        sequence = new AtomicLong(0L);
    }
    
    UniqueIdGenerator(final InstallIdProvider installIdProvider) {
        // 4 bytes seconds, 2 bytes milliseconds, 2 bytes sequence, 2 bytes process id
        final byte[] array = new byte[10];
        final long time = new Date().getTime();
        final long n = time / 1000L;
        final ByteBuffer allocate = ByteBuffer.allocate(4);
        allocate.putInt((int)n);
        allocate.order(ByteOrder.BIG_ENDIAN);
        allocate.position(0);
        final byte[] array2 = allocate.array();
        array[0] = array2[0];
        array[1] = array2[1];
        array[2] = array2[2];
        array[3] = array2[3];
        // Example: a time of 5123 ms gives seconds bytes 00 00 00 05 and milliseconds bytes 00 7B.
        final byte[] shortBytes = toShortBytes(time % 1000L);
        array[4] = shortBytes[0];
        array[5] = shortBytes[1];
        // The shared counter rises once per construction; only its low 16 bits are kept, so it
        // wraps after 65535.
        final byte[] shortBytes2 = toShortBytes(UniqueIdGenerator.sequence.incrementAndGet());
        array[6] = shortBytes2[0];
        array[7] = shortBytes2[1];
        final byte[] shortBytes3 = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        array[8] = shortBytes3[0];
        array[9] = shortBytes3[1];
        final String installIdHash = CommonUtils.AudioAttributesCompatParcelizer(installIdProvider.getInstallId());
        final String hexBytes = CommonUtils.hexify(array);
        // Ten bytes give 20 hex characters, and the three substrings together cover all 20. Adding
        // 12 hash characters gives 32, which requires the hash to be at least 12 characters long.
        UniqueIdGenerator.uuid = String.format(Locale.US, "%s%s%s%s", hexBytes.substring(0, 12), hexBytes.substring(12, 16), hexBytes.subSequence(16, 20), installIdHash.substring(0, 12)).toUpperCase(Locale.US);
    }
    
    private static byte[] toShortBytes(final long n) {
        final ByteBuffer allocate = ByteBuffer.allocate(2);
        // The casts keep only the low 16 bits, e.g. 65537 becomes 1.
        allocate.putShort((short)(int)n);
        allocate.order(ByteOrder.BIG_ENDIAN);
        allocate.position(0);
        return allocate.array();
    }
    
    @Override
    public final String toString() {
        return UniqueIdGenerator.uuid;
    }
}
