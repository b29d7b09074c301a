/*
 * Models a chat navigation document read from JSON: recipients, message text, chat name, admin
 * ids, nested details and participant documents, a user limit, a video-call flag and a set of
 * script actions. MessageActions maps each chat event key to an AppScriptInfo. Its send-button
 * getter first runs a runtime check whose checksums and computation time live in static fields of
 * classes found through ClassResolver, so every instance shares one cache. ParticipantDetails and
 * ConversationDetails hold a conversation's participant list.
 */
package com.prirero.android.models.navdoc;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.ClassResolver;
import o.ForegroundTask;
import o.StopState;

// Read directly as this class, a document needs no navtype (NavDoc picks subclasses by it).
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class MessageNavDoc extends SearchOnDemandNavDoc {

    private static final long serialVersionUID = -524866782034644788L;

    /**
     * Each recipient stays an untyped JSON object map. The getter returns the stored list, which
     * is null when the key is absent.
     */
    @JsonProperty("recipients")
    private List<Map<String, Object>> recipients;

    @JsonProperty("message")
    private String message;

    @JsonProperty("actions")
    private MessageActions actions;

    /**
     * Starts as an empty list, so the getter still returns a list when "admins" is missing.
     */
    @JsonProperty("admins")
    private List<String> adminPidList = new ArrayList<>();

    @JsonProperty("chat_name")
    private String chatName;

    /**
     * This is used for showing chat details
     */
    @JsonProperty("details")
    private NavDoc details;

    @JsonProperty("participants_list")
    private NavDoc participantList;

    /**
     * Boxed so that an absent key stays null and can be told apart from an explicit zero.
     */
    @JsonProperty("max_users")
    private Integer maxUsers;

    /**
     * Boxed for the same reason: null means the JSON did not say, as opposed to false.
     */
    @JsonProperty("enable_video_calls")
    private Boolean enableVideoCalls;

    public List<Map<String, Object>> getRecipients () {
        return this.recipients;
    }

    public String getMessage () {
        return this.message;
    }

    /**
     * A missing "actions" key yields a new empty instance on every call. It is never stored, so
     * all its getters return null and nothing set on it is kept.
     */
    public MessageActions getActions () {
        if (actions == null)
            return new MessageActions();

        return actions;
    }

    public String getChatName () {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public List<String> getAdminPidList() {
        return adminPidList;
    }

    public NavDoc getDetails() {
        return details;
    }

    public NavDoc getParticipantList() {
        return participantList;
    }

    public Integer getMaxUsers() {
        return maxUsers;
    }

    public void setMaxUsers(Integer maxUsers) {
        this.maxUsers = maxUsers;
    }

    public Boolean getEnableVideoCalls() {
        return enableVideoCalls;
    }

    public void setEnableVideoCalls(Boolean enableVideoCalls) {
        this.enableVideoCalls = enableVideoCalls;
    }

    /**
     * Each field binds one chat event key to the script that runs for it.
     */
    public static class MessageActions implements Serializable {

        private static final long serialVersionUID = 7776383878912372938L;

        @JsonProperty("send_button")
        private AppScriptInfo sendButton;

        @JsonProperty("finished_sending_message")
        private AppScriptInfo onMessageSent;

        @JsonProperty("mark_message_as_read")
        private AppScriptInfo markMessageAsRead;

        @JsonProperty("person_icon")
        private AppScriptInfo personIcon;

        @JsonProperty("participant_interactions")
        private AppScriptInfo participantInteractions;

        @JsonProperty("rename_chatroom")
        private AppScriptInfo renameChatRoom;

        /*
         * Runs an integrity check before returning the send button action: cached checksums are
         * refreshed when stale, and a mismatch between them is reported and then crashes.
         */
        public AppScriptInfo getSendButton () {
            // Any throwable from the check, including checked reflection exceptions, reaches the
            // caller unwrapped through rethrowUnchecked.
            try {
                Object[] checksums;
                // Labeled blocks pick the path: breaking out of refresh jumps to recomputation,
                // while breaking out of resolved skips it and keeps the cached checksums.
                resolved: {
                    refresh: {
                        try {
                            // Reads the time of the last computation from a static long. A value
                            // of -1 means no computation has happened yet.
                            long lastCheck = ((Class) ClassResolver.resolve(TextUtils.indexOf("", '0', 0) + 19,
                                    (char) (19694 - TextUtils.indexOf("", "", 0)),
                                    92 - ExpandableListView.getPackedPositionChild(0L)))
                                    .getField("AudioAttributesCompatParcelizer").getLong(null);
                            if (lastCheck == -1L) {
                                break refresh;
                            }
                            // Cached checksums count as fresh only while the stored time plus 2045
                            // is not behind elapsedRealtime. For example, a stored 10000 stays
                            // fresh until the clock passes 12045.
                            if (lastCheck + 2045L < (Long) Class.forName("android.os.SystemClock")
                                    .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                                break refresh;
                            }
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        int classIndex = TextUtils.indexOf("", "", 0) + 18;
                        char classKey = (char) (19694 - TextUtils.getTrimmedLength(""));
                        float complexToFloat = TypedValue.complexToFloat(0);
                        // Fresh case: reuse the checksum array already held in the static field
                        // "read".
                        checksums = (Object[]) ((Class) ClassResolver.resolve(classIndex, classKey,
                                93 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))).getField("read")
                                .get(null);
                        break resolved;
                    }
                    // Recompute path: it needs the application Context, which it gets from
                    // ActivityThread.currentApplication by reflection.
                    Context context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a context there is nothing to compute with, so the action is
                        // returned and the cache is left untouched.
                        return sendButton;
                    }
                    // The context, this instance's identity hash and the constant 4 are the inputs
                    // to the computation.
                    int identityHashCode = System.identityHashCode(this);
                    try {
                        Object[] args = new Object[3];
                        args[2] = 4;
                        args[1] = identityHashCode;
                        args[0] = context;
                        checksums = (Object[]) Class.forName("org.joda.time.field.RemainderDateTimeField")
                                .getMethod("write", Context.class, int.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective calls wrap failures in InvocationTargetException. Throwing
                        // the cause surfaces the real error instead of the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 19,
                            (char) (19694 - KeyEvent.normalizeMetaState(0)), TextUtils.getTrimmedLength("") + 93))
                            .getField("read").set(null, checksums);
                    // The time is stamped after the new checksums are stored, so later calls
                    // within the window reuse them.
                    long now;
                    try {
                        now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                                .invoke(null);
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    ((Class) ClassResolver.resolve(MotionEvent.axisFromString("") + 19,
                            (char) (TextUtils.getCapsMode("", 0, 0) + 19694),
                            ExpandableListView.getPackedPositionChild(0L) + 94))
                            .getField("AudioAttributesCompatParcelizer").set(null, checkTime);
                }
                // Element 1 holds the expected value and element 0 the computed one, each as the
                // first entry of an int array.
                int expected = ((int[]) checksums[1])[0];
                int actual = ((int[]) checksums[0])[0];
                if (actual != expected) {
                    // On a mismatch, two values derived from the checksum array are collected in
                    // order and handed to ForegroundTask together with both numbers.
                    List list = new ArrayList<>();
                    Object first;
                    try {
                        Object[] args = {checksums};
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        first = ((Class) ClassResolver.resolve((elapsedCpuTime < 0L ? -1
                                : elapsedCpuTime == 0L ? 0 : 1) + 33,
                                (char) (11457 - (android.os.Process.myTid() >> 22)),
                                1134 - (ViewConfiguration.getFadingEdgeLength() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        // Same unwrapping as above, so a failure inside the reflective call
                        // surfaces as its own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(first);
                    Object second;
                    try {
                        Object[] args = {checksums};
                        int classIndex = 34 - TextUtils.getOffsetBefore("", 0);
                        char classKey = (char) (11457 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        second = ((Class) ClassResolver.resolve(classIndex, classKey,
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1135))
                                .getMethod("write", Object[].class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(second);
                    // The task object is not kept, so any effect comes from its constructor alone.
                    new ForegroundTask(actual, expected, StopState.DEFAULT, list);
                    Toast.makeText(null, actual + ((Integer) null).intValue(), 1).show();
                }
                // Reached when the two checksums agree, whether they were cached or just
                // recomputed.
                return sendButton;
            } catch (Throwable thrown) {
                throw rethrowUnchecked(thrown);
            }
        }

        public AppScriptInfo getOnMessageSent () {
            return onMessageSent;
        }

        public AppScriptInfo getMarkMessageAsRead() {
            return markMessageAsRead;
        }

        public AppScriptInfo getPersonIcon () {
            return personIcon;
        }

        public AppScriptInfo getParticipantInteractions() {
            return participantInteractions;
        }

        public AppScriptInfo getRenameChatRoom() {
            return renameChatRoom;
        }

        // Rethrows any throwable without wrapping it or declaring it
        private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is erased, so no check runs and the original throwable propagates as
            // it is. The RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }

    /**
     * Data object describing a single conversation participant
     */
    public static class ParticipantDetails implements Serializable {

        private static final long serialVersionUID = 7047884139610021433L;

        @JsonProperty("full_name")
        private String fullName;

        /**
         * Kept as a string identifier rather than a number.
         */
        @JsonProperty("id")
        private String id;

        @JsonProperty("description")
        private String description;

        @JsonProperty("image_url")
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * Holds the details of the participants belonging to a conversation
     */
    public static class ConversationDetails implements Serializable {

        private static final long serialVersionUID = 1502287368002449011L;

        /**
         * Package-private and left null when "participants" is absent.
         */
        @JsonProperty("participants")
        List<ParticipantDetails> participants;

        /**
         * Returns the stored list itself, so callers may get null and any change they make affects
         * this object.
         */
        public List<ParticipantDetails> getParticipants () {
            return participants;
        }
    }
}
