package o;

import java.util.List;

/**
 * Item list operations keyed by R$integer, plus Entry add and remove.
 */
public interface UploadStatus$WhenMappings {

    void addItem(R$integer item);

    boolean contains(R$integer item);

    void setTitle(R$integer item, String title);

    boolean isEmpty();

    /**
     * Places the item at the given position rather than appending it.
     */
    void insertItem(R$integer item, int index);

    void addItem(R$interpolator.Entry entry);

    List<R$integer> getItems();

    void removeItem(R$interpolator.Entry entry);

    void clear();
}
