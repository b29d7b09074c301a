/*
 * A builder tied to ProtoMessage's default instance; both constructors pass that default instance
 * to the zzdw superclass.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class MessageBuilderImpl extends zzdw implements zzfm
{
    private MessageBuilderImpl() {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }

    // Package-visible constructor; the argument is unused
    MessageBuilderImpl(byte b) {
        super(ProtoMessage.DEFAULT_INSTANCE);
    }
}
