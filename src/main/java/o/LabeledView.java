/*
 * TitledView whose title is a fixed string resource, loaded from the context in each constructor
 * and passed to the matching superclass constructor.
 */
package o;

import android.content.Context;
import android.util.AttributeSet;

public class LabeledView extends TitledView
{
    public LabeledView(final Context context) {
        super(context, context.getResources().getString(2132017685));
    }
    
    public LabeledView(final Context context, final AttributeSet set) {
        super(context, set, context.getResources().getString(2132017685));
    }
    
    public LabeledView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n, context.getResources().getString(2132017685));
    }
}
