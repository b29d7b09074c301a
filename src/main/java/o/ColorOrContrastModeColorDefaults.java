/*
 * Fills in the default for colorOrContrastModeColor by calling it on the given provider with false
 * as the last argument.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.prirero.android.helpers.ContrastModeColor;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class ColorOrContrastModeColorDefaults {
    public static long colorOrContrastModeColor$default(ColorProvider colorProvider, long j, ContrastModeColor contrastModeColor, Object obj) {
        if (obj == null) {
            return colorProvider.colorOrContrastModeColor(j, contrastModeColor, false);
        }
        // Any non-null obj makes the call fail with UnsupportedOperationException instead of
        // forwarding.
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: colorOrContrastModeColor-swEIR5s");
    }
}
