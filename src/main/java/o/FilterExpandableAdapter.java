/*
 * Feeds an expandable list with one group per Filter, headed by its title, and one checkable child
 * row per choice name. The checked state of each row is read from the `selected` map, keyed by
 * filter index and then by choice index; the methods shown here only read it. Rows and headers are
 * recycled through convertView and fully restyled on every bind with Themer and contrast-mode
 * colors. Each header's clear control gets a ClearFilterListener that holds this adapter and the
 * header's group position.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.Filter;
import com.prirero.android.patched.ArrayMap;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FilterExpandableAdapter extends BaseExpandableListAdapter {
    public static final String TAG = "FilterExpandableAdapter";
    /**
     * Fetched once per adapter; getChildView uses it to decide whether check marks need an
     * explicit tint.
     */
    private final ContrastModeHelper contrastHelper = ServiceLocator.contrastModeHelper();
    /**
     * Indexed by group position. A null list passed to the constructor becomes an empty one, so
     * getGroupCount returns 0.
     */
    private List<Filter> filters;
    /**
     * Rendering mode
     */
    public int mode = 2;
    private LayoutInflater inflater;
    /**
     * Keep track of the selected choices [Map<FilterIndex,Set<ChoiceIndex>>]
     */
    public ArrayMap<Integer, HashSet<Integer>> selected;


    /**
     * Substitutes empty collections for null filters or selection so the count and lookup methods
     * need no null checks. A non-null map is kept by reference, so selection changes made by the
     * caller or by listeners show up on the next bind.
     */
    private FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> selected, byte marker) {
        this.filters = filters != null ? filters : new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.selected = selected != null ? selected : new ArrayMap<>();
        this.mode = 2;
    }

    public FilterExpandableAdapter(Context context, List<Filter> filters, ArrayMap<Integer, HashSet<Integer>> selected) {
        this(context, filters, selected, (byte) 0);
    }

    @Override
    public int getGroupCount() {
        return filters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range group positions throw from List.get rather than returning 0.
        return filters.get(groupPosition).getChoicesName().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return filters.get(groupPosition).getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return (String) filters.get(groupPosition).getChoicesName().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group: choice 0 of every filter has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflated root must be a CheckedTextView, because it is cast to one below.
            convertView = inflater.inflate(2131624409, parent, false);
        }
        // Styling is reapplied on every bind because a recycled view may carry another row's
        // state.
        Themer.applyBackgroundView(convertView, NullNode.instance, ContrastModeColor.Background2);
        String name = (String) filters.get(groupPosition).getChoicesName().get(childPosition);
        CheckedTextView textView = (CheckedTextView) convertView;
        textView.setText(name);
        textView.setContentDescription(name);
        Themer.applyTextView(null, textView, NullNode.instance, ContrastModeColor.Foreground1);
        // In the Default appearance the check mark keeps its own tint; other appearances tint it
        // with the Foreground1 color.
        if (contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
            textView.setCheckMarkTintList(ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Foreground1, -1)));
        }
        // With selected = {0: {2}}, child 2 of group 0 is checked, and every child of group 1 is
        // unchecked because group 1 has no set. The explicit false clears a check left on a
        // recycled row.
        if (selected.get(groupPosition) != null) {
            textView.setChecked(selected.get(groupPosition).contains(childPosition));
        } else {
            textView.setChecked(false);
        }
        return textView;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The header layout must contain header_label and label_clear, and label_clear's
            // parent must be a LinearLayout, or the casts below fail.
            convertView = inflater.inflate(2131624068, parent, false);
        }
        Themer.applyBackgroundView(convertView, NullNode.instance, ContrastModeColor.Background3);
        TextView nameTextView = (TextView) convertView.findViewById(R.id.header_label);
        nameTextView.setText(filters.get(groupPosition).getTitle());
        Themer.applyTextView(null, nameTextView, NullNode.instance, ContrastModeColor.Foreground1);
        TextView clear = (TextView) convertView.findViewById(R.id.label_clear);
        clear.setText(ServiceLocator.translations().read("filters.clear"));
        Themer.applyTextView(null, clear, NullNode.instance, ContrastModeColor.Foreground1);
        View clearView = (LinearLayout) clear.getParent();
        // A new listener is set on each bind so that a recycled header clears the group it
        // currently shows, not the one it showed before.
        clearView.setOnClickListener(new ClearFilterListener(this, groupPosition));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        // Every child is selectable, so child clicks reach the list's click handling.
        return true;
    }


}
