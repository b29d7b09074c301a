package o

import core.EventRepository
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult
import repository.saveDocIdCoroutine

/**
 * Fetches the annotations stored on the server for a PDF document, from the document's
 * annotation URL.
 */
class SaveDocIdCoroutine {

    @Suppress("UNCHECKED_CAST")
    suspend fun run(session: EventRepository, url: String): NetworkResult<PdfAnnotationDocument> =
        session.saveDocIdCoroutine(url) as NetworkResult<PdfAnnotationDocument>
}
