package com.prirero.android.models.pdf

/**
 * The server's answer to saved annotations: [documentStatus] is "created" when the annotation
 * document was new, and [documentId] is then its id.
 */
class PdfAnnotationAnswer {
    var documentStatus: String? = null
    var documentId: String? = null
}
