package o

import androidx.compose.runtime.Composer

internal class DropdownRowContent(
  private val parent: DiagnosticsItem.DropdownRow,
  private val owner: DiagnosticsActivity,
  private val flag: androidx.compose.runtime.MutableState<Boolean>,
  private val onSelect: (String) -> Unit,
  private val flags: Int,
) : (resolveEvent, Composer, Int) -> Unit {
  override fun invoke(event: resolveEvent, composer: Composer, changed: Int) {
    // Skip the options when nothing they depend on has changed
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      parent.options.map { item ->
        // Remembered selection handler, recreated when the flag or the callback changes
        composer.startReplaceableGroup(511388516)
        // Both checks always run because `or` does not short-circuit, so each argument is recorded
        // every time.
        val flagChanged = composer.changed(flag)
        val onSelectChanged = composer.changed(onSelect)
        var onClick = composer.rememberedValue()
        // The handler is rebuilt when flag or onSelect differ or the slot holds the empty marker;
        // otherwise the stored one is reused.
        if ((flagChanged or onSelectChanged) ||
          onClick === Composer.Empty
        ) {
          onClick = StringSelectionHandler(onSelect, flag)
          composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        owner.renderDropdownItem(item, onClick as (String) -> Unit, composer, flags and 0x380)
      }
    }
  }
}
