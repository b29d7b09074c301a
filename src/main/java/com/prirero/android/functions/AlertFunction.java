/*
 * Shows a configurable alert dialog inside a fragment. execute reads the title, message and
 * buttons from the function's parameters, renders title and message through TemplateRenderer, and
 * configures a new AlertDialogFragment held in a field. The show step first runs a reflective
 * self-check whose result pair is cached, with a timestamp, in static fields of resolved classes.
 * It then either shows the dialog at once or registers an AppLockManager listener that shows it
 * once the lock is dismissed. The helpers at the bottom rebuild class, method and field names for
 * those reflective calls from the static tables.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.AppLockManager;
import internal.CipherState;
import internal.ClassResolver;
import o.TemplateRenderer;

class AlertFunction extends PrireRoFunction {

    public static final byte[] stringKeyTable = new byte[]{};
    public static final int stringSeedOffset = 88;
    public static final byte[] stringData = new byte[]{};
    public static final int stringSeed = 5;
    private static byte[] nameData = new byte[]{};
    public static final int intConstant = 151;
    private static int[] rk = new int[]{};
    /**
     * Set up in execute and shown later, possibly by the lock listener, which reads this field
     * only when it fires; a later execute on the same instance would therefore replace the dialog
     * that listener shows.
     */
    private AlertDialogFragment alertDialogFragment;
    /**
     * Obtained once, when this function object is constructed.
     */
    private AppLockManager appLockManager = AppLockManager.getInstance();

    @Override
    public void execute(Fragment f) {
        Map<String, Object> params = getParameters();
        // Without parameters there is nothing to show, so no dialog is built.
        if (params == null) {
            return;
        }

        // Passed to the dialog as is; a missing key gives null, and a value that is not a List
        // throws ClassCastException here.
        List buttons = (List) params.get("buttons");

        String title = (String) params.get("title");
        // Title and message each get their own fresh RenderValues, so no substitution state
        // carries from one to the other.
        title = TemplateRenderer.resolve(title, new RenderValues());

        String message = (String) params.get("message");
        message = TemplateRenderer.resolve(message, new RenderValues());

        // Reached only after the lookups, which all yield null on an empty map; an empty map still
        // produces no dialog.
        if (params.isEmpty()) {
            return;
        }

        alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setButtons(buttons);
        alertDialogFragment.setTitle(title);
        alertDialogFragment.setMessage(message);
        // May be forced to true later if the app lock defers the dialog.
        alertDialogFragment.setBeforeStart(getUri().beforeStart);
        alertDialogFragment.setParentNavFragment(f);
        // The child manager of f hosts the dialog, which ties the dialog to that fragment's
        // lifecycle.
        FragmentManager fragmentManager = f.getChildFragmentManager();
        showAlertAfterSetLockHasBeenDismissedIfNecessary(fragmentManager);
    }

    /**
     * Any Throwable from the self-check or from showing the dialog, checked or not, leaves through
     * sneakyThrow without being wrapped.
     */
    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(final FragmentManager fragmentManager) {

        try {
            // Runtime self-check: reads a cached result pair, recomputes and caches it when
            // missing or stale, and fails when the two values differ.
            checked:
            {
                // Filled either from the cache, when the timestamp is fresh, or by recomputation;
                // both paths reach the comparison below, while a null context leaves the outer
                // block and skips the comparison.
                Object[] reflectedObjects;
                loaded:
                {
                    refresh:
                    {
                        try {
                            Class<?> timestampHolder = (Class<?>) ClassResolver.resolve(
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18,
                                    (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 19694),
                                    92 - ExpandableListView.getPackedPositionChild(0L));
                            byte timestampFieldSeed = stringData[31];
                            long lastUpdate = timestampHolder.getField(decodeFromStringData(timestampFieldSeed,
                                    timestampFieldSeed, stringData[6])).getLong(null);
                            // A value of -1 marks a timestamp that has never been stored, which
                            // forces recomputation.
                            if (lastUpdate == -1L) {
                                break refresh;
                            }
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            int clockClassLength = 22 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                            Object[] clockClassName = new Object[1];
                            decryptName(clockClassLength, new int[]{}, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            int clockMethodLength = 15 - KeyEvent.normalizeMetaState(0);
                            Object[] clockMethodName = new Object[1];
                            decryptName(clockMethodLength, new int[]{}, clockMethodName);
                            // The cached pair is reused only while the stored timestamp plus 1941
                            // is not below the current reading of the reflected clock method.
                            if (lastUpdate + 1941L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                    .invoke(null)).longValue()) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            // Any reflective failure in the timestamp check surfaces as a
                            // RuntimeException with no cause or message.
                            throw new RuntimeException();
                        }
                        long cachedThreadTime = SystemClock.currentThreadTimeMillis();
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class<?> resultHolder = (Class<?>) ClassResolver.resolve(
                                19 - (cachedThreadTime < -1L ? -1 : cachedThreadTime == -1L ? 0 : 1),
                                (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 19694),
                                93 - TextUtils.indexOf("", "", 0));
                        byte resultFieldSeed = stringData[6];
                        // On the fresh path the previously stored Object[] pair is read from a
                        // static field, and recomputation is skipped.
                        reflectedObjects = (Object[]) resultHolder.getField(decodeFromStringData(resultFieldSeed,
                                resultFieldSeed, stringData[31])).get(null);
                        break loaded;
                    }
                    int providerClassLength = 26 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] providerClassName = new Object[1];
                    decryptName(providerClassLength, new int[]{}, providerClassName);
                    Class<?> contextProvider = Class.forName((String) providerClassName[0]);
                    int providerMethodLength = 18 - TextUtils.indexOf("", "", 0, 0);
                    Object[] providerMethodName = new Object[1];
                    decryptName(providerMethodLength, new int[]{}, providerMethodName);
                    // The reflected provider method is static and takes no arguments; its result
                    // is narrowed to the application context before use.
                    Context context = (Context) contextProvider.getMethod((String) providerMethodName[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the pair cannot be computed, so the comparison is skipped
                    // and the method goes straight to the dialog.
                    if (context == null) {
                        break checked;
                    }
                    int checkValue;
                    try {
                        Object[] checkArgs = {this};
                        byte checkClassLengthSeed = nameData[7];
                        byte checkClassOffsetSeed = nameData[25];
                        Object[] checkClassName = new Object[1];
                        decodeFromNameData(checkClassLengthSeed, checkClassOffsetSeed, checkClassOffsetSeed,
                                checkClassName);
                        Class<?> checkClass = Class.forName((String) checkClassName[0]);
                        byte checkMethodLengthSeed = nameData[7];
                        byte checkMethodOffsetSeed = nameData[31];
                        byte checkMethodValueSeed = nameData[7];
                        Object[] checkMethodName = new Object[1];
                        decodeFromNameData(checkMethodLengthSeed, checkMethodOffsetSeed, checkMethodValueSeed,
                                checkMethodName);
                        // Passes this function object to a reflected static method that returns an
                        // int, which becomes an input to the computation below.
                        checkValue = ((Integer) checkClass.getMethod((String) checkMethodName[0], Object.class)
                                .invoke(null, checkArgs)).intValue();
                    } catch (Throwable e) {
                        // Reflection wraps the callee's exception in InvocationTargetException;
                        // rethrowing the cause lets the original exception propagate instead of
                        // the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // The argument order must match the reflected signature (context type,
                        // int, int): the context, the value from the previous call, then 4.
                        Object[] computeArgs = new Object[3];
                        computeArgs[2] = 4;
                        computeArgs[1] = checkValue;
                        computeArgs[0] = context;
                        byte computeClassSeed = stringKeyTable[19];
                        Class<?> computeClass = Class.forName(decodeFromKeyTable(computeClassSeed,
                                (byte) (computeClassSeed - 1), stringKeyTable[19]));
                        byte computeMethodValueSeed = (byte) (stringKeyTable[19] - 1);
                        byte computeMethodOffsetSeed = stringKeyTable[19];
                        String computeMethodName = decodeFromKeyTable(computeMethodValueSeed, computeMethodOffsetSeed,
                                (byte) (computeMethodOffsetSeed - 1));
                        Class<?>[] parameterTypes = new Class<?>[3];
                        byte typeLengthSeed = nameData[25];
                        byte typeValueSeed = nameData[32];
                        Object[] typeName = new Object[1];
                        decodeFromNameData(typeLengthSeed, (byte) (typeLengthSeed | 0x25), typeValueSeed, typeName);
                        parameterTypes[0] = Class.forName((String) typeName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        reflectedObjects = (Object[]) computeClass.getMethod(computeMethodName, parameterTypes)
                                .invoke(null, computeArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class<?> resultStore = (Class<?>) ClassResolver.resolve(18 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) (19694 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                            Drawable.resolveOpacity(0, 0) + 93);
                    byte resultStoreSeed = stringData[6];
                    // The new pair is stored before the timestamp, so if reading the clock below
                    // throws, the old timestamp remains and the next call recomputes.
                    resultStore.getField(decodeFromStringData(resultStoreSeed, resultStoreSeed, stringData[31]))
                            .set(null, reflectedObjects);
                    long currentTime;
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        int timeClassLength = 22 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        Object[] timeClassName = new Object[1];
                        decryptName(timeClassLength, new int[]{}, timeClassName);
                        Class<?> timeClass = Class.forName((String) timeClassName[0]);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int timeMethodLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 15;
                        Object[] timeMethodName = new Object[1];
                        decryptName(timeMethodLength, new int[]{}, timeMethodName);
                        currentTime = ((Long) timeClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int timestampStoreSeed = ExpandableListView.getPackedPositionGroup(0L) + 18;
                    char timestampStoreKey = (char) (19694 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Class<?> timestampStore = (Class<?>) ClassResolver.resolve(timestampStoreSeed, timestampStoreKey,
                            (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 92);
                    byte timestampStoreFieldSeed = stringData[31];
                    // Stamping the current clock reading marks the pair as fresh for later calls.
                    timestampStore.getField(decodeFromStringData(timestampStoreFieldSeed, timestampStoreFieldSeed,
                            stringData[6])).set(null, currentTime);
                }
                // Each element of the pair is an int[] whose first slot is compared: index 1 holds
                // the expected value and index 0 the computed one.
                int expectedValue = ((int[]) reflectedObjects[1])[0];
                int actualValue = ((int[]) reflectedObjects[0])[0];
                if (actualValue != expectedValue) {
                    // On a mismatch the pair is passed to two further reflected static methods,
                    // and their results are added to this list.
                    List<Object> reflectedClasses = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArgs = {reflectedObjects};
                        firstReport = ((Class<?>) ClassResolver.resolve(Color.red(0) + 34,
                                (char) (11457 - Color.blue(0)), Color.argb(0, 0, 0, 0) + 1134))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reflectedClasses.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArgs = {reflectedObjects};
                        secondReport = ((Class<?>) ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0, 0) + 34,
                                (char) (11457 - View.resolveSize(0, 0)),
                                1134 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                .getMethod("write", Object[].class).invoke(null, reportArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reflectedClasses.add(secondReport);
                    Toast.makeText(null, actualValue + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
                }
            }
            // Defer the alert dialog until the app lock has been dismissed
            if (appLockManager.isLockActive() && !AppLockManager.isAuthenticated()) {
                // Overrides the value set from the URI in execute.
                alertDialogFragment.setBeforeStart(true);
                // The lambda captures fragmentManager and reads alertDialogFragment only when the
                // listener fires.
                appLockManager.setListener(() -> showAlertDialogFragment(fragmentManager));
                return;
            }
            // Show alert dialog straightly
            showAlertDialogFragment(fragmentManager);
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged; the throw keyword is there only for the
            // compiler's flow analysis, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    private void showAlertDialogFragment(FragmentManager fragmentManager) {
        // The fixed tag "alert_dialog" lets the dialog be found later through the same
        // FragmentManager.
        alertDialogFragment.show(fragmentManager, "alert_dialog");
    }

    // Decrypts 32-bit value pairs with a 16-round Feistel cipher keyed by rk.
    private static void decryptName(int length, int[] key, Object[] output) {
        // cs holds the loop index and the two 32-bit halves of the block being decrypted.
        CipherState cs = new CipherState();
        char[] buf32 = new char[4];
        // Every two ints of key yield four 16-bit chars, so the buffer is twice key's length; for
        // example, a key of 4 ints yields 8 chars.
        char[] dest = new char[key.length << 1];
        int[] keyArr = rk;
        if (keyArr != null) {
            int keyLength = keyArr.length;
            int[] unmaskedKeys = new int[keyLength];
            for (int i = 0; i < keyLength; i++) {
                // The long mask is XORed and then narrowed to int, so only its low 32 bits affect
                // each entry.
                unmaskedKeys[i] = (int) (keyArr[i] ^ 0x1ee5b96133305f94L);
            }
            keyArr = unmaskedKeys;
        }
        // Working on a clone keeps the in-place schedule changes below off the static array; the
        // rounds read entries 0 to 17, so at least 18 are needed.
        int[] roundKeys = keyArr.clone();

        // Steps through key two ints at a time, so key must have an even length or key[index + 1]
        // is out of range.
        for (cs.index = 0; cs.index < key.length; cs.index += 2) {
            buf32[0] = (char) (key[cs.index] >> 16);
            buf32[1] = (char) key[cs.index];
            buf32[2] = (char) (key[cs.index + 1] >> 16);
            buf32[3] = (char) key[cs.index + 1];

            // Splitting each int into chars and joining them again keeps all 32 bits; the first
            // int becomes the left half and the second the right half.
            cs.plaintext_block = ((buf32[0] << 16) + buf32[1]);
            cs.ciphertext_block = ((buf32[2] << 16) + buf32[3]);

            // The schedule is transformed in place on roundKeys before each block and again after
            // it.
            CipherState.decryptKeySchedule(roundKeys);

            for (int i = 0; i < 16; i++) {
                // Each round XORs the left half with the next round key, mixes f of that value
                // into the right half, then swaps the halves.
                cs.plaintext_block ^= roundKeys[i];
                cs.ciphertext_block ^= CipherState.f_function(cs.plaintext_block);

                // These three XORs swap the two halves without a temporary.
                cs.plaintext_block ^= cs.ciphertext_block;
                cs.ciphertext_block ^= cs.plaintext_block;
                cs.plaintext_block ^= cs.ciphertext_block;
            }

            // Undoes the swap from the last round, then whitens the halves with round keys 16 and
            // 17.
            cs.plaintext_block ^= cs.ciphertext_block;
            cs.ciphertext_block ^= cs.plaintext_block;
            cs.plaintext_block ^= cs.ciphertext_block;
            cs.ciphertext_block ^= roundKeys[16];
            cs.plaintext_block ^= roundKeys[17];

            buf32[0] = (char) (cs.plaintext_block >>> 16);
            buf32[1] = (char) cs.plaintext_block;
            buf32[2] = (char) (cs.ciphertext_block >>> 16);
            buf32[3] = (char) cs.ciphertext_block;

            CipherState.decryptKeySchedule(roundKeys);

            // The block at index i fills chars 2i to 2i+3 of dest; for example, index 2 writes
            // chars 4 to 7.
            dest[cs.index << 1] = buf32[0];
            dest[(cs.index << 1) + 1] = buf32[1];
            dest[(cs.index << 1) + 2] = buf32[2];
            dest[(cs.index << 1) + 3] = buf32[3];
        }
        // Keeps the first length chars, so length must not exceed twice key's length.
        output[0] = new String(dest, 0, length);
    }

    // Builds a string from a running sum over stringData.
    private static String decodeFromStringData(short lengthSeed, byte offsetSeed, int valueSeed) {
        // The three seeds map linearly to the first byte value, the byte count and the start
        // index; for example, lengthSeed 1 gives 31 - 27 = 4 bytes.
        int value = 114 - valueSeed * 49;
        int length = 31 - lengthSeed * 27;
        int offset = 6 - offsetSeed * 3;
        byte[] key = stringData;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int i = 0;
        if (key == null) {
            value = last + offset + 2;
        }
        // offset is advanced before each byte is emitted, so the entries read run from the start
        // offset plus 1 to the start offset plus length minus 1.
        while (true) {
            offset++;
            bytes[i] = (byte) value;
            if (i == last) {
                // The String(byte[], int) constructor with high byte 0 turns each byte into one
                // char in the range 0 to 255.
                return new String(bytes, 0);
            }
            i++;
            // Each following byte is the previous value plus the next table entry plus 2,
            // truncated to a byte.
            value = value + key[offset] + 2;
        }
    }

    // Builds a string from a running sum over stringKeyTable.
    private static String decodeFromKeyTable(short valueSeed, short offsetSeed, int lengthSeed) {
        // Uses the same running-sum scheme as decodeFromStringData, but each step adds the next
        // entry minus 4, and the first entry read is at the start offset plus 1.
        int value = valueSeed * 38 + 73;
        int length = lengthSeed * 3 + 20;
        byte[] key = stringKeyTable;
        int offset = 22 - offsetSeed * 19;
        byte[] stringBuffer = new byte[length];
        int last = length - 1;
        int i = 0;
        if (key == null) {
            value = value + last - 4;
        }
        while (true) {
            // The byte is written before the length check, so a length of 1 returns the starting
            // value alone without reading the table.
            stringBuffer[i] = (byte) value;
            int next = i + 1;
            if (i == last) {
                return new String(stringBuffer, 0);
            }
            offset++;
            value = value + key[offset] - 4;
            i = next;
        }
    }

    // Builds a string from a running sum over nameData.
    private static void decodeFromNameData(short lengthSeed, short offsetSeed, short valueSeed, Object[] args) {
        // Unlike the other two decoders, this one reads the table starting at the computed offset
        // itself, because the index advances after each read; the result goes to args[0].
        int offset = 41 - offsetSeed;
        byte[] key = nameData;
        int length = 23 - lengthSeed * 7;
        int value = 106 - valueSeed;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int i = 0;
        if (key == null) {
            offset++;
            value = value + last - 4;
        }
        while (true) {
            bytes[i] = (byte) value;
            if (i == last) {
                args[0] = new String(bytes, 0);
                return;
            }
            i++;
            byte delta = key[offset];
            offset++;
            // Each step adds the entry minus 4; for example, a start of 100 followed by entries 10
            // and 6 gives the bytes 100, 106 and 108.
            value = value + delta - 4;
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, escapes without a
     * throws clause; the RuntimeException return type exists only so callers can write throw
     * sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
