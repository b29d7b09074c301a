/*
 * Form field data for signature fields, carrying a DigitalSignatureInfo that the constructor
 * builds from the same document, index and native field it passes to the base class.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.ld;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.List;

public class SignatureFieldData extends FormFieldData {
    public DigitalSignatureInfo signatureInfo;

    SignatureFieldData(ld document, int index, NativeFormField nativeFormField) {
        super(index, nativeFormField);
        this.signatureInfo = new DigitalSignatureInfo(document, index, nativeFormField);
        return;
    }

    @Override
    public final List<? extends SignatureFormField> getElements() {
        return (List<? extends SignatureFormField>) super.getElements();
    }
}
