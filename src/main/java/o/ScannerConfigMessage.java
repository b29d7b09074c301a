/*
 * Protobuf-lite message that holds name and type strings, their byte forms, four float settings
 * and an int mode. A shared DEFAULT_INSTANCE is built and registered with zzec in the static
 * block. The static setters record in bitField which byte fields have been set. zzg answers the
 * runtime's numbered requests: it returns a byte, schema data, a new message, a new builder or the
 * default instance. newBuilder gets its builder from DEFAULT_INSTANCE through zzF.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ScannerConfigMessage extends zzec implements zzfm {
    static final ScannerConfigMessage DEFAULT_INSTANCE;
    /**
     * setNameData sets bit 2 and setTypeData sets bit 8, so calling both gives 10.
     */
    int bitField;
    private String name;
    zzdb nameData;
    private String type;
    zzdb typeData;
    private float minScale;
    private float maxScale;
    private float ratio;
    private float threshold;
    private int mode;

    private ScannerConfigMessage() {
        // Both byte fields start as zzdb.zzb.
        zzdb attributeValue = zzdb.zzb;
        this.name = "";
        this.nameData = attributeValue;
        this.type = "";
        this.typeData = attributeValue;
        // Defaults are minScale 0.25, maxScale 0.25, ratio 0.5, threshold 0.85 and mode 1.
        this.minScale = 0.25f;
        this.maxScale = 0.25f;
        this.ratio = 0.5f;
        this.threshold = 0.85f;
        this.mode = 1;
    }

    static void setNameData(ScannerConfigMessage message, zzdb value) {
        message.bitField |= 2;
        message.nameData = value;
    }

    static void setTypeData(ScannerConfigMessage message, zzdb value) {
        message.bitField |= 8;
        message.typeData = value;
    }

    public static ScannerConfigMessageBuilder newBuilder() {
        // The cast assumes zzF returns a ScannerConfigMessageBuilder.
        return (ScannerConfigMessageBuilder) DEFAULT_INSTANCE.zzF();
    }

    // Dynamic method dispatch used by the protobuf runtime
    @Override
    public final Object zzg(int operationType, Object arg1, Object arg2) {
        // The switch is offset by one: operationType 4 yields a new message, 5 a new builder and 6
        // DEFAULT_INSTANCE, while 2 and anything else yield null.
        switch (operationType - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] argArray = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                // zzR receives the default instance, a string and a ten-element array.
                return zzec.zzR(DEFAULT_INSTANCE, "", argArray);
            case 3:
                return new ScannerConfigMessage();
            case 4:
                return new ScannerConfigMessageBuilder((byte) 0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The instance is constructed first and only then registered with zzS under this class.
        DEFAULT_INSTANCE = new ScannerConfigMessage();
        zzec.zzS(ScannerConfigMessage.class, DEFAULT_INSTANCE);
    }
}
