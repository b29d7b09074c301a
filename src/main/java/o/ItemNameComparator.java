/*
 * Orders ItemList.Item objects by name in String natural order, which is case-sensitive. A
 * non-Item argument throws ClassCastException.
 */
package o;

import java.util.Comparator;

public final class ItemNameComparator implements Comparator {
    @Override
    public final int compare(Object object, Object object2) {
        ItemList.Item dirContentsKey = (ItemList.Item)object;
        ItemList.Item dirContentsKey2 = (ItemList.Item)object2;
        return dirContentsKey.getName().compareTo(dirContentsKey2.getName());
    }
}
