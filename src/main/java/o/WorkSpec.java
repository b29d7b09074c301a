/*
 * Mutable record of one unit of work: identity, worker and input-merger class names, input and
 * output data, timing, constraints, retry and backoff settings, and bookkeeping timestamps.
 * calculateNextRunTime reads these fields to pick backoff, periodic or one-time timing. The copy
 * constructor builds new WorkData and WorkConstraints objects from the source and assigns every
 * other field directly. IdAndState and WorkInfoPojo are smaller row shapes, and the static block
 * builds a mapper from WorkInfoPojo lists to WorkInfo objects.
 */
package o;

import androidx.work.BackoffPolicy;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The model object for Work specifications.
 */
public final class WorkSpec {

    static {
        WorkLog.tag("WorkSpec");
        // Maps a list of WorkInfoPojo rows to WorkInfo objects.
        new ValueMapper() {
            @Override
            public final Object map(Object input) {
                List<WorkInfoPojo> pojos = (List<WorkInfoPojo>) input;
                // A null list maps to null rather than to an empty list.
                if (pojos == null) {
                    return null;
                }
                List<WorkInfo> output = new ArrayList<>(pojos.size());
                for (WorkInfoPojo workInfoPojo : pojos) {
                    List<WorkData> outputs = workInfoPojo.outputs;
                    // Only the first entry of outputs becomes the progress value, and a null or
                    // empty list gives WorkData.EMPTY.
                    WorkData progress = outputs != null && !outputs.isEmpty()
                            ? workInfoPojo.outputs.get(0)
                            : WorkData.EMPTY;
                    // id must be valid UUID text, or UUID.fromString throws
                    // IllegalArgumentException. The last argument is the literal 0.
                    output.add(new WorkInfo(UUID.fromString(workInfoPojo.id), workInfoPojo.state,
                            workInfoPojo.output, workInfoPojo.tags, progress, 0));
                }
                return output;
            }
        };
    }

    public String id;
    public WorkInfo.State state = WorkInfo.State.ENQUEUED;
    public String workerClassName;
    public String inputMergerClassName;
    public WorkData input = WorkData.EMPTY;
    public WorkData output = WorkData.EMPTY;

    /**
     * Durations and timestamps here are in milliseconds, since calculateNextRunTime adds them to
     * System.currentTimeMillis().
     */
    public long initialDelay;
    /**
     * A nonzero intervalDuration is what makes calculateNextRunTime treat the spec as periodic,
     * and the periodic field is not consulted there.
     */
    public long intervalDuration;
    /**
     * When this differs from intervalDuration, the first periodic run is pulled earlier by this
     * amount.
     */
    public long flexDuration;

    public WorkConstraints constraints = WorkConstraints.NONE;

    /**
     * A positive count while ENQUEUED switches calculateNextRunTime to backoff timing.
     */
    public int runAttemptCount;

    public BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    public long backoffDelayDuration = 30000L;

    /**
     * Zero means no period has started, so calculateNextRunTime anchors on the current time
     * instead.
     */
    public long periodStartTime;
    public long lastEnqueueTime;
    public long scheduleRequestedAt = -1L;

    public boolean periodic;

    public OutOfQuotaPolicy outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;

    /**
     * Every field is carried over. The new spec holds its own WorkData and WorkConstraints
     * objects, while strings, enums and numbers are assigned as they are.
     */
    public WorkSpec(WorkSpec other) {
        id = other.id;
        workerClassName = other.workerClassName;
        state = other.state;
        inputMergerClassName = other.inputMergerClassName;
        input = new WorkData(other.input);
        output = new WorkData(other.output);
        initialDelay = other.initialDelay;
        intervalDuration = other.intervalDuration;
        flexDuration = other.flexDuration;
        constraints = new WorkConstraints(other.constraints);
        runAttemptCount = other.runAttemptCount;
        backoffPolicy = other.backoffPolicy;
        backoffDelayDuration = other.backoffDelayDuration;
        periodStartTime = other.periodStartTime;
        lastEnqueueTime = other.lastEnqueueTime;
        scheduleRequestedAt = other.scheduleRequestedAt;
        periodic = other.periodic;
        outOfQuotaPolicy = other.outOfQuotaPolicy;
    }

    /**
     * All other fields keep their declared defaults: ENQUEUED state, EMPTY data, no constraints,
     * exponential backoff at 30000 ms, and scheduleRequestedAt -1.
     */
    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /**
     * @return The calculated next runtime for this {@link WorkSpec}.
     */
    public long calculateNextRunTime() {
        // Backoff applies only to an ENQUEUED spec that has already been attempted, and it takes
        // precedence over periodic and one-time timing.
        boolean isBackedOff = state == WorkInfo.State.ENQUEUED && runAttemptCount > 0;
        if (isBackedOff) {
            long delay;
            boolean isLinearBackoff = backoffPolicy == BackoffPolicy.LINEAR;
            if (isLinearBackoff) {
                // Linear growth: 30000 ms with 3 attempts gives 90000 ms.
                delay = backoffDelayDuration * runAttemptCount;
            } else {
                // Exponential growth: the base is doubled attempts minus 1 times, so 30000 ms with
                // 3 attempts gives 120000 ms. The long is converted to float for scalb.
                delay = (long) Math.scalb(backoffDelayDuration, runAttemptCount - 1);
            }
            // The delay is capped at 18000000 ms and counted from periodStartTime. For example,
            // 30000 ms with 11 exponential attempts is 30720000, which is capped to 18000000.
            return periodStartTime + Math.min(18000000L, delay);
        }
        boolean isPeriodic = intervalDuration != 0;
        if (isPeriodic) {
            long now = System.currentTimeMillis();
            long start = periodStartTime;
            // Before the first period, the start is anchored at now plus initialDelay.
            if (start == 0) {
                start = initialDelay + now;
            }
            // With flex: interval 900000, flex 300000 and initialDelay 0 give now + 600000 for the
            // first run. Later runs fall at periodStartTime + 900000.
            if (flexDuration != intervalDuration) {
                return start + intervalDuration + (periodStartTime == 0 ? -flexDuration : 0);
            } else {
                // Without flex, the first run is at start itself and later runs are one interval
                // after periodStartTime.
                return start + (periodStartTime != 0 ? intervalDuration : 0);
            }
        }
        // One-time work runs initialDelay after periodStartTime, or after now if no period has
        // started.
        return (periodStartTime == 0 ? System.currentTimeMillis() : periodStartTime) + initialDelay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares every field, with primitives checked first. id, workerClassName, input, output
        // and constraints are dereferenced on this object, so they must be non-null, while
        // inputMergerClassName may be null on either side.
        if (o == null || getClass() != o.getClass()) return false;

        WorkSpec that = (WorkSpec) o;
        if (initialDelay != that.initialDelay) {
            return false;
        }

        if (intervalDuration != that.intervalDuration) {
            return false;
        }

        if (flexDuration != that.flexDuration) {
            return false;
        }

        if (runAttemptCount != that.runAttemptCount) {
            return false;
        }

        if (backoffDelayDuration != that.backoffDelayDuration) {
            return false;
        }

        if (periodStartTime != that.periodStartTime) {
            return false;
        }

        if (lastEnqueueTime != that.lastEnqueueTime) {
            return false;
        }

        if (scheduleRequestedAt != that.scheduleRequestedAt) {
            return false;
        }

        if (periodic != that.periodic) {
            return false;
        }

        if (!id.equals(that.id)) {
            return false;
        }

        if (state != that.state) {
            return false;
        }

        if (!workerClassName.equals(that.workerClassName)) {
            return false;
        }

        if (inputMergerClassName != null ? !inputMergerClassName
                .equals(that.inputMergerClassName) : that.inputMergerClassName != null) {
            return false;
        }

        if (!input.equals(that.input)) {
            return false;
        }

        if (!output.equals(that.output)) {
            return false;
        }

        if (!constraints.equals(that.constraints)) {
            return false;
        }

        if (backoffPolicy != that.backoffPolicy) {
            return false;
        }

        return outOfQuotaPolicy == that.outOfQuotaPolicy;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals with multiplier 31, folding each long into an int as high
        // 32 bits XOR low 32 bits. id, state, workerClassName, input, output, constraints and both
        // policies must be non-null.
        int result = id.hashCode();
        result = 31 * result + state.hashCode();
        result = 31 * result + workerClassName.hashCode();
        result = 31 * result + (inputMergerClassName != null ? inputMergerClassName.hashCode() : 0);
        result = 31 * result + input.hashCode();
        result = 31 * result + output.hashCode();
        result = 31 * result + (int) (initialDelay ^ (initialDelay >>> 32));
        result = 31 * result + (int) (intervalDuration ^ (intervalDuration >>> 32));
        result = 31 * result + (int) (flexDuration ^ (flexDuration >>> 32));
        result = 31 * result + constraints.hashCode();
        result = 31 * result + runAttemptCount;
        result = 31 * result + backoffPolicy.hashCode();
        result = 31 * result + (int) (backoffDelayDuration ^ (backoffDelayDuration >>> 32));
        result = 31 * result + (int) (periodStartTime ^ (periodStartTime >>> 32));
        result = 31 * result + (int) (lastEnqueueTime ^ (lastEnqueueTime >>> 32));
        result = 31 * result + (int) (scheduleRequestedAt ^ (scheduleRequestedAt >>> 32));
        result = 31 * result + (periodic ? 1 : 0);
        result = 31 * result + outOfQuotaPolicy.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Only the id is shown, so specs differing in any other field print alike.
        return "{WorkSpec: " + id + "}";
    }

    /**
     * A tuple containing the ID and the State of a WorkSpec.
     */
    public static final class IdAndState {
        public WorkInfo.State state;
        public String id;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof IdAndState)) return false;

            // Both fields must be set: id is dereferenced in equals, and both id and state are
            // dereferenced in hashCode.
            IdAndState that = (IdAndState) o;
            if (state != that.state) {
                return false;
            }
            return id.equals(that.id);
        }

        @Override
        public int hashCode() {
            int result = id.hashCode();
            result = 31 * result + state.hashCode();
            return result;
        }
    }

    /**
     * The id, state, output, tags and progress list of a WorkSpec.
     */
    public static final class WorkInfoPojo {
        public List<String> tags;
        public List<WorkData> outputs;
        public WorkData output;
        public WorkInfo.State state;
        public String id;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (!(o instanceof WorkInfoPojo)) {
                return false;
            }

            // Every field may be null, and each is compared null-aware, so two all-null pojos are
            // equal.
            WorkInfoPojo that = (WorkInfoPojo) o;

            if (id != null ? !id.equals(that.id) : that.id != null) {
                return false;
            }

            if (state != that.state) {
                return false;
            }

            if (output != null ? !output.equals(that.output) : that.output != null) {
                return false;
            }

            if (tags != null ? !tags.equals(that.tags) : that.tags != null) {
                return false;
            }

            return outputs != null ? outputs.equals(that.outputs) : that.outputs == null;
        }

        @Override
        public int hashCode() {
            // Null fields contribute 0, consistent with the null-aware equals.
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (state != null ? state.hashCode() : 0);
            result = 31 * result + (output != null ? output.hashCode() : 0);
            result = 31 * 31 * result + (tags != null ? tags.hashCode() : 0);
            result = 31 * result + (outputs != null ? outputs.hashCode() : 0);
            return result;
        }
    }
}
