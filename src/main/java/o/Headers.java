/*
 * Lets string pairs be iterated in a for-each loop as Map.Entry items.
 */
package o;

import java.util.Iterator;
import java.util.Map;

public interface Headers extends Iterable<Map.Entry<String, String>> {

    @Override
    Iterator<Map.Entry<String, String>> iterator();
}
