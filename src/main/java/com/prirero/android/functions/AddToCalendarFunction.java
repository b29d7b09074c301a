/*
 * Opens the calendar app's insert screen prefilled with an event built from the function
 * parameters: title, notes, location, an all-day flag, a URL, and start and end times given in
 * seconds. When no installed app can handle the insert intent, a "Calendar app not found" message
 * is shown instead. The export is tracked only when the screen is actually started.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.analytics.events.ExportCalendarEvent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.AnalyticsTracker;
import common.Notifier;

import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction{

    private static final String titleKey = "title";
    private static final String descriptionKey = "notes";
    private static final String locationKey = "location";
    private static final String allDayKey = "is_all_day";
    private static final String urlKey = "url";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";

    @Override
    public void execute(final Fragment fragment){

        final Map<String, Object> parameters = getParameters();
        Object title_object = parameters.get(titleKey);
        String title = "";
        if(title_object != null){
            title = title_object.toString();
        }
        Object description_object = parameters.get(descriptionKey);
        String description = "";
        if(description_object != null){
            description = description_object.toString();
        }
        Object location_object = parameters.get(locationKey);
        String location = "";
        if(location_object != null){
            location = location_object.toString();
        }
        // Unlike the text fields, the all-day flag is read through CouchTyper, with false passed
        // as the default for a missing value.
        boolean allDay = CouchTyper.Companion.asBoolean(parameters.get(allDayKey), false);
        Object url_object = parameters.get(urlKey);
        String url = "";
        if(url_object != null){
            url = url_object.toString();
        }

        // Times arrive in seconds and the calendar extras take milliseconds, so 90 seconds becomes
        // 90000; a missing start falls back to the current time.
        Number startSeconds = CouchTyper.Companion.asLong(parameters.get(startSecondsKey));
        long startDate;

        if (startSeconds != null) {
            startDate = TimeUnit.SECONDS.toMillis(startSeconds.longValue());
        } else {
            // Safe unlikely, but just default to now
            startDate = DateTime.now().getMillis();
        }

        // A missing end also falls back to now, so if both times are missing the event starts and
        // ends at almost the same instant.
        Number endSeconds = CouchTyper.Companion.asLong(parameters.get(endSecondsKey));
        long endDate;

        if (endSeconds != null) {
            endDate = TimeUnit.SECONDS.toMillis(endSeconds.longValue());
        } else {
            // Safe unlikely, but just default to now
            endDate = DateTime.now().getMillis();
        }

        // The description puts the URL below the notes after a blank line, so with no URL it ends
        // in two newlines.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n" + url)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // Checks that some activity resolves the intent before launching it. getActivity must
        // return non-null here, so the fragment has to be attached.
        boolean isIntentSafe = intent.resolveActivity(fragment.getActivity().getPackageManager()) != null;

        if (isIntentSafe) {
            // Unlike the contact export, tracking here is not gated by shouldTrack.
            AnalyticsTracker.getInstance().track(new ExportCalendarEvent());

            fragment.startActivityForResult(intent, 27083);
        } else {
            Notifier.show("Calendar app not found");
        }
    }
}
