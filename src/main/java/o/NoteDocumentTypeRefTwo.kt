/*
 * Anonymous-subclass style type token that Jackson uses to bind data to NoteDocument.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRefTwo : TypeReference<NoteDocument>()
