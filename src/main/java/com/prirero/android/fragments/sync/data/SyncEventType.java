/*
 * Maps integer sync event codes 2 to 7 to named types; from scans the constants and returns null
 * for any code that none of them carries.
 */
package com.prirero.android.fragments.sync.data;

public enum SyncEventType {
    START_ACTIVATION(2),
    EVENT_LOADING(3),
    EVENT_LOADING_COMPLETE(4),
    ERROR(5),
    UNKNOWN(6),
    OFFLINE(7);

    public int value;

    SyncEventType(int value) {
        this.value = value;
    }

    public static SyncEventType from(int value){
        for(SyncEventType v : values()){
            if(v.value == value){
                return v;
            }
        }

        return null;
    }
}
