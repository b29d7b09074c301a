package o;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import io.noties.markwon.core.CoreProps;

import java.util.ArrayList;
import java.util.List;

public class LinkifyTextHandler extends getGesturesDetector {
    public static final byte[] NAME_TABLE = {};
    public static final int NAME_SEED;
    private static byte[] classNameTable;
    public static final int CLASS_NAME_SEED;
    private static long charKey;
    public final List<OnTextAddedListener> textAddedListeners = new ArrayList<>(0);

    static {
        NAME_SEED = 37;
        classNameTable = new byte[]{};
        CLASS_NAME_SEED = 231;
        charKey = 3168795799434585270L;
    }

    public interface OnTextAddedListener {
        void onTextAdded(eventSent visitor, String text, int start);
    }

    public static LinkifyTextHandler create() {
        return new LinkifyTextHandler();
    }

    protected LinkifyTextHandler() {
    }

    @Override
    public final void AudioAttributesCompatParcelizer(addCrash.IconCompatParcelizer builder) {
        EventHandlerFactory factory = new EventHandlerFactory();
        builder.RemoteActionCompatParcelizer(component27.class, new waitForPendingEvents$lambda_5()).RemoteActionCompatParcelizer(ViewEvent$Source$Companion.class, new $r8$lambda$1qwOK0G8wcoYGtEkvbw0TdzGDi0()).RemoteActionCompatParcelizer(ViewEvent$Plan$Companion.class, new $r8$lambda$dzWN5pGn3mHIBZZ15gRY_9Btp7E()).RemoteActionCompatParcelizer(ViewEvent$Plan.class, new getErrorSourceType()).RemoteActionCompatParcelizer(ViewEvent$Status.class, factory).RemoteActionCompatParcelizer(ViewEvent$Usr.class, factory).RemoteActionCompatParcelizer(component23.class, new drainExecutorService$dd_sdk_android_release()).RemoteActionCompatParcelizer(ViewEvent$View.class, new $r8$lambda$oss3pAPx8yipV14NDA0F06pSKoQ()).RemoteActionCompatParcelizer(component21.class, new keepAliveRunnable$lambda_0()).RemoteActionCompatParcelizer(component31.class, new handleEvent$lambda_4());
    }

    @Override
    public final void read(TextView textView, Spanned spanned) {
        setDebugListener$dd_sdk_android_release.read(textView, spanned);
        if (spanned instanceof Spannable) {
            setRootScope$dd_sdk_android_release.RemoteActionCompatParcelizer((Spannable) spanned, textView);
        }
    }

    @Override
    public final void IconCompatParcelizer(TextView textView) {
        try {
            verify: {
                Object[] state;
                ready: {
                    // The cached state is reused until its stored time is missing or stale; then it is rebuilt.
                    stale: {
                        try {
                            Class holder = (Class) stop.AudioAttributesCompatParcelizer(16 - Color.alpha(0),
                                    (char) (View.resolveSize(0, 0) + 11524), 77 - TextUtils.indexOf("", "", 0));
                            byte base = (byte) (NAME_TABLE[9] - 1);
                            long stamp = holder.getField(decodeName(base, (byte) (base | 0x10), (byte) NAME_TABLE[12])).getLong(null);
                            if (stamp == -1L) {
                                break stale;
                            }
                            int classOffset = View.MeasureSpec.getSize(0);
                            char[] classChars = {};
                            Object[] className = new Object[1];
                            decodeChars(classOffset, classChars, className);
                            Class<?> sourceClass = Class.forName((String) className[0]);
                            int methodOffset = View.MeasureSpec.getMode(0);
                            char[] methodChars = {};
                            Object[] methodName = new Object[1];
                            decodeChars(methodOffset, methodChars, methodName);
                            if (stamp + 1884L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break stale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int length = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char key = (char) (TextUtils.lastIndexOf("", '0', 0) + 11525);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class holder = (Class) stop.AudioAttributesCompatParcelizer(length, key,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 76);
                        byte base = (byte) (NAME_SEED + 4);
                        byte[] table = NAME_TABLE;
                        state = (Object[]) holder.getField(decodeName(base, (byte) (table[9] - 1), (byte) -table[9])).get(null);
                        break ready;
                    }
                    int classOffset = ViewConfiguration.getDoubleTapTimeout() >> 16;
                    char[] classChars = {};
                    Object[] className = new Object[1];
                    decodeChars(classOffset, classChars, className);
                    Class<?> contextSource = Class.forName((String) className[0]);
                    int methodOffset = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                    char[] methodChars = {};
                    Object[] methodName = new Object[1];
                    decodeChars(methodOffset, methodChars, methodName);
                    Context context = (Context) contextSource.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    int token;
                    try {
                        Object[] args = {this};
                        byte helperIndex = (byte) (classNameTable[8] + 1);
                        byte helperBase = (byte) (classNameTable[5] - 1);
                        Object[] helperName = new Object[1];
                        decodeClassName(helperIndex, helperBase, (byte) helperBase, helperName);
                        Class<?> helperClass = Class.forName((String) helperName[0]);
                        byte methodIndex = (byte) -classNameTable[5];
                        byte methodBase = (byte) classNameTable[5];
                        Object[] helperMethod = new Object[1];
                        decodeClassName(methodIndex, methodBase, (byte) (methodBase - 1), helperMethod);
                        token = (Integer) helperClass.getMethod((String) helperMethod[0], Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = token;
                        args[0] = context;
                        state = (Object[]) ((Class) stop.AudioAttributesCompatParcelizer(15
                                - (byte) KeyEvent.getModifierMetaStateMask(),
                                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 11524),
                                76 - TextUtils.lastIndexOf("", '0', 0)))
                                .getMethod(decodeName((byte) 46, (byte) NAME_TABLE[9], (byte) NAME_TABLE[24]), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class holder = (Class) stop.AudioAttributesCompatParcelizer((ViewConfiguration.getEdgeSlop() >> 16) + 16,
                            (char) (11524 - TextUtils.indexOf("", "", 0, 0)), 77 - Gravity.getAbsoluteGravity(0, 0));
                    byte base = (byte) (NAME_SEED + 4);
                    byte[] table = NAME_TABLE;
                    holder.getField(decodeName(base, (byte) (table[9] - 1), (byte) -table[9])).set(null, state);
                    long now;
                    try {
                        float complexValue = TypedValue.complexToFloat(0);
                        int sourceOffset = complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1;
                        char[] sourceChars = {};
                        Object[] sourceName = new Object[1];
                        decodeChars(sourceOffset, sourceChars, sourceName);
                        Class<?> sourceClass = Class.forName((String) sourceName[0]);
                        int callOffset = View.MeasureSpec.getMode(0);
                        char[] callChars = {};
                        Object[] callName = new Object[1];
                        decodeChars(callOffset, callChars, callName);
                        now = ((Long) sourceClass.getDeclaredMethod((String) callName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long stampValue = now;
                    Class stampHolder = (Class) stop.AudioAttributesCompatParcelizer(16 - TextUtils.getOffsetBefore("", 0),
                            (char) (11523 - MotionEvent.axisFromString("")), View.resolveSizeAndState(0, 0, 0) + 77);
                    byte[] stampTable = NAME_TABLE;
                    byte stampBase = (byte) (stampTable[9] - 1);
                    stampHolder.getField(decodeName(stampBase, (byte) (stampBase | 0x10), (byte) stampTable[12])).set(null, stampValue);
                }
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    new setRunInForeground(actual, expected, 512);
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            if (textView.getMovementMethod() == null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static void visitCodeBlock(eventSent visitor, String info, String literal, component24 node) {
        visitor.read();
        int start = visitor.AudioAttributesImplBaseParcelizer();
        sendWebViewEvent builder = visitor.IconCompatParcelizer();
        builder.AudioAttributesCompatParcelizer.append('\u00a0');
        builder.AudioAttributesCompatParcelizer.append('\n');
        CharSequence code = visitor.RemoteActionCompatParcelizer().AudioAttributesImplApi26Parcelizer.RemoteActionCompatParcelizer(literal);
        builder.IconCompatParcelizer(builder.length(), code);
        builder.AudioAttributesCompatParcelizer.append(code);
        visitor.write();
        visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append('\u00a0');
        visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.write, info);
        visitor.RemoteActionCompatParcelizer(node, start);
        visitor.read(node);
    }

    // Counts the ancestors of the node that are list items.
    static int listLevel(component24 node) {
        component24 parent = node.AudioAttributesCompatParcelizer();
        int level = 0;
        for (; parent != null; parent = parent.AudioAttributesCompatParcelizer()) {
            if (parent instanceof component23) {
                level++;
            }
        }
        return level;
    }

    static boolean isInTightList(component26 paragraph) {
        component24 parent = paragraph.read();
        if (parent != null) {
            component24 grandParent = parent.AudioAttributesCompatParcelizer();
            if (grandParent instanceof component20) {
                return ((component20) grandParent).IconCompatParcelizer;
            }
        }
        return false;
    }

    @Override
    public final void IconCompatParcelizer(eventSent.read registry) {
        registry.RemoteActionCompatParcelizer(component25.class, new LinkifyTextHandler$4(this));
        registry.RemoteActionCompatParcelizer(component27.class, new LinkifyTextHandler$8());
        registry.RemoteActionCompatParcelizer(ViewEvent$Source$Companion.class, new LinkifyTextHandler$10());
        registry.RemoteActionCompatParcelizer(ViewEvent$Plan$Companion.class, new LinkifyTextHandler$6());
        registry.RemoteActionCompatParcelizer(ViewEvent$Plan.class, new LinkifyTextHandler$13());
        registry.RemoteActionCompatParcelizer(ViewEvent$Status.class, new LinkifyTextHandler$15());
        registry.RemoteActionCompatParcelizer(ViewEvent$Usr.class, new LinkifyTextHandler$11());
        registry.RemoteActionCompatParcelizer(ViewEvent$Synthetics$Companion.class, new LinkifyTextHandler$14());
        registry.RemoteActionCompatParcelizer(ViewEvent$Resource$Companion.class, new setDebugListener());
        registry.RemoteActionCompatParcelizer(component28.class, new setDebugListener());
        registry.RemoteActionCompatParcelizer(component23.class, new LinkifyTextHandler$12());
        registry.RemoteActionCompatParcelizer(component31.class, new LinkifyTextHandler$1());
        registry.RemoteActionCompatParcelizer(ViewEvent$View.class, new LinkifyTextHandler$3());
        registry.RemoteActionCompatParcelizer(component29.class, new LinkifyTextHandler$2());
        registry.RemoteActionCompatParcelizer(ViewEvent$StartReason$Companion.class, new LinkifyTextHandler$5());
        registry.RemoteActionCompatParcelizer(component26.class, new LinkifyTextHandler$7());
        registry.RemoteActionCompatParcelizer(component21.class, new LinkifyTextHandler$9());
    }

    // Decodes a string from the given chars with the embedded key; the first four chars are a prefix.
    private static void decodeChars(int offset, char[] encoded, Object[] out) {
        onStopped cursor = new onStopped();
        char[] chars = onStopped.IconCompatParcelizer(charKey ^ 0xa89bea183916a0c0L, encoded, offset);
        cursor.IconCompatParcelizer = 4;
        while (cursor.IconCompatParcelizer < chars.length) {
            cursor.read = cursor.IconCompatParcelizer - 4;
            chars[cursor.IconCompatParcelizer] = (char) (int) (chars[cursor.IconCompatParcelizer]
                    ^ chars[cursor.IconCompatParcelizer % 4]
                    ^ cursor.read * (charKey ^ 0xa89bea183916a0c0L));
            cursor.IconCompatParcelizer++;
        }
        out[0] = new String(chars, 4, chars.length - 4);
    }

    // Decodes a name from the embedded name table.
    private static String decodeName(int base, int length, int index) {
        int size = length + 4;
        int position = index + 4;
        int value = base + 73;
        byte[] table = NAME_TABLE;
        byte[] result = new byte[size];
        int count = -1;
        int last = size - 1;
        if (table == null) {
            count = -1;
            value = -last + position;
        }
        while (true) {
            count++;
            result[count] = (byte) value;
            if (count == last) {
                return new String(result, 0);
            }
            position++;
            value = -table[position] + value;
        }
    }

    // Decodes a name from the embedded class name table.
    private static void decodeClassName(int index, byte base, int lengthFactor, Object[] out) {
        int value = 106 - base;
        int position = index + 4;
        int size = 16 - lengthFactor * 4;
        byte[] table = LinkifyTextHandler.classNameTable;
        byte[] result = new byte[size];
        int last = size - 1;
        int count;
        if (table == null) {
            value = last - value + 2;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            result[count] = (byte) value;
            position++;
            if (count == last) {
                out[0] = new String(result, 0);
                return;
            }
            count++;
            value = value - table[position] + 2;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
