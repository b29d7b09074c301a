/*
 * Captures NoteParentInfo as a full generic type for Jackson conversions.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

class NoteParentInfoType : TypeReference<NoteParentInfo>()
