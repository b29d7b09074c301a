/*
 * Type token carrying NoteDocument for Jackson; SessionEventFlowLambda passes it to JsonValueFlow.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeToken : TypeReference<NoteDocument>()
