/*
 * Timed analytics event named "nav_evt" that records which navigation document was shown. Each
 * constructor takes the document and the hash code of its source holder or fragment, then builds a
 * NavProperty from the document id, the current connection mode and the document's analytic
 * params. The stored source hash code replaces TimedEvent's name-based identity. Two NavEvents are
 * therefore equal and hash alike when they come from the same source object, whatever their
 * document.
 */
package com.prirero.android.utils.analytics.events;

import o.LogFacade;
import com.prirero.android.fragments.NavFragment;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.analytics.properties.NavProperty;

import java.util.Objects;

import common.EventProperties;
import common.NavDocHolder;
import common.NetworkStateProvider;

public class NavEvent extends TimedEvent {
    private static final String NAV_EVT_TYPE = "nav_evt";
    private long dsLoadStartTimestamp;
    private NavDoc navDocument;
    /**
     * Source object's hashCode captured at construction; it alone drives equals and hashCode
     * below.
     */
    private int navFragmentInstanceHashCode;

    public NavEvent(NavDocHolder navDocHolder) {
        super(NAV_EVT_TYPE);
        this.navDocument = navDocHolder.getNavDoc();
        this.navFragmentInstanceHashCode = navDocHolder.hashCode();
        initProperty();
    }

    public NavEvent(NavFrg navFrg) {
        super(NAV_EVT_TYPE);
        this.navDocument = navFrg.getNavDoc();
        this.navFragmentInstanceHashCode = navFrg.hashCode();
        initProperty();
    }

    public NavEvent(NavFragment navFragment) {
        super(NAV_EVT_TYPE);
        this.navDocument = navFragment.getNavDoc();
        this.navFragmentInstanceHashCode = navFragment.hashCode();
        initProperty();
    }

    /**
     * A NavProperty is always set, even when the document or its params are null; in that case
     * only a warning is logged and the fields stay unset. Runs from the constructors, and
     * setNavDocument does not call it, so changing the document leaves the properties as built
     * until this is called again.
     */
    public void initProperty() {
        NavProperty navProperty = new NavProperty();
        if (navDocument != null) {
            navProperty.setNavDocId(navDocument.getId());
            initConnectionModeProperty(navProperty);
            if (navDocument.getAnalyticParams() != null) {
                // Params values are cast directly, so a non-String "document_id" or
                // "document_type" throws ClassCastException.
                if (navDocument.getAnalyticParams().get("document_id") != null) {
                    navProperty.setDocumentId((String) navDocument.getAnalyticParams().get("document_id"));
                }
                if (navDocument.getAnalyticParams().get("document_type") != null) {
                    navProperty.setDocumentType((String) navDocument.getAnalyticParams().get("document_type"));
                }
                // getOrDefault supplies false only when the key is absent. A key that is present
                // but mapped to null yields null, which the else branch turns into false. A
                // non-Boolean value fails the cast.
                Boolean isDoNotTrack = (Boolean) navDocument.getAnalyticParams().getOrDefault("do_not_track", false);
                if (isDoNotTrack != null) {
                    navProperty.setDoNotTrack(isDoNotTrack);
                } else {
                    navProperty.setDoNotTrack(false);
                }
            } else {
                showWarningLog("AnalyticParams for NavEvent are NULL");
            }
        } else {
            showWarningLog("navDocument is NULL");
        }
        setProperty(navProperty);
    }

    public void initConnectionModeProperty(NavProperty navProperty) {
        NavProperty.ConnectionModeType connectionModeType = NavProperty.ConnectionModeType.of(NetworkStateProvider.getNetworkState());
        navProperty.resolveMode(connectionModeType);
    }

    @Override
    public int hashCode() {
        return this.navFragmentInstanceHashCode;
    }

    @Override
    public void setProperty(EventProperties properties) {
        super.setProperty(properties);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavEvent)) {
            return false;
        }
        // Compares only the captured source hash codes, so a NavEvent is never equal to a plain
        // TimedEvent with the same name.
        if (Objects.equals(Integer.valueOf(this.navFragmentInstanceHashCode), Integer.valueOf(((NavEvent) o).navFragmentInstanceHashCode))) {
            return true;
        }
        return false;
    }

    public void setNavDocument(NavDoc navDocument) {
        this.navDocument = navDocument;
    }

    public NavDoc getNavDocument() {
        return this.navDocument;
    }

    public void showWarningLog(String message) {
        LogFacade.log(message);
    }
}
