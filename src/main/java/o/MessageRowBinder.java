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

public final class MessageRowBinder extends RowBinder {
    public static final class MessageViewHolder extends ViewHolder {
        TextView bodyView;
        TextView labelView;
        ImageView orbView;
        TextView timeView;

        public MessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final void bindViews(ViewHolder viewHolder, BaseRowInfo info) {
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        MessageRowInfo messageInfo = (MessageRowInfo) info;
        super.bindViews(holder, messageInfo);

        String body = messageInfo.body;
        if (holder.bodyView != null) {
            if (!TextUtils.isEmpty(body)) {
                holder.bodyView.setText(body);
                holder.bodyView.setVisibility(View.VISIBLE);
            } else {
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
                StringBuilder description = new StringBuilder();
                description.append(messageInfo.senderName);
                description.append(" ");
                description.append(messageInfo.label);
                labelView.setContentDescription(description.toString());
                holder.labelView.setVisibility(View.VISIBLE);
            } else {
                holder.labelView.setVisibility(View.INVISIBLE);
            }
        }

        Boolean hideImage = CouchTyper.toBoolean(this.getConfig().getMustacheTemplates().get("hide_img"));
        if(hideImage != null ? hideImage : false) {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void loadImage(String imageUrl, ImageView imageView, BaseRowInfo info, String placeholderUrl) {
        MessageRowInfo messageInfo = (MessageRowInfo) info;
        if (imageView != null) {
            String placeholder = null;
            if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(placeholderUrl)) {
                imageView.setImageBitmap(null);
                return;
            }

            imageView.setVisibility(View.VISIBLE);
            if(imageView.getTag(com.prirero.holcim19.R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null);
                return;
            }

            String placeholderPath = TextUtils.isEmpty(placeholderUrl) ? ImageLoader.resolveImageUrl("icon.nophoto/file.png", ServiceLocator.getSettings(), false) : ImageLoader.resolveImageUrl(placeholderUrl, ServiceLocator.getSettings(), false);
            boolean useInitials = ServiceLocator.getSettings().useInitialsAvatars();
            if (imageUrl != null && (!imageUrl.contains("icon.nophoto/file.png") || (!useInitials))) {
                if (!useInitials) {
                    placeholder = placeholderPath;
                }

                ImageLoader.displayImage(imageUrl, imageView, placeholder, true, new ImageLoadFallbackListener(this, useInitials, imageView, messageInfo));
            } else if (imageView != null && messageInfo != null) {
                imageView.setBackground(AvatarDrawableFactory.INSTANCE.create(AvatarLabels.fromName(messageInfo.senderName)));
            }
        }
    }

    @Override
    public final void applyColors(ViewHolder viewHolder, BaseRowInfo info) {
        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        MessageRowInfo messageInfo = (MessageRowInfo) info;
        super.applyColors(holder, messageInfo);
        if (holder.labelView != null) {
            GradientDrawable background = (GradientDrawable) holder.labelView.getBackground();
            background.setColor(ColorStateList.valueOf(messageInfo.labelColor));
            holder.labelView.setTextColor(ColorStateList.valueOf(messageInfo.labelTextColor));
        }
    }

    @Override
    public final ViewHolder createViewHolder(View view) {
        MessageViewHolder holder = new MessageViewHolder(view);
        holder.titleView = view.findViewById(com.datadog.android.R.id.title);
        holder.subtitleView = view.findViewById(com.prirero.holcim19.R.id.subtitle);
        holder.imageView = view.findViewById(com.prirero.holcim19.R.id.image_sender);
        holder.badgeView = view.findViewById(com.prirero.holcim19.R.id.badge);
        holder.bodyView = view.findViewById(com.prirero.holcim19.R.id.body);
        holder.timeView = view.findViewById(com.datadog.android.R.id.time);
        holder.orbView = view.findViewById(com.prirero.holcim19.R.id.image_orb);
        holder.labelView = view.findViewById(com.prirero.holcim19.R.id.label);
        return holder;
    }
}
