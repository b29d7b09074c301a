/*
 * Maps each ThemeMode ordinal to the case number used by the switch in createThemeDrawable: 1 for
 * DEFAULT and 2 for NIGHT.
 */
package o;

import com.pspdfkit.configuration.theming.ThemeMode;

final class ThemeModeSwitchMap {
    static final int[] ordinalMap;

    static {
        ordinalMap = new int[ThemeMode.values().length];

        // If a constant is missing from ThemeMode at run time, NoSuchFieldError is caught and its
        // slot keeps 0.
        try {
            ordinalMap[ThemeMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinalMap[ThemeMode.NIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

    }
}
