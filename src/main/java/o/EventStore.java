/*
 * Contract for a closeable store of event data keyed by DataKey, with per-key timestamps, priority
 * lookup, bulk insert, removal and size.
 */
package o;

import java.io.Closeable;

public interface EventStore extends Closeable {
    
    void insert(Iterable<EventData> eventDataList);
    
    void put(DataKey dataKey, long timestamp);
    
    boolean contains(DataKey dataKey);
    
    Iterable<EventData> get(DataKey dataKey);
    
    EventData get(DataKey dataKey, EventPriority priority);
    
    Iterable<DataKey> getAllKeys();
    
    void remove(Iterable<EventData> eventDataList);
    
    long getTime(DataKey dataKey);
    
    int size();
}
