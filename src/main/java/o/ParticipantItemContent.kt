package o

import androidx.fragment.app.strictmode.FragmentStrictMode

import com.prirero.android.ui.livestream.model.Participant

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.material.DividerKt as `DraggableKt$draggable$4`

class ParticipantItemContent(private val items: List<Any>,
                             private val selected: Boolean,
                             private val onClick: Function1<Any, Unit>,
                             private val changedBits: Int,
                             private val dropped: ResourceDropped) : Lambda<Unit>(4),
    Function4<FragmentStrictMode.IconCompatParcelizer, Int, Composer, Int, Unit> {
    override fun invoke(
        parcelizer: FragmentStrictMode.IconCompatParcelizer,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed1 = changed
        // Bits 0xe hold the first argument's state: 4 when the composer reports it changed, 2
        // otherwise. They are kept if the caller already set them.
        if ((changed and 0xe) == 0) {
            changed1 = changed1 or if (composer.changed(parcelizer)) 4 else 2
        }
        // Same for index in bits 0x70: 32 when changed, 16 otherwise.
        if ((changed and 0x70) == 0) {
            changed1 = changed1 or if (composer.changed(index)) 32 else 16
        }
        // When the masked flags equal 146 and the composer call returns true, this row emits
        // nothing.
        if ((changed1 and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = items[index]
        var changed2 = changed1 and 0xe
        // Every item must be a Participant, or this cast throws ClassCastException.
        val participant = item as Participant
        if ((changed2 and 0x70) == 0) {
            changed2 = changed2 or if (composer.changed(participant)) 32 else 16
        }

        if ((changed2 and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // Passes this row's participant bits (0x70) together with the captured bits 0x380 and
        // 0x1c00.
        ParticipantList.ParticipantItem(
            null,
            participant,
            selected,
            onClick,
            composer,
            (changedBits and 0x1c00) or ((changed2 and 0x70) or (changedBits and 0x380)),
            1
        )

        `DraggableKt$draggable$4`.RemoteActionCompatParcelizer(
            null,
            dropped.entries[1].icon,
            0.0f,
            0.0f,
            composer,
            0,
            13
        )
    }
}
