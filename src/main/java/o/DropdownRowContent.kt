package o

internal class DropdownRowContent(
  private val parent: DiagnosticsItem.DropdownRow,
  private val owner: DiagnosticsActivity,
  private val flag: `PaddingKt$padding_qDBjuR0$$inlined$debugInspectorInfo$1`<Boolean>,
  private val onSelect: (String) -> Unit,
  private val flags: Int,
) : (resolveEvent, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit {
  override fun invoke(event: resolveEvent, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, changed: Int) {
    // Skip the options when nothing they depend on has changed
    if ((changed and 0x51) == 16 && composer.`MediaSessionCompat$QueueItem`()) {
      composer.`PlaybackStateCompat$CustomAction`()
    } else {
      parent.options.map { item ->
        // Remembered selection handler, recreated when the flag or the callback changes
        composer.read(511388516)
        // Both checks always run because `or` does not short-circuit, so each argument is recorded
        // every time.
        val flagChanged = composer.IconCompatParcelizer(flag)
        val onSelectChanged = composer.IconCompatParcelizer(onSelect)
        var onClick = composer.ParcelableVolumeInfo()
        // The handler is rebuilt when flag or onSelect differ or the slot holds the empty marker;
        // otherwise the stored one is reused.
        if ((flagChanged or onSelectChanged) ||
          onClick === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()
        ) {
          onClick = StringSelectionHandler(onSelect, flag)
          composer.AudioAttributesCompatParcelizer(onClick)
        }
        composer.AudioAttributesImplApi21Parcelizer()
        @Suppress("UNCHECKED_CAST")
        owner.renderDropdownItem(item, onClick as (String) -> Unit, composer, flags and 0x380)
      }
    }
  }
}
