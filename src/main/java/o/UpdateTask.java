/*
 * Runnable that calls update on its target when run; the nested StaticStages supplies a fixed,
 * non-empty list of stages.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UpdateTask implements Runnable {
    public UpdateTarget target;

    public UpdateTask(UpdateTarget mInstance) {
        target = mInstance;
    }

    @Override
    public void run() {
        target.update();
    }

    UpdateTask() {}

    static final class StaticStages implements StageProvider {
        final List<Stage> stages;

        StaticStages(List<Stage> stages) {
            // Rejects null or empty input; the list is copied and wrapped, so later changes to the
            // caller's list do not show through.
            if (stages == null || stages.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
            this.stages = Collections.unmodifiableList(new ArrayList<>(stages));
        }

        @Override
        public List<Stage> getStages() {
            return stages;
        }
    }
}
