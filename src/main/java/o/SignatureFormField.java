/*
 * Wraps a signature form field. It reports the SIGNATURE form type, finds an overlapping ink or
 * stamp annotation through the owner's internal document, and exposes the signature info held by
 * its SignatureFieldData. Both info accessors run a license check before reading that info, so
 * they throw instead of returning data when the check fails.
 */
package o;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.forms.FormType;
import com.pspdfkit.internal.dd;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.s1;
import com.pspdfkit.internal.uf;
import com.pspdfkit.signatures.DigitalSignatureInfo;

import java.util.ArrayList;

public class SignatureFormField extends FormFieldBase {
    SignatureFormField(SignatureFieldData signatureData, FormFieldOwner core) {
        super(signatureData, core);
    }

    // Returns the first ink or stamp signature overlapping this field, if any.
    public final Annotation findAnnotation() {
        int objIndex64 = 1;
        ld internalDocument = this.owner.documentSource.getInternalDocument();
        Annotation annotation = null;
        // Without an internal document there is nothing to search, so the method returns null.
        if (internalDocument == null) {
            return annotation;
        }
        ArrayList<Integer> overlappingInkAndStampSignatureIds = ((SignatureFieldData) super.getFieldData()).nativeFieldProvider.getNativeFormField().getOverlappingInkAndStampSignatureIds(this.owner.properties.a(0, Integer.MIN_VALUE).intValue());
        // An empty id list also leaves the result null.
        if (!overlappingInkAndStampSignatureIds.isEmpty()) {
            dd annotationProvider = internalDocument.c();
            int i8 = this.owner.properties.a(objIndex64, Integer.MIN_VALUE).intValue();
            // Only the first overlapping id is looked up; any further matches are ignored.
            int i9 = overlappingInkAndStampSignatureIds.get(0).intValue();
            annotation = ((s1) annotationProvider).getAnnotation(i8, i9);
        }
        return annotation;
    }

    @Override
    public final FormType getFormType() {
        return FormType.SIGNATURE;
    }

    public final SignatureFieldData getSignatureData() {
        return (SignatureFieldData) super.getFieldData();
    }

    public final DigitalSignatureInfo getSignatureInfo() {
        SignatureFieldData signatureField7 = (SignatureFieldData) super.getFieldData();
        // Throws InvalidPSPDFKitLicenseException whenever uf.j().f() is false, before the stored
        // info is read.
        if (!uf.j().f()) {
            throw new InvalidPSPDFKitLicenseException("Retrieving digital signature information of a form field requires the digital signature feature in your license.");
        }
        return signatureField7.signatureInfo;
    }

    public final boolean hasSignatureContents() {
        SignatureFieldData signatureField6 = (SignatureFieldData) super.getFieldData();
        // This is the same guard as in getSignatureInfo, so the contents check also throws instead
        // of returning false when the check fails.
        if (!uf.j().f()) {
            throw new InvalidPSPDFKitLicenseException("Retrieving digital signature information of a form field requires the digital signature feature in your license.");
        }
        byte[] signatureContents2 = signatureField6.signatureInfo.IconCompatParcelizer;
        // An empty array counts as no contents, the same as null.
        return signatureContents2 != null && signatureContents2.length > 0;
    }
}
