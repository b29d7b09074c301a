/*
 * Shows a dialog that lists duration options from an adapter the caller supplies, under a custom
 * bold title. Tapping an option reports its duration and title to the listener and then dismisses
 * the dialog. Callers must set both the adapter and the listener before the dialog is created or
 * an item is tapped, because both are read through non-null assertions. onDestroyView clears both
 * references, so they must be set again before a later showing.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import androidx.appcompat.app.AlertDialog
import o.ServiceLocator
import common.ViewUtils.Localizer

class DurationSelectDialog(
  val trHelper: Localizer = ServiceLocator.translationHelper()
) : DialogFragment() {

  private var _durationSelectDialogListener: OnDurationSelectedListener? = null
  private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationOption>? = null
  private val durationSelectDialogListener get() = _durationSelectDialogListener!!

  interface OnDurationSelectedListener {
    fun onDurationSelected(duration: Int?, durationText: String)
  }

  fun setDurationSelectDialogListener(listener: OnDurationSelectedListener?) {
    _durationSelectDialogListener = listener
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = AlertDialog.Builder(activity!!)

    // Title
    val title = TextView(activity!!).also {
      it.text = trHelper.translate("newmeeting_nav.select_duration")
      it.textSize = 16f
      it.setTypeface(it.typeface, Typeface.BOLD)
      it.setTextColor(Color.parseColor("#000000"))
      // Left, top and right padding is 16dp converted with the system density; for example, a
      // density of 2.0 gives 32px, and the bottom stays 0.
      it.setPadding(
          (16f * Resources.getSystem().displayMetrics.density).toInt(), // left
          (16f * Resources.getSystem().displayMetrics.density).toInt(), // top
          (16f * Resources.getSystem().displayMetrics.density).toInt(), // right
          0 // bottom
      )
    }

    builder.setCustomTitle(title)

    builder.setCancelable(true)
      .setAdapter(durationsAdapter) { _, item ->
        val selected = durationsAdapter.getItem(item)!!
        // The duration goes through CouchTyper.asInt and may be null, which matches the Int?
        // parameter; a missing title becomes an empty string.
        durationSelectDialogListener.onDurationSelected(
            CouchTyper.asInt(selected.properties["duration"]),
            selected.properties["title"]?.toString() ?: ""
        )
        dismiss()
      }

    return builder.create()
  }

  fun setDurationsAdapter(adapter: ArrayAdapter<NewMeetingNavUi.DurationOption>) {
    _durationsAdapter = adapter
  }

  private val durationsAdapter get() = _durationsAdapter!!

  override fun onDestroyView() {
    _durationsAdapter = null
    _durationSelectDialogListener = null
    super.onDestroyView()
  }
}
