/*
 * Shows a NavDoc as a swipeable carousel: a ViewPager whose pages are CarouselPageFragments built
 * from a list of value maps, with a circle indicator bound to it. The adapter renders each map
 * through the doc's Mustache templates into page arguments. It also keeps a position-to-fragment
 * map of live pages, filled in getItem and pruned in destroyItem. selectPage walks that map to
 * hide every page's data, show the chosen page, and give the last page a tap action. applyTheme
 * runs last in the constructor because it reads the pager and indicator set up before it.
 */
package o;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.fragments.CarouselNavFragment;
import com.prirero.android.fragments.CarouselPageFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.holcim19.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselNavHolder extends DocNavView<NavDoc, CarouselNavFragment> {
    private PagerViews views;

    @Override
    public final ViewHolder getViewHolder() {
        return views;
    }

    public CarouselPagerAdapter adapter;

    /**
     * Built on FragmentStatePagerAdapter, so off-screen page fragments may be destroyed and later
     * rebuilt through getItem; getCount returns items.size(), so an empty list gives no pages.
     */
    public final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
        public List<Map<String, Object>> items = new ArrayList<>();
        Map<Integer, CarouselPageFragment> pages = new HashMap<>();
        CarouselNavHolder outer;

        public CarouselPagerAdapter(FragmentManager fm) {
            super(fm);
            outer = CarouselNavHolder.this;
        }

        @Override
        public final Fragment getItem(int i) {
            Bundle bundle = new Bundle();
            Map<String, Object> item = items.get(i);
            RenderValues values = new RenderValues(item);

            // Each key is rendered from the template of the same name against this item's values,
            // so the page fragment receives finished text and an image value.
            bundle.putString("title", TemplateRenderer.render(doc.getMustacheTemplate("title"), values));
            bundle.putString("caption_top", TemplateRenderer.render(doc.getMustacheTemplate("caption_top"), values));
            bundle.putString("caption_golden", TemplateRenderer.render(doc.getMustacheTemplate("caption_golden"), values));
            bundle.putString("caption_bottom", TemplateRenderer.render(doc.getMustacheTemplate("caption_bottom"), values));
            bundle.putString("img", TemplateRenderer.render(doc.getMustacheTemplate("img"), values));

            int p = i;

            CarouselPageFragment fragment = new CarouselPageFragment();
            fragment.setArguments(bundle);
            fragment.setDirectives(
                    ThemeHelper.getInstance().getNavProvider().getNav(doc));

            // A rebuilt position overwrites its old entry, so the map holds at most one fragment
            // per position.
            pages.put(p, fragment);

            return fragment;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before the superclass call so selectPage never reaches a fragment the pager
            // has let go.
            pages.remove(position);
            super.destroyItem(container, position, object);
        }
    }

    public CarouselNavHolder(CarouselNavFragment fragment, NavDoc argument, View view) {
        super(fragment, argument, view);
        views = new PagerViews(view);
        adapter = new CarouselPagerAdapter(getFragmentManager());
        // With state saving off, the pager itself restores no page position; selectPage separately
        // records the position on the fragment.
        views.pager.setSaveEnabled(false);
        views.pager.setClipToPadding(false);
        views.pager.setAdapter(adapter);
        // applyTheme, run at the end of this constructor, replaces this 15 px margin with 20 dp
        // converted to pixels.
        views.pager.setPageMargin(15);
        views.pager.setClipChildren(false);
        views.indicator.setViewPager(views.pager);
        views.indicator.setRadius(DeviceUtils.dpToPx(5.0f));
        views.indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        applyTheme();
    }

    public final void selectPage(int position) {
        ((CarouselNavFragment)getFragment()).setPosition(position);

        views.pager.setCurrentItem(position);

        CarouselNavHolder.CarouselPagerAdapter adapter = (CarouselNavHolder.CarouselPagerAdapter)views.pager.getAdapter();
        for (Map.Entry<Integer, CarouselPageFragment> pageEntry: adapter.pages.entrySet()) {
            // Each hideData failure is logged and skipped so the remaining pages still get hidden.
            try {
                pageEntry.getValue().hideData();
            } catch (Exception e) {
                LogFacade.log(e);
            }
        }

        // The selected position may have no live fragment yet; then nothing is shown.
        if (adapter.pages == null || adapter.pages.get(position) == null) {
            return;
        }
        adapter.pages.get(position).showData();
        // the last page gets the tap action
        if (position + 1 == adapter.outer.adapter.getCount()) {
            adapter.pages.get(position).addOnTapAction(adapter.outer.getFragment(), adapter.outer.doc);
        }
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        // The same nav node each page receives in getItem; here it styles the background, the
        // image width against the screen width, and the indicator.
        JsonNode nav = ThemeHelper.getInstance().getNavProvider().getNav(doc);

        loadActions();

        Themer.applyBackgroundView("view", getContentView(), nav, null);
        views.pager.setPageMargin((int)DeviceUtils.dpToPx(20.0f));
        Themer.applyImageWidth("image_view", views.pager, nav, DeviceUtils.getScreenWidth(getFragment().getActivity()));
        Themer.applyIndicator("page_control", views.indicator, nav);
    }

    /**
     * The toolbar and button_container lookups keep no result; only the pager and indicator are
     * held.
     */
    public final class PagerViews extends ViewHolder {
        protected final ViewPager pager;
        protected final CirclePageIndicator indicator;

        public PagerViews(View view) {
            super(view);

            pager = (ViewPager)view.findViewById(R.id.pager);
            view.findViewById(R.id.toolbar);
            view.findViewById(R.id.button_container);
            indicator = (CirclePageIndicator)view.findViewById(R.id.circles_indicator);
        }
    }
}
