package o;

public class BitMaskUtils {
   // XORs every byte whose index bit is set in the mask with the given key.
   public static void xorBytes(byte[] data, byte key, long mask) {
      int index = 0;

      while (index < data.length) {
         long shift = (long) index;
         // Java takes a long shift distance modulo 64, so index 64 tests bit 0 again.
         if (((1L << shift) & mask) != 0L) {
            data[index] = (byte) (data[index] ^ key);
         }

         ++index;
      }
   }
}
