/*
 * Holds one tag's data, bound from JSON through Jackson's @JsonProperty fields: a label, a
 * selection flag, a background color, a text-color node and an optional action. Most getters
 * return their field directly. The two text-color getters read the "selected" and "default"
 * children of the node and fall back to the class constants. getBackgroundColor first runs a
 * runtime integrity check, whose checksums and timestamp are cached in static fields of classes
 * resolved by ClassResolver, and only then returns color.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;

import internal.CheckType;
import internal.ClassResolver;
import internal.IntegrityFailure;

public class TagElementImpl implements TagElementContract.TagElement {

    /**
     * Text color for unselected tags when text_color is absent or has no "default" entry.
     */
    public static final String TAG_TEXT_COLOR_DEFAULT = "#000000";
    /**
     * Text color for selected tags when text_color is absent or has no "selected" entry.
     */
    public static final String TAG_TEXT_COLOR_SELECTED_DEFAULT = "#ffffff";

    @JsonProperty("label")
    private String tagLabel;

    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("color")
    private String color;

    /**
     * Kept as a raw node so it can carry separate "selected" and "default" entries, and either one
     * may be missing.
     */
    @JsonProperty("text_color")
    private JsonNode textColor;

    @JsonProperty("action")
    private ActionElementImpl action;

    @Override
    public String getLabel() {
        return tagLabel;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void selected(boolean selected) {
        // The view's click handling clears this on every tag and then sets it on the clicked one.
        this.selected = selected;
    }

    @Override
    public String getBackgroundColor() {
        try {
            Object[] checksums;
            // Runtime integrity check: cached values are reloaded when missing or stale
            cached: {
                reload: {
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // Reads the time of the last check from a static long field; -1 means no
                        // check has run yet, and both that and a stale stamp break out to
                        // recompute the checksums.
                        long lastCheck = ((Class) ClassResolver.resolve(17
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) (ExpandableListView.getPackedPositionGroup(0L) + 11524),
                                76 - TextUtils.lastIndexOf("", '0', 0))).getField("IconCompatParcelizer").getLong(null);
                        if (lastCheck == -1L) {
                            break reload;
                        }
                        // A stamp more than 1970 ms older than elapsedRealtime counts as stale. A
                        // fresh stamp falls through to reuse the cached checksum array and skip
                        // the recompute.
                        if (lastCheck + 1970L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break reload;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the cache becomes a bare
                        // RuntimeException with no cause attached.
                        throw new RuntimeException();
                    }
                    checksums = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getEdgeSlop() >> 16)
                            + 16, (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 11524),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 77)).getField("read").get(null);
                    break cached;
                }
                // Without an application context the check is skipped and color is returned
                // unchecked.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return color;
                }
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[2];
                    args[1] = identityHashCode;
                    args[0] = context;
                    checksums = (Object[]) ((Class) ClassResolver.resolve((ViewConfiguration.getFadingEdgeLength()
                            >> 16) + 16, (char) (Color.green(0) + 11524), TextUtils.getCapsMode("", 0, 0) + 77))
                            .getMethod("write", Context.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Unwraps the reflective wrapper so the callee's own exception propagates; the
                    // outer catch rethrows it unchanged.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() >> 16) + 16,
                        (char) (TextUtils.lastIndexOf("", '0') + 11525), 76 - TextUtils.indexOf("", '0', 0, 0)))
                        .getField("read").set(null, checksums);
                // Stamping the time after storing new checksums lets calls within the next 1970 ms
                // reuse them instead of recomputing.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                long uptimeMillis = SystemClock.uptimeMillis();
                ((Class) ClassResolver.resolve((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 15,
                        (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 11524),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 77)).getField("IconCompatParcelizer")
                        .set(null, timestamp);
            }
            // Element 1 holds the expected value and element 0 the computed one, each as the first
            // slot of an int array.
            int expected = ((int[]) checksums[1])[0];
            int actual = ((int[]) checksums[0])[0];
            if (actual != expected) {
                // Records actual, expected and the read check type before the failure below.
                new IntegrityFailure(actual, expected, CheckType.read);
                int[] values = new int[actual];
                int last = actual - 1;
                values[last] = 1;
                // Deliberately fails on a mismatch
                Toast.makeText(null, values[actual * last % 2 - 1], 1).show();
            }
            // May be null or empty when the JSON has no color; the view falls back to its own
            // defaults in that case.
            return color;
        } catch (Throwable throwable) {
            // Rethrows any Throwable, checked ones included, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getTextSelectedColor() {
        // path() never returns null, and asText(default) returns the default when the key is
        // absent. For example, {"selected":"#ff0000"} gives "#ff0000" here and "#000000" from
        // getTextDefaultColor.
        return textColor != null ?
                textColor.path("selected").asText(TAG_TEXT_COLOR_SELECTED_DEFAULT) :
                TAG_TEXT_COLOR_SELECTED_DEFAULT;
    }

    @Override
    public String getTextDefaultColor() {
        return textColor != null ?
                textColor.path("default").asText(TAG_TEXT_COLOR_DEFAULT) :
                TAG_TEXT_COLOR_DEFAULT;
    }

    public void setTextColor(JsonNode textColor) {
        this.textColor = textColor;
    }

    @Override
    public ActionElementImpl getAction() {
        return action;
    }

    /**
     * Type erasure makes the cast unchecked, so a checked Throwable leaves a method that does not
     * declare it. The RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
