package o

import core.EventRepository
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.result.NetworkResult

/**
 * Sends a PDF document's annotations (the map under "doc") to the document's annotation URL.
 */
class SaveNoteMapCoroutine {

    suspend fun run(session: EventRepository, url: String, body: Map<String, Any>): NetworkResult<PdfAnnotationAnswer> =
        session.postPdfAnnotation(url, body)
}
