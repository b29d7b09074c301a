/*
 * Buffers surveys and in-app notifications received in batches, dropping any whose id this
 * instance has seen before, and keeps the latest array of view crawler paths. update merges a
 * batch under the instance lock, stores the event bindings, and calls the callback once if
 * anything new arrived. The path array is replaced only when it holds an id missing from the
 * static knownIds set, which every instance shares. The poll methods hand out queue heads, either
 * removing them or rotating them to the back.
 */
package o;

import com.mixpanel.android.mpmetrics.InAppNotification;
import com.mixpanel.android.mpmetrics.Survey;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PendingMessages {
    /**
     * Ids of the currently adopted path array; static, so one instance's update changes what the
     * others compare against.
     */
    private static final Set<Integer> knownIds = new HashSet<>();
    public final String id;
    private final Callback callback;
    private final BindingsStore storage;
    String token;
    @Deprecated
    final List<Survey> surveys;
    final List<InAppNotification> notifications;
    @Deprecated
    private final Set<Integer> surveyIds;
    /**
     * Ids are never removed here, so an item already polled and dropped is not queued again by a
     * later batch.
     */
    private final Set<Integer> notificationIds;
    private JSONArray ids;

    public PendingMessages(String id, Callback callback, BindingsStore storage) {
        this.id = id;
        this.callback = callback;
        this.storage = storage;
        this.token = null;
        this.surveys = new LinkedList<>();
        this.notifications = new LinkedList<>();
        this.surveyIds = new HashSet<>();
        this.notificationIds = new HashSet<>();
        this.ids = new JSONArray();
    }

    public final String getToken() {
        synchronized (this) {
            return this.token;
        }
    }

    public final void update(List<Survey> surveys, List<InAppNotification> notifications, JSONArray eventBindings, JSONArray viewCrawlerPaths) {
        synchronized (this) {
            // Bindings are stored on every call but never count as new content on their own.
            this.storage.setBindings(eventBindings);
            boolean newContent = false;
            for (Survey s : surveys) {
                final Integer id = s.AudioAttributesCompatParcelizer;
                if (!this.surveyIds.contains(id)) {
                    this.surveyIds.add(id);
                    this.surveys.add(s);
                    newContent = true;
                }
            }
            for (InAppNotification n : notifications) {
                final Integer id2 = n.write;
                if (!this.notificationIds.contains(id2)) {
                    this.notificationIds.add(id2);
                    this.notifications.add(n);
                    newContent = true;
                }
            }
            // The array is taken over as soon as it holds an id that is not known yet
            boolean containsOtherIds = false;
            // Example: with knownIds {1, 2}, paths [1, 2] or [1] are ignored, while [1, 3] is
            // adopted at id 3. An element that fails to parse is logged and skipped.
            for (int i = 0, count = viewCrawlerPaths.length(); i < count; ++i) {
                try {
                    final JSONObject path = viewCrawlerPaths.getJSONObject(i);
                    final int pathId = path.getInt("id");
                    if (!PendingMessages.knownIds.contains(pathId)) {
                        this.ids = viewCrawlerPaths;
                        containsOtherIds = true;
                        newContent = true;
                        break;
                    }
                } catch (final JSONException e) {
                    LogFacade.error();
                }
            }
            if (containsOtherIds) {
                // Rebuilds knownIds from the adopted array, so after [1, 3] it is {1, 3}.
                PendingMessages.knownIds.clear();
                for (int j = 0, count2 = this.ids.length(); j < count2; ++j) {
                    try {
                        final JSONObject jPath = this.ids.getJSONObject(j);
                        final int pathId2 = jPath.getInt("id");
                        PendingMessages.knownIds.add(pathId2);
                    } catch (final JSONException e) {
                        LogFacade.error();
                    }
                }
            }
            // An empty path array resets to an empty one, but counts as new only if ids were
            // known.
            if (viewCrawlerPaths.length() == 0 && PendingMessages.knownIds.size() > 0) {
                PendingMessages.knownIds.clear();
                this.ids = new JSONArray();
                newContent = true;
            }
            surveys.size();
            notifications.size();
            viewCrawlerPaths.length();
            LogFacade.verbose();
            if (newContent && this.callback != null) {
                // Runs while the lock is still held.
                this.callback.onChanged();
            }
        }
    }

    @Deprecated
    public final Survey pollSurvey(final boolean inAppNotificationsPriority) {
        synchronized (this) {
            if (!this.surveys.isEmpty()) {
                final Survey s = this.surveys.remove(0);
                if (inAppNotificationsPriority) {
                    this.surveys.add(s);
                }
                return s;
            }
            return null;
        }
    }

    /**
     * Returns the same array object that update stored, not a copy.
     */
    public final JSONArray getIds() {
        synchronized (this) {
            return this.ids;
        }
    }

    /**
     * Same rotation rule as pollSurvey, driven by surveysPriority.
     */
    public final InAppNotification pollNotification(final boolean surveysPriority) {
        synchronized (this) {
            if (!this.notifications.isEmpty()) {
                final InAppNotification n = this.notifications.remove(0);
                if (surveysPriority) {
                    this.notifications.add(n);
                } else {
                    LogFacade.verbose();
                }
                return n;
            }
            LogFacade.verbose();
            return null;
        }
    }

    public interface Callback {
        void onChanged();
    }
}
