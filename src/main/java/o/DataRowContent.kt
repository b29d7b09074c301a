package o

import androidx.compose.runtime.Composer
import androidx.compose.material.TextKt as `Arrangement$spacedBy$3`

class DataRowContent(
  private val item: DiagnosticsItem.DataRow,
) : (`SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.RemoteActionCompatParcelizer, Composer, Int) -> Unit {
  override fun invoke(
    scope: `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.RemoteActionCompatParcelizer,
    composer: Composer,
    changed: Int,
  ) {
    // When bits 0xe of changed are unset, the composer is queried about scope and 4 or 2 is merged
    // in.
    val dirty = if ((changed and 0xe) == 0) {
      changed or (if (composer.changed(scope)) 4 else 2)
    } else {
      changed
    }
    // Skip the row when nothing it depends on has changed
    if ((dirty and 0x5b) == 18 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val label = item.label
      // The label keeps default styling apart from its alignment; the value below gets a different
      // alignment.
      val labelAlign = `SnapshotStateObserver$applyObserver$1`.write(`SnapshotStateObserver$applyObserver$1`.AudioAttributesImplApi21Parcelizer())
      `Arrangement$spacedBy$3`.read(
        label, null, 0L, 0L, null, null, null, 0L, null, labelAlign,
        0L, 0, false, 0, null, null, composer, 0, 0, 65022,
      )
      val value = item.value
      val valueAlign = `SnapshotStateObserver$applyObserver$1`.write()
      // The value takes the remaining width of the row
      `Arrangement$spacedBy$3`.read(
        value,
        scope.RemoteActionCompatParcelizer(androidx.compose.ui.Modifier.AudioAttributesImplApi26Parcelizer, 1.0f, true),
        0L, 0L, null, null, null, 0L, null,
        `SnapshotStateObserver$applyObserver$1`.write(valueAlign),
        0L, 0, false, 0, null, null, composer, 0, 0, 65020,
      )
    }
  }
}
