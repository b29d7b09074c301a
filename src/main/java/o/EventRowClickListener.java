package o;

import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

/**
 * Hands a tap on an event row to the adapter, which passes it on to its row listener.
 */
final class EventRowClickListener implements View.OnClickListener {
    private final EventListAdapter handler;
    private final int index;
    private final EventRowInfo eventRowInfo;

    EventRowClickListener(EventListAdapter handler, int index, EventRowInfo eventRowInfo) {
        this.handler = handler;
        this.index = index;
        this.eventRowInfo = eventRowInfo;
    }

    @Override
    public void onClick(View v) {
        handler.onRowClick(eventRowInfo, v);
    }
}
