package core;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.ui.views.BlocksFragmentView;

/**
 * Runs a navigation-bar action from a button of a blocks screen. The button is disabled while the
 * action is handed on, so repeated taps cannot start it twice, and enabled again afterwards.
 */
public final class NavActionClickListener implements View.OnClickListener {
    private final BlocksFragmentView navView;
    private final NavigationBarAction action;

    public NavActionClickListener(BlocksFragmentView navView, NavigationBarAction action) {
        this.navView = navView;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        navView.getFragment().handleNavigationAction(action,
                () -> BlocksFragmentView.enableView(view),
                () -> BlocksFragmentView.reEnableView(view));
    }
}
