/*
 * Fills a session list row's views from a SessionRowInfo and styles them from the row theme.
 * createViewHolder looks up each child view once per cell. bind then sets texts, visibility, the
 * indicator color and the check mark. applyTheme styles the same views from the rowTheme()
 * payload. Any view may be missing from a layout, so every step checks for null first. Both bind
 * and applyTheme cast their arguments, so the holder must come from createViewHolder and the info
 * must be a SessionRowInfo.
 */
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

import inflaters.BaseRowInflater;

public final class SessionRowBinder extends BaseRowInflater<BaseRowInflater.RowViewHolder, BaseRowInfo> {

  /**
   * Holds the extra session views; a field stays null when the cell layout has no view with that
   * id.
   */
  public static final class SessionViewHolder extends BaseRowInflater.RowViewHolder {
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
  public final BaseRowInflater.RowViewHolder createViewHolder(View cellView) {
    final SessionViewHolder vh = new SessionViewHolder(cellView);

    // Title and image use ids from com.datadog.android.R, while the other views use the app's R.
    vh.title = (TextView) cellView.findViewById(com.datadog.android.R.id.title);
    vh.subtitle = (TextView) cellView.findViewById(R.id.subtitle);
    vh.image = (ImageView) cellView.findViewById(com.datadog.android.R.id.image);
    vh.badge = (TextView) cellView.findViewById(R.id.badge);
    vh.tagView = (TextView) cellView.findViewById(R.id.tag);
    vh.startView = (TextView) cellView.findViewById(R.id.start);
    vh.trackIndicator = cellView.findViewById(R.id.track_indicator);
    vh.checkView = (ImageView) cellView.findViewById(R.id.image_orange_check);
    vh.expanderView = (ImageView) cellView.findViewById(R.id.expander);
    vh.separatorView = cellView.findViewById(R.id.separator);

    return vh;
  }

  @Override
  public final void bind(BaseRowInflater.RowViewHolder holder, BaseRowInfo ri) {
    // These casts throw ClassCastException for a holder or info of any other type.
    final SessionViewHolder vh = (SessionViewHolder) holder;
    final SessionRowInfo info = (SessionRowInfo) ri;
    // The base class binds its shared fields first; the code below only touches the
    // session-specific views.
    super.bind(vh, info);

    // Each local reads the field named on its line, for example tagColor reads
    // info.trackIndicatorColor, so keep this mapping when editing.
    final String datetimeText = info.tag;
    final String trackColor = info.tagColor;

    final String trackTagText = info.tagTitleColor;
    final String tagText = info.tagBorderColor;
    final String tagColor = info.trackIndicatorColor;

    final JsonNode payload = rowTheme();

    if (null != vh.tagView) {
      // INVISIBLE, unlike GONE, keeps the view's space, so rows with and without a tag keep the
      // same layout.
      if (!TextUtils.isEmpty(datetimeText)) {
        vh.tagView.setText(datetimeText);
        vh.tagView.setVisibility(View.VISIBLE);
        // The three strings are passed to the themer in this order: trackColor, tagText,
        // trackTagText.
        Themer.applyTextButton("tag", vh.tagView, payload, trackColor, tagText, trackTagText);
      } else {
        vh.tagView.setVisibility(View.INVISIBLE);
      }
    }

    final String durationText = info.start;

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
      // With neither color set, the background is left unchanged here; applyTheme re-themes it.
      if (!TextUtils.isEmpty(tagColor)) {
        // Color.TRANSPARENT is the default passed to getColor.
        vh.trackIndicator.setBackgroundColor(themer.getColor(tagColor, Color.TRANSPARENT));
      } else if (!TextUtils.isEmpty(trackColor)) {
        vh.trackIndicator.setBackgroundColor(themer.getColor(trackColor, Color.TRANSPARENT));
      }
    }

    if (null != vh.checkView) {
      // The check starts hidden and shows only when registered parses as true, ignoring case:
      // "TRUE" shows it, while "yes" or null leave it hidden.
      vh.checkView.setVisibility(View.GONE);
      try {
        if (Boolean.parseBoolean(info.registered)) {
          vh.checkView.setVisibility(View.VISIBLE);
        }
      } catch (Exception e) {
        LogFacade.error(TAG, "Unable to parse boolean from registered string");
      }
    }
  }

  @Override
  public final void applyTheme(BaseRowInflater.RowViewHolder holder, BaseRowInfo ri) {
    final SessionViewHolder vh = (SessionViewHolder) holder;
    super.applyTheme(vh, (SessionRowInfo) ri);

    JsonNode payload = rowTheme();

    if (null != vh.tagView) {
      // Each view is styled under its own theme key: tag, datetime, track_tag, and title for the
      // expander.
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
      Themer.applyBorder(vh.separatorView, payload);
    }
  }
}
