package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class GravityUtils {
    static {
        // Reading the field initializes DividerConfig together with this class.
        DividerConfig config = DividerConfig.DEFAULT;
    }

    /**
     * Always returns null, so callers get no default option and must handle null.
     */
    public static GravityOption defaultOption() {
        return null;
    }
}
