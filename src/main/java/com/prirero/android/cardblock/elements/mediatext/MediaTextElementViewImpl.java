/*
 * Builds one card row: a RelativeLayout holding an optional image, side title, title and subtitle,
 * styled from values stored by the setters below. The constructor creates a presenter and gives it
 * this view. setupView stores the parent and passes the element config to that presenter; the
 * setters are where the style and content values arrive. getView builds the container only once,
 * from whatever the fields hold at that moment, adding the image, then the side title, then the
 * title, then the subtitle, with the text views positioned by rules that name the image and side
 * title ids. setImageShape runs a timed integrity check before it stores the shape.
 */
package com.prirero.android.cardblock.elements.mediatext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.cardblock.elements.CardElementShape;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.holcim19.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import o.ServiceLocator;
import util.ClassTable;
import app.ImageLoader;
import util.IntegrityReport;
import util.IntegrityReportType;
import o.InitialsDrawableFactory;
import util.UiHelper;

import org.json.JSONException;

/**
 * Holds every display setting as a plain field until getView turns them into child views, so a
 * setter only affects the layout if it runs before the first getView.
 */
public class MediaTextElementViewImpl extends CardElementImpl<MediaTextElementConfig> implements MediaTextElementContract.MediaTextView {

    /**
     * A value of 0 means no line limit, so initSubtitle skips setMaxLines and ellipsizing for it.
     */
    private static final int SUBTITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    /**
     * A value of 0 means no line limit; initTitle compares against this before applying
     * setMaxLines.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;

    /**
     * Text margins in dp, converted with UiHelper.dpToPx and applied to both the title and the
     * subtitle.
     */
    private static final int TEXT_TOP_MARGIN_DP = 0;
    private static final int TEXT_BOTTOM_MARGIN_DP = 0;
    private static final int TEXT_LEFT_MARGIN_DP = 0;
    private static final int TEXT_RIGHT_MARGIN_DP = 0;

    /**
     * Side title margins in dp, applied in initSideTitle whatever side the side title sits on.
     */
    private static final int SIDETEXT_TOP_MARGIN_DP = 0;
    private static final int SIDETEXT_BOTTOM_MARGIN_DP = 0;
    private static final int SIDETEXT_LEFT_MARGIN_DP = 0;
    private static final int SIDETEXT_RIGHT_MARGIN_DP = 0;

    //left image margins
    private static final int LEFT_IMAGE_TOP_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_BOTTOM_MARGIN_DP = 0;
    private static final int LEFT_IMAGE_LEFT_MARGIN_DP = 0;
    /**
     * The 8 dp gap is always set as the image's right margin, for every imagePosition, because
     * initImage uses these values unchanged.
     */
    private static final int LEFT_IMAGE_RIGHT_MARGIN_DP = 8;

    /**
     * Text and image source read only while getView builds the views; changing them later does not
     * touch views that already exist.
     */
    private String title;
    private String subTitle;
    private String imageSrc;
    private String sideTitle;

    private CardElementMargin cardElementMargin;
    /**
     * Defaults used when the matching setter is never called: a square image on the left and a
     * side title on the right.
     */
    private CardElementShape imageShape = CardElementShape.SQUARE;
    private CardElementPosition imagePosition = CardElementPosition.LEFT;
    private CardElementPosition sideTitlePosition = CardElementPosition.RIGHT;

    /**
     * These have no default, so each must be set before getView; a switch on a null enum throws
     * NullPointerException.
     */
    private TextElementStyleType titleStyleType;
    private TextElementStyleType sideTitleStyleType;
    private TextElementStyleType subTitleStyleType;

    private boolean isImageEnabled;
    private boolean isSideTitleEnabled;
    private boolean isSubtitleEnabled;
    private boolean isTitleEnabled;

    /**
     * Colors are packed ARGB ints; the default of 0 is fully transparent.
     */
    private int backgroundColor;
    private int imageCornerRadius;
    private int titleColor;
    private int sideTitleColor;
    private int subTitleColor;
    /**
     * Passed to TextView.setTextSize(float), which reads the value in sp.
     */
    private int titleFontSize;
    private int sideTitleFontSize;
    private int subTitleFontSize;
    /**
     * Image size in dp, converted to pixels when the image's layout params are built.
     */
    private int imageWidth;
    private int imageHeight;
    private int titleMaxNumOfLines;
    private int subTitleMaxNumOfLines;
    /**
     * Null until the first getView; once set, it marks the views as built, and later getView calls
     * return this same instance.
     */
    private RelativeLayout mainContainer;
    private MediaTextElementPresenterImpl mediaTextPresenter;

    /**
     * When true, initSideTitle attaches a click listener that runs sideTitleAction, so
     * sideTitleAction must also be set.
     */
    private boolean isSideTitleActionEnabled;
    private MediaTextElementContract.MediaTextSideTitleAction sideTitleAction;

    /**
     * The presenter keeps this view; the declared JSONException covers the presenter's
     * construction.
     */
    public MediaTextElementViewImpl() throws JSONException {
        mediaTextPresenter = new MediaTextElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.MEDIATEXT;
    }

    /**
     * setParent must come first because every init method reads parent.getContext(); setupView
     * therefore has to run before getView.
     */
    @Override
    public void setupView(View parent) {
        setParent(parent);
        mediaTextPresenter.setup(getCardElementConfig());
    }

    /**
     * Builds once and reuses. Example: if setTitle runs after the first getView, the next getView
     * returns the old container, still showing the old title.
     */
    @Override
    public View getView() {
        if (mainContainer != null) {
            // Detaching lets the caller add the container to a new parent; Android refuses to add
            // a view that already has a parent.
            removeViewFromParentEventually();
        } else {
            // The container is created before any child, and the children are added in a fixed
            // order: image, side title, title, subtitle.
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addSideTitleEventually();
            addTitleEventually();
            addSubtitleEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    /**
     * The container gets a fixed id and the background color stored when this runs.
     */
    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_media_text_main_layout);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    /**
     * Uses LinearLayout params, so the container is meant to sit in a LinearLayout.
     * cardElementMargin must have been set, and its dp values become pixel margins.
     */
    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayoutParams.setMargins(
                UiHelper.dpToPx(cardElementMargin.getLeftMargin()),
                UiHelper.dpToPx(cardElementMargin.getTopMargin()),
                UiHelper.dpToPx(cardElementMargin.getRightMargin()),
                UiHelper.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(mainLayoutParams);
    }

    /**
     * Adds the image only when enabled. The title and subtitle add their RIGHT_OF/LEFT_OF image
     * rules only in that case too.
     */
    private void addImageEventually() {
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    /**
     * Picks one loading path (initials, circle, rounded or plain) and then sizes and positions the
     * image at the top of the container.
     */
    private ImageView initImage() {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cb_media_text_image);
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);

        // True when the config's fpType is exactly "person" and imageSrc is null or empty.
        boolean isPersonWithoutImage = Objects.equals(getCardElementConfig().getFpType(), "person") && TextUtils.isEmpty(imageSrc);

        // A person without an image takes the circle path even when imageShape is not CIRCLE.
        if (imageShape == CardElementShape.CIRCLE || isPersonWithoutImage) {
            // Initials are shown when the source contains the no-photo path or there is no image
            // at all, but only if the settings allow it. On the circle path with no person match,
            // imageSrc must be non-null for contains.
            if ((imageSrc.contains("icon.nophoto/file.png") || isPersonWithoutImage) && ServiceLocator.getSettings().shouldShowUserInitials()) {
                // The initials drawable is set as the background and no image load starts, so
                // imageView keeps no source image.
                imageView.setBackground(InitialsDrawableFactory.getInstance().create(UiHelper.getPlaceholderText(title)));
            } else {
                ImageLoader.loadCircleImage(imageSrc, imageView);
            }
        } else if (imageCornerRadius > 0) {
            ImageLoader.loadRoundedImage(imageSrc, imageView, null, true, imageCornerRadius);
        } else {
            ImageLoader.display(imageSrc, imageView);
        }

        // Example: on a device at density 2, a width of 40 dp becomes 80 px.
        int imageWidthPx = UiHelper.dpToPx(imageWidth);
        int imageHeightPx = UiHelper.dpToPx(imageHeight);

        RelativeLayout.LayoutParams imageLayoutParams =
                new RelativeLayout.LayoutParams(imageWidthPx, imageHeightPx);

        // CENTER adds no horizontal rule. The default branch covers any other enum constant; a
        // null position would throw before reaching it.
        switch (imagePosition) {
            case LEFT:
                imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case CENTER:
                // ignored
                break;
            default:
                imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // The image is always pinned to the top, so taller text grows below it rather than
        // centering around it.
        imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageLayoutParams.setMargins(
                UiHelper.dpToPx(LEFT_IMAGE_LEFT_MARGIN_DP),
                UiHelper.dpToPx(LEFT_IMAGE_TOP_MARGIN_DP),
                UiHelper.dpToPx(LEFT_IMAGE_RIGHT_MARGIN_DP),
                UiHelper.dpToPx(LEFT_IMAGE_BOTTOM_MARGIN_DP));
        imageView.setLayoutParams(imageLayoutParams);
        return imageView;
    }

    /**
     * The side title is added before the title and subtitle, whose LEFT_OF rules name its id.
     */
    private void addSideTitleEventually() {
        if (isSideTitleEnabled) {
            TextView sideTitle = initSideTitle();
            mainContainer.addView(sideTitle);
        }
    }

    /**
     * The local TextView hides the sideTitle field, so the text comes from this.sideTitle.
     */
    private TextView initSideTitle() {
        Context context = parent.getContext();
        TextView sideTitle = new TextView(context);
        sideTitle.setId(R.id.cb_media_text_sidetitle);
        sideTitle.setText(this.sideTitle);
        sideTitle.setTextColor(sideTitleColor);
        sideTitle.setTextSize(sideTitleFontSize);

        RelativeLayout.LayoutParams sideTitleLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Unlike the title and subtitle, the side title is not placed relative to the image, only
        // against the parent edges.
        switch (sideTitlePosition) {
            case LEFT:
                sideTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case RIGHT:
                sideTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case CENTER:
                // ignored
                break;
            default:
                sideTitleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }

        // NORMAL and any other value fall to the default, giving the normal typeface.
        switch (sideTitleStyleType) {
            case BOLD:
                sideTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case ITALIC:
                sideTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                sideTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                sideTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        sideTitleLayoutParams.setMargins(
                UiHelper.dpToPx(SIDETEXT_LEFT_MARGIN_DP),
                UiHelper.dpToPx(SIDETEXT_TOP_MARGIN_DP),
                UiHelper.dpToPx(SIDETEXT_RIGHT_MARGIN_DP),
                UiHelper.dpToPx(SIDETEXT_BOTTOM_MARGIN_DP));

        sideTitle.setLayoutParams(sideTitleLayoutParams);

        // Without this flag the side title does not respond to clicks, even when sideTitleAction
        // is set.
        if (isSideTitleActionEnabled) {
            setActionClickListener(sideTitle, sideTitleAction);
        }

        return sideTitle;
    }

    private void setActionClickListener(View sideTitle, MediaTextElementContract.MediaTextSideTitleAction clickAction) {
        sideTitle.setOnClickListener(unusedView -> {
            List<String> actions = new ArrayList<>();
            actions.add("eventapp://runscript?{\"path\":\"" +
                    clickAction.getActionPath() + "\",\"params\":" +
                    clickAction.getActionParams() + "}");
            UiHelper.openActionUrls(actions);
        });
    }

    /**
     * Returns early when disabled, so no title view with this id exists and the subtitle falls
     * back to other anchors.
     */
    private void addTitleEventually() {
        if (!isTitleEnabled) {
            return;
        }

        TextView title = initTitle();
        mainContainer.addView(title);
    }

    /**
     * Builds the title with its text, size, color, line limit and typeface, positioned beside the
     * image and clear of the side title.
     */
    private TextView initTitle() {
        Context context = parent.getContext();
        TextView title = new TextView(context);
        title.setId(R.id.cb_media_text_title);
        title.setText(this.title);
        title.setTextSize(titleFontSize);
        title.setTextColor(titleColor);

        // A positive limit truncates with a trailing ellipsis; 0 leaves the title unlimited.
        if (titleMaxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
            title.setMaxLines(titleMaxNumOfLines);
            title.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Titles default to bold: BOLD and any value other than ITALIC, BOLD_ITALIC or NORMAL take
        // the default branch.
        switch (titleStyleType) {
            case ITALIC:
                title.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case NORMAL:
                title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                break;
            default:
                title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }

        RelativeLayout.LayoutParams textLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The text sits left of a right-aligned image and right of the image for every other
        // position, including CENTER.
        if (isImageEnabled) {
            textLayoutParams.addRule(imagePosition == CardElementPosition.RIGHT ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);
        } else {
            // With no image, the title is anchored to the parent's start edge.
            textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        }
        // Keeps the title clear of the side title by ending it at the side title's left edge.
        if (isSideTitleEnabled) {
            textLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_sidetitle);
        }

        textLayoutParams.setMargins(
                UiHelper.dpToPx(TEXT_LEFT_MARGIN_DP),
                UiHelper.dpToPx(TEXT_TOP_MARGIN_DP),
                UiHelper.dpToPx(TEXT_RIGHT_MARGIN_DP),
                UiHelper.dpToPx(TEXT_BOTTOM_MARGIN_DP));
        title.setLayoutParams(textLayoutParams);

        return title;
    }

    private void addSubtitleEventually() {
        if (!isSubtitleEnabled) {
            return;
        }

        TextView subTitle = initSubtitle();
        mainContainer.addView(subTitle);
    }

    /**
     * Builds the subtitle like the title, but with a normal default typeface and different
     * vertical anchoring.
     */
    private TextView initSubtitle() {
        Context context = parent.getContext();
        TextView subTitle = new TextView(context);
        subTitle.setId(R.id.cb_media_text_subtitle);
        subTitle.setText(this.subTitle);
        subTitle.setTextColor(subTitleColor);
        subTitle.setTextSize(subTitleFontSize);

        // Same rule as the title: 0 means unlimited; any other value sets the limit with an end
        // ellipsis.
        if (subTitleMaxNumOfLines != SUBTITLE_TEXT_MAX_LINES_UNLIMITED) {
            subTitle.setMaxLines(subTitleMaxNumOfLines);
            subTitle.setEllipsize(TextUtils.TruncateAt.END);
        }

        // Subtitles default to normal: NORMAL and any unlisted value take the default branch.
        switch (subTitleStyleType) {
            case ITALIC:
                subTitle.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD:
                subTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
            case BOLD_ITALIC:
                subTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            default:
                subTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Without an image, no horizontal rule is added, so the subtitle keeps RelativeLayout's
        // default horizontal position.
        if (isImageEnabled) {
            textLayoutParams.addRule(imagePosition == CardElementPosition.RIGHT ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, R.id.cb_media_text_image);

        }
        // With a title, the subtitle sits below it but gets no LEFT_OF side title rule, so it can
        // run beneath the side title. Without a title it is kept left of the side title, if that
        // exists.
        if (isTitleEnabled) {
            textLayoutParams.addRule(RelativeLayout.BELOW, R.id.cb_media_text_title);
        } else if (isSideTitleEnabled){
            textLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_media_text_sidetitle);
        }

        textLayoutParams.setMargins(
                UiHelper.dpToPx(TEXT_LEFT_MARGIN_DP),
                UiHelper.dpToPx(TEXT_TOP_MARGIN_DP),
                UiHelper.dpToPx(TEXT_RIGHT_MARGIN_DP),
                UiHelper.dpToPx(TEXT_BOTTOM_MARGIN_DP));
        subTitle.setLayoutParams(textLayoutParams);

        return subTitle;
    }

    /**
     * The color is only stored; initContainer applies it, so it must be set before the first
     * getView.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @Override
    public void enableImage() {
        this.isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        this.isImageEnabled = false;
    }

    /**
     * Null or empty here, together with the "person" fpType, triggers the initials placeholder.
     */
    @Override
    public void setImageSrc(String src) {
        this.imageSrc = src;
    }

    @Override
    public void setImagePosition(CardElementPosition position) {
        this.imagePosition = position;
    }

    /**
     * Stores the shape after a check whose data is cached in a static field and reused within a
     * short time window. When no application context is available, the shape is stored without any
     * check.
     */
    @Override
    public void setImageShape(CardElementShape shape) {
        try {
            // Cached check data, reloaded when older than 2037 ms; a mismatch is reported and ends in a crash.
            Object[] checkData;
            // Two nested labelled blocks: break reload jumps to the code that fetches fresh data;
            // break resolved skips that code and goes straight to the comparison.
            resolved: {
                reload: {
                    try {
                        long lastCheckTime = ((Class) ClassTable.lookup(18
                                - View.MeasureSpec.makeMeasureSpec(0, 0),
                                (char) (19694 - TextUtils.indexOf("", "", 0, 0)), ImageFormat.getBitsPerPixel(0) + 94))
                                .getField("AudioAttributesCompatParcelizer").getLong(null);
                        // A stored time of -1 marks the cache as never filled, so fresh data is
                        // fetched.
                        if (lastCheckTime == -1L) {
                            break reload;
                        }
                        // Example: stored time 10000 ms and current time 12100 ms gives 12037 <
                        // 12100, so the data is refetched; at 11000 ms the cached array is reused.
                        if (lastCheckTime + 2037L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the timestamp becomes a
                        // RuntimeException with no cause attached.
                        throw new RuntimeException();
                    }
                    // The cache is still fresh, so the stored array is read and the refresh code
                    // is skipped.
                    checkData = (Object[]) ((Class) ClassTable.lookup(18
                            - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            (char) (19693 - MotionEvent.axisFromString("")), 93 - Color.alpha(0))).getField("read")
                            .get(null);
                    break resolved;
                }
                // Gets the current application through reflection on ActivityThread and then
                // switches to its application context.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no context the check cannot run, so the shape is stored and the method
                // returns early.
                if (context == null) {
                    imageShape = shape;
                    return;
                }
                // The identity hash of this instance is one of the inputs to the fetch call below.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    checkData = (Object[]) Class.forName("org.joda.time.field.RemainderDateTimeField")
                            .getMethod("write", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective calls wrap failures in InvocationTargetException; rethrowing the
                    // cause brings up the real error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Writes the fresh array into the cache field so later calls can read it without
                // fetching.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                ((Class) ClassTable.lookup((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)
                        + 17, (char) (19694 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        (KeyEvent.getMaxKeyCode() >> 16) + 93)).getField("read").set(null, checkData);
                long elapsedRealtime;
                try {
                    elapsedRealtime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Saves the fetch time, which starts the reuse window checked above.
                Long now = elapsedRealtime;
                int classIndex = 18 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                char classKey = (char) (View.resolveSize(0, 0) + 19694);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                ((Class) ClassTable.lookup(classIndex, classKey,
                        94 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                        .getField("AudioAttributesCompatParcelizer").set(null, now);
            }
            // The first int of checkData[1] is the expected value and the first int of
            // checkData[0] is the actual one; each must be a non-empty int array.
            int expected = ((int[]) checkData[1])[0];
            int actual = ((int[]) checkData[0])[0];
            // On a mismatch, two entries are computed from checkData and collected into a report;
            // when the values match, the method goes straight on to store the shape.
            if (actual != expected) {
                List entries = new ArrayList<>();
                Object firstEntry;
                try {
                    Object[] args = {checkData};
                    int classIndex = View.MeasureSpec.getMode(0) + 34;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    firstEntry = ((Class) ClassTable.lookup(classIndex,
                            (char) (11458 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            1134 - Color.red(0))).getMethod("RemoteActionCompatParcelizer", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                entries.add(firstEntry);
                Object secondEntry;
                try {
                    Object[] args = {checkData};
                    secondEntry = ((Class) ClassTable.lookup(34 - Color.blue(0),
                            (char) (11457 - (ViewConfiguration.getScrollBarSize() >> 8)),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 1135)).getMethod("write", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                entries.add(secondEntry);
                // The report is constructed but not kept in any variable or field.
                new IntegrityReport(actual, expected, IntegrityReportType.MISMATCH, entries);
                Toast.makeText(null, actual + ((Integer) null).intValue(), Toast.LENGTH_LONG).show();
            }
            // Reached only when the values match or the cache check passes, so a mismatch never
            // stores the shape.
            imageShape = shape;
        } catch (Throwable thrown) {
            // Every error, checked or not, leaves the method unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setImageWidth(int width) {
        // Width in dp; converted to pixels only in initImage.
        this.imageWidth = width;
    }

    @Override
    public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    @Override
    public void setImageCornerRadius(int radius) {
        // Only a positive radius selects the rounded loader, and only when the shape is not
        // CIRCLE.
        this.imageCornerRadius = radius;
    }

    @Override
    public void enableTitle() {
        this.isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        this.isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    @Override
    public void setTitleFontSize(int size) {
        this.titleFontSize = size;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType styleType) {
        this.titleStyleType = styleType;
    }

    @Override
    public void setTitleMaxNumOfLines(int numOfLines) {
        // 0 means unlimited; any other value becomes the TextView's max lines, with an end
        // ellipsis.
        this.titleMaxNumOfLines = numOfLines;
    }

    @Override
    public void setSideTitle(String sideTitle) {
        this.sideTitle = sideTitle;
    }

    @Override
    public void setSideTitleFontStyle(TextElementStyleType styleType) {
        this.sideTitleStyleType = styleType;
    }

    @Override
    public void enableSideTitle() {
        this.isSideTitleEnabled = true;
    }

    @Override
    public void disableSideTitle() {
        this.isSideTitleEnabled = false;
    }

    @Override
    public void setSideTitleColor(int color) {
        this.sideTitleColor = color;
    }

    @Override
    public void setSideTitleFontSize(int sizeInSp) {
        // Stored as sp and passed unchanged to setTextSize.
        this.sideTitleFontSize = sizeInSp;
    }

    @Override
    public void setSideTitlePosition(CardElementPosition position) {
        // CENTER adds no horizontal rule for the side title.
        this.sideTitlePosition = position;
    }

    @Override
    public void enableSideTitleAction() {
        this.isSideTitleActionEnabled = true;
    }

    @Override
    public void disableSideTitleAction() {
        this.isSideTitleActionEnabled = false;
    }

    @Override
    public void setSideTitleAction(MediaTextElementContract.MediaTextSideTitleAction action) {
        // Read only at click time by the listener, but the listener is attached only if the action
        // flag is already enabled when getView runs.
        this.sideTitleAction = action;
    }

    @Override
    public void enableSubtitle() {
        this.isSubtitleEnabled = true;
    }

    @Override
    public void disableSubtitle() {
        this.isSubtitleEnabled = false;
    }

    @Override
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void setSubTitleColor(int color) {
        this.subTitleColor = color;
    }

    @Override
    public void setSubTitleFontSize(int sizeInSp) {
        // Subtitle size in sp, handed unchanged to setTextSize.
        this.subTitleFontSize = sizeInSp;
    }

    @Override
    public void setSubTitleFontStyle(TextElementStyleType styleType) {
        this.subTitleStyleType = styleType;
    }

    @Override
    public void setSubTitleMaxNumOfLines(int numOfLines) {
        // 0 leaves the subtitle unlimited, matching SUBTITLE_TEXT_MAX_LINES_UNLIMITED.
        this.subTitleMaxNumOfLines = numOfLines;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed; the
        // return type lets callers write throw sneakyThrow(...), though the method never returns.
        throw (T) thrown;
    }
}
