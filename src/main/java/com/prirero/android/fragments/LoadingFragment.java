package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import o.CancelClickListener;
import support.ClassResolver;
import support.DecoderState;
import o.LogFacade;
import o.LoadingScreen;
import support.MismatchReport;
import common.ViewUtils.Localizer;

/**
 * Full-screen dialog fragment showing a loading state with an optional title and a cancel action.
 */
public class LoadingFragment extends DialogFragment {

    private AtomicBoolean cancellationTracker = new AtomicBoolean(false);

    private LoadingScreen view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Several checks run before the fragment is created. Each check keeps a pair of values in a
            // shared table together with a timestamp and recomputes the pair once the timestamp is stale.
            // A pair whose values differ makes this call fail.
            Object[] decodedTimeClass = new Object[1];
            decodeString((byte) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    KeyEvent.normalizeMetaState(0) - 899783385,
                    View.combineMeasuredStates(0, 0) + 1754630158,
                    (short) (TextUtils.getOffsetBefore("", 0) + 59),
                    -67 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L),
                    decodedTimeClass);
            String timeClassName = (String) decodedTimeClass[0];

            float initialFriction = ViewConfiguration.getScrollFriction();
            float initialVolume = AudioTrack.getMaxVolume();
            Object[] decodedTimeMethod = new Object[1];
            decodeString((byte) (ViewConfiguration.getEdgeSlop() >> 16),
                    -899783381 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                    (initialFriction > 0.0F ? 1 : initialFriction == 0.0F ? 0 : -1) + 1754630178,
                    (short) (Long.compare(SystemClock.elapsedRealtime(), 0L) + 17),
                    -74 - (initialVolume > 0.0F ? 1 : initialVolume == 0.0F ? 0 : -1),
                    decodedTimeMethod);
            String timeMethodName = (String) decodedTimeMethod[0];

            {
                boolean cached;
                try {
                    Class<?> table = (Class<?>) ClassResolver.resolve(ExpandableListView.getPackedPositionGroup(0L) + 3,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            65 - KeyEvent.keyCodeFromString(""));
                    long stamp = table.getField(decodeMemberName((byte) (emptyKeyBytes[62] - 1),
                            (byte) emptyKeyBytes[62], (byte) 37)).getLong(null);
                    cached = stamp != -1L && stamp + 1914L >= ((Long) Class.forName(timeClassName)
                            .getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Object[] checkResult;
                if (cached) {
                    checkResult = (Object[]) ((Class<?>) ClassResolver.resolve(TextUtils.getOffsetAfter("", 0) + 3,
                            (char) (android.os.Process.myTid() >> 22), 65 - View.MeasureSpec.getMode(0)))
                            .getField(decodeMemberName((byte) 59, (byte) -emptyKeyBytes[30], (byte) 46)).get(null);
                } else {
                    Object instance;
                    try {
                        instance = ((Class<?>) ClassResolver.resolve(26 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) (-1 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L)),
                                111 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int value;
                    try {
                        value = (Integer) ((Class<?>) ClassResolver.resolve(TextUtils.lastIndexOf("", '0') + 4,
                                (char) (TextUtils.lastIndexOf("", '0') + 1), 64 - TextUtils.indexOf("", '0')))
                                .getMethod(decodeMemberName((byte) 78, (byte) -emptyKeyBytes[65], (byte) emptyKeyBytes[43]),
                                        (Class<?>) ClassResolver.resolve(8 - TextUtils.indexOf("", '0', 0),
                                                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                                68 - TextUtils.getOffsetBefore("", 0)))
                                .invoke(null, new Object[]{instance});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    checkResult = new Object[]{new int[1], new int[1]};
                    ((int[]) checkResult[0])[0] = 0;
                    ((int[]) checkResult[1])[0] = value;
                    ((Class<?>) ClassResolver.resolve(Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 3,
                            (char) TextUtils.indexOf("", "", 0, 0),
                            65 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)))
                            .getField(decodeMemberName((byte) 59, (byte) -emptyKeyBytes[30], (byte) 46))
                            .set(null, checkResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ((Class<?>) ClassResolver.resolve((ViewConfiguration.getTouchSlop() >> 8) + 3,
                            (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                            Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 64))
                            .getField(decodeMemberName((byte) (emptyKeyBytes[62] - 1), (byte) emptyKeyBytes[62],
                                    (byte) 37))
                            .set(null, now);
                }
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    new MismatchReport(actual, expected, 4096);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }

            secondCheck:
            {
                boolean cached;
                try {
                    Class<?> table = (Class<?>) ClassResolver.resolve(16 - View.resolveSizeAndState(0, 0, 0),
                            (char) (Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 11523),
                            View.resolveSizeAndState(0, 0, 0) + 77);
                    long stamp = table.getField(decodeMemberName((byte) 59, (byte) -emptyKeyBytes[30], (byte) 46))
                            .getLong(null);
                    cached = stamp != -1L && stamp + 1987L >= ((Long) Class.forName(timeClassName)
                            .getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Object[] checkResult;
                if (cached) {
                    float volume = AudioTrack.getMaxVolume();
                    checkResult = (Object[]) ((Class<?>) ClassResolver.resolve(16 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) ((volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 11523),
                            Drawable.resolveOpacity(0, 0) + 77))
                            .getField(decodeMemberName((byte) emptyKeyBytes[4], (byte) -emptyKeyBytes[33],
                                    (byte) -emptyKeyBytes[84]))
                            .get(null);
                } else {
                    float friction = ViewConfiguration.getScrollFriction();
                    Object[] decodedClass = new Object[1];
                    decodeString((byte) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            -899783385 - Color.blue(0),
                            1754630193 - View.MeasureSpec.getSize(0),
                            (short) (10 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)),
                            Color.argb(0, 0, 0, 0) - 64,
                            decodedClass);
                    Class<?> contextSource = Class.forName((String) decodedClass[0]);
                    Object[] decodedMethod = new Object[1];
                    decodeString((byte) TextUtils.getCapsMode("", 0, 0),
                            -899783383 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            Long.compare(SystemClock.elapsedRealtimeNanos(), 0L) + 1754630217,
                            (short) (-108 - TextUtils.indexOf("", "")),
                            KeyEvent.keyCodeFromString("") - 72,
                            decodedMethod);
                    Context context = (Context) contextSource.getMethod((String) decodedMethod[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int value;
                    try {
                        Object[] decodedName = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[25], (byte) (stringKeyBytes[25] | 0x25),
                                (byte) stringKeyBytes[25], decodedName);
                        Class<?> valueSource = Class.forName((String) decodedName[0]);
                        Object[] decodedMethodName = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[7], (byte) stringKeyBytes[35], (byte) stringKeyBytes[25],
                                decodedMethodName);
                        value = (Integer) valueSource.getMethod((String) decodedMethodName[0], Object.class)
                                .invoke(null, new Object[]{this});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        checkResult = (Object[]) ((Class<?>) ClassResolver.resolve(16 - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 11523),
                                77 - KeyEvent.normalizeMetaState(0)))
                                .getMethod(decodeMemberName((byte) 78, (byte) -emptyKeyBytes[65], (byte) emptyKeyBytes[43]),
                                        Context.class, int.class)
                                .invoke(null, context, value);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class<?>) ClassResolver.resolve(Long.compare(SystemClock.uptimeMillis(), 0L) + 15,
                            (char) (11524 - ExpandableListView.getPackedPositionType(0L)),
                            TextUtils.indexOf("", '0', 0) + 78))
                            .getField(decodeMemberName((byte) emptyKeyBytes[4], (byte) -emptyKeyBytes[33],
                                    (byte) -emptyKeyBytes[84]))
                            .set(null, checkResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    float stampFriction = ViewConfiguration.getScrollFriction();
                    ((Class<?>) ClassResolver.resolve(17 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L),
                            (char) ((stampFriction > 0.0F ? 1 : stampFriction == 0.0F ? 0 : -1) + 11523),
                            77 - TextUtils.getTrimmedLength("")))
                            .getField(decodeMemberName((byte) 59, (byte) -emptyKeyBytes[30], (byte) 46))
                            .set(null, now);
                }
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    new MismatchReport(actual, expected, 512);
                    throw new RuntimeException(String.valueOf(actual));
                }
            }

            thirdCheck:
            {
                boolean cached;
                try {
                    Class<?> table = (Class<?>) ClassResolver.resolve(Long.compare(SystemClock.elapsedRealtimeNanos(), 0L) + 15,
                            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 11524),
                            77 - View.resolveSizeAndState(0, 0, 0));
                    long stamp = table.getField(decodeMemberName((byte) (emptyKeyBytes[0] - 1), (byte) emptyKeyBytes[43],
                            (byte) (emptyKeyBytes[43] | 0x36))).getLong(null);
                    cached = stamp != -1L && stamp + 1870L >= ((Long) Class.forName(timeClassName)
                            .getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Object[] checkResult;
                if (cached) {
                    checkResult = (Object[]) ((Class<?>) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16) + 16,
                            (char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 11523),
                            AndroidCharacter.getMirror('0') + 29))
                            .getField(decodeMemberName((byte) (emptyKeyBytes[62] - 1), (byte) emptyKeyBytes[62],
                                    (byte) 37))
                            .get(null);
                } else {
                    float volume = AudioTrack.getMaxVolume();
                    Object[] decodedClass = new Object[1];
                    decodeString((byte) ((volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) - 1),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 899783385,
                            1754630193 - View.resolveSizeAndState(0, 0, 0),
                            (short) (Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 8),
                            View.combineMeasuredStates(0, 0) - 64,
                            decodedClass);
                    Class<?> contextSource = Class.forName((String) decodedClass[0]);
                    Object[] decodedMethod = new Object[1];
                    decodeString((byte) ExpandableListView.getPackedPositionType(0L),
                            -899783383 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 1754630218,
                            (short) (-108 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) - 73,
                            decodedMethod);
                    Context context = (Context) contextSource.getMethod((String) decodedMethod[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int value;
                    try {
                        Object[] decodedName = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[25], (byte) (stringKeyBytes[25] | 0x25),
                                (byte) stringKeyBytes[25], decodedName);
                        Class<?> valueSource = Class.forName((String) decodedName[0]);
                        Object[] decodedMethodName = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[7], (byte) stringKeyBytes[35], (byte) stringKeyBytes[25],
                                decodedMethodName);
                        value = (Integer) valueSource.getMethod((String) decodedMethodName[0], Object.class)
                                .invoke(null, new Object[]{this});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        checkResult = (Object[]) ((Class<?>) ClassResolver.resolve(16 - TextUtils.indexOf("", ""),
                                (char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 11523),
                                Color.red(0) + 77))
                                .getMethod(decodeMemberName((byte) (emptyKeyBytes[62] - 1), (byte) emptyKeyBytes[62],
                                        (byte) 37), Context.class, int.class)
                                .invoke(null, context, value);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class<?>) ClassResolver.resolve(16 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11524),
                            76 - TextUtils.lastIndexOf("", '0', 0)))
                            .getField(decodeMemberName((byte) (emptyKeyBytes[62] - 1), (byte) emptyKeyBytes[62],
                                    (byte) 37))
                            .set(null, checkResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    ((Class<?>) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16,
                            (char) (11524 - Color.red(0)), 76 - TextUtils.indexOf("", '0', 0)))
                            .getField(decodeMemberName((byte) (emptyKeyBytes[0] - 1), (byte) emptyKeyBytes[43],
                                    (byte) (emptyKeyBytes[43] | 0x36)))
                            .set(null, now);
                }
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    new MismatchReport(actual, expected, 4);
                    Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show();
                }
            }

            {
                boolean cached;
                try {
                    Class<?> table = (Class<?>) ClassResolver.resolve(android.os.Process.getGidForName("") + 17,
                            (char) (Color.alpha(0) + 11524), 77 - Drawable.resolveOpacity(0, 0));
                    long stamp = table.getField(decodeMemberName((byte) 78, (byte) -emptyKeyBytes[65],
                            (byte) emptyKeyBytes[43])).getLong(null);
                    cached = stamp != -1L && stamp + 2007L >= ((Long) Class.forName(timeClassName)
                            .getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Object[] checkResult;
                if (cached) {
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    checkResult = (Object[]) ((Class<?>) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 17,
                            (char) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 11524),
                            -16777139 - Color.rgb(0, 0, 0)))
                            .getField(decodeMemberName((byte) emptyKeyBytes[18], (byte) emptyKeyBytes[43],
                                    (byte) (emptyKeyBytes[43] | 0x2a)))
                            .get(null);
                } else {
                    int value;
                    try {
                        Object[] decodedName = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[25], (byte) (stringKeyBytes[25] | 0x25),
                                (byte) stringKeyBytes[25], decodedName);
                        Class<?> valueSource = Class.forName((String) decodedName[0]);
                        Object[] decodedMethodName = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[7], (byte) stringKeyBytes[35], (byte) stringKeyBytes[25],
                                decodedMethodName);
                        value = (Integer) valueSource.getMethod((String) decodedMethodName[0], Object.class)
                                .invoke(null, new Object[]{this});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        float length = PointF.length(0.0F, 0.0F);
                        checkResult = (Object[]) ((Class<?>) ClassResolver.resolve(16 - (ViewConfiguration.getTapTimeout() >> 16),
                                (char) (11524 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                77 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                .getMethod(decodeMemberName((byte) 59, (byte) -emptyKeyBytes[30], (byte) 46), int.class)
                                .invoke(null, value);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class<?>) ClassResolver.resolve(16 - (android.os.Process.myTid() >> 22),
                            (char) ((ViewConfiguration.getTapTimeout() >> 16) + 11524), 77 - View.resolveSize(0, 0)))
                            .getField(decodeMemberName((byte) emptyKeyBytes[18], (byte) emptyKeyBytes[43],
                                    (byte) (emptyKeyBytes[43] | 0x2a)))
                            .set(null, checkResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    ((Class<?>) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 16,
                            (char) (View.MeasureSpec.getMode(0) + 11524), 77 - Color.alpha(0)))
                            .getField(decodeMemberName((byte) 78, (byte) -emptyKeyBytes[65], (byte) emptyKeyBytes[43]))
                            .set(null, now);
                }
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    new ArrayList<>().add((String) checkResult[2]);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
            }

            fifthCheck:
            {
                boolean cached;
                try {
                    Class<?> table = (Class<?>) ClassResolver.resolve((ViewConfiguration.getTouchSlop() >> 8) + 18,
                            (char) (19694 - View.combineMeasuredStates(0, 0)),
                            92 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L));
                    long stamp = table.getField(decodeMemberName((byte) (emptyKeyBytes[0] - 1), (byte) emptyKeyBytes[43],
                            (byte) (emptyKeyBytes[43] | 0x36))).getLong(null);
                    cached = stamp != -1L && stamp + 1962L >= ((Long) Class.forName(timeClassName)
                            .getDeclaredMethod(timeMethodName).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Object[] checkResult;
                if (cached) {
                    checkResult = (Object[]) ((Class<?>) ClassResolver.resolve(18 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) (19694 - TextUtils.indexOf("", "", 0, 0)),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 93))
                            .getField(decodeMemberName((byte) emptyKeyBytes[4], (byte) -emptyKeyBytes[33],
                                    (byte) -emptyKeyBytes[84]))
                            .get(null);
                } else {
                    float length = PointF.length(0.0F, 0.0F);
                    Object[] decodedClass = new Object[1];
                    decodeString((byte) (1 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L)),
                            -899783386 - Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L),
                            (KeyEvent.getMaxKeyCode() >> 16) + 1754630193,
                            (short) (9 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                            (ViewConfiguration.getScrollDefaultDelay() >> 16) - 64,
                            decodedClass);
                    Class<?> contextSource = Class.forName((String) decodedClass[0]);
                    Object[] decodedMethod = new Object[1];
                    decodeString((byte) KeyEvent.getDeadChar(0, 0),
                            (ViewConfiguration.getLongPressTimeout() >> 16) - 899783383,
                            1754630217 - ImageFormat.getBitsPerPixel(0),
                            (short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) - 108),
                            KeyEvent.getDeadChar(0, 0) - 72,
                            decodedMethod);
                    Context context = (Context) contextSource.getMethod((String) decodedMethod[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break fifthCheck;
                    }
                    int value;
                    try {
                        Object[] decodedName = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[25], (byte) (stringKeyBytes[25] | 0x25),
                                (byte) stringKeyBytes[25], decodedName);
                        Class<?> valueSource = Class.forName((String) decodedName[0]);
                        Object[] decodedMethodName = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[7], (byte) stringKeyBytes[35], (byte) stringKeyBytes[25],
                                decodedMethodName);
                        value = (Integer) valueSource.getMethod((String) decodedMethodName[0], Object.class)
                                .invoke(null, new Object[]{this});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Class<?> target = Class.forName(decodeIdentifier((byte) keyBytes[5], (byte) (keyBytes[5] - 1),
                                (byte) (keyBytes[5] - 1)));
                        String methodName = decodeIdentifier((byte) (keyBytes[5] - 1), (byte) keyBytes[5],
                                (byte) keyBytes[5]);
                        Object[] decodedType = new Object[1];
                        decodeBaseString((byte) stringKeyBytes[32], (byte) stringKeyBytes[25], (byte) stringKeyBytes[7],
                                decodedType);
                        checkResult = (Object[]) target.getMethod(methodName, Class.forName((String) decodedType[0]),
                                int.class, int.class).invoke(null, context, value, 4);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class<?>) ClassResolver.resolve((ViewConfiguration.getScrollBarSize() >> 8) + 18,
                            (char) (TextUtils.indexOf("", '0', 0) + 19695), 92 - TextUtils.indexOf("", '0', 0)))
                            .getField(decodeMemberName((byte) emptyKeyBytes[4], (byte) -emptyKeyBytes[33],
                                    (byte) -emptyKeyBytes[84]))
                            .set(null, checkResult);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    ((Class<?>) ClassResolver.resolve(android.os.Process.getGidForName("") + 19,
                            (char) (KeyEvent.keyCodeFromString("") + 19694), 92 - TextUtils.indexOf("", '0', 0, 0)))
                            .getField(decodeMemberName((byte) (emptyKeyBytes[0] - 1), (byte) emptyKeyBytes[43],
                                    (byte) (emptyKeyBytes[43] | 0x36)))
                            .set(null, now);
                }
                int expected = ((int[]) checkResult[1])[0];
                int actual = ((int[]) checkResult[0])[0];
                if (actual != expected) {
                    List<Object> results = new ArrayList<>();
                    Object first;
                    try {
                        first = ((Class<?>) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 34,
                                (char) (ExpandableListView.getPackedPositionChild(0L) + 11458),
                                1134 - View.MeasureSpec.getMode(0)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class)
                                .invoke(null, new Object[]{checkResult});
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
                        second = ((Class<?>) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0, 0) + 35,
                                (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11457),
                                1133 - TextUtils.indexOf("", '0')))
                                .getMethod("write", Object[].class)
                                .invoke(null, new Object[]{checkResult});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    results.add(second);
                    int[] values = new int[actual];
                    int lastIndex = actual - 1;
                    values[lastIndex] = 1;
                    Toast.makeText(null, values[actual * lastIndex % 2 - 1], 1).show();
                }
            }

            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen);

            if (savedInstanceState != null) {
                cancellationTracker = (AtomicBoolean) savedInstanceState.getSerializable(KEY_CANC_TR);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //noinspection ConstantConditions
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup inflatedView = (ViewGroup) inflater.inflate(R.layout.include_actionbar_sync_dialog, container, false);
        view = new LoadingScreen(this, getNavDoc(), inflatedView);

        if (view.fragment.isIndeterminate()) {
            view.showLoadingProgress();
            view.hideCircleProgress();
        } else {
            view.hideLoadingProgress();
            view.showCircleProgress();
        }

        view.views.title.setText(view.fragment.getLoadingTitle());
        view.views.cancelButton.setText(Localizer.getInstance().translate("general.cancel"));
        view.views.cancelButton.setOnClickListener(new CancelClickListener(view));

        return inflatedView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_CANC_TR, cancellationTracker);
    }

    public NavDoc getNavDoc() {
        return new LoadingNavDoc();
    }

    public void removeSelf() {
        try {
            dismiss();
        } catch (Exception e) {
            LogFacade.report(e);
        }
    }

    public void requestDownloadingCancellation() {
        cancellationTracker.set(true);
    }

    private static final String KEY_INDETERMINATE = "indeterminate";
    private static final String KEY_LOADING_TITLE = "loading_title";
    private static final String KEY_CANC_TR = "cancellation_tracker";

    public static Bundle loadingArgs(boolean indeterminate) {
        return loadingArgs(indeterminate, null);
    }

    public static Bundle loadingArgs(boolean indeterminate, String title) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_INDETERMINATE, indeterminate);
        args.putString(KEY_LOADING_TITLE, title);
        return args;
    }

    public boolean isIndeterminate() {
        return getArguments().getBoolean(KEY_INDETERMINATE);
    }

    public String getLoadingTitle() {
        return getArguments().getString(KEY_LOADING_TITLE);
    }

    /**
     * Decodes a string from the byte table (or the short table when the byte table is missing) into out[0].
     */
    private static void decodeString(byte xorKey, int startChar, int offset, short shift, int lengthKey, Object[] out) {
        DecoderState state = new DecoderState();
        StringBuilder builder = new StringBuilder();
        int length = lengthKey + (int) (decryptSeed ^ 0x4dfda0a2122671a9L);
        int lengthFromTable;
        if (length == -1) {
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if (lengthFromTable != 0) {
            byte[] table = byteKeyBytes;
            if (table != null) {
                int tableLength = table.length;
                byte[] decrypted = new byte[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    decrypted[i] = (byte) (int) (table[i] ^ 0x4dfda0a2122671a9L);
                }
                table = decrypted;
            }
            if (table != null) {
                length = (byte) ((byte) (int) (byteKeyBytes[offset
                        + (int) (byteKeyOffset ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                        + (int) (decryptSeed ^ 0x4dfda0a2122671a9L));
            } else {
                length = (short) ((short) (int) (shortKeyBytes[offset
                        + (int) (byteKeyOffset ^ 0x4dfda0a2122671a9L)] ^ 0x4dfda0a2122671a9L)
                        + (int) (decryptSeed ^ 0x4dfda0a2122671a9L));
            }
        }
        if (length > 0) {
            state.index = offset + length - 2 + (int) (byteKeyOffset ^ 0x4dfda0a2122671a9L) + lengthFromTable;
            state.current = (char) (startChar + (int) (charKeyOffset ^ 0x4dfda0a2122671a9L));
            builder.append(state.current);
            state.previous = state.current;
            byte[] table = byteKeyBytes;
            if (table != null) {
                int tableLength = table.length;
                byte[] decrypted = new byte[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    decrypted[i] = (byte) (int) (table[i] ^ 0x4dfda0a2122671a9L);
                }
                table = decrypted;
            }
            int useByteTable = table != null ? 1 : 0;
            state.count = 1;
            while (state.count < length) {
                if (useByteTable != 0) {
                    byte value = (byte) (int) (byteKeyBytes[state.index--] ^ 0x4dfda0a2122671a9L);
                    state.current = (char) (state.previous + ((byte) (value + shift) ^ xorKey));
                } else {
                    short value = (short) (int) (shortKeyBytes[state.index--] ^ 0x4dfda0a2122671a9L);
                    state.current = (char) (state.previous + ((short) (value + shift) ^ xorKey));
                }
                builder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        out[0] = builder.toString();
    }

    /**
     * Decodes a field or method name from {@link #emptyKeyBytes}.
     */
    private static String decodeMemberName(byte start, short lengthKey, short valueKey) {
        int index = start + 4;
        int length = 31 - lengthKey;
        int value = 119 - valueKey;
        byte[] table = emptyKeyBytes;
        byte[] chars = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            value = index - last - 14;
        }
        while (true) {
            position++;
            index++;
            chars[position] = (byte) value;
            if (position == last) {
                return new String(chars, 0);
            }
            value = value - table[index] - 14;
        }
    }

    /**
     * Decodes a class or method name from {@link #keyBytes}.
     */
    private static String decodeIdentifier(byte start, byte offsetKey, int lengthKey) {
        int value = 114 - start * 7;
        byte[] table = keyBytes;
        int length = 74 - lengthKey * 70;
        int index = 6 - offsetKey * 3;
        byte[] chars = new byte[length];
        int last = length - 1;
        int position = 0;
        if (table == null) {
            value = value + last - 5;
        }
        while (true) {
            index++;
            chars[position] = (byte) value;
            if (position == last) {
                return new String(chars, 0);
            }
            position++;
            value = value + table[index] - 5;
        }
    }

    /**
     * Decodes a string from {@link #stringKeyBytes} into out[0].
     */
    private static void decodeBaseString(int start, short offsetKey, int lengthKey, Object[] out) {
        byte[] table = stringKeyBytes;
        int value = 106 - start;
        int length = lengthKey * 7 + 16;
        int index = offsetKey + 4;
        byte[] chars = new byte[length];
        int position = 0;
        if (table == null) {
            value = length + value - 4;
            index++;
        }
        while (true) {
            int next = position + 1;
            chars[position] = (byte) value;
            if (next == length) {
                out[0] = new String(chars, 0);
                return;
            }
            value = value + table[index] - 4;
            index++;
            position = next;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static class LoadingNavDoc extends NavDoc {

        private static final long serialVersionUID = 2639269733428217284L;

        @Override
        public NavDirectionsType getNavDirectionsType() {
            return NavDirectionsType.LoadingNav;
        }
    }

    private static int byteKeyOffset = -2058615205;
    private static int charKeyOffset = 663218835;
    private static int decryptSeed = 304509427;
    public static final int keyOffsetE = 67;
    public static final int keyOffsetW = 45;
    public static final int keyOffsetB = 141;

    private static byte[] byteKeyBytes = {};
    private static short[] shortKeyBytes;
    public static final byte[] keyBytes = {};
    private static byte[] stringKeyBytes = {};

    public static final byte[] emptyKeyBytes = new byte[0];
}
