/*
 * Tracks a nested span scope: building one makes it the value of ScopeManager.activeScope,
 * remembers the scope it replaced and its nesting depth, and tells each host listener it was
 * activated. close() first runs a reflective check that reuses cached check data or recomputes it
 * when no timestamp is stored or the stored one is too old, and it fails when two values inside
 * that data differ. After that, close() may finish the span, notifies listeners of the close and,
 * if this scope is still current, restores the previous scope. The private decode helpers turn
 * small numeric keys and static tables into the class, method and field names used for reflection.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class SpanScope implements Scope {
   public static final byte[] REFLECTION_NAME_DATA = {};
   public static final int REFLECTION_NAME_CONSTANT;
   public static final byte[] FIELD_NAME_DATA;
   public static final int FIELD_NAME_CONSTANT;
   /**
    * Step table read by decodeDescendingName and also indexed directly in close() to derive decode
    * keys.
    */
   private static byte[] descendingNameData;
   public static final int DESCENDING_NAME_CONSTANT;
   /**
    * Character grid for decodeDigraphName, stored masked; each entry is XORed with a constant
    * before use.
    */
   private static char[] digraphTable;
   /**
    * Masked grid side length for decodeDigraphName, unmasked with the same constant as the table.
    */
   private static char digraphKey;
   /**
    * Span handed back by span() and finished on close when notify is set.
    */
   private final Span callback;
   /**
    * Nesting level fixed at construction; a nested scope reads it to compute its own.
    */
   private final int depth;
   private final boolean notify;
   /**
    * Supplies the listener list notified on activation and on close.
    */
   private final ScopeManager host;
   /**
    * Scope that was current when this one was built; close() restores it only if this scope is
    * still current.
    */
   private final Scope previous;

   static {
      REFLECTION_NAME_CONSTANT = 26;
      FIELD_NAME_DATA = new byte[]{};
      FIELD_NAME_CONSTANT = 159;
      descendingNameData = new byte[]{};
      DESCENDING_NAME_CONSTANT = 55;
      digraphTable = new char[]{};
      digraphKey = '\u6228';
   }

   public SpanScope(ScopeManager host, Span callback, boolean notify) {
      this.host = host;
      this.callback = callback;
      this.notify = notify;
      // Must be read before the set on the next line, or previous would point at this scope
      // itself.
      this.previous = ScopeManager.activeScope.get();
      ScopeManager.activeScope.set(this);
      // A top-level scope gets depth 0 and each nested one adds 1, so a scope opened inside a
      // depth-2 scope has depth 3.
      this.depth = this.previous == null ? 0 : this.previous.depth() + 1;
      // Runs after the active scope is set, so listeners already see this scope as current.
      for (ScopeListener listener : host.listeners) {
         listener.afterScopeActivated();
      }
   }

   /**
    * Runs the check before any close bookkeeping, so a failing check stops the span from being
    * finished and the previous scope from being restored.
    */
   @Override
   public final void close() {
      try {
         // Breaking out of this label skips the check entirely, which happens when no application
         // Context is available.
         integrityCheck: {
            Object[] checkData;
            // Breaking out of dataReady means checkData already holds usable data, so the
            // recompute steps below are skipped.
            dataReady: {
               // Reads the cached check data through reflection; it is recomputed when no timestamp
               // is stored or the stored one is more than 1921 behind the current value.
               refresh: {
                  try {
                     int cacheClassKey = 17 - TextUtils.indexOf("", '0');
                     long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                     Class cacheClass = (Class) ClassResolver.resolve(cacheClassKey,
                           (char) (19694 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)),
                           -16777123 - Color.rgb(0, 0, 0));
                     // The same two table bytes, in swapped order, name the timestamp field here
                     // and the data field below.
                     byte fieldKey = (byte) FIELD_NAME_DATA[6];
                     long cachedAt = cacheClass.getField(decodeFieldName(fieldKey, (byte) fieldKey, (byte) FIELD_NAME_DATA[31])).getLong(null);
                     if (cachedAt == -1L) {
                        break refresh;
                     }
                     byte clockClassKey = (byte) (TextUtils.lastIndexOf("", '0', 0) + 86);
                     char[] clockClassChars = {};
                     int clockClassLength = AndroidCharacter.getMirror('0') - 26;
                     Object[] clockClassName = new Object[1];
                     decodeDigraphName(clockClassKey, clockClassChars, clockClassLength, clockClassName);
                     Class<?> clockClass = Class.forName((String) clockClassName[0]);
                     byte clockMethodKey = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 116);
                     char[] clockMethodChars = {};
                     int clockMethodLength = 15 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                     Object[] clockMethodName = new Object[1];
                     decodeDigraphName(clockMethodKey, clockMethodChars, clockMethodLength, clockMethodName);
                     // With a stored value of 1000, a clock reading of 2922 or more forces a
                     // recompute, while 2921 keeps the cached data.
                     if (cachedAt + 1921L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                        break refresh;
                     }
                  } catch (Exception e) {
                     // A reflection failure here becomes an unchecked exception that carries no
                     // cause.
                     throw new RuntimeException();
                  }
                  // Cache hit: loads the stored Object[] from the data field and jumps past the
                  // recompute.
                  Class cacheClass = (Class) ClassResolver.resolve(18 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (char) (19694 - Color.alpha(0)), View.MeasureSpec.getSize(0) + 93);
                  byte[] fieldData = FIELD_NAME_DATA;
                  byte fieldKey = (byte) fieldData[31];
                  checkData = (Object[]) cacheClass.getField(decodeFieldName(fieldKey, (byte) fieldKey, (byte) fieldData[6])).get(null);
                  break dataReady;
               }
               byte contextClassKey = (byte) (Color.red(0) + 49);
               char[] contextClassChars = {};
               long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
               int contextClassLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 25;
               Object[] contextClassName = new Object[1];
               decodeDigraphName(contextClassKey, contextClassChars, contextClassLength, contextClassName);
               Class<?> contextClass = Class.forName((String) contextClassName[0]);
               byte contextMethodKey = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 38);
               char[] contextMethodChars = {};
               int contextMethodLength = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
               Object[] contextMethodName = new Object[1];
               decodeDigraphName(contextMethodKey, contextMethodChars, contextMethodLength, contextMethodName);
               // Called as a static no-argument method; the Context it returns may be null.
               Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
               if (context != null) {
                  // Switches to the application Context; a null result from either step skips the
                  // whole check.
                  context = context.getApplicationContext();
               }
               if (context == null) {
                  break integrityCheck;
               }
               int scopeValue;
               try {
                  Object[] valueArguments = {this};
                  byte valueClassStart = (byte) -descendingNameData[32];
                  byte valueClassLength = (byte) descendingNameData[9];
                  byte valueClassOffset = (byte) descendingNameData[25];
                  Object[] valueClassName = new Object[1];
                  decodeDescendingName(valueClassStart, valueClassLength, valueClassOffset, valueClassName);
                  Class<?> valueClass = Class.forName((String) valueClassName[0]);
                  byte valueMethodStart = (byte) (descendingNameData[30] + 1);
                  byte valueMethodLength = (byte) descendingNameData[9];
                  byte valueMethodOffset = (byte) -descendingNameData[31];
                  Object[] valueMethodName = new Object[1];
                  decodeDescendingName(valueMethodStart, valueMethodLength, valueMethodOffset, valueMethodName);
                  // A static method taking one Object, called with this scope, gives the int
                  // passed on as the second compute argument.
                  scopeValue = ((Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, valueArguments)).intValue();
               } catch (Throwable e) {
                  // Reflective invoke wraps errors from the target, so the cause is rethrown when
                  // present to surface the original error.
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               try {
                  Object[] computeArguments = new Object[3];
                  // Arguments line up with the parameter types built below: Context, the int from
                  // above and the constant 4.
                  computeArguments[2] = 4;
                  computeArguments[1] = scopeValue;
                  computeArguments[0] = context;
                  Class<?> computeClass = Class.forName(decodeReflectionName((byte) (REFLECTION_NAME_DATA[20] - 1), (byte) REFLECTION_NAME_DATA[20], (byte) REFLECTION_NAME_DATA[8]));
                  byte methodStart = (byte) REFLECTION_NAME_DATA[20];
                  byte methodLength = (byte) (methodStart - 1);
                  String computeMethodName = decodeReflectionName(methodStart, methodLength, (byte) (methodLength | 0x28));
                  Class[] parameterTypes = new Class[3];
                  byte contextTypeStart = (byte) descendingNameData[25];
                  byte contextTypeLength = (byte) contextTypeStart;
                  Object[] contextTypeName = new Object[1];
                  decodeDescendingName(contextTypeStart, contextTypeLength, (byte) (contextTypeLength | 0x25), contextTypeName);
                  parameterTypes[0] = Class.forName((String) contextTypeName[0]);
                  parameterTypes[1] = int.class;
                  parameterTypes[2] = int.class;
                  // The three-argument static call yields the check data; its entries at index 0
                  // and 1 are read below as int arrays.
                  checkData = (Object[]) computeClass.getMethod(computeMethodName, parameterTypes).invoke(null, computeArguments);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               int storeClassKey = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 18;
               long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
               Class dataStoreClass = (Class) ClassResolver.resolve(storeClassKey,
                     (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 19693),
                     93 - (ViewConfiguration.getScrollBarSize() >> 8));
               byte[] dataFieldData = FIELD_NAME_DATA;
               byte dataFieldKey = (byte) dataFieldData[31];
               // Saves the fresh data in the data field so a later close within the time window
               // can reuse it.
               dataStoreClass.getField(decodeFieldName(dataFieldKey, (byte) dataFieldKey, (byte) dataFieldData[6])).set(null, checkData);
               long now;
               try {
                  byte clockClassKey = (byte) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 85);
                  char[] clockClassChars = {};
                  int clockClassLength = 22 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                  Object[] clockClassName = new Object[1];
                  decodeDigraphName(clockClassKey, clockClassChars, clockClassLength, clockClassName);
                  Class<?> clockClass = Class.forName((String) clockClassName[0]);
                  byte clockMethodKey = (byte) (116 - (ViewConfiguration.getScrollBarSize() >> 8));
                  char[] clockMethodChars = {};
                  int clockMethodLength = View.resolveSize(0, 0) + 15;
                  Object[] clockMethodName = new Object[1];
                  decodeDigraphName(clockMethodKey, clockMethodChars, clockMethodLength, clockMethodName);
                  // The clock is read again after the recompute, so the timestamp marks when the
                  // data was stored.
                  now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               Long timestamp = now;
               int timestampClassKey = 18 - ExpandableListView.getPackedPositionType(0L);
               char timestampClassChar = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 19694);
               float complexToFloat = TypedValue.complexToFloat(0);
               Class timestampClass = (Class) ClassResolver.resolve(timestampClassKey, timestampClassChar,
                     (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 93);
               byte[] timestampFieldData = FIELD_NAME_DATA;
               byte timestampFieldKey = (byte) timestampFieldData[6];
               // Written to the same field tested at the top of close, which starts the next
               // 1921-unit window.
               timestampClass.getField(decodeFieldName(timestampFieldKey, (byte) timestampFieldKey, (byte) timestampFieldData[31])).set(null, timestamp);
            }
            // Element 0 of the int array at index 1 is compared with element 0 of the array at
            // index 0; equal values let close continue normally.
            int expected = ((int[]) checkData[1])[0];
            int actual = ((int[]) checkData[0])[0];
            if (actual != expected) {
               // Gathers the results of two static calls, each given the whole check data array as
               // its only argument.
               List results = new ArrayList<>();
               Object first;
               try {
                  Object[] arguments = {checkData};
                  first = ((Class) ClassResolver.resolve(33 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (KeyEvent.keyCodeFromString("") + 11457),
                        1134 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                        .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               results.add(first);
               Object second;
               try {
                  Object[] arguments = {checkData};
                  int reportClassKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34;
                  float complexToFloat = TypedValue.complexToFloat(0);
                  second = ((Class) ClassResolver.resolve(reportClassKey,
                        (char) (11457 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                        Color.blue(0) + 1134)).getMethod("write", Object[].class).invoke(null, arguments);
               } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                     throw cause;
                  }
                  throw e;
               }
               results.add(second);
               // Mismatching values end in a NullPointerException.
               Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
         }
         // Reached when the check is skipped or its values match; the span is finished only if the
         // scope was opened with notify set.
         if (this.notify) {
            this.callback.finish();
         }
         // Close listeners run before the active scope is restored, so they still see this scope
         // as current if it was.
         for (ScopeListener listener : this.host.listeners) {
            listener.afterScopeClosed();
         }
         // Only the current scope restores its predecessor; closing scopes out of order leaves the
         // active scope untouched.
         if (ScopeManager.activeScope.get() == this) {
            ScopeManager.activeScope.set(this.previous);
            // Reactivation listeners fire only when there is an outer scope to return to.
            if (this.previous != null) {
               for (ScopeListener listener : this.host.listeners) {
                  listener.afterScopeActivated();
               }
            }
         }
      } catch (Throwable thrown) {
         // Rethrows any failure as it is, so checked exceptions from the reflective calls leave
         // close() without being wrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final Span span() {
      return this.callback;
   }

   @Override
   public final int depth() {
      return this.depth;
   }

   // Decodes a name from character pairs looked up in the digraph table.
   private static void decodeDigraphName(byte key, char[] encoded, int length, Object[] out) {
      // Holds the pair being processed together with the row and column of each character.
      DigraphState state = new DigraphState();
      char[] table = digraphTable;
      if (table != null) {
         int tableLength = table.length;
         char[] decodedTable = new char[tableLength];
         for (int i = 0; i < tableLength; i++) {
            // Unmasks the table into a copy; only the low 16 bits of the long survive the cast to
            // char.
            decodedTable[i] = (char) (int) (table[i] ^ 0x46e75d6573ae622dL);
         }
         table = decodedTable;
      }
      // Grid side length used for all row and column arithmetic below.
      char size = (char) (int) (0x46e75d6573ae622dL ^ digraphKey);
      char[] result = new char[length];
      int pairedLength;
      // An odd length leaves one final character outside any pair, which is only shifted by key;
      // length 5 decodes pairs 0-1 and 2-3 and shifts index 4.
      if (length % 2 != 0) {
         pairedLength = length - 1;
         result[pairedLength] = (char) (encoded[pairedLength] - key);
      } else {
         pairedLength = length;
      }
      if (pairedLength > 1) {
         state.index = 0;
         while (state.index < pairedLength) {
            state.first = encoded[state.index];
            state.second = encoded[state.index + 1];
            // Identical pairs are not looked up in the grid; both characters are simply shifted
            // down by key.
            if (state.first == state.second) {
               result[state.index] = (char) (state.first - key);
               result[state.index + 1] = (char) (state.second - key);
            } else {
               // Each character is a grid position: with a side length of 5, value 13 is row 2,
               // column 3.
               state.firstRow = state.first / size;
               state.firstColumn = state.first % size;
               state.secondRow = state.second / size;
               state.secondColumn = state.second % size;
               // Same column: both rows move up one, and row 0 wraps to the last row.
               if (state.firstColumn == state.secondColumn) {
                  state.firstRow = (state.firstRow + size - 1) % size;
                  state.secondRow = (state.secondRow + size - 1) % size;
                  int firstIndex = state.firstRow * size + state.firstColumn;
                  int secondIndex = state.secondRow * size + state.secondColumn;
                  result[state.index] = table[firstIndex];
                  result[state.index + 1] = table[secondIndex];
               } else if (state.firstRow == state.secondRow) {
                  // Same row: both columns move left one, and column 0 wraps to the last column.
                  state.firstColumn = (state.firstColumn + size - 1) % size;
                  state.secondColumn = (state.secondColumn + size - 1) % size;
                  int firstIndex = state.firstRow * size + state.firstColumn;
                  int secondIndex = state.secondRow * size + state.secondColumn;
                  result[state.index] = table[firstIndex];
                  result[state.index + 1] = table[secondIndex];
               } else {
                  // Otherwise each character takes the other's column; with side 5, values 7 (row
                  // 1, column 2) and 13 (row 2, column 3) map to table indexes 8 and 12.
                  int firstIndex = state.firstRow * size + state.secondColumn;
                  int secondIndex = state.secondRow * size + state.firstColumn;
                  result[state.index] = table[firstIndex];
                  result[state.index + 1] = table[secondIndex];
               }
            }
            state.index += 2;
         }
      }
      for (int i = 0; i < length; i++) {
         // Every output character, from the grid or shifted, is finally XORed with a fixed mask.
         result[i] ^= 0x359a;
      }
      out[0] = new String(result);
   }

   // Builds a name byte by byte, each step adding a table value plus 2.
   private static String decodeFieldName(byte start, short lengthKey, short offsetKey) {
      // With start 1 the first byte is 65, and with lengthKey 0 the name is 4 bytes long.
      int value = 114 - start * 49;
      byte[] data = FIELD_NAME_DATA;
      int length = lengthKey * 27 + 4;
      // Position is incremented before each write, so the steps come from the table entries after
      // this starting position.
      int position = 6 - offsetKey * 3;
      byte[] result = new byte[length];
      int last = length - 1;
      int index;
      if (data == null) {
         value = value + position + 2;
         index = 0;
      } else {
         index = 0;
      }
      while (true) {
         position++;
         result[index] = (byte) value;
         if (index == last) {
            // String(byte[], int) builds each char from the byte and the given high byte, here 0,
            // so bytes above 127 become chars 128 to 255 rather than negative values.
            return new String(result, 0);
         }
         index++;
         // Each next byte is the previous one plus the table value plus 2; the byte cast keeps
         // only the low 8 bits.
         value = value + data[position] + 2;
      }
   }

   // Builds a name byte by byte, each step adding a table value plus 6.
   private static String decodeReflectionName(int start, short lengthKey, int offset) {
      byte[] data = REFLECTION_NAME_DATA;
      // With start 0 and lengthKey 0 the name has 5 bytes and begins at 111, then steps through
      // the table from index offset + 5.
      int value = start * 8 + 111;
      int position = offset + 4;
      int length = lengthKey * 37 + 5;
      byte[] result = new byte[length];
      int last = length - 1;
      int index;
      if (data == null) {
         value = value + last + 6;
         index = 0;
      } else {
         index = 0;
      }
      while (true) {
         position++;
         result[index] = (byte) value;
         if (index == last) {
            return new String(result, 0);
         }
         byte step = data[position];
         index++;
         // Each step adds the table value plus 6 before the byte cast truncates it.
         value = value + step + 6;
      }
   }

   // Builds a name byte by byte, each step subtracting a table value plus 4.
   private static void decodeDescendingName(int start, short lengthKey, byte offsetKey, Object[] out) {
      int position = 40 - offsetKey;
      // Length is 23 - 7 * lengthKey: 0 gives 23, 3 gives 2, and any key above 3 makes the array
      // size negative.
      int length = 23 - lengthKey * 7;
      byte[] data = descendingNameData;
      int value = start + 97;
      byte[] result = new byte[length];
      int last = length - 1;
      int index;
      if (data == null) {
         value = last - value - 4;
         index = 0;
      } else {
         index = 0;
      }
      while (true) {
         result[index] = (byte) value;
         position++;
         if (index == last) {
            // The result is handed back through out[0], as decodeDigraphName does.
            out[0] = new String(result, 0);
            return;
         }
         index++;
         // Values fall by each table entry plus 4, whereas the other two byte decoders add their
         // steps.
         value = value - data[position] - 4;
      }
   }

   // Rethrows a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast is erased, so the original throwable is thrown unchanged; the declared
      // return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
