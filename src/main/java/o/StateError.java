/*
 * Immutable CameraState.StateError that holds an int code and an optional cause, with equality
 * based on those two values.
 */
package o;

import androidx.camera.core.CameraState;

public final class StateError extends CameraState.StateError {
    private final int code;
    private final Throwable cause;

    public StateError(int i, Throwable th) {
        this.code = i;
        this.cause = th;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final String toString() {
        return "StateError{code=" + this.code + ", cause=" + this.cause + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any CameraState.StateError, not only this class, and compares the code first,
        // then the cause; two null causes count as equal.
        if (obj instanceof CameraState.StateError) {
            CameraState.StateError other = (CameraState.StateError) obj;
            if (this.code == other.getCode()) {
                Throwable th = this.cause;
                if (th == null) {
                    if (other.getCause() == null) {
                        return true;
                    }
                } else if (th.equals(other.getCause())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.code;
        Throwable th = this.cause;
        // Mixes the code with the constant 1000003, then XORs in the cause's hash, using 0 for a
        // null cause, so equal code and cause always give equal hashes.
        return ((i ^ 1000003) * 1000003) ^ (th == null ? 0 : th.hashCode());
    }
}
