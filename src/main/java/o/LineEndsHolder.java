package o;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

/**
 * Provides the available and the default line ends.
 */
public interface LineEndsHolder extends LineEndsProvider {

    List<LineEndType> getAvailableLineEnds();

    /**
     * Writer variant that also stores the default pair of line ends.
     */
    interface Setter<T> extends Writer<T> {
        /**
         * Takes both line ends as one pair and returns T, the writer's own type.
         */
        T setDefaultLineEnds(final CategoryRowPair<LineEndType, LineEndType> lineEnds);
    }

    CategoryRowPair<LineEndType, LineEndType> getDefaultLineEnds();
}
