/*
 * Captures the generic type NoteDocument so Jackson can deserialize into it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentReadToken : TypeReference<NoteDocument>()
