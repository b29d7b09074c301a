/*
 * Builds the Android view for an image card element: a FrameLayout that holds an optional image
 * and, on top of it, an optional bottom-aligned strip with title and subtitle text. setupView
 * stores the parent and hands the element config to a presenter built with this view. The setters
 * only store fields. getView reads those fields once, on its first call, to build the view tree.
 * setupView must run before that first getView, because building uses the parent's context. Later
 * getView calls return the same container, detached from its old parent, so values set after the
 * first build never reach the view.
 */
package com.prirero.android.cardblock.elements.image;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.holcim19.R;

import common.BitmapUtils;
import util.Utils;
import app.ImageLoader;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class ImageElementViewImpl extends CardElementImpl<ImageElementConfig>
        implements ImageElementContract.ImageElementView {

    /**
     * Zero means no line limit: the title's max lines and ellipsis are applied only when
     * maxNumOfLines differs from it.
     */
    private static final int TITLE_TEXT_MAX_LINES_UNLIMITED = 0;
    /**
     * Text margins are in dp and go through Utils.dpToPx when used. Title bottom 4 plus subtitle
     * top 4 gives an 8 dp gap between the two lines, matching the 8 dp outer padding above the
     * title and below the subtitle.
     */
    private final static int TITLE_TEXT_TOP_MARGIN_DP = 8;
    private final static int TITLE_TEXT_BOTTOM_MARGIN_DP = 4;
    private final static int TITLE_TEXT_LEFT_MARGIN_DP = 16;
    private final static int TITLE_TEXT_RIGHT_MARGIN_DP = 16;

    private final static int SUBTITLE_TEXT_TOP_MARGIN_DP = 4;
    private final static int SUBTITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    private final static int SUBTITLE_TEXT_LEFT_MARGIN_DP = 16;
    private final static int SUBTITLE_TEXT_RIGHT_MARGIN_DP = 16;

    private int backgroundColor;
    private TextElementStyleType titleFontStyle;
    private int titleFontSize;
    private int titleFontColor;
    private int maxNumOfLines;
    /**
     * Stays null until the first getView, and getView treats a non-null value as "already built".
     */
    private FrameLayout mainContainer;
    private LinearLayout imageLayoutPlaceHolder;

    /**
     * Dereferenced by setContainerMarginEventually, so it must be set before the first getView.
     */
    private CardElementMargin cardElementMargin;

    private boolean isImageEnabled;
    private String imageSrc;
    private int imageWidth;
    private int imageHeight;
    /**
     * A value above zero selects fit-to-box mode in initImage, and imageWidth is then ignored.
     */
    private int imageMaxWidth;
    /**
     * Passed to setCornerRadius without dpToPx, so unlike the other sizes it is used as pixels.
     * Zero or less keeps the loaded drawable unrounded.
     */
    private int imageCornerRadius;

    private boolean isOverlayTitleEnabled;
    /**
     * Starts as an empty string so the isEmpty checks in addOverlayTextEventually work when no
     * setter runs. Setting it to null would make that check throw.
     */
    private String overlayTitle = "";

    private boolean isOverlaySubtitleEnabled;
    private String overlaySubtitle = "";

    private TextElementStyleType subtitleFontStyle;
    private int subtitleFontSize;
    private int subtitleFontColor;
    /**
     * Used as an ARGB int by setBackgroundColor, so its alpha byte sets how much of the image
     * shows through the text strip.
     */
    private int overlayColorAndOpacity;

    private ImageElementContract.ImageElementPresenter imageElementPresenter;

    public ImageElementViewImpl() {
        imageElementPresenter = new ImageElementPresenterImpl(this);
    }

    @Override
    public View getView() {
        // A built container is reused rather than rebuilt, so it keeps the look it had when first
        // built.
        if (mainContainer != null) {
            // A View can have only one parent. Adding one that is still attached elsewhere throws
            // IllegalStateException, so it is detached first.
            removeViewFromParentEventually();
        } else {
            // The container must exist before its margins and children are set. The image is added
            // before the text strip because FrameLayout draws children in order, which puts the
            // strip on top.
            initContainer();
            setContainerMarginEventually();
            addImageEventually();
            addOverlayTextEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        // parent is assigned in setupView, so this throws if getView runs first.
        Context context = parent.getContext();

        mainContainer = new FrameLayout(context);
        mainContainer.setId(R.id.cb_image_main_layout);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        // Full width, height wrapping its children. With no image and no text, the container
        // collapses to its margins.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(
                Utils.dpToPx(cardElementMargin.getLeftMargin()),
                Utils.dpToPx(cardElementMargin.getTopMargin()),
                Utils.dpToPx(cardElementMargin.getRightMargin()),
                Utils.dpToPx(cardElementMargin.getBottomMargin())
        );

        mainContainer.setLayoutParams(layoutParams);
    }

    private void addImageEventually() {
        // When disabled, no ImageView is created, and the container holds at most the text strip.
        if (isImageEnabled) {
            ImageView imageView = initImage();
            mainContainer.addView(imageView);
        }
    }

    private ImageView initImage() {
        final Context context = parent.getContext();
        final ImageView imageView = new ImageView(context);
        imageView.setId(R.id.cb_image_image);
        // Lets the view resize to the image's aspect ratio inside the limits of its layout params.
        imageView.setAdjustViewBounds(true);
        imageView.setCropToPadding(true);

        FrameLayout.LayoutParams layoutParams;

        // max image width > 0 -> scale to fit condition
        if (imageMaxWidth > 0) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            layoutParams =
                    new FrameLayout.LayoutParams(Utils.dpToPx(imageMaxWidth),
                            Utils.dpToPx(imageHeight)); // set image view height
        } else {

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            layoutParams = new FrameLayout.LayoutParams(Utils.dpToPx(imageWidth),
                    Utils.dpToPx(imageHeight));
        }

        // Centers the image inside the frame, so it sits in the middle when the frame is wider
        // than the image box.
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        // The callback does nothing when the radius is zero or less. It only acts to swap in a
        // rounded copy of the loaded drawable.
        ImageLoader.displayImage(imageSrc, imageView, new ImageLoader.ImageLoadListener() {

            @Override
            public void onLoadingComplete(Drawable drawable) {
                if (imageCornerRadius > 0) { //if round corner is defined

                    // RoundedBitmapDrawable wraps a Bitmap, so the loaded drawable is first turned
                    // into one.
                    RoundedBitmapDrawable roundedBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(context.getResources(),
                                    BitmapUtils.drawableToBitmap(
                                            drawable)); // convert drawable to bitmap

                    // Example: a radius of 12 gives 12 px corners, whatever the screen density.
                    roundedBitmapDrawable.setCornerRadius(
                            imageCornerRadius); // set round corner radius
                    imageView.setImageDrawable(roundedBitmapDrawable);
                }
            }
        });

        return imageView;
    }

    private void addOverlayTextEventually() {
        // The strip is added when either string is non-empty, even if both the title and subtitle
        // flags are off. In that case it has no children and wraps to zero height.
        if (!overlayTitle.isEmpty() || !overlaySubtitle.isEmpty()) {
            LinearLayout textLayout = initTextLayout();
            mainContainer.addView(textLayout);
        }
    }

    private LinearLayout initTextLayout() {
        Context context = parent.getContext();

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setId(R.id.cb_image_text_layout);

        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        // Pins the strip to the bottom edge of the frame, over the lower part of the image.
        layoutParams.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(overlayColorAndOpacity);

        if (isOverlayTitleEnabled) {
            TextView titleTextView = new TextView(context);
            titleTextView.setId(R.id.cb_image_title_text);
            titleTextView.setText(overlayTitle);
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);

            titleTextView.setTextColor(titleFontColor); // set text color
            titleTextView.setTextSize(titleFontSize); // set text size

            // Example: with 2, the title stops at two lines and ends in an ellipsis. With 0, it
            // wraps freely.
            if (maxNumOfLines != TITLE_TEXT_MAX_LINES_UNLIMITED) {
                titleTextView.setMaxLines(maxNumOfLines); // set maximum number of lines
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }

            // A switch on a null enum throws NullPointerException, so the title style must be set
            // whenever the title is enabled.
            switch (titleFontStyle) {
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
                    titleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            // -2 - wrap the text, -1 parent layout
            LinearLayout.LayoutParams titleTextViewLayoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            // Both sides get a 16 dp inset so the text does not touch the strip's edges.
            titleTextViewLayoutParams.setMargins(
                    Utils.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                    Utils.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                    Utils.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                    Utils.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP)
            );
            titleTextView.setLayoutParams(titleTextViewLayoutParams);

            linearLayout.addView(titleTextView);
        }

        if (isOverlaySubtitleEnabled) {
            TextView subtitleTextView = new TextView(context);
            subtitleTextView.setId(R.id.cb_image_subtitle_text);
            subtitleTextView.setText(overlaySubtitle);
            subtitleTextView.setGravity(Gravity.CENTER_VERTICAL);

            subtitleTextView.setTextColor(subtitleFontColor); // set text color
            subtitleTextView.setTextSize(subtitleFontSize); // set text size

            subtitleTextView.setEllipsize(TextUtils.TruncateAt.END);

            // Same as for the title: a null subtitle style throws here when the subtitle is
            // enabled.
            switch (subtitleFontStyle) {
                case BOLD:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;

                case ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;

                case BOLD_ITALIC:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;

                default:
                    subtitleTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            // -2 - wrap the text, -1 parent layout
            LinearLayout.LayoutParams subtitleTextViewLayoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            // Mirrors the title margins, with top and bottom swapped, so the pair has even outer
            // spacing.
            subtitleTextViewLayoutParams.setMargins(
                    Utils.dpToPx(SUBTITLE_TEXT_LEFT_MARGIN_DP),
                    Utils.dpToPx(SUBTITLE_TEXT_TOP_MARGIN_DP),
                    Utils.dpToPx(SUBTITLE_TEXT_RIGHT_MARGIN_DP),
                    Utils.dpToPx(SUBTITLE_TEXT_BOTTOM_MARGIN_DP)
            );
            subtitleTextView.setLayoutParams(subtitleTextViewLayoutParams);

            linearLayout.addView(subtitleTextView);
        }

        return linearLayout;
    }

    @Override
    public CardElementType getElementType() {
        // Lets callers tell this element apart from others through the shared element type.
        return CardElementType.IMAGE;
    }

    @Override
    public void setupView(View parent) {
        // Stored before the presenter runs, because every later view build reads its context.
        this.parent = parent;
        // The cast depends on the config stored in the base class being an ImageElementConfig.
        imageElementPresenter.setup((ImageElementConfig) getCardElementConfig());
    }

    @Override
    public void enableImage() {
        // Read only when the view is first built. Changing it later has no effect on an existing
        // container.
        isImageEnabled = true;
    }

    @Override
    public void disableImage() {
        isImageEnabled = false;
    }

    @Override
    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    @Override
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    @Override
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public void setImageMaxWidth(int imageMaxWidth) {
        // Any value above zero switches initImage from crop mode to fit mode.
        this.imageMaxWidth = imageMaxWidth;
    }

    @Override
    public void setImageCornerRadius(int imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
    }

    @Override
    public void setOverlayTitle(String overlayTitle) {
        // Both this text and the enable flag matter: the text decides whether the strip exists,
        // and the flag decides whether the title view is added.
        this.overlayTitle = overlayTitle;
    }

    @Override
    public void setOverlayTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public void setOverlayTitleFontStyle(TextElementStyleType fontStyle) {
        this.titleFontStyle = fontStyle;
    }

    @Override
    public void setOverlayTitleFontColor(int fontColor) {
        this.titleFontColor = fontColor;
    }

    @Override
    public void setOverlayTitleMaxNumOfLines(int maxNumOfLines) {
        // Zero or TITLE_TEXT_MAX_LINES_UNLIMITED leaves the title without a line limit.
        this.maxNumOfLines = maxNumOfLines;
    }

    @Override
    public void enableOverlayTitle() {
        isOverlayTitleEnabled = true;
    }

    @Override
    public void disableOverlayTitle() {
        isOverlayTitleEnabled = false;
    }

    @Override
    public void enableOverlaySubtitle() {
        isOverlaySubtitleEnabled = true;
    }

    @Override
    public void disableOverlaySubtitle() {
        isOverlaySubtitleEnabled = false;
    }

    @Override
    public void setOverlaySubtitle(String overlaySubtitle) {
        this.overlaySubtitle = overlaySubtitle;
    }

    @Override
    public void setOverlaySubtitleFontSize(int subtitleFontSize) {
        this.subtitleFontSize = subtitleFontSize;
    }

    @Override
    public void setOverlaySubtitleFontStyle(TextElementStyleType fontStyle) {
        this.subtitleFontStyle = fontStyle;
    }

    @Override
    public void setOverlaySubtitleFontColor(int fontColor) {
        this.subtitleFontColor = fontColor;
    }

    @Override
    public void setOverlayColorAndOpacity(int colorAndOpacity) {
        // Expects a full ARGB value. An alpha of zero makes the strip fully transparent.
        this.overlayColorAndOpacity = colorAndOpacity;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        // Values are read as dp and converted when the container's layout params are built.
        this.cardElementMargin = cardElementMargin;
    }
}
