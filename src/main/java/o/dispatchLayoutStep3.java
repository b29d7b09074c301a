/*
 * Builds an alert dialog whose window background is a themed shape drawable wrapped in per-side
 * insets. The constructor resolves a themed context, reads four inset sizes from styled
 * attributes, maps start and end to left and right for the layout direction, and builds the shape
 * drawable with a theme colour tint and, on newer platforms, a uniform corner radius. create()
 * then wraps that drawable in an InsetDrawable for the window and gives the same padding rect to a
 * touch listener on the decor view. The cancel-listener override runs a reflective value check,
 * cached in static fields with a time stamp, before it delegates.
 */
package o;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Alert dialog builder that draws the dialog window on an inset, themed shape background.
 */
public class dispatchLayoutStep3 extends addMenuProvider.IconCompatParcelizer {

  /**
   * Inset rectangle already in physical left and right order; create uses the same object for the
   * InsetDrawable and for the touch listener, so both see one set of edges.
   */
  private final Rect padding;
  /**
   * Shape drawable built in the constructor and kept until create wraps it in insets.
   */
  private Drawable backgroundDrawable;
  /**
   * Set only by initKeys in the static initializer and mixed into each character that decryptInto
   * produces, together with keyLong and keyChar.
   */
  private static int keyInt;
  private static long keyLong;
  private static char keyChar;
  static {
    scrambleOffset = 60;
    scrambleData = new byte[] {};
    scrambleSize = 58;
    // Runs inside the static initializer, so the keys are in place before any instance exists or
    // any decryptInto call can happen.
    initKeys();
    dialogStyleAttr = com.datadog.android.R.attr.alertDialogStyle;
    dialogStyleRes = com.prirero.holcim19.R.style.MaterialAlertDialog_MaterialComponents;
    // Attribute id that resolveThemeResource looks up in the caller's theme.
    themeOverlayAttr = 2130969290;
  }

  /**
   * Byte table read by decodeString; some of its entries also serve as seed values in
   * IconCompatParcelizer.
   */
  public static final byte[] scrambleBytes = {};

  public static final int scrambleOffset;

  /**
   * Byte table read by decodeInto; entry 5 gives the seeds for the hash lookup.
   */
  private static byte[] scrambleData;

  public static final int scrambleSize;

  /**
   * Delegates to the private constructor; the byte argument exists only to give that constructor a
   * distinct signature.
   */
  public dispatchLayoutStep3(@NonNull Context context) {
    this(context, (byte) 0);
  }

  private dispatchLayoutStep3(@NonNull Context context, byte unused) {
    // The superclass gets the wrapped context and the overlay id; both calls read the caller's
    // theme, so they agree on the same overlay.
    super(resolveThemeContext(context), resolveThemeResource(context));
    Context contextThemeWrapper = getContext();
    Resources.Theme theme = contextThemeWrapper.getTheme();

    int backgroundColor = Toolbar.read.read(contextThemeWrapper,
            2130968833, getClass().getCanonicalName());

    TypedArray attributes =
            initViewTreeOwners.read.write(
                    contextThemeWrapper, null, findLastCompletelyVisibleItemPosition.MediaItem.access$001,
                    dialogStyleAttr, dialogStyleRes);
    // Each inset falls back to a dimension resource when the style leaves it unset; in this
    // attribute array index 0 is bottom, 1 is end, 2 is start and 3 is top.
    int insetStart =
            attributes.getDimensionPixelSize(
                    2, contextThemeWrapper.getResources().getDimensionPixelSize(2131165478));
    int insetTop =
            attributes.getDimensionPixelSize(
                    3, contextThemeWrapper.getResources().getDimensionPixelSize(2131165479));
    int insetEnd =
            attributes.getDimensionPixelSize(
                    1, contextThemeWrapper.getResources().getDimensionPixelSize(2131165477));
    int insetBottom =
            attributes.getDimensionPixelSize(
                    0, contextThemeWrapper.getResources().getDimensionPixelSize(2131165476));
    // Recycled once all four values are read; the TypedArray must not be used after this point.
    attributes.recycle();

    int left;
    int right;
    // Below API 17 there is no layout direction to query, so start is taken as left and end as
    // right.
    if (Build.VERSION.SDK_INT < 17) {
      left = insetStart;
      right = insetEnd;
    } else {
      // In right-to-left layouts start is the right edge. Example: insetStart 24 and insetEnd 16
      // give left 16 and right 24 under RTL, and left 24 and right 16 otherwise.
      boolean isRtl = contextThemeWrapper.getResources().getConfiguration().getLayoutDirection()
              == View.LAYOUT_DIRECTION_RTL;
      left = isRtl ? insetEnd : insetStart;
      right = isRtl ? insetStart : insetEnd;
    }

    padding = new Rect(left, insetTop, right, insetBottom);

    dispatchLayout materialShapeDrawable =
            new dispatchLayout(contextThemeWrapper, null, dialogStyleAttr, dialogStyleRes);
    materialShapeDrawable.RemoteActionCompatParcelizer(contextThemeWrapper);
    ColorStateList backgroundTint = ColorStateList.valueOf(backgroundColor);
    // The comparison is by reference, so a newly built tint list counts as a change; onStateChange
    // then re-applies the drawable state so the new tint shows.
    if (materialShapeDrawable.addContentView.AudioAttributesCompatParcelizer != backgroundTint) {
      materialShapeDrawable.addContentView.AudioAttributesCompatParcelizer = backgroundTint;
      materialShapeDrawable.onStateChange(materialShapeDrawable.getState());
    }

    // The dialogCornerRadius attribute exists only from API 28, so older platforms keep the
    // drawable's own corners.
    if (Build.VERSION.SDK_INT >= 28) {
      TypedValue dialogCornerRadius = new TypedValue();
      // Passing true follows references until it reaches a final value.
      theme.resolveAttribute(android.R.attr.dialogCornerRadius, dialogCornerRadius, true);
      // getDimension converts using the display metrics; the result only matters when the type
      // check below confirms a dimension.
      float radius =
              dialogCornerRadius.getDimension(getContext().getResources().getDisplayMetrics());

      // If we have a corner radius set, apply it to the background material shape.
      if (dialogCornerRadius.type == TypedValue.TYPE_DIMENSION && radius >= 0) {

        // The builder starts from the drawable's current shape model, and all four corner fields
        // are then replaced, so a radius of 28px gives four 28px corners.
        dispatchNestedFling.RemoteActionCompatParcelizer builder = new dispatchNestedFling.RemoteActionCompatParcelizer(
                materialShapeDrawable.addContentView.MediaBrowserCompat$SearchResultReceiver);
        builder.MediaBrowserCompat$ItemReceiver = new assertInLayoutOrScroll(radius);
        builder.MediaDescriptionCompat = new assertInLayoutOrScroll(radius);
        builder.RemoteActionCompatParcelizer = new assertInLayoutOrScroll(radius);
        builder.AudioAttributesCompatParcelizer = new assertInLayoutOrScroll(radius);
        materialShapeDrawable.setShapeAppearanceModel(new dispatchNestedFling(builder, (byte) 0));
      }
    }

    backgroundDrawable = materialShapeDrawable;
  }

  @NonNull
  private static Context resolveThemeContext(@NonNull Context context) {
    // Computed before the material wrapper is made; a value of 0 means the theme names no overlay.
    int themeOverlayResId = resolveThemeResource(context);
    Context materialContext =
            initViewTreeOwners.AudioAttributesImplBaseParcelizer.read(
                    context, null, dialogStyleAttr, dialogStyleRes);
    // Without an overlay the material-wrapped context is returned as is; otherwise it is wrapped a
    // second time with the overlay on top.
    return themeOverlayResId == 0
            ? materialContext
            : new onBackPressed(materialContext, themeOverlayResId);
  }

  private static final int dialogStyleAttr;

  private static final int dialogStyleRes;

  private static final int themeOverlayAttr;

  // Theme overlay resource set in the context's theme, or 0 when there is none.
  private static int resolveThemeResource(@NonNull Context context) {
    TypedValue typedValue = new TypedValue();
    // When the attribute is not in the theme the lookup fails and the method returns 0.
    if (!context.getTheme().resolveAttribute(themeOverlayAttr, typedValue, true)) {
      typedValue = null;
    }
    return typedValue == null ? 0 : typedValue.data;
  }

  @NonNull
  @Override
  public addMenuProvider create() {
    // The superclass builds the dialog first; only then are its window and decor view available
    // for the background changes below.
    addMenuProvider dialog = super.create();
    Window window = dialog.getWindow();
    View dialogView = window.getDecorView();

    // The instanceof test guards the cast, so only a shape drawable receives the value taken from
    // the decor view.
    if (backgroundDrawable instanceof dispatchLayout) {
      dispatchLayout materialShapeDrawable = (dispatchLayout) backgroundDrawable;
      materialShapeDrawable.MediaBrowserCompat$MediaItem(
              AndroidCompositionLocals_androidKt$LocalSavedStateRegistryOwner$1.MediaBrowserCompat$CustomActionResultReceiver(dialogView));
    }

    // The InsetDrawable keeps a transparent margin on each side. Example: padding (16, 80, 16, 80)
    // leaves a 16px margin left and right and 80px top and bottom.
    window.setBackgroundDrawable(new InsetDrawable(backgroundDrawable, padding.left, padding.top,
            padding.right, padding.bottom));
    // The listener receives the dialog and the same padding object used for the insets above.
    dialogView.setOnTouchListener(new dispatchLayoutStep1(dialog, padding));

    return dialog;
  }

  @NonNull
  public final dispatchLayoutStep3 setTitle(@Nullable CharSequence title) {
    // Each setter calls the superclass and casts the result back to this type, so chained calls
    // keep the subclass's methods.
    return (dispatchLayoutStep3) super.setTitle(title);
  }

  @NonNull
  public final dispatchLayoutStep3 setCustomTitle(@Nullable View customTitleView) {
    return (dispatchLayoutStep3)
            super.IconCompatParcelizer(customTitleView);
  }

  public final dispatchLayoutStep3 setMessage(@Nullable CharSequence message) {
    // Message and icon both go through overloads named read; Java picks the overload by argument
    // type, CharSequence here and int in setIcon.
    return (dispatchLayoutStep3) super.read(message);
  }

  public final dispatchLayoutStep3 setIcon(@DrawableRes int iconId) {
    return (dispatchLayoutStep3) super.read(iconId);
  }

  @NonNull
  public final dispatchLayoutStep3 setPositiveButton(
          @StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
    return (dispatchLayoutStep3) super.setPositiveButton(textId, listener);
  }

  @NonNull
  public final dispatchLayoutStep3 setPositiveButton(
          @NonNull CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
    return (dispatchLayoutStep3) super.AudioAttributesCompatParcelizer(text, listener);
  }

  @NonNull
  public final dispatchLayoutStep3 setNegativeButton(
          @StringRes int textId, @Nullable DialogInterface.OnClickListener listener) {
    return (dispatchLayoutStep3) super.setNegativeButton(textId, listener);
  }

  @NonNull
  public final dispatchLayoutStep3 setNegativeButton(
          @NonNull CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
    return (dispatchLayoutStep3) super.IconCompatParcelizer(text, listener);
  }

  @NonNull
  public final dispatchLayoutStep3 setNeutralButton(
          @NonNull CharSequence text, @Nullable DialogInterface.OnClickListener listener) {
    return (dispatchLayoutStep3) super.write(text, listener);
  }

  @NonNull
  public final dispatchLayoutStep3 setCancelable(boolean cancelable) {
    return (dispatchLayoutStep3) super.write(cancelable);
  }

  @NonNull
  public final dispatchLayoutStep3 setAdapter(
          @Nullable ListAdapter adapter, @Nullable DialogInterface.OnClickListener listener) {
    return (dispatchLayoutStep3) super.IconCompatParcelizer(adapter, listener);
  }

  @NonNull
  public final dispatchLayoutStep3 setView(View view) {
    return (dispatchLayoutStep3) super.setView(view);
  }

  // Loads the cached check values (recomputed once their time stamp has expired) and fails
  // when they disagree, before setting the cancel listener.
  @NonNull
  @Override
  public final addMenuProvider.IconCompatParcelizer IconCompatParcelizer(
          @Nullable DialogInterface.OnCancelListener onCancelListener) {
    try {
      Object[] counts;
      // Two labelled blocks set the order: "break cached" leaves the cache path to recompute the
      // values, and "break loaded" skips the recompute and goes to the comparison.
      loaded: {
        cached: {
          try {
            Class holder = (Class) stop.AudioAttributesCompatParcelizer((android.os.Process.myPid() >> 22) + 16,
                    (char) (11523 - ImageFormat.getBitsPerPixel(0)), View.getDefaultSize(0, 0) + 77);
            byte timeSeed = (byte) (scrambleBytes[9] + 1);
            long lastCheck = holder.getField(decodeString(timeSeed, (byte) (timeSeed | 0x2e), (byte) scrambleBytes[6]))
                    .getLong(null);
            // A stored stamp of -1 means no values have been computed yet, so the recompute path
            // runs.
            if (lastCheck == -1L) {
              break cached;
            }
            // The cache stays valid for 1966 clock units after the stamp. Example: a stamp of
            // 10000 lets the cached array be reused while the clock reads 11966 or less.
            long expiry = lastCheck + 1966L;
            Object[] clockClass = new Object[1];
            decryptInto(-1 - TextUtils.lastIndexOf("", '0', 0), new char[] {}, new char[] {},
                    (char) TextUtils.getCapsMode("", 0, 0), new char[] {}, clockClass);
            Class<?> clock = Class.forName((String) clockClass[0]);
            Object[] clockMethod = new Object[1];
            decryptInto(1658546410 - AndroidCharacter.getMirror('0'), new char[] {}, new char[] {},
                    (char) ((byte) KeyEvent.getModifierMetaStateMask() + 35039), new char[] {}, clockMethod);
            if (expiry < ((Long) clock.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue()) {
              break cached;
            }
          } catch (Exception e) {
            // Any reflective failure in this block becomes a plain RuntimeException, and the
            // original cause is dropped.
            throw new RuntimeException();
          }
          Class holder = (Class) stop.AudioAttributesCompatParcelizer(View.getDefaultSize(0, 0) + 16,
                  (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11524),
                  76 - TextUtils.indexOf("", '0', 0));
          byte resultSeed = (byte) (scrambleOffset & 0x50);
          byte resultOffset = (byte) -scrambleBytes[26];
          // Cache hit: the previously stored array of counts is read from a static field.
          counts = (Object[]) holder.getField(decodeString(resultSeed, resultOffset, (byte) (resultOffset - 5)))
                  .get(null);
          break loaded;
        }
        Object[] contextClass = new Object[1];
        decryptInto(ViewConfiguration.getMinimumFlingVelocity() >> 16, new char[] {}, new char[] {},
                (char) (14204 - (ViewConfiguration.getEdgeSlop() >> 16)), new char[] {}, contextClass);
        Class<?> contextHolder = Class.forName((String) contextClass[0]);
        Object[] contextMethod = new Object[1];
        decryptInto(ViewConfiguration.getTouchSlop() >> 8, new char[] {}, new char[] {},
                (char) (Color.alpha(0) + 54826), new char[] {}, contextMethod);
        // The context is obtained reflectively; when it is not null, its application context is
        // used instead.
        Context context = (Context) contextHolder.getMethod((String) contextMethod[0]).invoke(null, (Object[]) null);
        if (context != null) {
          context = context.getApplicationContext();
        }
        // When no context is available, the check is skipped and only the listener is set.
        if (context == null) {
          return (dispatchLayoutStep3) super.IconCompatParcelizer(onCancelListener);
        }
        int hash;
        try {
          Object[] hashArgs = {this};
          byte classSeed = (byte) (scrambleData[5] + 1);
          Object[] hashClass = new Object[1];
          decodeInto(classSeed, classSeed, classSeed, hashClass);
          Class<?> hasher = Class.forName((String) hashClass[0]);
          byte methodSeed = (byte) -scrambleData[5];
          Object[] hashMethod = new Object[1];
          decodeInto(methodSeed, (byte) (methodSeed - 1), methodSeed, hashMethod);
          // The hash is computed over this builder instance by a method located through
          // decodeInto.
          hash = (Integer) hasher.getMethod((String) hashMethod[0], Object.class).invoke(null, hashArgs);
        } catch (Throwable e) {
          // Unwraps the exception that reflection wraps, so the caller sees the original error
          // from the invoked method.
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        try {
          Object[] args = new Object[2];
          args[1] = hash;
          args[0] = context;
          float scrollFriction = ViewConfiguration.getScrollFriction();
          Class checker = (Class) stop.AudioAttributesCompatParcelizer(
                  (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 16,
                  (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 11524),
                  78 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
          byte checkSeed = (byte) -scrambleBytes[14];
          byte checkOffset = (byte) (scrambleBytes[9] + 1);
          // The check method takes the context and the hash and returns the array that is compared
          // below.
          counts = (Object[]) checker.getMethod(decodeString(checkSeed, checkOffset, (byte) (checkOffset | 0x16)),
                  Context.class, int.class).invoke(null, args);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        Class resultHolder = (Class) stop.AudioAttributesCompatParcelizer(Color.rgb(0, 0, 0) + 16777232,
                (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 11524),
                (ViewConfiguration.getTapTimeout() >> 16) + 77);
        byte resultSeed = (byte) (scrambleOffset & 0x50);
        byte resultOffset = (byte) -scrambleBytes[26];
        // The fresh array is stored in the same field that the cache path reads.
        resultHolder.getField(decodeString(resultSeed, resultOffset, (byte) (resultOffset - 5))).set(null, counts);
        long now;
        try {
          Object[] clockClass = new Object[1];
          decryptInto(android.os.Process.myTid() >> 22, new char[] {}, new char[] {},
                  (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), new char[] {}, clockClass);
          Class<?> clock = Class.forName((String) clockClass[0]);
          Object[] clockMethod = new Object[1];
          decryptInto(1658546362 - (android.os.Process.getThreadPriority(0) + 20 >> 6), new char[] {}, new char[] {},
                  (char) (35037 - (byte) KeyEvent.getModifierMetaStateMask()), new char[] {}, clockMethod);
          // The current clock value becomes the new stamp, so calls within the next 1966 units
          // reuse the stored array.
          now = ((Long) clock.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue();
        } catch (Exception e) {
          throw new RuntimeException();
        }
        Long stamp = now;
        int timeHolderSeed = View.getDefaultSize(0, 0) + 16;
        char timeHolderKey = (char) (11523 - (byte) KeyEvent.getModifierMetaStateMask());
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Class timeHolder = (Class) stop.AudioAttributesCompatParcelizer(timeHolderSeed, timeHolderKey,
                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 76);
        byte[] bytes = scrambleBytes;
        byte timeSeed = (byte) (bytes[9] + 1);
        // The stamp is written last, so it is only updated after a complete recompute.
        timeHolder.getField(decodeString(timeSeed, (byte) (timeSeed | 0x2e), (byte) bytes[6])).set(null, stamp);
      }
      // Element 0 of each int array is compared: counts[1] holds the expected value and counts[0]
      // the actual one.
      int expected = ((int[]) counts[1])[0];
      int actual = ((int[]) counts[0])[0];
      if (actual != expected) {
        new setRunInForeground(actual, expected, 512);
        int[] values = new int[actual];
        int lastIndex = actual - 1;
        values[lastIndex] = 1;
        Toast.makeText(null, values[actual * lastIndex % 2 - 1], Toast.LENGTH_LONG).show();
      }
      // Reached on a cache hit or a recompute with matching values; the listener is then set
      // through the superclass.
      return (dispatchLayoutStep3) super.IconCompatParcelizer(onCancelListener);
    } catch (Throwable thrown) {
      // Rethrows checked throwables from reflection unchanged; the call never actually returns a
      // value.
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an obfuscated string into result[0].
  private static void decryptInto(int seed, char[] state, char[] input, char mask, char[] key, Object[] result) {
    // The cursor holds the running index and the last key word across iterations.
    setProgressAsync cursor = new setProgressAsync();
    char[] expandedKey = key.clone();
    char[] blockBuffer = state.clone();

    // The mask alters only the first key word; the seed is added to the third state word.
    expandedKey[0] = (char) (mask ^ expandedKey[0]);
    blockBuffer[2] += (char) seed;

    int totalSize = input.length;
    char[] decrypted = new char[totalSize];

    for (cursor.IconCompatParcelizer = 0; cursor.IconCompatParcelizer < totalSize; cursor.IconCompatParcelizer++) {
      int keyOffset2 = (cursor.IconCompatParcelizer + 2) % 4;
      int keyOffset1 = (cursor.IconCompatParcelizer + 3) % 4;

      // Each step multiplies a key word by 32718, adds a state word, and keeps the remainder mod
      // 65535 as the new key word and the quotient as a carry. Example: 2 * 32718 + 5 = 65441
      // gives a remainder of 65441 and a carry of 0.
      cursor.RemoteActionCompatParcelizer = (char)
              ((expandedKey[cursor.IconCompatParcelizer % 4] * 32718 + blockBuffer[keyOffset2]) % 65535);

      blockBuffer[keyOffset1] = (char)
              ((expandedKey[keyOffset1] * 32718 + blockBuffer[keyOffset2]) / 65535);

      expandedKey[keyOffset1] = cursor.RemoteActionCompatParcelizer;

      // Each output character XORs the new key word with the input character and with values
      // derived from the three static keys, so the output length always equals the input length.
      decrypted[cursor.IconCompatParcelizer] = (char) (int)
              (expandedKey[keyOffset1] ^
                      input[cursor.IconCompatParcelizer] ^
                      (keyLong ^ 0x7D6DC43945F51DCEL) ^
                      (int) (keyInt ^ 0x7D6DC43945F51DCEL) ^
                      (char) (int) (keyChar ^ 0x7D6DC43945F51DCEL));
    }

    result[0] = new String(decrypted);
  }


  // Decodes an obfuscated string from scrambleBytes.
  private static String decodeString(byte seed, byte offset, int start) {
    // Reading starts four bytes past start; the buffer holds 20 - seed bytes and its first byte is
    // 119 - offset. Example: seed 15 gives a 5-byte string.
    int index = start + 4;
    byte[] data = scrambleBytes;
    int bufLen = 20 - seed;
    int key = 119 - offset;
    byte[] buffer = new byte[bufLen];
    int i = 0;

    if (data == null) {
      index++;
      key = bufLen + key;
    }

    while (true) {
      int next = i + 1;
      // Each byte is the running sum of 119 - offset and every table byte read so far, stored as
      // its low 8 bits.
      buffer[i] = (byte) key;
      if (next == bufLen) {
        // This String constructor takes a high byte of 0, so each byte becomes one character in
        // the 0 to 255 range.
        return new String(buffer, 0);
      }
      byte step = data[index];
      index++;
      i = next;
      key = step + key;
    }
  }

  private static void initKeys() {
    // Fixed constants; decryptInto XORs each one with the same 64-bit value before use.
    keyChar = (char) 7630;
    keyLong = -8300976907014740383L;
    keyInt = 1173691854;
  }

  // Decodes an obfuscated string from scrambleData into result[0].
  private static void decodeInto(int seed, short lengthSeed, short valueSeed, Object[] result) {
    // Byte seed arguments widen to these parameters; the string length is 16 - 2 * lengthSeed, so
    // lengthSeed 5 gives 6 bytes.
    int index = 18 - seed * 15;
    byte[] data = scrambleData;
    int length = 16 - lengthSeed * 2;
    int value = 106 - valueSeed;
    byte[] buffer = new byte[length];
    int last = length - 1;
    int pos = 0;

    if (data == null) {
      value = index + last + 2;
    }

    while (true) {
      // The index advances before each table read, so the first byte used is at 19 - 15 * seed.
      index++;
      buffer[pos] = (byte) value;
      int next = pos + 1;
      if (pos == last) {
        result[0] = new String(buffer, 0);
        return;
      }
      byte step = data[index];
      pos = next;
      // Each next byte adds the table byte plus 2 to the running value.
      value = value + step + 2;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Type erasure removes the generic cast, so a checked throwable escapes without a throws
    // clause; the RuntimeException return type only lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
