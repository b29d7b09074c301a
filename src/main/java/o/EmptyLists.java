package o;

import java.util.ArrayList;

/**
 * Holds no state, and instances carry no data.
 */
final class EmptyLists {
    EmptyLists() {
        // Allocates two lists that are not kept.
        new ArrayList<>();
        new ArrayList<>();
    }
}
