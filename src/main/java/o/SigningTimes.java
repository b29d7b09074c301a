package o;

/**
 * Mutable pair of long timestamps for when signing started and when it finished.
 */
public final class SigningTimes {

    public long finishedAt;
    public long startedAt;
}
