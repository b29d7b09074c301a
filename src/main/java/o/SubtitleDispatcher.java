/*
 * Fetches a TextHelper from the camera quirks at construction. Its static helpers notify each
 * subtitle in a set through that subtitle's own callback, for start or stop, in the set's
 * iteration order.
 */
package o;

import java.util.Set;

public final class SubtitleDispatcher {
    public final TextHelper textHelper;

    @FunctionalInterface
    public interface SubtitleAction {
        void apply(Subtitle subtitle);
    }

    public SubtitleDispatcher(CharacteristicsSupport.Quirks cameraCharacteristicsCompat) {
        this.textHelper = cameraCharacteristicsCompat.get(TextHelper.class);
    }

    public static void dispatchStart(Set<Subtitle> set) {
        for (Subtitle next : set) {
            next.getCallback().onStart(next);
        }
    }

    public static void dispatchStop(Set<Subtitle> set) {
        for (Subtitle next : set) {
            next.getCallback().onStop(next);
        }
    }
}
