/*
 * Binds a layout whose root is a RootLayout holding three text views, an image button, an image
 * view and a barrier, found by id in bind. getRoot gates the root view behind a reflective check:
 * it reuses an Object[] result cached in a static field of a resolved class while a stored long is
 * still fresh, and otherwise rebuilds that result from an application Context and an int derived
 * from this binding, then stores both the result and a new long. When the first ints of the
 * result's two int arrays differ, getRoot reaches an unboxing of null and throws. The private
 * decoders turn the static byte tables and seed into the class, method and field names that the
 * reflection needs.
 */
package com.prirero.android.databinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

import androidx.constraintlayout.widget.Barrier;
import internal.CharDecodeState;
import internal.ClassResolver;
import internal.RootLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, and every view field is final
 * and set once there.
 */
public final class ViewHighlightedQuestionCardBinding {
   private final RootLayout rootView;
   public final TextView answeringNowText;
   public final ImageButton expand;
   public final ImageView participantImage;
   public final Barrier participantImageAndNameBarrier;
   public final TextView participantName;
   public final TextView questionText;

   private ViewHighlightedQuestionCardBinding(RootLayout rootView, TextView answeringNowText, ImageButton expand, ImageView participantImage, Barrier participantImageAndNameBarrier, TextView participantName, TextView questionText) {
      this.rootView = rootView;
      this.answeringNowText = answeringNowText;
      this.expand = expand;
      this.participantImage = participantImage;
      this.participantImageAndNameBarrier = participantImageAndNameBarrier;
      this.participantName = participantName;
      this.questionText = questionText;
   }

   // Runs a reflective runtime check (cached in a static field of a resolved class) before returning the root view.
   public final View getRoot() {
      try {
         Object[] checkResult;
         loaded: {
            recompute: {
               try {
                  int holderLength = 18 - KeyEvent.getDeadChar(0, 0);
                  char holderKey = (char) ((android.os.Process.myPid() >> 22) + 19694);
                  float maxVolume = AudioTrack.getMaxVolume();
                  Class holderClass = (Class) ClassResolver.resolve(holderLength, holderKey,
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 92);
                  byte nameKey = (byte) keyBytes[31];
                  // A stored long of -1 marks that nothing has been cached yet, so control breaks
                  // to recompute.
                  long storedTime = holderClass.getField(decodeString(nameKey, (byte) nameKey, (byte) -keyBytes[6])).getLong(null);
                  if (storedTime == -1L) {
                     break recompute;
                  }
                  // The cached result stays in use until the value returned at 84 exceeds the
                  // stored long plus 1906, for example a stored 1000 stays valid while that value
                  // is at most 2906.
                  long expiry = storedTime + 1906L;
                  int classRotation = 13 - View.resolveSize(0, 0);
                  char[] classChars = {};
                  int classLength = TextUtils.lastIndexOf("", '0') + 23;
                  int classOffset = (android.os.Process.myPid() >> 22) + 205;
                  Object[] className = new Object[1];
                  decodeChars(classRotation, false, classChars, classLength, classOffset, className);
                  Class<?> clockClass = Class.forName((String) className[0]);
                  // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so this rotation works
                  // out to 9.
                  int methodRotation = -16777207 - Color.rgb(0, 0, 0);
                  char[] methodChars = {};
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  int methodLength = 14 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                  int methodOffset = TextUtils.lastIndexOf("", '0') + 210;
                  Object[] methodName = new Object[1];
                  decodeChars(methodRotation, true, methodChars, methodLength, methodOffset, methodName);
                  if (expiry < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                     break recompute;
                  }
               } catch (Exception e) {
                  throw new RuntimeException();
               }
               Class holderClass = (Class) ClassResolver.resolve((ViewConfiguration.getPressedStateDuration()
                     >> 16) + 18, (char) (19694 - Color.green(0)), KeyEvent.getDeadChar(0, 0) + 93);
               byte[] key = keyBytes;
               byte nameKey = (byte) -key[6];
               // On the fresh path the cached Object[] is read from a second static field of the
               // holder class, and control skips straight to the comparison at 200.
               checkResult = (Object[]) holderClass.getField(decodeString(nameKey, (byte) nameKey, (byte) key[31])).get(null);
               break loaded;
            }
            // On the recompute path a Context is fetched by invoking a static no-argument method
            // on a class whose name is decoded here.
            int contextClassRotation = TextUtils.lastIndexOf("", '0', 0, 0) + 16;
            char[] contextClassChars = {};
            float maxVolume = AudioTrack.getMaxVolume();
            int contextClassLength = 27 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
            float complexToFloat = TypedValue.complexToFloat(0);
            int contextClassOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 205;
            Object[] contextClassName = new Object[1];
            decodeChars(contextClassRotation, true, contextClassChars, contextClassLength, contextClassOffset, contextClassName);
            Class<?> contextClass = Class.forName((String) contextClassName[0]);
            int getterRotation = TextUtils.lastIndexOf("", '0', 0, 0) + 9;
            char[] getterChars = {};
            int getterLength = KeyEvent.normalizeMetaState(0) + 18;
            int getterOffset = 212 - TextUtils.getCapsMode("", 0, 0);
            Object[] getterName = new Object[1];
            decodeChars(getterRotation, true, getterChars, getterLength, getterOffset, getterName);
            Context context = (Context) contextClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
            // The check receives the application context rather than the Context that was
            // returned.
            if (context != null) {
               context = context.getApplicationContext();
            }
            // Without a Context the check is skipped and the root is returned, and because nothing
            // is cached, the next call tries again.
            if (context == null) {
               return getRootView();
            }
            int instanceValue;
            try {
               // This binding is passed to a static method that takes Object, and its Integer
               // result becomes the second argument of the check call.
               Object[] instanceArgs = {this};
               byte classKey = (byte) decodeTable[25];
               byte classStart = (byte) -decodeTable[32];
               byte classIndex = (byte) decodeTable[25];
               Object[] valueClassName = new Object[1];
               decodeBytes(classKey, classStart, classIndex, valueClassName);
               Class<?> valueClass = Class.forName((String) valueClassName[0]);
               byte methodKey = (byte) decodeTable[25];
               byte methodIndex = (byte) -decodeTable[31];
               Object[] valueMethodName = new Object[1];
               decodeBytes(methodKey, (byte) (methodKey | 8), methodIndex, valueMethodName);
               instanceValue = ((Integer) valueClass.getMethod((String) valueMethodName[0], Object.class).invoke(null, instanceArgs)).intValue();
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            try {
               // The check method has the parameters (resolved type, int, int) and is called with
               // (context, instanceValue, 4).
               Object[] checkArgs = new Object[3];
               checkArgs[2] = 4;
               checkArgs[1] = instanceValue;
               checkArgs[0] = context;
               byte checkClassKey = (byte) (encodedData[5] - 1);
               Class<?> checkClass = Class.forName(decodeStringFromData(checkClassKey, (byte) checkClassKey, (byte) encodedData[5]));
               byte checkMethodKey = (byte) encodedData[5];
               byte checkMethodStart = (byte) checkMethodKey;
               String checkMethod = decodeStringFromData(checkMethodKey, checkMethodStart, (byte) (checkMethodStart - 1));
               Class[] parameterTypes = new Class[3];
               byte typeKey = (byte) decodeTable[9];
               byte typeStart = (byte) decodeTable[25];
               Object[] typeName = new Object[1];
               decodeBytes(typeKey, typeStart, (byte) (typeStart | 0x25), typeName);
               parameterTypes[0] = Class.forName((String) typeName[0]);
               parameterTypes[1] = int.class;
               parameterTypes[2] = int.class;
               // The result is expected to be an Object[] whose elements 0 and 1 are int arrays,
               // which the comparison at 200 reads.
               checkResult = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, checkArgs);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            Class holderClass = (Class) ClassResolver.resolve(18 - (ViewConfiguration.getEdgeSlop() >> 16),
                  (char) (19694 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                  93 - KeyEvent.keyCodeFromString(""));
            byte[] key = keyBytes;
            byte nameKey = (byte) -key[6];
            // The new result is stored in the field that 94 reads before the long that 65 reads is
            // refreshed, so a failure at 189 leaves the old long in place.
            holderClass.getField(decodeString(nameKey, (byte) nameKey, (byte) key[31])).set(null, checkResult);
            long now;
            try {
               int clockClassRotation = 13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
               char[] clockClassChars = {};
               float pointLength = PointF.length(0.0F, 0.0F);
               int clockClassLength = 22 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
               int clockClassOffset = View.combineMeasuredStates(0, 0) + 205;
               Object[] clockClassName = new Object[1];
               decodeChars(clockClassRotation, false, clockClassChars, clockClassLength, clockClassOffset, clockClassName);
               Class<?> clockClass = Class.forName((String) clockClassName[0]);
               int clockMethodRotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 9;
               char[] clockMethodChars = {};
               int clockMethodLength = 15 - (ViewConfiguration.getFadingEdgeLength() >> 16);
               long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
               int clockMethodOffset = 210 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
               Object[] clockMethodName = new Object[1];
               decodeChars(clockMethodRotation, true, clockMethodChars, clockMethodLength, clockMethodOffset, clockMethodName);
               now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
            } catch (Exception e) {
               throw new RuntimeException();
            }
            Long boxedNow = now;
            Class timeHolderClass = (Class) ClassResolver.resolve(18 - Drawable.resolveOpacity(0, 0),
                  (char) (19693 - TextUtils.lastIndexOf("", '0', 0)), 93 - View.combineMeasuredStates(0, 0));
            byte[] timeKey = keyBytes;
            byte timeNameKey = (byte) timeKey[31];
            timeHolderClass.getField(decodeString(timeNameKey, (byte) timeNameKey, (byte) -timeKey[6])).set(null, boxedNow);
         }
         // Only element 0 of each array is compared, and when they are equal the root view is
         // returned.
         int expected = ((int[]) checkResult[1])[0];
         int actual = ((int[]) checkResult[0])[0];
         if (actual != expected) {
            List list = new ArrayList<>();
            Object first;
            try {
               // Both calls receive the whole result array, and their return values are collected
               // in the list.
               Object[] args = {checkResult};
               first = ((Class) ClassResolver.resolve(34 - (ViewConfiguration.getScrollBarSize() >> 8),
                     (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 11457),
                     (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1134))
                     .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            list.add(first);
            Object second;
            try {
               Object[] args = {checkResult};
               float complexToFloat = TypedValue.complexToFloat(0);
               float maxVolume = AudioTrack.getMaxVolume();
               float minVolume = AudioTrack.getMinVolume();
               second = ((Class) ClassResolver.resolve((complexToFloat > 0.0F ? 1
                     : complexToFloat == 0.0F ? 0 : -1) + 34,
                     (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 11456),
                     1134 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                     .getMethod("write", Object[].class).invoke(null, args);
            } catch (Throwable e) {
               Throwable cause = e.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw e;
            }
            list.add(second);
            // Unboxing the null Integer throws NullPointerException before any Toast is built, so
            // a mismatch never reaches the return at 240.
            Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
         }
         return getRootView();
      } catch (Throwable undeclared) {
         // rethrow lets checked throwables from the reflective calls leave getRoot unchanged
         // without being declared.
         throw rethrow(undeclared);
      }
   }

   /**
    * Returns the root directly without running the check that getRoot performs.
    */
   public final RootLayout getRootView() {
      return this.rootView;
   }

   public static ViewHighlightedQuestionCardBinding inflate(LayoutInflater inflater) {
      // Inflating with no parent means the root gets no layout params from a parent.
      return inflate(inflater, null, false);
   }

   public static ViewHighlightedQuestionCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach, so the parent only supplies layout params, and
      // attachment happens through addView; passing true with a null parent throws
      // NullPointerException at 257.
      View view = inflater.inflate(2131624430, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public static ViewHighlightedQuestionCardBinding bind(View view) {
      // The id starts at the first view and is replaced by the first view found missing, since
      // each lookup runs only if the one before it succeeded.
      int id = R.id.answering_now_text;
      TextView answeringNowText = (TextView) ViewBindings.findChildViewById(view, R.id.answering_now_text);
      if (answeringNowText != null) {
         ImageButton expand = (ImageButton) ViewBindings.findChildViewById(view, R.id.expand);
         if (expand != null) {
            ImageView participantImage = (ImageView) ViewBindings.findChildViewById(view, R.id.participant_image);
            if (participantImage != null) {
               Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.participant_image_and_name_barrier);
               if (barrier != null) {
                  TextView participantName = (TextView) ViewBindings.findChildViewById(view, R.id.participant_name);
                  if (participantName != null) {
                     TextView questionText = (TextView) ViewBindings.findChildViewById(view, R.id.question_text);
                     if (questionText != null) {
                        // The root is cast, so a root view that is not a RootLayout throws
                        // ClassCastException.
                        return new ViewHighlightedQuestionCardBinding((RootLayout)view, answeringNowText, expand, participantImage, barrier, participantName, questionText);
                     }

                     id = R.id.question_text;
                  } else {
                     id = R.id.participant_name;
                  }
               } else {
                  id = R.id.participant_image_and_name_barrier;
               }
            } else {
               id = R.id.participant_image;
            }
         } else {
            id = R.id.expand;
         }
      }

      // The error message names the resource entry of the first missing child view.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   // Builds a string from keyBytes, starting at a derived index.
   private static String decodeString(byte offset, int start, short length) {
      int value = start * 49 + 65;
      int size = length * 27 + 4;
      // The read index starts at 6 - offset * 3 and is incremented before each read, so the first
      // byte read is at 7 - offset * 3.
      int index = 6 - offset * 3;
      byte[] key = keyBytes;
      byte[] out = new byte[size];
      int position = -1;
      int last = size - 1;
      // When keyBytes is null the first value is replaced by last - value + 2, but the loop still
      // reads the table.
      if (key == null) {
         value = last + -value + 2;
         position = -1;
      }

      while(true) {
         ++position;
         out[position] = (byte)value;
         ++index;
         if (position == last) {
            // The high-byte constructor maps each byte to a char with that high byte set to 0, so
            // each char is the byte's value from 0 to 255.
            return new String(out, 0);
         }

         value = value + -key[index] + 2;
      }
   }

   // Builds a string from decodeTable and stores it in result[0].
   private static void decodeBytes(byte length, short start, byte offset, Object[] result) {
      // Writes size = length * 7 + 16 bytes, beginning at start + 97, with each later byte equal
      // to the previous one minus decodeTable[index] minus 4; the index starts at 40 - offset and
      // is incremented before each read.
      int value = start + 97;
      byte[] table = decodeTable;
      int size = length * 7 + 16;
      int index = 40 - offset;
      byte[] out = new byte[size];
      int position;
      // When the table is null the first value is reduced by size + 4.
      if (table == null) {
         position = 0;
         value = value - size - 4;
      } else {
         position = 0;
      }

      while(true) {
         out[position] = (byte)value;
         if (++position == size) {
            result[0] = new String(out, 0);
            return;
         }

         ++index;
         value = value - table[index] - 4;
      }
   }

   // Shifts, optionally rotates and reverses the given chars and stores the string in result[0].
   private static void decodeChars(int rotation, boolean reverse, char[] source, int length, int offset, Object[] result) {
      // Each char is shifted up by offset and then down by the low 32 bits of seed XOR the
      // constant, all in 16-bit char arithmetic that wraps around.
      CharDecodeState state = new CharDecodeState();
      char[] decoded = new char[length];
      state.index = 0;

      while(state.index < length) {
         state.current = source[state.index];
         decoded[state.index] = (char)(state.current + offset);
         decoded[state.index] -= (int)(seed ^ 0xd0f40fe36cbb3b4cL);
         ++state.index;
      }

      // Rotates left by rotation, so "abcde" with rotation 2 becomes "cdeab", and a rotation
      // larger than length makes arraycopy throw IndexOutOfBoundsException.
      if (rotation > 0) {
         state.rotation = rotation;
         char[] copy = new char[length];
         System.arraycopy(decoded, 0, copy, 0, length);
         System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
         System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
      }

      // Reversing happens after rotation, so "cdeab" becomes "baedc".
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

   /**
    * encodedData feeds decodeStringFromData, keyBytes feeds decodeString, decodeTable feeds
    * decodeBytes, and seed feeds decodeChars.
    */
   public static final byte[] encodedData = {};
   public static final int encodedDataOffset;
   public static final byte[] keyBytes;
   public static final int keyOffset;
   private static byte[] decodeTable;
   public static final int decodeTableOffset;
   private static int seed;

   // Builds a string from encodedData, starting at a derived index.
   private static String decodeStringFromData(short offset, short start, short length) {
      // Writes size = length * 70 + 4 bytes, beginning at start * 7 + 107, with each later byte
      // equal to the previous one plus encodedData[index] minus 5; the index starts at 6 - offset
      // * 3 and is incremented before each read.
      int index = 6 - offset * 3;
      int size = length * 70 + 4;
      int value = start * 7 + 107;
      byte[] data = encodedData;
      byte[] out = new byte[size];
      int position;
      // When the data is null the first value is raised by size - 5.
      if (data == null) {
         value = value + size - 5;
         position = 0;
      } else {
         position = 0;
      }

      while(true) {
         int next = position + 1;
         out[position] = (byte)value;
         if (next == size) {
            return new String(out, 0);
         }

         ++index;
         value = value + data[index] - 5;
         position = next;
      }
   }

   // Throws any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Sets the static tables and seed once when the class loads, before any decoder can run.
      encodedDataOffset = 172;
      keyBytes = new byte[]{};
      keyOffset = 19;
      decodeTable = new byte[]{};
      decodeTableOffset = 154;
      seed = 1824209702;
   }
}
