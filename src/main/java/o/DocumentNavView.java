package o;

import android.view.View;

import com.prirero.android.fragments.DocumentNavFragment;
import com.prirero.android.models.navdoc.DocumentNavDoc;

/**
 * The view of a document screen: its toolbar and loading spinner (the document itself opens in
 * the PDF screen).
 */
public final class DocumentNavView extends DocNavView<DocumentNavDoc, DocumentNavFragment> {
    private final ViewHolder views;

    public DocumentNavView(DocumentNavFragment fragment, DocumentNavDoc navDoc, View view) {
        super(fragment, navDoc, view);
        views = new ViewHolder(view);
        applyTheme();
    }

    @Override
    public ViewHolder getViewHolder() {
        return views;
    }
}
