/*
 * Supplies the views that an AppCompat inflater builds for buttons, check boxes, switches, radio
 * buttons and text views, returning the app's own view classes. Most factory methods only
 * construct a view, but createCheckBox first runs a reflective check. That check reads a cached
 * state array and a timestamp from static fields of classes returned by ReflectionHelper, and
 * rebuilds and stores both when the timestamp is unset or too old. It then refuses to build the
 * view when two integers held in the state differ. The private decoders turn seeds and byte or
 * char data into the class, method and field names those reflective calls use.
 */
package com.google.android.material.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.ButtonView;
import com.google.android.material.checkbox.MaterialCheckBox;
import app.CheckboxViewImpl;
import app.RadioButtonView;
import app.RadioButtonViewImpl;
import app.ReflectionHelper;
import app.StringDecoder;
import app.SwitchView;
import app.SwitchViewImpl;
import app.TextViewBase;
import app.TextViewImpl;
import androidx.appcompat.app.AppCompatViewInflater;

public class MaterialComponentsViewInflater extends AppCompatViewInflater {

  public static final byte[] EMPTY_BYTES = {};
  public final static int KEY_OFFSET = 216;
  /**
   * Delta source read by decodeTableString; its element 5 also sets the length and start arguments
   * used in createCheckBox.
   */
  private static byte[] TABLE = {};
  public final static int SHIFT = 92;
  /**
   * XORed with a fixed mask, this gives the one key used both by StringDecoder.decode and in the
   * per-character mix of decodeChars.
   */
  private static long KEY = 5975805492129536149L;

  /**
   * Characters from index 4 on are XORed with one of the first four characters (index mod 4) and
   * with (index - 4) times the masked key, truncated to a char. The first four characters serve
   * only as that rolling key and are left out of the String written to out[0].
   */
  private static void decodeChars(int seed, char[] chars, Object[] out) {
    StringDecoder decoder = new StringDecoder();
    char[] decoded = StringDecoder.decode(KEY ^ 0xa89bea183916a0c0L, chars, seed);
    // Starting at 4 leaves the four key characters unchanged so every later position can still
    // read them.
    decoder.index = 4;
    while (decoder.index < decoded.length) {
                decoder.step = decoder.index - 4;
                decoded[decoder.index] = (char) (int) (decoded[decoder.index] ^ decoded[decoder.index % 4] ^ decoder.step * (KEY ^ 0xa89bea183916a0c0L));
                decoder.index++;

    }
    out[0] = new String(decoded, 4, decoded.length - 4);
  }

  public MaterialComponentsViewInflater() {
  }

  /**
   * Decrypt string from values.
   */
  private static String decodeName(int start, short length, int base) {
    // Builds length + 5 bytes: the first is 119 - 2 * base, and each next one is the previous
    // minus the next source byte minus 16, reading from position 53 - start. For example, base 10
    // gives 99 first, and a delta of 3 then gives 99 - 3 - 16 = 80.
    byte[] source = EMPTY_BYTES;
    int position = 53 - start;
    int size = length + 5;
    int value = 119 - base * 2;
    byte[] result = new byte[size];
    int last = size - 1;
    int index;
    if (source == null) {
      position++;
      index = 0;
      value = value + -last - 16;
    } else {
      index = 0;
    }
    while (true) {
      result[index] = (byte) value;
      if (index == last) {
        // The hibyte constructor turns each byte into a char whose high byte is 0.
        return new String(result, 0);
      }
      index++;
      byte delta = source[position];
      position++;
      value = value + -delta - 16;
    }
  }

  /**
   * Decrypt string from values.
   */
  private static void decodeTableString(int length, byte start, int base, Object[] out) {
    // Builds length * 2 + 16 bytes: the first is base + 105, and each next one is the previous
    // plus the next TABLE byte plus 2, reading from 19 - 15 * start. For example, base 0 gives
    // 105, and a delta of 1 then gives 108.
    byte[] source = TABLE;
    int size = length * 2 + 16;
    int position = 19 - start * 15;
    int value = base + 105;
    byte[] result = new byte[size];
    int index;
    if (source == null) {
      index = 0;
      value = position + size + 2;
      position++;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      result[index] = (byte) value;
      if (next == size) {
        out[0] = new String(result, 0);
        return;
      }
      byte delta = source[position];
      index = next;
      value = value + delta + 2;
      position++;
    }
  }

  @Override
  public ButtonView createButton(Context context, AttributeSet attrs) {
    return new MaterialButton(context, attrs);
  }

  @Override
  public MaterialCheckBox createCheckBox(Context context, AttributeSet attrs) {
    // Every Throwable, checked ones included, leaves through rethrow, so the method declares none.
    try {
      Object[] state;
      // Reuses the stored state unless it is unset or expired; otherwise rebuilds and stores it.
      resolved: {
        // Breaking out of this block leads to the rebuild path, while breaking out of resolved
        // skips it.
        outdated: {
          try {
            Class stateClass = (Class) ReflectionHelper.resolveClass(16 - (android.os.Process.myTid() >> 22),
                (char) (11524 - Color.green(0)),
                77 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            byte nameStart = (byte) (EMPTY_BYTES[32] - 1);
            byte nameLength = (byte) nameStart;
            long lastUpdate = stateClass.getField(decodeName(nameStart, nameLength, (byte) nameLength)).getLong(null);
            // A stored value of -1 means no timestamp has been recorded yet, so the state is
            // rebuilt.
            if (lastUpdate == -1L) {
              break outdated;
            }
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The seed is the sign of the scroll friction: 1, 0 or -1.
            int classSeed = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
            char[] classChars = {};
            Object[] className = new Object[1];
            decodeChars(classSeed, classChars, className);
            Class<?> sourceClass = Class.forName((String) className[0]);
            int methodSeed = TextUtils.getOffsetAfter("", 0) + 1;
            char[] methodChars = {};
            Object[] methodName = new Object[1];
            decodeChars(methodSeed, methodChars, methodName);
            // The cache counts as stale when the reflected method's value exceeds lastUpdate by
            // more than 1925. With lastUpdate 10000, a current value of 11926 rebuilds, while
            // 11925 reuses the cache.
            if (lastUpdate + 1925L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
              break outdated;
            }
          } catch (Exception e) {
            // Any reflective failure on this path becomes a RuntimeException with no message or
            // cause.
            throw new RuntimeException();
          }
          // Fresh path: the cached array is read from the holder class's static field, then
          // resolved is exited.
          int holderSeed = 16 - View.combineMeasuredStates(0, 0);
          char holderKey = (char) (11572 - AndroidCharacter.getMirror('0'));
          long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
          Class holderClass = (Class) ReflectionHelper.resolveClass(holderSeed, holderKey,
              78 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
          byte[] names = EMPTY_BYTES;
          state = (Object[]) holderClass.getField(decodeName((byte) 49, (byte) (names[37] - 1), (byte) names[3])).get(null);
          break resolved;
        }
        int checkValue;
        try {
          // Rebuild starts by passing this inflater to a static method that takes an Object and
          // returns an int.
          Object[] arguments = {this};
          byte classLength = (byte) (TABLE[5] + 1);
          byte classBase = (byte) -TABLE[5];
          Object[] className = new Object[1];
          decodeTableString(classLength, (byte) classLength, classBase, className);
          Class<?> checkClass = Class.forName((String) className[0]);
          byte methodLength = (byte) (TABLE[5] + 1);
          byte methodStart = (byte) -TABLE[5];
          Object[] methodName = new Object[1];
          decodeTableString(methodLength, methodStart, (byte) (methodStart - 1), methodName);
          checkValue = (Integer) checkClass.getMethod((String) methodName[0], Object.class).invoke(null, arguments);
        } catch (Throwable e) {
          // Unwrapping the cause lets the reflected method's own exception propagate instead of
          // the invocation wrapper.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          Object[] arguments = {checkValue};
          // The int from the first call goes to a static method taking an int, which returns the
          // new state array.
          state = (Object[]) ((Class) ReflectionHelper.resolveClass(TextUtils.lastIndexOf("", '0') + 17,
              (char) (11523 - TextUtils.indexOf("", '0', 0)),
              (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 77))
              .getMethod(decodeName((byte) -EMPTY_BYTES[18], (byte) EMPTY_BYTES[8], (byte) -EMPTY_BYTES[48]), int.class)
              .invoke(null, arguments);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        Class holderClass = (Class) ReflectionHelper.resolveClass(16
            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
            (char) (11525 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 77);
        byte[] names = EMPTY_BYTES;
        // Stores the new state in the same field the fresh path reads, so later calls can reuse
        // it.
        holderClass.getField(decodeName((byte) 49, (byte) (names[37] - 1), (byte) names[3])).set(null, state);
        long current;
        try {
          int classSeed = TextUtils.getTrimmedLength("") + 1;
          char[] classChars = {};
          Object[] className = new Object[1];
          decodeChars(classSeed, classChars, className);
          Class<?> sourceClass = Class.forName((String) className[0]);
          int methodSeed = Drawable.resolveOpacity(0, 0) + 1;
          char[] methodChars = {};
          Object[] methodName = new Object[1];
          decodeChars(methodSeed, methodChars, methodName);
          // Reads the current value from the same method the staleness test compares against.
          current = ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long updated = current;
        Class stateClass = (Class) ReflectionHelper.resolveClass(15 - ImageFormat.getBitsPerPixel(0),
            (char) (11524 - KeyEvent.keyCodeFromString("")), 77 - TextUtils.getCapsMode("", 0, 0));
        byte nameStart = (byte) (EMPTY_BYTES[32] - 1);
        byte nameLength = (byte) nameStart;
        // Records that value as the new timestamp, so calls within the next 1925 units reuse the
        // stored state.
        stateClass.getField(decodeName(nameStart, nameLength, (byte) nameLength)).set(null, updated);
      }
      // state[1] and state[0] are int arrays, and only their first elements are compared.
      int expected = ((int[]) state[1])[0];
      int actual = ((int[]) state[0])[0];
      if (actual != expected) {
        new ArrayList<>().add((String) state[2]);
        // On a mismatch the actual value becomes the exception message and no check box is built.
        throw new RuntimeException(String.valueOf(actual));
      }
      // Reached only when both stored values match.
      return new CheckboxViewImpl(context, attrs);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public SwitchView createSwitch(Context context, AttributeSet attrs) {
    // Switches, radio buttons and text views are built directly, without the check that
    // createCheckBox runs.
    return new SwitchViewImpl(context, attrs);
  }

  @Override
  public RadioButtonView createRadioButton(Context context, AttributeSet attrs) {
    return new RadioButtonViewImpl(context, attrs);
  }

  @Override
  public TextViewBase createTextView(Context context, AttributeSet attrs) {
    return new TextViewImpl(context, attrs);
  }

  /**
   * Throws any throwable without declaring it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable propagates unchanged; the
    // RuntimeException return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
