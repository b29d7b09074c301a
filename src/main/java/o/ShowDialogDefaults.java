/*
 * Calls showDialog with an empty string and null as the last two arguments; any non-null obj
 * throws UnsupportedOperationException instead.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class ShowDialogDefaults {
    public static void showDialogWithDefaults(ActivationView.DialogHandler handler, String str, String str2, String str3, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialog");
        }
        handler.showDialog(str, str2, str3, "", null);
    }
}
