/*
 * Turns a parsed date that fails the calendar constraints into an error on the owner's layout. run
 * formats the owner's error template with a short date string, sets the error, then calls the
 * owner's onErrorShown hook. DateInputWatcher posts it with a one-second delay and removes it on
 * the next text change.
 */
package o;

import android.os.Build;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class DateErrorMessageUpdater implements Runnable {
    private DateInputWatcher owner;
    private long timeInMillis;

    DateErrorMessageUpdater(DateInputWatcher owner, long timeInMillis) {
        this.owner = owner;
        this.timeInMillis = timeInMillis;
    }

    @Override public final void run() {
        TextInputLayout layout = owner.textInputLayout;
        String errorMessage = String.format(
                owner.errorFormat, getRangeErrorMessageText(timeInMillis));
        layout.setError(errorMessage);
        owner.onErrorShown();
    }

    /**
     * Dates outside the current year go through DateStrings.getYearMonthDay. Dates in the current
     * year drop the year, so they read like "Mar 5" in an English locale.
     */
    private static String getRangeErrorMessageText(long timeInMillis) {
        Calendar currentYear = UtcDates.getTodayCalendar();
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.setTimeInMillis(timeInMillis);
        boolean isWithinCurrentYear = currentYear.get(Calendar.YEAR) == date.get(Calendar.YEAR);
        Locale locale = Locale.getDefault();
        String dateText;
        if (!isWithinCurrentYear) {
            dateText = DateStrings.getYearMonthDay(timeInMillis, locale);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later the ICU skeleton picks the locale's own month-and-day layout. It
            // is set to UTC so it agrees with the UTC calendar used for the year check.
            android.icu.text.DateFormat format =
                    android.icu.text.DateFormat.getInstanceForSkeleton("MMMd", locale);
            format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
            dateText = format.format(new Date(timeInMillis));
        } else {
            DateFormat mediumFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
            mediumFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The cast assumes the medium instance is a SimpleDateFormat, because its pattern text
            // is edited below.
            SimpleDateFormat simpleFormat = (SimpleDateFormat) mediumFormat;
            // Remove the year and the separators around it from the medium date pattern.
            String pattern = simpleFormat.toPattern();
            int yearIndex = UtcDates.indexOfAnyChar(pattern, "yY", 1, 0);
            if (yearIndex < pattern.length()) {
                int monthDayIndex = UtcDates.indexOfAnyChar(pattern, "EMd", 1, yearIndex);
                String stopChars = monthDayIndex < pattern.length() ? "EMd" + "," : "EMd";
                int start = UtcDates.indexOfAnyChar(pattern, stopChars, -1, yearIndex) + 1;
                // The span from the year to the next weekday, month or day field is replaced by a
                // single space and the ends are trimmed, so only the month and day fields remain.
                pattern = pattern.replace(pattern.substring(start, monthDayIndex), " ").trim();
            }
            simpleFormat.applyPattern(pattern);
            dateText = simpleFormat.format(new Date(timeInMillis));
        }
        return dateText;
    }
}
