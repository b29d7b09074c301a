package com.prirero.android.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Child-row listener that hands the tapped session's click events to the fragment, together with
 * the context captured at construction.
 */
final class SessionChildClickListener implements ExpandableListView.OnChildClickListener {
    private SessionsListFragment sessionsListFragment;
    private Context context;

    SessionChildClickListener(SessionsListFragment fragment, Context context) {
        sessionsListFragment = fragment;
        this.context = context;
    }


    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

        // The positions must match what the adapter currently holds, because getChild is looked up
        // by group and child index.
        return sessionsListFragment.runClickEvents(
                sessionsListFragment.sessionsModelAdapter.getChild(groupPosition, childPosition).clickEvents, context);
    }
}
