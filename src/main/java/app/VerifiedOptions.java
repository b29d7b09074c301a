/*
 * Options type whose build() runs a reflective check before delegating to the parent build. Class
 * and member names are produced at run time by three private decoders from static byte and char
 * data, and classes are also fetched through ClassLookup.find. A check result (an Object[]) and a
 * long value are cached in two static fields of a looked-up class. build reuses the result while
 * the value is neither -1 nor more than 1902 behind the current one, and otherwise recomputes
 * both. When the result's two counters differ, build throws a NullPointerException instead of
 * returning.
 */
package app;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class VerifiedOptions extends LoadStateFooter implements Cloneable {
  /**
   * REFLECTION_DATA, FIELD_NAME_DATA and nameData hold the per-step deltas read by
   * decodeReflectionName, decodeFieldName and decodeName respectively.
   */
  public static final byte[] REFLECTION_DATA = {};
  public static final int REFLECTION_DATA_SEED;
  public static final byte[] FIELD_NAME_DATA;
  public static final int FIELD_NAME_DATA_SEED;
  private static byte[] nameData;
  public static final int NAME_OFFSET_BITS;
  /**
   * charKey is XORed with a fixed constant inside decodeChars, and that mix goes into every
   * decoded char.
   */
  private static long charKey;

  static {
    REFLECTION_DATA_SEED = 237;
    FIELD_NAME_DATA = new byte[]{};
    FIELD_NAME_DATA_SEED = 37;
    nameData = new byte[]{};
    NAME_OFFSET_BITS = 155;
    charKey = 3303337682237803966L;
  }

  /**
   * Narrows the parent's return type so calls chain on VerifiedOptions; the cast throws
   * ClassCastException if apply returns another type.
   */
  public final VerifiedOptions withHeader(BaseOptions<?> header) {
    return (VerifiedOptions) super.apply(header);
  }

  @Override
  public final Object clone() throws CloneNotSupportedException {
    // Copies through the parent's copy() rather than Object.clone; the cast throws
    // ClassCastException if copy returns another type.
    return (VerifiedOptions) super.copy();
  }

  // Reuses the stored check result unless it is missing or outdated, in which case it is
  // recomputed and stored again; a mismatch in the result ends in a deliberate crash.
  @Override
  public final BaseOptions build() {
    try {
      Object[] checkResult;
      resolved: {
        refresh: {
          try {
            // These arguments are fixed: lastIndexOf on an empty string is -1, so classIndex is
            // 18; getAbsoluteGravity(0, 0) is 0, giving 19694; a positive elapsedRealtimeNanos
            // gives 94 - 1 = 93. Every cache lookup in build works out to (18, 19694, 93), so all
            // cache reads and writes hit one class.
            int classIndex = 17 - TextUtils.lastIndexOf("", '0');
            char classKey = (char) (Gravity.getAbsoluteGravity(0, 0) + 19694);
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            Class cacheClass = (Class) ClassLookup.find(classIndex, classKey,
                94 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
            byte fieldSeed = (byte) FIELD_NAME_DATA[31];
            // The field named from seeds [31], [31], [6] holds the cached long; the one named from
            // [6], [6], [31] holds the cached Object[] result.
            long storedValue = cacheClass.getField(decodeFieldName(fieldSeed, (byte) fieldSeed, (byte) FIELD_NAME_DATA[6])).getLong(null);
            // -1 marks that nothing is cached yet, so the check is recomputed.
            if (storedValue == -1L) {
              break refresh;
            }
            int valueClassKey = 38149 - TextUtils.getTrimmedLength("");
            char[] valueClassChars = {};
            Object[] valueClassName = new Object[1];
            decodeChars(valueClassKey, valueClassChars, valueClassName);
            Class<?> valueClass = Class.forName((String) valueClassName[0]);
            int valueMethodKey = 27822 - TextUtils.lastIndexOf("", '0', 0);
            char[] valueMethodChars = {};
            Object[] valueMethodName = new Object[1];
            decodeChars(valueMethodKey, valueMethodChars, valueMethodName);
            // Recompute when the stored value trails the method's current value by more than 1902:
            // stored 1000 and current 3000 gives 2902 < 3000, so the cache is stale. The keys are
            // 38149 and 27823, since getTrimmedLength("") is 0 and lastIndexOf("", '0', 0) is -1.
            if (storedValue + 1902L < ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue()) {
              break refresh;
            }
          } catch (Exception e) {
            // Any failure in this read, including a missing field or method, becomes a
            // RuntimeException that carries no cause.
            throw new RuntimeException();
          }
          // Thread and process ids stay below 2^22, so both shifts give 0 and this reaches the
          // same class as the read above.
          Class cacheClass = (Class) ClassLookup.find(18 - (android.os.Process.myTid() >> 22),
              (char) (19694 - View.combineMeasuredStates(0, 0)), 93 - (android.os.Process.myPid() >> 22));
          byte[] fieldData = FIELD_NAME_DATA;
          byte resultSeed = (byte) fieldData[6];
          checkResult = (Object[]) cacheClass.getField(decodeFieldName(resultSeed, (byte) resultSeed, (byte) fieldData[31])).get(null);
          break resolved;
        }
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int contextClassKey = (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 13799;
        char[] contextClassChars = {};
        Object[] contextClassName = new Object[1];
        decodeChars(contextClassKey, contextClassChars, contextClassName);
        Class<?> contextClass = Class.forName((String) contextClassName[0]);
        int contextMethodKey = 51473 - (ViewConfiguration.getLongPressTimeout() >> 16);
        char[] contextMethodChars = {};
        Object[] contextMethodName = new Object[1];
        decodeChars(contextMethodKey, contextMethodChars, contextMethodName);
        Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        // Without a context the check cannot run, so the parent's result is returned with nothing
        // cached, and the next build tries again.
        if (context == null) {
          return (VerifiedOptions) super.build();
        }
        int instanceCode;
        try {
          Object[] codeArgs = {this};
          byte codeClassLength = (byte) nameData[25];
          byte codeClassInitial = (byte) nameData[32];
          Object[] codeClassName = new Object[1];
          decodeName(codeClassLength, (byte) (codeClassLength | 0x24), codeClassInitial, codeClassName);
          Class<?> codeClass = Class.forName((String) codeClassName[0]);
          byte codeMethodLength = (byte) nameData[25];
          byte codeMethodInitial = (byte) (NAME_OFFSET_BITS & 0x2c);
          Object[] codeMethodName = new Object[1];
          decodeName(codeMethodLength, (byte) (codeMethodLength | 0x15), codeMethodInitial, codeMethodName);
          // A reflected static method maps this instance to an int code that the check receives as
          // its second argument.
          instanceCode = ((Integer) codeClass.getMethod((String) codeMethodName[0], Object.class).invoke(null, codeArgs)).intValue();
        } catch (Throwable e) {
          // Reflective calls wrap the callee's exception in InvocationTargetException; throwing
          // the cause surfaces the original error, which the outer catch passes on unchecked.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          Object[] checkArgs = new Object[3];
          // Arguments are (context, instanceCode, 4), matching the parameter types built below: a
          // decoded class, then int, int.
          checkArgs[2] = 4;
          checkArgs[1] = instanceCode;
          checkArgs[0] = context;
          Class<?> checkClass = Class.forName(decodeReflectionName((byte) -REFLECTION_DATA[19], (byte) (REFLECTION_DATA[21] + 1), (byte) (REFLECTION_DATA[19] + 1)));
          byte checkMethodInitial = (byte) (REFLECTION_DATA[19] + 1);
          byte checkMethodStart = (byte) REFLECTION_DATA[19];
          String checkMethodName = decodeReflectionName(checkMethodInitial, checkMethodStart, (byte) -checkMethodStart);
          Class[] parameterTypes = new Class[3];
          byte typeLength = (byte) nameData[7];
          byte typeStart = (byte) nameData[9];
          byte typeInitial = (byte) nameData[25];
          Object[] typeName = new Object[1];
          decodeName(typeLength, typeStart, typeInitial, typeName);
          parameterTypes[0] = Class.forName((String) typeName[0]);
          parameterTypes[1] = int.class;
          parameterTypes[2] = int.class;
          checkResult = (Object[]) checkClass.getMethod(checkMethodName, parameterTypes).invoke(null, checkArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class resultCacheClass = (Class) ClassLookup.find(18 - View.MeasureSpec.makeMeasureSpec(0, 0),
            (char) (ExpandableListView.getPackedPositionGroup(0L) + 19694),
            93 - ExpandableListView.getPackedPositionGroup(0L));
        byte[] resultFieldData = FIELD_NAME_DATA;
        byte resultSeed = (byte) resultFieldData[6];
        // The result is stored before the long value; if anything throws in between, the old -1 or
        // stale value stays and the next build recomputes.
        resultCacheClass.getField(decodeFieldName(resultSeed, (byte) resultSeed, (byte) resultFieldData[31])).set(null, checkResult);
        long currentValue;
        try {
          // getOffsetAfter("", 0) is 0 and lastIndexOf("", '0', 0, 0) is -1, so these keys equal
          // those of the freshness check and the same method supplies the value.
          int valueClassKey = TextUtils.getOffsetAfter("", 0) + 38149;
          char[] valueClassChars = {};
          Object[] valueClassName = new Object[1];
          decodeChars(valueClassKey, valueClassChars, valueClassName);
          Class<?> valueClass = Class.forName((String) valueClassName[0]);
          int valueMethodKey = 27822 - TextUtils.lastIndexOf("", '0', 0, 0);
          char[] valueMethodChars = {};
          Object[] valueMethodName = new Object[1];
          decodeChars(valueMethodKey, valueMethodChars, valueMethodName);
          currentValue = ((Long) valueClass.getDeclaredMethod((String) valueMethodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long boxedValue = currentValue;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        double quartSecDegreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // complexToFraction(0, ...) and convertQuartSecToDecDegrees(0) are both 0, and the fading
        // edge length shifted by 16 is 0, so this again resolves (18, 19694, 93).
        Class valueCacheClass = (Class) ClassLookup.find(18
            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
            (char) (19694
            - (quartSecDegreesAgain > 0.0 ? 1 : quartSecDegreesAgain == 0.0 ? 0 : -1)),
            (ViewConfiguration.getFadingEdgeLength() >> 16) + 93);
        byte[] valueFieldData = FIELD_NAME_DATA;
        byte valueSeed = (byte) valueFieldData[31];
        valueCacheClass.getField(decodeFieldName(valueSeed, (byte) valueSeed, (byte) valueFieldData[6])).set(null, boxedValue);
      }
      // Index 1 holds the expected count and index 0 the actual one, each in the first slot of an
      // int[].
      int expected = ((int[]) checkResult[1])[0];
      int actual = ((int[]) checkResult[0])[0];
      if (actual != expected) {
        List results = new ArrayList<>();
        Object firstResult;
        try {
          Object[] reportArgs = {checkResult};
          // Both report calls target one class: the maximum key code and fling velocity are below
          // 65536, so their shifts give 0; axisFromString("") returns -1, giving 11457; getSize(0)
          // is 0. Each lookup is (34, 11457, 1134).
          firstResult = ((Class) ClassLookup.find(34 - (KeyEvent.getMaxKeyCode() >> 16),
              (char) (MotionEvent.axisFromString("") + 11458),
              ExpandableListView.getPackedPositionGroup(0L) + 1134))
              .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        results.add(firstResult);
        Object secondResult;
        try {
          Object[] reportArgs = {checkResult};
          secondResult = ((Class) ClassLookup.find(34
              - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
              (char) (View.MeasureSpec.getSize(0) + 11457),
              1134 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
              .getMethod("write", Object[].class).invoke(null, reportArgs);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        results.add(secondResult);
        // Unboxing null throws on purpose.
        Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
      }
      // Reached when the counters match, whether the result came from the cache or a fresh check.
      return (VerifiedOptions) super.build();
    } catch (Throwable thrown) {
      // rethrowUnchecked never returns; the throw statement only tells the compiler that the
      // method ends here.
      throw rethrowUnchecked(thrown);
    }
  }

  // Decodes an obfuscated char array with the given key.
  private static void decodeChars(int key, char[] encoded, Object[] result) {
    // Each output char is the low 16 bits of the input char XORed with index times key and with
    // the charKey mix, so output length equals input length and an empty input yields an empty
    // string.
    DecodeState state = new DecodeState();
    state.key = key;
    int length = encoded.length;
    long[] mixed = new long[length];
    state.index = 0;
    while (state.index < encoded.length) {
      mixed[state.index] = encoded[state.index] ^ (long) state.index * state.key
          ^ (charKey ^ 0xdf4d3fdcf609898aL);
      state.index++;
    }
    char[] decoded = new char[length];
    state.index = 0;
    while (state.index < encoded.length) {
      decoded[state.index] = (char) (int) mixed[state.index];
      state.index++;
    }
    result[0] = new String(decoded);
  }

  // Builds a field name from FIELD_NAME_DATA.
  private static String decodeFieldName(short start, int initial, int length) {
    byte[] data = FIELD_NAME_DATA;
    // Writes length * 27 + 4 bytes: the first is initial * 49 + 65, and each next adds
    // data[position] + 2, reading from index 7 - 3 * start onward. Length 0 writes four bytes and
    // reads data three times. String(bytes, 0) maps each byte to the char of the same low byte.
    int position = 6 - start * 3;
    int current = initial * 49 + 65;
    int size = length * 27 + 4;
    byte[] out = new byte[size];
    int index;
    if (data == null) {
      current = size + current + 2;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      out[index] = (byte) current;
      index++;
      position++;
      if (index == size) {
        return new String(out, 0);
      }
      current = current + data[position] + 2;
    }
  }

  // Builds a class or method name from REFLECTION_DATA.
  private static String decodeReflectionName(int initial, byte start, short length) {
    // Writes 23 - 3 * length bytes, starting at initial * 38 + 73 and subtracting data[position] +
    // 4 at each step, reading from index start + 5 onward; a length of 8 or more gives a negative
    // size and the allocation throws.
    int position = start + 4;
    byte[] data = REFLECTION_DATA;
    int size = 23 - length * 3;
    int current = initial * 38 + 73;
    byte[] out = new byte[size];
    int index = -1;
    int last = size - 1;
    if (data == null) {
      current = last + -position - 4;
      index = -1;
    }
    while (true) {
      index++;
      out[index] = (byte) current;
      position++;
      if (index == last) {
        return new String(out, 0);
      }
      current = current + -data[position] - 4;
    }
  }

  // Builds a class or method name from nameData.
  private static void decodeName(byte length, int start, int initial, Object[] result) {
    // Writes length * 7 + 16 bytes, the first being initial + 97 and each next adding
    // data[position] - 4, reading from index start + 5 onward; length 0 gives 16 bytes and 15
    // reads.
    int position = start + 4;
    int size = length * 7 + 16;
    int current = initial + 97;
    byte[] data = nameData;
    byte[] out = new byte[size];
    int last = size - 1;
    int index;
    if (data == null) {
      current = position + current - 4;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      out[index] = (byte) current;
      position++;
      if (index == last) {
        result[0] = new String(out, 0);
        return;
      }
      index++;
      current = current + data[position] - 4;
    }
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The unchecked cast to T, which callers infer as RuntimeException, lets checked throwables
    // leave build without a throws clause.
    throw (T) thrown;
  }
}
