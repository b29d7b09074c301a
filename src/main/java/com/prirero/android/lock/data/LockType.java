/*
 * Maps a lock type string to a constant. fromValue scans the constants for an exact,
 * case-sensitive match on the stored string.
 */
package com.prirero.android.lock.data;

public enum LockType {
    PASSWORD("password"),
    PIN("pin"),
    UNKNOWN("unknown");

    private String value;

    LockType(String value) {
        this.value = value;
    }

    public static LockType fromValue(String value) {
        for (LockType type : values()) {
            // A null argument never matches, since equals on a non-null string returns false for
            // null.
            if (type.value.equals(value)) {
                return type;
            }
        }

        // Any unmatched string, null included, maps to UNKNOWN, and so does the literal "unknown".
        return UNKNOWN;
    }
}
