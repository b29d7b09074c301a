package views;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation bar of the main screen.
 */
public class BottomNavigationBar extends BottomNavigationView {
    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
