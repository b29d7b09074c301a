/*
 * Builds a cleaner from a reference queue, a synchronized set of tracked references and a daemon
 * thread named MlKitCleaner. The constructor is private, so create is the only way to get one: it
 * registers a CleanupReference for the cleaner itself, then starts the thread with the same queue
 * and set.
 */
package app;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceCleaner {
    private final ReferenceQueue referenceQueue;
    private final Set trackedRefs;

    private ReferenceCleaner() {
        this.referenceQueue = new ReferenceQueue();
        // Synchronized because callers and the cleaner thread both use the set.
        this.trackedRefs = Collections.synchronizedSet(new HashSet());
    }

    public static ReferenceCleaner create() {
        ReferenceCleaner referenceCleaner = new ReferenceCleaner();
        CleanupAction cleanupAction = CleanupAction.INSTANCE;
        ReferenceQueue referenceQueue = referenceCleaner.referenceQueue;
        Set set = referenceCleaner.trackedRefs;
        set.add(new CleanupReference(referenceCleaner, referenceQueue, set, cleanupAction));
        CleanerTask cleanerTask = new CleanerTask(referenceCleaner.referenceQueue, referenceCleaner.trackedRefs);
        // Background daemon thread that processes the enqueued references.
        Thread thread = new Thread(cleanerTask, "MlKitCleaner");
        // As a daemon, the thread does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
        return referenceCleaner;
    }

    public interface Cleanup {
        void clean();
    }
}
