/*
 * Supplies Glide's generated app module: option, component and manifest-parsing calls pass
 * straight through to a PrireRoGlideModule instance, and no module classes are excluded. Before
 * handing out the request manager factory, createFactory runs a reflective check whose class,
 * field and method names are rebuilt at run time by decodeChars and the three table decoders. A
 * computed state array and the clock reading taken when it was made are kept in static fields of
 * one resolved holder class, and a later call reuses that state while it is recent. The check
 * returns the factory when two int values in the state match, or when no context can be obtained.
 * Any failure, unwrapped from reflection, is rethrown unchanged through rethrow.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.prirero.android.utils.image.PrireRoGlideModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import internal.ClassResolver;
import internal.DecodeState;
import internal.FactoryHolder;

/**
 * Implementation of {@link com.bumptech.glide.GeneratedAppGlideModule} that delegates to {@link PrireRoGlideModule}.
 *
 * @see com.prirero.android.utils.image.PrireRoGlideModule
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  public static final byte[] tableD = {};
  public static final int keyE;
  public static final byte[] tableA;
  public static final int keyB;
  private static byte[] tableB;
  public static final int keyC;
  private static long seed;
  /**
   * Single delegate that receives every options, component and manifest-parsing call, created
   * along with this instance.
   */
  private final PrireRoGlideModule glideModule = new PrireRoGlideModule();

  static {
    keyE = 45;
    tableA = new byte[]{};
    keyB = 253;
    tableB = new byte[]{};
    keyC = 207;
    // Mixed with a fixed mask in decodeChars, so every char that method produces depends on it.
    seed = -8587769740766148643L;
  }

  /**
   * A new factory is built on each call, so the state check in createFactory runs every time this
   * is asked for one.
   */
  @Override
  final RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return createFactory();
  }

  /**
   * The context is not kept, because the delegate is constructed without one.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    // empty on purpose
  }

  @Override
  public final void applyOptions(Context context, GlideBuilder builder) {
    glideModule.applyOptions(context, builder);
  }

  @Override
  public final void registerComponents(Context context, Glide glide, Registry registry) {
    glideModule.registerComponents(context, glide, registry);
  }

  @Override
  public final boolean isManifestParsingEnabled() {
    return glideModule.isManifestParsingEnabled();
  }

  @Override
  public final Set<Class<?>> getExcludedModuleClasses() {
    // This is the shared immutable empty set, so callers must not add to it.
    return Collections.emptySet();
  }

  /**
   * The labelled blocks pick the path. Breaking out of refresh rebuilds the state, breaking out of
   * stateReady keeps the cached state, and breaking out of checked skips the comparison and
   * returns the factory.
   */
  private FactoryHolder.Factory createFactory() {
    try {
      checked: {
        Object[] state;
        stateReady: {
          refresh: {
            // Reuse the stored state unless none is stored or it is too old.
            try {
              // The resolveClass arguments work out to 18, 19694 and 93. resolveSizeAndState(0, 0,
              // 0) and getDefaultSize(0, 0) both give 0, and lastIndexOf on an empty string gives
              // -1. Every later holder lookup reaches the same triple, so all of them read and
              // write one class.
              long storedTime = ((Class) ClassResolver.resolveClass(18
                  - View.resolveSizeAndState(0, 0, 0), (char) (19694 - View.getDefaultSize(0, 0)),
                  92 - TextUtils.lastIndexOf("", '0')))
                  .getField(decryptTableA((byte) tableA[31], (byte) -tableA[6], (byte) tableA[31])).getLong(null);
              // A stored time of -1 sends control to the rebuild path.
              if (storedTime == -1L) {
                break refresh;
              }
              long elapsedRealtime = SystemClock.elapsedRealtime();
              // For a positive elapsedRealtime the key is 30539, the same as on the rebuild path.
              // resolveOpacity(0, 0) gives 0, so the method key is 44683 in both places and both
              // read the same clock.
              int clockKey = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 30538;
              char[] clockClassChars = {};
              Object[] clockClassName = new Object[1];
              decodeChars(clockKey, clockClassChars, clockClassName);
              Class<?> clockClass = Class.forName((String) clockClassName[0]);
              int timeKey = 44683 - Drawable.resolveOpacity(0, 0);
              char[] timeMethodChars = {};
              Object[] timeMethodName = new Object[1];
              decodeChars(timeKey, timeMethodChars, timeMethodName);
              // The cached state goes stale once the clock passes the stored time by more than
              // 1884. With a stored 10000, a reading of 11884 reuses the state and 11885 rebuilds
              // it.
              if (storedTime + 1884L < ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0])
                  .invoke(null)).longValue()) {
                break refresh;
              }
            } catch (Exception e) {
              // Any lookup or invocation failure becomes a RuntimeException with no cause, which
              // the outer catch passes on.
              throw new RuntimeException();
            }
            // getScrollBarSize() >> 8 is 0, and a thread priority in -20..19 plus 20, shifted
            // right by 6, is 0, giving 93 again.
            Class cachedHolder = (Class) ClassResolver.resolveClass(18
                - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 19694),
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 93);
            byte[] cachedNames = tableA;
            // This reads the state field. It differs from the timestamp field because the table
            // arguments are swapped and negated.
            state = (Object[]) cachedHolder.getField(decryptTableA((byte) -cachedNames[6], (byte) cachedNames[31],
                (byte) -cachedNames[6])).get(null);
            // Reusing cached state also skips the context lookup, so a cached state is compared
            // even when no context is available now.
            break stateReady;
          }
          // indexOf on an empty string returns -1, so the class key is 439. getMaxVolume is
          // positive, so the method key below is 38119.
          int contextClassKey = 438 - TextUtils.indexOf("", '0');
          char[] contextClassChars = {};
          Object[] contextClassName = new Object[1];
          decodeChars(contextClassKey, contextClassChars, contextClassName);
          Class<?> contextClass = Class.forName((String) contextClassName[0]);
          float maxVolume = AudioTrack.getMaxVolume();
          int contextMethodKey = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 38118;
          char[] contextMethodChars = {};
          Object[] contextMethodName = new Object[1];
          decodeChars(contextMethodKey, contextMethodChars, contextMethodName);
          Context context = (Context) contextClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
          // Only a non-null result is narrowed to its application context. A null from either step
          // ends the check without comparing anything.
          if (context != null) {
            context = context.getApplicationContext();
          }
          if (context == null) {
            break checked;
          }
          int selfValue;
          try {
            // This instance goes to a static helper whose int result becomes the second argument
            // of the state computation.
            Object[] selfArgs = {this};
            byte helperValue = (byte) tableB[25];
            byte helperLength = (byte) tableB[25];
            Object[] helperClassName = new Object[1];
            decryptTableB(helperValue, (byte) (helperValue | 0x25), helperLength, helperClassName);
            Class<?> helperClass = Class.forName((String) helperClassName[0]);
            byte methodValue = (byte) tableB[7];
            byte methodPosition = (byte) tableB[35];
            byte methodLength = (byte) tableB[25];
            Object[] helperMethodName = new Object[1];
            decryptTableB(methodValue, methodPosition, methodLength, helperMethodName);
            selfValue = ((Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                .invoke(null, selfArgs)).intValue();
          } catch (Throwable e) {
            // Reflection wraps the callee's exception, and rethrowing its cause keeps the original
            // type. A failure with no cause, such as a missing method, is rethrown as is.
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          try {
            // The arguments are filled to match parameterTypes below: the context, the helper's
            // value and the constant 4.
            Object[] computeArgs = new Object[3];
            computeArgs[2] = 4;
            computeArgs[1] = selfValue;
            computeArgs[0] = context;
            byte classValue = (byte) tableD[20];
            byte classPosition = (byte) (classValue - 1);
            Class<?> computeClass = Class.forName(decryptTableD(classValue, classPosition, (byte) classPosition));
            byte nameValue = (byte) (tableD[20] - 1);
            byte namePosition = (byte) tableD[20];
            String computeMethod = decryptTableD(nameValue, namePosition, (byte) namePosition);
            Class[] parameterTypes = new Class[3];
            byte typeValue = (byte) tableB[32];
            byte typePosition = (byte) tableB[25];
            byte typeLength = (byte) tableB[7];
            Object[] contextTypeName = new Object[1];
            decryptTableB(typeValue, typePosition, typeLength, contextTypeName);
            parameterTypes[0] = Class.forName((String) contextTypeName[0]);
            parameterTypes[1] = int.class;
            parameterTypes[2] = int.class;
            // The returned array must hold int arrays at indexes 0 and 1, which the comparison
            // after the blocks reads.
            state = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, computeArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // Color.red(0) is 0 and getPackedPositionChild(0L) is -1 for a group position, so this
          // resolves the same holder class.
          Class stateHolder = (Class) ClassResolver.resolveClass(18 - Color.red(0),
              (char) (19693 - ExpandableListView.getPackedPositionChild(0L)),
              93 - (ViewConfiguration.getScrollBarSize() >> 8));
          byte[] stateNames = tableA;
          // The new state is stored before the timestamp, so the timestamp always describes a
          // state already in place.
          stateHolder.getField(decryptTableA((byte) -stateNames[6], (byte) stateNames[31], (byte) -stateNames[6]))
              .set(null, state);
          long now;
          try {
            int clockKey = 30539 - (ViewConfiguration.getScrollBarSize() >> 8);
            char[] clockClassChars = {};
            Object[] clockClassName = new Object[1];
            decodeChars(clockKey, clockClassChars, clockClassName);
            Class<?> clockClass = Class.forName((String) clockClassName[0]);
            int timeKey = Color.argb(0, 0, 0, 0) + 44683;
            char[] timeMethodChars = {};
            Object[] timeMethodName = new Object[1];
            decodeChars(timeKey, timeMethodChars, timeMethodName);
            // This is the same clock method as the freshness test, so stored and later readings
            // are comparable.
            now = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
          } catch (Exception e) {
            throw new RuntimeException();
          }
          // The value is boxed because Field.set takes an Object, and a long field unboxes it on
          // assignment.
          Long timestamp = now;
          Class timeHolder = (Class) ClassResolver.resolveClass((ViewConfiguration.getScrollDefaultDelay()
              >> 16) + 18, (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 19694),
              92 - TextUtils.indexOf("", '0', 0));
          byte[] timeNames = tableA;
          timeHolder.getField(decryptTableA((byte) timeNames[31], (byte) -timeNames[6], (byte) timeNames[31]))
              .set(null, timestamp);
        }
        // Both values are the first element of their int arrays, and a state lacking those entries
        // throws here.
        int expected = ((int[]) state[1])[0];
        int actual = ((int[]) state[0])[0];
        // A mismatch makes the call below fail on purpose.
        if (actual != expected) {
          List<Object> list = new ArrayList<>();
          Object firstResult;
          try {
            Object[] stateArgs = {state};
            // The arguments work out to 34, 11457 and 1134. The scroll bar size shifts to 0,
            // indexOf on an empty string is -1, and converting 0 quarter-seconds gives 0.0. The
            // second call below resolves the same triple.
            int resolveFirst = (ViewConfiguration.getScrollBarSize() >> 8) + 34;
            char resolveSecond = (char) (11456 - TextUtils.indexOf("", '0', 0));
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            firstResult = ((Class) ClassResolver.resolveClass(resolveFirst, resolveSecond,
                (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                + 1134)).getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, stateArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(firstResult);
          Object secondResult;
          try {
            Object[] stateArgs = {state};
            int resolveFirst = 34 - TextUtils.getTrimmedLength("");
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            secondResult = ((Class) ClassResolver.resolveClass(resolveFirst,
                (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)
                + 11457), (ViewConfiguration.getTapTimeout() >> 16) + 1134))
                .getMethod("write", Object[].class).invoke(null, stateArgs);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          list.add(secondResult);
          // Unboxing the null Integer throws NullPointerException before makeText runs, and the
          // outer catch rethrows it.
          Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
        }
      }
      return new FactoryHolder.Factory();
    } catch (Throwable thrown) {
      // rethrow never returns. The throw keyword only tells the compiler that this path does not
      // fall through.
      throw rethrow(thrown);
    }
  }

  /**
   * Each output char is the input char XOR index times key XOR a mask from seed, cut to 16 bits.
   * With key 2 at index 3 the index term is 6 before the mask. The string goes into args[0], the
   * caller's output slot.
   */
  private static void decodeChars(int codecKey, char[] chars, Object[] args) {
    DecodeState decodeState = new DecodeState();
    decodeState.key = codecKey;
    int length = chars.length;
    long[] calculated = new long[length];
    decodeState.index = 0;
    while (decodeState.index < chars.length) {
      calculated[decodeState.index] = chars[decodeState.index] ^ (long) decodeState.index * decodeState.key
          ^ (seed ^ 0xdf4d3fdcf609898aL);
      decodeState.index++;
    }
    char[] decoded = new char[length];
    decodeState.index = 0;
    while (decodeState.index < chars.length) {
      decoded[decodeState.index] = (char) (int) calculated[decodeState.index];
      decodeState.index++;
    }
    args[0] = new String(decoded);
  }

  /**
   * The first byte is valueSeed * 49 + 65, and each next byte subtracts the following table entry
   * and adds 2, wrapping to a byte when stored. lengthSeed 0 gives 4 bytes, and positionSeed 1
   * starts reading at index 4. The two-argument String constructor gives each char a high byte of
   * 0.
   */
  private static String decryptTableA(short positionSeed, short lengthSeed, byte valueSeed) {
    byte[] table = tableA;
    int length = lengthSeed * 27 + 4;
    int value = valueSeed * 49 + 65;
    int position = 6 - positionSeed * 3;
    byte[] decoded = new byte[length];
    int last = length - 1;
    int index;
    if (table == null) {
      index = 0;
      value = value + -last + 2;
    } else {
      index = 0;
    }
    while (true) {
      decoded[index] = (byte) value;
      if (index == last) {
        return new String(decoded, 0);
      }
      position++;
      byte current = table[position];
      index++;
      value = value + -current + 2;
    }
  }

  /**
   * The first byte is 119 - valueSeed * 8, and each next adds the table entry from positionSeed *
   * 41 + 4 onward plus 6. The length 42 - lengthSeed * 37 must be at least 1; for example,
   * lengthSeed 1 gives 5 bytes.
   */
  private static String decryptTableD(byte valueSeed, byte positionSeed, int lengthSeed) {
    int position = positionSeed * 41 + 4;
    int value = 119 - valueSeed * 8;
    int length = 42 - lengthSeed * 37;
    byte[] table = tableD;
    byte[] decoded = new byte[length];
    int index;
    if (table == null) {
      value = value + position + 6;
      position++;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      decoded[index] = (byte) value;
      if (next == length) {
        return new String(decoded, 0);
      }
      value = value + table[position] + 6;
      position++;
      index = next;
    }
  }

  /**
   * The same scheme with length lengthSeed * 7 + 16 and a first byte of 106 - valueSeed. Each next
   * byte adds the entry from positionSeed + 4 onward minus 4, so lengthSeed 0 yields 16 bytes. The
   * result is returned through args[0].
   */
  private static void decryptTableB(int valueSeed, byte positionSeed, short lengthSeed, Object[] args) {
    int length = lengthSeed * 7 + 16;
    int value = 106 - valueSeed;
    int position = positionSeed + 4;
    byte[] table = tableB;
    byte[] decoded = new byte[length];
    int index;
    if (table == null) {
      position++;
      value = value + length - 4;
      index = 0;
    } else {
      index = 0;
    }
    while (true) {
      int next = index + 1;
      decoded[index] = (byte) value;
      if (next == length) {
        args[0] = new String(decoded, 0);
        return;
      }
      byte current = table[position];
      position++;
      value = value + current - 4;
      index = next;
    }
  }

  /**
   * Throws any Throwable, checked or not, without wrapping. The cast to T is erased, so the
   * compiler accepts it and the original exception reaches the caller unchanged.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
