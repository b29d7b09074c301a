/*
 * Protobuf-lite style message holding a repeated list of Item values, with a shared
 * DEFAULT_INSTANCE registered at class load and instances built through ItemListBuilder.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ItemList extends zzec implements zzfm {
    static final ItemList DEFAULT_INSTANCE;
    zzek items;

    static {
        DEFAULT_INSTANCE = new ItemList();
        zzec.zzS(ItemList.class, ItemList.DEFAULT_INSTANCE);
    }

    private ItemList() {
        super();
        this.items = zzO();
    }

    /**
     * Called by ItemListBuilder.addItem; the items field may be replaced here, so an items
     * reference taken before the call can differ from the list that receives the item.
     */
    static void appendItem(final ItemList list, final Item item) {
        final zzek items = list.items;
        // Copy the list first if it is still the shared immutable one
        if (!items.zzc()) {
            list.items = zzec.zzP(items);
        }
        list.items.add(item);
    }

    /**
     * The cast fails with ClassCastException if zzF returns anything other than an
     * ItemListBuilder.
     */
    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder)ItemList.DEFAULT_INSTANCE.zzF();
    }

    // Protobuf-lite dispatch on the requested operation
    @Override
    public final Object zzg(final int i, final Object o, final Object o2) {
        // Operation codes are offset by one: i=1 yields the byte 1, i=3 the field info naming
        // Item, i=4 a new empty ItemList, i=5 a new builder and i=6 the default instance; i=2 and
        // any other value return null.
        switch (i - 1) {
            default: {
                return null;
            }
            case 4: {
                return new ItemListBuilder((byte)0);
            }
            case 2: {
                final Object[] array = { "", Item.class };
                return zzR(ItemList.DEFAULT_INSTANCE, "", array);
            }
            case 0: {
                return (byte)1;
            }
            case 5: {
                return ItemList.DEFAULT_INSTANCE;
            }
            case 3: {
                return new ItemList();
            }
        }
    }
}
