/*
 * Feature settings giving outline colours, a default colour and a custom-picker switch.
 */
package app;

import java.util.List;

import o.FeatureSettings;

public interface OutlineColorOptions extends FeatureSettings {
    boolean customColorPickerEnabled();

    List<Integer> getAvailableOutlineColors();

    int getDefaultOutlineColor();
}
