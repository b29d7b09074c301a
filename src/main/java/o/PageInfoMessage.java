/*
 * Holds page info, an index plus title, subtitle and summary strings, as a message type whose
 * shared default instance is registered with the superclass when the class loads.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PageInfoMessage extends zzec implements zzfm {
    static final PageInfoMessage DEFAULT_INSTANCE = new PageInfoMessage();
    private int bitField;
    public int pageIndex;
    /**
     * The string fields start empty rather than null.
     */
    public String title_ = "";
    public String subtitle_ = "";
    public String summary_ = "";

    public static PageInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Private, so instances come only from the static default and the dispatch method.
     */
    private PageInfoMessage() {
    }

    // Message dispatch: the selector picks initialization state, message info, new instance, builder or default instance.
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // The selector is shifted down by one, so selector 1 yields the byte 1, while selector 2
        // falls to default and returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifiers.DEFAULT, "", "", ""});
            case 3:
                return new PageInfoMessage();
            case 4:
                return new PageInfoMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        zzec.zzS(PageInfoMessage.class, DEFAULT_INSTANCE);
    }
}
