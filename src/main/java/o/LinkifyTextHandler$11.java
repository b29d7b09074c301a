package o;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class LinkifyTextHandler$11 implements eventSent.AudioAttributesCompatParcelizer {
    public static final byte[] REFLECT_TABLE = {};
    public static final int REFLECT_SEED;
    public static final byte[] NAME_TABLE;
    public static final int NAME_SEED;
    private static byte[] classNameTable;
    public static final int CLASS_NAME_SEED;
    private static int charKey;

    static {
        REFLECT_SEED = 252;
        NAME_TABLE = new byte[]{};
        NAME_SEED = 203;
        classNameTable = new byte[]{};
        CLASS_NAME_SEED = 6;
        charKey = 1824209718;
    }

    LinkifyTextHandler$11() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        try {
            Object[] state;
            ready: {
                // The cached state is reused until its stored time is missing or stale; then it is rebuilt.
                stale: {
                    try {
                        Class holder = (Class) stop.AudioAttributesCompatParcelizer((ViewConfiguration.getTouchSlop() >> 8)
                                + 18, (char) (MotionEvent.axisFromString("") + 19695),
                                93 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                        byte base = (byte) NAME_TABLE[31];
                        byte index = (byte) -NAME_TABLE[6];
                        long stamp = holder.getField(decodeName(base, index, (byte) index)).getLong(null);
                        if (stamp == -1L) {
                            break stale;
                        }
                        long deadline = stamp + 1980L;
                        int sourceRotation = (ViewConfiguration.getWindowTouchSlop() >> 8) + 7;
                        char[] sourceChars = {};
                        int sourceLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int sourceOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 221;
                        Object[] sourceName = new Object[1];
                        decodeChars(sourceRotation, true, sourceChars, sourceLength, sourceOffset, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        int callRotation = (ViewConfiguration.getLongPressTimeout() >> 16) + 6;
                        char[] callChars = {};
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int callLength = 16 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
                        int callOffset = TextUtils.indexOf("", '0', 0, 0) + 226;
                        Object[] callName = new Object[1];
                        decodeChars(callRotation, false, callChars, callLength, callOffset, callName);
                        if (deadline < ((Long) sourceClass.getDeclaredMethod((String) callName[0]).invoke(null)).longValue()) {
                            break stale;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Class holder = (Class) stop.AudioAttributesCompatParcelizer(17 - TextUtils.indexOf("", '0', 0),
                            (char) (TextUtils.getTrimmedLength("") + 19694),
                            93 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                    byte[] table = NAME_TABLE;
                    byte base = (byte) -table[6];
                    byte index = (byte) table[31];
                    state = (Object[]) holder.getField(decodeName(base, index, (byte) index)).get(null);
                    break ready;
                }
                int sourceRotation = 7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                char[] sourceChars = {};
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int sourceLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 26;
                int sourceOffset = KeyEvent.getDeadChar(0, 0) + 221;
                Object[] sourceName = new Object[1];
                decodeChars(sourceRotation, true, sourceChars, sourceLength, sourceOffset, sourceName);
                Class<?> contextSource = Class.forName((String) sourceName[0]);
                int callRotation = 11 - View.MeasureSpec.makeMeasureSpec(0, 0);
                char[] callChars = {};
                int callLength = TextUtils.indexOf("", "") + 18;
                int callOffset = 228 - (android.os.Process.myTid() >> 22);
                Object[] callName = new Object[1];
                decodeChars(callRotation, true, callChars, callLength, callOffset, callName);
                Context context = (Context) contextSource.getMethod((String) callName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    ViewEvent$Usr usr = (ViewEvent$Usr) component;
                    LinkifyTextHandler.visitCodeBlock(visitor, null, usr.AudioAttributesCompatParcelizer, usr);
                    return;
                }
                int token;
                try {
                    Object[] args = {this};
                    byte helperLengthFactor = (byte) classNameTable[25];
                    byte helperIndex = (byte) helperLengthFactor;
                    Object[] helperName = new Object[1];
                    decodeClassName(helperLengthFactor, helperIndex, (byte) helperIndex, helperName);
                    Class<?> helperClass = Class.forName((String) helperName[0]);
                    byte methodLengthFactor = (byte) classNameTable[25];
                    byte methodIndex = (byte) classNameTable[31];
                    byte methodBase = (byte) classNameTable[7];
                    Object[] helperMethod = new Object[1];
                    decodeClassName(methodLengthFactor, methodIndex, methodBase, helperMethod);
                    token = ((Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = token;
                    args[0] = context;
                    Class<?> providerClass = Class.forName(decodeReflectName((byte) REFLECT_TABLE[10], (byte) REFLECT_TABLE[29], (byte) REFLECT_TABLE[10]));
                    String providerMethod = decodeReflectName((byte) REFLECT_TABLE[29], (byte) REFLECT_TABLE[10], (byte) REFLECT_TABLE[29]);
                    Class[] parameterTypes = new Class[3];
                    byte typeLengthFactor = (byte) classNameTable[7];
                    byte typeBase = (byte) classNameTable[32];
                    Object[] typeName = new Object[1];
                    decodeClassName(typeLengthFactor, (byte) (typeLengthFactor | 0x24), typeBase, typeName);
                    parameterTypes[0] = Class.forName((String) typeName[0]);
                    parameterTypes[1] = int.class;
                    parameterTypes[2] = int.class;
                    state = (Object[]) providerClass.getMethod(providerMethod, parameterTypes).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) stop.AudioAttributesCompatParcelizer(18 - TextUtils.indexOf("", ""),
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 19694),
                        93 - TextUtils.getTrimmedLength(""));
                byte[] table = NAME_TABLE;
                byte base = (byte) -table[6];
                byte index = (byte) table[31];
                holder.getField(decodeName(base, index, (byte) index)).set(null, state);
                long now;
                try {
                    int timeRotation = 7 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    char[] timeChars = {};
                    int timeLength = KeyEvent.getDeadChar(0, 0) + 22;
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int timeOffset = 221 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    Object[] timeName = new Object[1];
                    decodeChars(timeRotation, true, timeChars, timeLength, timeOffset, timeName);
                    Class<?> timeClass = Class.forName((String) timeName[0]);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int nowRotation = 7 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                    char[] nowChars = {};
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int nowLength = 16 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                    int nowOffset = 225 - View.getDefaultSize(0, 0);
                    Object[] nowName = new Object[1];
                    decodeChars(nowRotation, false, nowChars, nowLength, nowOffset, nowName);
                    now = ((Long) timeClass.getDeclaredMethod((String) nowName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stampValue = now;
                Class stampHolder = (Class) stop.AudioAttributesCompatParcelizer(TextUtils.indexOf("", '0') + 19,
                        (char) (19694 - ExpandableListView.getPackedPositionGroup(0L)),
                        93 - TextUtils.getOffsetBefore("", 0));
                byte[] stampTable = NAME_TABLE;
                byte stampBase = (byte) stampTable[31];
                byte stampIndex = (byte) -stampTable[6];
                stampHolder.getField(decodeName(stampBase, stampIndex, (byte) stampIndex)).set(null, stampValue);
            }
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List reports = new ArrayList<>();
                Object firstResult;
                try {
                    Object[] args = {state};
                    firstResult = ((Class) stop.AudioAttributesCompatParcelizer(34 - View.resolveSize(0, 0),
                            (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 11457),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 1134))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(firstResult);
                Object secondResult;
                try {
                    Object[] args = {state};
                    int scrollBarOffset = (ViewConfiguration.getScrollBarSize() >> 8) + 34;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    secondResult = ((Class) stop.AudioAttributesCompatParcelizer(scrollBarOffset,
                            (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 11456),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 1134)).getMethod("write", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                reports.add(secondResult);
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            ViewEvent$Usr usr = (ViewEvent$Usr) component;
            LinkifyTextHandler.visitCodeBlock(visitor, null, usr.AudioAttributesCompatParcelizer, usr);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the given chars, optionally rotating and reversing the result.
    private static void decodeChars(int rotation, boolean reverse, char[] encoded, int length, int offset, Object[] out) {
        getTriggeredContentAuthorities cursor = new getTriggeredContentAuthorities();
        char[] chars = new char[length];
        cursor.IconCompatParcelizer = 0;
        while (cursor.IconCompatParcelizer < length) {
            cursor.RemoteActionCompatParcelizer = encoded[cursor.IconCompatParcelizer];
            chars[cursor.IconCompatParcelizer] = (char) (cursor.RemoteActionCompatParcelizer + offset);
            chars[cursor.IconCompatParcelizer] -= (int) (charKey ^ 0xd0f40fe36cbb3b4cL);
            cursor.IconCompatParcelizer++;
        }
        if (rotation > 0) {
            cursor.write = rotation;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - cursor.write, cursor.write);
            System.arraycopy(copy, cursor.write, chars, 0, length - cursor.write);
        }
        if (reverse) {
            char[] reversed = new char[length];
            cursor.IconCompatParcelizer = 0;
            while (cursor.IconCompatParcelizer < length) {
                reversed[cursor.IconCompatParcelizer] = chars[length - cursor.IconCompatParcelizer - 1];
                cursor.IconCompatParcelizer++;
            }
            chars = reversed;
        }
        out[0] = new String(chars);
    }

    // Decodes a name from the embedded name table.
    private static String decodeName(int base, byte index, byte length) {
        int size = length * 27 + 4;
        int value = base * 49 + 65;
        int position = index * 3 + 4;
        byte[] table = NAME_TABLE;
        byte[] result = new byte[size];
        int count;
        if (table == null) {
            value = position + -value + 2;
            position++;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            result[count] = (byte) value;
            if (next == size) {
                return new String(result, 0);
            }
            value = value + -table[position] + 2;
            position++;
            count = next;
        }
    }

    // Decodes a name from the embedded reflection table.
    private static String decodeReflectName(byte index, int base, int length) {
        int size = length * 13 + 28;
        byte[] table = REFLECT_TABLE;
        int value = 111 - base * 29;
        int position = 43 - index * 40;
        byte[] result = new byte[size];
        int last = size - 1;
        int count;
        if (table == null) {
            value = position + last + 2;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            position++;
            result[count] = (byte) value;
            int next = count + 1;
            if (count == last) {
                return new String(result, 0);
            }
            byte delta = table[position];
            count = next;
            value = value + delta + 2;
        }
    }

    // Decodes a name from the embedded class name table.
    private static void decodeClassName(byte lengthFactor, byte index, short base, Object[] out) {
        int size = lengthFactor * 7 + 16;
        int value = 106 - base;
        byte[] table = LinkifyTextHandler$11.classNameTable;
        int position = 40 - index;
        byte[] result = new byte[size];
        int count = -1;
        int last = size - 1;
        if (table == null) {
            int start;
            position = start = position;
            value = last + start - 4;
        }
        while (true) {
            count++;
            result[count] = (byte) value;
            if (count == last) {
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value + table[position] - 4;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
