/*
 * Pending navigation event for the home screen. It is named "nav_evt" like NavEvent, but it always
 * reports the document id "nav_home". The UserActionProperties set by PendingEvent are replaced
 * with a NavProperty, and the hash code stays PendingEvent's constant.
 */
package com.prirero.android.utils.analytics.events;

import com.prirero.android.utils.analytics.properties.NavProperty;

import common.NetworkStateProvider;

public class HomeEvent extends PendingEvent {

    private static final String NAV_EVT_TYPE = "nav_evt";
    private static final String NAV_DOCUMENT_ID = "nav_home";

    public HomeEvent() {
        super(NAV_EVT_TYPE);
        initProperty();
    }

    private void initProperty() {
        NavProperty navProperty = new NavProperty();
        navProperty.setNavDocId(NAV_DOCUMENT_ID);
        initConnectionModeProperty(navProperty);
        super.setProperty(navProperty);
    }

    /**
     * The connection mode comes from the network state at the moment this runs, so it reflects the
     * state when the event is constructed.
     */
    public void initConnectionModeProperty(NavProperty navProperty) {
        NavProperty.ConnectionModeType connectionModeType = NavProperty.ConnectionModeType.of(NetworkStateProvider.getNetworkState());
        navProperty.resolveMode(connectionModeType);
    }
}
