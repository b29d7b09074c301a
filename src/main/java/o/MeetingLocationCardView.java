package o;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.card.MaterialCardView;

/**
 * Card of one meeting location.
 */
public class MeetingLocationCardView extends MaterialCardView {
    public MeetingLocationCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
