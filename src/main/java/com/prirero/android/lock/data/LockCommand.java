/*
 * Three commands that name which lock screen to show: set, show or reset.
 */
package com.prirero.android.lock.data;

public enum LockCommand {
    SHOW_SET_LOCK,
    SHOW_LOCK,
    SHOW_RESET_LOCK
}
