/*
 * A function that maps a Participant to its pid, which can be null.
 */
package o

import com.prirero.android.ui.livestream.model.Participant

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object ParticipantPidSelector : Lambda<String?>(1), Function1<Participant, String?> {
    override fun invoke(participant: Participant): String? = participant.pid
}
