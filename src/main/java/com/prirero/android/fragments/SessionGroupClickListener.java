package com.prirero.android.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Group-row listener. A group row carries its own click events and runs them through the fragment
 * in the same way as a child row.
 */
final class SessionGroupClickListener implements ExpandableListView.OnGroupClickListener {
    private SessionsListFragment sessionsListFragment;
    private Context context;

    SessionGroupClickListener(SessionsListFragment fragment, Context context) {
        sessionsListFragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
        // A true result marks the click as handled, so the list skips its default expand or
        // collapse.
        return sessionsListFragment.runClickEvents(
                sessionsListFragment.sessionsModelAdapter.getGroup(groupPosition).clickEvents, context);
    }
}
