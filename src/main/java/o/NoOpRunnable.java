/*
 * Singleton Runnable that does nothing; obtain it through INSTANCE.
 */
package o;

public final class NoOpRunnable implements Runnable{
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {}

    @Override
    public final void run() {}
}
