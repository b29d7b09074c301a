/*
 * Maps an image config onto the image view. setup rejects a null config, sets up the image (url,
 * height, width, max width, corner radius, margin), then the overlay title and subtitle, and
 * finally the overlay tint. Most steps use the configured value when it is non-empty or positive
 * and otherwise a default constant. The url, title and subtitle steps also enable or disable their
 * part of the view. Colors are parsed through a ThemeHelper that can be swapped. The overlay
 * opacity is clamped to 0..1 and written into the color's alpha. Warning logging first runs a
 * cached integrity check, and any failure there escapes as an unchecked throwable.
 */
package com.prirero.android.cardblock.elements.image;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.helpers.ThemeHelper;

import o.ClassResolver;
import androidx.core.graphics.ColorUtils;
import o.LogFacade;
import o.ReflectionCheck;
import o.ReflectionGuard;

public class ImageElementPresenterImpl implements ImageElementContract.ImageElementPresenter {

    /**
     * Shared singleton by default; replace it through setThemeHelper before setup so the color
     * parsing uses the new helper.
     */
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public static final int IMAGE_WIDTH_DEFAULT_DP = 100;
    public static final int IMAGE_HEIGHT_DEFAULT_DP = 100;
    public static final int IMAGE_TITLE_DEFAULT_FONT_SIZE_SP = 24;
    public static final TextElementStyleType IMAGE_TITLE_DEFAULT_FONT_STYLE = TextElementStyleType.BOLD;
    public static final String IMAGE_TITLE_COLOR_DEFAULT = "#FFFFFF";
    public static final int IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP = 14;
    public static final TextElementStyleType IMAGE_SUBTITLE_DEFAULT_FONT_STYLE = TextElementStyleType.NORMAL;
    public static final String IMAGE_SUBTITLE_COLOR_DEFAULT = "#FFFFFF";
    /**
     * Passed unchanged whenever the config has no positive max-lines value; what 0 means is up to
     * the view.
     */
    public static final int IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT = 0;
    public static final int IMAGE_DEFAULT_LEFT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int IMAGE_DEFAULT_RIGHT_MARGIN_DP = 0;
    public static final int IMAGE_DEFAULT_BOTTOM_MARGIN_DP = 8;
    public static final String IMAGE_OVERLAY_COLOR_DEFAULT = "#000000"; // black color
    /**
     * With this default, the opacity conversion gives 0.5 * 255 = 127.5, which is truncated to
     * alpha 127.
     */
    public static final float IMAGE_OVERLAY_OPACITY_DEFAULT = 0.5f;


    private ImageElementContract.ImageElementView imageElementView;

    public ImageElementPresenterImpl(ImageElementContract.ImageElementView imageElementView) {
        this.imageElementView = imageElementView;
    }

    @Override
    public void setup(ImageElementConfig imageElementConfig) {
        if (imageElementConfig == null) {
            throw new RuntimeException("Block-Card: Image configuration is NULL!");
        }
        setupImage(imageElementConfig);
        setupOverlayTitleText(imageElementConfig);
        setupOverlayTitleColor(imageElementConfig);
        setupOverlayTitleSize(imageElementConfig);
        setupOverlayTitleTextStyle(imageElementConfig);
        setupOverlayTitleMaxNumOfLines(imageElementConfig);
        setupOverlaySubtitleText(imageElementConfig);
        setupOverlaySubtitleSize(imageElementConfig);
        setupOverlaySubtitleColor(imageElementConfig);
        setupOverlaySubtitleTextStyle(imageElementConfig);
        setupOverlayColorAndOpacity(imageElementConfig);
    }

    public void setupImage(ImageElementConfig imageElementConfig) {
        setupImageUrl(imageElementConfig);
        setupImageHeight(imageElementConfig);
        setupImageWidth(imageElementConfig);
        setupImageMaxWidth(imageElementConfig);
        setupImageCornerRadius(imageElementConfig);
        setImageMargin(imageElementConfig);
    }

    public void setupImageUrl(ImageElementConfig imageElementConfig) {
        String srcUrl = imageElementConfig.getUrl();
        // An empty or missing url disables the image and logs a warning. This is the only setup
        // step in this class that logs.
        if (srcUrl != null && !srcUrl.isEmpty()) {
            imageElementView.enableImage();
            imageElementView.setImageSrc(srcUrl);
        } else {
            imageElementView.disableImage();
            showWarningLog("Block-Card: Image src configuration is empty or missing!");
        }
    }

    public void setupImageHeight(ImageElementConfig imageElementConfig) {
        Integer imageHeight = imageElementConfig.getHeight();
        // Non-positive heights fall back to the default, so a height of 0 or -5 becomes 100 dp;
        // widths are handled the same way below.
        if (imageHeight == null || imageHeight <= 0) {
            imageElementView.setImageHeight(IMAGE_HEIGHT_DEFAULT_DP);
        } else {
            imageElementView.setImageHeight(imageHeight);
        }
    }

    public void setupImageWidth(ImageElementConfig imageElementConfig) {
        Integer imageWidth = imageElementConfig.getWidth();
        if (imageWidth == null || imageWidth <= 0) {
            imageElementView.setImageWidth(IMAGE_WIDTH_DEFAULT_DP);
        } else {
            imageElementView.setImageWidth(imageWidth);
        }
    }

    public void setupImageMaxWidth(ImageElementConfig imageElementConfig) {
        Integer imageMaxWidth = imageElementConfig.getMaxWidth();
        // There is no default here: if the value is absent or not positive, the view's max width
        // is never set. The corner radius below works the same way.
        if (imageMaxWidth != null && imageMaxWidth > 0) {
            imageElementView.setImageMaxWidth(imageMaxWidth);
        }
    }

    public void setupImageCornerRadius(ImageElementConfig imageElementConfig) {
        Integer imageCornerRadius = imageElementConfig.getCornerRadius();
        if (imageCornerRadius != null && imageCornerRadius > 0) {
            imageElementView.setImageCornerRadius(imageCornerRadius);
        }
    }

    public void setupOverlayTitleText(ImageElementConfig imageElementConfig) {
        String titleText = imageElementConfig.getTitle();
        // A null or empty title disables the title overlay. Its color, size and style are still
        // set afterwards.
        if (titleText != null && !titleText.isEmpty()) {
            imageElementView.enableOverlayTitle();
            imageElementView.setOverlayTitle(titleText);
        } else {
            imageElementView.disableOverlayTitle();
        }
    }

    public void setupOverlayTitleColor(ImageElementConfig imageElementConfig) {
        String titleColorHex =  imageElementConfig.getTitleColor();
        if (titleColorHex != null && !titleColorHex.isEmpty()) {
            // The default white is passed as parseColorOrDefault's fallback. An empty or null
            // string skips parsing and uses white directly.
            int titleColor = themeHelper.parseColorOrDefault(titleColorHex, Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
            imageElementView.setOverlayTitleFontColor(titleColor);
        } else {
            imageElementView.setOverlayTitleFontColor(Color.parseColor(IMAGE_TITLE_COLOR_DEFAULT));
        }
    }

    public void setupOverlayTitleSize(ImageElementConfig imageElementConfig) {
        Integer titleTextSize = imageElementConfig.getTitleSize();
        if (titleTextSize != null && titleTextSize > 0) {
            imageElementView.setOverlayTitleFontSize(titleTextSize);
        } else {
            imageElementView.setOverlayTitleFontSize(IMAGE_TITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setupOverlayTitleTextStyle(ImageElementConfig imageElementConfig) {
        String titleTextStyle = imageElementConfig.getTitleStyle();
        if (titleTextStyle != null && !titleTextStyle.isEmpty()) {
            // The raw string is mapped by TextElementStyleType.fromString. Only null or empty
            // strings get the BOLD default here.
            imageElementView.setOverlayTitleFontStyle(TextElementStyleType.fromString(titleTextStyle));
        } else {
            imageElementView.setOverlayTitleFontStyle(IMAGE_TITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupOverlayTitleMaxNumOfLines(ImageElementConfig imageElementConfig) {
        Integer titleTextMaxLines = imageElementConfig.getTitleMaxLines();
        // A zero or negative limit falls back to the default of 0.
        if (titleTextMaxLines != null && titleTextMaxLines > 0) {
            imageElementView.setOverlayTitleMaxNumOfLines(titleTextMaxLines);
        } else {
            imageElementView.setOverlayTitleMaxNumOfLines(IMAGE_TITLE_TEXT_MAX_LINES_DEFAULT);
        }
    }

    public void setupOverlaySubtitleText(ImageElementConfig imageElementConfig) {
        String slideSubtitleText = imageElementConfig.getSubtitle();
        // Works like the title: an empty subtitle disables the subtitle overlay, and no warning is
        // logged.
        if (slideSubtitleText != null && !slideSubtitleText.isEmpty()) {
            imageElementView.enableOverlaySubtitle();
            imageElementView.setOverlaySubtitle(slideSubtitleText);
        } else {
            imageElementView.disableOverlaySubtitle();
        }
    }

    public void setupOverlaySubtitleColor(ImageElementConfig imageElementConfig) {
        String subtitleColorHex =  imageElementConfig.getSubtitleColor();
        if (subtitleColorHex != null && !subtitleColorHex.isEmpty()) {
            int subtitleColor = themeHelper.parseColorOrDefault(subtitleColorHex, Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
            imageElementView.setOverlaySubtitleFontColor(subtitleColor);
        } else {
            imageElementView.setOverlaySubtitleFontColor(Color.parseColor(IMAGE_SUBTITLE_COLOR_DEFAULT));
        }
    }

    public void setupOverlaySubtitleSize(ImageElementConfig imageElementConfig) {
        Integer subtitleTextSize = imageElementConfig.getSubtitleSize();
        if (subtitleTextSize != null && subtitleTextSize > 0) {
            imageElementView.setOverlaySubtitleFontSize(subtitleTextSize);
        } else {
            imageElementView.setOverlaySubtitleFontSize(IMAGE_SUBTITLE_DEFAULT_FONT_SIZE_SP);
        }
    }

    public void setImageMargin(ImageElementConfig imageElementConfig) {
        CardElementMargin cardElementMargin = imageElementConfig.getCardElementMargin();
        // Uses the same fill-only-null-sides logic as the divider, but the defaults are 0/8/0/8 dp
        // for left/top/right/bottom. The config's margin object is changed in place.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
            }
        } else {
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(IMAGE_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(IMAGE_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(IMAGE_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(IMAGE_DEFAULT_BOTTOM_MARGIN_DP);
        }
        imageElementView.setMargin(cardElementMargin);
    }

    public void setupOverlaySubtitleTextStyle(ImageElementConfig imageElementConfig) {
        String subtitleTextStyle = imageElementConfig.getSubtitleStyle();
        if (subtitleTextStyle != null && !subtitleTextStyle.isEmpty()) {
            imageElementView.setOverlaySubtitleFontStyle(TextElementStyleType.fromString(subtitleTextStyle));
        } else {
            imageElementView.setOverlaySubtitleFontStyle(IMAGE_SUBTITLE_DEFAULT_FONT_STYLE);
        }
    }

    public void setupOverlayColorAndOpacity(ImageElementConfig imageElementConfig) {
        String overlayColor = imageElementConfig.getOverlayColor();
        // The opacity is applied on both branches, so a missing color still gets the default black
        // with the configured alpha.
        if(overlayColor != null && !overlayColor.isEmpty()) {
            imageElementView.setOverlayColorAndOpacity(getOverlayOpacity(imageElementConfig,
                    themeHelper.parseColorOrDefault(overlayColor, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT))));
        } else {
            imageElementView.setOverlayColorAndOpacity(getOverlayOpacity(imageElementConfig, Color.parseColor(IMAGE_OVERLAY_COLOR_DEFAULT)));
        }
    }

    /**
     * Returns a color, not an opacity: the given overlay color passed through
     * ColorUtils.setAlphaComponent with the alpha derived from the config. A missing opacity means 0.5.
     */
    public int getOverlayOpacity(ImageElementConfig imageElementConfig, int overlayColor) {
        Float overlayOpacity = imageElementConfig.getOverlayOpacity();
        if (overlayOpacity == null) {
            overlayOpacity = IMAGE_OVERLAY_OPACITY_DEFAULT;
        }

        // Clamps before conversion: 1.4 becomes 1.0, giving alpha 255, and -0.2 becomes 0, making
        // the overlay fully transparent.
        float opacity = Math.max(0f, Math.min(1f, overlayOpacity.floatValue()));
        int alphaValue = convertFloatOpacityValueToAlphaIntValue(opacity);

        // ColorUtils.setAlphaComponent keeps the RGB part and replaces the alpha, so black at 0.5
        // becomes 0x7F000000.
        return ColorUtils.setAlphaComponent(overlayColor, alphaValue);
    }

    public int convertFloatOpacityValueToAlphaIntValue(Float overlayOpacity) {
        // The int cast truncates, so only exactly 1.0 gives 255. An opacity of 0.999 gives 254.
        return (int) (overlayOpacity * 255.0f);
    }

    public void showWarningLog(String message) {
        try {
            // Holds two one-element int arrays: index 0 is the value that is checked, and index 1
            // is the value it must equal.
            Object[] counters;
            // Integrity check: reuses the cached pair of values unless it is missing or stale,
            // and fails when the two stored values differ.
            checked: {
                // Breaking out of refresh rebuilds and stores the pair. Reaching break checked
                // reuses the pair already stored in a static field.
                refresh: {
                    try {
                        // Reads a static long timestamp through reflection; this is the time the
                        // pair was last rebuilt.
                        long lastCheckTime = ((Class) ClassResolver.resolve(3 - View.MeasureSpec.getSize(0),
                                (char) KeyEvent.normalizeMetaState(0), TextUtils.indexOf("", '0', 0) + 66))
                                .getField("RemoteActionCompatParcelizer").getLong(null);
                        // A stored value of -1 forces a rebuild.
                        if (lastCheckTime == -1L) {
                            break refresh;
                        }
                        // The cache goes stale once more than 2029 ms of elapsedRealtime have
                        // passed. For example, a time stored at 10000 is reused at 11500 but
                        // rebuilt at 12100.
                        if (lastCheckTime + 2029L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the timestamp becomes a bare
                        // RuntimeException with no message.
                        throw new RuntimeException();
                    }
                    // The cache is fresh, so the stored pair is reused and the rebuild is skipped.
                    counters = (Object[]) ((Class) ClassResolver.resolve(3
                            - (ViewConfiguration.getScrollBarSize() >> 8),
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            android.os.Process.getGidForName("") + 66)).getField("IconCompatParcelizer").get(null);
                    break checked;
                }
                Object instance;
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    // Rebuild step: creates an instance of a resolved class through its
                    // no-argument constructor.
                    instance = ((Class) ClassResolver.resolve(26
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) TextUtils.getCapsMode("", 0, 0), ExpandableListView.getPackedPositionChild(0L) + 112))
                            .getDeclaredConstructor(null).newInstance(null);
                } catch (Throwable e) {
                    // Reflection wraps errors thrown by the called code, so the cause is rethrown
                    // when present and the wrapper itself is rethrown otherwise.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int intValue;
                try {
                    Object[] writeArgs = {instance};
                    int resolverId = KeyEvent.normalizeMetaState(0) + 3;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Calls a static write method with the new instance; its Integer result
                    // becomes the value the check must match.
                    intValue = (Integer) ((Class) ClassResolver.resolve(resolverId,
                            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                            65 - ExpandableListView.getPackedPositionGroup(0L)))
                            .getMethod("write",
                            (Class) ClassResolver.resolve((ViewConfiguration.getJumpTapTimeout() >> 16)
                            + 9, (char) (TextUtils.lastIndexOf("", '0') + 1),
                            68 - (ViewConfiguration.getWindowTouchSlop() >> 8))).invoke(null, writeArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The checked slot is always 0 after a rebuild, so the check passes only when
                // write returned 0.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = intValue;
                // The new pair is stored in the same static field read on the fast path, so it is
                // shared by later calls.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                ((Class) ClassResolver.resolve((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)
                        + 2, (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 65)).getField("IconCompatParcelizer")
                        .set(null, counters);
                long longValue;
                try {
                    // The rebuild time is stored so that calls within the staleness window reuse
                    // the pair.
                    longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = longValue;
                ((Class) ClassResolver.resolve(3 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (char) (android.os.Process.myTid() >> 22), TextUtils.getTrimmedLength("") + 65))
                        .getField("RemoteActionCompatParcelizer").set(null, checkTime);
            }
            int expectedValue = ((int[]) counters[1])[0];
            int actualValue = ((int[]) counters[0])[0];
            // The check fails when the two slots differ. The RuntimeException carries the checked
            // value as its message.
            if (actualValue != expectedValue) {
                // A ReflectionGuard is constructed with both values and the check mode before the
                // exception is thrown.
                new ReflectionGuard(actualValue, expectedValue, ReflectionCheck.MODE);
                throw new RuntimeException(String.valueOf(actualValue));
            }
            // The message is logged only after the check has passed.
            LogFacade.log(message);
        } catch (Throwable throwable) {
            // Rethrows any throwable, including checked ones, without wrapping it; the throw
            // keyword satisfies the compiler's flow checks.
            throw sneakyThrow(throwable);
        }
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    /**
     * The cast to the type parameter T is unchecked and erased, so a checked exception passes
     * through without being declared by callers.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
