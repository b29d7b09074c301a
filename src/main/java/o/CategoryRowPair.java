package o;

import androidx.core.util.Pair;

/**
 * Two values held together (a parameter's key and value, a tab's title and index, ...): the
 * library's {@link Pair} under the name the callers use.
 */
public class CategoryRowPair<F, S> extends Pair<F, S> {

    public CategoryRowPair(F first, S second) {
        super(first, second);
    }

    public static <A, B> CategoryRowPair<A, B> create(A first, B second) {
        return new CategoryRowPair<>(first, second);
    }
}
