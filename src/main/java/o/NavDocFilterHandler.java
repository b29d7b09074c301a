/*
 * Abstract DocNavView tied to a FilterableNavFragment whose subclasses define, through apply, how
 * a FiltersDocument is applied. The constructor only passes its arguments to DocNavView.
 */
package o;

import android.view.View;

import com.prirero.android.fragments.FilterableNavFragment;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.navdoc.NavDoc;

public abstract class NavDocFilterHandler<ND extends NavDoc, F extends FilterableNavFragment> extends DocNavView<ND,F> {

    protected NavDocFilterHandler(F filterableFragment, ND navDoc, View otherView){
        super(filterableFragment, navDoc, otherView);
    }

    public abstract void apply(FiltersDocument filterDoc);

}
