/*
 * Validates one digital signature when called: a native validator built from the signature info
 * verifies the document, then a byte-range check flags the signature as corrupted when its signed
 * ranges do not end at the length computed for its document source.
 */
package o;

import com.pspdfkit.internal.jni.NativeDocumentSignatureValidator;
import com.pspdfkit.internal.jni.NativeSignatureValidationResult;
import com.pspdfkit.internal.l9;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.uf;
import com.pspdfkit.signatures.DigitalSignatureInfo;
import com.pspdfkit.signatures.DigitalSignatureValidationResult;

import java.util.List;
import java.util.concurrent.Callable;

public final class SignatureValidationTask implements Callable {

    private DigitalSignatureInfo signatureInfo;

    public SignatureValidationTask(DigitalSignatureInfo signatureInfo) {
        this.signatureInfo = signatureInfo;
    }

    @Override
    public final Object call() {
        NativeSignatureValidationResult nativeResult =
                NativeDocumentSignatureValidator.create(signatureInfo.AudioAttributesImplBaseParcelizer)
                        .verifyDocument(uf.s().e());


            List<Long> byteRanges = signatureInfo.write;
            boolean isSignatureCorrupted = false;

            // The end needs the third and fourth entries, so null or shorter lists leave the flag
            // false.
            if (byteRanges != null && byteRanges.size() >= 4) {
                int documentSourceIndex = signatureInfo.AudioAttributesCompatParcelizer;

                ld document = signatureInfo.read;
                // An index at or past the source count skips the length check.
                if (documentSourceIndex < document.getDocumentSources().size()) {
                    long documentLength = l9.a(document.getDocumentSources().get(documentSourceIndex));
                    // For example, ranges [0, 100, 200, 300] end at 500, so a document length
                    // other than 500 marks the signature corrupted.
                    long signedRangeEnd = byteRanges.get(2) + byteRanges.get(3);

                    if (signedRangeEnd != documentLength) {
                        isSignatureCorrupted = true;
                    }
                }
            }

            return new DigitalSignatureValidationResult(nativeResult, isSignatureCorrupted);
    }
}
