/*
 * Extends AnnotationBase with a list of border style presets and a default preset.
 */
package o;

import java.util.List;

public interface BorderStylePresetSource extends AnnotationBase {
   List<BorderStylePreset> getBorderStylePresets();

   BorderStylePreset getDefaultBorderStylePreset();
}
