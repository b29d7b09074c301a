package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import common.ViewUtils.Localizer

/**
 * Asks before an installed event is removed (the trash button of an event row in AccountsDialog);
 * the delete button hands the event to EventListViewModel.removeEventClicked.
 */
class RemoveInstalledEventDialog(
  private val viewModel: EventListViewModel? = null,
  private val event: PrireRoEvent? = null
) : DialogFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Recreated by the system (through the constructor without arguments), the dialog has lost
    // its event: it closes.
    if (event == null) dismissAllowingStateLoss()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val strings = Localizer.getStrings()
    return AlertDialog.Builder(requireActivity())
      .setTitle(strings.translate("event.deletion.title"))
      .setMessage(strings.translate("event.deletion.text"))
      .setPositiveButton(strings.translate("event.deletion.delete")) { _, _ -> event?.let { viewModel?.removeEventClicked(it) } }
      .setNegativeButton(strings.translate("event.deletion.cancel"), null)
      .create()
  }
}
