/*
 * Immutable value holding a crop rectangle, a rotation in degrees and a target rotation, which the
 * three TransformationInfo accessors return. The constructor rejects a null rectangle. equals
 * compares against any TransformationInfo through those accessors, and hashCode mixes all three
 * fields so that equal values give equal hashes.
 */
package o;

import android.graphics.Rect;

import androidx.camera.core.SurfaceRequest;

public final class TransformationInfoImpl extends SurfaceRequest.TransformationInfo {
    private final Rect cropRect;
    private final int rotationDegrees;
    private final int targetRotation;

    public TransformationInfoImpl(Rect rect, int rotationDegrees, int targetRotation) {
        // cropRect must be non-null because equals and hashCode call methods on it without a null
        // check.
        if (rect != null) {
            this.cropRect = rect;
            this.rotationDegrees = rotationDegrees;
            this.targetRotation = targetRotation;
            return;
        }
        throw new NullPointerException("Null cropRect");
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfo
    public final Rect RemoteActionCompatParcelizer() {
        return this.cropRect;
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfo
    public final int write() {
        return this.rotationDegrees;
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfo
    public final int AudioAttributesCompatParcelizer() {
        return this.targetRotation;
    }

    @Override
    public final String toString() {
        return "TransformationInfo{cropRect=" + this.cropRect + ", rotationDegrees=" + this.rotationDegrees + ", targetRotation=" + this.targetRotation + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any TransformationInfo can be equal to this one, not just this class, so the comparison
        // below uses the other object's accessors rather than its fields.
        if (!(obj instanceof SurfaceRequest.TransformationInfo)) {
            return false;
        }
        SurfaceRequest.TransformationInfo transformationInfo = (SurfaceRequest.TransformationInfo) obj;
        if (!this.cropRect.equals(transformationInfo.RemoteActionCompatParcelizer()) || this.rotationDegrees != transformationInfo.write() || this.targetRotation != transformationInfo.AudioAttributesCompatParcelizer()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in a field and multiplies by the prime 1000003, so every field changes
        // the hash. For example, with rect hash h, rotationDegrees 90 and targetRotation 0, the
        // result is ((((h ^ 1000003) * 1000003) ^ 90) * 1000003) ^ 0, with int overflow simply
        // wrapping.
        return ((((this.cropRect.hashCode() ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.targetRotation;
    }
}
