/*
 * Message type on the zzec base that holds flags, format, a fieldList, a label and payload bytes.
 * The static block creates DEFAULT_INSTANCE and registers it through zzS. read parses a byte array
 * against that instance through zzJ and declares zzen. zzg answers numbered requests from the base
 * class.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class RecordMessage extends zzec<RecordMessage, RecordMessageBuilder> implements zzfm {
    static final RecordMessage DEFAULT_INSTANCE;
    private int flags;
    private int format;
    private byte memoizedIsInitialized = 2;
    public zzek fieldList = zzec.zzO();
    private String label = "";
    private zzdb payload = zzdb.zzb;

    static {
        RecordMessage recordMessage = new RecordMessage();
        DEFAULT_INSTANCE = recordMessage;
        zzec.zzS(RecordMessage.class, recordMessage);
    }

    private RecordMessage() {
    }

    public static RecordMessage read(byte[] bArr, zzdn zzdn) throws zzen {
        return (RecordMessage) zzec.zzJ(DEFAULT_INSTANCE, bArr, zzdn);
    }

    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // Dispatches on i - 1: 0 returns memoizedIsInitialized, 2 returns the zzR result built
        // with RecordEntry.class and RecordKind.VERIFIER, 3 a new message, 4 a new
        // RecordMessageBuilder and 5 DEFAULT_INSTANCE. Any other value, such as i = 2, stores 0
        // when obj is null and 1 otherwise, then returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            return zzec.zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", RecordEntry.class, "", RecordKind.VERIFIER, "", ""});
        } else if (i2 == 3) {
            return new RecordMessage();
        } else {
            if (i2 == 4) {
                return new RecordMessageBuilder((byte) 0);
            }
            if (i2 != 5) {
                this.memoizedIsInitialized = obj == null ? (byte) 0 : 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
