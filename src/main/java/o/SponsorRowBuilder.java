/*
 * Builds a sponsor row description from render values, starting from the base row calculation and
 * adding the level text and two colors. calculateRow and preCalculateRow both go through
 * buildSponsorRow, so they give the same result. Missing values are treated as empty strings
 * before conversion.
 */
package o;

import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo;
import com.prirero.android.utils.RenderValues;

import app.BaseRowInfoCalculator;

public final class SponsorRowBuilder extends BaseRowInfoCalculator<SponsorRowInfo> {
    /**
     * Keys looked up in the render values for each row built.
     */
    private static String levelKey = "level";
    private static String textColorKey = "text_color";
    private static String levelColorKey = "level_color";
    private static String bodyKey = "body";
    private static String timeKey = "time";
    private static String creationFormattedTimeKey = "creation_formatted_time";

    @Override
    public final SponsorRowInfo calculateRow(RenderValues renderValues) {
        return buildSponsorRow(renderValues);
    }

    @Override
    public final SponsorRowInfo createInfoObject() {
        return new SponsorRowInfo();
    }

    @Override
    public final SponsorRowInfo preCalculateRow(RenderValues renderValues) {
        return buildSponsorRow(renderValues);
    }

    @Override
    public final SponsorRowInfo newRowInfo() {
        return new SponsorRowInfo();
    }

    /**
     * Renders the body, then the time or the preformatted creation time, then the status, before
     * filling in the sponsor-specific fields.
     */
    private SponsorRowInfo buildSponsorRow(RenderValues renderValues) {
        SponsorRowInfo sponsorRowInfo = super.calculateRow(renderValues);
        renderString(renderValues, bodyKey);
        // The plain time is only rendered when no preformatted creation time is present
        if (renderValues.get(creationFormattedTimeKey) == null) {
            renderString(renderValues, timeKey);
        } else {
            renderValues.get(creationFormattedTimeKey);
        }
        renderString(renderValues, "status");
        // A missing level gives empty level text; otherwise a value such as gold becomes GOLD,
        // uppercased with the default locale.
        Object obj2 = renderValues.get(levelKey);
        if (obj2 == null) {
            obj2 = "";
        }
        sponsorRowInfo.levelText = obj2.toString().toUpperCase();
        ThemeHelper levelThemeHelper = ThemeHelper.getInstance();
        Object obj3 = renderValues.get(levelColorKey);
        if (obj3 == null) {
            obj3 = "";
        }
        // The color string goes to parseColor with -1 as the fallback argument, and the text color
        // below is handled the same way.
        sponsorRowInfo.levelColor = levelThemeHelper.parseColor(obj3.toString(), -1);
        ThemeHelper textThemeHelper = ThemeHelper.getInstance();
        Object obj4 = renderValues.get(textColorKey);
        if (obj4 == null) {
            obj4 = "";
        }
        sponsorRowInfo.textColor = textThemeHelper.parseColor(obj4.toString(), -1);
        return sponsorRowInfo;
    }
}
