/*
 * Base fragment for app screens, built around an optional toolbar and a set of checks that run
 * before creation. onCreate first runs five reflective checks: each reads a cached pair of
 * one-element int arrays and a timestamp from static fields, recomputes and stores them when the
 * stamp is -1 or too old, then compares the two values. It then restores the toolbar,
 * back-navigation and home flags, first from saved state, else from arguments. onSaveInstanceState
 * writes those flags back under the same keys. inflateFragmentView builds the view, optionally
 * placing a themed Toolbar above the content; the toolbar field lives from that call until
 * onDestroyView clears it. executeEvents turns NavEvent targets into actions, and every lifecycle
 * callback can log when logLifecycle is set.
 */
package com.prirero.android.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import o.ActionBuilder;
import o.ServiceLocator;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.DecryptState;
import common.ViewUtils.Localizer;
import o.LogFacade;
import o.ScreenNamed;
import androidx.appcompat.app.AppCompatActivity;
import o.TemplateRenderer;
import o.ValueCheck;
import o.ClassResolver;

public abstract class CoreFragment extends Fragment implements ScreenNamed {

    /**
     * Simple name of the base class, so logs from every subclass share one tag rather than each
     * subclass's own name.
     */
    @NonNull
    protected static final String TAG = CoreFragment.class.getSimpleName();

    /**
     * Read by inflateFragmentView; when false the content layout is inflated alone and no toolbar
     * or support action bar is set up.
     */
    public boolean hasToolbar = true;
    /**
     * Passed to setDisplayHomeAsUpEnabled once the toolbar becomes the support action bar;
     * defaults to true unless arguments or saved state say otherwise.
     */
    public boolean hasNavIcon = true;
    /**
     * Non-null only between inflateFragmentView (with hasToolbar true) and onDestroyView;
     * setTitle, inflateMenu and clearMenu all do nothing or return null while it is null.
     */
    public Toolbar toolbar;
    public String title;
    /**
     * Subclasses set this to true to route lifecycle callbacks through LogFacade; it is not saved
     * or restored.
     */
    protected boolean logLifecycle = false;
    /**
     * Updated only by onPictureInPictureModeChanged and exposed through getIsInPictureInPicture.
     */
    private boolean isInPictureInPicture = false;
    /**
     * Kept across recreation through the is_home key, the same way as the two toolbar flags.
     */
    public boolean isHome = false;
    /**
     * Layout resource inflated by onCreateView; it stays 0 with the no-argument constructor, and
     * then inflateFragmentView returns null and the fragment has no view unless a subclass
     * overrides onCreateView.
     */
    private int contentLayoutId;

    /**
     * Leaves contentLayoutId at 0; subclasses using it must supply their own view.
     */
    public CoreFragment() {
    }

    /**
     * Stores the layout that onCreateView later inflates, wrapped with a toolbar when hasToolbar
     * is true.
     */
    public CoreFragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("lifecycle onActivityCreated : ");
        // Runs here, not in onCreate, so the screen-view event is sent once the host activity
        // exists; a detached fragment with no context sends nothing.
        sendFirebaseAnalytics();
    }

    /**
     * Sends only when both a context and a bundle exist, so a subclass can return null from
     * createFirebaseAnalyticsBundle to suppress the event.
     */
    private void sendFirebaseAnalytics() {
        Context context = getContext();
        Bundle analyticsBundle = createFirebaseAnalyticsBundle();

        if (context != null && analyticsBundle != null) {
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, analyticsBundle);
        }
    }

    /**
     * getClass() is the runtime subclass, so each screen reports its own simple name as both
     * screen name and screen class; subclasses may override to send other values or null.
     */
    protected Bundle createFirebaseAnalyticsBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        return bundle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        logLifecycle("lifecycle onCreateOptionsMenu : ");
    }

    static {
        // Static initializers run in textual order, and decryptTable and decryptKey are declared
        // further down without initializers, so the values set here stay in place and decryptChars
        // finds them set before any instance exists.
        initDecryptTable();
    }

    public static final byte[] packedBytesA = {};
    /**
     * Declared next to packedBytesA but not read by decryptNameB.
     */
    public static final int packedCountA = 29;

    // Decodes an obfuscated string from packedBytesA.
    private static String decryptNameB(int start, byte lengthFactor, short indexFactor) {
        // The three parameters fix the first output byte, the read position and the output length.
        // For example, lengthFactor 1 gives length 74, and indexFactor 2 gives starting index 1.
        int value = 114 - start * 7;
        int index = 7 - indexFactor * 3;
        int length = lengthFactor * 70 + 4;
        byte[] data = packedBytesA;
        byte[] result = new byte[length];
        int position;
        // Branch for a null array; it re-derives the first value and index from the length instead
        // of from start.
        if (data == null) {
            int adjusted = length + index;
            index++;
            position = 0;
            value = adjusted - 5;
        } else {
            position = 0;
        }
        // Each pass stores the current value as one byte, then moves it on by the next byte from
        // the array minus 5. The loop ends after exactly length bytes, so the array must have at
        // least length - 1 entries from the starting index.
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the
                // character with the same low eight bits, so the result holds only characters 0 to
                // 255.
                return new String(result, 0);
            }
            byte delta = data[index];
            index++;
            position = next;
            value = value + delta - 5;
        }
    }

    public static final byte[] packedBytesB = {};
    public static final int packedCountB = 229;

    // Decodes an obfuscated string from packedBytesB.
    private static String decryptNameA(int start, int lengthOffset, short indexOffset) {
        // Same scheme as decryptNameB, but the start value, length and index are offsets rather
        // than products. lengthOffset 3 gives a 7-byte result, and indexOffset 0 starts reading at
        // index 4.
        int value = start + 65;
        byte[] data = packedBytesB;
        int length = lengthOffset + 4;
        int index = indexOffset + 4;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            value = length + index - 14;
            position = 0;
        } else {
            position = 0;
        }
        // Unlike decryptNameB, the index moves forward before the delta is read, so the first
        // delta comes from index + 1 and each step subtracts 14 instead of 5.
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            index++;
            if (next == length) {
                return new String(result, 0);
            }
            byte delta = data[index];
            position = next;
            value = value + delta - 14;
        }
    }

    private static byte[] packedBytesC = {};
    public static final int packedCountC = 81;

    // Decodes an obfuscated string from packedBytesC into out[0].
    private static void decryptNameC(int start, int indexOffset, int lengthFactor, Object[] out) {
        // Output length is 23 - 7 * lengthFactor, so lengthFactor 0, 1, 2 and 3 give 23, 16, 9 and
        // 2 characters; any larger factor gives a negative size and the array allocation throws.
        int value = 106 - start;
        int index = indexOffset + 4;
        byte[] data = packedBytesC;
        int length = 23 - lengthFactor * 7;
        byte[] result = new byte[length];
        int position;
        if (data == null) {
            value = value + index - 4;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        // Each step adds the byte at the current index minus 4 and then advances. The result goes
        // to out[0] rather than being returned, which matches how callers collect it through a
        // one-element Object array.
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + data[index] - 4;
            index++;
            position = next;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logLifecycle("lifecycle onAttach : ");
    }

    /**
     * Everything runs in one try whose handler passes any Throwable to rethrow. Checked exceptions
     * from the reflective calls and unwrapped causes therefore leave onCreate unchanged, even
     * though onCreate declares none.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Class and method names for the time source are produced once through decryptChars
            // and reused by every check below, both to test cached stamps and to write new ones.
            char[] timeClassChars = {};
            int timeClassLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 22;
            byte timeClassOffset = (byte) (63 - (KeyEvent.getMaxKeyCode() >> 16));
            Object[] timeClassOut = new Object[1];
            // The length and offset arguments are built from platform constants; decryptChars
            // reads that many characters from the source array.
            decryptChars(timeClassChars, timeClassLength, timeClassOffset, timeClassOut);
            String timeClassName = (String) timeClassOut[0];
            char[] timeMethodChars = {};
            int timeMethodLength = 15 - ExpandableListView.getPackedPositionType(0L);
            byte timeMethodOffset = (byte) TextUtils.getOffsetBefore("", 0);
            Object[] timeMethodOut = new Object[1];
            decryptChars(timeMethodChars, timeMethodLength, timeMethodOffset, timeMethodOut);
            String timeMethodName = (String) timeMethodOut[0];

            // Integrity checks: each loads a cached value pair or recomputes it, then compares both values.
            Object[] firstResult;
            // Labeled blocks give each check two exits. Breaking out of the inner block means the
            // cache is missing or stale and must be rebuilt; breaking out of the outer one means a
            // cached result was loaded and the rebuild is skipped.
            firstLoaded: {
                firstCached: {
                    try {
                        long stamp = ((Class) ClassResolver.resolveClass(3 - (android.os.Process.myTid() >> 22),
                                (char) Color.alpha(0), Color.red(0) + 65))
                                .getField(decryptNameA((byte) packedBytesB[6], (byte) (packedBytesB[85] - 1),
                                        (byte) (packedBytesB[15] - 1))).getLong(null);
                        // A stamp of -1 marks a cache that was never filled, so the result is
                        // recomputed.
                        if (stamp == -1L) {
                            break firstCached;
                        }
                        // The cache counts as stale once the stored stamp plus a fixed margin
                        // falls below the current time value; each check uses its own margin.
                        if (stamp + 1923L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break firstCached;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the stamp becomes a plain
                        // RuntimeException with no message or cause.
                        throw new RuntimeException();
                    }
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int nameLength = 3 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    char nameKey = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holderClass = (Class) ClassResolver.resolveClass(nameLength, nameKey,
                            (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 64);
                    byte[] bytes = packedBytesB;
                    byte nameStart = (byte) (bytes[83] - 1);
                    byte nameSize = (byte) bytes[9];
                    // Cache hit: the stored Object[] holds two int arrays, and element 0 and
                    // element 1 are compared below.
                    firstResult = (Object[]) holderClass.getField(decryptNameA(nameStart, nameSize,
                            (byte) (nameSize | 0x2b))).get(null);
                    break firstLoaded;
                }
                Object instance;
                try {
                    // Rebuild path: creates an instance of a resolved class through its
                    // no-argument constructor and passes it to a static method, whose int result
                    // becomes the expected value.
                    instance = ((Class) ClassResolver.resolveClass(25 - TextUtils.lastIndexOf("", '0', 0, 0),
                            (char) (ViewConfiguration.getLongPressTimeout() >> 16), View.resolveSize(0, 0) + 111))
                            .getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable e) {
                    // Reflective calls wrap failures in InvocationTargetException; throwing the
                    // cause passes the original exception on, and rethrowing e covers failures
                    // that have no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int instanceValue;
                try {
                    Object[] instanceArguments = {instance};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    instanceValue = (Integer) ((Class) ClassResolver.resolveClass(2
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), 65 - Color.blue(0)))
                            .getMethod(decryptNameA((byte) 54, (byte) packedBytesB[4], (byte) 78),
                                    (Class) ClassResolver.resolveClass(View.MeasureSpec.getSize(0) + 9,
                                            (char) View.resolveSize(0, 0),
                                            (byte) KeyEvent.getModifierMetaStateMask() + 69))
                            .invoke(null, instanceArguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The rebuilt pair is stored as two one-element int arrays, with 0 as the actual
                // value and the computed int as the expected one, the same shape the cached branch
                // returns.
                firstResult = new Object[]{new int[1], new int[1]};
                ((int[]) firstResult[0])[0] = 0;
                ((int[]) firstResult[1])[0] = instanceValue;
                int nameLength = 3 - KeyEvent.normalizeMetaState(0);
                float minVolume = AudioTrack.getMinVolume();
                Class holderClass = (Class) ClassResolver.resolveClass(nameLength,
                        (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        65 - TextUtils.indexOf("", "", 0, 0));
                byte[] bytes = packedBytesB;
                byte nameStart = (byte) (bytes[83] - 1);
                byte nameSize = (byte) bytes[9];
                // The new result is written to the cache field before the timestamp, so the stamp
                // is refreshed only after a result exists.
                holderClass.getField(decryptNameA(nameStart, nameSize, (byte) (nameSize | 0x2b))).set(null, firstResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                int stampClassLength = ExpandableListView.getPackedPositionType(0L) + 3;
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                Class stampClass = (Class) ClassResolver.resolveClass(stampClassLength,
                        (char) (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                        65 - TextUtils.getOffsetBefore("", 0));
                byte[] stampBytes = packedBytesB;
                // Records the current time value so the next call within the margin takes the
                // cached branch.
                stampClass.getField(decryptNameA((byte) stampBytes[6], (byte) (stampBytes[85] - 1),
                        (byte) (stampBytes[15] - 1))).set(null, stampValue);
            }
            int firstExpected = ((int[]) firstResult[1])[0];
            int firstActual = ((int[]) firstResult[0])[0];
            // Mismatch path: builds a ValueCheck from the actual value, the expected value and a
            // constant.
            if (firstActual != firstExpected) {
                new ValueCheck(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }

            // The second check can be skipped as a whole: breaking out of secondCheck when no
            // application context is found also skips its comparison.
            secondCheck: {
                Object[] secondResult;
                secondLoaded: {
                    secondCached: {
                        try {
                            int nameLength = 15 - TextUtils.indexOf("", '0', 0, 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class holderClass = (Class) ClassResolver.resolveClass(nameLength,
                                    (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 11523), 77 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            byte nameStart = (byte) (packedBytesB[83] - 1);
                            byte nameSize = (byte) packedBytesB[9];
                            // The same stale-or-missing test as the first check, with a different
                            // field and margin.
                            long stamp = holderClass.getField(decryptNameA(nameStart, nameSize,
                                    (byte) (nameSize | 0x2b))).getLong(null);
                            if (stamp == -1L) {
                                break secondCached;
                            }
                            if (stamp + 1911L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                    .invoke(null)).longValue()) {
                                break secondCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        Class holderClass = (Class) ClassResolver.resolveClass(16 - View.resolveSize(0, 0),
                                (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11524),
                                (ViewConfiguration.getTapTimeout() >> 16) + 77);
                        byte[] bytes = packedBytesB;
                        secondResult = (Object[]) holderClass.getField(decryptNameA((byte) (bytes[13] + 1),
                                (byte) bytes[43], (byte) bytes[11])).get(null);
                        break secondLoaded;
                    }
                    // Rebuild path: obtains a Context from a static method on a class named
                    // through decryptChars, then moves to its application context.
                    char[] contextClassChars = {};
                    int contextClassLength = 25 - ExpandableListView.getPackedPositionChild(0L);
                    byte contextClassOffset = (byte) (33 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                    Object[] contextClassOut = new Object[1];
                    decryptChars(contextClassChars, contextClassLength, contextClassOffset, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodChars = {};
                    int contextMethodLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 18;
                    byte contextMethodOffset = (byte) (Color.rgb(0, 0, 0) + 16777286);
                    Object[] contextMethodOut = new Object[1];
                    decryptChars(contextMethodChars, contextMethodLength, contextMethodOffset, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a context the loader below cannot be called, so the check is left
                    // without comparing anything.
                    if (context == null) {
                        break secondCheck;
                    }
                    int objectToken;
                    try {
                        // Produces an int token from this fragment through a static method taking
                        // Object; the token and the context are the loader's two arguments.
                        Object[] tokenArguments = {this};
                        byte tokenClassStart = (byte) packedBytesC[25];
                        byte tokenClassSize = (byte) packedBytesC[7];
                        Object[] tokenClassOut = new Object[1];
                        decryptNameC(tokenClassStart, (byte) (tokenClassStart | 0x25), tokenClassSize, tokenClassOut);
                        Class<?> tokenClass = Class.forName((String) tokenClassOut[0]);
                        byte tokenMethodStart = (byte) packedBytesC[7];
                        byte tokenMethodIndex = (byte) packedBytesC[35];
                        byte tokenMethodSize = (byte) packedBytesC[7];
                        Object[] tokenMethodOut = new Object[1];
                        decryptNameC(tokenMethodStart, tokenMethodIndex, tokenMethodSize, tokenMethodOut);
                        objectToken = ((Integer) tokenClass.getMethod((String) tokenMethodOut[0], Object.class)
                                .invoke(null, tokenArguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] loadArguments = new Object[2];
                        loadArguments[1] = objectToken;
                        loadArguments[0] = context;
                        // The loader is a static method taking (Context, int) that returns the
                        // Object[] pair; the array is filled in reverse order, but positions match
                        // that signature.
                        secondResult = (Object[]) ((Class) ClassResolver.resolveClass(View.MeasureSpec.getSize(0) + 16,
                                (char) (11524 - (ViewConfiguration.getTouchSlop() >> 8)),
                                77 - TextUtils.indexOf("", "", 0)))
                                .getMethod(decryptNameA((byte) 54, (byte) packedBytesB[4], (byte) 78),
                                        Context.class, int.class)
                                .invoke(null, loadArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int nameLength = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                            + 16;
                    char nameKey = (char) ((android.os.Process.myTid() >> 22) + 11524);
                    float maxVolume = AudioTrack.getMaxVolume();
                    Class holderClass = (Class) ClassResolver.resolveClass(nameLength, nameKey,
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 76);
                    byte[] bytes = packedBytesB;
                    holderClass.getField(decryptNameA((byte) (bytes[13] + 1), (byte) bytes[43], (byte) bytes[11]))
                            .set(null, secondResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    Class stampClass = (Class) ClassResolver.resolveClass(View.combineMeasuredStates(0, 0) + 16,
                            (char) (TextUtils.getCapsMode("", 0, 0) + 11524), 77 - View.resolveSizeAndState(0, 0, 0));
                    byte[] stampBytes = packedBytesB;
                    byte stampStart = (byte) (stampBytes[83] - 1);
                    byte stampSize = (byte) stampBytes[9];
                    stampClass.getField(decryptNameA(stampStart, stampSize, (byte) (stampSize | 0x2b)))
                            .set(null, stampValue);
                }
                int secondExpected = ((int[]) secondResult[1])[0];
                int secondActual = ((int[]) secondResult[0])[0];
                // Unlike the first check, a mismatch here ends onCreate with a RuntimeException
                // whose message is the actual value.
                if (secondActual != secondExpected) {
                    new ValueCheck(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }

            // Assigned at the start of the third check's stamp lookup, before any exit, so it is
            // always set when reused by the third check's stamp write and by the fifth check's
            // field lookups.
            byte fieldKey;
            // Same structure as the second check: cached pair, context lookup, token, then a
            // (Context, int) loader; a null context skips the comparison.
            thirdCheck: {
                Object[] thirdResult;
                thirdLoaded: {
                    thirdCached: {
                        try {
                            Class holderClass = (Class) ClassResolver.resolveClass(16 - View.combineMeasuredStates(0, 0),
                                    (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11524),
                                    TextUtils.indexOf("", "") + 77);
                            byte nameStart = (byte) packedBytesB[43];
                            byte nameSize = (byte) packedBytesB[33];
                            fieldKey = (byte) 82;
                            // The field name is built from fieldKey plus two bytes from
                            // packedBytesB, the same combination later used to write this check's
                            // timestamp.
                            long stamp = holderClass.getField(decryptNameA(nameStart, nameSize, fieldKey)).getLong(null);
                            if (stamp == -1L) {
                                break thirdCached;
                            }
                            if (stamp + 2019L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                    .invoke(null)).longValue()) {
                                break thirdCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class holderClass = (Class) ClassResolver.resolveClass(17
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 11524),
                                KeyEvent.getDeadChar(0, 0) + 77);
                        byte[] bytes = packedBytesB;
                        thirdResult = (Object[]) holderClass.getField(decryptNameA((byte) bytes[6], (byte) (bytes[85] - 1),
                                (byte) (bytes[15] - 1))).get(null);
                        break thirdLoaded;
                    }
                    char[] contextClassChars = {};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    int contextClassLength = 25
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                    byte contextClassOffset = (byte) (Color.red(0) + 33);
                    Object[] contextClassOut = new Object[1];
                    decryptChars(contextClassChars, contextClassLength, contextClassOffset, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodChars = {};
                    int contextMethodLength = 18 - (ViewConfiguration.getEdgeSlop() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    byte contextMethodOffset = (byte) (71
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                    Object[] contextMethodOut = new Object[1];
                    decryptChars(contextMethodChars, contextMethodLength, contextMethodOffset, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int objectToken;
                    try {
                        Object[] tokenArguments = {this};
                        byte tokenClassStart = (byte) packedBytesC[25];
                        byte tokenClassSize = (byte) packedBytesC[7];
                        Object[] tokenClassOut = new Object[1];
                        decryptNameC(tokenClassStart, (byte) (tokenClassStart | 0x25), tokenClassSize, tokenClassOut);
                        Class<?> tokenClass = Class.forName((String) tokenClassOut[0]);
                        byte tokenMethodStart = (byte) packedBytesC[7];
                        byte tokenMethodIndex = (byte) packedBytesC[35];
                        byte tokenMethodSize = (byte) packedBytesC[7];
                        Object[] tokenMethodOut = new Object[1];
                        decryptNameC(tokenMethodStart, tokenMethodIndex, tokenMethodSize, tokenMethodOut);
                        objectToken = ((Integer) tokenClass.getMethod((String) tokenMethodOut[0], Object.class)
                                .invoke(null, tokenArguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments go in the order context, token, matching the Context.class,
                        // int.class signature passed to getMethod.
                        Object[] loadArguments = new Object[2];
                        loadArguments[1] = objectToken;
                        loadArguments[0] = context;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int nameLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15;
                        char nameKey = (char) (android.os.Process.getGidForName("") + 11525);
                        float length = PointF.length(0.0F, 0.0F);
                        thirdResult = (Object[]) ((Class) ClassResolver.resolveClass(nameLength, nameKey,
                                77 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                .getMethod(decryptNameA((byte) packedBytesB[6], (byte) (packedBytesB[85] - 1),
                                        (byte) (packedBytesB[15] - 1)), Context.class, int.class)
                                .invoke(null, loadArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holderClass = (Class) ClassResolver.resolveClass((packedPositionForGroup < 0L ? -1
                                    : packedPositionForGroup == 0L ? 0 : 1) + 16,
                            (char) (11525 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 77);
                    byte[] bytes = packedBytesB;
                    holderClass.getField(decryptNameA((byte) bytes[6], (byte) (bytes[85] - 1), (byte) (bytes[15] - 1)))
                            .set(null, thirdResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    int stampClassLength = TextUtils.indexOf("", '0', 0) + 17;
                    float length = PointF.length(0.0F, 0.0F);
                    Class stampClass = (Class) ClassResolver.resolveClass(stampClassLength,
                            (char) (11524 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            TextUtils.indexOf("", "", 0) + 77);
                    byte[] stampBytes = packedBytesB;
                    // Uses the same name inputs as the stamp read, so the next call finds the
                    // timestamp just written.
                    stampClass.getField(decryptNameA((byte) stampBytes[43], (byte) stampBytes[33], fieldKey))
                            .set(null, stampValue);
                }
                int thirdExpected = ((int[]) thirdResult[1])[0];
                int thirdActual = ((int[]) thirdResult[0])[0];
                // Mismatch path: builds a ValueCheck from the two values and a constant.
                if (thirdActual != thirdExpected) {
                    new ValueCheck(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }

            // The fourth check has no context step and no skip label: it always ends in the
            // comparison, and its loader takes only the int token.
            Object[] fourthResult;
            fourthLoaded: {
                // Assigned inside the stamp lookup and reused when writing the new stamp, so read
                // and write use the same field name.
                byte fieldStart;
                byte fieldEnd;
                fourthCached: {
                    try {
                        Class holderClass = (Class) ClassResolver.resolveClass(View.MeasureSpec.getMode(0) + 16,
                                (char) (11524 - TextUtils.getTrimmedLength("")), 76 - MotionEvent.axisFromString(""));
                        fieldStart = (byte) 54;
                        byte nameSize = (byte) packedBytesB[4];
                        fieldEnd = (byte) 78;
                        long stamp = holderClass.getField(decryptNameA(fieldStart, nameSize, fieldEnd)).getLong(null);
                        if (stamp == -1L) {
                            break fourthCached;
                        }
                        if (stamp + 1929L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                .invoke(null)).longValue()) {
                            break fourthCached;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    float minVolume = AudioTrack.getMinVolume();
                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                    Class holderClass = (Class) ClassResolver.resolveClass(16
                                    - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 11523),
                            77 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    byte[] bytes = packedBytesB;
                    fourthResult = (Object[]) holderClass.getField(decryptNameA((byte) bytes[20], (byte) bytes[33],
                            (byte) -bytes[1])).get(null);
                    break fourthLoaded;
                }
                int objectToken;
                try {
                    Object[] tokenArguments = {this};
                    byte tokenClassStart = (byte) packedBytesC[25];
                    byte tokenClassSize = (byte) packedBytesC[7];
                    Object[] tokenClassOut = new Object[1];
                    decryptNameC(tokenClassStart, (byte) (tokenClassStart | 0x25), tokenClassSize, tokenClassOut);
                    Class<?> tokenClass = Class.forName((String) tokenClassOut[0]);
                    byte tokenMethodStart = (byte) packedBytesC[7];
                    byte tokenMethodIndex = (byte) packedBytesC[35];
                    byte tokenMethodSize = (byte) packedBytesC[7];
                    Object[] tokenMethodOut = new Object[1];
                    decryptNameC(tokenMethodStart, tokenMethodIndex, tokenMethodSize, tokenMethodOut);
                    objectToken = ((Integer) tokenClass.getMethod((String) tokenMethodOut[0], Object.class)
                            .invoke(null, tokenArguments)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The loader here takes a single int, unlike the (Context, int) loaders of the
                    // second and third checks.
                    Object[] loadArguments = {objectToken};
                    Class holderClass = (Class) ClassResolver.resolveClass(android.os.Process.getGidForName("") + 17,
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11524),
                            77 - (ViewConfiguration.getLongPressTimeout() >> 16));
                    byte nameStart = (byte) (packedBytesB[83] - 1);
                    byte nameSize = (byte) packedBytesB[9];
                    fourthResult = (Object[]) holderClass.getMethod(decryptNameA(nameStart, nameSize,
                            (byte) (nameSize | 0x2b)), int.class).invoke(null, loadArguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class holderClass = (Class) ClassResolver.resolveClass(16
                                - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (char) (11524 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), 77 - Color.blue(0));
                byte[] bytes = packedBytesB;
                holderClass.getField(decryptNameA((byte) bytes[20], (byte) bytes[33], (byte) -bytes[1]))
                        .set(null, fourthResult);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                int stampClassLength = 16 - (ViewConfiguration.getScrollBarSize() >> 8);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                ((Class) ClassResolver.resolveClass(stampClassLength,
                        (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 11523),
                        77 - Color.blue(0))).getField(decryptNameA(fieldStart, (byte) packedBytesB[4], fieldEnd))
                        .set(null, stampValue);
            }
            int fourthExpected = ((int[]) fourthResult[1])[0];
            int fourthActual = ((int[]) fourthResult[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthResult[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }

            // The fifth check resolves its loader by class and method name through decryptNameB,
            // and takes one parameter type from decryptNameC.
            fifthCheck: {
                Object[] fifthResult;
                fifthLoaded: {
                    fifthCached: {
                        try {
                            int nameLength = TextUtils.getOffsetBefore("", 0) + 18;
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            long stamp = ((Class) ClassResolver.resolveClass(nameLength,
                                    (char) (19695 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    93 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                    .getField(decryptNameA((byte) packedBytesB[43], (byte) packedBytesB[33], fieldKey))
                                    .getLong(null);
                            if (stamp == -1L) {
                                break fifthCached;
                            }
                            if (stamp + 1938L < ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName)
                                    .invoke(null)).longValue()) {
                                break fifthCached;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int nameLength = 18 - TextUtils.getOffsetAfter("", 0);
                        char nameKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19694);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class holderClass = (Class) ClassResolver.resolveClass(nameLength, nameKey,
                                94 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        byte[] bytes = packedBytesB;
                        fifthResult = (Object[]) holderClass.getField(decryptNameA((byte) (bytes[13] + 1),
                                (byte) bytes[43], (byte) bytes[11])).get(null);
                        break fifthLoaded;
                    }
                    char[] contextClassChars = {};
                    int contextClassLength = 26 - TextUtils.getCapsMode("", 0, 0);
                    byte contextClassOffset = (byte) (View.getDefaultSize(0, 0) + 33);
                    Object[] contextClassOut = new Object[1];
                    decryptChars(contextClassChars, contextClassLength, contextClassOffset, contextClassOut);
                    Class<?> contextClass = Class.forName((String) contextClassOut[0]);
                    char[] contextMethodChars = {};
                    int contextMethodLength = (ViewConfiguration.getTouchSlop() >> 8) + 18;
                    byte contextMethodOffset = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 70);
                    Object[] contextMethodOut = new Object[1];
                    decryptChars(contextMethodChars, contextMethodLength, contextMethodOffset, contextMethodOut);
                    Context context = (Context) contextClass.getMethod((String) contextMethodOut[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int objectToken;
                    try {
                        Object[] tokenArguments = {this};
                        byte tokenClassStart = (byte) packedBytesC[25];
                        byte tokenClassSize = (byte) packedBytesC[7];
                        Object[] tokenClassOut = new Object[1];
                        decryptNameC(tokenClassStart, (byte) (tokenClassStart | 0x25), tokenClassSize, tokenClassOut);
                        Class<?> tokenClass = Class.forName((String) tokenClassOut[0]);
                        byte tokenMethodStart = (byte) packedBytesC[7];
                        byte tokenMethodIndex = (byte) packedBytesC[35];
                        byte tokenMethodSize = (byte) packedBytesC[7];
                        Object[] tokenMethodOut = new Object[1];
                        decryptNameC(tokenMethodStart, tokenMethodIndex, tokenMethodSize, tokenMethodOut);
                        objectToken = ((Integer) tokenClass.getMethod((String) tokenMethodOut[0], Object.class)
                                .invoke(null, tokenArguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments in order: context, token and the constant 4. The parameter
                        // types below are a resolved class followed by two ints.
                        Object[] loadArguments = new Object[3];
                        loadArguments[2] = 4;
                        loadArguments[1] = objectToken;
                        loadArguments[0] = context;
                        byte loaderClassStart = (byte) packedBytesA[5];
                        byte loaderClassSize = (byte) loaderClassStart;
                        Class<?> loaderClass = Class.forName(decryptNameB(loaderClassStart, loaderClassSize,
                                (byte) (loaderClassSize - 1)));
                        byte loaderMethodStart = (byte) (packedBytesA[5] - 1);
                        String loaderMethodName = decryptNameB(loaderMethodStart, (byte) loaderMethodStart,
                                (byte) packedBytesA[5]);
                        Class[] parameterTypes = new Class[3];
                        byte firstParameterStart = (byte) packedBytesC[32];
                        byte firstParameterIndex = (byte) packedBytesC[25];
                        Object[] firstParameterOut = new Object[1];
                        decryptNameC(firstParameterStart, firstParameterIndex, (byte) firstParameterIndex,
                                firstParameterOut);
                        parameterTypes[0] = Class.forName((String) firstParameterOut[0]);
                        // The second and third parameter types are fixed as primitive int, so
                        // boxed Integer arguments are unboxed on invoke.
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        fifthResult = (Object[]) loaderClass.getMethod(loaderMethodName, parameterTypes)
                                .invoke(null, loadArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    int nameLength = 19
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                    char nameKey = (char) (19694 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class holderClass = (Class) ClassResolver.resolveClass(nameLength, nameKey,
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 92);
                    byte[] bytes = packedBytesB;
                    holderClass.getField(decryptNameA((byte) (bytes[13] + 1), (byte) bytes[43], (byte) bytes[11]))
                            .set(null, fifthResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    int stampClassLength = 17 - android.os.Process.getGidForName("");
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class stampClass = (Class) ClassResolver.resolveClass(stampClassLength,
                            (char) (19694
                                    - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 93);
                    byte[] stampBytes = packedBytesB;
                    stampClass.getField(decryptNameA((byte) stampBytes[43], (byte) stampBytes[33], fieldKey))
                            .set(null, stampValue);
                }
                int fifthExpected = ((int[]) fifthResult[1])[0];
                int fifthActual = ((int[]) fifthResult[0])[0];
                // Mismatch path: passes the whole result array to two reflective static methods
                // and collects their return values in a local list.
                if (fifthActual != fifthExpected) {
                    List<Object> reports = new ArrayList<>();
                    Object firstReport;
                    try {
                        Object[] reportArguments = {fifthResult};
                        int nameLength = Color.alpha(0) + 34;
                        char nameKey = (char) (11456 - ExpandableListView.getPackedPositionChild(0L));
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        firstReport = ((Class) ClassResolver.resolveClass(nameLength, nameKey,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1135))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, reportArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(firstReport);
                    Object secondReport;
                    try {
                        Object[] reportArguments = {fifthResult};
                        int nameLength = 33 - TextUtils.lastIndexOf("", '0');
                        char nameKey = (char) (11457 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        secondReport = ((Class) ClassResolver.resolveClass(nameLength, nameKey,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 1133))
                                .getMethod("write", Object[].class).invoke(null, reportArguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    reports.add(secondReport);
                    int[] values = new int[fifthActual];
                    int lastIndex = fifthActual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[fifthActual * lastIndex % 2 - 1], 1).show();
                }
            }

            // The base onCreate and the flag restore run only after all checks finish without
            // throwing.
            super.onCreate(savedInstanceState);
            logLifecycle("lifecycle onCreate : ");

            // Saved state wins over arguments: when present, the flags come from it and the method
            // returns before reading arguments. For example, a fragment created with with_toolbar
            // false and then recreated keeps false through the saved bundle.
            if (savedInstanceState != null) {
                this.hasToolbar = savedInstanceState.getBoolean("with_toolbar", true);
                this.hasNavIcon = savedInstanceState.getBoolean("show_nav_back", true);
                this.isHome = savedInstanceState.getBoolean("is_home", false);
                return;
            }
            // Missing keys fall back to a toolbar, a back icon and not home, the same defaults as
            // the field initializers.
            if (this.getArguments() != null) {
                this.hasToolbar = this.getArguments().getBoolean("with_toolbar", true);
                this.hasNavIcon = this.getArguments().getBoolean("show_nav_back", true);
                this.isHome = this.getArguments().getBoolean("is_home", false);
            }
        } catch (Throwable error) {
            // rethrow never returns normally; the throw keyword is only there so the compiler sees
            // onCreate end here.
            throw rethrow(error);
        }
    }

    /**
     * Row-major square grid of side equal to the key. decryptChars reads it as the table for pairs
     * of characters that are not equal.
     */
    private static char[] decryptTable;
    private static char decryptKey;

    // Decodes an obfuscated character sequence into out[0].
    private static void decryptChars(char[] source, int length, byte offset, Object[] out) {
        DecryptState state = new DecryptState();
        char[] table = CoreFragment.decryptTable;
        if (table != null) {
            int tableLength = table.length;
            char[] decoded = new char[tableLength];
            for (int i = 0; i < tableLength; i++) {
                // The char cast keeps only the low 16 bits of the XOR, so each table entry is
                // effectively XORed with the low 16 bits of the long constant; the stored table
                // itself is left unchanged.
                decoded[i] = (char) (int) (table[i] ^ 0x46e75d6573ae622dL);
            }
            table = decoded;
        }
        char key = (char) (int) (0x46e75d6573ae622dL ^ decryptKey);
        char[] result = new char[length];
        int pairEnd;
        // With an odd length, the final character has no partner and is decoded alone. For
        // example, length 5 decodes index 4 directly and then pairs (0,1) and (2,3).
        if (length % 2 != 0) {
            pairEnd = length - 1;
            result[pairEnd] = (char) (source[pairEnd] - offset);
        } else {
            pairEnd = length;
        }
        if (pairEnd > 1) {
            state.index = 0;
            while (state.index < pairEnd) {
                state.first = source[state.index];
                state.second = source[state.index + 1];
                if (state.first == state.second) {
                    result[state.index] = (char) (state.first - offset);
                    result[state.index + 1] = (char) (state.second - offset);
                } else {
                    // Each character is placed in the grid as row = value / key and column = value
                    // % key.
                    state.firstRow = state.first / key;
                    state.firstCol = state.first % key;
                    state.secondRow = state.second / key;
                    state.secondCol = state.second % key;
                    // Same column: both rows move back by one with wraparound, so row 0 becomes
                    // row key - 1.
                    if (state.firstCol == state.secondCol) {
                        state.firstRow = (state.firstRow + key - 1) % key;
                        state.secondRow = (state.secondRow + key - 1) % key;
                        int firstIndex = state.firstRow * key + state.firstCol;
                        int secondIndex = state.secondRow * key + state.secondCol;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else if (state.firstRow == state.secondRow) {
                        state.firstCol = (state.firstCol + key - 1) % key;
                        state.secondCol = (state.secondCol + key - 1) % key;
                        int firstIndex = state.firstRow * key + state.firstCol;
                        int secondIndex = state.secondRow * key + state.secondCol;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    } else {
                        int firstIndex = state.firstRow * key + state.secondCol;
                        int secondIndex = state.secondRow * key + state.firstCol;
                        result[state.index] = table[firstIndex];
                        result[state.index + 1] = table[secondIndex];
                    }
                }
                state.index += 2;
            }
        }
        for (int i = 0; i < length; i++) {
            // Applied after the grid step to every position, including the odd last character and
            // equal pairs.
            result[i] ^= 0x359a;
        }
        out[0] = new String(result);
    }

    /**
     * Called from the static initializer; it fills both fields before decryptChars can run.
     */
    static void initDecryptTable() {
        decryptTable = new char[]{};
        decryptKey = '\u6228';
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logLifecycle("lifecycle onCreateView : " + this);
        // Uses the layout given to the constructor; a subclass can call inflateFragmentView with
        // another layout.
        return inflateFragmentView(inflater, container, contentLayoutId);
    }


    protected View inflateFragmentView(LayoutInflater inflater, ViewGroup container, int layout) {
        // Layout 0 means no content, so no view is created and no toolbar is set up.
        if (layout == 0) {
            return null;
        }

        if (hasToolbar) {
            // The wrapper gets a fixed id and fills its parent; marking it a transition group
            // makes fragment transitions animate it as one unit rather than child by child.
            ConstraintLayout rootLayout = new ConstraintLayout(requireContext());
            rootLayout.setId(R.id.fragment_toolbar_layout_id);
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.setTransitionGroup(true);

            // Inflated without a parent, so any root layout attributes in the toolbar layout are
            // ignored, which is why its layout params are set explicitly below.
            toolbar = (Toolbar) inflater.inflate(2131624428, null);
            toolbar.setId(R.id.fragment_toolbar_id);
            ConstraintLayout.LayoutParams toolbarParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A value of 0 is ConstraintLayout's parent id, pinning the toolbar to the top of the
            // wrapper.
            toolbarParams.topToTop = 0;
            toolbar.setLayoutParams(toolbarParams);
            setupToolbarColor(toolbar);

            rootLayout.addView(toolbar);

            View contentView = inflater.inflate(layout, null);
            // Height 0 with top and bottom constraints makes the content fill exactly the space
            // between the toolbar's bottom and the wrapper's bottom.
            ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            contentParams.topToBottom = toolbar.getId();
            contentParams.bottomToBottom = 0;
            contentView.setLayoutParams(contentParams);

            // Only a ViewGroup has setTransitionGroup, so a single plain View as content is added
            // without it.
            if (contentView instanceof ViewGroup) {
                ((ViewGroup) contentView).setTransitionGroup(true);
            }

            // The toolbar is added first and the content second, so the content's constraint can
            // point at an id that is already in the layout.
            rootLayout.addView(contentView);

            ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
            ((AppCompatActivity) requireActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(hasNavIcon);
            Themer.applyToolbar(toolbar);

            // Clears the title to an empty string; subclasses call setTitle(String) to show a real
            // one.
            setTitle();

            return rootLayout;
        } else {
            // Without a toolbar, the content is inflated against the container with attachToParent
            // false, so the container's layout params apply but the fragment manager still
            // attaches it.
            return inflater.inflate(layout, container, false);
        }
    }

    /**
     * Set the color to colored toolbar
     *
     * @param colored the colored toolbar
     */
    protected void setupToolbarColor(Toolbar colored) {
        ThemeHelper themeHelper = ThemeHelper.getInstance();
        ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();
        // Any appearance other than Default switches both colors to the contrast helper's palette.
        boolean highContrast = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;

        JsonNode navigation = themeHelper.getThemes().getDefault().path("navigation_bar");
        Themer.updateBackground(navigation);
        // Theme colors come from navigation_bar.background_color and
        // navigation_bar.title.font_color in the default theme, with white as the fallback.
        int background = highContrast ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.WHITE) :
                themeHelper.getColor(navigation.path("background_color").asText(), Color.WHITE);
        colored.setBackgroundColor(background);
        // The fallback differs by mode: black in high contrast, white otherwise.
        int fontColor = highContrast ? contrastModeHelper.getColor(ContrastModeColor.Primary, Color.BLACK) : themeHelper.getColor(navigation.path("title").path("font_color").asText(), Color.WHITE);
        colored.setTitleTextColor(fontColor);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("lifecycle onViewCreated : " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("lifecycle onStart : ");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("lifecycle onResume : ");
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("lifecycle onPause : ");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("lifecycle onStop : ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("lifecycle onDestroyView : ");
        // Clears the menu before nulling the field, because clearMenu does nothing once toolbar is
        // null. Dropping the reference stops a destroyed view hierarchy from being held by the
        // fragment, which can outlive its view.
        if (toolbar != null) {
            clearMenu();
            toolbar.setOnClickListener(null);
            toolbar = null;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in onCreate, or recreated fragments silently fall back
        // to the defaults.
        outState.putBoolean("with_toolbar", hasToolbar);
        outState.putBoolean("show_nav_back", hasNavIcon);
        outState.putBoolean("is_home", isHome);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logLifecycle("lifecycle onDestroy : ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("lifecycle onDetach : ");
    }

    /**
     * All lifecycle callbacks route through here, so the logLifecycle flag alone controls whether
     * they log.
     */
    private void logLifecycle(String event) {
        if (logLifecycle) {
            LogFacade.log(TAG, event);
        }
    }

    public Localizer getTrHelper() {
        return ServiceLocator.getTrackingHelper();
    }

    public ThemeHelper getThemeHelper() {
        return ThemeHelper.getInstance();
    }

    public void executeEvents(List<NavEvent> events, RenderValues data) {
        // Runs every event type by passing a null filter.
        executeEvents(events, null, data);
    }

    public void executeEvents(List<NavEvent> events, NavEvent.NavEventType filter, RenderValues data) {
        // A null list is a no-op; a null event or one whose type differs from a non-null filter is
        // skipped.
        if (events == null) {
            return;
        }

        for (NavEvent event : events) {
            if (event == null || (filter != null && event.getType() != filter)) {
                continue;
            }

            try {
                // The target is rendered with the given values first, so templated targets become
                // concrete before the scheme check.
                String url = TemplateRenderer.resolve(event.getTarget(), data);

                if (Uri.parse(url).getScheme() != null) {
                    //If URL
                    ActionBuilder.fromUrl(url).build().execute(this);
                } else {

                    // If not URL run the action from the render values
                    Map<String, String> old = (Map<String, String>) data.get("action");
                    ActionBuilder.fromMap(old).build().execute(this);
                }

            } catch (Exception e) {
                // Failures are logged per event and the loop continues, so one bad event does not
                // stop the rest.
                LogFacade.error(TAG, "Unable to execute event!", e);
            }
        }
    }

    public void setTitle() {
        // Resets the toolbar title to an empty string.
        setTitle("");
    }

    public void setTitle(String title) {
        // Does nothing before the view is built, after it is destroyed, or when hasToolbar is
        // false.
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }


    @Override
    public String getViewName() {
        return "";
    }

    protected View inflateThemedView(ViewGroup container, LayoutInflater inflater, int viewResId, int themeId, boolean attachToParent) {
        // Cloning the inflater with a ContextThemeWrapper makes the inflated views resolve
        // attributes from the given theme instead of the activity's own.
        return inflater.cloneInContext(new ContextThemeWrapper(getActivity(), themeId)).inflate(viewResId, container, attachToParent);
    }

    public boolean isActive() {
        // True only while the fragment is added to its manager and not detached.
        return isAdded() && !isDetached();
    }

    protected JsonNode getNavThemeDirectives() {
        ThemeHelper helper = ThemeHelper.getInstance();
        // Returns the whole default theme node; setupToolbarColor reads its navigation_bar
        // section.
        return helper.getThemes().getDefault();
    }

    protected void clearCustomActionBar() {
        // Does nothing without a host activity or support action bar; the cast requires an
        // AppCompatActivity host.
        AppCompatActivity toolbarHost = ((AppCompatActivity) getActivity());

        if (toolbarHost == null) {
            return;
        }

        ActionBar actionBar = toolbarHost.getSupportActionBar();

        if (actionBar == null) {
            return;
        }

        if (actionBar.getCustomView() != null) {
            // The custom view is only hidden, not removed, so it stays attached to the action bar.
            actionBar.getCustomView().setVisibility(View.GONE);
        }
    }

    public FragmentManager getActivityFragmentManager() {
        // Returns null while the fragment has no activity, so callers must check before use.
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getSupportFragmentManager();
    }

    protected Menu inflateMenu(int menuRes) {
        // Returns null without a toolbar; otherwise the items are added to the toolbar's existing
        // menu, so repeated calls add more items unless clearMenu runs first.
        if (toolbar == null) {
            return null;
        }
        toolbar.inflateMenu(menuRes);
        return toolbar.getMenu();
    }

    public void clearMenu() {
        if (toolbar != null) {
            toolbar.getMenu().clear();
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Records the mode the framework reports, after the base class has handled it.
        isInPictureInPicture = isInPictureInPictureMode;
    }

    public boolean getIsInPictureInPicture() {
        return isInPictureInPicture;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // Throwable, checked or not, is thrown as is without being wrapped. The return type lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
