/*
 * Fills in default arguments for LiveStreamView.onInteraction from a bitmask and then forwards the
 * call.
 */
package o;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.prirero.android.ui.livestream.model.Interaction;

@SynthesizedClassV2(kind = 7, versionHash = "15f1483824cf4085ddca5a8529d873fc59a8ced2cbce67fb2b3dd9033ea03442")
public final class InteractionHandlerDefaults {
    /**
     * Bit 1 resets z to false, bit 2 resets j to 0, and bit 4 resets interaction to null. For
     * example, i = 5 resets z and interaction but keeps j. A non-null obj throws instead.
     */
    public static void handleInteractions(LiveStreamView defaultMethod, boolean z, long j, Interaction interaction, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleInteractions");
        }
        if ((i & 1) != 0) {
            z = false;
        }
        if ((i & 2) != 0) {
            j = 0;
        }
        if ((i & 4) != 0) {
            interaction = null;
        }
        defaultMethod.onInteraction(z, j, interaction);
    }
}
