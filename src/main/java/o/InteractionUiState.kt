/*
 * An immutable value holding a nullable length and count alongside a list of participants.
 */
package o

import com.prirero.android.ui.livestream.model.Participant

data class InteractionUiState(val length: Int?, val count: Int?, val participants: List<Participant>)
