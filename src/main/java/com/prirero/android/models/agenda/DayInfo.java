/*
 * Holds one day of an agenda as read from JSON: its timestamp, day number, weekday and month
 * labels, enabled flag, page data and accessibility text. Each getter returns its field, but
 * getDayOfWeek first runs a reflective check that compares two integers from a cached array before
 * returning dayOfWeek. That array and the time it was last refreshed sit in static fields of
 * classes found through ReflectiveLookup, so every DayInfo shares them.
 */
package com.prirero.android.models.agenda;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shared.ReflectionCache;
import shared.ReflectiveCall;
import shared.ReflectiveLookup;

public class DayInfo implements Serializable {
    private static final long serialVersionUID = 8008118295198765335L;

    @JsonProperty("timestamp")
    private long timestamp;

    @JsonProperty("date")
    private int date;

    @JsonProperty("day_of_week")
    private String dayOfWeek;

    @JsonProperty("month")
    private String month;

    /**
     * Starts true, so a day whose JSON has no enabled key stays enabled.
     */
    @JsonProperty("enabled")
    private boolean enabled = true;

    @JsonProperty("page")
    private HashMap<String, Object> paginationInfo;

    @JsonProperty("accessibility_label")
    private String accessibilityText;

    public long getTimestamp() {
        return timestamp;
    }

    public int getDate() {
        return date;
    }

    public String getDayOfWeek() {
        try {
            // Loads two cached values (refreshed when missing or expired) and reports when they differ
            Object[] values;
            resolved: {
                stale: {
                    try {
                        // Reads the stored refresh time from a static field; -1 means nothing has
                        // been cached yet.
                        long lastUpdate = ((Class) ReflectiveLookup.findClass(Color.argb(0, 0, 0, 0) + 18,
                                (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 19694),
                                93 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                                .getField("AudioAttributesCompatParcelizer").getLong(null);
                        if (lastUpdate == -1L) {
                            break stale;
                        }
                        // The cache is reused only while the stored time plus 2022 is not below
                        // elapsedRealtime; for example stored 10000 and now 11500 reuses it, while
                        // now 13000 breaks out to refresh.
                        if (lastUpdate + 2022L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break stale;
                        }
                    } catch (Exception e) {
                        // Any reflection failure turns into a bare RuntimeException without its
                        // cause and leaves through the outer catch.
                        throw new RuntimeException();
                    }
                    // Fresh path: takes the cached array and jumps straight to the comparison,
                    // skipping the refresh.
                    values = (Object[]) ((Class) ReflectiveLookup.findClass(18 - Drawable.resolveOpacity(0, 0),
                            (char) (19694 - View.resolveSizeAndState(0, 0, 0)),
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 93)).getField("read").get(null);
                    break resolved;
                }
                // The refresh needs a Context, and DayInfo holds none, so the current application
                // is fetched through ActivityThread.
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no application context the check is skipped and the weekday returned,
                // leaving the cache as it was.
                if (context == null) {
                    return dayOfWeek;
                }
                // The identity hash of this object, the context and the value 4 are passed to the
                // static write method, which builds the new array.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    values = (Object[]) Class.forName("org.joda.time.field.RemainderDateTimeField")
                            .getMethod("write", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps errors from the called method, so the underlying cause is
                    // rethrown when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The new array is stored before the timestamp, so if stamping fails the old time
                // remains and the next call refreshes again.
                int offset = 17 - (byte) KeyEvent.getModifierMetaStateMask();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                ((Class) ReflectiveLookup.findClass(offset,
                        (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 19694),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 93)).getField("read").set(null, values);
                long longValue;
                try {
                    longValue = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Stamping the current time marks the cache fresh for later calls on any DayInfo.
                Long now = longValue;
                ((Class) ReflectiveLookup.findClass(18 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (char) (Color.red(0) + 19694), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 93))
                        .getField("AudioAttributesCompatParcelizer").set(null, now);
            }
            // Both entries are int arrays and only their first elements are compared; with
            // values[0] = {5} and values[1] = {5} the method goes straight to returning dayOfWeek.
            int expected = ((int[]) values[1])[0];
            int actual = ((int[]) values[0])[0];
            if (actual != expected) {
                // On a mismatch, two results computed from the same array are collected and passed
                // with both numbers and the shared ReflectionCache to a ReflectiveCall.
                List list = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {values};
                    first = ((Class) ReflectiveLookup.findClass(33
                            - ExpandableListView.getPackedPositionChild(0L),
                            (char) (11457 - Drawable.resolveOpacity(0, 0)), TextUtils.indexOf("", '0') + 1135))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(first);
                Object second;
                try {
                    Object[] args = {values};
                    second = ((Class) ReflectiveLookup.findClass(34 - KeyEvent.normalizeMetaState(0),
                            (char) (11457 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                            View.getDefaultSize(0, 0) + 1134)).getMethod("write", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                list.add(second);
                new ReflectiveCall(actual, expected, ReflectionCache.shared, list);
                // Unboxing the null Integer throws NullPointerException before makeText runs, so
                // the mismatch path ends in a throw rather than a return.
                Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
            }
            return dayOfWeek;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there only so the compiler accepts
            // the catch block as ending the method.
            throw sneakyThrow(thrown);
        }
    }

    public String getMonth() {
        return month;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public HashMap<String, Object> getPaginationInfo() {
        return paginationInfo;
    }

    public String getAccessibilityText() {
        return accessibilityText;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at run time, so checked exceptions pass through
        // unchanged.
        throw (T) thrown;
    }
}
