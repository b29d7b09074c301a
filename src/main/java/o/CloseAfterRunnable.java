/*
 * Runs a task inside a ResourceScope built from the given ResourceContext and closes that scope
 * when the task finishes, whether it returns or throws; when the task throws, any failure from
 * close is dropped and the task's throwable is rethrown.
 */
package o;

public final class CloseAfterRunnable implements Runnable {
    private ResourceContext resource;
    private Runnable task;

    public CloseAfterRunnable(ResourceContext resourceContext, Runnable runnable) {
        this.resource = resourceContext;
        this.task = runnable;
    }

    @Override
    public final void run() {
        ResourceContext resourceContext = this.resource;
        Runnable runnable = this.task;
        // The scope is created before the task starts, so it exists for the whole run.
        ResourceScope scope = new ResourceScope(resourceContext);
        try {
            runnable.run();
        } catch (Throwable th) {
            // The task's failure wins over a failure while closing.
            try {
                scope.close();
            } catch (Throwable ignored) {
            }
            throw th;
        }
        scope.close();
    }
}
