/*
 * Callback contract for a PSPDFKit Instant document, receiving the affected document with each
 * event about its health, state, syncing and authentication. The failure callbacks also carry an
 * InstantException, while a successful authentication carries the token.
 */
package o;

import com.pspdfkit.instant.document.InstantDocumentState;
import com.pspdfkit.instant.exceptions.InstantException;

public interface InstantDocumentListener {
    void onDocumentCorrupted(Configuration$Core document);

    void onDocumentInvalidated(Configuration$Core document);

    void onDocumentStateChanged(Configuration$Core document, InstantDocumentState state);

    void onSyncStarted(Configuration$Core document);

    void onSyncFinished(Configuration$Core document);

    void onSyncError(Configuration$Core document, InstantException error);

    void onAuthenticationFinished(Configuration$Core document, String token);

    void onAuthenticationFailed(Configuration$Core document, InstantException error);
}
