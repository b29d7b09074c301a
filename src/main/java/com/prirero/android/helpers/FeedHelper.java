/*
 * Static helpers for feed posts. setLinkifiedText turns a TextView's plain text into bold,
 * underline-free link spans plus caller-styled spans, and installs a shared
 * LinkTouchMovementMethod so that a tap on a span reaches that span's onClick. loadImage sizes an
 * ImageView through its ConstraintLayout ratio and loads the image asynchronously. A chain of thin
 * wrappers ends in openPlayer. The wrappers only rename or reorder arguments, so the order in
 * which they pass values decides which value the player gets as its uri and which as its title.
 */
package com.prirero.android.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.prirero.android.PrireRoActivity;
import com.prirero.android.di.PictureInPictureActivities;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.LinkedText;
import com.prirero.android.ui.player.PlayerFragment;
import com.prirero.holcim19.R;

import java.util.List;

import common.BitmapUtils;
import o.ServiceLocator;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.LogFacade;
import o.ContentKey;
import o.FeedItemClickListener;
import app.ImageLoader;
import o.NavControllerProvider;

public final class FeedHelper {
    /**
     * These fields are set only by the four-argument constructor, and none of the static methods
     * read them; the no-argument constructor leaves them at 0, null and false.
     */
    int index;
    public Object sectionType;
    public byte[] data;
    public boolean enabled;

    public FeedHelper() {
    }

    public FeedHelper(Object sectionType, int index, byte[] data, boolean enabled) {
        this.sectionType = sectionType;
        this.index = index;
        this.data = data;
        this.enabled = enabled;
    }

    /**
     * Reads the view's current text as a plain string, so the text must be set before this call
     * and any spans it already had are dropped. Auto-detected links come first, then each styled
     * element is applied on top, and the result replaces the view's text. With a null
     * styledElements or a null scriptInfo, only the auto-detected links are added.
     */
    public static void setLinkifiedText(TextView textView, List<LinkedText> styledElements, AppScriptInfo scriptInfo) throws IndexOutOfBoundsException {
        // Create a spannable string form the original text
        String text = textView.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Make URLs, e-mail addresses and phone numbers clickable
        Linkify.addLinks(spannableString, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        // Replace the links with bold ones without underline
        URLSpan[] oldSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan oldSpan : oldSpans) {
            int spanStart = spannableString.getSpanStart(oldSpan);
            int spanEnd = spannableString.getSpanEnd(oldSpan);
            spannableString.removeSpan(oldSpan);
            // Each detected link is swapped for a URLSpanNoUnderline plus a bold StyleSpan over
            // the same range. The old span is removed first so that one range never carries two
            // clickable spans, of which the touch handler would fire only the first.
            spannableString.setSpan(new URLSpanNoUnderline(oldSpan.getURL()), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (styledElements != null && scriptInfo != null) {
            for (LinkedText styledElement : styledElements) {
                // Each element gets its own AppScriptInfo.clone of scriptInfo, and its metadata is
                // put under "metadata" on that clone before applyStyle receives it.
                AppScriptInfo scriptExecution = AppScriptInfo.clone(scriptInfo);
                scriptExecution.getParams().put("metadata", styledElement.getMetadata());
                styledElement.applyStyle(spannableString, styledElement.getStartIndex(), scriptExecution);
            }
        }

        // This is one lazily created instance shared by every TextView set up here; it keeps no
        // per-view state, and creating it unsynchronized relies on these calls running on the UI
        // thread.
        if (LinkTouchMovementMethod.instance == null) {
            LinkTouchMovementMethod.instance = new LinkTouchMovementMethod();
        }
        textView.setMovementMethod(LinkTouchMovementMethod.instance);
        // TextView.setMovementMethod turns clickable and long-clickable on, so these two calls
        // must come after it to switch them back off.
        textView.setClickable(false);
        textView.setLongClickable(false);

        // BufferType.SPANNABLE makes the view keep a Spannable buffer, which
        // LinkTouchMovementMethod needs for reading spans and setting the selection.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
    /**
     * A URLSpan drawn without underline whose tap navigates inside the app instead of firing
     * URLSpan's default view intent.
     */
    static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the link colour and the underline; the underline is then turned off.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            String url = getURL();
            // The NavController is looked up from the tapped view, and the URL is handed to the
            // custom-tab destination as navigation arguments.
            NavControllerProvider.find(view)
                    .navigate(R.id.to_custom_tab, NavControllerProvider.urlArgs(url), null, null);
        }
    }

    /**
     * The drawable and the click listener are cleared first so that nothing from an earlier image
     * survives; a failed load leaves the view empty and not clickable.
     */
    public static void loadImage(String imageUrl, final View container,
                                 final ImageView imageView, final boolean fullScreenImageEnabled,
                                 final String aspectRatio, final String captionText,
                                 double imageRatio) {
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        imageView.getResources();
        imageView.setContentDescription("image post");

        // The container is hidden only when both values are empty. A non-empty aspectRatio with an
        // empty imageUrl still shows the container and calls the loader with that empty URL.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(aspectRatio)) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // Any non-null aspectRatio, whatever it contains, fixes the ratio at 16:9; the string
            // itself is never parsed.
            if (aspectRatio != null) {
                params.dimensionRatio = "16:9";
            } else {
                // The width-to-height ratio is at least 1.
                params.dimensionRatio = String.format("%s:1", Math.max(1, imageRatio));
            }
            imageView.setLayoutParams(params);

            ImageLoader.Listener loadingListener = new ImageLoader.Listener() {

                @Override
                public void onLoadingComplete(Drawable loaded) {
                    // The ratio is corrected from the loaded image only when no aspectRatio was
                    // given and imageRatio is exactly 1. Example: an 800×600 drawable gives
                    // "800:600", while a 600×800 one is held at "1:1".
                    if (aspectRatio == null
                            && loaded != null
                            && 1 == imageRatio) {
                        ConstraintLayout.LayoutParams params =
                                (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                        if (loaded.getIntrinsicHeight() > loaded.getIntrinsicWidth()) {
                            params.dimensionRatio = "1:1";
                        } else {
                            params.dimensionRatio = String.format("%s:%s",
                                    loaded.getIntrinsicWidth(), loaded.getIntrinsicHeight());
                        }
                        imageView.setLayoutParams(params);
                    }
                    // The full-screen click listener is attached only after a successful load.
                    imageView.setImageBitmap(BitmapUtils.drawableToBitmap(loaded));
                    imageView.setOnClickListener(new FeedItemClickListener(
                            fullScreenImageEnabled, captionText, aspectRatio, imageUrl));
                }

                @Override
                public void onLoadingFailed(Exception e) {
                    // A failure only logs the exception, when there is one; the view stays empty
                    // with no listener.
                    if (e != null) {
                        LogFacade.logError(e);
                    }
                }
            };
            ImageLoader.load(imageUrl, imageView, loadingListener);
        }
    }

    /**
     * Shows a post's image, or its video's thumbnail (16:9), in the container. A tapped image opens
     * full screen; a tapped video thumbnail opens the video in the player (see openFeedItem).
     */
    public static void setupImageView(String imageUrl, View container, ImageView imageView,
                                      boolean isVideo, String videoUrlWithPath, String videoId,
                                      float imageAspectRatio) {
        // The arguments map by position onto loadImage: isVideo becomes fullScreenImageEnabled,
        // videoUrlWithPath becomes aspectRatio, videoId becomes captionText, and the float is
        // widened to double. As a result, any non-null video URL gives a 16:9 box.
        loadImage(imageUrl, container, imageView, isVideo, videoUrlWithPath, videoId, imageAspectRatio);
    }

    /** The same as {@link #setupImageView}, under the name the comment blocks call it by. */
    public static void setupImageOrVideo(String imageUrl, View container, ImageView imageView,
                                         boolean isVideo, String videoUrlWithPath, String videoId,
                                         float imageAspectRatio) {
        setupImageView(imageUrl, container, imageView, isVideo, videoUrlWithPath, videoId, imageAspectRatio);
    }

    /** Makes the links in a post's text clickable; see {@link #setLinkifiedText}. */
    public static void applyLinks(TextView textView, List<LinkedText> links, AppScriptInfo linksAction)
            throws IndexOutOfBoundsException {
        setLinkifiedText(textView, links, linksAction);
    }

    /** The same as {@link #applyLinks}, under the name the inline blocks call it by. */
    public static void setupTextWithLinks(TextView textView, List<LinkedText> links, AppScriptInfo linksAction)
            throws IndexOutOfBoundsException {
        setLinkifiedText(textView, links, linksAction);
    }

    /** Opens a post's video, stopped in the list, in the full-screen player. */
    public static void showVideoDialog(PrireRoActivity prireRoActivity, String videoId,
                                       String videoUrlWithPath) {
        // openPlayer hands its last two arguments to the player as its uri and video id.
        openPlayer(prireRoActivity, videoId, videoUrlWithPath);
    }

    /**
     * Opens a feed item's video in the full-screen player: loadImage's click listener hands on the
     * video id as feedId and the video's URL as itemId, in showVideoDialog's order.
     */
    public static void openFeedItem(PrireRoActivity prireRoActivity, String feedId, String itemId) {
        // The call chain is showVideoDialog, then openPlayer, then playerArgs(itemId, feedId,
        // true).
        showVideoDialog(prireRoActivity, feedId, itemId);
    }

    /**
     * Opens a Compose feed image's video (FeedImage's md5, parsed to a key) in the full-screen
     * player, with the thumb hash as its video id.
     */
    public static void openImage(PrireRoActivity prireRoActivity, String thumbHash, ContentKey key) {
        // key must not be null, because getValue is called on it directly.
        showVideoDialog(prireRoActivity, thumbHash, key.getValue());
    }

    /**
     * Registers the picture-in-picture activities with the screencast picker before navigating,
     * then opens the player with playerArgs(playerId, targetTitle, true). Example:
     * showVideoDialog(a, "v1", url) ends as playerArgs(url, "v1", true). The activity's
     * navController must already be set.
     */
    public static void openPlayer(PrireRoActivity prireRoActivity, final String targetTitle,
                                  final String playerId) {
        ServiceLocator.screencastActivityPicker().setupActivities(PictureInPictureActivities.values());
        prireRoActivity.navController.navigate(
                R.id.to_fragment_player,
                PlayerFragment.playerArgs(playerId, targetTitle, true),
                null,
                null
        );
    }

    static final class LinkTouchMovementMethod extends BaseMovementMethod {
        static LinkTouchMovementMethod instance;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Only DOWN and UP are handled. MOVE and CANCEL return false and leave any highlight
            // in place until the next DOWN or UP.
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_DOWN)) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates by removing the padding and
                // adding the scroll. Example: x = 50 with a left padding of 16 and scrollX 0 gives
                // 34.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length query also returns spans that end at off. Example: for a link over
                // 5–10, an offset of 10 still hits it. When clickable spans overlap, only the
                // first one returned is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else {
                        // DOWN highlights the link by selecting its range, and UP fires it.
                        // Returning true consumes both events.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    return true;
                } else {
                    // A touch outside every link clears the highlight and is left unconsumed.
                    Selection.removeSelection(buffer);
                }
            }
            return false;
        }

        @Override
        public void initialize(TextView widget, Spannable text) {
            // Drops any selection when new text is attached, so no stale link highlight is shown.
            Selection.removeSelection(text);
        }

        @Override
        public boolean canSelectArbitrarily() {
            // Returning false means touch and keys cannot make an arbitrary selection; only link
            // ranges are ever selected.
            return false;
        }
    }

}
