package o

import core.EventRepository
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.result.NetworkResult

/**
 * Fetches the annotations stored on the server for a PDF document, from the document's
 * annotation URL.
 */
class SaveDocIdCoroutine {

    suspend fun run(session: EventRepository, url: String): NetworkResult<PdfAnnotationDocument> =
        session.getPdfAnnotationDocument(url)
}
