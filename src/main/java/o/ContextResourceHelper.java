/*
 * Wraps a Context to answer three layout questions: the action bar height from the theme, a screen
 * size bucket from the configuration in dp, and whether the app's target SDK is below 14. The
 * target SDK comes from calling a reflectively resolved method on the context. Instances come only
 * from invoke, and each query reads the context at call time, so results follow configuration
 * changes.
 */
package o;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;

public final class ContextResourceHelper {
   public static final int SEED = 70;
   private static byte[] keyBytes = new byte[]{};
   public Context context;

   private ContextResourceHelper(Context context) {
      this.context = context;
   }

   // Decodes an obfuscated name from keyBytes and stores it in out[0].
   private static void decodeIntoArray(int lengthKey, byte offsetKey, short startKey, Object[] out) {
      // Builds size = lengthKey*5+18 bytes, e.g. 18 for lengthKey 0. The first byte is
      // startKey*6+97, and each next byte adds source[index]-8 to the previous one while index
      // walks forward from offsetKey*22+4. The String(byte[], int) constructor puts 0 in each
      // char's high byte.
      int index = offsetKey * 22 + 4;
      byte[] source = keyBytes;
      int current = startKey * 6 + 97;
      int size = lengthKey * 5 + 18;
      byte[] result = new byte[size];
      int last = size - 1;
      int position;
      if (source == null) {
         index++;
         position = 0;
         current = current + last - 8;
      } else {
         position = 0;
      }

      while(true) {
         result[position] = (byte) current;
         int next = position + 1;
         if (position == last) {
            out[0] = new String(result, 0);
            return;
         }

         byte delta = source[index];
         index++;
         position = next;
         current = current + delta - 8;
      }
   }

   /**
    * Factory that only wraps the given context; nothing is cached.
    */
   public static ContextResourceHelper invoke(Context context) {
      return new ContextResourceHelper(context);
   }

   /**
    * Casting to an erased type parameter lets any Throwable, checked or not, escape without a
    * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(e), so
    * the compiler sees the branch end.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public final int getActionBarHeight() {
      // Reads the ActionBar height from the theme's actionBarStyle; the TypedArray is recycled
      // after the last read, before returning.
      TypedArray array = this.context.obtainStyledAttributes(null,
            StyleableResources.ActionBar.ATTRS,
            com.datadog.android.R.attr.actionBarStyle, 0);
      int height = array.getLayoutDimension(StyleableResources.ActionBar.HEIGHT, 0);
      Resources resources = this.context.getResources();
      // Without embedded tabs the height is capped at the stacked maximum, e.g. a theme height of
      // 64 px with a 48 px cap gives 48; with embedded tabs the theme value is used as is.
      int result = !this.context.getResources().getBoolean(com.datadog.android.R.bool.abc_action_bar_embed_tabs)
            ? Math.min(height,
            resources.getDimensionPixelSize(com.datadog.android.R.dimen.abc_action_bar_stacked_max_height))
            : height;
      array.recycle();
      return result;
   }

   // Maps the screen size in dp to a bucket from 2 to 5.
   public final int getScreenSizeBucket() {
      android.content.res.Configuration configuration = this.context.getResources().getConfiguration();
      int screenWidthDp = configuration.screenWidthDp;
      int screenHeightDp = configuration.screenHeightDp;
      // Example: width 411, height 731 and smallest width 411 pass this test and the next, and 411
      // >= 360 gives 3; width 320 gives 2; width 540 fails width < 500 and gives 4; any width or
      // smallest width over 600 gives 5.
      if (configuration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
            && (screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960)) {
         if (screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
               && (screenWidthDp <= 480 || screenHeightDp <= 640)) {
            if (screenWidthDp >= 360) {
               return 3;
            }
            return 2;
         }
         return 4;
      }
      return 5;
   }

   // True when the app targets an SDK level below 14.
   public final boolean isLegacyTargetSdk() {
      try {
         Context context = this.context;
         boolean legacy;
         ApplicationInfo info;
         try {
            byte classKey = keyBytes[8];
            legacy = true;
            byte offsetKey = (byte) keyBytes[41];
            Object[] className = new Object[1];
            decodeIntoArray((byte) (classKey - 1), offsetKey, (byte) offsetKey, className);
            Class<?> contextClass = Class.forName((String) className[0]);
            byte methodKey = (byte) keyBytes[41];
            byte methodOffsetKey = (byte) (methodKey + 1);
            Object[] methodName = new Object[1];
            decodeIntoArray(methodKey, methodOffsetKey, (byte) methodOffsetKey, methodName);
            // Invokes the resolved no-argument method on the context and treats its result as the
            // ApplicationInfo.
            info = (ApplicationInfo) contextClass.getMethod((String) methodName[0], null).invoke(context, null);
         } catch (Throwable e) {
            // Reflection wraps errors thrown by the invoked method, so the cause is rethrown when
            // present to surface the original failure.
            Throwable cause = e.getCause();
            if (cause != null) {
               throw cause;
            }
            throw e;
         }
         // legacy is already true here, so this yields true exactly when targetSdkVersion is below
         // 14, e.g. 13 gives true and 14 gives false.
         return info.targetSdkVersion >= 14 ? false : legacy;
      } catch (Throwable undeclared) {
         // Rethrows checked throwables from the reflection steps unchanged, without a throws
         // clause.
         throw sneakyThrow(undeclared);
      }
   }
}
