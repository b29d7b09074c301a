/*
 * Fluent builder for EnvelopeMessage: each setter takes another builder, stores that builder's
 * zzj() result as the content or context of the message held in zza, and returns this for
 * chaining.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class EnvelopeMessageBuilder extends zzdw<EnvelopeMessage, EnvelopeMessageBuilder> implements zzfm {
    /**
     * The byte argument is ignored; both constructors start from EnvelopeMessage.DEFAULT_INSTANCE.
     */
    EnvelopeMessageBuilder(byte b) {
        super(EnvelopeMessage.DEFAULT_INSTANCE);
    }

    public final EnvelopeMessageBuilder setContent(ContentMessageBuilder builder) {
        // When zzb is set, zzo() runs and the flag is cleared before the field is written, so
        // later setters skip that step; setContext repeats the same guard.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        EnvelopeMessage.setContent((EnvelopeMessage) this.zza, (ContentMessage) builder.zzj());
        return this;
    }

    public final EnvelopeMessageBuilder setContext(ContextMessageBuilder builder) {
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        EnvelopeMessage.setContext((EnvelopeMessage) this.zza, (ContextMessage) builder.zzj());
        return this;
    }

    private EnvelopeMessageBuilder() {
        super(EnvelopeMessage.DEFAULT_INSTANCE);
    }
}
