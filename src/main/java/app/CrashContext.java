/*
 * Bundles seven crash-related collaborators into one object whose fields are filled once from a
 * Builder and never reassigned.
 */
package app;

public final class CrashContext {
    public final UserInfoSource userInfo;
    public final CrashRecorder crash;
    public final PendingDirSource ndkPendingDir;
    public final BackEventHandler backEvent;
    public final CrashCallback lambda;
    public final EventMonitor rumMonitor;
    public final NetworkInfoSource networkInfo;

    public static final class Builder {
        BackEventHandler backEvent;
        CrashCallback lambda;
        public NetworkInfoSource networkInfo;
        UserInfoSource userInfo;
        PendingDirSource ndkPendingDir;
        CrashRecorder crash;
        EventMonitor rumMonitor;

        Builder() {
        }
    }

    /**
     * Package-private entry point that only delegates to the private constructor.
     */
    CrashContext(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Copies each Builder field as a reference, so a Builder field left unset becomes null here,
     * and assigning to the Builder afterwards does not change this context.
     */
    private CrashContext(Builder builder) {
        this.rumMonitor = builder.rumMonitor;
        this.networkInfo = builder.networkInfo;
        this.userInfo = builder.userInfo;
        this.backEvent = builder.backEvent;
        this.ndkPendingDir = builder.ndkPendingDir;
        this.lambda = builder.lambda;
        this.crash = builder.crash;
    }
}
