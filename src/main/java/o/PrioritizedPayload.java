/*
 * Pairs a payload with a delivery priority and an optional integer code. Both factories leave the
 * code null and differ only in the priority they set: DEFAULT or VERY_LOW.
 */
package o;

import com.google.android.datatransport.Priority;

public abstract class PrioritizedPayload<T>
{
    public abstract Integer getCode();
    
    public abstract T getPayload();
    
    public abstract Priority getPriority();
    
    public static <T> PrioritizedPayload<T> of(final T t) {
        return new AutoValue_PrioritizedPayload<T>((Integer)null, t, Priority.DEFAULT);
    }
    
    public static <T> PrioritizedPayload<T> ofVeryLow(final T t) {
        return new AutoValue_PrioritizedPayload<T>((Integer)null, t, Priority.VERY_LOW);
    }
}
