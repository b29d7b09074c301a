package o;

import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A set of values which may only be changed or read on the UI thread.
 *
 * @param <T> the type of the elements.
 */
class ActivityRegistry<T> {
  /**
   * The decoded bytes are read through decodeString, which walks forward from a computed start
   * index, so reordering or resizing this array changes every decoded string.
   */
  private static byte[] encodedBytes = {38, -27, -83, -62, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15,
          -6, 1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1};

  public static final int MAGIC_NUMBER;

  /**
   * Changed and read only on the UI thread, so the plain HashSet needs no lock.
   */
  private Set<T> items = new HashSet<>();

  static {
    MAGIC_NUMBER = 224;
  }

  public ActivityRegistry() {}

  /**
   * Add an element to the set.
   *
   * @param item the element you wish to add.
   */
  public void add(T item) {
    Object invocationResult;
    // Calls the no-argument static method named by the decoded strings and compares its result
    // with the main looper's thread.
    try {
      Object[] className = new Object[1];
      decodeString(encodedBytes[15], (byte) (encodedBytes[15] - 1), encodedBytes[15], className);
      Class<?> reflectedClass = Class.forName((String) className[0]);
      Object[] methodName = new Object[1];
      decodeString((byte) (encodedBytes[15] - 1), encodedBytes[15], (byte) (encodedBytes[15] - 1), methodName);
      invocationResult = reflectedClass.getMethod((String) methodName[0], new Class[0]).invoke(null, new Object[0]);
    } catch (Throwable th) {
      // A failure wrapped by the reflective call is rethrown as its cause, so callers see the
      // underlying exception rather than the wrapper.
      Throwable cause = th.getCause();
      if (cause != null) {
        throw sneakyThrow(cause);
      }
      throw sneakyThrow(th);
    }
    // Compared by reference, so only the very same Thread object passes.
    boolean isMainThread = invocationResult == Looper.getMainLooper().getThread();
    if (isMainThread) {
      items.add(item);
      return;
    }
    throw new RuntimeException("Can't add an activity when not on the UI thread");
  }

  /**
   * Remove an element from the set.
   *
   * @param item the element you wish to remove.
   */
  public void remove(T item) {
    Object invocationResult;
    try {
      Object[] className = new Object[1];
      decodeString(encodedBytes[15], (byte) (encodedBytes[15] - 1), encodedBytes[15], className);
      Class<?> reflectedClass = Class.forName((String) className[0]);
      Object[] methodName = new Object[1];
      decodeString((byte) (encodedBytes[15] - 1), encodedBytes[15], (byte) (encodedBytes[15] - 1), methodName);
      invocationResult = reflectedClass.getMethod((String) methodName[0], new Class[0]).invoke(null, new Object[0]);
    } catch (Throwable th) {
      Throwable cause = th.getCause();
      if (cause != null) {
        throw sneakyThrow(cause);
      }
      throw sneakyThrow(th);
    }
    boolean isMainThread = invocationResult == Looper.getMainLooper().getThread();
    if (isMainThread) {
      items.remove(item);
      return;
    }
    throw new RuntimeException("Can't remove an activity when not on the UI thread");
  }

  /**
   * Get the elements which are currently added to this set.
   *
   * @return an unmodifiable view of the elements currently in this set.
   */
  public final Set<T> getItems() {
    Object invocationResult;
    try {
      Object[] className = new Object[1];
      decodeString(encodedBytes[15], (byte) (encodedBytes[15] - 1), encodedBytes[15], className);
      Class<?> reflectedClass = Class.forName((String) className[0]);
      Object[] methodName = new Object[1];
      decodeString((byte) (encodedBytes[15] - 1), encodedBytes[15], (byte) (encodedBytes[15] - 1), methodName);
      invocationResult = reflectedClass.getMethod((String) methodName[0], new Class[0]).invoke(null, new Object[0]);
    } catch (Throwable th) {
      Throwable cause = th.getCause();
      if (cause != null) {
        throw sneakyThrow(cause);
      }
      throw sneakyThrow(th);
    }
    boolean isMainThread = invocationResult == Looper.getMainLooper().getThread();
    if (isMainThread) {
      return Collections.unmodifiableSet(items);
    }
    throw new RuntimeException("Can't remove an activity when not on the UI thread");
  }

  // Builds a string from the encoded bytes and stores it in out[0].
  private static void decodeString(short valueSeed, short indexSeed, byte lengthSeed, Object[] out) {
    // Each step advances index by one before reading, so the first byte read is at 16 - indexSeed
    // * 12.
    int index = 15 - indexSeed * 12;
    int value = valueSeed * 7 + 99;
    int length = lengthSeed * 3 + 13;
    byte[] source = encodedBytes;
    byte[] result = new byte[length];
    int position;
    if (source == null) {
      value = index + length + 2;
      position = 0;
    } else {
      position = 0;
    }
    while (true) {
      int next = position + 1;
      result[position] = (byte) value;
      if (next == length) {
        // The high byte of 0 maps each byte to the char of its unsigned value.
        out[0] = new String(result, 0);
        return;
      }
      index++;
      value = value + source[index] + 2;
      position = next;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
