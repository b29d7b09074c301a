/*
 * Forwards each playback-info update to the wrapped ExoPlayerImpl, but only after a counter check
 * that must pass. The check reads a stored timestamp and a stored counter pair from static fields
 * of a class obtained through ClassResolver and finds field and method names with the two private
 * decoders. If the timestamp is set and still recent against a reflectively called time method,
 * the stored pair is reused. Otherwise a fresh pair {0, count} and the current time are written
 * back before the comparison. Any throwable, checked or not, leaves the listener unchanged through
 * rethrow.
 */
package com.google.android.exoplayer2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import guard.ClassResolver;
import guard.DecodeState;
import guard.IntegrityFailure;

public final class ExoPlayerImpl$$ExternalSyntheticLambda21 implements ExoPlayerImplInternal.PlaybackInfoUpdateListener {
    /**
     * Byte source for decodeName, which walks it from index 50 minus the offset; entries 4, 8 and
     * 14 also supply name-decoding arguments.
     */
    public static final byte[] ENCODED_DATA = {};
    /**
     * Masked with 0xe7 to form the timestamp field's name key: 61 & 0xe7 is 37.
     */
    public static final int KEY = 61;
    /**
     * Only the low 16 bits of each key after XOR with the long constant reach the round arithmetic
     * in decodeChars.
     */
    private static char keyA = '\uc63a';
    private static char keyB = '\u74b1';
    private static char keyC = '\ub215';
    private static char keyD = '\ud3ca';
    /**
     * Player that receives every update that passes the check; set once in the constructor.
     */
    public final ExoPlayerImpl f$0;

    // Decrypts the encoded characters two at a time with 16 TEA-style rounds
    private static void decodeChars(int length, char[] encoded, Object[] out) {
        DecodeState state = new DecodeState();
        char[] decoded = new char[encoded.length];
        state.index = 0;
        char[] block = new char[2];
        // Works on pairs and reads index + 1, so the encoded array must have even length.
        while (state.index < encoded.length) {
            block[0] = encoded[state.index];
            block[1] = encoded[state.index + 1];
            int sum = 58224;
            int round = 0;
            while (round < 16) {
                // The second char is updated before the first in each round, and char arithmetic
                // wraps modulo 65536.
                block[1] -= (block[0] + sum) ^ ((block[0] << 4) + (char) (int) (keyD ^ 0xdaf47f60141cc702L)) ^ ((block[0] >>> 5) + (char) (int) (keyB ^ 0xdaf47f60141cc702L));
                block[0] -= (block[1] + sum) ^ ((block[1] << 4) + (char) (int) (keyC ^ 0xdaf47f60141cc702L)) ^ ((block[1] >>> 5) + (char) (int) (keyA ^ 0xdaf47f60141cc702L));
                round++;
                sum -= 40503;
            }
            decoded[state.index] = block[0];
            decoded[state.index + 1] = block[1];
            state.index += 2;
        }
        // Only the first length chars are kept, and length must not exceed the encoded array's
        // length.
        out[0] = new String(decoded, 0, length);
    }

    private static String decodeName(byte key, int offset, int length) {
        // For the timestamp name, key 37, offset 46 and length 23 give a start index of 4, a seed
        // value of 82 and 28 output bytes.
        int index = 50 - offset;
        int value = 119 - key;
        int size = length + 4 + 1;
        byte[] data = ENCODED_DATA;
        byte[] output = new byte[size];
        int position = 0;
        int last = size - 1;
        if (data == null) {
            value = index + -last;
            index++;
        }
        // Writes before testing the end, so exactly size bytes are produced and the first is the
        // seed; each later byte subtracts the next data byte from the running value.
        while (true) {
            output[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor maps each byte to a char whose high byte is zero.
                return new String(output, 0);
            }
            position++;
            value -= data[index];
            index++;
        }
    }

    public ExoPlayerImpl$$ExternalSyntheticLambda21(ExoPlayerImpl exoPlayerImpl) {
        this.f$0 = exoPlayerImpl;
    }

    @Override // com.google.android.exoplayer2.ExoPlayerImplInternal.PlaybackInfoUpdateListener
    public final void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate playbackInfoUpdate) {
        try {
            Object[] counters;
            // Breaking out of verify skips the rebuild and compares the stored pair directly.
            verify:
            {
                byte nameOffset;
                byte nameLength;
                // Breaking out of refresh leads to the rebuild path below.
                refresh:
                {
                    try {
                        float minVolume = AudioTrack.getMinVolume();
                        // With a minimum volume of 0.0 the arguments are 3, 0 and 65 minus the pid
                        // shifted by 22; the later resolve calls are built to give the same
                        // values.
                        Class holder = (Class) ClassResolver.resolve((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3, (char) Color.red(0), 65 - (android.os.Process.myPid() >> 22));
                        byte nameKey = (byte) (KEY & 0xe7);
                        nameOffset = (byte) 46;
                        nameLength = (byte) (nameOffset >>> 1);
                        long timestamp = holder.getField(decodeName(nameKey, nameOffset, nameLength)).getLong(null);
                        // A value of -1 means no timestamp has been stored yet.
                        if (timestamp == -1L) {
                            break refresh;
                        }
                        // 22 while the jump-tap timeout is below 65536; the rebuild path derives
                        // the same class and method name lengths.
                        int classNameLength = 22 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        char[] encodedClassName = {};
                        Object[] classNameOut = new Object[1];
                        decodeChars(classNameLength, encodedClassName, classNameOut);
                        Class<?> timeSource = Class.forName((String) classNameOut[0]);
                        int methodNameLength = 15 - Color.green(0);
                        char[] encodedMethodName = {};
                        Object[] methodNameOut = new Object[1];
                        decodeChars(methodNameLength, encodedMethodName, methodNameOut);
                        // Stale means stored + 1923 < now: a stored 1000 with now 3000 rebuilds,
                        // while now 2900 reuses the stored pair.
                        if (timestamp + 1923L < ((Long) timeSource.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure here becomes a RuntimeException with no message
                        // or cause.
                        throw new RuntimeException();
                    }
                    Class holder = (Class) ClassResolver.resolve(TextUtils.getOffsetBefore("", 0) + 3, (char) Color.argb(0, 0, 0, 0), 65 - Drawable.resolveOpacity(0, 0));
                    byte[] data = ENCODED_DATA;
                    // Reads the counter pair that the rebuild path stores at the same decoded
                    // name.
                    counters = (Object[]) holder.getField(decodeName(nameOffset, (byte) -data[4], (byte) data[8])).get(null);
                    break verify;
                }
                Object instance;
                try {
                    int classId = View.resolveSize(0, 0) + 26;
                    float length = PointF.length(0.0F, 0.0F);
                    // Builds an instance through its no-argument constructor; it is passed to the
                    // count method below.
                    instance = ((Class) ClassResolver.resolve(classId, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 111 - (ViewConfiguration.getLongPressTimeout() >> 16))).getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable th) {
                    // Reflective calls wrap the real exception, so its cause is rethrown when
                    // present.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int count;
                try {
                    Object[] args = {instance};
                    // Thread priority plus 20 lies in 0 to 39, so shifting by 6 gives 0 and the
                    // first argument is 3.
                    Class holder = (Class) ClassResolver.resolve(3 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), ExpandableListView.getPackedPositionGroup(0L) + 65);
                    byte nameKey = (byte) (ENCODED_DATA[14] - 1);
                    // Static call whose single parameter type is resolved separately; its Integer
                    // result becomes the second counter.
                    count = (Integer) holder.getMethod(decodeName(nameKey, nameKey, nameKey), (Class) ClassResolver.resolve(9 - KeyEvent.keyCodeFromString(""), (char) View.MeasureSpec.makeMeasureSpec(0, 0), 68 - ExpandableListView.getPackedPositionType(0L))).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Expected is fixed at 0, so a rebuilt pair passes the comparison only when the
                // returned count is 0.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = count;
                int classId = 3 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                Class holder = (Class) ClassResolver.resolve(classId, (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 66 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                byte[] data = ENCODED_DATA;
                // The counter pair must be written before the timestamp, so a fresh timestamp
                // always has a matching stored pair to reuse.
                holder.getField(decodeName(nameOffset, (byte) -data[4], (byte) data[8])).set(null, counters);
                long now;
                try {
                    int classNameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 23;
                    char[] encodedClassName = {};
                    Object[] classNameOut = new Object[1];
                    decodeChars(classNameLength, encodedClassName, classNameOut);
                    Class<?> timeSource = Class.forName((String) classNameOut[0]);
                    int methodNameLength = 15 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    char[] encodedMethodName = {};
                    Object[] methodNameOut = new Object[1];
                    decodeChars(methodNameLength, encodedMethodName, methodNameOut);
                    now = ((Long) timeSource.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; the write reuses the decodeName
                // arguments of the read, so the same field is updated.
                Long updatedTimestamp = now;
                float firstVolume = AudioTrack.getMinVolume();
                float secondVolume = AudioTrack.getMinVolume();
                ((Class) ClassResolver.resolve(3 - (firstVolume > 0.0F ? 1 : firstVolume == 0.0F ? 0 : -1), (char) (secondVolume > 0.0F ? 1 : secondVolume == 0.0F ? 0 : -1), TextUtils.indexOf("", '0', 0) + 66)).getField(decodeName((byte) (KEY & 0xe7), nameOffset, nameLength)).set(null, updatedTimestamp);
            }
            // Both counters must agree, otherwise the integrity check fails
            int actual = ((int[]) counters[1])[0];
            int expected = ((int[]) counters[0])[0];
            if (expected != actual) {
                new IntegrityFailure(expected, actual, 4096);
                // The message carries only the expected value.
                throw new RuntimeException(String.valueOf(expected));
            }
            // Reached only when both counters agree.
            this.f$0._lambda$new$2$com_google_android_exoplayer2_ExoPlayerImpl(playbackInfoUpdate);
        } catch (Throwable thrown) {
            // rethrow throws, so this throw statement exists only to satisfy the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, letting a checked throwable pass
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
