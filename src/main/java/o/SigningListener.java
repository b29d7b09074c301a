/*
 * Callbacks ending a signing flow: a Uri for the signed document, cancellation, or the error
 * thrown.
 */
package o;

import android.net.Uri;

public interface SigningListener {
    void onDocumentSigned(Uri signedDocumentPath);
    void onSigningCancelled();
    void onDocumentSigningError(Throwable exception);
}
