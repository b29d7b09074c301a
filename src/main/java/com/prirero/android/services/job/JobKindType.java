/*
 * Maps an integer job-kind code to a constant: fromCode(1) gives NOTIFICATION, and every other
 * code, -1 included, gives UNKNOWN.
 */
package com.prirero.android.services.job;

public enum JobKindType {
    NOTIFICATION(1),
    UNKNOWN(-1);

    public int code;

    JobKindType(int code) {
        this.code = code;
    }

    public static JobKindType fromCode(int code) {
        for (JobKindType jobType : values()) {
            if (jobType.code == code) {
                return jobType;
            }
        }
        return UNKNOWN;
    }
}
