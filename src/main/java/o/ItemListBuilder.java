/*
 * Builder for ItemList that appends built Item values and returns itself so calls can chain.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ItemListBuilder extends zzdw implements zzfm {
    private ItemListBuilder() {
        super(ItemList.DEFAULT_INSTANCE);
    }

    public final ItemListBuilder addItem(final ItemBuilder itemBuilder) {
        // Copy-on-write before mutating the built instance
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }
        // Casts fail with ClassCastException if the held instance is not an ItemList or the built
        // value is not an Item.
        ItemList.appendItem((ItemList)this.zza, (Item)itemBuilder.zzj());
        return this;
    }

    ItemListBuilder(final byte b) {
        super(ItemList.DEFAULT_INSTANCE);
    }
}
