/*
 * Represents an authorization scope as a non-empty URI string with a version number; equality,
 * hashing and printing all use only the URI, and writeToParcel writes both values through
 * SafeParcelWriter. Before equals compares anything, it runs a check: it reads a saved time and a
 * pair of count arrays from static fields of classes found through ClassResolver, with member
 * names built by decodeChars, buildName and decodeName. When the saved time is unset or too old,
 * it gets a Context, asks a helper for an int, fetches new counts and stores both counts and the
 * current time back. The static initializer must fill nameBytes, seedLong and encodedChars before
 * any of the name builders runs.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import support.ClassResolver;
import support.CountMismatch;
import support.LoopCounter;

public final class Scope extends AbstractSafeParcelable implements ReflectedParcelable {

    /**
     * Assigned once in the static block; Parcelable needs this public static field to rebuild a
     * Scope from a Parcel.
     */
    public static final Parcelable.Creator<Scope> CREATOR;
    public static final int bytesSeed = 180;
    private static long seedLong;
    public static final int seedOffset = 194;
    /**
     * Written as safe-parcel field 1; the public constructor always passes 1.
     */
    final int version;
    /**
     * The only value compared by equals, hashed by hashCode and returned by toString;
     * checkNotEmpty guarantees it is never null or empty.
     */
    private final String scopeUri;
    /**
     * Source array for decodeChars, which reads the window from offset to offset + length - 1.
     */
    private static char[] encodedChars;
    private static byte[] nameBytes;
    public static final byte[] lookupBytes = {};

    /**
     * @param scopeUri scope URI, must not be null or empty
     */
    public Scope(String scopeUri) {
        this(1, scopeUri);
    }

    Scope(int version, String scopeUri) {
        // Throws before either field is assigned, so a Scope with a null or empty URI is never
        // built.
        Preconditions.checkNotEmpty(scopeUri, "scopeUri must not be null or empty");
        this.version = version;
        this.scopeUri = scopeUri;
    }

    /**
     * Called from the static block after nameBytes is set; seedLong feeds the per-index term in
     * decodeChars.
     */
    static void initStatics() {
        seedLong = -5071850057802125238L;
        encodedChars = new char[]{};
    }

    /**
     * The result goes in out[0], a one-element array used as an output slot. For each i from 0 to
     * length - 1 it XORs encodedChars[offset + i] with a fixed constant, with i times (that
     * constant XOR seedLong), and with key. offset + length must not exceed encodedChars.length,
     * or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static void decodeChars(int length, int offset, char key, Object[] out) {
        LoopCounter counter = new LoopCounter();
        long[] values = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            // The inner (char) cast keeps only the low 16 bits of the first XOR before the index
            // and key terms are mixed in as longs.
            values[counter.index] = (char) (int) (encodedChars[counter.index + offset] ^ 0xc64c21510d8cb67bL)
                    ^ counter.index * (0xc64c21510d8cb67bL ^ seedLong)
                    ^ key;
            counter.index++;
        }
        char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            // Truncates again to 16 bits, since the index term can set higher bits of the long.
            chars[counter.index] = (char) (int) values[counter.index];
            counter.index++;
        }
        out[0] = new String(chars);
    }

    /**
     * Length is 4 * lengthSeed + 16, so lengthSeed 0 gives 16 bytes. The first byte is valueSeed +
     * 105, and each later byte is the previous value minus nameBytes[index] plus 2, with index
     * starting at 18 - 15 * indexSeed and moving forward before each read.
     */
    private static void buildName(byte lengthSeed, byte valueSeed, byte indexSeed, Object[] out) {
        int index = 18 - indexSeed * 15;
        int length = lengthSeed * 4 + 16;
        int value = valueSeed + 105;
        byte[] source = nameBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int position = 0;
        if (source == null) {
            value = last - value + 2;
        }
        while (true) {
            result[position] = (byte) value;
            index++;
            // Stops right after writing the last byte, so the source is read length - 1 times,
            // starting one past the initial index.
            if (position == last) {
                // The (bytes, hibyte) String constructor makes each char from the byte's low 8
                // bits with a zero high byte.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value - source[index] + 2;
        }
    }

    /**
     * Same scheme as buildName but adding: length is 31 - 3 * lengthSeed (lengthSeed 1 gives 28
     * chars), the start value is 82 - 17 * valueSeed, each step adds lookupBytes[index] + 2, and
     * index starts at 30 - 27 * indexSeed.
     */
    private static String decodeName(int indexSeed, short valueSeed, short lengthSeed) {
        int value = 82 - valueSeed * 17;
        byte[] source = lookupBytes;
        int length = 31 - lengthSeed * 3;
        int index = 30 - indexSeed * 27;
        byte[] result = new byte[length];
        int position = 0;
        if (source == null) {
            value = length + value + 2;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            index++;
            value = value + source[index] + 2;
            position = next;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Every Throwable from the check or the comparison leaves through rethrow, so checked
        // reflection exceptions escape unwrapped.
        try {
            // The cached pair is reused unless the stored time is unset or more than 1961 behind the current time.
            boolean stale;
            try {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                long savedTime = ((java.lang.Class) ClassResolver.resolve((scrollFriction > 0.0F ? 1
                        : scrollFriction == 0.0F ? 0 : -1) + 15,
                        (char) (11524 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                        77 - (ViewConfiguration.getLongPressTimeout() >> 16)))
                        .getField(decodeName((byte) lookupBytes[6], (byte) lookupBytes[18], (byte) lookupBytes[6]))
                        .getLong(null);
                // -1 marks a time that has never been stored, which forces the refresh path.
                stale = savedTime == -1L;
                if (!stale) {
                    int classNameLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 22;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int classNameOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                    char classNameKey = (char) View.resolveSize(0, 0);
                    Object[] className = new Object[1];
                    decodeChars(classNameLength, classNameOffset, classNameKey, className);
                    java.lang.Class<?> clockClass = java.lang.Class.forName((String) className[0]);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int methodNameLength = 15 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int methodNameOffset = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 21;
                    char methodNameKey = (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 50566);
                    Object[] methodName = new Object[1];
                    decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName);
                    // The class and method names decode to a static no-arg method returning a
                    // long; the cache counts as stale once that value is more than 1961 past
                    // savedTime.
                    stale = savedTime + 1961L < ((Long) clockClass.getDeclaredMethod((String) methodName[0])
                            .invoke(null)).longValue();
                }
            } catch (Exception e) {
                // Any failure while reading the time becomes a RuntimeException with no message or
                // cause.
                throw new RuntimeException();
            }

            Object[] counts = null;
            boolean checkCounts = true;
            // Fresh path: reuses the counts stored in the static field that the refresh path
            // writes at the end.
            if (!stale) {
                java.lang.Class countsOwner = (java.lang.Class) ClassResolver.resolve(16
                        - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        (char) ((android.os.Process.myTid() >> 22) + 11524),
                        (android.os.Process.myPid() >> 22) + 77);
                counts = (Object[]) countsOwner
                        .getField(decodeName((byte) lookupBytes[18], (byte) lookupBytes[6], (byte) lookupBytes[18]))
                        .get(null);
            } else {
                int classNameLength = 26 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int classNameOffset = 36 - MotionEvent.axisFromString("");
                char classNameKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1340);
                Object[] className = new Object[1];
                decodeChars(classNameLength, classNameOffset, classNameKey, className);
                // Refresh path: a static no-arg method on this decoded class supplies a Context,
                // and its application context is used when there is one.
                java.lang.Class<?> contextOwner = java.lang.Class.forName((String) className[0]);
                int methodNameLength = 66 - AndroidCharacter.getMirror('0');
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int methodNameOffset = 64 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                char methodNameKey = (char) (TextUtils.lastIndexOf("", '0') + 36587);
                Object[] methodName = new Object[1];
                decodeChars(methodNameLength, methodNameOffset, methodNameKey, methodName);
                Context context = (Context) contextOwner.getMethod((String) methodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no Context the count check is skipped and no time is stored, so the next
                // call tries the refresh again.
                if (context == null) {
                    checkCounts = false;
                } else {
                    int intValue;
                    try {
                        // The helper gets this Scope as its only argument and returns an int that
                        // becomes the second argument of the counts call below.
                        Object[] args = {this};
                        byte lengthSeed = (byte) (nameBytes[5] - 1);
                        byte valueSeed = nameBytes[5];
                        Object[] helperName = new Object[1];
                        buildName(lengthSeed, valueSeed, (byte) (valueSeed - 1), helperName);
                        java.lang.Class<?> helperClass = java.lang.Class.forName((String) helperName[0]);
                        byte helperLengthSeed = (byte) (nameBytes[5] - 1);
                        byte helperIndexSeed = nameBytes[5];
                        Object[] helperMethodName = new Object[1];
                        buildName(helperLengthSeed, helperLengthSeed, helperIndexSeed, helperMethodName);
                        intValue = (Integer) helperClass.getMethod((String) helperMethodName[0], Object.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        // Reflection wraps a callee's exception in InvocationTargetException;
                        // rethrowing the cause lets the original failure propagate.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = intValue;
                        args[0] = context;
                        // The counts come from a static (Context, int) method whose name uses the
                        // same decodeName arguments (18, 6, 18) as the counts field.
                        counts = (Object[]) ((java.lang.Class) ClassResolver.resolve((KeyEvent.getMaxKeyCode()
                                >> 16) + 16, (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 11524),
                                Color.blue(0) + 77))
                                .getMethod(decodeName((byte) lookupBytes[18], (byte) lookupBytes[6],
                                        (byte) lookupBytes[18]), Context.class, int.class)
                                .invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int countsOwnerLength = 16 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    char countsOwnerKey = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11524);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    java.lang.Class countsOwner = (java.lang.Class) ClassResolver.resolve(countsOwnerLength,
                            countsOwnerKey,
                            (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 77);
                    // Stores the new counts in the field the fresh path reads, so later calls
                    // within the time window skip the refresh.
                    countsOwner.getField(decodeName((byte) lookupBytes[18], (byte) lookupBytes[6],
                            (byte) lookupBytes[18])).set(null, counts);
                    long now;
                    try {
                        // Color.rgb(0, 0, 0) is 0xFF000000, or -16777216, so the length is 22;
                        // TextUtils.indexOf on an empty string returns -1, making the key 0.
                        int clockNameLength = Color.rgb(0, 0, 0) + 16777238;
                        int clockNameOffset = Color.green(0);
                        char clockNameKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        Object[] clockName = new Object[1];
                        decodeChars(clockNameLength, clockNameOffset, clockNameKey, clockName);
                        java.lang.Class<?> clockClass = java.lang.Class.forName((String) clockName[0]);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int clockMethodLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 14;
                        int clockMethodOffset = ExpandableListView.getPackedPositionType(0L) + 22;
                        // The same Color.rgb value gives a key of 50566, the key used for the time
                        // method name read on the fresh path.
                        char clockMethodKey = (char) (Color.rgb(0, 0, 0) + 16827782);
                        Object[] clockMethod = new Object[1];
                        decodeChars(clockMethodLength, clockMethodOffset, clockMethodKey, clockMethod);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long savedNow = now;
                    java.lang.Class timeOwner = (java.lang.Class) ClassResolver.resolve(
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 16,
                            (char) (11524 - (android.os.Process.myPid() >> 22)),
                            77 - ExpandableListView.getPackedPositionType(0L));
                    // Writes the current time into the field read at the top (decodeName arguments
                    // 6, 18, 6), starting a new 1961 window.
                    timeOwner.getField(decodeName((byte) lookupBytes[6], (byte) lookupBytes[18],
                            (byte) lookupBytes[6])).set(null, savedNow);
                }
            }
            // Compares the first element of counts[0] with the first element of counts[1].
            if (checkCounts) {
                int expected = ((int[]) counts[1])[0];
                int actual = ((int[]) counts[0])[0];
                if (actual != expected) {
                    new CountMismatch(actual, expected, 4);
                    int[] values = new int[actual];
                    int last = actual - 1;
                    values[last] = 1;
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
                }
            }
            // Identity shortcut; after it, only another Scope with an equal URI counts as equal,
            // matching hashCode.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Scope)) {
                return false;
            }
            return this.scopeUri.equals(((Scope) obj).scopeUri);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final String getScopeUri() {
        return this.scopeUri;
    }

    @Override
    public final int hashCode() {
        // Hashes only the URI, so Scopes that are equal always get the same hash.
        return this.scopeUri.hashCode();
    }

    @Override
    public final String toString() {
        return this.scopeUri;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader reserves a size slot that finishObjectHeader fills in; the flags
        // argument i is not used.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        // Field 2; writeNull false means a null string would be left out, though the constructor
        // check keeps scopeUri non-null.
        SafeParcelWriter.writeString(parcel, 2, getScopeUri(), false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Order matters: nameBytes and the initStatics values must exist before CREATOR is built
        // or any instance method reads them.
        nameBytes = new byte[]{};
        initStatics();
        CREATOR = new zza();
    }
}
