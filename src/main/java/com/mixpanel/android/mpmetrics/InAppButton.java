/*
 * Holds one button of an in-app message: label text, colors and a target string, read from a
 * JSONObject or from a Parcel. The Parcel constructor and writeToParcel must keep the same field
 * order, and the source JSON travels with the fields so toString can return it. getBgColor runs a
 * reflective routine before it returns the stored color. That routine keeps a result array and a
 * long stamp in static fields of resolved classes, and reuses the result until the stamp expires.
 * Class and method names for these calls are built at runtime by the private static helpers, which
 * use static keys set during class initialization.
 */
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import runtime.CipherState;
import runtime.ClassResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppButton implements Parcelable {
    /**
     * textColor, target and borderColor are public and mutable; bgColor is private and is read
     * only through getBgColor.
     */
    public int textColor;
    public String target;
    public int borderColor;
    private int bgColor;
    public String text;
    /**
     * Keeps the source object; it is written first into a Parcel and returned by toString, so
     * later changes to the public fields do not appear in it.
     */
    private JSONObject json;


    public static final byte[] encodedBytesA = {};
    public static final int shiftValue = 21;
    public static final int maskValue = 251;
    public static final int offsetValue = 198;
    private static byte[] encodedBytesC = {};
    public static final byte[] encodedBytesB = {};
    private static char xorKeyChar;
    private static int xorKeyInt;
    private static long xorKeyLong;

    /**
     * Each getString or getInt throws JSONException when its key is absent or cannot be converted,
     * so one bad key fails the whole construction.
     */
    InAppButton(JSONObject json) throws JSONException {
        this.json = json;
        this.text = json.getString("text");
        this.textColor = json.getInt("text_color");
        this.bgColor = json.getInt("bg_color");
        this.borderColor = json.getInt("border_color");
        this.target = json.getString("");
    }

    /**
     * Reads in exactly the order writeToParcel writes. If the leading string is not valid JSON, an
     * empty JSONObject is used and the remaining fields are still read.
     */
    public InAppButton(Parcel in) {
        JSONObject src;
        try {
            src = new JSONObject(in.readString());
        } catch (JSONException e) {
            src = new JSONObject();
        }
        this.json = src;
        this.text = in.readString();
        this.textColor = in.readInt();
        this.bgColor = in.readInt();
        this.borderColor = in.readInt();
        this.target = in.readString();
    }

    /**
     * Always gives back the stored bgColor when it returns normally; everything before that is
     * side work on a static cache. A cached result array is reused while its stamp is fresh.
     * Otherwise a Context and an int derived from this object are fed to a reflectively found
     * static method, and its array is cached with a new stamp. The first ints of the array's two
     * int[] elements are then compared.
     */
    public final int getBgColor() {
        try {
            Object[] result;
            lookup: {
                recompute: {
                    // The cached result is reused while its stored stamp is recent enough
                    try {
                        // The stamp is a static long field on a class obtained from ClassResolver;
                        // a value of -1 means nothing is cached yet and forces the compute path.
                        int stampLength = 18 - TextUtils.indexOf("", "", 0, 0);
                        char stampKey = (char) (19694 - TextUtils.indexOf("", "", 0, 0));
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        Class stampHolder = (Class) ClassResolver.resolve(stampLength, stampKey,
                                94 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        byte stampIndex = (byte) encodedBytesA[31];
                        byte stampIndexCopy = (byte) stampIndex;
                        long stamp = stampHolder.getField(decodeStringA(stampIndex, stampIndexCopy, (byte) stampIndexCopy)).getLong(null);
                        if (stamp == -1L) {
                            break recompute;
                        }
                        // A cached result stays valid for 2021 clock units past its stamp. For
                        // example, a stamp of 5000 is reused while the clock reads at most 7021,
                        // and from 7022 on it is recomputed.
                        long expiry = stamp + 2021L;
                        int clockModifier = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                        char[] clockFirst = {};
                        char[] clockEncoded = {};
                        char clockSeed = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        char[] clockSecond = {};
                        Object[] clockClassName = new Object[1];
                        mixChars(clockModifier, clockFirst, clockEncoded, clockSeed, clockSecond, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int methodModifier = View.resolveSize(0, 0) - 640221418;
                        char[] methodFirst = {};
                        char[] methodEncoded = {};
                        char methodSeed = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 38137);
                        char[] methodSecond = {};
                        Object[] clockMethodName = new Object[1];
                        mixChars(methodModifier, methodFirst, methodEncoded, methodSeed, methodSecond, clockMethodName);
                        // The clock is a zero-argument static method whose class and method names
                        // come from mixChars; a reading past the expiry leaves this block and
                        // recomputes.
                        if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Cache hit: reads the result from the field named from encodedBytesA[6], the
                    // same field the compute path stores into.
                    Class cacheHolder = (Class) ClassResolver.resolve(18 - View.MeasureSpec.getSize(0),
                            (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 19694),
                            93 - TextUtils.indexOf("", "", 0, 0));
                    byte cacheIndex = (byte) encodedBytesA[6];
                    byte cacheIndexCopy = (byte) cacheIndex;
                    result = (Object[]) cacheHolder.getField(decodeStringA(cacheIndex, cacheIndexCopy, (byte) cacheIndexCopy)).get(null);
                    break lookup;
                }
                // Compute path: the Context comes from a static no-argument method on a class
                // named at runtime.
                int contextModifier = ViewConfiguration.getEdgeSlop() >> 16;
                char[] contextFirst = {};
                char[] contextEncoded = {};
                char contextSeed = (char) (44709 - (ViewConfiguration.getEdgeSlop() >> 16));
                char[] contextSecond = {};
                Object[] contextClassName = new Object[1];
                mixChars(contextModifier, contextFirst, contextEncoded, contextSeed, contextSecond, contextClassName);
                Class<?> contextOwner = Class.forName((String) contextClassName[0]);
                int getterModifier = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                char[] getterFirst = {};
                char[] getterEncoded = {};
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                char getterSeed = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 22609);
                char[] getterSecond = {};
                Object[] getterName = new Object[1];
                mixChars(getterModifier, getterFirst, getterEncoded, getterSeed, getterSecond, getterName);
                Context context = (Context) contextOwner.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                // Narrowed to the application context when one exists. A null context returns the
                // stored color at once, with nothing computed or cached.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return this.bgColor;
                }
                int computedValue;
                try {
                    // The int input comes from a static method that receives this button as an
                    // Object.
                    Object[] valueArgs = {this};
                    byte classLength = (byte) encodedBytesC[7];
                    byte classValue = (byte) encodedBytesC[32];
                    byte classOffset = (byte) encodedBytesC[25];
                    Object[] className = new Object[1];
                    decodeStringC(classLength, classValue, classOffset, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    byte methodLength = (byte) encodedBytesC[7];
                    byte methodValue = (byte) (encodedBytesC[32] - 1);
                    byte methodOffset = (byte) encodedBytesC[31];
                    Object[] methodName = new Object[1];
                    decodeStringC(methodLength, methodValue, methodOffset, methodName);
                    computedValue = ((Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, valueArgs)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // Arguments are the context, the computed int and 4. They match the parameter
                    // types built below: a class named through decodeStringC, then int and int.
                    Object[] computeArgs = new Object[3];
                    computeArgs[2] = 4;
                    computeArgs[1] = computedValue;
                    computeArgs[0] = context;
                    // maskValue & 5 is 251 & 5 = 1, so the call is decodeStringB(1, 1, 1): the key
                    // index starts at 27 - 24 = 3 and the name is 1 * 5 + 20 = 25 bytes long.
                    byte classIndex = (byte) (maskValue & 5);
                    byte classIndexCopy = (byte) classIndex;
                    Class<?> computeClass = Class.forName(decodeStringB(classIndex, classIndexCopy, (byte) classIndexCopy));
                    // decodeStringB(0, 0, 0) starts its key index at 27 and yields a 20-byte name.
                    byte methodIndex = (byte) 0;
                    byte methodIndexCopy = (byte) methodIndex;
                    String computeMethod = decodeStringB(methodIndex, methodIndexCopy, (byte) methodIndexCopy);
                    Class[] parameterTypes = new Class[3];
                    byte typeLength = (byte) encodedBytesC[25];
                    byte typeValue = (byte) typeLength;
                    Object[] typeName = new Object[1];
                    decodeStringC(typeLength, typeValue, (byte) (typeValue | 0x25), typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    result = (Object[]) computeClass.getMethod(computeMethod, parameterTypes).invoke(null, computeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Store the fresh result and its stamp for later calls
                Class cacheHolder = (Class) ClassResolver.resolve((ViewConfiguration.getTapTimeout() >> 16) + 18,
                        (char) (View.resolveSizeAndState(0, 0, 0) + 19694), 93 - TextUtils.getCapsMode("", 0, 0));
                // The result is stored before its stamp, into the same field the cache-hit path
                // reads.
                byte cacheIndex = (byte) encodedBytesA[6];
                byte cacheIndexCopy = (byte) cacheIndex;
                cacheHolder.getField(decodeStringA(cacheIndex, cacheIndexCopy, (byte) cacheIndexCopy)).set(null, result);
                long now;
                try {
                    // A second reflective clock read supplies the stamp for the freshly stored
                    // result.
                    int clockModifier = KeyEvent.keyCodeFromString("");
                    char[] clockFirst = {};
                    char[] clockEncoded = {};
                    float length = PointF.length(0.0F, 0.0F);
                    char clockSeed = (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                    char[] clockSecond = {};
                    Object[] clockClassName = new Object[1];
                    mixChars(clockModifier, clockFirst, clockEncoded, clockSeed, clockSecond, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int methodModifier = KeyEvent.normalizeMetaState(0) - 640221418;
                    char[] methodFirst = {};
                    char[] methodEncoded = {};
                    char methodSeed = (char) (38137 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    char[] methodSecond = {};
                    Object[] clockMethodName = new Object[1];
                    mixChars(methodModifier, methodFirst, methodEncoded, methodSeed, methodSecond, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; reflection unboxes it again for a
                // primitive long field.
                Long stamp = now;
                int stampLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 18;
                float minVolume = AudioTrack.getMinVolume();
                Class stampHolder = (Class) ClassResolver.resolve(stampLength,
                        (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 19694),
                        92 - ImageFormat.getBitsPerPixel(0));
                byte stampIndex = (byte) encodedBytesA[31];
                byte stampIndexCopy = (byte) stampIndex;
                stampHolder.getField(decodeStringA(stampIndex, stampIndexCopy, (byte) stampIndexCopy)).set(null, stamp);
            }
            // Integrity comparison between result[0][0] and result[1][0]; when they are equal, the
            // method goes straight to returning the color.
            int expected = ((int[]) result[1])[0];
            int actual = ((int[]) result[0])[0];
            if (actual != expected) {
                // On a mismatch, the result array is passed to two static methods on another
                // resolved class, and their return values are gathered in a local list.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {result};
                    int resolverLength = View.MeasureSpec.getMode(0) + 34;
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    first = ((Class) ClassResolver.resolve(resolverLength,
                            (char) (11457 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                            1134 - (ViewConfiguration.getTouchSlop() >> 8)))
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
                    Object[] args = {result};
                    second = ((Class) ClassResolver.resolve(View.MeasureSpec.getSize(0) + 34,
                            (char) (KeyEvent.keyCodeFromString("") + 11457), (android.os.Process.myTid() >> 22) + 1134))
                            .getMethod("write", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            // None of the reflective work changes bgColor; the field set by the constructors is
            // returned.
            return this.bgColor;
        } catch (Throwable e) {
            // rethrowUnchecked lets checked Throwables, rethrown causes included, leave this
            // method without a throws clause.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: JSON string, text, three colors, target.
        dest.writeString(this.json.toString());
        dest.writeString(this.text);
        dest.writeInt(this.textColor);
        dest.writeInt(this.bgColor);
        dest.writeInt(this.borderColor);
        dest.writeString(this.target);
    }

    @Override
    public String toString() {
        // Returns the source JSON, not the current field values.
        return this.json.toString();
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is erased, so the original
     * Throwable is thrown unchanged. The return type only lets callers write throw; the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Decodes an encoded character array into a string.
     *
     * @param modValue value added to the third element of the first key array
     * @param firstEncodedArray first key array
     * @param stringBytes encoded characters
     * @param seedValue value mixed into the first element of the second key array
     * @param secondEncodedArray second key array
     * @param resultOut Array to store the result string
     */
    private static void mixChars(int modValue, char[] firstEncodedArray,
                                 char[] stringBytes, char seedValue,
                                 char[] secondEncodedArray, Object[] resultOut) {

        // Works on clones, so the caller's arrays are not changed. Note the swap: firstArrayCopy
        // is cloned from the second key array and secondArrayCopy from the first.
        CipherState state = new CipherState();
        char[] firstArrayCopy = secondEncodedArray.clone();
        char[] secondArrayCopy = firstEncodedArray.clone();

        // The seed is XORed into element 0 of one key copy and modValue is added to element 2 of
        // the other, so the same arrays give different output for different seeds.
        firstArrayCopy[0] = (char) (seedValue ^ firstArrayCopy[0]);
        secondArrayCopy[2] += (char) modValue;

        int length = stringBytes.length;
        char[] result = new char[length];


        state.index = 0;
        while (state.index < length) {
            // The key copies are used as four-slot cycles. For position 0, index1 is 2 and index2
            // is 3; for position 5, index1 is 3 and index2 is 0.
            int index1 = (state.index + 2) % 4;
            int index2 = (state.index + 3) % 4;

            // New state is (a[i % 4] * 32718 + b[index1]) % 65535. The quotient of the matching
            // product by 65535 becomes the carry in b[index2], and the state replaces a[index2]
            // for later positions.
            state.value = (char) ((firstArrayCopy[state.index % 4] * 32718 + secondArrayCopy[index1]) % 65535);
            secondArrayCopy[index2] = (char) ((firstArrayCopy[index2] * 32718 + secondArrayCopy[index1]) / 65535);

            firstArrayCopy[index2] = state.value;

            int position = state.index;
            char ciphertext = stringBytes[state.index];

            // Each output char is the state XOR the input char XOR the three static keys, each
            // first XORed with the same 64-bit constant. The long result is truncated to a char,
            // so output depends on initXorKeys having run.
            result[position] = (char) (int) (firstArrayCopy[index2] ^ ciphertext ^ (xorKeyLong ^ 0x7d6dc43945f51dceL)
                    ^ (int) (xorKeyInt ^ 0x7d6dc43945f51dceL)
                    ^ (char) (int) (xorKeyChar ^ 0x7d6dc43945f51dceL));

            state.index++;
        }

        resultOut[0] = new String(result);
    }

    /**
     * Example: stepMultiplier 1 gives length 31 - 27 = 4, and subtractor 1 starts the offset at 3.
     * The offset is incremented before each read, so the first byte read is at index 4.
     */
    private static String decodeStringA(int stepMultiplier, int subtractor, byte baseSeed) {
        byte[] cipherText = encodedBytesA;
        int value = baseSeed * 49 + 65;
        int currentOffset = 6 - subtractor * 3;
        int length = 31 - stepMultiplier * 27;
        byte[] plainText = new byte[length];
        int lastIndex = length - 1;
        int index;
        if (cipherText == null) {
            value = currentOffset + lastIndex + 2;
            index = 0;
        } else {
            index = 0;
        }
        // Each following byte is the previous value plus the cipher byte plus 2, truncated to a
        // byte when stored.
        while (true) {
            currentOffset++;
            plainText[index] = (byte) value;
            int nextIndex = index + 1;
            if (index == lastIndex) {
                // The deprecated String(byte[], int hibyte) constructor with hibyte 0 turns each
                // byte into a char from 0 to 255.
                return new String(plainText, 0);
            }
            value = value + cipherText[currentOffset] + 2;
            index = nextIndex;
        }
    }

    /**
     * Length is 23 - offset * 7, so offsets 1, 2 and 3 give 16, 9 and 2. The first value is
     * keyIndex + 97, reading starts at 41 - baseSeed, and the string is returned through
     * result[0].
     */
    private static void decodeStringC(int offset, int keyIndex, int baseSeed, Object[] result) {
        byte[] cipherText = encodedBytesC;
        int cipherIndex = 41 - baseSeed;
        int value = keyIndex + 97;
        int length = 23 - offset * 7;
        byte[] plainText = new byte[length];
        int currentOffset;
        if (cipherText == null) {
            currentOffset = 0;
            value = cipherIndex++ + length - 4;
        } else {
            currentOffset = 0;
        }

        while (true) {
            int nextOffset = currentOffset + 1;
            plainText[currentOffset] = (byte) value;
            if (nextOffset == length) {
                result[0] = new String(plainText, 0);
                return;
            }
            byte step = cipherText[cipherIndex];
            cipherIndex++;
            currentOffset = nextOffset;
            // Each following byte is the previous value plus the cipher byte minus 4.
            value = value + step - 4;
        }
    }

    /**
     * The key index is incremented before each read, so baseOffset 1 starts it at 3 and the first
     * byte read is at index 4.
     */
    private static String decodeStringB(short multiplier, int subtractor, short baseOffset) {
        int keyIndex = 27 - baseOffset * 24;
        int value = multiplier * 38 + 73;
        byte[] cipherText = encodedBytesB;
        int length = subtractor * 5 + 20;
        byte[] plainText = new byte[length];
        int lastIndex = length - 1;
        int currentOffset;
        if (cipherText == null) {
            value = lastIndex + -value - 12;
            currentOffset = 0;
        } else {
            currentOffset = 0;
        }
        while (true) {
            plainText[currentOffset] = (byte) value;
            keyIndex++;
            int nextOffset = currentOffset + 1;
            if (currentOffset == lastIndex) {
                return new String(plainText, 0);
            }
            // Each following byte is the previous value minus the cipher byte minus 12.
            value = value + -cipherText[keyIndex] - 12;
            currentOffset = nextOffset;
        }
    }

    /**
     * Sets the three keys used by mixChars; they are assigned only during class initialization.
     */
    static void initXorKeys() {
        xorKeyChar = '\uf50f';

        xorKeyLong = 9038095777468325326L;

        xorKeyInt = 1173691854;
    }

    static { 
        // Runs first in class initialization, so the keys are set before any static helper or
        // constructor can use mixChars.
        initXorKeys(); 
        // createFromParcel delegates to the Parcel constructor, and newArray returns an array of
        // nulls of the requested size.
        CREATOR = new Creator<InAppButton>() {
            public InAppButton createFromParcel(Parcel in) {
                return new InAppButton(in);
            }

            public InAppButton[] newArray(int size) {
                return new InAppButton[size];
            }
        };
    }

    public static final Parcelable.Creator<InAppButton> CREATOR;
}
