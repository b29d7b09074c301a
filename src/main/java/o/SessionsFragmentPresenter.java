/*
 * Presenter for a sessions screen with a paged list and a title indicator above it. The
 * constructor binds the views and themes the indicator from this doc's navigation JSON. The caller
 * must assign the public adapter before setupPager, search, applyFilters or any page change, since
 * all of them use it. Search and filter calls pass straight to the adapter, populateNoData fills
 * the empty-state texts and button, and selecting a page copies that page's title into the
 * indicator's content description.
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.FiltersDocument;
import com.prirero.android.models.NoDataPlaceholder;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.android.utils.RenderValues;

public final class SessionsFragmentPresenter extends DocNavView<SessionsNavDoc, SessionsNavFragment> implements ViewPager.OnPageChangeListener {
    private static String TAG = "SessionsFragmentView";
    /**
     * Not set in this class; it stays null until the caller assigns it.
     */
    public SessionsViewPagerAdapter adapter;
    private SessionsNavDoc navDoc;
    public SessionsViews views;

    public SessionsFragmentPresenter(SessionsNavFragment sessionsNavFragment, SessionsNavDoc sessionsNavDoc, View view) {
        super(sessionsNavFragment, sessionsNavDoc, view);
        this.navDoc = sessionsNavDoc;
        // Must be assigned before setupViews runs, because setupViews reads views.indicator.
        this.views = new SessionsViews(view);
        setupViews();
    }

    /**
     * Each field is looked up once by id in the given root view, and a missing id leaves that
     * field null.
     */
    public final class SessionsViews extends DocNavView.ViewHolder {
        public final TitlePageIndicator indicator;
        public final Button noDataButton;
        public final TextView noDataDescription;
        public final TextView noDataTitle;
        public final ViewPager viewPager;

        public SessionsViews(View view) {
            super(view);
            this.viewPager = (ViewPager) view.findViewById(com.prirero.holcim19.R.id.sessions_pager);
            this.indicator = (TitlePageIndicator) view.findViewById(com.prirero.holcim19.R.id.indicator);
            this.noDataTitle = (TextView) view.findViewById(com.prirero.holcim19.R.id.no_data_title);
            this.noDataDescription = (TextView) view.findViewById(com.prirero.holcim19.R.id.no_data_description);
            this.noDataButton = (Button) view.findViewById(com.prirero.holcim19.R.id.no_data_button);
        }
    }

    @Override
    public final DocNavView.ViewHolder getViewHolder() {
        return this.views;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        JsonNode nav = ThemeHelper.getInstance().getThemeDocument().getNav(this.doc);
        setupToolbar();
        Themer.applyBackgroundView("tool_bar", this.views.indicator, nav, null);
        // Footer colour 0 is fully transparent.
        this.views.indicator.setFooterColor(0);
        this.views.indicator.setFooterIndicatorStyle(TitlePageIndicator.IndicatorStyle.None);
        // The selected title colour comes from navigation_bar.title.font_color in the theme JSON,
        // with -1 passed as parseColor's second argument.
        this.views.indicator.setSelectedColor(ThemeHelper.getInstance().parseColor(nav.path("navigation_bar").path("title").path("font_color").asText(), -1));
    }

    public final void setupPager() {
        this.views.viewPager.setAdapter(this.adapter);
        // Turns off the pager's own saved-state handling, so its current page is not restored from
        // saved view state.
        this.views.viewPager.setSaveEnabled(false);
        this.views.indicator.setViewPager(this.views.viewPager);
        this.views.indicator.setTitlePadding(5.0f);
        this.views.indicator.setTextColor(Color.BLACK);
        if (this.views.indicator != null) {
            this.views.indicator.setOnPageChangeListener(this);
        }
    }

    @Override
    public final void refresh() {
        super.refresh();
    }

    /**
     * Reruns updatePager on the current pager instead of passing a query to the adapter.
     */
    public final void searchCurrentQuery() {
        updatePager(this.views.viewPager);
    }

    public final void search(String str) {
        // String.valueOf turns a null query into the text "null" in the log.
        LogFacade.log(TAG, "Searching for: ".concat(String.valueOf(str)));
        this.adapter.search(str);
    }

    @Override
    public final void applyFilters(FiltersDocument filtersDocument) {
        LogFacade.log(TAG, "Filtering : ".concat(String.valueOf(filtersDocument)));
        this.adapter.filter(filtersDocument);
    }

    public final void populateNoData() {
        // Translated defaults, each used on its own wherever the placeholder leaves that text
        // null.
        String defaultTitle = translate("list_nav.nocontents.title");
        String defaultDescription = translate("list_nav.nocontents.subtitle");
        String defaultButtonCaption = translate("list_nav.nocontents.button");
        NoDataPlaceholder nothingFoundPlaceholder = this.navDoc.getNothingFoundPlaceholder();
        // Example: a placeholder with a title but no description shows its own title and the
        // default description.
        this.views.noDataTitle.setText((nothingFoundPlaceholder == null || nothingFoundPlaceholder.getTitle() == null) ? defaultTitle : nothingFoundPlaceholder.getTitle());
        this.views.noDataDescription.setText((nothingFoundPlaceholder == null || nothingFoundPlaceholder.getDescription() == null) ? defaultDescription : nothingFoundPlaceholder.getDescription());
        this.views.noDataButton.setText((nothingFoundPlaceholder == null || nothingFoundPlaceholder.getButtonCaption() == null) ? defaultButtonCaption : nothingFoundPlaceholder.getButtonCaption());
        // The click listener is set only when the placeholder has nav events; otherwise any
        // listener set earlier stays in place.
        if (nothingFoundPlaceholder != null && !nothingFoundPlaceholder.getNavEventSpecs().isEmpty()) {
            this.views.noDataButton.setOnClickListener(new NoDataButtonClickListener(this, nothingFoundPlaceholder));
        }
        this.views.noDataTitle.setVisibility(View.VISIBLE);
        this.views.noDataDescription.setVisibility(View.VISIBLE);
        NoDataPlaceholder nothingFoundPlaceholder2 = this.navDoc.getNothingFoundPlaceholder();
        if (nothingFoundPlaceholder2 == null || nothingFoundPlaceholder2.getNavEventSpecs().isEmpty()) {
            // INVISIBLE hides the button but keeps its layout space. The placeholder is read a
            // second time here, and this second result alone decides visibility.
            this.views.noDataButton.setVisibility(View.INVISIBLE);
        } else {
            this.views.noDataButton.setVisibility(View.VISIBLE);
        }
    }

    final void renderNavEvents(NoDataPlaceholder noDataPlaceholder) {
        // Runs the placeholder's nav events with a newly created RenderValues.
        executeNavEvents(noDataPlaceholder.getNavEventSpecs(), new RenderValues());
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Only page selection is acted on; the scroll callbacks above are empty.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        updateContentDescription(i);
    }

    public final void updateContentDescription(int i) {
        // Only the upper bound is checked: with three pages, index 3 leaves the description
        // unchanged.
        if (this.adapter.getSessionPages().size() > i) {
            this.views.indicator.setContentDescription(((SessionsNavFragment.SessionPage) this.adapter.getSessionPages().get(i)).title);
        }
    }
}
