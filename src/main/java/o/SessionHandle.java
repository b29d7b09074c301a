/*
 * Managed handle that exposes a session's name, priority, state and selector and lets listeners be
 * attached.
 */
package o;

import java.util.concurrent.Executor;

public interface SessionHandle extends ManagedHandle {
    void addListener(Executor executor, SessionListener rumResourceEventMapper);

    String name();

    Integer priority();

    SessionStatus.Value state();

    SessionSelector selector();

    void setListener(SessionListener rumResourceEventMapper);
}
