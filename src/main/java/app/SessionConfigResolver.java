/*
 * Groups several helpers. SessionConfigResolver plugs into CallbackToFutureAdapter:
 * attachCompleter posts a SessionConfigTask carrying the completer onto the host's executor, so
 * the future completes later from that task. The static methods write fixed-point numbers and a
 * 16-bit integer into a ByteBuffer one byte at a time, in big-endian order whatever the buffer's
 * own byte order. UpdateTask wraps SessionHost.update as a Runnable, and DrawableAttrs holds
 * drawable attribute arrays with index constants into them.
 */
package app;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.nio.ByteBuffer;

public final class SessionConfigResolver implements CallbackToFutureAdapter.Resolver {
    public SessionHost menu;

    public SessionConfigResolver(SessionHost host) {
        this.menu = host;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string serves only as a debug label for the adapter's future; the result
        // itself comes from the completer inside the task. The no-arg constructor leaves menu
        // null, so menu must be set before this runs.
        SessionHost host = this.menu;
        host.executor.execute(new SessionConfigTask(host, completer));
        return "updateSessionConfigAsync";
    }

    public SessionConfigResolver() {
    }

    // Writes the value as a big-endian signed 2.30 fixed-point number.
    public static void putFixedPoint230(ByteBuffer buffer, double value) {
        // Scales by 2^30 and truncates toward zero, then writes four bytes: 1.0 becomes 0x40000000
        // (40 00 00 00) and -0.5 becomes 0xE0000000. The int cast saturates, so inputs at or above
        // 2.0 write 7F FF FF FF and inputs at or below -2.0 write 80 00 00 00.
        int fixed = (int) (value * 1.073741824E09);
        buffer.put((byte) ((~0xffffff & fixed) >> 24));
        buffer.put((byte) ((0xff0000 & fixed) >> 16));
        buffer.put((byte) ((0xff00 & fixed) >> 8));
        buffer.put((byte) fixed);
    }

    // Writes the value as a big-endian signed 16.16 fixed-point number.
    public static void putFixedPoint1616(ByteBuffer buffer, double value) {
        // Scales by 65536: 1.5 becomes 0x00018000, written as 00 01 80 00. Inputs from 32768 up
        // saturate to 7F FF FF FF in the int cast.
        int fixed = (int) (value * 65536.0);
        buffer.put((byte) ((~0xffffff & fixed) >> 24));
        buffer.put((byte) ((0xff0000 & fixed) >> 16));
        buffer.put((byte) ((0xff00 & fixed) >> 8));
        buffer.put((byte) fixed);
    }

    // Writes the value as a big-endian signed 8.8 fixed-point number.
    public static void putFixedPoint88(ByteBuffer buffer, double value) {
        // Scales by 256 and keeps the low 16 bits: 1.5 becomes 0x0180, written as 01 80. The short
        // cast drops the high bits, so 128.0 wraps to 80 00, which reads back as -128.
        short fixed = (short) (int) (value * 256.0);
        buffer.put((byte) ((0xff00 & fixed) >> 8));
        buffer.put((byte) fixed);
    }

    // Writes the low 16 bits of the value, big-endian.
    public static void putUInt16(ByteBuffer buffer, int value) {
        // Masking makes the sign irrelevant: 70000 (0x11170) writes 11 70, and -1 writes FF FF.
        // Each put advances the buffer position by one byte.
        int masked = value & 0xffff;
        buffer.put((byte) (masked >> 8));
        buffer.put((byte) (masked & 0xff));
    }

    /**
     * Runnable that only calls the static SessionHost.update and keeps no state of its own.
     */
    public static final class UpdateTask implements Runnable {
        @Override
        public final void run() {
            SessionHost.update();
        }
    }

    public static final class DrawableAttrs {
        // Indices into the attribute arrays below.
        public static final int STATE_LIST_CONSTANT_SIZE;
        public static final int STATE_LIST_DITHER;
        public static final int STATE_LIST_VISIBLE;
        public static final int STATE_ITEM_DRAWABLE;
        public static final int STATE_LIST_EXIT_FADE_DURATION;
        public static final int STATE_LIST_VARIABLE_PADDING;
        public static final int TRANSITION_FROM_ID;
        public static final int TRANSITION_REVERSIBLE;
        public static final int STATE_ITEM_ID;
        public static final int TRANSITION_DRAWABLE;
        public static final int ANIMATED_STATE_LIST_DITHER;
        public static final int ANIMATED_STATE_LIST_CONSTANT_SIZE;
        public static final int TRANSITION_TO_ID;
        public static final int ANIMATED_STATE_LIST_VISIBLE;
        public static final int STATE_LIST_ENTER_FADE_DURATION;
        public static final int ANIMATED_STATE_LIST_VARIABLE_PADDING;
        public static final int ANIMATED_STATE_LIST_EXIT_FADE_DURATION;
        public static final int ANIMATED_STATE_LIST_ENTER_FADE_DURATION;
        public static final int DRAWABLE_ITEM_DRAWABLE;
        public static final int[] STATE_LIST;
        public static final int[] STATE_ITEM;
        public static final int[] TRANSITION;
        public static final int[] ANIMATED_STATE_LIST;
        public static final int[] DRAWABLE_ITEM;

        static {
            // Each index is the position of its attribute in the matching array:
            // STATE_LIST_CONSTANT_SIZE is 3 because STATE_LIST[3] is constantSize. Reordering an
            // array requires updating its constants.
            STATE_LIST_CONSTANT_SIZE = 3;
            STATE_LIST_DITHER = 0;
            STATE_LIST_VISIBLE = 1;
            STATE_ITEM_DRAWABLE = 1;
            STATE_LIST_EXIT_FADE_DURATION = 5;
            STATE_LIST_VARIABLE_PADDING = 2;
            TRANSITION_FROM_ID = 2;
            TRANSITION_REVERSIBLE = 3;
            STATE_ITEM_ID = 0;
            TRANSITION_DRAWABLE = 0;
            ANIMATED_STATE_LIST_DITHER = 0;
            ANIMATED_STATE_LIST_CONSTANT_SIZE = 3;
            TRANSITION_TO_ID = 1;
            ANIMATED_STATE_LIST_VISIBLE = 1;
            STATE_LIST_ENTER_FADE_DURATION = 4;
            ANIMATED_STATE_LIST_VARIABLE_PADDING = 2;
            ANIMATED_STATE_LIST_EXIT_FADE_DURATION = 5;
            ANIMATED_STATE_LIST_ENTER_FADE_DURATION = 4;
            DRAWABLE_ITEM_DRAWABLE = 0;
            STATE_LIST = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
                    android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
            STATE_ITEM = new int[]{android.R.attr.id, android.R.attr.drawable};
            // The order is drawable, toId, fromId, reversible, matching TRANSITION_DRAWABLE = 0
            // through TRANSITION_REVERSIBLE = 3.
            TRANSITION = new int[]{android.R.attr.drawable, android.R.attr.toId,
                    android.R.attr.fromId, android.R.attr.reversible};
            // Same order as STATE_LIST, so the ANIMATED_STATE_LIST indices equal the STATE_LIST
            // ones.
            ANIMATED_STATE_LIST = new int[]{android.R.attr.dither,
                    android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize,
                    android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
            DRAWABLE_ITEM = new int[]{android.R.attr.drawable};
        }
    }
}
