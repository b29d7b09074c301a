/*
 * Storage contract for WorkSpec records. It returns whole specs, ids, states, outputs or counts
 * for lookups by id, name or tag, and accepts inserts, deletes and per-id field updates.
 */
package o;

import androidx.work.WorkInfo;

import java.util.List;

/**
 * Access to stored WorkSpecs.
 */
public interface WorkSpecDao {

    int countAll();

    List<WorkSpec> getScheduledBefore(long schedulingLimit);

    List<WorkSpec> getEligibleWorkSpecs(int maxLimit);

    List<WorkSpec> getAllEligibleWorkSpecs();

    List<WorkSpec> getUnfinishedWork();

    List<WorkSpec> getScheduledWorkSpecs();

    WorkSpec getWorkSpec(String id);

    List<WorkData> getOutputsById(String id);

    WorkInfo.State getState(String id);

    List<WorkSpec.IdAndState> getIdAndStatesByName(String name);

    List<String> getWorkSpecIdsByName(String name);

    List<String> getWorkSpecIdsByTag(String name);

    void insert(WorkSpec workSpec);

    /**
     * Takes ids as varargs and returns an int, so one call can set the state of several specs.
     */
    int updateStateForIds(WorkInfo.State state, String... ids);

    void setOutput(String id, WorkData output);

    void setLastEnqueueTime(String id, long lastEnqueueTime);

    int updateScheduleRequestedAt(String id, long nowTime);

    void delete(String id);

    int getPeriodCount(String name);

    int getRunAttemptCount(String id);

    boolean hasUnfinishedWork();
}
