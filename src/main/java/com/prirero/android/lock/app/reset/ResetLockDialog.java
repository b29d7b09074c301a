package com.prirero.android.lock.app.reset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

import internal.ClassResolver;
import internal.DecodeState;
import internal.IntegrityViolation;
import common.ViewUtils;
import o.ServiceLocator;

public class ResetLockDialog extends DialogFragment {

    private static final String FORGOTTEN_PASSWORD_TITLE = "app_lock.label.forgotten_password";
    private static final String FORGOTTEN_PASSWORD_MESSAGE = "app_lock.forgot_password.info";

    public static final byte[] keysBArray2 = {};
    public static final int keysBArray2Seed;
    public static final byte[] keysBArray;
    public static final int keysBArraySeed;
    private static byte[] readKeys;
    public static final int readKeysSeed;
    private static boolean usebArray;
    private static char[] charTable;
    private static boolean useiArray;
    private static int xorKey;

    private TextView messageTextView;
    private Button okButton;
    private Button cancelButton;

    static {
        keysBArray2Seed = 124;
        keysBArray = new byte[]{};
        keysBArraySeed = 240;
        readKeys = new byte[]{};
        readKeysSeed = 204;
        usebArray = true;
        charTable = new char[]{};
        useiArray = true;
        xorKey = 1365112118;
    }

    public static ResetLockDialog newInstance() {
        return new ResetLockDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            byte[] timeClassIndices = {};
            int timeClassOffset = TextUtils.lastIndexOf("", '0', 0) + 128;
            Object[] timeClassResult = new Object[1];
            decodeChars(timeClassIndices, timeClassOffset, null, null, timeClassResult);
            String timeClassName = (String) timeClassResult[0];
            byte[] timeMethodIndices = {};
            int timeMethodOffset = 127 - KeyEvent.normalizeMetaState(0);
            Object[] timeMethodResult = new Object[1];
            decodeChars(timeMethodIndices, timeMethodOffset, null, null, timeMethodResult);
            String timeMethodName = (String) timeMethodResult[0];

            // Each integrity check result is cached with a timestamp and recomputed once it is stale.
            byte nameStart;
            byte nameLength;
            Object[] firstChecksum;
            loadFirst:
            {
                refreshFirst:
                {
                    try {
                        Class holder = (Class) ClassResolver.resolve(3 - View.getDefaultSize(0, 0),
                                (char) View.getDefaultSize(0, 0), TextUtils.indexOf("", "", 0, 0) + 65);
                        nameStart = 37;
                        nameLength = 24;
                        long cachedAt = holder.getField(decodeName(nameStart, nameLength,
                                (byte) (keysBArraySeed & 0x15c))).getLong(null);
                        if (cachedAt == -1L) {
                            break refreshFirst;
                        }
                        if (cachedAt + 1865L < ((Long) Class.forName(timeClassName)
                                .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break refreshFirst;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve((ViewConfiguration.getMaximumDrawingCacheSize()
                            >> 24) + 3, (char) TextUtils.indexOf("", "", 0), TextUtils.getOffsetBefore("", 0) + 65);
                    byte length = (byte) -keysBArray[9];
                    firstChecksum = (Object[]) holder.getField(decodeName(46, length, (byte) (length | 7))).get(null);
                    break loadFirst;
                }
                Object generator;
                try {
                    generator = ((Class) ClassResolver.resolve(25 - TextUtils.lastIndexOf("", '0'),
                            (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            ImageFormat.getBitsPerPixel(0) + 112)).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int expected;
                try {
                    Object[] arguments = {generator};
                    Class checker = (Class) ClassResolver.resolve(3 - TextUtils.indexOf("", ""),
                            (char) View.resolveSizeAndState(0, 0, 0),
                            ExpandableListView.getPackedPositionChild(0L) + 66);
                    byte initial = keysBArray[43];
                    byte length = keysBArray[11];
                    expected = (Integer) checker.getMethod(decodeName(initial, length, (byte) (length + 3)),
                            (Class) ClassResolver.resolve((android.os.Process.myTid() >> 22) + 9,
                            (char) TextUtils.indexOf("", ""), Color.blue(0) + 68)).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                firstChecksum = new Object[]{new int[1], new int[1]};
                ((int[]) firstChecksum[0])[0] = 0;
                ((int[]) firstChecksum[1])[0] = expected;
                Class cacheHolder = (Class) ClassResolver.resolve(3 - KeyEvent.getDeadChar(0, 0),
                        (char) View.combineMeasuredStates(0, 0), TextUtils.indexOf("", "", 0) + 65);
                byte checksumNameLength = (byte) -keysBArray[9];
                cacheHolder.getField(decodeName(46, checksumNameLength, (byte) (checksumNameLength | 7)))
                        .set(null, firstChecksum);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                long elapsedRealtime = SystemClock.elapsedRealtime();
                float complexToFloat = TypedValue.complexToFloat(0);
                ((Class) ClassResolver.resolve(4
                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        (KeyEvent.getMaxKeyCode() >> 16) + 65))
                        .getField(decodeName(nameStart, nameLength, (byte) (keysBArraySeed & 0x15c))).set(null, now);
            }
            int firstExpected = ((int[]) firstChecksum[1])[0];
            int firstActual = ((int[]) firstChecksum[0])[0];
            if (firstActual != firstExpected) {
                new IntegrityViolation(firstActual, firstExpected, 4096);
                Toast.makeText(null, firstActual + ((Integer) null).intValue(), 1).show();
            }

            byte secondNameStart;
            secondCheck:
            {
                Object[] secondChecksum;
                loadSecond:
                {
                    refreshSecond:
                    {
                        try {
                            Class holder = (Class) ClassResolver.resolve(16
                                    - (ViewConfiguration.getLongPressTimeout() >> 16),
                                    (char) (11523 - TextUtils.indexOf("", '0')),
                                    ExpandableListView.getPackedPositionChild(0L) + 78);
                            secondNameStart = 46;
                            byte length = (byte) -keysBArray[9];
                            long cachedAt = holder.getField(decodeName(secondNameStart, length, (byte) (length | 7)))
                                    .getLong(null);
                            if (cachedAt == -1L) {
                                break refreshSecond;
                            }
                            if (cachedAt + 1974L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break refreshSecond;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classId = ImageFormat.getBitsPerPixel(0) + 17;
                        char classKey = (char) (11524 - TextUtils.indexOf("", "", 0, 0));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class holder = (Class) ClassResolver.resolve(classId, classKey,
                                78 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        byte[] nameBytes = keysBArray;
                        byte initial = (byte) -nameBytes[84];
                        byte length = nameBytes[43];
                        secondChecksum = (Object[]) holder.getField(decodeName(initial, length, (byte) (length | 0x53)))
                                .get(null);
                        break loadSecond;
                    }
                    byte[] contextClassIndices = {};
                    int contextClassOffset = 127 - TextUtils.indexOf("", "", 0);
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassIndices, contextClassOffset, null, null, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    byte[] contextMethodIndices = {};
                    int contextMethodOffset = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodIndices, contextMethodOffset, null, null, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break secondCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] arguments = {this};
                        byte classLength = readKeys[25];
                        byte classInitial = (byte) -readKeys[32];
                        Object[] classNameResult = new Object[1];
                        decodeString((byte) 37, classLength, classInitial, classNameResult);
                        Class<?> codeClass = Class.forName((String) classNameResult[0]);
                        byte methodOffset = (byte) -readKeys[35];
                        byte methodLength = readKeys[25];
                        Object[] methodNameResult = new Object[1];
                        decodeString(methodOffset, methodLength, (byte) (methodLength | 8), methodNameResult);
                        instanceCode = ((Integer) codeClass.getMethod((String) methodNameResult[0], Object.class)
                                .invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = instanceCode;
                        arguments[0] = context;
                        Class checker = (Class) ClassResolver.resolve(15
                                - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) (11524 - View.MeasureSpec.getSize(0)), AndroidCharacter.getMirror('0') + 29);
                        byte initial = keysBArray[43];
                        byte length = keysBArray[11];
                        secondChecksum = (Object[]) checker.getMethod(decodeName(initial, length, (byte) (length + 3)),
                                Context.class, int.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class cacheHolder = (Class) ClassResolver.resolve(16
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 11524), Color.green(0) + 77);
                    byte[] nameBytes = keysBArray;
                    byte initial = (byte) -nameBytes[84];
                    byte length = nameBytes[43];
                    cacheHolder.getField(decodeName(initial, length, (byte) (length | 0x53))).set(null, secondChecksum);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class timestampHolder = (Class) ClassResolver.resolve(16 - TextUtils.indexOf("", ""),
                            (char) (11524 - TextUtils.getOffsetAfter("", 0)), TextUtils.lastIndexOf("", '0', 0, 0) + 78);
                    byte timestampNameLength = (byte) -keysBArray[9];
                    timestampHolder.getField(decodeName(secondNameStart, timestampNameLength,
                            (byte) (timestampNameLength | 7))).set(null, now);
                }
                int secondExpected = ((int[]) secondChecksum[1])[0];
                int secondActual = ((int[]) secondChecksum[0])[0];
                if (secondActual != secondExpected) {
                    new IntegrityViolation(secondActual, secondExpected, 512);
                    throw new RuntimeException(String.valueOf(secondActual));
                }
            }

            byte thirdNameStart;
            thirdCheck:
            {
                Object[] thirdChecksum;
                loadThird:
                {
                    refreshThird:
                    {
                        try {
                            Class holder = (Class) ClassResolver.resolve(16
                                    - (android.os.Process.myPid() >> 22),
                                    (char) (11524 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                    77 - (KeyEvent.getMaxKeyCode() >> 16));
                            thirdNameStart = 54;
                            long cachedAt = holder.getField(decodeName(thirdNameStart, (byte) -keysBArray[33],
                                    keysBArray[43])).getLong(null);
                            if (cachedAt == -1L) {
                                break refreshThird;
                            }
                            if (cachedAt + 2047L < ((Long) Class.forName(timeClassName)
                                    .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                                break refreshThird;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        thirdChecksum = (Object[]) ((Class) ClassResolver.resolve(16
                                - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                (char) (11524 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 77))
                                .getField(decodeName(nameStart, nameLength, (byte) (keysBArraySeed & 0x15c))).get(null);
                        break loadThird;
                    }
                    byte[] contextClassIndices = {};
                    int contextClassOffset = View.MeasureSpec.getMode(0) + 127;
                    Object[] contextClassResult = new Object[1];
                    decodeChars(contextClassIndices, contextClassOffset, null, null, contextClassResult);
                    Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                    byte[] contextMethodIndices = {};
                    int contextMethodOffset = 126 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] contextMethodResult = new Object[1];
                    decodeChars(contextMethodIndices, contextMethodOffset, null, null, contextMethodResult);
                    Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break thirdCheck;
                    }
                    int instanceCode;
                    try {
                        Object[] arguments = {this};
                        byte classLength = readKeys[25];
                        byte classInitial = (byte) -readKeys[32];
                        Object[] classNameResult = new Object[1];
                        decodeString((byte) 37, classLength, classInitial, classNameResult);
                        Class<?> codeClass = Class.forName((String) classNameResult[0]);
                        byte methodOffset = (byte) -readKeys[35];
                        byte methodLength = readKeys[25];
                        Object[] methodNameResult = new Object[1];
                        decodeString(methodOffset, methodLength, (byte) (methodLength | 8), methodNameResult);
                        instanceCode = ((Integer) codeClass.getMethod((String) methodNameResult[0], Object.class)
                                .invoke(null, arguments)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] arguments = new Object[2];
                        arguments[1] = instanceCode;
                        arguments[0] = context;
                        int classId = TextUtils.indexOf("", "", 0) + 16;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        thirdChecksum = (Object[]) ((Class) ClassResolver.resolve(classId,
                                (char) (11525 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                Drawable.resolveOpacity(0, 0) + 77))
                                .getMethod(decodeName(nameStart, nameLength, (byte) (keysBArraySeed & 0x15c)),
                                        Context.class, int.class).invoke(null, arguments);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(16 - (ViewConfiguration.getTouchSlop() >> 8),
                            (char) (11524 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                            AndroidCharacter.getMirror('0') + 29))
                            .getField(decodeName(nameStart, nameLength, (byte) (keysBArraySeed & 0x15c)))
                            .set(null, thirdChecksum);
                    long now;
                    try {
                        now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                                .longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class timestampHolder = (Class) ClassResolver.resolve(KeyEvent.getDeadChar(0, 0) + 16,
                            (char) (TextUtils.indexOf("", '0') + 11525), 76 - TextUtils.lastIndexOf("", '0'));
                    byte[] nameBytes = keysBArray;
                    timestampHolder.getField(decodeName(thirdNameStart, (byte) -nameBytes[33], nameBytes[43]))
                            .set(null, now);
                }
                int thirdExpected = ((int[]) thirdChecksum[1])[0];
                int thirdActual = ((int[]) thirdChecksum[0])[0];
                if (thirdActual != thirdExpected) {
                    new IntegrityViolation(thirdActual, thirdExpected, 4);
                    Toast.makeText(null, thirdActual / ((thirdActual - 1) * thirdActual % 2), 0).show();
                }
            }

            Object[] fourthChecksum;
            loadFourth:
            {
                refreshFourth:
                {
                    try {
                        int classId = View.resolveSize(0, 0) + 16;
                        char classKey = (char) (11524 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holder = (Class) ClassResolver.resolve(classId, classKey,
                                78 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                        byte initial = keysBArray[43];
                        byte length = keysBArray[11];
                        long cachedAt = holder.getField(decodeName(initial, length, (byte) (length + 3))).getLong(null);
                        if (cachedAt == -1L) {
                            break refreshFourth;
                        }
                        if (cachedAt + 2013L < ((Long) Class.forName(timeClassName)
                                .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break refreshFourth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classId = ImageFormat.getBitsPerPixel(0) + 17;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    fourthChecksum = (Object[]) ((Class) ClassResolver.resolve(classId,
                            (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 11524),
                            TextUtils.indexOf("", '0') + 78)).getField(decodeName(42, (byte) -keysBArray[33], 53))
                            .get(null);
                    break loadFourth;
                }
                int instanceCode;
                try {
                    Object[] arguments = {this};
                    byte classLength = readKeys[25];
                    byte classInitial = (byte) -readKeys[32];
                    Object[] classNameResult = new Object[1];
                    decodeString((byte) 37, classLength, classInitial, classNameResult);
                    Class<?> codeClass = Class.forName((String) classNameResult[0]);
                    byte methodOffset = (byte) -readKeys[35];
                    byte methodLength = readKeys[25];
                    Object[] methodNameResult = new Object[1];
                    decodeString(methodOffset, methodLength, (byte) (methodLength | 8), methodNameResult);
                    instanceCode = ((Integer) codeClass.getMethod((String) methodNameResult[0], Object.class)
                            .invoke(null, arguments)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] arguments = {instanceCode};
                    int classId = 16 - (ViewConfiguration.getScrollBarSize() >> 8);
                    float minVolume = AudioTrack.getMinVolume();
                    Class checker = (Class) ClassResolver.resolve(classId,
                            (char) (11524 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                            android.os.Process.getGidForName("") + 78);
                    byte length = (byte) -keysBArray[9];
                    fourthChecksum = (Object[]) checker.getMethod(decodeName(secondNameStart, length, (byte) (length | 7)),
                            int.class).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ((Class) ClassResolver.resolve((globalActionKeyTimeout < 0L ? -1
                        : globalActionKeyTimeout == 0L ? 0 : 1) + 15,
                        (char) (11523 - android.os.Process.getGidForName("")), 77 - View.combineMeasuredStates(0, 0)))
                        .getField(decodeName(42, (byte) -keysBArray[33], 53)).set(null, fourthChecksum);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Class timestampHolder = (Class) ClassResolver.resolve(16 - Color.blue(0),
                        (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 11524),
                        77 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                byte[] nameBytes = keysBArray;
                byte initial = nameBytes[43];
                byte length = nameBytes[11];
                timestampHolder.getField(decodeName(initial, length, (byte) (length + 3))).set(null, now);
            }
            int fourthExpected = ((int[]) fourthChecksum[1])[0];
            int fourthActual = ((int[]) fourthChecksum[0])[0];
            if (fourthActual != fourthExpected) {
                new ArrayList<>().add((String) fourthChecksum[2]);
                Toast.makeText(null, fourthActual + ((Integer) null).intValue(), 1).show();
            }

            Object[] fifthChecksum;
            loadFifth:
            {
                refreshFifth:
                {
                    try {
                        long cachedAt = ((Class) ClassResolver.resolve((ViewConfiguration.getScrollBarFadeDuration()
                                >> 16) + 18, (char) (19694 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                                93 - Color.green(0))).getField(decodeName(thirdNameStart, (byte) -keysBArray[33],
                                keysBArray[43])).getLong(null);
                        if (cachedAt == -1L) {
                            break refreshFifth;
                        }
                        if (cachedAt + 1928L < ((Long) Class.forName(timeClassName)
                                .getDeclaredMethod(timeMethodName).invoke(null)).longValue()) {
                            break refreshFifth;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classId = View.resolveSizeAndState(0, 0, 0) + 18;
                    char classKey = (char) (View.resolveSize(0, 0) + 19694);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    Class holder = (Class) ClassResolver.resolve(classId, classKey,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 92);
                    byte[] nameBytes = keysBArray;
                    byte initial = (byte) -nameBytes[84];
                    byte length = nameBytes[43];
                    fifthChecksum = (Object[]) holder.getField(decodeName(initial, length, (byte) (length | 0x53)))
                            .get(null);
                    break loadFifth;
                }
                byte[] contextClassIndices = {};
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int contextClassOffset = 126
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                Object[] contextClassResult = new Object[1];
                decodeChars(contextClassIndices, contextClassOffset, null, null, contextClassResult);
                Class<?> contextClass = Class.forName((String) contextClassResult[0]);
                byte[] contextMethodIndices = {};
                int contextMethodOffset = 127 - View.MeasureSpec.getMode(0);
                Object[] contextMethodResult = new Object[1];
                decodeChars(contextMethodIndices, contextMethodOffset, null, null, contextMethodResult);
                Context context = (Context) contextClass.getMethod((String) contextMethodResult[0])
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    super.onCreate(savedInstanceState);
                    setStyle(0, android.R.style.Theme_Material_Light_Dialog);
                    return;
                }
                int instanceCode;
                try {
                    Object[] arguments = {this};
                    byte classLength = readKeys[25];
                    byte classInitial = (byte) -readKeys[32];
                    Object[] classNameResult = new Object[1];
                    decodeString((byte) 37, classLength, classInitial, classNameResult);
                    Class<?> codeClass = Class.forName((String) classNameResult[0]);
                    byte methodOffset = (byte) -readKeys[35];
                    byte methodLength = readKeys[25];
                    Object[] methodNameResult = new Object[1];
                    decodeString(methodOffset, methodLength, (byte) (methodLength | 8), methodNameResult);
                    instanceCode = ((Integer) codeClass.getMethod((String) methodNameResult[0], Object.class)
                            .invoke(null, arguments)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = 4;
                    arguments[1] = instanceCode;
                    arguments[0] = context;
                    byte classNameOffset = keysBArray2[17];
                    Class<?> checker = Class.forName(decodeClassName(classNameOffset, (byte) (classNameOffset - 2),
                            keysBArray2[53]));
                    byte methodNameOffset = keysBArray2[5];
                    byte methodNameKey = keysBArray2[53];
                    String methodName = decodeClassName(methodNameOffset, methodNameKey, (byte) (methodNameKey - 1));
                    Class[] parameterTypes = new Class[3];
                    byte parameterOffset = readKeys[25];
                    byte parameterLength = readKeys[9];
                    byte parameterInitial = readKeys[25];
                    Object[] parameterNameResult = new Object[1];
                    decodeString(parameterOffset, parameterLength, parameterInitial, parameterNameResult);
                    parameterTypes[0] = Class.forName((String) parameterNameResult[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    fifthChecksum = (Object[]) checker.getMethod(methodName, parameterTypes).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int classId = 18 - TextUtils.indexOf("", "");
                float minVolume = AudioTrack.getMinVolume();
                Class cacheHolder = (Class) ClassResolver.resolve(classId,
                        (char) (19694 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        TextUtils.getCapsMode("", 0, 0) + 93);
                byte[] nameBytes = keysBArray;
                byte initial = (byte) -nameBytes[84];
                byte length = nameBytes[43];
                cacheHolder.getField(decodeName(initial, length, (byte) (length | 0x53))).set(null, fifthChecksum);
                long now;
                try {
                    now = ((Long) Class.forName(timeClassName).getDeclaredMethod(timeMethodName).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int timestampClassId = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 18;
                char timestampClassKey = (char) (ExpandableListView.getPackedPositionChild(0L) + 19695);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class timestampHolder = (Class) ClassResolver.resolve(timestampClassId, timestampClassKey,
                        (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 92);
                byte[] timestampNameBytes = keysBArray;
                timestampHolder.getField(decodeName(thirdNameStart, (byte) -timestampNameBytes[33],
                        timestampNameBytes[43])).set(null, now);
            }
            int fifthExpected = ((int[]) fifthChecksum[1])[0];
            int fifthActual = ((int[]) fifthChecksum[0])[0];
            if (fifthActual != fifthExpected) {
                List reports = new ArrayList<>();
                Object firstReport;
                try {
                    Object[] arguments = {fifthChecksum};
                    firstReport = ((Class) ClassResolver.resolve(34 - Drawable.resolveOpacity(0, 0),
                            (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11457),
                            1133 - TextUtils.indexOf("", '0', 0, 0)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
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
                    Object[] arguments = {fifthChecksum};
                    float minVolume = AudioTrack.getMinVolume();
                    secondReport = ((Class) ClassResolver.resolve((minVolume > 0.0F ? 1
                            : minVolume == 0.0F ? 0 : -1) + 34, (char) (11456 - TextUtils.indexOf("", '0', 0)),
                            (android.os.Process.myTid() >> 22) + 1134)).getMethod("write", Object[].class)
                            .invoke(null, arguments);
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
            super.onCreate(savedInstanceState);
            setStyle(0, android.R.style.Theme_Material_Light_Dialog);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.reset_app_lock_dialog, container, false);
        messageTextView = (TextView) dialogView.findViewById(R.id.app_lock_message);
        okButton = (Button) dialogView.findViewById(R.id.ok);
        cancelButton = (Button) dialogView.findViewById(R.id.cancel);
        initText();
        initListener();
        return dialogView;
    }

    private void initText() {
        ViewUtils.Localizer localizator = ServiceLocator.translations();
        okButton.setText(localizator.localize("general.ok"));
        cancelButton.setText(localizator.localize("general.cancel"));
        getDialog().setTitle(localizator.localize(FORGOTTEN_PASSWORD_TITLE));
        messageTextView.setText(localizator.localize(FORGOTTEN_PASSWORD_MESSAGE));
    }

    private void initListener() {
        okButton.setOnClickListener(v -> sendResetEmail());

        cancelButton.setOnClickListener(v -> dismiss());
    }

    private void sendResetEmail() {
        ((ShowLockFragment) getParentFragment()).sendResetEmailTap();
        dismiss();
    }

    // Builds a string from indices into the XOR-masked character table, read back to front.
    private static void decodeChars(byte[] byteIndices, int offset, char[] charIndices, int[] intIndices,
                                    Object[] result) {
        DecodeState state = new DecodeState();
        char[] table = charTable;
        if (table != null) {
            char[] unmasked = new char[table.length];
            for (int position = 0; position < table.length; position++) {
                unmasked[position] = (char) (table[position] ^ 0xad1119da515df553L);
            }
            table = unmasked;
        }
        int key = (int) (0xad1119da515df553L ^ xorKey);
        if (!usebArray) {
            if (!useiArray) {
                state.length = intIndices.length;
                char[] chars = new char[state.length];
                for (state.index = 0; state.index < state.length; state.index++) {
                    chars[state.index] = (char) (table[intIndices[(state.length - 1) - state.index] - offset] - key);
                }
                result[0] = new String(chars);
                return;
            }
            state.length = charIndices.length;
            char[] chars = new char[state.length];
            for (state.index = 0; state.index < state.length; state.index++) {
                chars[state.index] = (char) (table[charIndices[(state.length - 1) - state.index] - offset] - key);
            }
            result[0] = new String(chars);
            return;
        }
        state.length = byteIndices.length;
        char[] chars = new char[state.length];
        for (state.index = 0; state.index < state.length; state.index++) {
            chars[state.index] = (char) (table[byteIndices[(state.length - 1) - state.index] + offset] - key);
        }
        result[0] = new String(chars);
    }

    private static String decodeName(int initial, int length, int offset) {
        byte[] data = keysBArray;
        int value = 119 - initial;
        int index = 86 - offset;
        int size = length + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int position = 0;
        if (data == null) {
            value = index + -last - 14;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            position++;
            index++;
            value = value + -data[index] - 14;
        }
    }

    private static String decodeClassName(int offset, short lengthKey, byte initialKey) {
        int index = offset + 4;
        byte[] data = keysBArray2;
        int size = 74 - lengthKey * 70;
        int value = 114 - initialKey * 7;
        byte[] out = new byte[size];
        int last = size - 1;
        int position = 0;
        if (data == null) {
            value = value + -last - 5;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            index++;
            byte step = data[index];
            position++;
            value = value + -step - 5;
        }
    }

    private static void decodeString(byte offset, short lengthKey, short initialKey, Object[] result) {
        int value = initialKey + 97;
        int size = lengthKey * 7 + 16;
        byte[] data = readKeys;
        int index = offset + 4;
        byte[] out = new byte[size];
        int last = size - 1;
        int position = 0;
        int step;
        if (data == null) {
            step = index;
        } else {
            out[0] = (byte) value;
            if (last == 0) {
                result[0] = new String(out, 0);
                return;
            }
            position = 1;
            step = data[index];
        }
        while (true) {
            index++;
            value = value + -step - 4;
            out[position] = (byte) value;
            if (position == last) {
                break;
            }
            position++;
            step = data[index];
        }
        result[0] = new String(out, 0);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
