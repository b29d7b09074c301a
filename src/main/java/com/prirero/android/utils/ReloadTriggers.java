/*
 * Collects three lists of reload trigger strings: document ids, fp types, and timers or in-app
 * notices. Each single or list add goes through addTrigger, which skips values already in that
 * list. The map constructor reads each kind from a plural or a singular key, and the value may be
 * a list or a single string. The getters return the live lists, so changes a caller makes to them
 * change this object.
 */
package com.prirero.android.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReloadTriggers {
    protected static final String TAG = ReloadTriggers.class.getSimpleName();
    protected List<String> mDocIdTriggers = new ArrayList();
    protected List<String> mFpTypeTriggers = new ArrayList();
    protected List<String> mTimersAndInAppNotices = new ArrayList();

    public ReloadTriggers() {
    }

    protected void addTrigger(List<String> triggerList, String trigger) {
        if (!triggerList.contains(trigger)) {
            triggerList.add(trigger);
        }
    }

    /**
     * Unlike the add methods, this appends the other object's lists as they are, so entries
     * already present are not skipped and can appear twice.
     */
    public ReloadTriggers addAll(ReloadTriggers iRt) {
        if (iRt == null) {
            return this;
        }
        this.mDocIdTriggers.addAll(iRt.getDocIds());
        this.mFpTypeTriggers.addAll(iRt.getFpTypes());
        this.mTimersAndInAppNotices.addAll(iRt.getTimersAndInAppNotices());
        return this;
    }

    public void addDocIds(List<String> idsList) {
        for (String id : idsList) {
            addTrigger(this.mDocIdTriggers, id);
        }
    }

    public void addDocId(String s) {
        addTrigger(this.mDocIdTriggers, s);
    }

    public void addFpTypes(List<String> types) {
        for (String type : types) {
            addTrigger(this.mFpTypeTriggers, type);
        }
    }

    public void addFpType(String s) {
        addTrigger(this.mFpTypeTriggers, s);
    }

    public void addTimersAndInAppNotices(List<String> timerAppNotices) {
        for (String notices : timerAppNotices) {
            addTrigger(this.mTimersAndInAppNotices, notices);
        }
    }

    public void addTimerOrInAppNotice(String s) {
        addTrigger(this.mTimersAndInAppNotices, s);
    }

    /**
     * Looks only in the timers and in-app notices list; doc ids and fp types are not searched.
     */
    public boolean contains(String timerId) {
        return this.mTimersAndInAppNotices.contains(timerId);
    }

    public List<String> getDocIds() {
        return this.mDocIdTriggers;
    }

    public List<String> getFpTypes() {
        return this.mFpTypeTriggers;
    }

    public List<String> getTimersAndInAppNotices() {
        return this.mTimersAndInAppNotices;
    }

    public ReloadTriggers(Map<String, Object> triggers) {
        if (triggers != null) {
            // The plural key wins whenever it exists, even if its value is null. For example,
            // {"doc_ids": null, "doc_id": "a"} gives null here, and the singular "a" is never
            // read.
            Object docId = triggers.get(!triggers.containsKey("doc_ids") ? "doc_id" : "doc_ids");
            Object fpType = triggers.get(!triggers.containsKey("fp_types") ? "fp_type" : "fp_types");
            Object notification = triggers.containsKey("notifications") ? triggers.get("notifications") : triggers.get("notification");
            if (docId != null) {
                // List elements are treated as strings; any other element type fails with
                // ClassCastException once the loop reaches it. Values that are neither a List nor
                // a String are ignored.
                if (docId instanceof List) {
                    addDocIds((List) docId);
                } else if (docId instanceof String) {
                    addDocId((String) docId);
                }
            }
            if (fpType != null) {
                if (fpType instanceof List) {
                    addFpTypes((List) fpType);
                } else if (fpType instanceof String) {
                    addFpType((String) fpType);
                }
            }
            if (notification != null) {
                if (notification instanceof List) {
                    addTimersAndInAppNotices((List) notification);
                } else if (notification instanceof String) {
                    addTimerOrInAppNotice((String) notification);
                }
            }
        }
    }

    /**
     * Counts the entries of the three lists separately. For example,
     * {"doc_id":"a","fp_types":["x","x"]} stores [a] and [x], because the repeated "x" is dropped,
     * so size is 2.
     */
    public int size() {
        return (this.mDocIdTriggers.size() + this.mFpTypeTriggers.size()) + this.mTimersAndInAppNotices.size();
    }

    public String toString() {
        return "ReloadTriggers{mDocIdTriggers=" + this.mDocIdTriggers + ", mFpTypeTriggers=" + this.mFpTypeTriggers + ", mTimersAndInAppNotices=" + this.mTimersAndInAppNotices + '}';
    }
}
