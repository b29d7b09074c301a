package com.prirero.android.models.agenda;

import o.LogFacade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter;


/**
 * Represents all types of agenda row.
 * Follows the same logic as {@link com.prirero.android.models.block.BlockType}:
 * every type has its own unique ID that is assigned to view holders - it also holds implementation
 * of recycler view view holder that corresponds to given card type, as well as layout XML resource.
 * Enum value can be also found searching for string.
 */
public enum AgendaRowType {
    /**
     * Arguments run type string, holder class, layout resource, then view type. View types must
     * stay unique, because fromViewType returns the first match.
     */
    REGULAR("regular", AgendaDayRecyclerAdapter.RegularAgendaViewHolder.class, 2131624360, 1),
    MASTER("master", AgendaDayRecyclerAdapter.MasterAgendaViewHolder.class, 2131624359, 2),
    BANNER("banner", AgendaDayRecyclerAdapter.BannerAgendaViewHolder.class, 2131624353, 3);

    private String typeString;
    private Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass;
    private int viewType;
    private int layoutResource;

    AgendaRowType(String typeString, Class<? extends AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder> viewHolderClass, int layoutResource, int viewType) {
        this.typeString = typeString;
        this.viewHolderClass = viewHolderClass;
        this.layoutResource = layoutResource;
        this.viewType = viewType;
    }

    /**
     * Get enum value for particular string.
     * @param type string which equals to one of the enum values
     * @return real row type; default type if cannot find matching one
     */
    public static AgendaRowType fromTypeString(String type) {
        for (AgendaRowType rowType : AgendaRowType.values()) {
            // The match ignores case. A null or unknown string matches no entry and falls through
            // to REGULAR.
            if (rowType.typeString.equalsIgnoreCase(type))
                return rowType;
        }

        return REGULAR;
    }

    /**
     * Get enum value for particular recycler view view type value
     * @param viewType integer value that is being used by recycler view adapter to determine row type
     * @return real recycler view row type; default type if cannot find matching one
     */
    public static AgendaRowType fromViewType(int viewType) {
        for (AgendaRowType rowType : AgendaRowType.values()) {
            if (rowType.viewType == viewType)
                return rowType;
        }

        // An unknown view type yields a REGULAR holder instead of failing.
        return REGULAR;
    }

    /**
     * Return integer that uniquely represents current type as view type for recyclerview adapters
     * @return view Type value
     */
    public final int getViewType() {
        return viewType;
    }

    /**
     * @return create a view holder class but inflating and chaining current type layout with view holder specific constructor
     */
    public final AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder createViewHolder(ViewGroup itemView) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Passing false keeps the view unattached. The parent only supplies layout params, and the
        // RecyclerView attaches the item itself.
        View view = inflater.inflate(layoutResource, itemView, false);

        try {
            // Each holder class needs a public constructor taking one View. Otherwise the error is
            // logged and null is returned, so callers must handle null.
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        }
        catch (Exception ex) {
            LogFacade.logException(ex);
            return null;
        }
    }
}
