package o;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.Month;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Parses the entered text with the given {@link DateFormat} and shows an error on the
 * {@link TextInputLayout} when the text cannot be parsed or the date is outside the
 * {@link CalendarConstraints}.
 */
public abstract class DateInputWatcher extends TextWatcherAdapter {

  private final CalendarConstraints constraints;
  /**
   * Last posted out-of-range updater, kept so the next text change can cancel it.
   */
  private Runnable pendingValidation;
  final String errorFormat;
  final DateFormat dateFormat;
  final TextInputLayout textInputLayout;
  /**
   * Created once so removeCallbacks can cancel the very instance that was posted.
   */
  private final Runnable invalidRangeRunnable;

  public DateInputWatcher(
      String datePattern,
      DateFormat dateFormat,
      TextInputLayout textInputLayout,
      CalendarConstraints constraints) {
    this.dateFormat = dateFormat;
    this.textInputLayout = textInputLayout;
    this.constraints = constraints;
    this.errorFormat =
        textInputLayout.getContext().getString(2132017387);
    this.invalidRangeRunnable =
        new Runnable() {
          @Override
          public void run() {
            TextInputLayout textInputLayout = DateInputWatcher.this.textInputLayout;
            DateFormat format = dateFormat;
            Context context = textInputLayout.getContext();
            String invalidRange = context.getString(2132017382);
            String calendarConstraintsRangeErrorTemplate =
                context.getString(2132017384);
            // Fills the template with the expected date pattern.
            String errorRange = String.format(calendarConstraintsRangeErrorTemplate, datePattern);
            String detailedErrorTemplate =
                context.getString(
                    2132017383);
            // Today's date formatted with the same format, as an example of accepted input.
            String todayDate =
                format.format(
                    new Date(
                        UtcDates.getTodayCalendar().getTimeInMillis()));
            String detailedError = String.format(detailedErrorTemplate, todayDate);
            textInputLayout.setError(invalidRange + "\n" + errorRange + "\n" + detailedError);
            onErrorShown();
          }
        };
  }

  /**
   * Called with {@code null} on every text change, and with the parsed date once it is valid
   * according to the constraints set via {@link CalendarConstraints}.
   *
   * @param date a millisecond date obtained from parsing the input date text with the given
   *     {@link DateFormat}.
   */
  protected abstract void onDateSelected(Long date);

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Cancels any pending error from earlier text and clears the date before parsing, so a stale
    // message never shows for new text.
    textInputLayout.removeCallbacks(invalidRangeRunnable);
    textInputLayout.removeCallbacks(pendingValidation);
    textInputLayout.setError(null);
    onDateSelected(null);
    // Empty text leaves no error and a null date.
    if (TextUtils.isEmpty(s)) {
      return;
    }
    try {
      Date date = this.dateFormat.parse(s.toString());
      textInputLayout.setError(null);
      long milliseconds = date.getTime();
      if (constraints.validator.isValid(milliseconds)) {
        // The date must lie between the first day of the start month and the last day of the end month.
        Calendar firstDay = UtcDates.copyOf(constraints.start.firstOfMonth);
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        boolean inRange = false;
        // A date before the first day of the start month is out of range without checking the end.
        if (firstDay.getTimeInMillis() <= milliseconds) {
          Month end = constraints.end;
          Calendar lastDay = UtcDates.copyOf(end.firstOfMonth);
          lastDay.set(Calendar.DAY_OF_MONTH, end.daysInMonth);
          inRange = milliseconds <= lastDay.getTimeInMillis();
        }
        if (inRange) {
          onDateSelected(date.getTime());
          return;
        }
      }
      // Reached when the validator rejects the date or it lies outside the months; the error shows
      // after one second unless another change cancels it first.
      pendingValidation = new DateErrorMessageUpdater(this, milliseconds);
      textInputLayout.postDelayed(pendingValidation, 1000);
    } catch (ParseException e) {
      // Unparseable text gets the format error after the same one-second delay.
      textInputLayout.postDelayed(invalidRangeRunnable, 1000);
    }
  }

  /** Override this method if you need to react when the error message is about to be shown. */
  protected void onErrorShown() {}
}
