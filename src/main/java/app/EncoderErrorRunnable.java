/*
 * Runnable tasks that capture their arguments when built and act on an EncoderImpl when run, so
 * that work can be queued on an executor. One hands an error to a static encoder method, one
 * removes a listener from an encoder collection, and StopTask moves the encoder toward stopping,
 * closes its time range and then either calls an encoder method or schedules a one-second timeout
 * task. A nested class holds Android attribute-id arrays and matching index constants.
 */
package app;

import android.util.Range;

import androidx.camera.video.internal.encoder.EncoderImpl;

import java.util.concurrent.TimeUnit;
import androidx.camera.video.internal.encoder.EncoderCallback;

public final class EncoderErrorRunnable implements Runnable {
    public final EncoderCallback callback;
    public final int errorCode;
    public final String message;
    public final Throwable throwable;

    public EncoderErrorRunnable(EncoderCallback callback, int errorCode, String message, Throwable throwable) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public final void run() {
        // Forwards the captured callback, code, message and throwable unchanged.
        EncoderImpl.IconCompatParcelizer(this.callback, this.errorCode, this.message, this.throwable);
    }

    public static final class RemoveListenerTask implements Runnable {
        public final EncoderImpl encoder;
        public final EncoderListener listener;

        public RemoveListenerTask(EncoderImpl encoderImpl, EncoderListener listener) {
            this.encoder = encoderImpl;
            this.listener = listener;
        }

        @Override
        public final void run() {
            EncoderImpl encoderImpl = this.encoder;
            encoderImpl.MediaBrowserCompat$CustomActionResultReceiver.remove(this.listener);
        }
    }

    public static final class StopTask implements Runnable {
        public final EncoderImpl encoder;
        public final long stopTime;

        /**
         * A stopTime of -1 means no stop time was requested.
         */
        public StopTask(EncoderImpl encoderImpl, long stopTime) {
            this.encoder = encoderImpl;
            this.stopTime = stopTime;
        }

        @Override
        public final void run() {
            EncoderImpl encoderImpl = this.encoder;
            long requestedStopTime = this.stopTime;
            // States not listed below reach the default branch and throw.
            switch (encoderImpl.MediaSessionCompat$ResultReceiverWrapper) {
                default: {
                    StringBuilder stringBuilder = new StringBuilder("Unknown state: ");
                    stringBuilder.append(encoderImpl.MediaSessionCompat$ResultReceiverWrapper);
                    throw new IllegalStateException(stringBuilder.toString());
                }
                case PENDING_RELEASE: 
                case RELEASED: {
                    throw new IllegalStateException("Encoder is released");
                }
                // A stop that arrives before the start has finished returns the encoder to
                // CONFIGURED without touching the time range.
                case PENDING_START_PAUSED: 
                case PENDING_START: {
                    EncoderImpl.InternalState configuredState = EncoderImpl.InternalState.CONFIGURED;
                    if (encoderImpl.MediaSessionCompat$ResultReceiverWrapper == configuredState) break;
                    encoderImpl.MediaSessionCompat$ResultReceiverWrapper = configuredState;
                    break;
                }
                // These states need no change, so the request is ignored.
                case CONFIGURED: 
                case STOPPING: 
                case ERROR: {
                    break;
                }
                case STARTED: 
                case PAUSED: {
                    // The state is captured before it is overwritten, because the PAUSED check
                    // further down needs the value from before STOPPING.
                    EncoderImpl.InternalState previousState = encoderImpl.MediaSessionCompat$ResultReceiverWrapper;
                    EncoderImpl.InternalState stoppingState = EncoderImpl.InternalState.STOPPING;
                    if (encoderImpl.MediaSessionCompat$ResultReceiverWrapper != stoppingState) {
                        encoderImpl.MediaSessionCompat$ResultReceiverWrapper = stoppingState;
                    }
                    // The lower bound of the range is the start time; Long.MAX_VALUE there means
                    // no start was recorded.
                    long startTime = encoderImpl.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver.getLower().longValue();
                    if (startTime == Long.MAX_VALUE) {
                        throw new AssertionError("There should be a \"start\" before \"stop\"");
                    }
                    // Without a usable stop time, a freshly generated timestamp is used instead
                    long resolvedStopTime = requestedStopTime == -1L ? EncoderImpl.AudioAttributesImplApi21Parcelizer() : (requestedStopTime < startTime ? EncoderImpl.AudioAttributesImplApi21Parcelizer() : requestedStopTime);
                    // With start 1000, a request of 500 or -1 takes a new timestamp, while a
                    // request of 2000 is kept, so this check can fail only if that new timestamp
                    // is earlier than the start.
                    if (resolvedStopTime < startTime) {
                        throw new AssertionError("The start time should be before the stop time.");
                    }
                    // The range is replaced with one that runs from the start time to the resolved
                    // stop time.
                    encoderImpl.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = Range.create(startTime, resolvedStopTime);
                    TimeFormat.format(resolvedStopTime);
                    // An encoder that was paused, and whose MediaDescriptionCompat field is set,
                    // finishes through MediaMetadataCompat and gets no timeout.
                    if (previousState == EncoderImpl.InternalState.PAUSED && encoderImpl.MediaDescriptionCompat != null) {
                        encoderImpl.MediaMetadataCompat();
                        break;
                    }
                    // Otherwise a flag is set and a StopTimeoutTask is scheduled for 1000 ms
                    // later, with its future stored on the encoder.
                    encoderImpl.MediaSessionCompat$QueueItem = true;
                    encoderImpl.MediaSessionCompat$Token = ExecutorProvider.scheduledExecutor().schedule(new StopTimeoutTask(encoderImpl), 1000L, TimeUnit.MILLISECONDS);
                    break;
                }
            }
        }
    }

    /** Attribute sets and the index of each attribute within them. */
    public static final class AttrIds {
        /**
         * Each index constant is the position of its attribute in the matching array: in
         * NAME_ID_TAG, name is 0, id is 1 and tag is 2.
         */
        public static final int NAME_ID_TAG_ID;
        public static final int NAME_ID_TAG_NAME;
        public static final int NAME_ID_TAG_TAG;
        public static final int NAME_TAG_NAME;
        public static final int NAME_TAG_TAG;
        public static final int[] NAME_ID_TAG;
        public static final int[] NAME_TAG;

        static {
            int[] nameIdTag = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
            NAME_ID_TAG = nameIdTag;
            NAME_ID_TAG_ID = 1;
            NAME_ID_TAG_NAME = 0;
            NAME_ID_TAG_TAG = 2;
            NAME_TAG_NAME = 0;
            NAME_TAG = new int[]{android.R.attr.name, android.R.attr.tag};
            NAME_TAG_TAG = 1;
        }
    }
}
