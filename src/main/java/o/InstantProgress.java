/*
 * Immutable value pairing a progress number with a completion flag, with equality, hashing and
 * text all derived from both fields.
 */
package o;

import com.pspdfkit.internal.v;

public final class InstantProgress {

    private final boolean completed;

    public InstantProgress(int currentProgress, boolean isCompleted) {
        this.currentProgress = currentProgress;
        this.completed = isCompleted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InstantProgress)) {
            return false;
        } else {
            final InstantProgress that = (InstantProgress) other;
            // Equal only when both fields match, so progress 50 not completed differs from
            // progress 50 completed.
            return this.currentProgress == that.currentProgress && this.completed == that.completed;
        }
    }

    @Override
    public int hashCode() {
        int result = this.currentProgress;
        // Folds the flag into the progress with the usual 31 multiplier, for example progress 40
        // completed hashes to 31 * 40 + 1 = 1241.
        result = 31 * result + (this.completed ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = v.a("InstantProgress{");
        sb.append("currentProgress=").append(this.currentProgress);
        sb.append(", isCompleted=").append(this.completed);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Declared after the methods but, like the flag, assigned once in the constructor and never
     * changed.
     */
    public final int currentProgress;
}
