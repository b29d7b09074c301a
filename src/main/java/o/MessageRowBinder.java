/*
 * Binds message rows in a list: createViewHolder finds the row's views by id, bind fills body,
 * time, unread orb and label from a MessageRowInfo, applyTheme colours the label, and setImage
 * chooses between loading the sender image and drawing initials. Each method casts its arguments
 * to MessageViewHolder and MessageRowInfo, so it works only with holders from createViewHolder and
 * with message infos.
 */
package o;

import app.ImageLoader;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.MessageRowInfo;

import core.InitialsHelper;
import inflaters.BaseRowInflater;

public final class MessageRowBinder extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo> {
    /**
     * Adds the message-specific views to the base holder; each may be null when the layout lacks
     * that id.
     */
    public static final class MessageViewHolder extends BaseRowInflater.RowViewHolder {
        TextView bodyView;
        TextView labelView;
        ImageView orbView;
        TextView timeView;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void bind(BaseRowInflater.RowViewHolder viewHolder, BaseRowInfo info) {
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        MessageRowInfo messageInfo = (MessageRowInfo) info;
        super.bind(holder, messageInfo);

        String body = messageInfo.body;
        if (holder.bodyView != null) {
            if (!TextUtils.isEmpty(body)) {
                holder.bodyView.setText(body);
                holder.bodyView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the view's space, so rows without a body or
                // time keep the same layout.
                holder.bodyView.setVisibility(View.INVISIBLE);
            }
        }

        String time = messageInfo.time;
        if (holder.timeView != null) {
            if (!TextUtils.isEmpty(time)) {
                holder.timeView.setText(time);
                holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.timeView.setVisibility(View.INVISIBLE);
            }
        }

        if (holder.orbView != null) {
            // The orb marks unread rows: any status other than "read", including null, shows it.
            // The drawable is created only when the view has none, so a recycled row reuses its
            // orb.
            if (!"read".equals(messageInfo.status)) {
                holder.orbView.setVisibility(View.VISIBLE);
                if (holder.orbView.getDrawable() == null) {
                    holder.orbView.setImageDrawable(new OrbDrawable());
                }
            } else {
                holder.orbView.setVisibility(View.GONE);
            }
        }

        String label = messageInfo.label;
        if (holder.labelView != null) {
            if (!TextUtils.isEmpty(label)) {
                holder.labelView.setText(label);
                TextView labelView = holder.labelView;
                // The content description reads as sender then label; a null sender is appended by
                // StringBuilder as the text "null".
                StringBuilder description = new StringBuilder();
                description.append(messageInfo.sender);
                description.append(" ");
                description.append(messageInfo.label);
                labelView.setContentDescription(description.toString());
                holder.labelView.setVisibility(View.VISIBLE);
            } else {
                holder.labelView.setVisibility(View.INVISIBLE);
            }
        }

        // A null result from the hide_img template value leaves the image as it is; a hidden image
        // is shown again only when setImage gets something to display.
        Boolean hideImage = CouchTyper.Companion.asBoolean(this.navDoc().getMustacheTemplates().get("hide_img"));
        if(hideImage != null ? hideImage : false) {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setImage(String imageUrl, ImageView imageView, BaseRowInfo info, String placeholderUrl) {
        MessageRowInfo messageInfo = (MessageRowInfo) info;
        if (imageView != null) {
            String placeholder = null;
            // With neither URL, the image is cleared and its visibility is left unchanged.
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderUrl)) {
                imageView.setImageBitmap(null);
                return;
            }

            imageView.setVisibility(View.VISIBLE);
            // A no_placeholder tag on the view also clears it, after it has been made visible.
            if(imageView.getTag(com.prirero.holcim19.R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }

            String placeholderPath = TextUtils.isEmpty(placeholderUrl) ? ImageLoader.resolveImageUrl("icon.nophoto/file.png", ServiceLocator.getSettings(), false) : ImageLoader.resolveImageUrl(placeholderUrl, ServiceLocator.getSettings(), false);
            // A non-null image URL is loaded, with the placeholder only when initials are off and
            // a listener that paints initials if loading fails; a null URL, or the no-photo icon
            // while initials are on, draws initials directly. For example, with initials on, an
            // imageUrl ending in icon.nophoto/file.png never starts a load.
            boolean useInitials = ServiceLocator.getSettings().shouldShowUserInitials();
            if (imageUrl != null && (!imageUrl.contains("icon.nophoto/file.png") || (!useInitials))) {
                if (!useInitials) {
                    placeholder = placeholderPath;
                }

                ImageLoader.displayImage(imageUrl, imageView, placeholder, true, new ImageLoadFallbackListener(this, useInitials, imageView, messageInfo));
            } else if (imageView != null && messageInfo != null) {
                String initials = InitialsHelper.initialsOf(messageInfo.sender != null ? messageInfo.sender : "");
                if (initials != null) {
                    imageView.setBackground(InitialsDrawableFactory.getInstance().create(initials));
                }
            }
        }
    }

    @Override
    public final void applyTheme(BaseRowInflater.RowViewHolder viewHolder, BaseRowInfo info) {
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        MessageRowInfo messageInfo = (MessageRowInfo) info;
        super.applyTheme(holder, messageInfo);
        if (holder.labelView != null) {
            // The label's background must be a GradientDrawable or this cast throws; its fill and
            // text colours come from the row info.
            GradientDrawable background = (GradientDrawable) holder.labelView.getBackground();
            background.setColor(ColorStateList.valueOf(messageInfo.labelColor));
            holder.labelView.setTextColor(ColorStateList.valueOf(messageInfo.labelTextColor));
        }
    }

    @Override
    public final BaseRowInflater.RowViewHolder createViewHolder(View view) {
        MessageViewHolder holder = new MessageViewHolder(view);
        // Each lookup returns null when the layout lacks the id; bind and applyTheme check the
        // message views for null before using them.
        holder.title = view.findViewById(com.datadog.android.R.id.title);
        holder.subtitle = view.findViewById(com.prirero.holcim19.R.id.subtitle);
        holder.image = view.findViewById(com.prirero.holcim19.R.id.image_sender);
        holder.badge = view.findViewById(com.prirero.holcim19.R.id.badge);
        holder.bodyView = view.findViewById(com.prirero.holcim19.R.id.body);
        holder.timeView = view.findViewById(com.datadog.android.R.id.time);
        holder.orbView = view.findViewById(com.prirero.holcim19.R.id.image_orb);
        holder.labelView = view.findViewById(com.prirero.holcim19.R.id.label);
        return holder;
    }
}
