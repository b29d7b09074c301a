/*
 * Spinner-style time dialog whose minute wheel moves in fixed steps. The wheel holds the minute
 * divided by minuteStep, and the reported minute is the index times minuteStep. The constructor
 * and updateTime scale minutes down the same way. onAttachedToWindow finds the platform picker
 * views and narrows the minute range and labels. The positive button passes the scaled-up time to
 * the listener.
 */
package o

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.NumberPicker
import android.widget.TimePicker
import com.prirero.holcim19.R
import kotlin.math.max

/** Time picker whose minute spinner moves in steps of [minuteStep]; the spinner holds minute / [minuteStep]. */
internal class StepTimePickerDialog(context: Context,
                                    private val timeSetListener: TimePickerDialog.OnTimeSetListener?,
                                    hourOfDay: Int,
                                    minute: Int,
                                    is24HourView: Boolean,
                                    minuteStep: Int) : TimePickerDialog(
        context,
        R.style.SpinnerTimePickerDialog,
        timeSetListener,
        hourOfDay,
        minute/max(1, minuteStep),
        is24HourView
) {
    /**
     * Clamped to 1 or more so the divisions never divide by zero; a step of 0 or less acts as 1.
     */
    val minuteStep = max(1, minuteStep)
    private var timePicker: TimePicker? = null

    override fun updateTime(hourOfDay: Int, minuteOfHour: Int) {
        timePicker?.hour = hourOfDay
        timePicker?.minute = minuteOfHour/minuteStep
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when(which) {
            BUTTON_NEGATIVE -> this.cancel()

            BUTTON_POSITIVE -> {
                val picker = timePicker
                if(picker!=null && timeSetListener!=null) {
                    timeSetListener.onTimeSet(picker, picker.hour, picker.minute * minuteStep)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // timePicker stays null until the dialog is attached, so earlier updateTime calls and
        // button clicks report nothing.
        timePicker = findViewById(Resources.getSystem().getIdentifier("timePicker", "id", "android"))

        val minutePicker = timePicker?.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))
        minutePicker?.setOnValueChangedListener(null)
        minutePicker?.minValue = 0
        // With step 15 the wheel spans indices 0 to 3, labelled 00, 15, 30, 45, and index 3
        // reports minute 45.
        minutePicker?.maxValue = 60 / minuteStep - 1
        // labels: 00, step, 2 * step, ... below 60
        minutePicker?.displayedValues = generateSequence(0){ it + minuteStep }
                .takeWhile(MinuteBelowSixtyFilter)
                .map(TwoDigitFormatter)
                .toList()
                .toTypedArray()
    }
}
