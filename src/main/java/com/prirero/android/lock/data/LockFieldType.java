/*
 * Names the lock input a value belongs to: password, confirmation or old password, or UNKNOWN.
 */
package com.prirero.android.lock.data;

public enum LockFieldType {
    PASSWORD,
    CONFIRM_PASSWORD,
    OLD_PASSWORD,
    UNKNOWN;
}
