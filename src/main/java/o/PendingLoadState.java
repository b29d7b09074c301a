/*
 * Marker interface that combines Future with Invalidatable and declares no methods of its own.
 */
package o;

import java.util.concurrent.Future;

public interface PendingLoadState extends Future, Invalidatable {
}
