package o;

import android.view.View;

import com.prirero.android.models.NoDataPlaceholder;

/**
 * Runs the nav events of the "nothing found" placeholder when its button is tapped.
 */
final class NoDataButtonClickListener implements View.OnClickListener {
    private final SessionsFragmentPresenter presenter;
    private final NoDataPlaceholder placeholder;

    NoDataButtonClickListener(SessionsFragmentPresenter presenter, NoDataPlaceholder placeholder) {
        this.presenter = presenter;
        this.placeholder = placeholder;
    }

    @Override
    public void onClick(View v) {
        presenter.renderNavEvents(placeholder);
    }
}
