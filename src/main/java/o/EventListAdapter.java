/*
 * RecyclerView adapter that turns events and invitations into rows, groups them under category
 * header rows and filters them by time status and search text. setData rebuilds the category maps,
 * sorts the rows with RowComparator, inserts headers through mergeHeaders and stores the result in
 * visibleRows, copying it into rows, the list actually displayed. setSearchQuery and setFilterType
 * compute a show or hide flag for every visible row and apply it item by item, inserting rows at
 * their sorted position or removing them with item-level notifications. The category maps are
 * static, so all adapter instances share them and the comparator reads them directly;
 * buildCategories must run before any sort.
 */
package o;

import common.ViewUtils.Localizer;
import app.ImageLoader;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListViewModel;
import com.prirero.android.eventlist.data.EventRowInfo;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.models.Invitation;
import com.prirero.android.models.InvitationResponse;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EventListAdapter extends RecyclerModelAdapter<EventRowInfo> {
    /**
     * Order values for the built-in categories; RowComparator sorts by these, so a lower value
     * puts a section earlier relative to other categories of the merged list.
     */
    private static final int SECTION_SELECTED = -1;
    private static final int SECTION_TESTING_EVENTS = 1000;
    private static final int SECTION_CURRENT_EVENTS = 1001;
    private static final int SECTION_UPCOMING_EVENTS = 1002;
    private static final int SECTION_PAST_EVENTS = 1003;
    private static final int SECTION_UNKNOWN = 9999;
    private static final int VIEW_TYPE_HEADER = 2;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * XORed with xorKey in decodeString; the two are always combined, never used alone.
     */
    private static final long MASK = 0xdf4d3fdcf609898aL;

    private static long xorKey;
    // Lookup table used by decodeName
    public static final byte[] encoded = {};
    public static final int seed = 119;
    private static MainApplication application;
    /**
     * Header rows keyed by category id, holding every category except the SELECTED one; rebuilt by
     * buildCategories and read by mergeHeaders, headerMatches and the comparator.
     */
    private static LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>> categoryRows;
    private static LinkedHashMap<String, InvitationResponse.Category> categoriesById;
    private String searchQuery;
    private boolean showUsername;
    private EventRowListener listener;
    /**
     * Rows currently shown by the RecyclerView; always a sorted subset of visibleRows after
     * filtering.
     */
    private List<EventRowInfo> rows;
    private EventListFilterLayout.FilterType filterType;
    /**
     * Full merged row list from the last setData, headers included; filtering reads from here and
     * never shrinks it except through removeRow.
     */
    private List<EventRowInfo> visibleRows;

    static {
        // Sets xorKey first so decodeString has its key before the constructor first calls it.
        initKey();
        application = MainApplication.instance;
        categoriesById = new LinkedHashMap<>();
        categoryRows = new LinkedHashMap<>();
    }

    /**
     * Builds a built-in category whose id is the lowercase enum name and whose display name comes
     * from the localizer, e.g. CURRENT with 1001 gives id "current", order 1001 and the string for
     * "eventslist.sections.ongoing_events".
     */
    private static InvitationResponse.Category categoryFor(EventListViewModel.EventTimeStatus eventTimeStatus, int i3) {
        String customMessage;
        InvitationResponse.Category category = new InvitationResponse.Category();
        category.id = eventTimeStatus.name().toLowerCase();
        category.order = i3;
        switch (eventTimeStatus) {
            case TESTING:
                customMessage = "testing_event";
                break;
            case PAST:
                customMessage = "past_events";
                break;
            case CURRENT:
                customMessage = "ongoing_events";
                break;
            case UPCOMING:
                customMessage = "future_events";
                break;
            // SELECTED and UNKNOWN both land here and share the "unknown" section label.
            default:
                customMessage = "unknown";
                break;
        }
        category.name = Localizer.getInstance().getString("eventslist.sections." + customMessage);
        return category;
    }

    /**
     * Reads a boolean preference (default false) that decides whether rows show the username, then
     * builds the built-in categories so the static maps are filled before the first setData.
     */
    public EventListAdapter(EventRowListener listener2) {
        this.rows = new ArrayList<>();
        this.visibleRows = new ArrayList<>();
        this.listener = listener2;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application.getApplicationContext());
        Object[] decoded = new Object[1];
        // The preference key is produced at run time into decoded[0]; interning gives the same
        // String instance for equal keys.
        decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 33961, new char[]{}, decoded);
        this.showUsername = defaultSharedPreferences.getBoolean(((String) decoded[0]).intern(), false);
        buildCategories(null);
    }

    /**
     * Item rows get the first layout and every other view type, that is headers, the second; the
     * same holder class serves both.
     */
    private static EventRowViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate;
        if (viewType == VIEW_TYPE_ITEM) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624368, viewGroup, false);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624369, viewGroup, false);
        }
        return new EventRowViewHolder(inflate);
    }

    /**
     * Binds the row at position i3 of rows; header rows only receive their title and return early,
     * leaving dates, location, image and listeners untouched.
     */
    private void bindRow(EventRowViewHolder eventRowViewHolder, int i3) {
        int i4;
        String sb;
        int i5 = 1;
        EventRowInfo eventRowInfo = this.rows.get(i3);
        eventRowViewHolder.title.setText((CharSequence) eventRowInfo.title);
        if (eventRowInfo.type != EventRowInfo.Type.HEADER) {
            DateTimeFormatter shortDate = DateTimeFormat.shortDate();
            // The dates are compared by reference to the unknown sentinel; if either date is that
            // sentinel the flag stays 1 and the dates text becomes empty.
            if (!(eventRowInfo.startDate == PrireRoEvent.getUNKNOWN_DATE_TIME()) && !(eventRowInfo.endDate == PrireRoEvent.getUNKNOWN_DATE_TIME())) {
                i5 = 0;
            }
            if (i5 == 0) {
                if (eventRowInfo.timeZone != null) {
                    shortDate = shortDate.withZone(eventRowInfo.timeZone);
                }
                // Both dates use the locale short format, shifted into the row's time zone when it
                // has one, giving "start - end".
                sb = shortDate.print(eventRowInfo.startDate) + " - " + shortDate.print(eventRowInfo.endDate);
            } else {
                sb = "";
            }
            eventRowViewHolder.dates.setText((CharSequence) sb);
            // The city is read from the venue map of the event description or the invitation; a
            // missing venue or a value of the wrong type throws, is caught, logged and shown as an
            // empty location.
            try {
                if (eventRowInfo.event != null) {
                    sb = (String) ((LinkedHashMap) eventRowInfo.event.getEventDescription().get("venue")).get("city");
                } else if (eventRowInfo.invitation != null) {
                    sb = (String) ((LinkedHashMap) eventRowInfo.invitation.venue).get("city");
                } else {
                    sb = "";
                }
            } catch (Exception unused) {
                LogFacade.log("Couldn't get venue location");
                sb = "";
            }
            eventRowViewHolder.location.setText((CharSequence) sb);
            View view = eventRowViewHolder.overlay;
            // 0 and 8 are View.VISIBLE and View.GONE: the overlay shows only for invitation rows.
            if (eventRowInfo.invitation != null) {
                i4 = 0;
            } else {
                i4 = 8;
            }
            view.setVisibility(i4);
            loadImage(eventRowViewHolder, eventRowInfo);
            // Each click listener captures the bind position and the row object, so a rebind
            // replaces the listeners of a recycled view.
            eventRowViewHolder.itemView.setOnClickListener(new EventRowClickListener(this, i3, eventRowInfo));
            eventRowViewHolder.itemView.setOnLongClickListener(new EventRowLongClickListener(this, i3, eventRowInfo));
            if (this.showUsername) {
                eventRowViewHolder.username.setVisibility(View.VISIBLE);
                if (eventRowInfo.username != null) {
                    eventRowViewHolder.username.setText((CharSequence) eventRowInfo.username);
                    return;
                } else {
                    // Cleared explicitly because a recycled holder may still show the previous
                    // row's username.
                    eventRowViewHolder.username.setText("");
                    return;
                }
            } else {
                eventRowViewHolder.username.setVisibility(View.GONE);
                return;
            }
        }
    }

    final void onRowClick(EventRowInfo eventRowInfo, View view) {
        this.listener.onClick(view, eventRowInfo);
    }

    /**
     * Notifies the listener and returns false whatever the listener does.
     */
    final boolean onRowLongClick(EventRowInfo eventRowInfo, View view) {
        this.listener.onLongClick(view, eventRowInfo);
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerModelAdapter.ViewHolder viewHolder, int i3) {
        bindRow((EventRowViewHolder) viewHolder, i3);
    }

    @Override
    public RecyclerModelAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i3) {
        return inflateViewHolder(viewGroup, i3);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    /**
     * Header rows map to view type 2 and all other rows to 1; inflateViewHolder relies on this
     * pairing.
     */
    @Override
    public int getItemViewType(int position) {
        return this.rows.get(position).type != EventRowInfo.Type.HEADER ? VIEW_TYPE_ITEM : VIEW_TYPE_HEADER;
    }

    /**
     * Replaces all data: categories first, because the sort and header merge look categories up in
     * the static maps. Note that buildCategories appends the built-in categories to the list
     * passed in.
     */
    public final void setData(List<EventRowInfo> rows2, List<InvitationResponse.Category> list) {
        buildCategories(list);
        Collections.sort(rows2, new RowComparator());
        // The SELECTED row is dropped before headers are merged; only a first-position SELECTED
        // row is removed.
        removeLeadingHeader(rows2);
        this.visibleRows.clear();
        this.visibleRows.addAll(mergeHeaders(rows2));
        this.rows.clear();
        // rows receives every merged row, so a search or filter already set is not reapplied until
        // setSearchQuery or setFilterType is called again.
        this.rows.addAll(this.visibleRows);
        notifyDataSetChanged();
    }

    private static void removeLeadingHeader(List<EventRowInfo> list) {
        if (!list.isEmpty() && list.get(0).getTimeStatus() == EventListViewModel.EventTimeStatus.SELECTED) {
            list.remove(0);
        }
    }

    /**
     * Removes the row from the full list and, if it is currently displayed, from rows with an item
     * removal notification; a row not in visibleRows is ignored.
     */
    public final void removeRow(EventRowInfo eventRowInfo) {
        int indexOf = this.visibleRows.indexOf(eventRowInfo);
        if (indexOf >= 0) {
            this.visibleRows.remove(indexOf);
            removeRowAndNotify(eventRowInfo);
        }
    }

    /**
     * Appends the six built-in categories to the given list (or to a new one when null), sorts by
     * Category's natural order and rebuilds both static maps in that sorted order; a later
     * category with the same id replaces an earlier one in the maps.
     */
    private static void buildCategories(List<InvitationResponse.Category> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(categoryFor(EventListViewModel.EventTimeStatus.SELECTED, SECTION_SELECTED));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.TESTING, SECTION_TESTING_EVENTS));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.CURRENT, SECTION_CURRENT_EVENTS));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.UPCOMING, SECTION_UPCOMING_EVENTS));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.PAST, SECTION_PAST_EVENTS));
        list.add(categoryFor(EventListViewModel.EventTimeStatus.UNKNOWN, SECTION_UNKNOWN));
        Collections.sort(list);
        categoriesById.clear();
        categoryRows.clear();
        for (InvitationResponse.Category category : list) {
            categoriesById.put(category.id, category);
            // The SELECTED category is registered for lookups but gets no header row, so it never
            // appears as a section heading; ids are compared upper-cased against the enum name.
            if (!category.id.toUpperCase().equals(EventListViewModel.EventTimeStatus.SELECTED.name())) {
                categoryRows.put(category.id, new Pair<>(category, categoryToRow(category)));
            }
        }
    }

    /**
     * A header row carries the category id and localized name; setting categoryId lets getCategory
     * resolve the header back to its own category.
     */
    private static EventRowInfo categoryToRow(InvitationResponse.Category category) {
        EventRowInfo eventRowInfo = new EventRowInfo(category.id);
        eventRowInfo.title = category.getName();
        eventRowInfo.categoryId = category.id;
        return eventRowInfo;
    }

    /**
     * Event rows take nodeUrl and eid from the event, all other rows from the invitation, so a row
     * must have one of the two.
     */
    private static void loadImage(EventRowViewHolder eventRowViewHolder, EventRowInfo eventRowInfo) {
        String str;
        String eid;
        if (eventRowInfo.event != null) {
            str = eventRowInfo.event.getNodeUrl();
        } else {
            str = eventRowInfo.invitation.nodeUrl;
        }
        if (eventRowInfo.event != null) {
            eid = eventRowInfo.event.getEid();
        } else {
            eid = eventRowInfo.invitation.eid;
        }
        // With no node URL nothing is loaded; otherwise "/api/v1/" is appended to the node URL and
        // passed with the eid to EventIconUrl.build, with a placeholder drawable.
        if (str != null) {
            ImageLoader.loadImage(EventIconUrl.build(new StringBuilder().append(str).append("/api/v1/").toString(), eid), eventRowViewHolder.eventIcon, null, Integer.valueOf(com.prirero.holcim19.R.drawable.event_placeholder));
        }
    }

    /**
     * Returns null for a null event; otherwise the title is the localized "title" from the event
     * description, falling back to the eid when that key is absent.
     */
    public static EventRowInfo eventToRow(PrireRoEvent prireRoEvent) {
        if (prireRoEvent == null) {
            return null;
        }
        EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.EVENT, prireRoEvent.getEid(), prireRoEvent.getPid());
        eventRowInfo.event = prireRoEvent;
        if (prireRoEvent.getEventDescription().containsKey("title")) {
            eventRowInfo.title = Localizer.getInstance().getLocalized("title", prireRoEvent.getEventDescription());
        } else {
            eventRowInfo.title = prireRoEvent.getEid();
        }
        prireRoEvent.getImgUrl();
        eventRowInfo.startDate = prireRoEvent.getStartDateTime();
        eventRowInfo.endDate = prireRoEvent.getEndDateTime();
        eventRowInfo.timeZone = prireRoEvent.getTimeZone();
        prireRoEvent.isEventLocked();
        eventRowInfo.categoryId = prireRoEvent.getCategoryId();
        eventRowInfo.stageStatus = EventRowInfo.StageStatus.fromValue(prireRoEvent.getStage());
        return eventRowInfo;
    }

    /**
     * The invitation is converted to a Map with Jackson so the localizer can read "title" and
     * "subtitle" from it the same way it reads an event description; missing fields give empty
     * strings.
     */
    public static EventRowInfo invitationToRow(Invitation invitation) {
        EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.INVITATION, invitation.eid, invitation.pid);
        ObjectMapper write = ObjectMapperFactory.getMapper();
        eventRowInfo.invitation = invitation;
        eventRowInfo.title = invitation.title != null ? Localizer.getInstance().getLocalized("title", (Map) write.convertValue(invitation, Map.class)) : "";
        eventRowInfo.subtitle = invitation.subtitle != null ? Localizer.getInstance().getLocalized("subtitle", (Map) write.convertValue(invitation, Map.class)) : "";
        // Invitation dates are epoch seconds, e.g. 1700000000 becomes 1700000000000 ms; a null
        // start or end date throws on unboxing.
        eventRowInfo.startDate = new DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate.longValue()));
        eventRowInfo.endDate = new DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate.longValue()));
        // Without a timezone the row keeps a null zone and bindRow formats in the default zone;
        // DateTimeZone.forID throws IllegalArgumentException for an unknown id.
        if (invitation.timezone != null) {
            eventRowInfo.timeZone = DateTimeZone.forID(invitation.timezone);
        }
        eventRowInfo.categoryId = invitation.categoryId;
        eventRowInfo.stageStatus = EventRowInfo.StageStatus.fromValue(invitation.stage);
        return eventRowInfo;
    }

    /**
     * Each setter recomputes the flags for all visible rows and applies only the resulting inserts
     * and removals, not a full reset.
     */
    public final void setSearchQuery(String searchQuery2) {
        this.searchQuery = searchQuery2;
        applyRowChanges(filterRows());
    }

    public final void setFilterType(EventListFilterLayout.FilterType filterType2) {
        this.filterType = filterType2;
        applyRowChanges(filterRows());
    }

    /**
     * Two stages: rowsMatchingFilter marks rows by time status, then rows still shown are tested
     * against the search text. Rows failing the first stage stay hidden; header rows keep their
     * first-stage flag.
     */
    private Map<EventRowInfo, Boolean> filterRows() {
        Map<EventRowInfo, Boolean> rowsMatchingFilter = rowsMatchingFilter();
        Boolean bool = Boolean.TRUE;
        List<EventRowInfo> selectedRows = selectedRows(rowsMatchingFilter);
        boolean isEmpty = TextUtils.isEmpty(this.searchQuery);
        // An empty or null query keeps every row that passed the filter.
        if (isEmpty) {
            Iterator<EventRowInfo> it = selectedRows.iterator();
            while (it.hasNext()) {
                rowsMatchingFilter.put((EventRowInfo) it.next(), bool);
            }
        } else {
            for (EventRowInfo eventRowInfo : selectedRows) {
                if (!(eventRowInfo.type == EventRowInfo.Type.HEADER)) {
                    String str = "";
                    String str2 = eventRowInfo.title == null ? str : eventRowInfo.title;
                    if (eventRowInfo.subtitle != null) {
                        str = eventRowInfo.subtitle;
                    }
                    // Case-insensitive substring match on title or subtitle, e.g. query "Conf"
                    // matches title "Annual conference"; null title or subtitle counts as empty.
                    if (!str2.toLowerCase().contains(this.searchQuery.toLowerCase())
                            && !str.toLowerCase().contains(this.searchQuery.toLowerCase())) {
                        rowsMatchingFilter.put(eventRowInfo, Boolean.FALSE);
                        continue;
                    }
                    rowsMatchingFilter.put(eventRowInfo, bool);
                }
            }
        }
        return rowsMatchingFilter;
    }

    /**
     * Inserts before the first displayed row that the new row sorts before, or at the end; a row
     * already present is left alone, so rows stays sorted if it was sorted.
     */
    private void insertRow(EventRowInfo eventRowInfo) {
        if (!this.rows.contains(eventRowInfo)) {
            int size = this.rows.size();
            int i3 = 0;
            while (true) {
                if (i3 >= this.rows.size()) {
                    break;
                }
                // The loop advances while the new row does not sort before rows.get(i3). Example:
                // inserting B into [H, A, C] of one category skips H (the header sorts first) and
                // A, and stops at C, giving index 2.
                if ((RowComparator.compareRows(eventRowInfo, this.rows.get(i3)) < 0 ? '\r' : 'b') == 'b') {
                    i3++;
                } else {
                    size = i3;
                    break;
                }
            }
            this.rows.add(size, eventRowInfo);
            notifyItemInserted(size);
        }
    }

    /**
     * No-op for a row that is not currently displayed, so hiding an already hidden row is
     * harmless.
     */
    private void removeRowAndNotify(EventRowInfo eventRowInfo) {
        int indexOf = this.rows.indexOf(eventRowInfo);
        if (indexOf >= 0) {
            this.rows.remove(indexOf);
            notifyItemRemoved(indexOf);
        }
    }

    /**
     * A null filter type, or any value not listed below, yields null, which rowsMatchingFilter
     * treats as no filter.
     */
    private static EventListViewModel.EventTimeStatus filterTypeToStatus(EventListFilterLayout.FilterType filterType2) {
        if (filterType2 == null) {
            return null;
        }
        switch (filterType2) {
            case ONGOING:
                return EventListViewModel.EventTimeStatus.CURRENT;
            case PAST:
                return EventListViewModel.EventTimeStatus.PAST;
            case FUTURE:
                return EventListViewModel.EventTimeStatus.UPCOMING;
            case TESTING:
                return EventListViewModel.EventTimeStatus.TESTING;
            default:
                return null;
        }
    }

    /**
     * Returns a flag for every row in visibleRows.
     */
    private Map<EventRowInfo, Boolean> rowsMatchingFilter() {
        Map<EventRowInfo, Boolean> hashMap = new HashMap<>();
        EventListViewModel.EventTimeStatus filterTypeToStatus = filterTypeToStatus(this.filterType);
        Boolean bool = Boolean.TRUE;
        // Without a time filter every row is shown, then headerMatches overrides header entries so
        // a header stays only if some non-header row shares its category.
        if (filterTypeToStatus == null) {
            for (EventRowInfo eventRowInfo : this.visibleRows) {
                hashMap.put(eventRowInfo, bool);
            }
            hashMap.putAll(headerMatches(this.visibleRows));
        } else {
            // With a time filter only non-header rows of that status are shown, and every header
            // row is hidden.
            for (EventRowInfo eventRowInfo2 : this.visibleRows) {
                if (eventRowInfo2.getTimeStatus() == filterTypeToStatus
                        && eventRowInfo2.type != EventRowInfo.Type.HEADER) {
                    hashMap.put(eventRowInfo2, bool);
                    continue;
                }
                hashMap.put(eventRowInfo2, Boolean.FALSE);
            }
        }
        return hashMap;
    }

    /**
     * Entries come from a HashMap in no set order, which is acceptable because insertRow places
     * each row by comparison, not by arrival. onRefresh is called once per entry.
     */
    private void applyRowChanges(Map<EventRowInfo, Boolean> map) {
        for (Map.Entry<EventRowInfo, Boolean> next : map.entrySet()) {
            if (next.getValue().booleanValue()) {
                insertRow(next.getKey());
            } else {
                removeRowAndNotify(next.getKey());
            }
            if (this.listener != null) {
                this.listener.onRefresh();
            }
        }
    }

    /**
     * Keeps the keys flagged true; a null map gives null.
     */
    private static List<EventRowInfo> selectedRows(Map<EventRowInfo, Boolean> map) {
        if (map == null) {
            return null;
        }
        List<EventRowInfo> arrayList = new ArrayList<>();
        for (Map.Entry<EventRowInfo, Boolean> next : map.entrySet()) {
            if (next.getValue().booleanValue()) {
                arrayList.add(next.getKey());
            }
        }
        return arrayList;
    }

    /**
     * Mutates and returns the sorted list, putting each header right before the first row of its
     * category. Example: [A(current), B(current), P(past)] becomes [H_current, A, B, H_past, P];
     * categories with no rows get no header.
     */
    private List<EventRowInfo> mergeHeaders(List<EventRowInfo> list) {
        synchronized (this) {
            List<Pair<InvitationResponse.Category, EventRowInfo>> arrayList = new ArrayList<>(categoryRows.values());
            Iterator<Pair<InvitationResponse.Category, EventRowInfo>> it = arrayList.iterator();
            // The loop stops early once every header has been used or dropped.
            for (int i3 = 0; i3 < list.size() && !arrayList.isEmpty(); i3++) {
                EventRowInfo eventRowInfo = list.get(i3);
                if (eventRowInfo.type != EventRowInfo.Type.HEADER) {
                    while (it.hasNext()) {
                        EventRowInfo eventRowInfo2 = it.next().second;
                        // A header already present in the list is dropped from the candidates so
                        // it is never inserted twice.
                        if (list.contains(eventRowInfo2)) {
                            it.remove();
                            continue;
                        }
                        // Categories are compared by reference, so both rows must resolve through
                        // the same static maps.
                        if (eventRowInfo.getCategory(categoriesById, categoryRows) == eventRowInfo2.getCategory(categoriesById, categoryRows)) {
                            list.add(i3, eventRowInfo2);
                            // After inserting at i3 the current row moves to i3 + 1; this
                            // increment plus the loop's skips past it.
                            i3++;
                            it.remove();
                            break;
                        }
                    }
                    // The candidate iterator restarts for the next row, since only matched or
                    // duplicate headers were removed.
                    it = arrayList.iterator();
                }
            }
        }
        return list;
    }

    /**
     * For each header row, true if any non-header row of the given list resolves to the same
     * category, otherwise false.
     */
    private static Map<EventRowInfo, Boolean> headerMatches(List<EventRowInfo> list) {
        Map<EventRowInfo, Boolean> hashMap = new HashMap<>();
        for (Pair<InvitationResponse.Category, EventRowInfo> pair : categoryRows.values()) {
            Iterator<EventRowInfo> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    EventRowInfo next = it.next();
                    if (next.type != EventRowInfo.Type.HEADER && next.getCategory(categoriesById, categoryRows) == pair.second.getCategory(categoriesById, categoryRows)) {
                        hashMap.put(pair.second, Boolean.TRUE);
                        break;
                    }
                } else {
                    hashMap.put(pair.second, Boolean.FALSE);
                    break;
                }
            }
        }
        return hashMap;
    }

    // Decodes an obfuscated string with reflectively resolved helper classes
    private static void decodeString(int key, char[] chars, Object[] out) {
        try {
            DecodeState state = new DecodeState();
            state.key = key;
            int length = chars.length;
            long[] decoded = new long[length];
            state.index = 0;
            // First pass: for each input char a reflectively looked-up static method receives the
            // char code and the state object, its long result is XORed with xorKey ^ MASK, and a
            // second method is given the state twice.
            while (state.index < chars.length) {
                int index = state.index;
                char c = chars[state.index];
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    Class<?> helper = (Class<?>) ClassResolver.resolve(3 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (23546 - View.MeasureSpec.getSize(0)), TextUtils.indexOf("", '0') + 763);
                    value = (Long) helper.getMethod(decodeName((byte) 0, (byte) 0, (byte) 1), int.class, Object.class, Object.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps failures in InvocationTargetException, so the underlying
                    // cause is thrown when present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[index] = value ^ (xorKey ^ MASK);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    ((Class<?>) ClassResolver.resolve(3 - KeyEvent.getDeadChar(0, 0),
                            (char) (TextUtils.getOffsetAfter("", 0) + 25246), 314 - View.MeasureSpec.getMode(0)))
                            .getMethod(decodeName((byte) 0, (byte) 0, (byte) 0), Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            char[] result = new char[length];
            state.index = 0;
            // Second pass narrows each decoded long to a char, again calling the state method
            // between steps.
            while (state.index < chars.length) {
                result[state.index] = (char) (int) decoded[state.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Class<?> helper = (Class<?>) ClassResolver.resolve(3 - TextUtils.getTrimmedLength(""),
                            (char) (25246 - ExpandableListView.getPackedPositionType(0L)),
                            View.MeasureSpec.getMode(0) + 314);
                    helper.getMethod(decodeName((byte) 0, (byte) 0, (byte) 0), Object.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(result);
        } catch (Throwable thrown) {
            // Any failure is rethrown unchanged, checked exceptions included, through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a String from result bytes, each byte taken as a char with zero high byte; the first
     * value comes from s and each later one subtracts the next table entry.
     */
    private static String decodeName(int i, int i1, short s) {
        int index = i * 4 + 4;
        byte[] table = encoded;
        int length = 1 - i1 * 4;
        int value = 106 - s * 7;
        byte[] result = new byte[length];
        int pos;
        if (table == null) {
            index++;
            value = length + -value;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == length) {
                return new String(result, 0);
            }
            byte b = table[index];
            index++;
            value += -b;
            pos = next;
        }
    }

    /**
     * Called from the static initializer; decodeString depends on this value being set.
     */
    static void initKey() {
        xorKey = -1354162808769679843L;
    }

    /**
     * The unchecked cast makes the compiler treat any Throwable as the inferred T, letting checked
     * exceptions escape undeclared; the RuntimeException return type lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class RowComparator implements Comparator<EventRowInfo> {
        @Override
        public final int compare(EventRowInfo obj, EventRowInfo obj2) {
            return compareRows(obj, obj2);
        }

        /**
         * Sorts by category order first, e.g. order 1001 against 1003 gives -1; within one
         * category the header comes first, then rows by case-sensitive title, so a null title on
         * the first row throws.
         */
        public static int compareRows(EventRowInfo eventRowInfo, EventRowInfo eventRowInfo2) {
            int i3 = 1;
            if (eventRowInfo.getCategory(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order == eventRowInfo2.getCategory(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order) {
                if (eventRowInfo.type == EventRowInfo.Type.HEADER) {
                    return -1;
                }
                if (eventRowInfo2.type == EventRowInfo.Type.HEADER) {
                    return 1;
                }
                return eventRowInfo.title.compareTo(eventRowInfo2.title);
            } else if (eventRowInfo.getCategory(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order < eventRowInfo2.getCategory(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order) {
                return -1;
            } else {
                if (eventRowInfo.getCategory(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order == eventRowInfo2.getCategory(EventListAdapter.categoriesById, EventListAdapter.categoryRows).order) {
                    i3 = 0;
                }
                return i3;
            }
        }
    }

    /**
     * Looks up the row's views once at creation; bindRow sets all of them on each bind.
     */
    public static final class EventRowViewHolder extends RecyclerModelAdapter.ViewHolder {
        public ImageView eventIcon;
        public View overlay;
        public TextView title;
        public TextView dates;
        public TextView location;
        public TextView username;

        public EventRowViewHolder(View view) {
            super(view);
            this.eventIcon = (ImageView) view.findViewById(com.prirero.holcim19.R.id.eventIcon);
            this.overlay = view.findViewById(com.prirero.holcim19.R.id.notInstalledOverlay);
            this.title = (TextView) view.findViewById(com.datadog.android.R.id.title);
            this.dates = (TextView) view.findViewById(com.prirero.holcim19.R.id.eventDates);
            this.location = (TextView) view.findViewById(com.prirero.holcim19.R.id.eventLocation);
            this.username = (TextView) view.findViewById(com.prirero.holcim19.R.id.eventUsername);
        }
    }

    /**
     * onClick and onLongClick forward row taps; onRefresh is called after each change applied by a
     * search or filter update.
     */
    public interface EventRowListener {
        void onLongClick(View view, EventRowInfo eventRowInfo);

        void onClick(View view, EventRowInfo eventRowInfo);

        void onRefresh();
    }
}
