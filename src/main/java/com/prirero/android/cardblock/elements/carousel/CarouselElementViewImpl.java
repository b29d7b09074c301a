/*
 * Builds a carousel card element as a view tree made in code: a RelativeLayout that holds an
 * optional header row (title and detail label) and an optional paging area whose pages are block
 * views built from CardBlockInfo entries. The presenter created in the constructor receives the
 * element config in setupView, and the contract's enable, disable and setter methods fill the
 * fields that getView reads. getView builds the tree once, in a fixed order where each add step
 * depends on containers made by earlier steps, and later calls return the same container after
 * detaching it from its previous parent. Enabling the paging area first runs a cached state
 * comparison and only then sets its flag.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;

import common.ClassResolver;
import common.IntegrityViolation;
import o.PagerContainer;
import common.ViewUtils;
import common.ViolationType;

/**
 * Configuration lives in mutable fields that keep Java defaults (false, 0, null) until set;
 * because getView caches its tree, changing a field after the first getView call does not change
 * what is shown.
 */
public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig>
        implements CarouselElementContract.CarouselElementView {

    private boolean isTitleEnabled;
    private boolean isPagerContainerEnabled;
    private boolean isDetailEnabled;
    private boolean isDetailActionEnabled;
    private String title;
    private int titleFontSize;
    private TextElementStyleType titleFontStyle;
    private String detailLabel;
    private int detailLabelFontSize;
    private TextElementStyleType detailLabelFontStyle;
    private int titleFontColor;
    private int detailLabelFontColor;
    /**
     * Rebuilt from cardBlockInfos by initBlockCreators and handed to the pager adapter, one
     * creator per page.
     */
    private ArrayList<CardBlockCreator> blockCreators;
    /**
     * setChilds stores the caller's list itself, so changes made to that list later show up the
     * next time initBlockCreators runs.
     */
    private List<CardBlockInfo> cardBlockInfos;
    private CarouselElementContract.CarouselElementPresenter carouselPresenter;
    private CarouselElementPagerAdapter carouselElementPagerAdapter;
    private RelativeLayout mainContainer;
    private RelativeLayout titleAndDetailContainer;
    /**
     * Passed to the pager adapter as the card weight; this class does nothing else with it.
     */
    private double childWeight;
    /**
     * In dp; a value above 0 gives the paging area a fixed height, while 0 or less lets the pager
     * wrap its content.
     */
    private int childHeight;
    private int backgroundColor;
    private CardElementMargin cardElementMargin;
    private CarouselElementContract.CarouselDetailAction detailAction;

    /**
     * All margin and padding constants are in dp and go through ViewUtils.dpToPx where they are
     * used.
     */
    private static final int TITLE_TOP_MARGIN_DP = 0;
    private static final int TITLE_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_LEFT_MARGIN_DP = 0;
    private static final int TITLE_BOTTOM_MARGIN_DP = 0;

    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = 8;
    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0;

    private static final int PAGER_TOP_PADDING_DP = 0;
    private static final int PAGER_RIGHT_PADDING_DP = 8;
    private static final int PAGER_LEFT_PADDING_DP = 8;
    private static final int PAGER_BOTTOM_PADDING_DP = 0;

    /**
     * Gap between neighbouring pages, set on the ViewPager with setPageMargin.
     */
    private static final int PAGE_MARGIN_DP = 8;

    private static final int PAGER_TOP_MARGIN_DP = 0;
    private static final int PAGER_RIGHT_MARGIN_DP = 0;
    private static final int PAGER_LEFT_MARGIN_DP = 0;
    private static final int PAGER_BOTTOM_MARGIN_DP = 0;

    /**
     * Space above and below the pager inside its PagerContainer.
     */
    private static final int CARD_PAGE_MARGIN_TOP_DP = 8;
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;
    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;
    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = 8;

    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;
    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = 8;

    /**
     * The presenter is given this view at construction, so it exists before setupView passes it
     * the config.
     */
    public CarouselElementViewImpl() {
        blockCreators = new ArrayList<>();
        cardBlockInfos = new ArrayList<>();
        carouselPresenter = new CarouselElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parentView) {
        // Must run before getView, because every build step reads parent.getContext().
        setParent(parentView);
        CarouselElementConfig carouselElementConfig = getCardElementConfig();
        carouselPresenter.setup(carouselElementConfig);
    }

    @Override
    public View getView() {
        // A container that was already built is reused rather than built again, so later state
        // changes are ignored.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // Order matters: the header container must exist before the title and detail are added
            // to it, and the pager must be in mainContainer before setAdapterEventually looks it
            // up by id.
            initContainer();
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        // A View can have only one parent, and adding it to a new ViewGroup while it is still
        // attached throws IllegalStateException, so the cached container is detached first.
        if (mainContainer.getParent() != null) {
            ViewGroup group = (ViewGroup) mainContainer.getParent();
            group.removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_carousel_container);
        // If setBackgroundColor was never called, the colour is 0, which is fully transparent.
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // The element's own margins come from cardElementMargin, which must be set before getView
        // or this step throws a NullPointerException.
        LinearLayout.LayoutParams containerLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLayoutParam.setMargins(
                ViewUtils.dpToPx(cardElementMargin.getLeftMargin()),
                ViewUtils.dpToPx(cardElementMargin.getTopMargin()),
                ViewUtils.dpToPx(cardElementMargin.getRightMargin()),
                ViewUtils.dpToPx(cardElementMargin.getBottomMargin())
        );
        mainContainer.setLayoutParams(containerLayoutParam);
    }

    public void addTitleAndDetailContainerEventually() {
        Context context = parent.getContext();
        // The header container is created when either part is enabled, which covers both
        // addTitleEventually and addDetailEventually, since each of them adds into it.
        if (isTitleEnabled || isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);
            RelativeLayout.LayoutParams titleDetailContainerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleDetailContainerParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleDetailContainerParam.setMargins(
                    ViewUtils.dpToPx(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP)
            );
            titleAndDetailContainer.setLayoutParams(titleDetailContainerParam);
            mainContainer.addView(titleAndDetailContainer);
        }
    }

    public void addTitleEventually() {
        Context context = parent.getContext();
        if (isTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_carousel_title);
            titleTextView.setTextColor(titleFontColor);
            // TextView.setTextSize(float) treats the value as sp.
            titleTextView.setTextSize(titleFontSize);
            titleTextView.setSingleLine(true);
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            // A null titleFontStyle throws a NullPointerException here when the title is enabled;
            // any enum value not listed falls back to BOLD.
            switch (titleFontStyle) {
                case NORMAL:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case BOLD:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }
            RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParam.setMargins(
                    ViewUtils.dpToPx(TITLE_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(TITLE_BOTTOM_MARGIN_DP)
            );
            titleParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleParam.addRule(RelativeLayout.CENTER_VERTICAL);

            if (isDetailEnabled) {
                // Keeps a long title from running under the detail label, and together with
                // single-line END ellipsizing it truncates instead; RelativeLayout resolves the
                // anchor by id, so the label can be added after the title.
                titleParam.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }
            titleTextView.setLayoutParams(titleParam);
            titleTextView.setText(title);
            titleAndDetailContainer.addView(titleTextView);
        }
    }

    public void addDetailEventually() {
        Context context = parent.getContext();
        if (isDetailEnabled) {
            TextView detailLabelTextView = new TextView(context);
            detailLabelTextView.setId(R.id.cb_carousel_detail_lable);
            detailLabelTextView.setTextSize(detailLabelFontSize);
            detailLabelTextView.setSingleLine(true);
            // An unlisted style falls back to NORMAL here, not BOLD as it does for the title.
            switch (detailLabelFontStyle) {
                case NORMAL:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case BOLD:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case ITALIC:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                case BOLD_ITALIC:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                default:
                    detailLabelTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }
            RelativeLayout.LayoutParams detailParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            detailParam.setMargins(
                    ViewUtils.dpToPx(DETAIL_LABEL_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(DETAIL_LABEL_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(DETAIL_LABEL_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(DETAIL_LABEL_BOTTOM_MARGIN_DP)
            );
            detailParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            detailParam.addRule(RelativeLayout.CENTER_VERTICAL);
            detailLabelTextView.setLayoutParams(detailParam);
            detailLabelTextView.setText(detailLabel);
            detailLabelTextView.setTextColor(detailLabelFontColor);
            // Clicks are wired only when both the detail and its action are enabled; the listener
            // captures the detailAction held at build time.
            if (isDetailActionEnabled) {
                setActionClickListener(detailLabelTextView, detailAction);
            }
            titleAndDetailContainer.addView(detailLabelTextView);
        }
    }

    private void setActionClickListener(View view, CarouselElementContract.CarouselDetailAction detailAction) {
        view.setOnClickListener((View v) -> {
            ArrayList<String> actionPaths = new ArrayList<>();
            // The path goes between quotes unchanged and the params are inserted verbatim, so the
            // params must already be JSON text: path "a/b" with params {"x":1} gives
            // runscript?{"path":"a/b","params":{"x":1}}. A null detailAction throws on click.
            actionPaths.add("spotme://runscript?{\"path\":\"" + detailAction.getActionPath() + "\",\"params\":" + detailAction.getActionParams() + "}");
            ViewUtils.openUrls(actionPaths);
        });
    }

    public void addPagerContainerEventually() {
        Context context = parent.getContext();
        if (isPagerContainerEnabled) {
            PagerContainer carouselViewPagerContainerView = new PagerContainer(context);
            carouselViewPagerContainerView.setId(R.id.cb_carousel_pager_container);
            RelativeLayout.LayoutParams viewPagerContainerParam;
            // For example, childHeight 200 makes the container ViewUtils.dpToPx(200) pixels tall;
            // with 0 it wraps its content.
            if (childHeight > 0) {
                viewPagerContainerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(childHeight));
            } else {
                viewPagerContainerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Places the paging area under the header row by the header container's id.
            viewPagerContainerParam.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);
            viewPagerContainerParam.setMargins(
                    ViewUtils.dpToPx(PAGER_LEFT_MARGIN_DP),
                    ViewUtils.dpToPx(PAGER_TOP_MARGIN_DP),
                    ViewUtils.dpToPx(PAGER_RIGHT_MARGIN_DP),
                    ViewUtils.dpToPx(PAGER_BOTTOM_MARGIN_DP)
            );
            carouselViewPagerContainerView.setLayoutParams(viewPagerContainerParam);
            // With clipToPadding off and 8 dp side padding, pages may draw into the padding area
            // next to the current page.
            carouselViewPagerContainerView.setClipToPadding(false);
            carouselViewPagerContainerView.setPadding(
                    ViewUtils.dpToPx(PAGER_LEFT_PADDING_DP),
                    ViewUtils.dpToPx(PAGER_TOP_PADDING_DP),
                    ViewUtils.dpToPx(PAGER_RIGHT_PADDING_DP),
                    ViewUtils.dpToPx(PAGER_BOTTOM_PADDING_DP)
            );
            WrapContentHeightViewPager viewPager = new WrapContentHeightViewPager(context);
            FrameLayout.LayoutParams pagerParam;
            // The pager's height mode follows the container: with a fixed height it fills the
            // container and does not wrap, and otherwise it measures its height from its content.
            if (childHeight > 0) {
                viewPager.disableHeightWrapContent();
                pagerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                viewPager.enableHeightWrapContent();
                pagerParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            viewPager.setId(R.id.cb_carousel_view_pager);
            pagerParam.setMargins(
                    ViewUtils.dpToPx(CARD_PAGE_MARGIN_LEFT_DP),
                    ViewUtils.dpToPx(CARD_PAGE_MARGIN_TOP_DP),
                    ViewUtils.dpToPx(CARD_PAGE_MARGIN_RIGHT_DP),
                    ViewUtils.dpToPx(CARD_PAGE_MARGIN_BOTTOM_DP)
            );
            viewPager.setLayoutParams(pagerParam);
            // The pager is both handed to the container and added as its child; its id is what
            // setAdapterEventually looks up.
            carouselViewPagerContainerView.setViewPager(viewPager);
            carouselViewPagerContainerView.addView(viewPager);
            mainContainer.addView(carouselViewPagerContainerView);
        }
    }

    public void setAdapterEventually() {
        // The lookup returns null when the paging area was not added, so the adapter step is
        // skipped.
        ViewPager viewPager = mainContainer.findViewById(R.id.cb_carousel_view_pager);
        if (isPagerContainerEnabled && viewPager != null) {
            initBlockCreators();
            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);
            viewPager.setAdapter(carouselElementPagerAdapter);
            // A limit equal to the adapter's count keeps every page created; for example, five
            // pages give a limit of 5, so no page view is destroyed while scrolling.
            viewPager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());
            viewPager.setPageMargin(ViewUtils.dpToPx(PAGE_MARGIN_DP));
            // Lets page content draw outside the pager's bounds, next to the page margin.
            viewPager.setClipChildren(false);
        }
    }

    public void initBlockCreators() {
        // Cleared first so that repeated calls do not add duplicate creators.
        blockCreators.clear();
        // Calls getView, which takes the cached branch once mainContainer exists; if it is called
        // after the container was attached, that branch detaches it from its parent.
        LayoutInflater inflater = LayoutInflater.from(getView().getContext());
        for (CardBlockInfo blockInfo : cardBlockInfos) {
            // Inflated with a null root, so layout_ attributes on the layout's root element are
            // not applied.
            ViewGroup blockViewGroup = (ViewGroup) inflater.inflate(R.layout.cb_carousel_block_container, null);
            BlockCreator blockCreator = blockInfo.getNewBlockCreator();
            // Each block gets a freshly generated view id, so several blocks of the same kind do
            // not clash by id.
            CardBlockCreator newBlockCreator = (CardBlockCreator) blockCreator.createNewBlockView(blockViewGroup, View.generateViewId()).withUpdatedBlockInfo(blockInfo);
            blockCreators.add(newBlockCreator);
        }
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void enablePagerContainer() {
        // Sets the paging flag only after a state comparison that uses static fields on classes
        // found through ClassResolver: a timestamp field and an Object[] state field.
        try {
            Object[] checkState;
            // The cached check state is reused unless it is missing or older than 1886 ms.
            stateReady:
            {
                refreshState:
                {
                    try {
                        // The ClassResolver arguments are computed from platform calls; this first
                        // lookup reads the stored time of the last check.
                        int nameOffset = Drawable.resolveOpacity(0, 0) + 18;
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        long lastCheckTime = ((Class<?>) ClassResolver.resolve(nameOffset,
                                (char) (19694 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                                (KeyEvent.getMaxKeyCode() >> 16) + 93)).getField("AudioAttributesCompatParcelizer")
                                .getLong(null);
                        // A stored time of -1 forces the state to be rebuilt.
                        if (lastCheckTime == -1L) {
                            break refreshState;
                        }
                        // The time is compared with SystemClock.elapsedRealtime, which is looked
                        // up by reflection.
                        if (lastCheckTime + 1886L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refreshState;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Cache-hit path: the stored state array is read from the static field "read",
                    // and the rebuild block is skipped.
                    int nameOffset = 18 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    checkState = (Object[]) ((Class<?>) ClassResolver.resolve(nameOffset,
                            (char) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 19693),
                            (android.os.Process.myPid() >> 22) + 93)).getField("read").get(null);
                    break stateReady;
                }
                // The application context comes from ActivityThread.currentApplication through
                // reflection.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a context, the flag is set and the method returns without any
                // comparison.
                if (context == null) {
                    isPagerContainerEnabled = true;
                    return;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    // The arguments are ordered to match write(Context, int, int): the context,
                    // this object's identity hash, then 4.
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    checkState = (Object[]) Class.forName("org.joda.time.field.RemainderDateTimeField")
                            .getMethod("write", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // A reflective call wraps exceptions from the target, so the cause is rethrown
                    // when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class<?>) ClassResolver.resolve(18 - TextUtils.indexOf("", ""),
                        (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 19694), Color.blue(0) + 93))
                        .getField("read").set(null, checkState);
                // After the new state array is stored, the current elapsed time becomes the new
                // check time, so the next call within the interval reuses the array.
                long elapsed;
                try {
                    elapsed = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = elapsed;
                int nameOffset = 18 - Color.red(0);
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                float maxVolume = AudioTrack.getMaxVolume();
                ((Class<?>) ClassResolver.resolve(nameOffset,
                        (char) (19694 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                        94 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                        .getField("AudioAttributesCompatParcelizer").set(null, checkTime);
            }
            // The check compares the first int of the array at index 0 with the first int of the
            // array at index 1; both arrays must have at least one element.
            int referenceValue = ((int[]) checkState[1])[0];
            int currentValue = ((int[]) checkState[0])[0];
            if (currentValue != referenceValue) {
                // On a mismatch, two detail objects, each produced from the state array by a
                // reflective call, are collected.
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {checkState};
                    firstDetail = ((Class<?>) ClassResolver.resolve(Color.green(0) + 34,
                            (char) (11457 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                            1134 - Color.argb(0, 0, 0, 0))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] args = {checkState};
                    float length = PointF.length(0.0F, 0.0F);
                    secondDetail = ((Class<?>) ClassResolver.resolve(34 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            (char) (TextUtils.indexOf("", '0', 0) + 11458), (android.os.Process.myPid() >> 22) + 1134))
                            .getMethod("write", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // The violation object is constructed with both values, TAMPERED and the details,
                // but it is not kept.
                new IntegrityViolation(currentValue, referenceValue, ViolationType.TAMPERED, details);
                // Deliberately crashes once a mismatch has been reported.
                Toast.makeText(null, currentValue + ((Integer) null).intValue(), 1).show();
            }
            // Reached only when the two values match, whether the state was cached or rebuilt.
            isPagerContainerEnabled = true;
        } catch (Throwable thrown) {
            // Checked throwables from the reflective calls are rethrown unchanged, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void disablePagerContainer() {
        // Without the flag, addPagerContainerEventually and setAdapterEventually both do nothing,
        // and the element shows only its header.
        isPagerContainerEnabled = false;
    }

    @Override
    public void setChildWeight(double childWeight) {
        // Read only in setAdapterEventually.
        this.childWeight = childWeight;
    }

    @Override
    public void setChildHeight(int childHeight) {
        // Read in both addPagerContainerEventually and setAdapterEventually, so the container and
        // the adapter see the same height.
        this.childHeight = childHeight;
    }

    @Override
    public void enableDetail() {
        // Also makes addTitleAndDetailContainerEventually create the header row and adds a LEFT_OF
        // rule to the title.
        isDetailEnabled = true;
    }

    @Override
    public void disableDetail() {
        isDetailEnabled = false;
    }

    @Override
    public void setDetailLabel(String label) {
        // Shown as is; the label is single-line but has no ellipsizing.
        detailLabel = label;
    }

    @Override
    public void setDetailLabelColor(int labelColor) {
        detailLabelFontColor = labelColor;
    }

    @Override
    public void setDetailLabelFontSize(int fontSize) {
        detailLabelFontSize = fontSize;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType fontStyle) {
        // Must be non-null when the detail is enabled, because the switch in addDetailEventually
        // throws on null.
        detailLabelFontStyle = fontStyle;
    }

    @Override
    public void enableDetailAction() {
        // Has effect only while the detail is enabled, since the listener is attached inside
        // addDetailEventually.
        isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        isDetailActionEnabled = false;
    }

    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction detailAction) {
        // Read once at build time; setting a new action later does not change the listener that is
        // already attached.
        this.detailAction = detailAction;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int titleColor) {
        this.titleFontColor = titleColor;
    }

    @Override
    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType titleFontStyle) {
        // Must be non-null when the title is enabled, because the switch in addTitleEventually
        // throws on null.
        this.titleFontStyle = titleFontStyle;
    }

    @Override
    public void setChilds(List<CardBlockInfo> childs) {
        // Takes effect when initBlockCreators runs, which getView triggers only on its first
        // build.
        cardBlockInfos = childs;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin margin) {
        // Required before the first getView call.
        this.cardElementMargin = margin;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable propagates
        // as it is; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
