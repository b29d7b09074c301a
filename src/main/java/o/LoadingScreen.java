/*
 * Binds a loading layout's views once, styles them from the theme configuration for the given
 * navigation document, and then toggles the visibility of its two progress indicators. The
 * constructor builds Views first, which looks up every child by id in the container, and only then
 * applies the themes, so the views exist before they are styled. Callers show or hide the linear
 * bar and the circular bar through the four show and hide methods, which change visibility only.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.holcim19.R;

import java.text.NumberFormat;

import common.ViewUtils.Localizer;

public class LoadingScreen {
    private final NavDoc navDoc;

    public final LoadingFragment fragment;

    public final Views views;

    public LoadingScreen(LoadingFragment fragment, NavDoc navDoc, ViewGroup containerView) {
        Localizer fragmentArgsHolder = Localizer.getInstance();
        String str = "downloading_nav.downloaded";
        fragmentArgsHolder.translate(str);
        Localizer fragmentArgsHolder2 = Localizer.getInstance();
        String str2 = "downloading_nav.of";
        fragmentArgsHolder2.translate(str2);
        NumberFormat numberFormat = NumberFormat.getInstance();
        this.fragment = fragment;
        this.navDoc = navDoc;
        int maximumFractionDigits = 1;
        numberFormat.setMaximumFractionDigits(maximumFractionDigits);
        int minimumFractionDigits = 1;
        numberFormat.setMinimumFractionDigits(minimumFractionDigits);
        this.views = new Views(containerView);
        // The theme node comes from the nav-specific config for navDoc and is shared by the
        // background, title, subtitle and button styling below.
        JsonNode screenJson = ThemeHelper.getInstance().getThemeConfig().getNav(this.navDoc);
        String backstackKey = "content_view";
        // The container takes the content_view background, and the progress text is styled with
        // the subtitle entry.
        Themer.applyBackgroundView(backstackKey, views.container, screenJson, null);
        Themer.applyTextView("title", views.title, screenJson, null);
        Themer.applyTextView("subtitle", views.progressText, screenJson, null);
        String str4 = "button";
        Themer.applyMaterialButton(str4, views.cancelButton, screenJson);
        // Only an indeterminate fragment restyles the linear bar, and it uses the default theme
        // node under the navigation_bar key rather than the nav-specific node.
        if (this.fragment.isIndeterminate()) {
            JsonNode screenJson2 = ThemeHelper.getInstance().getThemeConfig().getDefault();
            Themer.applyProgressBar("navigation_bar", views.loadingProgress, screenJson2);
        }
        return;
    }

    public final void showLoadingProgress() {
        // The linear bar may be absent from the layout, because findViewById returns null for a
        // missing id, so both linear-bar methods skip it in that case.
        if (this.views.loadingProgress != null) {
            this.views.loadingProgress.setVisibility(View.VISIBLE);
        }
        return;
    }

    public final void hideLoadingProgress() {
        if (this.views.loadingProgress != null) {
            // GONE, so the bar also stops taking up layout space.
            this.views.loadingProgress.setVisibility(View.GONE);
        }
        return;
    }

    public final void showCircleProgress() {
        // There is no null check here: the Views constructor already calls setProgress on this
        // bar, so building the screen fails if the layout lacks it.
        this.views.circleProgress.setVisibility(View.VISIBLE);
        return;
    }

    public final void hideCircleProgress() {
        this.views.circleProgress.setVisibility(View.GONE);
        return;
    }

    /**
     * Holds the layout's child views, each looked up once by id when the screen is built.
     */
    public final class Views {
        protected final ProgressBar circleProgress;

        protected final ViewGroup container;

        public final TextView title;

        final TextView progressText;

        public final MaterialButton cancelButton;

        protected final ProgressBar loadingProgress;

        public Views(ViewGroup containerView) {
            int i = R.id.definite_circle_bar;
            ProgressBar progressBar = (ProgressBar) containerView.findViewById(i);
            this.circleProgress = progressBar;
            this.container = containerView;
            // The determinate circle starts at zero progress.
            progressBar.setProgress(0);
            int loading_title = R.id.loading_title;
            this.title = (TextView) containerView.findViewById(loading_title);
            int progress_text = R.id.progress_text;
            this.progressText = (TextView) containerView.findViewById(progress_text);
            int cancel_button = R.id.cancel_button;
            this.cancelButton = (MaterialButton) containerView.findViewById(cancel_button);
            int loading_progressBar = R.id.loading_progressBar;
            // This field may be null; showLoadingProgress and hideLoadingProgress check for that.
            this.loadingProgress = (ProgressBar) containerView.findViewById(loading_progressBar);
            return;
        }
    }
}
