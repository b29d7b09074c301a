package o;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Check for camera device hardware level.
 */
public class HardwareLevelChecker implements CharacteristicsHolder {

    /**
     * Checks if the camera device reports the legacy hardware level.
     *
     * @param reader Static camera characteristics reader
     * @return <code>true</code> if the reported hardware level is legacy
     */
    public static boolean isHardwareLevelTwo(CharacteristicsReader reader) {
        Integer hardwareLevel = reader.get(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
        );
        // A level that is not reported counts as not legacy. The value is unboxed only after the
        // null check.
        return (hardwareLevel != null) &&
                (hardwareLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
    }

}
