/*
 * Wraps a CoreFragment and its root View as a base for screen-level view logic, giving subclasses
 * the fragment's fragment managers, a shared ThemeHelper and an EventClient. Messages go either to
 * a toast on the application context or to a snackbar, which is handed to the bottom navigation
 * fragment when that fragment is found and visible. Navigation events are rendered against
 * RenderValues and executed on the fragment one at a time, so a failing target is logged and the
 * rest still run. getEventClient compares two values from a cached result array held in
 * reflectively located static fields, refreshed through the private string-decoding helpers.
 * clearReferences drops the fragment and view, after which methods that dereference them would
 * fail.
 */
package core;

import o.LogFacade;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.prirero.android.bottombar.BottomNavigationNavFragment;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import o.ActionBuilder;
import o.TemplateRenderer;

import java.util.ArrayList;
import java.util.List;

public abstract class CoreFragmentView {
    /**
     * Tables and seeds read only by the private decoding helpers; each seed is XORed with a fixed
     * long mask before it is added to an index, length or character.
     */
    public static final byte[] keyBytes = new byte[]{};
    public static final int keyOffset = 54;
    public static final int mask = 241;
    protected static final String TAG = "CoreFragmentView";
    private static short[] shortKeys;
    private static int positionSeed = 2053294363;
    private static int offsetSeed = -2045867812;
    private static byte[] altKeyBytes = new byte[]{};
    private static int lengthSeed = 304509383;
    private static byte[] dataBytes = new byte[]{};
    /**
     * Taken once per instance at construction from the ThemeHelper singleton.
     */
    public final ThemeHelper themeHelper = ThemeHelper.getInstance();
    /**
     * Resolved at construction; getEventClient returns it only after its check passes.
     */
    protected final EventClient eventClient = EventClientProvider.getClient();
    public View view;
    private CoreFragment fragment;

    public CoreFragmentView(CoreFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;

        if (view != null) {
            // A clickable root consumes touches itself, so they do not fall through to views
            // underneath; a null view is accepted and skipped.
            view.setClickable(true);
        }
    }

    public static void showToast(String message) {
        // Uses the application context, so it works without this fragment or view, including after
        // clearReferences.
        Toast.makeText(AppHolder.application.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    public final void displayMessage(String str, int duration) {
        // Routes through showSnackbar with no callback; duration is passed straight to Snackbar.
        showSnackbar(str, duration, null);
    }

    private void showSnackbar(String str, int duration, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        // Messages for a fragment that is not visible are dropped silently rather than queued.
        if (!this.fragment.isVisible()) {
            return;
        }
        // Despite its name, this flag means the bottom navigation is hidden; when true,
        // navFragment stays null and the snackbar attaches to this view.
        boolean showSnackbar = AppHolder.application.isBottomNavigationHidden();
        BottomNavigationNavFragment navFragment = null;
        // The bottom navigation lookup is also skipped when this fragment is a NavFragment whose
        // nav document is fullscreen.
        if (!showSnackbar && (!(getFragment() instanceof NavFragment) || !((NavFragment) getFragment()).getNavDoc().isFullscreen())) {
            navFragment = (BottomNavigationNavFragment) getFragment().getActivityFragmentManager().findFragmentByTag("bottom_navigation");
        }
        // Falls back to a snackbar on this view when no bottom navigation fragment was found or it
        // is not visible; the callback is added before show so it sees every event.
        if (navFragment == null || !navFragment.isVisible()) {
            BaseTransientBottomBar makeText = Snackbar.make(this.view, str, duration);
            if (callback != null) {
                makeText.addCallback(callback);
            }
            makeText.show();
            return;
        }
        // Otherwise the bottom navigation fragment shows it with the same text, duration and
        // callback.
        navFragment.displaySnackbar(str, duration, callback);
    }

    protected final void executeNavEvents(List<NavEvent> list, RenderValues renderValues) {
        for (NavEvent navEvent : list) {
            try {
                // Each target is first resolved as a template against renderValues, then parsed as
                // a URL into an action and executed against this fragment.
                ActionBuilder.fromUrl(TemplateRenderer.resolve(navEvent.getTarget(), renderValues)).build().execute(this.fragment);
            } catch (Exception e) {
                // Catching per event keeps the loop going; the raw unrendered target is logged. An
                // empty list does nothing, and a null list throws before the loop.
                LogFacade.error(TAG, "Unable to execute nav event: " + navEvent.getTarget(), e);
            }
        }
    }

    public final ThemeHelper getThemeHelper() {
        return this.themeHelper;
    }

    // Verifies the stored check result (recomputing it when the stored time is unset or past) before returning the client.
    public final EventClient getEventClient() {
        try {
            Object[] checkResult;
            // break recompute jumps to the refresh path after the inner block; break resolve skips
            // the refresh and goes straight to the comparison.
            resolve:
            {
                recompute:
                {
                    try {
                        Class timeClass = (Class) ClassTable.lookup(16 - ExpandableListView.getPackedPositionGroup(0L),
                                (char) (11524 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                77 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                        byte timeFieldKey = (byte) (keyBytes[19] - 1);
                        long storedTime = timeClass.getField(decryptString(timeFieldKey, timeFieldKey, timeFieldKey)).getLong(null);
                        // -1 marks the stored time as unset, which forces a refresh.
                        if (storedTime == -1L) {
                            break recompute;
                        }
                        // The cached result is reused only within 1885 clock units of the stored
                        // time: stored 10,000 gives expiry 11,885, so a clock reading of 11,000
                        // reuses it and 12,000 refreshes it.
                        long expiry = storedTime + 1885L;
                        byte clockKey = (byte) TextUtils.indexOf("", "", 0);
                        long nanos = SystemClock.elapsedRealtimeNanos();
                        int clockFirstChar = (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) - 1749334098;
                        int clockStart = TextUtils.getOffsetAfter("", 0) + 1809254027;
                        short clockShift = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
                        int clockLength = -88 - View.resolveSize(0, 0);
                        Object[] clockClassName = new Object[1];
                        decodeClassName(clockKey, clockFirstChar, clockStart, clockShift, clockLength, clockClassName);
                        // The clock class and its no-argument static method are both named by
                        // decodeClassName; the method's Long result is the current clock value.
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        byte methodKey = (byte) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
                        int methodFirstChar = (android.os.Process.myPid() >> 22) - 1749334093;
                        int methodStart = View.getDefaultSize(0, 0) + 1809254048;
                        short methodShift = (short) KeyEvent.keyCodeFromString("");
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int methodLength = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 96;
                        Object[] clockMethodName = new Object[1];
                        decodeClassName(methodKey, methodFirstChar, methodStart, methodShift, methodLength, clockMethodName);
                        if (expiry < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                            break recompute;
                        }
                    } catch (Exception e) {
                        // Any reflective failure here becomes a RuntimeException with no message
                        // or cause.
                        throw new RuntimeException();
                    }
                    int resultIndex = 16 - KeyEvent.keyCodeFromString("");
                    char resultKey = (char) (TextUtils.getOffsetBefore("", 0) + 11524);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    Class resultClass = (Class) ClassTable.lookup(resultIndex, resultKey,
                            78 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                    byte[] table = keyBytes;
                    // Cached path: reads the stored result array from the same static field that
                    // the refresh path writes.
                    checkResult = (Object[]) resultClass.getField(decryptString(table[6], (byte) (keyOffset - 5), (byte) (table[55] - 1))).get(null);
                    break resolve;
                }
                int checksum;
                try {
                    // Refresh path: a decoded class and method receive this instance and return an
                    // Integer checksum.
                    Object[] checksumArgs = {this};
                    byte checkerKey = (byte) (altKeyBytes[5] - 1);
                    byte checkerOffset = altKeyBytes[5];
                    Object[] checkerClassName = new Object[1];
                    decodeMethodName(checkerKey, checkerOffset, checkerOffset, checkerClassName);
                    Class<?> checkerClass = Class.forName((String) checkerClassName[0]);
                    byte checkerMethodKey = (byte) (altKeyBytes[5] - 1);
                    Object[] checkerMethodName = new Object[1];
                    decodeMethodName(checkerMethodKey, checkerMethodKey, checkerMethodKey, checkerMethodName);
                    checksum = (Integer) checkerClass.getMethod((String) checkerMethodName[0], Object.class).invoke(null, checksumArgs);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the target method, so the cause is
                    // rethrown when present and the original throwable otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] resultArgs = {checksum};
                    // The checksum is passed as an int to a method on a ClassTable class, which
                    // returns the new result array.
                    checkResult = (Object[]) ((Class) ClassTable.lookup(TextUtils.getCapsMode("", 0, 0) + 16,
                            (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11524), 77 - Color.red(0)))
                            .getMethod(decryptString(keyBytes[48], keyBytes[18], keyBytes[5]), int.class).invoke(null, resultArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class resultStoreClass = (Class) ClassTable.lookup(16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        (char) (11524 - View.MeasureSpec.getMode(0)),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 77);
                byte[] table = keyBytes;
                // Same field and decoded name as the cached read, so the next call within the
                // window can reuse this array.
                resultStoreClass.getField(decryptString(table[6], (byte) (keyOffset - 5), (byte) (table[55] - 1))).set(null, checkResult);
                long now;
                try {
                    byte clockKey = (byte) (android.os.Process.myPid() >> 22);
                    int clockFirstChar = -1749334097 - KeyEvent.keyCodeFromString("");
                    int clockStart = 1809254027 - TextUtils.indexOf("", "", 0);
                    short clockShift = (short) (ViewConfiguration.getTapTimeout() >> 16);
                    int clockLength = -88 - View.combineMeasuredStates(0, 0);
                    Object[] clockClassName = new Object[1];
                    decodeClassName(clockKey, clockFirstChar, clockStart, clockShift, clockLength, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    byte methodKey = (byte) TextUtils.indexOf("", "");
                    int methodFirstChar = View.combineMeasuredStates(0, 0) - 1749334093;
                    int methodStart = (byte) KeyEvent.getModifierMetaStateMask() + 1809254049;
                    short methodShift = (short) (TextUtils.indexOf("", '0') + 1);
                    long uptime = SystemClock.elapsedRealtime();
                    int methodLength = -94 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                    Object[] clockMethodName = new Object[1];
                    decodeClassName(methodKey, methodFirstChar, methodStart, methodShift, methodLength, clockMethodName);
                    // The current clock value is read the same way as in the expiry check, so the
                    // stored time and later readings share one unit.
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                Class timeClass = (Class) ClassTable.lookup(15 - TextUtils.lastIndexOf("", '0'),
                        (char) (11524 - TextUtils.indexOf("", "", 0, 0)), 77 - TextUtils.getCapsMode("", 0, 0));
                byte timeFieldKey = (byte) (keyBytes[19] - 1);
                // Stores the refresh time that the expiry check reads on later calls.
                timeClass.getField(decryptString(timeFieldKey, timeFieldKey, timeFieldKey)).set(null, timestamp);
            }
            // Result layout: slots 0 and 1 hold int arrays whose first elements are compared; slot
            // 2 holds a String.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkResult[2]);
                // A mismatch throws with the actual value as the message, so the client is never
                // returned in that case.
                throw new RuntimeException(String.valueOf(actual));
            }
            return this.eventClient;
        } catch (Throwable thrown) {
            // Rethrows every throwable, checked ones included, unchanged.
            throw rethrow(thrown);
        }
    }

    public final View getView() {
        return this.view;
    }

    public CoreFragment getFragment() {
        return this.fragment;
    }

    protected final FragmentManager parentFragmentManager() {
        // Depends on a non-null fragment, so it must not be called after clearReferences.
        return this.fragment.getParentFragmentManager();
    }

    protected final FragmentManager childFragmentManager() {
        return this.fragment.getChildFragmentManager();
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onAttach() {
    }

    protected void onDetach() {
    }

    public void clearReferences() {
        // Dropping both references releases the fragment and view; later calls to showSnackbar,
        // executeNavEvents or the fragment manager getters would throw.
        this.fragment = null;
        this.view = null;
    }

    public void onRefresh() {
    }

    /**
     * Abstract holder that only keeps the item view; subclasses add their own fields.
     */
    public abstract static class ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            this.view = view;
        }
    }

    // Decodes a string from dataBytes (or shortKeys when dataBytes is missing) into out[0].
    private static void decodeClassName(byte key, int firstChar, int start, short shift, int length, Object[] out) {
        DecodeState state = new DecodeState();
        StringBuilder sb = new StringBuilder();
        // A combined count of -1 means the real length is read from the table entry at start, and
        // fromTable shifts the starting index by one.
        int count = length + (int) (lengthSeed ^ 0x4dfda0a2122671a9L);
        int fromTable = count == -1 ? 1 : 0;
        if (fromTable != 0) {
            byte[] bytes = dataBytes;
            if (bytes != null) {
                // The XORed copy is only tested for null; the element reads below apply the mask
                // themselves.
                byte[] decoded = new byte[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    decoded[i] = (byte) (bytes[i] ^ 0x4dfda0a2122671a9L);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                count = (byte) ((byte) (dataBytes[start + (int) (offsetSeed ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                        + (int) (lengthSeed ^ 0x4dfda0a2122671a9L));
            } else {
                count = (short) ((short) (shortKeys[start + (int) (offsetSeed ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                        + (int) (lengthSeed ^ 0x4dfda0a2122671a9L));
            }
        }
        // A count of zero or less leaves the builder empty, so out[0] becomes an empty string.
        if (count > 0) {
            // Reading starts at the far end of the span and moves backwards through the table.
            state.index = start + count - 2 + (int) (offsetSeed ^ 0x4dfda0a2122671a9L) + fromTable;
            // The first character comes from firstChar and the seed alone, with no table read.
            state.current = (char) (firstChar + (int) (positionSeed ^ 0x4dfda0a2122671a9L));
            sb.append(state.current);
            state.previous = state.current;
            byte[] bytes = dataBytes;
            if (bytes != null) {
                byte[] decoded = new byte[bytes.length];
                for (int i = 0; i < bytes.length; i++) {
                    decoded[i] = (byte) (bytes[i] ^ 0x4dfda0a2122671a9L);
                }
                bytes = decoded;
            }
            boolean useBytes = bytes != null;
            state.position = 1;
            // Each entry is a delta on the previous character: previous 97 ('a'), unmasked entry
            // 3, shift 0 and key 0 give 100 ('d').
            while (state.position < count) {
                char c;
                if (useBytes) {
                    c = (char) (state.previous + ((byte) ((byte) (dataBytes[state.index--] ^ 0x4dfda0a2122671a9L) + shift) ^ key));
                } else {
                    c = (char) (state.previous + ((short) ((short) (shortKeys[state.index--] ^ 0x4dfda0a2122671a9L) + shift) ^ key));
                }
                state.current = c;
                sb.append(state.current);
                state.previous = state.current;
                state.position++;
            }
        }
        // Results are written into the caller's one-element array instead of being returned.
        out[0] = sb.toString();
    }

    // Decodes a string from keyBytes as a running sum of its entries.
    private static String decryptString(byte valueKey, int indexKey, int sizeKey) {
        // The start index is 53 - indexKey, the length is sizeKey + 5, and the first byte is 119 -
        // 2 * valueKey.
        int index = 53 - indexKey;
        byte[] table = keyBytes;
        int length = sizeKey + 5;
        int value = length;
        int first = 119 - valueKey * 2;
        byte[] result = new byte[length];
        decode:
        {
            int step;
            int written;
            if (table == null) {
                step = index;
                written = 0;
            } else {
                value = first;
                written = 1;
                result[0] = (byte) value;
                if (written == length) {
                    break decode;
                }
                step = table[index];
            }
            while (true) {
                index++;
                // Running sum: with valueKey 10 the first byte is 99, and an entry of 17 gives 99
                // + 17 - 16 = 100 next.
                value = value + step - 16;
                result[written++] = (byte) value;
                if (written == length) {
                    break;
                }
                step = table[index];
            }
        }
        // The high-byte constructor maps each byte straight to a char in 0-255 with no charset
        // decoding.
        return new String(result, 0);
    }

    // Decodes a string from altKeyBytes as a running difference of its entries.
    private static void decodeMethodName(byte sizeKey, short indexKey, short valueKey, Object[] out) {
        // The first byte is valueKey + 105, the start index is indexKey * 15 + 4, and the length
        // is sizeKey * 2 + 16.
        int value = valueKey + 105;
        byte[] table = altKeyBytes;
        int index = indexKey * 15 + 4;
        int length = sizeKey * 2 + 16;
        byte[] result = new byte[length];
        decode:
        {
            int step;
            int written;
            if (table == null) {
                step = index;
                written = 0;
            } else {
                written = 1;
                result[0] = (byte) value;
                if (written == length) {
                    break decode;
                }
                step = table[index];
            }
            while (true) {
                index++;
                // Running difference: from 105, an entry of 5 gives 105 - 5 + 2 = 102.
                value = value - step + 2;
                result[written++] = (byte) value;
                if (written == length) {
                    break;
                }
                step = table[index];
            }
        }
        out[0] = new String(result, 0);
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass unchanged; the RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
