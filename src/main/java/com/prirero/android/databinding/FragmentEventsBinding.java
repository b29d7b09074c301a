/*
 * Holds typed references to the views of the fragment_events layout so callers can reach them
 * without repeated lookups. Instances come only from inflate or bind. Inflate builds the view tree
 * from R.layout.fragment_events and hands its root to bind. Bind looks up each of the twenty-one
 * required child views by id, casts it, and passes them all to the private constructor. If any id
 * does not resolve, bind throws, so a returned binding never holds a null child view, and its
 * fields are final and set once.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.holcim19.R;

import androidx.cardview.widget.CardView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing the androidx ViewBinding interface lets code that accepts any binding call getRoot
 * on this one.
 */
public final class FragmentEventsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The root of the inflated tree. It is never looked up by id; it is only cast from the view
     * handed to bind, and it is exposed through getRoot and getRootLayout.
     */
    private final RelativeLayout rootView;

    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CardView currentEventCard;

    public final TextView currentEventDates;

    public final ImageView currentEventImage;

    public final TextView currentEventLabel;

    public final TextView currentEventLocation;

    public final TextView currentEventTitle;

    public final FloatingActionButton eventListAdd;

    public final SwipeRefreshLayout eventListRefresh;

    public final Toolbar eventsToolbar;

    public final EventListFilterLayout filterControls;

    public final LinearLayout llCurrentEvent;

    public final LinearLayout llCurrentEventDates;

    public final LinearLayout llCurrentEventLocation;

    public final TextView noInstanceError;

    public final RecyclerView recyclerView;

    public final ImageView searchBack;

    public final ImageView searchClose;

    public final FrameLayout searchLayout;

    public final EditText searchText;

    /**
     * Private so that instances come only from bind, which has already null-checked every
     * argument; the constructor itself only stores them.
     */
    private FragmentEventsBinding(RelativeLayout rootView, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbar, CardView currentEventCard,
            TextView currentEventDates, ImageView currentEventImage,
            TextView currentEventLabel, TextView currentEventLocation,
            TextView currentEventTitle, FloatingActionButton eventListAdd,
            SwipeRefreshLayout eventListRefresh, Toolbar eventsToolbar,
            EventListFilterLayout filterControls, LinearLayout llCurrentEvent,
            LinearLayout llCurrentEventDates, LinearLayout llCurrentEventLocation,
            TextView noInstanceError, RecyclerView recyclerView, ImageView searchBack,
            ImageView searchClose, FrameLayout searchLayout, EditText searchText) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.currentEventCard = currentEventCard;
        this.currentEventDates = currentEventDates;
        this.currentEventImage = currentEventImage;
        this.currentEventLabel = currentEventLabel;
        this.currentEventLocation = currentEventLocation;
        this.currentEventTitle = currentEventTitle;
        this.eventListAdd = eventListAdd;
        this.eventListRefresh = eventListRefresh;
        this.eventsToolbar = eventsToolbar;
        this.filterControls = filterControls;
        this.llCurrentEvent = llCurrentEvent;
        this.llCurrentEventDates = llCurrentEventDates;
        this.llCurrentEventLocation = llCurrentEventLocation;
        this.noInstanceError = noInstanceError;
        this.recyclerView = recyclerView;
        this.searchBack = searchBack;
        this.searchClose = searchClose;
        this.searchLayout = searchLayout;
        this.searchText = searchText;
    }

    /**
     * Returns the same object as getRootLayout, widened to View to satisfy the ViewBinding
     * contract.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no container supplies layout params for the root; use the
     * three-argument form when the eventual parent is known.
     */
    public static FragmentEventsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEventsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params that suit
        // that parent while leaving attachment to the next step. Parent may be null only when
        // attachToParent is false, because the addView call below would otherwise be made on null.
        View root = inflater.inflate(R.layout.fragment_events, parent, false);
        if (attachToParent) {
            // The root is appended as the parent's last child.
            parent.addView(root);
        }
        // Bind runs whether or not the root was attached, so a missing view still throws even
        // after the root has been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree holds the required ids, not only one built by inflate. Every
     * found view must match its declared type or its cast throws ClassCastException, and rootView
     * must be a RelativeLayout for the final cast.
     */
    public static FragmentEventsBinding bind(View rootView) {
        int id;
        // The labeled block gives a single failure exit. Each step stores its id before searching,
        // so a break leaves id naming the first view not found, in the order written here.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // For example, if app_bar_layout is present but collapsing_toolbar is not, this check
            // breaks with id equal to R.id.collapsing_toolbar and none of the later views are
            // searched.
            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = R.id.currentEventCard;
            CardView currentEventCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (currentEventCard == null) {
                break missingId;
            }
            id = R.id.currentEventDates;
            TextView currentEventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentEventDates == null) {
                break missingId;
            }
            id = R.id.currentEventImage;
            ImageView currentEventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (currentEventImage == null) {
                break missingId;
            }
            id = R.id.currentEventLabel;
            TextView currentEventLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentEventLabel == null) {
                break missingId;
            }
            id = R.id.currentEventLocation;
            TextView currentEventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentEventLocation == null) {
                break missingId;
            }
            id = R.id.currentEventTitle;
            TextView currentEventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (currentEventTitle == null) {
                break missingId;
            }
            id = R.id.event_list_add;
            FloatingActionButton eventListAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (eventListAdd == null) {
                break missingId;
            }
            id = R.id.event_list_refresh;
            SwipeRefreshLayout eventListRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (eventListRefresh == null) {
                break missingId;
            }
            id = R.id.events_toolbar;
            Toolbar eventsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (eventsToolbar == null) {
                break missingId;
            }
            id = R.id.filterControls;
            EventListFilterLayout filterControls = (EventListFilterLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterControls == null) {
                break missingId;
            }
            id = R.id.llCurrentEvent;
            LinearLayout llCurrentEvent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCurrentEvent == null) {
                break missingId;
            }
            id = R.id.llCurrentEventDates;
            LinearLayout llCurrentEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCurrentEventDates == null) {
                break missingId;
            }
            id = R.id.llCurrentEventLocation;
            LinearLayout llCurrentEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCurrentEventLocation == null) {
                break missingId;
            }
            id = R.id.no_instance_error;
            TextView noInstanceError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noInstanceError == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.searchBack;
            ImageView searchBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchBack == null) {
                break missingId;
            }
            id = R.id.searchClose;
            ImageView searchClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchClose == null) {
                break missingId;
            }
            id = R.id.searchLayout;
            FrameLayout searchLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.searchText;
            EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }
            // Reached only when all twenty-one lookups succeeded; the cast of the root itself
            // happens here, after every child check.
            return new FragmentEventsBinding((RelativeLayout) rootView, appBarLayout, collapsingToolbar, currentEventCard, currentEventDates, currentEventImage, currentEventLabel, currentEventLocation, currentEventTitle, eventListAdd, eventListRefresh, eventsToolbar, filterControls, llCurrentEvent, llCurrentEventDates, llCurrentEventLocation, noInstanceError, recyclerView, searchBack, searchClose, searchLayout, searchText);
        }
        // Converts the stored integer id back into its full resource name, in the
        // package:type/entry form, so the message names the view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning a partly filled binding, is what guarantees that
        // callers never see a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
