/*
 * Wraps a native handle to a result that holds either a string value or a native error, and
 * forwards isError, value and error to JNI methods keyed by that handle. Before isError answers,
 * the proxy loads a pair of int-array checksums and compares them. The checksums come from a
 * static field on a class resolved at run time, or, when a stored stamp is unset or too old, from
 * a resolved method called with the application Context and a token derived from this object; the
 * fresh checksums and a new stamp are then written back. Names for these reflective calls are
 * rebuilt at run time by a block cipher over int pairs and two running-difference decoders over
 * byte tables. The native object is freed once, through destroy or finalization.
 */
package com.pspdfkit.instant.internal.jni;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

import guard.CipherState;
import guard.ClassDecoder;
import guard.IntegrityFailure;

public abstract class NativeMaybeStringResult {

  public abstract boolean isError();
  public abstract String value();
  public abstract NativeInstantError error();

  /**
   * Owns one native object through a nonzero handle, which nativeDestroy releases a single time.
   */
  public static final class CppProxy extends NativeMaybeStringResult
  {
    /**
     * Key schedule for decryptString, stored masked and unmasked on each call; initKey assigns it
     * from the static initializer.
     */
    private static int[] cipherKey;
    /**
     * Byte table read by decodeName, and also indexed directly in isError to build decoder seeds.
     */
    public static final byte[] STRING_TABLE = {};
    public static final int OFFSET;
    private static byte[] textTable;
    public static final int MARKER;

    static {
      OFFSET = 0;
      textTable = new byte[]{};
      MARKER = 237;
      // Must run in the static initializer so that cipherKey is assigned before any decryptString
      // call.
      initKey();
    }

    private final long nativeRef;
    /**
     * Set once by destroy so that repeated or concurrent calls free the native object only a
     * single time.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    private CppProxy(long nativeRef)
    {
      // A zero handle is rejected up front, so every native call below receives a nonzero
      // reference.
      if (nativeRef == 0) {
        throw new RuntimeException("nativeRef is zero");
      }
      this.nativeRef = nativeRef;
    }

    public void destroy() {
      // getAndSet swaps the flag atomically, so only the first caller sees false and reaches
      // nativeDestroy.
      boolean destroyed = this.destroyed.getAndSet(true);
      if (!destroyed) {
        nativeDestroy(nativeRef);
      }
    }
    @Override
    protected void finalize() throws Throwable {
      // Frees the native object if the owner never called destroy; the flag makes a second call
      // harmless.
      destroy();
      super.finalize();
    }

    @Override
    public boolean isError()
    {
      try {
        Object[] checksums;
        // Two labeled blocks choose the checksum source: breaking out of refresh recomputes and
        // stores them, while breaking out of loaded skips to the comparison with cached values.
        loaded: {
          refresh: {
            // Reuse the stored checksums unless the stored stamp is unset or too old
            try {
              long storedStamp = ((Class) ClassDecoder.decodeClass(15
                  - TextUtils.lastIndexOf("", '0', 0, 0),
                  (char) ((KeyEvent.getMaxKeyCode() >> 16) + 11524),
                  TextUtils.lastIndexOf("", '0') + 78))
                  .getField(decodeName((byte) OFFSET, (byte) -STRING_TABLE[15], (byte) (OFFSET | 0x2e))).getLong(null);
              // A stamp of -1 means nothing has been stored yet, so the checksums must be
              // computed.
              if (storedStamp == -1L) {
                break refresh;
              }
              float scrollFriction = ViewConfiguration.getScrollFriction();
              // The length follows the sign of the scroll friction: a positive friction gives 23 -
              // 1 = 22 characters.
              int classNameLength = 23 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
              int[] encryptedClassName = {};
              Object[] classNameOut = new Object[1];
              decryptString(classNameLength, encryptedClassName, classNameOut);
              Class<?> stampClass = Class.forName((String) classNameOut[0]);
              int methodNameLength = 15 - Color.green(0);
              int[] encryptedMethodName = {};
              Object[] methodNameOut = new Object[1];
              decryptString(methodNameLength, encryptedMethodName, methodNameOut);
              // Cached checksums go stale once the current value exceeds the stored stamp by more
              // than 1998; a stamp of 1000 is still fresh at 2998 and stale at 2999.
              if (storedStamp + 1998L < ((Long) stampClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                break refresh;
              }
            } catch (Exception e) {
              // Any reflection failure while reading the stamp becomes an unchecked exception with
              // no message.
              throw new RuntimeException();
            }
            Class holderClass = (Class) ClassDecoder.decodeClass(android.os.Process.getGidForName("") + 17,
                (char) (Color.argb(0, 0, 0, 0) + 11524), 77 - View.MeasureSpec.makeMeasureSpec(0, 0));
            byte fieldSeed = (byte) (OFFSET | 0x10);
            // Reads the cached array from the same static field that the refresh path writes.
            checksums = (Object[]) holderClass.getField(decodeName(fieldSeed, (byte) (fieldSeed | 6), (byte) STRING_TABLE[26])).get(null);
            break loaded;
          }
          int contextClassLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 26;
          int[] encryptedContextClass = {};
          Object[] contextClassOut = new Object[1];
          decryptString(contextClassLength, encryptedContextClass, contextClassOut);
          Class<?> contextClass = Class.forName((String) contextClassOut[0]);
          long uptimeMillis = SystemClock.uptimeMillis();
          // A positive uptime gives 1 + 17 = 18 characters.
          int contextMethodLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17;
          int[] encryptedContextMethod = {};
          Object[] contextMethodOut = new Object[1];
          decryptString(contextMethodLength, encryptedContextMethod, contextMethodOut);
          // The resolved static method is invoked with no arguments and its result is cast to
          // Context, which may be null.
          Context context = (Context) contextClass.getMethod((String) contextMethodOut[0]).invoke(null, (Object[]) null);
          if (context != null) {
            context = context.getApplicationContext();
          }
          // Without a Context no checksums can be computed, so the check is skipped and the native
          // answer is returned directly.
          if (context == null) {
            return native_isError(nativeRef);
          }
          int token;
          try {
            Object[] tokenArgs = {this};
            byte lengthSeed = (byte) (textTable[5] - 1);
            byte valueSeed = (byte) textTable[5];
            Object[] tokenClassOut = new Object[1];
            decodeText(lengthSeed, valueSeed, (byte) (valueSeed - 1), tokenClassOut);
            Class<?> tokenClass = Class.forName((String) tokenClassOut[0]);
            byte methodSeed = (byte) (textTable[5] - 1);
            byte indexSeed = (byte) textTable[5];
            Object[] tokenMethodOut = new Object[1];
            decodeText(methodSeed, (byte) methodSeed, indexSeed, tokenMethodOut);
            // The token is an int that a resolved static method derives from this proxy, which is
            // passed as its single Object argument.
            token = (Integer) tokenClass.getMethod((String) tokenMethodOut[0], Object.class).invoke(null, tokenArgs);
          } catch (Throwable e) {
            // Reflection wraps a thrown exception in InvocationTargetException; rethrowing its
            // cause lets the invoked method's own exception surface.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            // Argument order must match the looked-up signature (Context, int): the Context goes
            // at index 0 and the token at index 1.
            Object[] checksumArgs = new Object[2];
            checksumArgs[1] = token;
            checksumArgs[0] = context;
            Class checksumClass = (Class) ClassDecoder.decodeClass((android.os.Process.myTid() >> 22) + 16,
                (char) (11523 - android.os.Process.getGidForName("")),
                77 - TextUtils.getTrimmedLength(""));
            byte nameSeed = (byte) STRING_TABLE[14];
            byte offsetSeed = (byte) OFFSET;
            checksums = (Object[]) checksumClass.getMethod(decodeName(nameSeed, offsetSeed, (byte) offsetSeed), Context.class, int.class).invoke(null, checksumArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // Store the fresh checksums and the current stamp
          int holderLength = 16 - View.MeasureSpec.makeMeasureSpec(0, 0);
          char holderKey = (char) (ImageFormat.getBitsPerPixel(0) + 11525);
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          Class holderClass = (Class) ClassDecoder.decodeClass(holderLength, holderKey,
              (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 76);
          byte fieldSeed = (byte) (OFFSET | 0x10);
          // Writes the fresh checksums into the same static field that the cached path reads.
          holderClass.getField(decodeName(fieldSeed, (byte) (fieldSeed | 6), (byte) STRING_TABLE[26])).set(null, checksums);
          long currentStamp;
          try {
            float complexToFloat = TypedValue.complexToFloat(0);
            int stampClassLength = 22 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
            int[] encryptedStampClass = {};
            Object[] stampClassOut = new Object[1];
            decryptString(stampClassLength, encryptedStampClass, stampClassOut);
            Class<?> stampClass = Class.forName((String) stampClassOut[0]);
            int stampMethodLength = TextUtils.getCapsMode("", 0, 0) + 15;
            int[] encryptedStampMethod = {};
            Object[] stampMethodOut = new Object[1];
            decryptString(stampMethodLength, encryptedStampMethod, stampMethodOut);
            currentStamp = ((Long) stampClass.getDeclaredMethod((String) stampMethodOut[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          Long stamp = currentStamp;
          int stampHolderLength = 16 - Color.blue(0);
          long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
          Class stampHolder = (Class) ClassDecoder.decodeClass(stampHolderLength,
              (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 11524),
              77 - Color.red(0));
          int offset = OFFSET;
          // Stores the current stamp in the field read at the top, so later calls within the 1998
          // window reuse these checksums.
          stampHolder.getField(decodeName((byte) offset, (byte) -STRING_TABLE[15], (byte) (offset | 0x2e))).set(null, stamp);
        }
        // Each checksum entry is an int array, and only element 0 of entries 1 and 0 is compared.
        int expected = ((int[]) checksums[1])[0];
        int actual = ((int[]) checksums[0])[0];
        // When the two values differ, an IntegrityFailure is constructed with both values and 512
        // before the rest of this branch runs.
        if (actual != expected) {
          new IntegrityFailure(actual, expected, 512);
          int[] values = new int[actual];
          int last = actual - 1;
          values[last] = 1;
          Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
        }
        return native_isError(nativeRef);
      } catch (Throwable thrown) {
        // rethrow throws the caught Throwable itself, so checked exceptions from reflection
        // propagate unwrapped although isError declares none; the throw keyword only satisfies the
        // compiler.
        throw rethrow(thrown);
      }
    }
    private native boolean native_isError(long nativeRef);

    @Override
    public String value()
    {
      // Reads the string held by the native result; unlike isError, no check runs first.
      return native_value(nativeRef);
    }
    private native String native_value(long nativeRef);

    @Override
    public NativeInstantError error()
    {
      return native_error(nativeRef);
    }
    private native NativeInstantError native_error(long nativeRef);
    private native void nativeDestroy(long nativeRef);

    // Decrypts pairs of ints with the unmasked key schedule into a string of the given length
    private static void decryptString(int length, int[] encrypted, Object[] out)
    {
      CipherState state = new CipherState();
      char[] block = new char[4];
      char[] chars = new char[encrypted.length << 1];
      int[] key = cipherKey;
      // Only a non-null key is unmasked; because of the int cast, only the low 32 bits of the long
      // constant affect each entry.
      if (key != null) {
        int keyLength = key.length;
        int[] unmasked = new int[keyLength];
        for (int k = 0; k < keyLength; k++) {
          unmasked[k] = (int) (key[k] ^ 0x1ee5b96133305f94L);
        }
        key = unmasked;
      }
      // prepareKey receives a copy, so whatever it does leaves cipherKey untouched.
      int[] roundKeys = (int[]) key.clone();
      state.index = 0;
      // Each step consumes two ints as one 64-bit block and writes four chars, so encrypted needs
      // an even length and chars has twice its entries.
      while (state.index < encrypted.length) {
        block[0] = (char) (encrypted[state.index] >> 16);
        block[1] = (char) encrypted[state.index];
        block[2] = (char) (encrypted[state.index + 1] >> 16);
        block[3] = (char) encrypted[state.index + 1];
        state.left = (block[0] << 16) + block[1];
        state.right = (block[2] << 16) + block[3];
        CipherState.prepareKey(roundKeys);
        // Sixteen Feistel rounds: XOR the left half with round key i, mix it through roundFunction
        // into the right half, then swap the halves.
        for (int round = 0; round < 16; round++) {
          state.left ^= roundKeys[round];
          state.right = CipherState.roundFunction(state.left) ^ state.right;
          int swap = state.left;
          state.left = state.right;
          state.right = swap;
        }
        // Undoes the last round's swap, then XORs in round keys 16 and 17, so roundKeys needs at
        // least 18 entries.
        int swapped = state.left;
        state.left = state.right;
        state.right = swapped;
        state.right ^= roundKeys[16];
        state.left ^= roundKeys[17];
        int leftOut = state.left;
        int rightOut = state.right;
        block[0] = (char) (state.left >>> 16);
        block[1] = (char) state.left;
        block[2] = (char) (state.right >>> 16);
        block[3] = (char) state.right;
        CipherState.prepareKey(roundKeys);
        chars[state.index << 1] = block[0];
        chars[(state.index << 1) + 1] = block[1];
        chars[(state.index << 1) + 2] = block[2];
        chars[(state.index << 1) + 3] = block[3];
        state.index += 2;
      }
      // Only the first length chars form the result; for example, 3 pairs give 12 chars, and a
      // length of 10 drops the last 2.
      out[0] = new String(chars, 0, length);
    }

    // Builds a name from running differences over STRING_TABLE
    private static String decodeName(int lengthSeed, short indexSeed, short valueSeed)
    {
      // Seeds are offsets from fixed bases: lengthSeed 4 gives 16 bytes, and indexSeed 0 starts
      // reading at STRING_TABLE[26].
      int index = 25 - indexSeed;
      int length = 20 - lengthSeed;
      int value = 119 - valueSeed;
      byte[] table = STRING_TABLE;
      byte[] bytes = new byte[length];
      int lastIndex = length - 1;
      int position;
      if (table == null) {
        position = 0;
        value = -lastIndex + index;
      } else {
        position = 0;
      }
      // The first byte is the starting value itself; each later byte subtracts the next table
      // entry from the previous byte, so n bytes use n - 1 table entries.
      while (true) {
        bytes[position] = (byte) value;
        if (position == lastIndex) {
          // The String constructor with a high byte of 0 maps each byte to the char with the same
          // low eight bits.
          return new String(bytes, 0);
        }
        index++;
        position++;
        value = -table[index] + value;
      }
    }

    static void initKey()
    {
      // Runs from the static initializer; decryptString reads cipherKey on every call.
      cipherKey = new int[]{};
    }

    // Builds a string from running differences over textTable
    private static void decodeText(short lengthSeed, int valueSeed, short indexSeed, Object[] out)
    {
      // With lengthSeed 1, indexSeed 1 and valueSeed 0, this builds 19 bytes starting at value 105
      // and reads deltas from textTable[4] onward.
      int index = 19 - indexSeed * 15;
      int length = lengthSeed * 3 + 16;
      int value = valueSeed + 105;
      byte[] table = textTable;
      byte[] bytes = new byte[length];
      int lastIndex = length - 1;
      int position;
      if (table == null) {
        position = 0;
        value = value - lastIndex + 2;
        index++;
      } else {
        position = 0;
      }
      while (true) {
        bytes[position] = (byte) value;
        if (position == lastIndex) {
          out[0] = new String(bytes, 0);
          return;
        }
        byte delta = table[index];
        position++;
        index++;
        // Each step subtracts the table byte and adds 2; for example, a previous value of 105 and
        // a delta of 3 give 104.
        value = value - delta + 2;
      }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
      // T is inferred as an unchecked type at the call site, so the compiler accepts throwing any
      // Throwable here; the erased cast performs no check.
      throw (T) thrown;
    }
  }
}
