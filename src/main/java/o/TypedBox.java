package o;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class TypedBox extends FragmentStateAdapter$2 {
   public static final byte[] strTable;
   public static final int seed;
   private static int key;
   public String value;

   public TypedBox(String type) {
      super();
      this.value = type;
   }

   @Override
   public long getBoxSize() {
      long contentSize = this.getContentSize();
      byte headerSize;
      if (8L + contentSize < 4294967296L) {
         headerSize = 8;
      } else {
         headerSize = 16;
      }

      return (long)headerSize + contentSize;
   }

   // Size field followed by the four-byte type; a 64-bit size follows when the box is too large for 32 bits.
   protected final ByteBuffer buildHeader() {
      Object buffer;
      if (this.getBoxSize() < 4294967296L) {
         buffer = ByteBuffer.wrap(new byte[]{0, 0, 0, 0, (byte)this.value.getBytes()[0], (byte)this.value.getBytes()[1], (byte)this.value.getBytes()[2], (byte)this.value.getBytes()[3]});
         ((ByteBuffer)buffer).putInt((int)this.getBoxSize());
      } else {
         buffer = ByteBuffer.wrap(new byte[]{0, 0, 0, 1, (byte)this.value.getBytes()[0], (byte)this.value.getBytes()[1], (byte)this.value.getBytes()[2], (byte)this.value.getBytes()[3], 0, 0, 0, 0, 0, 0, 0, 0});
         ((Buffer)buffer).position(8);
         ((ByteBuffer)buffer).putLong(this.getBoxSize());
      }

      ((Buffer)buffer).rewind();
      return (ByteBuffer)buffer;
   }

   @Override
   public void writeBox(WritableByteChannel channel) throws IOException {
      try {
         Object[] counters;
         loaded: {
            refresh: {
               // Cached counters are reused while the stored timestamp is set and recent enough.
               try {
                  int size = KeyEvent.keyCodeFromString("") + 3;
                  long realtime = SystemClock.elapsedRealtime();
                  Class holder = (Class)ClassLookup.find(size,
                        (char)((realtime < 0L ? -1 : realtime == 0L ? 0 : 1) - 1),
                        65 - View.getDefaultSize(0, 0));
                  byte start = (byte)(strTable[14] - 1);
                  long stamp = holder.getField(decryptString(start, (byte)(start | 0x25), (byte)-strTable[14])).getLong(null);
                  if (stamp == -1L) {
                     break refresh;
                  }

                  long expiry = stamp + 1998L;
                  int sourceRotation = 12 - ExpandableListView.getPackedPositionChild(0L);
                  char[] sourceChars = {};
                  int sourceLength = 22 - Color.green(0);
                  long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  int sourceOffset = (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 151;
                  Object[] sourceName = new Object[1];
                  decodeString(sourceRotation, false, sourceChars, sourceLength, sourceOffset, sourceName);
                  Class<?> sourceClass = Class.forName((String)sourceName[0]);
                  float complex = TypedValue.complexToFloat(0);
                  int methodRotation = (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1) + 2;
                  char[] methodChars = {};
                  int methodLength = 15 - Drawable.resolveOpacity(0, 0);
                  int methodOffset = ExpandableListView.getPackedPositionType(0L) + 154;
                  Object[] methodName = new Object[1];
                  decodeString(methodRotation, false, methodChars, methodLength, methodOffset, methodName);
                  if (expiry < ((Long)sourceClass.getDeclaredMethod((String)methodName[0]).invoke(null)).longValue()) {
                     break refresh;
                  }
               } catch (Exception e) {
                  throw new RuntimeException();
               }

               int size = 2 - TextUtils.indexOf("", '0');
               float friction = ViewConfiguration.getScrollFriction();
               Class holder = (Class)ClassLookup.find(size,
                     (char)((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 1),
                     65 - TextUtils.getCapsMode("", 0, 0));
               byte[] table = strTable;
               byte start = (byte)-table[5];
               counters = (Object[])holder.getField(decryptString(start, (byte)(start | 0x26), (byte)-table[31])).get(null);
               break loaded;
            }

            Object instance;
            try {
               int size = ExpandableListView.getPackedPositionGroup(0L) + 26;
               float complex = TypedValue.complexToFloat(0);
               instance = ((Class)ClassLookup.find(size,
                     (char)(complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
                     TextUtils.indexOf("", '0', 0, 0) + 112)).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw e;
            }

            int expected;
            try {
               Object[] arguments = {instance};
               int size = KeyEvent.getDeadChar(0, 0) + 3;
               char mask = (char)TextUtils.indexOf("", "");
               long nanos = SystemClock.elapsedRealtimeNanos();
               Class holder = (Class)ClassLookup.find(size, mask,
                     (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 64);
               byte start = (byte)(strTable[14] - 1);
               expected = (Integer)holder.getMethod(decryptString((byte)23, start, (byte)(start | 0x2d)),
                     (Class)ClassLookup.find(9 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                     (char)View.resolveSizeAndState(0, 0, 0), 116 - AndroidCharacter.getMirror('0')))
                     .invoke(null, arguments);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }

               throw e;
            }

            counters = new Object[]{new int[1], new int[1]};
            ((int[])counters[0])[0] = 0;
            ((int[])counters[1])[0] = expected;
            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int holderSize = 4 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
            char holderMask = (char)(ViewConfiguration.getJumpTapTimeout() >> 16);
            long nanos = SystemClock.elapsedRealtimeNanos();
            Class holder = (Class)ClassLookup.find(holderSize, holderMask,
                  (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 64);
            byte[] table = strTable;
            byte start = (byte)-table[5];
            holder.getField(decryptString(start, (byte)(start | 0x26), (byte)-table[31])).set(null, counters);
            long now;
            try {
               long nanosNow = SystemClock.elapsedRealtimeNanos();
               int sourceRotation = 14 - (nanosNow < 0L ? -1 : nanosNow == 0L ? 0 : 1);
               char[] sourceChars = {};
               int sourceLength = TextUtils.indexOf("", "", 0, 0) + 22;
               long cpuTime = android.os.Process.getElapsedCpuTime();
               int sourceOffset = 151 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
               Object[] sourceName = new Object[1];
               decodeString(sourceRotation, false, sourceChars, sourceLength, sourceOffset, sourceName);
               Class<?> sourceClass = Class.forName((String)sourceName[0]);
               int methodRotation = TextUtils.lastIndexOf("", '0') + 3;
               char[] methodChars = {};
               int methodLength = 15 - View.getDefaultSize(0, 0);
               int methodOffset = 154 - Color.alpha(0);
               Object[] methodName = new Object[1];
               decodeString(methodRotation, false, methodChars, methodLength, methodOffset, methodName);
               now = ((Long)sourceClass.getDeclaredMethod((String)methodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }

            Long stamp = now;
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Class stampHolder = (Class)ClassLookup.find(3
                  - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1),
                  (char)(ViewConfiguration.getScrollBarSize() >> 8), 64 - TextUtils.indexOf("", '0', 0, 0));
            byte[] stampTable = strTable;
            byte stampStart = (byte)(stampTable[14] - 1);
            stampHolder.getField(decryptString(stampStart, (byte)(stampStart | 0x25), (byte)-stampTable[14])).set(null, stamp);
         }

         int expectedCount = ((int[])counters[1])[0];
         int actualCount = ((int[])counters[0])[0];
         if (actualCount != expectedCount) {
            new IntegrityReport(actualCount, expectedCount, 4096);
            throw new RuntimeException(String.valueOf(actualCount));
         }

         channel.write(this.buildHeader());
         this.write(channel);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Shifts each char by the offset and key, then optionally rotates and reverses the result.
   private static void decodeString(int rotation, boolean reverse, char[] source, int length, int offset, Object[] result) {
      DecodeState state = new DecodeState();
      char[] decoded = new char[length];
      state.index = 0;

      while(state.index < length) {
         state.current = source[state.index];
         decoded[state.index] = (char)(state.current + offset);
         decoded[state.index] -= (int)(key ^ 0xd0f40fe36cbb3b4cL);
         ++state.index;
      }

      if (rotation > 0) {
         state.rotation = rotation;
         char[] copy = new char[length];
         System.arraycopy(decoded, 0, copy, 0, length);
         System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
         System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
      }

      if (reverse) {
         char[] reversed = new char[length];
         state.index = 0;

         while(state.index < length) {
            reversed[state.index] = decoded[length - state.index - 1];
            ++state.index;
         }

         decoded = reversed;
      }

      result[0] = new String(decoded);
   }

   // Builds a string by walking the byte table and subtracting each entry from a running value.
   private static String decryptString(short count, byte base, byte position) {
      int value = 119 - base;
      int cursor = position + 4;
      int length = 28 - count;
      byte[] table = strTable;
      byte[] out = new byte[length];
      int last = length - 1;
      int index;
      if (table == null) {
         value = -value + cursor;
         index = 0;
      } else {
         index = 0;
      }

      while(true) {
         ++cursor;
         out[index] = (byte)value;
         int next = index + 1;
         if (index == last) {
            return new String(out, 0);
         }

         value = -table[cursor] + value;
         index = next;
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   static {
      byte[] table = new byte[0];
      strTable = table;
      seed = 149;
      key = 1824209791;
   }
}
