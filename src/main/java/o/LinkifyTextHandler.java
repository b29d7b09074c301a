/*
 * Supplies the span factories and per-node visitors that turn a parsed markdown tree into styled
 * text, and prepares the TextView that shows it. AudioAttributesCompatParcelizer(builder) maps
 * node classes to span factories, and IconCompatParcelizer(registry) maps node classes to
 * visitors. Each visitor appends text to the shared output builder, records the output length
 * before visiting children, stores values in the visitor's property set and then asks the visitor
 * to apply spans from that start. Text nodes also notify textAddedListeners with the offset of
 * each appended run. Before a TextView gets its movement method, and before Visitor11 renders, a
 * reflective check reuses or rebuilds a cached state array and compares two of its values.
 */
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
import android.telephony.cdma.CdmaCellLocation;
import android.widget.ExpandableListView;

/**
 * The static tables, seeds and key below feed the private decoding helpers, which turn them into
 * the class, field and method names used by the reflective check in
 * IconCompatParcelizer(TextView).
 */
public class LinkifyTextHandler extends getGesturesDetector {
    public static final byte[] NAME_TABLE = {};
    public static final int NAME_SEED;
    private static byte[] classNameTable;
    public static final int CLASS_NAME_SEED;
    private static long charKey;
    /**
     * Listeners run once per text node rendered by Visitor4, in insertion order. The list is
     * public and unsynchronized, so adding to it while a render is iterating it would throw
     * ConcurrentModificationException.
     */
    public final List<OnTextAddedListener> textAddedListeners = new ArrayList<>(0);

    static {
        NAME_SEED = 37;
        classNameTable = new byte[]{};
        CLASS_NAME_SEED = 231;
        // The char decoder XORs this key with a fixed constant before each use, so the stored
        // value is never applied directly.
        charKey = 3168795799434585270L;
    }

    /**
     * Receives each text run as it is appended: the visitor doing the rendering, the appended text
     * and the output offset where that text begins.
     */
    public interface OnTextAddedListener {
        void onTextAdded(eventSent visitor, String text, int start);
    }

    /**
     * Static factory; the constructor is protected, so outside this class and its subclasses
     * instances come only from here.
     */
    public static LinkifyTextHandler create() {
        return new LinkifyTextHandler();
    }

    protected LinkifyTextHandler() {
    }

    /**
     * Registers one span factory per node class; the calls chain because each registration returns
     * the builder. The single EventHandlerFactory instance is shared by ViewEvent$Status and
     * ViewEvent$Usr, so both node kinds get spans from the same factory object.
     */
    @Override
    public final void AudioAttributesCompatParcelizer(addCrash.IconCompatParcelizer builder) {
        EventHandlerFactory factory = new EventHandlerFactory();
        builder.RemoteActionCompatParcelizer(component27.class, new waitForPendingEvents$lambda_5()).RemoteActionCompatParcelizer(ViewEvent$Source$Companion.class, new $r8$lambda$1qwOK0G8wcoYGtEkvbw0TdzGDi0()).RemoteActionCompatParcelizer(ViewEvent$Plan$Companion.class, new $r8$lambda$dzWN5pGn3mHIBZZ15gRY_9Btp7E()).RemoteActionCompatParcelizer(ViewEvent$Plan.class, new getErrorSourceType()).RemoteActionCompatParcelizer(ViewEvent$Status.class, factory).RemoteActionCompatParcelizer(ViewEvent$Usr.class, factory).RemoteActionCompatParcelizer(component23.class, new drainExecutorService$dd_sdk_android_release()).RemoteActionCompatParcelizer(ViewEvent$View.class, new $r8$lambda$oss3pAPx8yipV14NDA0F06pSKoQ()).RemoteActionCompatParcelizer(component21.class, new LinkSpanFactory()).RemoteActionCompatParcelizer(component31.class, new handleEvent$lambda_4());
    }

    /**
     * Called with the finished text: it always goes to the first static helper, and only a
     * Spannable goes to the second, because that helper takes a mutable span container.
     */
    @Override
    public final void read(TextView textView, Spanned spanned) {
        setDebugListener$dd_sdk_android_release.read(textView, spanned);
        if (spanned instanceof Spannable) {
            setRootScope$dd_sdk_android_release.RemoteActionCompatParcelizer((Spannable) spanned, textView);
        }
    }

    /**
     * Prepares the TextView by running the cached-state check first and then installing
     * LinkMovementMethod. Throwables from the reflective calls are passed out unchanged through
     * rethrow, so this method can end with a checked throwable it does not declare.
     */
    @Override
    public final void IconCompatParcelizer(TextView textView) {
        try {
            // Breaking out of verify skips the rest of the check, including the state comparison,
            // and goes straight to installing the movement method; that happens when no Context
            // can be obtained.
            verify: {
                Object[] state;
                // break ready is taken when the cached state is still usable; leaving ready by
                // reaching its end means the state was just rebuilt.
                ready: {
                    // The cached state is reused until its stored time is missing or stale; then it is rebuilt.
                    stale: {
                        try {
                            // Fetches the holder class through the stop helper and reads its
                            // static long stamp field by a decoded name; a value of -1 means no
                            // stamp has been stored yet.
                            Class holder = (Class) stop.AudioAttributesCompatParcelizer(16 - Color.alpha(0),
                                    (char) (View.resolveSize(0, 0) + 11524), 77 - TextUtils.indexOf("", "", 0));
                            byte base = (byte) (NAME_TABLE[9] - 1);
                            long stamp = holder.getField(decodeName(base, (byte) (base | 0x10), (byte) NAME_TABLE[12])).getLong(null);
                            // A stamp of -1 forces a rebuild at once, without looking up the
                            // current time.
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
                            // The cache stays valid while the current value is at most stamp +
                            // 1884. For a stamp of 10000, a current value of 11500 keeps the cache
                            // because 11884 is not less, while 12000 breaks out to rebuild it.
                            if (stamp + 1884L < ((Long) sourceClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                                break stale;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int length = 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        char key = (char) (TextUtils.lastIndexOf("", '0', 0) + 11525);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // Cache hit: reads the stored state array from a static field of the
                        // holder class and skips the rebuild.
                        Class holder = (Class) stop.AudioAttributesCompatParcelizer(length, key,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 76);
                        byte base = (byte) (NAME_SEED + 4);
                        byte[] table = NAME_TABLE;
                        state = (Object[]) holder.getField(decodeName(base, (byte) (table[9] - 1), (byte) -table[9])).get(null);
                        break ready;
                    }
                    // Rebuild path: decodes a class name and a static method name, then calls that
                    // no-argument method to obtain a Context.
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
                    // The application context replaces the returned one, giving a process-wide
                    // Context; a null from either step leaves no state to build, and the check is
                    // skipped.
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        break verify;
                    }
                    int token;
                    // Derives an int token by passing this handler to a static helper method found
                    // through names decoded from the class name table.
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
                    // Builds the new state array by calling a static method of the holder class,
                    // matched by its (Context, int) signature, with the application Context and
                    // the token.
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
                    // Stores the new state in the same static field the cache-hit path reads, so
                    // later calls inside the time window reuse it.
                    Class holder = (Class) stop.AudioAttributesCompatParcelizer((ViewConfiguration.getEdgeSlop() >> 16) + 16,
                            (char) (11524 - TextUtils.indexOf("", "", 0, 0)), 77 - Gravity.getAbsoluteGravity(0, 0));
                    byte base = (byte) (NAME_SEED + 4);
                    byte[] table = NAME_TABLE;
                    holder.getField(decodeName(base, (byte) (table[9] - 1), (byte) -table[9])).set(null, state);
                    // Reads the current time value from the same reflectively named source used
                    // for the staleness test, so the stamp and the later comparison use one clock.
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
                    // The stamp is written after the state; if the time lookup above fails, the
                    // old stamp stays in place and the next call rebuilds again.
                    Long stampValue = now;
                    Class stampHolder = (Class) stop.AudioAttributesCompatParcelizer(16 - TextUtils.getOffsetBefore("", 0),
                            (char) (11523 - MotionEvent.axisFromString("")), View.resolveSizeAndState(0, 0, 0) + 77);
                    byte[] stampTable = NAME_TABLE;
                    byte stampBase = (byte) (stampTable[9] - 1);
                    stampHolder.getField(decodeName(stampBase, (byte) (stampBase | 0x10), (byte) stampTable[12])).set(null, stampValue);
                }
                // Both paths arrive here with state set; its elements 0 and 1 must be int arrays,
                // and only their first entries are compared. Equal values end the check with no
                // further effect.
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
            // Runs after the check, whether it finished or was skipped. An existing movement
            // method is kept, so a caller's own choice is not replaced; LinkMovementMethod is what
            // makes clickable spans in the text respond to taps.
            if (textView.getMovementMethod() == null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Renders a code block: calls visitor.read() first, keeps the output length as the span start,
     * then writes a non-breaking space and a newline ahead of the code. The literal goes through a
     * transform on the visitor's configuration, and the builder is given the offset where that
     * result will begin before it is appended. After visitor.write() a trailing non-breaking space
     * is added, info is stored under CoreProps.write, spans are applied from start and
     * visitor.read(node) closes the block; info may be null, as Visitor11 passes.
     */
    static void visitCodeBlock(eventSent visitor, String info, String literal, component24 node) {
        visitor.read();
        int start = visitor.AudioAttributesImplBaseParcelizer();
        sendWebViewEvent builder = visitor.IconCompatParcelizer();
        builder.AudioAttributesCompatParcelizer.append('\u00a0');
        builder.AudioAttributesCompatParcelizer.append('\n');
        CharSequence code = visitor.RemoteActionCompatParcelizer().AudioAttributesImplApi26Parcelizer.RemoteActionCompatParcelizer(literal);
        // builder.length() is taken before the append that follows, so the offset given is exactly
        // where the code text starts.
        builder.IconCompatParcelizer(builder.length(), code);
        builder.AudioAttributesCompatParcelizer.append(code);
        visitor.write();
        // This space is appended after visitor.write(), so it follows whatever that call adds, and
        // it still falls inside the span range applied from start.
        visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append('\u00a0');
        visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.write, info);
        visitor.RemoteActionCompatParcelizer(node, start);
        visitor.read(node);
    }

    // Counts the ancestors of the node that are list items.
    static int listLevel(component24 node) {
        // The walk starts at the parent, so the node itself is never counted: an item with no
        // list-item ancestors gives 0, and an item inside one other item gives 1. The loop stops
        // at the root, whose parent is null.
        component24 parent = node.AudioAttributesCompatParcelizer();
        int level = 0;
        for (; parent != null; parent = parent.AudioAttributesCompatParcelizer()) {
            if (parent instanceof component23) {
                level++;
            }
        }
        return level;
    }

    /**
     * Returns the boolean field IconCompatParcelizer of the paragraph's grandparent when that
     * grandparent is a component20; a paragraph without a parent, or with any other grandparent
     * type, gives false.
     */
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

    /**
     * Maps each of the 17 node classes to the visitor that renders it, each class once.
     * ViewEvent$Resource$Companion and component28 each get their own setDebugListener instance,
     * and Visitor4 receives this handler so it can reach textAddedListeners.
     */
    @Override
    public final void IconCompatParcelizer(eventSent.read registry) {
        registry.RemoteActionCompatParcelizer(component25.class, new Visitor4(this));
        registry.RemoteActionCompatParcelizer(component27.class, new Visitor8());
        registry.RemoteActionCompatParcelizer(ViewEvent$Source$Companion.class, new Visitor10());
        registry.RemoteActionCompatParcelizer(ViewEvent$Plan$Companion.class, new Visitor6());
        registry.RemoteActionCompatParcelizer(ViewEvent$Plan.class, new Visitor13());
        registry.RemoteActionCompatParcelizer(ViewEvent$Status.class, new Visitor15());
        registry.RemoteActionCompatParcelizer(ViewEvent$Usr.class, new Visitor11());
        registry.RemoteActionCompatParcelizer(ViewEvent$Synthetics$Companion.class, new Visitor14());
        registry.RemoteActionCompatParcelizer(ViewEvent$Resource$Companion.class, new setDebugListener());
        registry.RemoteActionCompatParcelizer(component28.class, new setDebugListener());
        registry.RemoteActionCompatParcelizer(component23.class, new Visitor12());
        registry.RemoteActionCompatParcelizer(component31.class, new Visitor1());
        registry.RemoteActionCompatParcelizer(ViewEvent$View.class, new Visitor3());
        registry.RemoteActionCompatParcelizer(component29.class, new Visitor2());
        registry.RemoteActionCompatParcelizer(ViewEvent$StartReason$Companion.class, new Visitor5());
        registry.RemoteActionCompatParcelizer(component26.class, new Visitor7());
        registry.RemoteActionCompatParcelizer(component21.class, new Visitor9());
    }

    // Decodes a string from the given chars with the embedded key; the first four chars are a prefix.
    private static void decodeChars(int offset, char[] encoded, Object[] out) {
        // The cursor holds the loop index in IconCompatParcelizer and the index minus 4 in read.
        // onStopped.IconCompatParcelizer produces the working char array from the derived key, the
        // encoded chars and the offset; the first four chars of that array are never changed and
        // act as the XOR pad.
        onStopped cursor = new onStopped();
        char[] chars = onStopped.IconCompatParcelizer(charKey ^ 0xa89bea183916a0c0L, encoded, offset);
        cursor.IconCompatParcelizer = 4;
        while (cursor.IconCompatParcelizer < chars.length) {
            cursor.read = cursor.IconCompatParcelizer - 4;
            // Each char from index 4 on is XORed with one of the four prefix chars, chosen by
            // index % 4, and with (index - 4) times the derived key. Index 6, for example, uses
            // chars[2] and twice the key; index 4 uses chars[0] and zero, so only the prefix char
            // applies.
            chars[cursor.IconCompatParcelizer] = (char) (int) (chars[cursor.IconCompatParcelizer]
                    ^ chars[cursor.IconCompatParcelizer % 4]
                    ^ cursor.read * (charKey ^ 0xa89bea183916a0c0L));
            cursor.IconCompatParcelizer++;
        }
        // The prefix is dropped: a working array of n chars yields a string of n - 4 chars.
        out[0] = new String(chars, 4, chars.length - 4);
    }

    // Decodes a name from the embedded name table.
    private static String decodeName(int base, int length, int index) {
        // Builds length + 4 bytes. The first byte is base + 73, and each following byte subtracts
        // the next table entry from the previous byte, reading from entry index + 5 onward; with
        // length 2 that gives six bytes using entries index + 5 through index + 9.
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
                // The String(byte[], int) constructor with a high byte of 0 maps every byte to the
                // char with the same low eight bits, so the bytes are read as Latin-1 without a
                // charset lookup.
                return new String(result, 0);
            }
            position++;
            value = -table[position] + value;
        }
    }

    // Decodes a name from the embedded class name table.
    private static void decodeClassName(int index, byte base, int lengthFactor, Object[] out) {
        // Produces 16 - lengthFactor * 4 bytes, so lengthFactor 1 gives 12 and lengthFactor 0
        // gives 16. The first byte is 106 - base; each next byte is the previous minus the table
        // entry plus 2, with entries read from index + 5 onward.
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

    /**
     * Throws the argument unchanged: the cast to T is unchecked, so nothing is wrapped at run time
     * and a checked throwable escapes methods that do not declare it. The RuntimeException return
     * type lets callers write throw rethrow(e), so the catch block visibly ends there; the method
     * never actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

/**
 * Writes one non-breaking space between visitor.read() and visitor.read(node), so the spans
 * applied from start cover exactly that character.
 */
static final class Visitor1 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor1() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        component31 node = (component31) component;
        visitor.read();
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append((char) 160);
        visitor.RemoteActionCompatParcelizer(node, start);
        visitor.read(node);
    }
}

/**
 * Appends a single plain space and nothing else: children are not visited and no spans are
 * applied.
 */
static final class Visitor2 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor2() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append(' ');
    }
}

/**
 * Visits the children, then stores the node's read value under
 * CoreProps.RemoteActionCompatParcelizer before applying spans, so it is in place when the span
 * factory runs. The read() and read(node) calls frame the output as in Visitor1 and Visitor6.
 */
static final class Visitor3 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor3() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$View view = (ViewEvent$View) component;
        visitor.read();
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(view);
        visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.RemoteActionCompatParcelizer, view.read);
        visitor.RemoteActionCompatParcelizer(view, start);
        visitor.read((component24) view);
    }
}

/**
 * Renders a text node by appending its string, then tells every listener where that string begins.
 */
static final class Visitor4 implements eventSent.AudioAttributesCompatParcelizer {
    private LinkifyTextHandler handler;

    Visitor4(LinkifyTextHandler linkifyTextHandler) {
        this.handler = linkifyTextHandler;
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        String str = ((component25) component).AudioAttributesCompatParcelizer;
        visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append(str);
        if (!this.handler.textAddedListeners.isEmpty()) {
            // After the append the output length marks the end of the run, so end - length is its
            // start: with 10 chars before and "abc" appended, end is 13 and listeners get 10. The
            // length is queried only when at least one listener is registered.
            int end = visitor.AudioAttributesImplBaseParcelizer();
            int length = str.length();
            for (LinkifyTextHandler.OnTextAddedListener listener : this.handler.textAddedListeners) {
                listener.onTextAdded(visitor, str, end - length);
            }
        }
    }
}

/**
 * Calls visitor.write() and nothing else; the node's children are not visited and no spans are
 * applied.
 */
static final class Visitor5 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor5() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        visitor.write();
    }
}

/**
 * Same frame as Visitor3 without storing a property: read, remember start, visit children, apply
 * spans from start, then read(node).
 */
static final class Visitor6 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor6() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Plan$Companion node = (ViewEvent$Plan$Companion) component;
        visitor.read();
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(node);
        visitor.RemoteActionCompatParcelizer(node, start);
        visitor.read((component24) node);
    }
}

/**
 * Renders a paragraph; the tight-list flag decides whether the framing calls around it are made.
 */
static final class Visitor7 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor7() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        component26 paragraph = (component26) component;
        boolean inTightList = LinkifyTextHandler.isInTightList(paragraph);
        // In a tight list the visitor.read() before and the visitor.read(paragraph) after are both
        // skipped, and the flag is stored under CoreProps.AudioAttributesImplApi26Parcelizer so
        // the span factory sees the same decision.
        if (!inTightList) {
            visitor.read();
        }
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(paragraph);
        visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.AudioAttributesImplApi26Parcelizer, inTightList);
        visitor.RemoteActionCompatParcelizer(paragraph, start);
        if (!inTightList) {
            visitor.read(paragraph);
        }
    }
}

/**
 * Visits children and applies spans from the recorded start, without the read() and read(node)
 * framing calls used by Visitor1, Visitor3 and Visitor6.
 */
static final class Visitor8 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor8() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        component27 node = (component27) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer((component24) node);
        visitor.RemoteActionCompatParcelizer(node, start);
    }
}

/**
 * Like Visitor8, but stores link.read under CoreProps.read after the children are visited and
 * before spans are applied, so the value is in place for the span factory.
 */
static final class Visitor9 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor9() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        component21 link = (component21) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer((component24) link);
        visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.read, link.read);
        visitor.RemoteActionCompatParcelizer(link, start);
    }
}

/**
 * Same unframed pattern as Visitor8: record start, visit children, apply spans.
 */
static final class Visitor10 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor10() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Source$Companion node = (ViewEvent$Source$Companion) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(node);
        visitor.RemoteActionCompatParcelizer(node, start);
    }
}

/**
 * Renders a ViewEvent$Usr node as a code block with no info string, after running the same kind of
 * cached-state check as LinkifyTextHandler.IconCompatParcelizer(TextView), with its own tables,
 * key and decoders and a time window of 1980.
 */
static final class Visitor11 implements eventSent.AudioAttributesCompatParcelizer {
    public static final byte[] REFLECT_TABLE = {};
    public static final int REFLECT_SEED;
    public static final byte[] NAME_TABLE;
    public static final int NAME_SEED;
    private static byte[] classNameTable;
    public static final int CLASS_NAME_SEED;
    /**
     * Here the key is an int; the char decoder XORs it with a long constant and subtracts the
     * result, narrowed to int, from every char.
     */
    private static int charKey;

    static {
        REFLECT_SEED = 252;
        NAME_TABLE = new byte[]{};
        NAME_SEED = 203;
        classNameTable = new byte[]{};
        CLASS_NAME_SEED = 6;
        charKey = 1824209718;
    }

    Visitor11() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        try {
            Object[] state;
            // As in the outer class, break ready means the cached state is reused, and reaching
            // the end of ready means it was rebuilt.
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
                        // Reuse is allowed while the current value is at most stamp + 1980: a
                        // stamp of 5000 keeps the cache up to a current value of 6980 and rebuilds
                        // at 6981.
                        long deadline = stamp + 1980L;
                        int sourceRotation = (ViewConfiguration.getWindowTouchSlop() >> 8) + 7;
                        char[] sourceChars = {};
                        int sourceLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22;
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int sourceOffset = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 221;
                        Object[] sourceName = new Object[1];
                        // Each name is decoded with its own rotation, reverse flag, length and
                        // offset; here the class name is reversed and the method name is not.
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
                // Without a Context the check is abandoned, but the node is still rendered as a
                // code block before returning, so content is not lost on this path.
                if (context == null) {
                    ViewEvent$Usr usr = (ViewEvent$Usr) component;
                    LinkifyTextHandler.visitCodeBlock(visitor, null, usr.AudioAttributesCompatParcelizer, usr);
                    return;
                }
                int token;
                // The token comes from a static helper called with this visitor rather than with
                // the handler, so it is derived from a different object than in the outer class.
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
                // Builds the new state through a static three-argument method whose first
                // parameter type is decoded from the class name table; the call passes the
                // Context, the token and the constant 4.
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
                // Stores the rebuilt state, then reads the current time and stores it as the
                // stamp; if the time lookup fails, the state is kept but the old stamp remains, so
                // the next call rebuilds again.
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
            // As in the outer class, only the first entries of state[0] and state[1] are compared.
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
            // Reached once the check finishes, whether the state was cached or rebuilt; the node's
            // AudioAttributesCompatParcelizer field is the literal passed to visitCodeBlock.
            ViewEvent$Usr usr = (ViewEvent$Usr) component;
            LinkifyTextHandler.visitCodeBlock(visitor, null, usr.AudioAttributesCompatParcelizer, usr);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the given chars, optionally rotating and reversing the result.
    private static void decodeChars(int rotation, boolean reverse, char[] encoded, int length, int offset, Object[] out) {
        // The cursor holds the loop index in IconCompatParcelizer, the current encoded char in
        // RemoteActionCompatParcelizer and the rotation in write. Only the first length chars of
        // encoded are read, so encoded must hold at least that many.
        getTriggeredContentAuthorities cursor = new getTriggeredContentAuthorities();
        char[] chars = new char[length];
        cursor.IconCompatParcelizer = 0;
        while (cursor.IconCompatParcelizer < length) {
            cursor.RemoteActionCompatParcelizer = encoded[cursor.IconCompatParcelizer];
            // Each char becomes the encoded char plus offset minus the derived key, stored as a
            // char, so results wrap modulo 65536.
            chars[cursor.IconCompatParcelizer] = (char) (cursor.RemoteActionCompatParcelizer + offset);
            chars[cursor.IconCompatParcelizer] -= (int) (charKey ^ 0xd0f40fe36cbb3b4cL);
            cursor.IconCompatParcelizer++;
        }
        // Rotates left by rotation places, moving the first rotation chars to the end: with length
        // 5 and rotation 2, c0 c1 c2 c3 c4 become c2 c3 c4 c0 c1. A rotation of 0 or less leaves
        // the order unchanged, and one above length makes arraycopy throw.
        if (rotation > 0) {
            cursor.write = rotation;
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - cursor.write, cursor.write);
            System.arraycopy(copy, cursor.write, chars, 0, length - cursor.write);
        }
        // Reversal runs after the rotation, so with reverse set the example above ends as c1 c0 c4
        // c3 c2.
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
        // Produces length * 27 + 4 bytes. The first byte is base * 49 + 65, and each next byte is
        // the previous minus the table entry plus 2, starting at entry index * 3 + 4; with length
        // 1 that is 31 bytes using entries index * 3 + 4 through index * 3 + 33.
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
        // Produces length * 13 + 28 bytes starting from 111 - base * 29; each next byte adds the
        // table entry plus 2. The position starts at 43 - index * 40 and is advanced before its
        // first use, so index 1 reads from entry 4 onward.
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
        // Produces lengthFactor * 7 + 16 bytes starting from 106 - base; each next byte adds the
        // table entry minus 4, reading from entry 41 - index onward. A lengthFactor of 0 gives 16
        // bytes.
        int size = lengthFactor * 7 + 16;
        int value = 106 - base;
        byte[] table = Visitor11.classNameTable;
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

    /**
     * Same unchecked rethrow as LinkifyTextHandler.rethrow, used by this visitor's own catch
     * block.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/**
 * Renders a list item and records its kind, and either its number or its depth, for the span
 * factory.
 */
static final class Visitor12 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor12() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        VisitableNode listItem = (component23) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(listItem);
        VisitableNode parent = listItem.read();
        if (parent instanceof component28) {
            component28 orderedList = (component28) parent;
            // The parent's counter is read and then incremented, so successive ordered items get
            // consecutive numbers: a list whose counter starts at 3 labels its items 3, 4 and 5.
            // The increment changes the parent node itself.
            int number = orderedList.read;
            visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.IconCompatParcelizer, CoreProps.ListItemType.ORDERED);
            visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.MediaBrowserCompat$ItemReceiver, number);
            orderedList.read++;
        } else {
            visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.IconCompatParcelizer, CoreProps.ListItemType.BULLET);
            // Bullet items store their nesting depth from listLevel instead of a number, under a
            // different key than the ordered branch uses.
            visitor.MediaBrowserCompat$ItemReceiver().AudioAttributesCompatParcelizer(CoreProps.AudioAttributesCompatParcelizer, LinkifyTextHandler.listLevel(listItem));
        }
        visitor.RemoteActionCompatParcelizer(listItem, start);
        // After the spans, visitor.write() is called only when visitor.write(listItem) returns
        // true.
        if (visitor.write(listItem)) {
            visitor.write();
        }
    }
}

/**
 * Writes the node's RemoteActionCompatParcelizer text with a non-breaking space on each side and
 * visits no children, so the span applied from start covers both padding characters.
 */
static final class Visitor13 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor13() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Plan node = (ViewEvent$Plan) component;
        int start = visitor.AudioAttributesImplBaseParcelizer();
        sendWebViewEvent builder = visitor.IconCompatParcelizer();
        builder.AudioAttributesCompatParcelizer.append((char) 160);
        builder.AudioAttributesCompatParcelizer.append(node.RemoteActionCompatParcelizer);
        builder.AudioAttributesCompatParcelizer.append((char) 160);
        visitor.RemoteActionCompatParcelizer(node, start);
    }
}

/**
 * Renders a node whose span factory may be absent; without one the children are visited and
 * nothing else happens.
 */
static final class Visitor14 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor14() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Synthetics$Companion node = (ViewEvent$Synthetics$Companion) component;
        waitForResourceTiming spanFactory = visitor.RemoteActionCompatParcelizer().IconCompatParcelizer.AudioAttributesCompatParcelizer(ViewEvent$Synthetics$Companion.class);
        if (spanFactory == null) {
            visitor.IconCompatParcelizer(node);
            return;
        }
        int start = visitor.AudioAttributesImplBaseParcelizer();
        visitor.IconCompatParcelizer(node);
        // Nothing was rendered for the node, so a placeholder character is added to carry the span.
        if (start == visitor.AudioAttributesImplBaseParcelizer()) {
            // The character appended is U+FFFC, the object replacement character.
            visitor.IconCompatParcelizer().AudioAttributesCompatParcelizer.append((char) 65532);
        }
        getWindowReference$dd_sdk_android_release configuration = visitor.RemoteActionCompatParcelizer();
        // insideLink is true only when the node's direct parent is a component21; ancestors
        // further up are not checked.
        boolean insideLink = node.AudioAttributesCompatParcelizer() instanceof component21;
        // The destination is passed through a transform on configuration.write before it is
        // stored.
        String destination = configuration.write.write(node.AudioAttributesCompatParcelizer);
        notifyInterceptorInstantiated props = visitor.MediaBrowserCompat$ItemReceiver();
        props.AudioAttributesCompatParcelizer(DatadogNdkCrashHandler$Companion.AudioAttributesCompatParcelizer, destination);
        props.AudioAttributesCompatParcelizer(DatadogNdkCrashHandler$Companion.read, insideLink);
        props.AudioAttributesCompatParcelizer(DatadogNdkCrashHandler$Companion.RemoteActionCompatParcelizer, null);
        // The span is built from the configuration and the props as they stand after these three
        // writes, and is applied from start.
        visitor.write(start, spanFactory.read(configuration, props));
    }
}

/**
 * Renders a ViewEvent$Status node as a code block, passing its write field as the info string,
 * unlike Visitor11, which passes null.
 */
static final class Visitor15 implements eventSent.AudioAttributesCompatParcelizer {
    Visitor15() {
    }

    @Override // o.eventSent.AudioAttributesCompatParcelizer
    public final void RemoteActionCompatParcelizer(eventSent visitor, component24 component) {
        ViewEvent$Status status = (ViewEvent$Status) component;
        LinkifyTextHandler.visitCodeBlock(visitor, status.write, status.AudioAttributesCompatParcelizer, status);
    }
}
}
