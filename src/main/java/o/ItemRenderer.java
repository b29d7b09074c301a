/*
 * Contract for drawing an item at a vertical offset on two surfaces, comparing entries, and
 * supplying a count, key and glyph.
 */
package o;

public interface ItemRenderer {
    void drawItem(ItemSurface graphics, ItemSurface offsetGraphics, int yOff);

    int getCount();

    int compare(ItemEntry o1, ItemEntry o2);

    char getKey();

    char getGlyph();

}
