/*
 * Adapts encoder callbacks to futures. MatrixFutureResolver passes the completer that
 * CallbackToFutureAdapter creates, along with a caller-supplied AtomicReference, to
 * EncoderImpl.read. RemoveCompleterTask, when run, removes a given completer from the encoder's
 * AudioAttributesCompatParcelizer collection.
 */
package o;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class MatrixFutureResolver implements CallbackToFutureAdapter.Resolver {
    public final AtomicReference reference;

    public MatrixFutureResolver(AtomicReference atomicReference) {
        this.reference = atomicReference;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
        // The value read returns becomes the debug tag CallbackToFutureAdapter attaches to the
        // future, and any exception thrown here fails the future.
        return EncoderImpl.read(this.reference, completer);
    }

    public static final class RemoveCompleterTask implements Runnable {
        public final EncoderImpl encoder;
        public final CallbackToFutureAdapter.Completer completer;

        public RemoveCompleterTask(EncoderImpl encoderImpl, CallbackToFutureAdapter.Completer completer) {
            this.encoder = encoderImpl;
            this.completer = completer;
        }

        @Override // java.lang.Runnable
        public final void run() {
            EncoderImpl encoderImpl = this.encoder;
            encoderImpl.AudioAttributesCompatParcelizer.remove(this.completer);
        }
    }
}
