/*
 * Binds and themes a banner row. bind loads the row's background image when one is set, and
 * applyTheme sets the overlay alpha and the border colour from the row theme or the contrast mode.
 * Before the theming, applyTheme runs a check: it reads a cached pair of counter arrays and a
 * stamp from static fields found by reflection, and rebuilds both when the stamp is unset or too
 * old. It then compares the first entry of the two arrays. The private decode helpers turn the
 * static tables and key into the class, method and field names the reflection uses.
 */
package common;

import app.ImageLoader;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

import java.util.ArrayList;
import java.util.List;

import inflaters.BaseRowInflater;
import o.ServiceLocator;

public final class BannerRowInflater extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo> {
    public static final byte[] nameTable = {};
    public static final int sizeA;
    public static final byte[] byteTable;
    public static final int sizeB;
    private static byte[] lookupTable;
    public static final int flags;
    private static long key;
    /**
     * Fetched once per inflater at construction; applyTheme reads its appearance to choose between
     * the contrast colour and the theme's background colour for the border.
     */
    private final ContrastModeHelper contrastHelper = ServiceLocator.contrastModeHelper();

    static {
        sizeA = 116;
        byteTable = new byte[]{};
        sizeB = 39;
        lookupTable = new byte[]{};
        flags = 233;
        key = -7668598001577119905L;
    }

    /** The banner row's views beside the common ones: the frame whose border is themed. */
    public static final class BannerViewHolder extends BaseRowInflater.RowViewHolder {
        /**
         * applyTheme casts this view to BorderView, so the row layout must give the border id to a
         * BorderView or theming fails with a ClassCastException.
         */
        final View border;

        public BannerViewHolder(View view) {
            super(view);
            this.border = view.findViewById(com.prirero.holcim19.R.id.border);
        }
    }

    @Override
    public final BaseRowInflater.RowViewHolder createViewHolder(View view) {
        // Returning the subclass is what lets applyTheme cast any holder this inflater created to
        // BannerViewHolder.
        return new BannerViewHolder(view);
    }

    @Override
    public final void bind(BaseRowInflater.RowViewHolder holder, BaseRowInfo info) {
        // The base binding runs first; the image load below only adds to it.
        super.bind(holder, info);
        // TextUtils.isEmpty is true for both null and "", so rows without an image skip the loader
        // and keep whatever the base bind left.
        if (!TextUtils.isEmpty(info.backgroundImage)) {
            ImageLoader.loadImage(info.backgroundImage, holder.backgroundImage, null, null, null, false, false);
        }
    }

    @Override
    public final void applyTheme(BaseRowInflater.RowViewHolder holder, BaseRowInfo info) {
        // Every Throwable from the body, including checked causes unwrapped from reflected calls,
        // reaches the catch at the end and leaves unchanged through rethrow.
        try {
            super.applyTheme(holder, info);
            // Loads the cached value pair, rebuilding it when the stored stamp is unset or expired,
            // and compares its two entries.
            verify: {
                Object[] counters;
                loaded: {
                    reload: {
                        try {
                            int classId = 18 - (android.os.Process.myPid() >> 22);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class stampClass = (Class) ClassResolver.resolve(classId,
                                    (char) (19695 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                    KeyEvent.normalizeMetaState(0) + 93);
                            byte offset = (byte) -byteTable[6];
                            // The stamp is a static long read with a null receiver; the stamp
                            // field and the counters field are both decoded from byteTable, with
                            // the first and third arguments swapped between them.
                            long stamp = stampClass.getField(decodeFieldName(offset, (byte) offset, (byte) byteTable[31])).getLong(null);
                            // A stamp of -1 means no counters were stored yet, so control leaves
                            // the reload block and goes straight to the rebuild.
                            if (stamp == -1L) {
                                break reload;
                            }
                            int clockNameLength = Drawable.resolveOpacity(0, 0) + 1;
                            char[] clockName = {};
                            Object[] decodedClock = new Object[1];
                            decodeChars(clockNameLength, clockName, decodedClock);
                            Class<?> clockClass = Class.forName((String) decodedClock[0]);
                            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                            int methodNameLength = -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            char[] methodName = {};
                            Object[] decodedMethod = new Object[1];
                            decodeChars(methodNameLength, methodName, decodedMethod);
                            // The cache counts as stale once more than 1908 clock units have
                            // passed: with stamp 10000, a clock of 11909 gives 11908 < 11909 and
                            // forces a rebuild, while a clock of 11908 reuses the cache.
                            if (stamp + 1908L < ((Long) clockClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any failure while reading the stamp or the clock surfaces as a
                            // RuntimeException with no cause attached.
                            throw new RuntimeException();
                        }
                        Class cacheClass = (Class) ClassResolver.resolve(18 - View.resolveSize(0, 0),
                                (char) (TextUtils.getCapsMode("", 0, 0) + 19694),
                                TextUtils.lastIndexOf("", '0', 0) + 94);
                        byte[] names = byteTable;
                        byte offset = (byte) names[31];
                        // Fresh path: the counters come from the static cache field, and the break
                        // skips the whole rebuild below.
                        counters = (Object[]) cacheClass.getField(decodeFieldName(offset, (byte) offset, (byte) -names[6])).get(null);
                        break loaded;
                    }
                    // Rebuild path, reached when the stamp is unset or stale.
                    int contextNameLength = 1 - ExpandableListView.getPackedPositionGroup(0L);
                    char[] contextName = {};
                    Object[] decodedContextClass = new Object[1];
                    decodeChars(contextNameLength, contextName, decodedContextClass);
                    Class<?> contextClass = Class.forName((String) decodedContextClass[0]);
                    int getterNameLength = 1 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    char[] getterName = {};
                    Object[] decodedGetter = new Object[1];
                    decodeChars(getterNameLength, getterName, decodedGetter);
                    // The getter is static and takes no arguments, hence the null receiver and
                    // null argument array.
                    Context context = (Context) contextClass.getMethod((String) decodedGetter[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the check is skipped entirely and theming goes on as
                    // normal.
                    if (context == null) {
                        break verify;
                    }
                    int seed;
                    try {
                        Object[] args = {this};
                        byte classSeed = (byte) -lookupTable[32];
                        byte classLength = (byte) lookupTable[9];
                        byte classOffset = (byte) lookupTable[25];
                        Object[] decodedClass = new Object[1];
                        decodeTable(classSeed, classLength, classOffset, decodedClass);
                        Class<?> seedClass = Class.forName((String) decodedClass[0]);
                        byte methodSeed = (byte) (flags & 0x1e);
                        byte methodLength = (byte) lookupTable[9];
                        byte methodOffset = (byte) -lookupTable[31];
                        Object[] decodedMethod = new Object[1];
                        decodeTable(methodSeed, methodLength, methodOffset, decodedMethod);
                        // The seed comes from a static method that receives this inflater as its
                        // single Object argument.
                        seed = ((Integer) seedClass.getMethod((String) decodedMethod[0], Object.class).invoke(null, args)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps the callee's exception in an InvocationTargetException;
                        // throwing the cause lets the original exception propagate instead.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The arguments are filled in the order of parameterTypes below: the
                        // context, the seed as an int, and the constant 4 as the second int.
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = seed;
                        args[0] = context;
                        byte classSeed = (byte) nameTable[53];
                        byte classOffset = (byte) classSeed;
                        Class<?> counterClass = Class.forName(decodeLookup(classSeed, classOffset, (byte) classOffset));
                        byte methodSeed = (byte) (nameTable[53] - 1);
                        byte methodOffset = (byte) methodSeed;
                        String methodName = decodeLookup(methodSeed, methodOffset, (byte) methodOffset);
                        Class[] parameterTypes = new Class[3];
                        byte typeSeed = (byte) lookupTable[25];
                        byte typeLength = (byte) typeSeed;
                        Object[] decodedType = new Object[1];
                        decodeTable(typeSeed, typeLength, (byte) (typeLength | 0x25), decodedType);
                        parameterTypes[0] = Class.forName((String) decodedType[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The static call returns the new counter pair; the code after this
                        // expects at least two entries, each an int[].
                        counters = (Object[]) counterClass.getMethod(methodName, parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cacheClass = (Class) ClassResolver.resolve(Color.rgb(0, 0, 0) + 16777234,
                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19694),
                            KeyEvent.keyCodeFromString("") + 93);
                    byte[] names = byteTable;
                    byte offset = (byte) names[31];
                    // The counters go back into the same field that the fresh path reads, so calls
                    // within the time window reuse them.
                    cacheClass.getField(decodeFieldName(offset, (byte) offset, (byte) -names[6])).set(null, counters);
                    long now;
                    try {
                        int clockNameLength = TextUtils.getCapsMode("", 0, 0) + 1;
                        char[] clockName = {};
                        Object[] decodedClock = new Object[1];
                        decodeChars(clockNameLength, clockName, decodedClock);
                        Class<?> clockClass = Class.forName((String) decodedClock[0]);
                        int methodNameLength = 1 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        char[] methodName = {};
                        Object[] decodedMethod = new Object[1];
                        decodeChars(methodNameLength, methodName, decodedMethod);
                        now = ((Long) clockClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // The stamp is written after the counters are stored, so if storing the
                    // counters throws, the old stamp is kept.
                    Long stamp = now;
                    Class stampClass = (Class) ClassResolver.resolve(18 - Color.blue(0),
                            (char) (TextUtils.getOffsetBefore("", 0) + 19694), 93 - KeyEvent.getDeadChar(0, 0));
                    byte[] stampNames = byteTable;
                    byte stampOffset = (byte) -stampNames[6];
                    stampClass.getField(decodeFieldName(stampOffset, (byte) stampOffset, (byte) stampNames[31])).set(null, stamp);
                }
                // Entry 1 holds the expected count and entry 0 the actual one; each needs at least
                // one element, or indexing throws.
                int expected = ((int[]) counters[1])[0];
                int actual = ((int[]) counters[0])[0];
                // Equal counts end the check; a mismatch passes the counter pair to two static
                // methods on a resolved class and collects their results.
                if (actual != expected) {
                    List results = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {counters};
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        first = ((Class) ClassResolver.resolve((cpuTime < 0L ? -1
                                : cpuTime == 0L ? 0 : 1) + 33,
                                (char) (11456 - android.os.Process.getGidForName("")),
                                View.MeasureSpec.getMode(0) + 1134))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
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
                        Object[] args = {counters};
                        float length = PointF.length(0.0F, 0.0F);
                        second = ((Class) ClassResolver.resolve(34
                                - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (char) (TextUtils.getCapsMode("", 0, 0) + 11457), ImageFormat.getBitsPerPixel(0) + 1135))
                                .getMethod("write", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(second);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }
            // With an image, the theme value is read as a percentage: 35 gives an alpha of 0.35,
            // and 0.2 is used when the key is missing. Without an image the overlay is made fully
            // transparent.
            if (!TextUtils.isEmpty(info.backgroundImage)) {
                if (rowTheme().has("banner_overlay_alpha")) {
                    holder.backgroundOverlay.setAlpha(rowTheme().get("banner_overlay_alpha").asInt() / 100.0f);
                } else {
                    holder.backgroundOverlay.setAlpha(0.2f);
                }
            } else {
                holder.backgroundOverlay.setAlpha(0.0f);
            }
            // A missing background_color yields ""; the parsed colour is used only when the
            // contrast appearance is Default, and otherwise Background4 is used, with -1 as its
            // fallback.
            String line = rowTheme().get("background_color").asText("");
            ((BorderView) ((BannerViewHolder) holder).border).setBorderColor(ColorStateList.valueOf(this.contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? this.contrastHelper.getColor(ContrastModeColor.Background4, -1) : ThemeHelper.getInstance().parseColor(line).intValue()));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only lets the compiler see that this catch
            // ends the method.
            throw rethrow(thrown);
        }
    }

    // Decodes a name from the given chars; the first four chars hold the key material.
    private static void decodeChars(int count, char[] encoded, Object[] result) {
        // prepare returns the working chars; the loop leaves the first four untouched and uses
        // them as a repeating mask.
        DecodeState state = new DecodeState();
        char[] chars = DecodeState.prepare(key ^ 0xa89bea183916a0c0L, encoded, count);
        state.index = 4;
        while (state.index < chars.length) {
            state.read = state.index - 4;
            // Each char from index 4 on is XORed with one of the first four chars (index % 4) and
            // with its output position times the masked key; index 6, for example, uses chars[2]
            // and 2 times the key.
            chars[state.index] = (char) (int) (chars[state.index]
                    ^ chars[state.index % 4]
                    ^ state.read * (key ^ 0xa89bea183916a0c0L));
            state.index++;
        }
        // Only the decoded part after the four mask chars becomes the result.
        result[0] = new String(chars, 4, chars.length - 4);
    }

    // Decodes a field name from byteTable.
    private static String decodeFieldName(short offset, short length, int seed) {
        byte[] table = byteTable;
        // The first output byte comes straight from the seed; each later byte is the previous one
        // minus the current table byte, plus 2.
        int value = seed * 49 + 65;
        int position = offset * 3 + 4;
        // The output holds length * 27 + 4 bytes, so a length of 0 still gives 4 bytes; the table
        // is read from offset * 3 + 4 onward.
        int step = length * 27 + 4;
        byte[] out = new byte[step];
        decode: {
            int written;
            int size;
            if (table == null) {
                written = 0;
                size = step;
            } else {
                int slot = 0;
                written = slot + 1;
                out[slot] = (byte) value;
                if (written == step) {
                    break decode;
                }
                byte next = table[position];
                size = step;
                // After the first byte, size keeps the output length and step is reused to hold
                // the current table byte.
                step = next;
            }
            while (true) {
                position++;
                int slot = written;
                value = value + -step + 2;
                written = slot + 1;
                out[slot] = (byte) value;
                if (written == size) {
                    break;
                }
                step = table[position];
            }
        }
        // The hibyte String constructor maps each byte to a char with high byte 0, so signed bytes
        // turn into chars up to 0xFF.
        return new String(out, 0);
    }

    // Decodes a class or method name from nameTable.
    private static String decodeLookup(byte seed, short offset, int length) {
        int position = offset * 3 + 4;
        // The output starts at 114 - seed * 7 and holds length * 70 + 4 bytes; the table is read
        // from offset * 3 + 4 onward.
        int value = 114 - seed * 7;
        int size = length * 70 + 4;
        byte[] table = nameTable;
        byte[] out = new byte[size];
        int index = -1;
        int last = size - 1;
        if (table == null) {
            int previous = position;
            position++;
            value = previous + -last - 5;
            index = -1;
        }
        while (true) {
            index++;
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            byte next = table[position];
            position++;
            // Each next byte is the previous value minus the table byte, minus 5; the value that
            // completes the last slot is returned at once, with no further table read.
            value = value + -next - 5;
        }
    }

    // Decodes a name from lookupTable.
    private static void decodeTable(short seed, short length, byte offset, Object[] result) {
        int value = seed + 97;
        // Because the position is incremented before each read, the first table byte used sits at
        // 41 - offset.
        int position = 40 - offset;
        // The output shrinks as length grows: length 0 gives 23 bytes and length 1 gives 16.
        int size = 23 - length * 7;
        byte[] table = lookupTable;
        byte[] out = new byte[size];
        int last = size - 1;
        int index;
        if (table == null) {
            value = last - value - 4;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                result[0] = new String(out, 0);
                return;
            }
            position++;
            // Each next byte is the previous value minus the table byte, minus 4.
            value = value - table[position] - 4;
            index = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so a checked Throwable escapes without a
        // throws clause. The RuntimeException return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
