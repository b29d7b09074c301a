package o;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SessionRowInfo;
import com.prirero.holcim19.R;

/**
 * Binds session rows: the parent binds the shared fields, then this adds the datetime tag,
 * duration, track color and registered check.
 */
public final class SessionRowBinder extends RowBinder {

  public static final class SessionViewHolder extends RowBinder.BaseViewHolder {
    TextView startView;
    TextView tagView;
    View trackIndicator;
    ImageView checkView;
    View separatorView;
    ImageView expanderView;

    public SessionViewHolder(View view) {
      super(view);
    }
  }

  @Override
  public final ListRowBinder.ViewHolder createViewHolder(View cellView) {
    final SessionViewHolder vh = new SessionViewHolder(cellView);

    vh.titleView = (TextView) cellView.findViewById(com.datadog.android.R.id.title);
    vh.subtitleView = (TextView) cellView.findViewById(R.id.subtitle);
    vh.imageView = (ImageView) cellView.findViewById(com.datadog.android.R.id.image);
    vh.badgeView = (TextView) cellView.findViewById(R.id.badge);
    vh.tagView = (TextView) cellView.findViewById(R.id.tag);
    vh.startView = (TextView) cellView.findViewById(R.id.start);
    vh.trackIndicator = cellView.findViewById(R.id.track_indicator);
    vh.checkView = (ImageView) cellView.findViewById(R.id.image_orange_check);
    vh.expanderView = (ImageView) cellView.findViewById(R.id.expander);
    vh.separatorView = cellView.findViewById(R.id.separator);

    return vh;
  }

  @Override
  public final void bind(ListRowBinder.ViewHolder holder, BaseRowInfo ri) {
    final SessionViewHolder vh = (SessionViewHolder) holder;
    final SessionRowInfo info = (SessionRowInfo) ri;
    super.bind(vh, info);

    final String datetimeText = info.datetime;
    final String trackColor = info.trackColor;

    final String trackTagText = info.trackTag;
    final String tagText = info.tag;
    final String tagColor = info.tagColor;

    final JsonNode payload = getPayload();

    if (null != vh.tagView) {
      // An empty datetime hides the tag but keeps its space, because INVISIBLE views still take
      // part in layout.
      if (!TextUtils.isEmpty(datetimeText)) {
        vh.tagView.setText(datetimeText);
        vh.tagView.setVisibility(View.VISIBLE);
        // Theming runs only when the tag is shown.
        Themer.applyTextButton("tag", vh.tagView, payload, trackColor, tagText, trackTagText);
      } else {
        vh.tagView.setVisibility(View.INVISIBLE);
      }
    }

    final String durationText = info.duration;

    if (null != vh.startView) {
      if (!TextUtils.isEmpty(durationText)) {
        vh.startView.setText(durationText);
        vh.startView.setVisibility(View.VISIBLE);
      } else {
        vh.startView.setVisibility(View.INVISIBLE);
      }
    }

    final ThemeHelper themer = ThemeHelper.getInstance();

    // The tag color takes precedence over the track color
    if (null != vh.trackIndicator) {
      // With neither color set, the background is left unchanged here; unbind re-themes it.
      if (!TextUtils.isEmpty(tagColor)) {
        vh.trackIndicator.setBackgroundColor(themer.getColor(tagColor, Color.TRANSPARENT));
      } else if (!TextUtils.isEmpty(trackColor)) {
        vh.trackIndicator.setBackgroundColor(themer.getColor(trackColor, Color.TRANSPARENT));
      }
    }

    if (null != vh.checkView) {
      // Reset to GONE first so a reused view never keeps the previous row's check. Only a string
      // parseBoolean reads as true, in any case, shows it; null or any other text leaves it
      // hidden.
      vh.checkView.setVisibility(View.GONE);
      try {
        if (Boolean.parseBoolean(info.registered)) {
          vh.checkView.setVisibility(View.VISIBLE);
        }
      } catch (Exception e) {
        LogFacade.error(logger, "Unable to parse boolean from registered string");
      }
    }
  }

  @Override
  public final void unbind(ListRowBinder.ViewHolder holder, BaseRowInfo ri) {
    final SessionViewHolder vh = (SessionViewHolder) holder;
    super.unbind(vh, (SessionRowInfo) ri);

    JsonNode payload = getPayload();

    if (null != vh.tagView) {
      Themer.applyTextView("tag", vh.tagView, payload, null);
    }
    if (null != vh.startView) {
      Themer.applyTextView("datetime", vh.startView, payload, null);
    }
    if (null != vh.trackIndicator) {
      Themer.applyBackgroundView("track_tag", vh.trackIndicator, payload, null);
    }
    if (null != vh.checkView) {
      Themer.applyCheckmark(vh.checkView, payload);
    }
    if (null != vh.expanderView) {
      Themer.applyExpanderIcon("title", vh.expanderView, payload);
    }
    if (null != vh.separatorView) {
      Themer.applyBorder(vh.separatorView, getThemeContext());
    }
  }
}
