/*
 * Answers characteristic lookups by handing each key straight to the wrapped CameraCharacteristics
 * object.
 */
package o;

import android.hardware.camera2.CameraCharacteristics;

class CameraCharacteristicsAccessor implements CameraInfoSource.CharacteristicAccessor {
    protected final CameraCharacteristics characteristics;

    CameraCharacteristicsAccessor(CameraCharacteristics cameraCharacteristics) {
        this.characteristics = cameraCharacteristics;
    }

    @Override // o.CameraInfoSource.CharacteristicAccessor
    public <T> T getCharacteristic(CameraCharacteristics.Key<T> key) {
        return this.characteristics.get(key);
    }
}
