/*
 * Fills person rows in a list: it sets the position and subtitle text, hides those views when the
 * text is empty, themes the position text and loads the row image with a placeholder. When the
 * settings ask for user initials, a drawable built from the title's initials becomes the image
 * background and the placeholder is dropped. createViewHolder looks up the views once. bind,
 * setImage and applyTheme cast the generic holder and row info to the person types, so they must
 * only get objects made for this inflater.
 */
package o;

import app.ImageLoader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.PersonRowInfo;

import core.InitialsHelper;
import inflaters.BaseRowInflater;

public final class PersonRowInflater extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo>
{
    public static final class PersonViewHolder extends BaseRowInflater.RowViewHolder
    {
        TextView position;

    public PersonViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final void bind(BaseRowInflater.RowViewHolder holder, BaseRowInfo rowInfo) {
        // Both casts throw ClassCastException if the holder did not come from createViewHolder or
        // the info is not a PersonRowInfo.
        PersonViewHolder viewHolder = (PersonViewHolder)holder;
        PersonRowInfo personInfo = (PersonRowInfo)rowInfo;
        // Runs first, so the visibility chosen below for position and subtitle is applied after
        // anything the base bind does to those views.
        super.bind(viewHolder, personInfo);
        final String position = personInfo.position;
        if (viewHolder.position != null) {
            // TextUtils.isEmpty treats null and "" alike; GONE collapses the view's space instead
            // of leaving a gap.
            if (!TextUtils.isEmpty(position)) {
                viewHolder.position.setText(position);
                viewHolder.position.setVisibility(View.VISIBLE);
            } else {
                // Text is not cleared here, so hiding the view is what keeps a recycled row's old
                // position from showing.
                viewHolder.position.setVisibility(View.GONE);
            }
        }
        final String subtitle = personInfo.subtitle;
        if (viewHolder.subtitle != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                viewHolder.subtitle.setText(subtitle);
                viewHolder.subtitle.setVisibility(View.VISIBLE);
            } else {
                // Same handling as position: empty or null subtitle hides the view and leaves its
                // old text in place.
                viewHolder.subtitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void setImage(String imageUrl, ImageView imageView, BaseRowInfo rowInfo, String placeholderPath) {
        PersonRowInfo personInfo = (PersonRowInfo)rowInfo;
        if (imageView != null) {
            // Clears any old bitmap when there is nothing to show, then still goes on and makes
            // the view visible.
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderPath)) {
                imageView.setImageBitmap(null);
            }
            imageView.setVisibility(View.VISIBLE);
            // A row tagged with no_placeholder only has its bitmap cleared and skips avatars,
            // placeholder and loading.
            if (imageView.getTag(com.prirero.holcim19.R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }
            final boolean generatedAvatars = ServiceLocator.getSettings().shouldShowUserInitials();
            if (generatedAvatars && imageView != null && personInfo != null) {
                // A null title becomes "" before the initials are taken; when initialsOf returns
                // null, the background is left as it was.
                final String initials = InitialsHelper.initialsOf(personInfo.title != null ? personInfo.title : "");
                if (initials != null) {
                    imageView.setBackground(InitialsDrawableFactory.getInstance().create(initials));
                }
            }
            String placeholder;
            // Without a placeholder path, the default no-photo image is resolved through the same
            // settings.
            if (TextUtils.isEmpty(placeholderPath)) {
                placeholder = ImageLoader.resolvePath("icon.nophoto/file.png", ServiceLocator.getSettings(), false);
            } else {
                placeholder = ImageLoader.resolvePath(placeholderPath, ServiceLocator.getSettings(), false);
            }
            // With generated avatars the "no photo" image is neither loaded nor used as a fallback
            if (imageUrl != null && (!imageUrl.contains("icon.nophoto/file.png") || !generatedAvatars)) {
                // Example: with avatars on and a normal photo URL, the photo loads with no
                // placeholder; with avatars off, the resolved placeholder is passed along.
                if (generatedAvatars) {
                    placeholder = null;
                }
                ImageLoader.displayImage(imageUrl, imageView, placeholder, true, new ImageLoader.LoadingListener() {
                    @Override
                    public void onLoadingFailed(Exception ex) {
                        super.onLoadingFailed(ex);
                    }
                });
            } else {
                // No load is started, so clear any bitmap left over from a recycled row.
                imageView.setImageBitmap(null);
            }
        }
    }

    @Override
    public final void applyTheme(BaseRowInflater.RowViewHolder holder, BaseRowInfo rowInfo) {
        // Same cast rules as bind: the holder and info must be person types.
        PersonViewHolder personViewHolder = (PersonViewHolder) holder;
        PersonRowInfo personRowInfo = (PersonRowInfo) rowInfo;
        super.applyTheme(personViewHolder, personRowInfo);
        JsonNode theme = this.rowTheme();
        if (personViewHolder.position != null) {
            // The "body" text style goes on position after the base theme, so it overrides
            // anything the base set there.
            Themer.applyTextView("body", personViewHolder.position, theme, null);
        }
    }

    /**
     * A missing id leaves its field null. bind and applyTheme check position and subtitle for
     * null before using them.
     */
    @Override
    public final BaseRowInflater.RowViewHolder createViewHolder(View rootView) {
        PersonViewHolder personViewHolder = new PersonViewHolder(rootView);
        personViewHolder.title = rootView.findViewById(com.datadog.android.R.id.title);
        personViewHolder.subtitle = rootView.findViewById(com.prirero.holcim19.R.id.subtitle);
        personViewHolder.image = rootView.findViewById(com.datadog.android.R.id.image);
        personViewHolder.badge = rootView.findViewById(com.prirero.holcim19.R.id.badge);
        personViewHolder.position = rootView.findViewById(com.prirero.holcim19.R.id.position);
        return personViewHolder;
    }

}
