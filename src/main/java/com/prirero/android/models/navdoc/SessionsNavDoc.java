package com.prirero.android.models.navdoc;

import com.prirero.android.fragments.SessionsNavFragment;

/**
 * The document of a sessions list. Its rows are regular, master or track sessions, told apart by
 * each row's "agenda_type".
 */
public class SessionsNavDoc extends SearchableAndFilterableNavDoc {

    private static final long serialVersionUID = 1L;

    /**
     * The render type of a session row of the given type ("regular", "master" or "track"); any
     * other type has the document's row type.
     */
    @Override
    public RowRenderType getRowRenderType(String localRowType) {
        for (SessionsNavFragment.SessionType sessionType : SessionsNavFragment.SessionType.values()) {
            if (sessionType.type.equalsIgnoreCase(localRowType))
                return sessionType.rowRenderType;
        }
        return super.getRowRenderType(localRowType);
    }
}
