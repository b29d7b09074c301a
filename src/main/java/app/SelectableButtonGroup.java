/*
 * Holds a group of ItemView buttons in which select marks one item selected and clears every other
 * item in the items list. Before selecting, select runs a reflective check: it reuses an Object[]
 * result cached in a static field of a class returned by ClassResolver.resolve while a stored
 * timestamp is set and unexpired, and otherwise fetches a Context, computes an identity value,
 * calls a lookup method and stores the new result and timestamp. The decode helpers rebuild the
 * class, method and field names those reflective calls need from static byte tables. ItemView
 * wraps an inflated button and reports clicks and selection through itself.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

public class SelectableButtonGroup extends LinearLayout {

    /**
     * decodeString XORs this with the int keys and table entries before using them; since it is a
     * long, each XOR is done in long arithmetic and then narrowed by the casts around it.
     */
    private static final long CIPHER_KEY = 0x4dfda0a2122671a9L;

    /**
     * decodeString reads this table in place of cipherBytes whenever cipherBytes is null.
     */
    private static short[] cipherShorts;
    /**
     * Byte table walked by decodeLookupName; each entry, plus 12, is subtracted from the previous
     * output byte to give the next one.
     */
    public static final byte[] LOOKUP_NAME_BYTES = {};
    public static final int LOOKUP_NAME_KEY;
    /**
     * Step table for decodeFieldName, and also the source of the key bytes at indexes 6 and 31
     * that select passes to it.
     */
    public static final byte[] FIELD_NAME_BYTES;
    public static final int FIELD_NAME_KEY;
    /**
     * Step table for decodeClassName; select also reads entries 7, 9, 25, 32 and 35 as key
     * arguments for it.
     */
    private static byte[] classNameBytes;
    /**
     * Masked with 0x2c in select to form the value key for the identity method name.
     */
    public static final int DECODE_SEED;
    private static int cipherOffsetKey;
    private static int cipherCharKey;
    /**
     * Main table for decodeString, read backward from a computed start; the three int keys below
     * shift its start index, first character and length.
     */
    private static byte[] cipherBytes;
    private static int cipherLengthKey;

    /**
     * Members the group manages; deselectOthers walks only this list, so an ItemView added as a
     * child but not to items is never cleared by select.
     */
    public List<ItemView> items = new ArrayList<>();

    static {
        LOOKUP_NAME_KEY = 110;
        FIELD_NAME_BYTES = new byte[]{};
        FIELD_NAME_KEY = 221;
        classNameBytes = new byte[]{};
        DECODE_SEED = 155;
        cipherOffsetKey = 275945529;
        cipherCharKey = 130491026;
        cipherBytes = new byte[]{};
        cipherLengthKey = 304509347;
    }

    public SelectableButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears selection on each listed item that is not equal to the given one; the given view's
     * own state is left as the caller sets it.
     */
    private void deselectOthers(ItemView itemView) {
        for (ItemView item : items) {
            if (!item.equals(itemView)) {
                item.setSelected(false);
            }
        }
    }

    /**
     * Selects view once the reflective check passes or is skipped: view is marked selected first
     * and then deselectOthers clears the rest. Anything thrown inside, including checked
     * exceptions unwrapped from reflective calls, leaves through rethrow unchanged.
     */
    public final void select(ItemView view) {
        try {
            Object[] results;
            // The two labelled blocks steer the flow: break refresh drops to recomputing the
            // result, while break stored jumps straight to the comparison with the cached result.
            stored: {
                refresh: {
                    // The stored results are reused unless no timestamp is set or it has expired
                    try {
                        // Resolves the class holding the cache and reads its static long timestamp
                        // field; decodeFieldName with entries 31, 31, 6 names this field, while 6,
                        // 6, 31 names the results field.
                        int holderLength = 18 - KeyEvent.keyCodeFromString("");
                        float length = PointF.length(0.0F, 0.0F);
                        Class<?> timestampHolder = (Class<?>) ClassResolver.resolve(holderLength,
                                (char) (19694 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                TextUtils.indexOf("", "") + 93);
                        byte timestampKey = (byte) FIELD_NAME_BYTES[31];
                        long timestamp = timestampHolder.getField(
                                decodeFieldName(timestampKey, (byte) timestampKey, (byte) FIELD_NAME_BYTES[6])).getLong(null);
                        // A timestamp of -1 marks that no result has been stored yet, so the cache
                        // is rebuilt.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        // Cached results stay valid for 1935 units of the clock method read below;
                        // a timestamp of 10000 gives expiry 11935, so a clock reading of 12000
                        // forces a refresh while 11935 keeps the cache.
                        long expiry = timestamp + 1935L;

                        // Rebuilds the class and method names of a static no-argument method
                        // returning Long, whose value is compared against expiry.
                        byte clockXorKey = (byte) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                        int clockCharBase = View.MeasureSpec.makeMeasureSpec(0, 0) - 367088346;
                        int clockOffset = (ViewConfiguration.getJumpTapTimeout() >> 16) - 39119248;
                        short clockDelta = (short) (TextUtils.lastIndexOf("", '0', 0) - 15);
                        int clockLength = 12 - KeyEvent.keyCodeFromString("");
                        Object[] clockClassName = new Object[1];
                        decodeString(clockXorKey, clockCharBase, clockOffset, clockDelta, clockLength, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);

                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte methodXorKey = (byte) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        int methodCharBase = -367088342 - View.resolveSize(0, 0);
                        int methodOffset = TextUtils.lastIndexOf("", '0', 0) - 39119226;
                        short methodDelta = (short) (102 - TextUtils.indexOf("", ""));
                        int methodLength = 5 - TextUtils.getOffsetBefore("", 0);
                        Object[] clockMethodName = new Object[1];
                        decodeString(methodXorKey, methodCharBase, methodOffset, methodDelta, methodLength, clockMethodName);
                        if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the timestamp or the clock surfaces as a
                        // RuntimeException without cause or message.
                        throw new RuntimeException();
                    }
                    // Cache hit: loads the stored Object[] from the results field and skips the
                    // refresh path.
                    Class<?> resultHolder = (Class<?>) ClassResolver.resolve(18
                            - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            (char) (TextUtils.indexOf("", "") + 19694), 93 - View.resolveSizeAndState(0, 0, 0));
                    byte[] fieldBytes = FIELD_NAME_BYTES;
                    byte resultKey = (byte) fieldBytes[6];
                    results = (Object[]) resultHolder.getField(
                            decodeFieldName(resultKey, (byte) resultKey, (byte) fieldBytes[31])).get(null);
                    break stored;
                }

                // Refresh path: rebuilds a class name and a static getter name, then invokes the
                // getter with no arguments to obtain a Context.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                byte providerXorKey = (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                int providerCharBase = -367088347 - ExpandableListView.getPackedPositionChild(0L);
                int providerOffset = -39119214 - ImageFormat.getBitsPerPixel(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                short providerDelta = (short) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 45);
                int providerLength = TextUtils.indexOf("", "", 0, 0) + 16;
                Object[] providerClassName = new Object[1];
                decodeString(providerXorKey, providerCharBase, providerOffset, providerDelta, providerLength, providerClassName);
                Class<?> contextProvider = Class.forName((String) providerClassName[0]);

                byte getterXorKey = (byte) Gravity.getAbsoluteGravity(0, 0);
                int getterCharBase = -367088345 - TextUtils.lastIndexOf("", '0');
                float complexToFloat = TypedValue.complexToFloat(0);
                int getterOffset = -39119188 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                short getterDelta = (short) (108 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                int getterLength = View.combineMeasuredStates(0, 0) + 8;
                Object[] getterName = new Object[1];
                decodeString(getterXorKey, getterCharBase, getterOffset, getterDelta, getterLength, getterName);
                Context context = (Context) contextProvider.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context the check is skipped: the item is selected and nothing is
                // cached, so the next select call runs the refresh path again.
                if (context == null) {
                    view.setSelected(true);
                    deselectOthers(view);
                    return;
                }

                int identity;
                // The identity value is the Integer returned by a static method that takes this
                // group as its single Object argument.
                try {
                    Object[] args = {this};
                    byte classValueKey = (byte) classNameBytes[32];
                    byte classLengthKey = (byte) classNameBytes[7];
                    Object[] identityClassName = new Object[1];
                    decodeClassName(classValueKey, (byte) (classValueKey << 2), classLengthKey, identityClassName);
                    Class<?> identityClass = Class.forName((String) identityClassName[0]);
                    byte methodValueKey = (byte) (DECODE_SEED & 0x2c);
                    byte methodIndexKey = (byte) (classNameBytes[35] - 1);
                    byte methodLengthKey = (byte) classNameBytes[7];
                    Object[] identityMethodName = new Object[1];
                    decodeClassName(methodValueKey, methodIndexKey, methodLengthKey, identityMethodName);
                    identity = ((Integer) identityClass.getMethod((String) identityMethodName[0], Object.class)
                            .invoke(null, args)).intValue();
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method in
                    // InvocationTargetException; throwing its cause lets the original exception
                    // reach the caller instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // Calls a static lookup method with (context, identity, 4), declared with a
                // resolved parameter type followed by two ints, and takes its Object[] return as
                // the new result.
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identity;
                    args[0] = context;
                    // decodeLookupName(1, 0, 1) starts at table index 4 with first value 111 and
                    // gives 25 bytes for the class name; the method name from (0, 1, 0) below
                    // starts at index 28 with value 73 and has 20 bytes.
                    byte classIndexKey = (byte) 1;
                    byte classValueKey = (byte) (classIndexKey - 1);
                    Class<?> checkClass = Class.forName(
                            decodeLookupName(classIndexKey, classValueKey, (byte) (classValueKey + 1)));
                    byte methodIndexKey = (byte) 0;
                    byte methodValueKey = (byte) (methodIndexKey + 1);
                    String checkMethod = decodeLookupName(methodIndexKey, methodValueKey, (byte) (methodValueKey - 1));
                    Class<?>[] parameterTypes = new Class<?>[3];
                    byte typeValueKey = (byte) classNameBytes[25];
                    byte typeIndexKey = (byte) classNameBytes[9];
                    byte typeLengthKey = (byte) classNameBytes[25];
                    Object[] typeName = new Object[1];
                    decodeClassName(typeValueKey, typeIndexKey, typeLengthKey, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    results = (Object[]) checkClass.getMethod(checkMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                // The result is written before the timestamp, so if reading the clock fails in
                // between, the timestamp field keeps its previous value.
                int resultHolderLength = View.resolveSize(0, 0) + 18;
                char resultHolderChar = (char) (19694 - TextUtils.getOffsetBefore("", 0));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class<?> resultHolder = (Class<?>) ClassResolver.resolve(resultHolderLength, resultHolderChar,
                        94 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                byte[] fieldBytes = FIELD_NAME_BYTES;
                byte resultKey = (byte) fieldBytes[6];
                resultHolder.getField(decodeFieldName(resultKey, (byte) resultKey, (byte) fieldBytes[31])).set(null, results);

                // Rebuilds a clock class and method name and reads the current value to stamp the
                // new result.
                long now;
                try {
                    byte clockXorKey = (byte) TextUtils.getOffsetBefore("", 0);
                    int clockCharBase = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 367088346;
                    int clockOffset = -39119248 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    short clockDelta = (short) (-16 - TextUtils.indexOf("", "", 0));
                    int clockLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 12;
                    Object[] clockClassName = new Object[1];
                    decodeString(clockXorKey, clockCharBase, clockOffset, clockDelta, clockLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    byte methodXorKey = (byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                    int methodCharBase = View.MeasureSpec.getSize(0) - 367088342;
                    int methodOffset = (ViewConfiguration.getScrollBarSize() >> 8) - 39119227;
                    short methodDelta = (short) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 102);
                    int methodLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 5;
                    Object[] clockMethodName = new Object[1];
                    decodeString(methodXorKey, methodCharBase, methodOffset, methodDelta, methodLength, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; reflection unboxes it when writing the
                // static long field.
                Long timestamp = now;
                long elapsedCpuTimeAfter = android.os.Process.getElapsedCpuTime();
                Class<?> timestampHolder = (Class<?>) ClassResolver.resolve(19
                                - (elapsedCpuTimeAfter < 0L ? -1 : elapsedCpuTimeAfter == 0L ? 0 : 1),
                        (char) (View.combineMeasuredStates(0, 0) + 19694), 93 - Color.red(0));
                byte[] timestampBytes = FIELD_NAME_BYTES;
                byte timestampKey = (byte) timestampBytes[31];
                timestampHolder.getField(decodeFieldName(timestampKey, (byte) timestampKey, (byte) timestampBytes[6]))
                        .set(null, timestamp);
            }

            // Both entries must be int[] arrays or the casts throw; selection goes ahead only when
            // the first ints of results[0] and results[1] are equal.
            int expected = ((int[]) results[1])[0];
            int actual = ((int[]) results[0])[0];
            if (actual != expected) {
                // On a mismatch, two static methods of a resolved class each receive the whole
                // result array before the Toast line throws, so the item is never selected.
                List<Object> details = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {results};
                    int resolverLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 34;
                    char resolverChar = (char) (11457 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    first = ((Class<?>) ClassResolver.resolve(resolverLength, resolverChar,
                            1135 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(first);
                Object second;
                try {
                    Object[] args = {results};
                    second = ((Class<?>) ClassResolver.resolve(33 - TextUtils.lastIndexOf("", '0'),
                            (char) (ExpandableListView.getPackedPositionType(0L) + 11457),
                            1134 - (ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("write", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(second);
                // Unboxing null deliberately fails with a NullPointerException
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            view.setSelected(true);
            deselectOthers(view);
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape a method that declares none, keeping their
            // original type.
            throw rethrow(thrown);
        }
    }

    /**
     * Writes a string to out[0]: the first character is charBase plus a key, and each later
     * character adds to the previous one a table value shifted by delta and XORed with xorKey. A
     * computed count of -1 means the length is read from the table instead; a count of zero or
     * less leaves out[0] as an empty string.
     */
    private static void decodeString(byte xorKey, int charBase, int offset, short delta, int length, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        int count = length + (int) (cipherLengthKey ^ CIPHER_KEY);
        int lengthFromTable;
        if (count == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int index = 0; index < size; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ CIPHER_KEY);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                count = (byte) ((byte) (int) (cipherBytes[offset + (int) (cipherOffsetKey ^ CIPHER_KEY)]
                        ^ CIPHER_KEY) + (int) (cipherLengthKey ^ CIPHER_KEY));
            } else {
                count = (short) ((short) (int) (cipherShorts[offset + (int) (cipherOffsetKey ^ CIPHER_KEY)]
                        ^ CIPHER_KEY) + (int) (cipherLengthKey ^ CIPHER_KEY));
            }
        }
        if (count > 0) {
            state.index = offset + count - 2 + (int) (cipherOffsetKey ^ CIPHER_KEY) + lengthFromTable;
            state.current = (char) (charBase + (int) (cipherCharKey ^ CIPHER_KEY));
            builder.append(state.current);
            state.previous = state.current;
            byte[] bytes = cipherBytes;
            if (bytes != null) {
                int size = bytes.length;
                byte[] decoded = new byte[size];
                for (int index = 0; index < size; index++) {
                    decoded[index] = (byte) (int) (bytes[index] ^ CIPHER_KEY);
                }
                bytes = decoded;
            }
            // useBytes selects cipherBytes over cipherShorts and is 1 whenever cipherBytes is
            // non-null.
            int useBytes = bytes != null ? 1 : 0;
            state.count = 1;
            while (state.count < count) {
                if (useBytes != 0) {
                    // The index decreases after each read, so characters are built from the end of
                    // the table span toward its start.
                    byte value = (byte) (int) (cipherBytes[state.index--] ^ CIPHER_KEY);
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ xorKey));
                } else {
                    short value = (short) (int) (cipherShorts[state.index--] ^ CIPHER_KEY);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    /**
     * Builds a name of 31 - 27*lengthKey bytes whose first byte is 114 - 49*valueKey; each next
     * byte is the previous plus the next table entry plus 2, reading after index 6 - 3*indexKey.
     * For example indexKey 0, lengthKey 1 and valueKey 0 give a 4-byte name starting at 114 that
     * reads entries 7, 8 and 9. The hibyte String constructor with 0 maps each byte to a char from
     * 0 to 255.
     */
    private static String decodeFieldName(int indexKey, int lengthKey, short valueKey) {
        byte[] bytes = FIELD_NAME_BYTES;
        int index = 6 - indexKey * 3;
        int length = 31 - lengthKey * 27;
        int value = 114 - valueKey * 49;
        byte[] result = new byte[length];
        int position;
        if (bytes == null) {
            position = 0;
            value = value + length + 2;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            index++;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte step = bytes[index];
            position = next;
            value = value + step + 2;
        }
    }

    /**
     * Uses the same scheme with other constants: first value 111 - 38*valueKey, length 20 +
     * 5*lengthKey and start 28 - 24*indexKey, where each next byte is the previous minus the table
     * entry minus 12. Reading begins at the start index itself, so the table needs length - 1
     * entries from there.
     */
    private static String decodeLookupName(byte indexKey, short valueKey, byte lengthKey) {
        byte[] bytes = LOOKUP_NAME_BYTES;
        int value = 111 - valueKey * 38;
        int length = lengthKey * 5 + 20;
        int index = 28 - indexKey * 24;
        byte[] result = new byte[length];
        int last = length - 1;
        int position;
        if (bytes == null) {
            int nextIndex = index;
            nextIndex++;
            position = 0;
            value = value + -index - 12;
            index = nextIndex;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            position++;
            byte step = bytes[index];
            index++;
            value = value + -step - 12;
        }
    }

    /**
     * Writes to out[0] a name of 23 - 7*lengthKey bytes whose first byte is valueKey + 97; each
     * next byte is the previous plus the table entry minus 4. Reading starts at indexKey + 5
     * because the index is advanced before each read; lengthKey 1 gives 16 bytes and 2 gives 9.
     */
    private static void decodeClassName(int valueKey, byte indexKey, int lengthKey, Object[] out) {
        byte[] bytes = classNameBytes;
        int length = 23 - lengthKey * 7;
        int index = indexKey + 4;
        int value = valueKey + 97;
        byte[] result = new byte[length];
        int position;
        if (bytes == null) {
            value = value + length - 4;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            index++;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + bytes[index] - 4;
            position = next;
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
        // throwable past the compiler; the RuntimeException return type only lets callers write
        // throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Row whose inflated button shows the label; taps on the button become clicks on this row, and
     * the row's selected state is mirrored onto the button.
     */
    public static final class ItemView extends LinearLayout implements View.OnClickListener {

        private final String label;
        public final Button button;

        public ItemView(Context context, String label) {
            super(context);

            this.label = label;

            // Inflated without a parent and then added as the only child, so the layout params on
            // the inflated root are not applied.
            final View view = LayoutInflater.from
                    (getContext()).inflate(2131624012, null);

            button = (Button) view.findViewById(R.id.button);

            view.findViewById(R.id.container);

            button.setText(label);
            button.setVisibility(View.VISIBLE);
            // The row listens to its own button so that onClick can turn a button tap into a click
            // on the row.
            button.setOnClickListener(this);

            addView(view);
        }

        @Override
        public void setPadding(int left, int top, int right, int bottom) {
            super.setPadding(left, top, right, bottom);

            button.setPadding(
                    button.getPaddingLeft() - left,
                    button.getPaddingTop() - top,
                    button.getPaddingRight() - right,
                    button.getPaddingBottom() - bottom
            );
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            button.setSelected(selected);
        }

        /**
         * Restores the plain label, dropping any description added by setTextDescription.
         */
        public void setDefaultText() {
            button.setText(label);
        }

        /**
         * Resets every item in the parent's list to its plain label, then shows the label and text
         * on this one: label "Size" with text "Large" reads "Size: Large". The parent must be a
         * SelectableButtonGroup or the cast throws.
         */
        public void setTextDescription(String text) {
            for (ItemView view : ((SelectableButtonGroup) getParent()).items) {
                view.setDefaultText();
            }
            button.setText(new StringBuilder()
                    .append(label)
                    .append(": ")
                    .append(text)
                    .toString());
        }

        @Override
        public void onClick(View v) {
            performClick();
        }
    }

}
