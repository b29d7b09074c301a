/*
 * Shows one carousel page: an image loaded from the "img" argument, plus an optional title and
 * three captions (top, golden and bottom) taken from the fragment arguments. onCreateView fills in
 * the texts and starts the image load. It also applies theme directives, but only if they were set
 * beforehand. When the image arrives, a listener resizes the image's parent and positions the
 * golden caption. showData, hideData and addOnTapAction all need the views created first.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.datadog.android.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import app.ImageLoader;
import o.LogFacade;

/**
 * A fragment which represents one page in a carousel.
 */
public class CarouselPageFragment extends Fragment {
    protected static final String TAG = CarouselPageFragment.class.getSimpleName();

    /**
     * Only read inside onCreateView; a setDirectives call after the view exists just stores the
     * value.
     */
    private JsonNode mDirectives;

    /**
     * These argument values are kept so the show/hide methods and the image listener can tell
     * which texts were supplied.
     */
    private String imageCaptionBottom;
    private String imageCaptionGolden;
    private String imageCaptionTop;
    private String imageTitle;
    private String imgPath;

    private ImageView imageView;
    private TextView captionBottom;
    private TextView captionGolden;

    private TextView captionTop;
    private TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(2131624096, container, false);

        imageView = (ImageView) rootView.findViewById(R.id.image);
        title = (TextView) rootView.findViewById(R.id.title);
        captionTop = (TextView) rootView.findViewById(com.prirero.holcim19.R.id.caption_top);
        captionGolden = (TextView) rootView.findViewById(com.prirero.holcim19.R.id.caption_golden);
        captionBottom = (TextView) rootView.findViewById(com.prirero.holcim19.R.id.caption_bottom);

        // getArguments() must be non-null. A missing key yields null, which isEmpty treats like
        // "", so the layout's own text is left in place.
        imageTitle = getArguments().getString("title");
        imageCaptionTop = getArguments().getString("caption_top");
        imageCaptionGolden = getArguments().getString("caption_golden");
        imageCaptionBottom = getArguments().getString("caption_bottom");

        imgPath = getArguments().getString("img");

        if (!TextUtils.isEmpty(imageTitle))
            title.setText(imageTitle);

        if (!TextUtils.isEmpty(imageCaptionTop))
            captionTop.setText(imageCaptionTop);

        if (!TextUtils.isEmpty(imageCaptionGolden))
            captionGolden.setText(imageCaptionGolden);

        if (!TextUtils.isEmpty(imageCaptionBottom))
            captionBottom.setText(imageCaptionBottom);


        /**
         * Once the image has been loaded, sizes the ImageView's parent to the ImageView and
         * places the golden caption at 62% of the image height.
         */
        final class ImageSizeListener extends ImageLoader.SimpleListener implements Runnable {
            private CarouselPageFragment fragment;

            ImageSizeListener(CarouselPageFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public final void onLoadingComplete(Drawable drawable) {
                // Posting defers run() to the UI thread's queue instead of doing the sizing inside
                // the loader callback.
                fragment.imageView.post(this);
            }

            /**
             * Copies the ImageView's current pixel size into its parent's layout params and
             * requests a layout, so the parent matches the image.
             */
            @Override
            public final void run() {
                ((View) fragment.imageView.getParent()).getLayoutParams().width = fragment.imageView.getWidth();
                ((View) fragment.imageView.getParent()).getLayoutParams().height = fragment.imageView.getHeight();
                ((View) fragment.imageView.getParent()).requestLayout();

                if (!TextUtils.isEmpty(fragment.imageCaptionGolden)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.captionGolden.getLayoutParams();
                    // Example: an image 500 px tall gives a top margin of (int)(500 × 0.62) = 310
                    // px; the cast truncates any fraction.
                    params.setMargins(0, (int) (fragment.imageView.getHeight() * 0.62), 0, 0);
                    fragment.captionGolden.setLayoutParams(params);
                }
            }
        }

        ImageLoader.load(
                imgPath, imageView,
                new ImageSizeListener(this));

        // Theming runs after the texts are set, and only when directives were supplied before this
        // call.
        if (mDirectives != null)
            themeViews(mDirectives);

        return rootView;
    }

    /**
     * Only views whose text was supplied are toggled; the others keep the visibility the layout
     * gave them.
     */
    public void showData() {
        if (!TextUtils.isEmpty(imageTitle))
            title.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(imageCaptionTop))
            captionTop.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(imageCaptionGolden))
            captionGolden.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(imageCaptionBottom))
            captionBottom.setVisibility(View.VISIBLE);
    }

    /**
     * The title becomes INVISIBLE and keeps its space, while the captions become GONE and give
     * theirs up.
     */
    public void hideData() {
        if (!TextUtils.isEmpty(imageTitle))
            title.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(imageCaptionTop))
            captionTop.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(imageCaptionGolden))
            captionGolden.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(imageCaptionBottom))
            captionBottom.setVisibility(View.GONE);
    }

    /**
     * Needs onCreateView to have run, since imageView is assigned there. Each tap runs the doc's
     * LastPageTap event specs through the given fragment with empty render values. A later call
     * replaces the earlier listener.
     */
    public void addOnTapAction(NavFragment fragment, NavDoc doc) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.executeEvents(doc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
            }
        });
    }

    /**
     * Every view is styled from a "title" entry: the title view from the root directives, and the
     * captions from the header_view, content_view and footer_view subtrees. JsonNode.get gives
     * Themer null when a subtree is absent.
     */
    protected void themeViews(final JsonNode directives) {
        Themer.applyTextView("title", title, directives, null);
        Themer.applyTextView("title", captionTop, directives.get("header_view"), null);
        Themer.applyTextView("title", captionGolden, directives.get("content_view"), null);
        Themer.applyTextView("title", captionBottom, directives.get("footer_view"), null);

        // A missing node anywhere along header_view.title.alignment makes a get return null and
        // the next call throw; that is caught and logged as a warning. Only "left" and "right" add
        // a rule, so "right" pins captionTop to the parent's right edge, and any other value
        // leaves its params unchanged.
        try {
            String alignment = directives.get("header_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionTop.setLayoutParams(params);
        } catch (Exception ex) {
            LogFacade.warn(TAG, "No alignment for top caption");
        }

        // Same lookup for content_view, applied to the golden caption.
        try {
            String alignment = directives.get("content_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionGolden.setLayoutParams(params);
        } catch (Exception ex) {
            LogFacade.warn(TAG, "No alignment for golden caption");
        }

        // Same lookup for footer_view, applied to the bottom caption.
        try {
            String alignment = directives.get("footer_view").get("title").get("alignment").asText();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();
            if (alignment.equals("left")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (alignment.equals("right")) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            captionBottom.setLayoutParams(params);
        } catch (Exception ex) {
            LogFacade.warn(TAG, "No alignment for bottom caption");
        }
    }

    public JsonNode getDirectives() {
        return mDirectives;
    }

    public void setDirectives(JsonNode directives) {
        mDirectives = directives;
    }
}
