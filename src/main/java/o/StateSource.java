/*
 * Exposes camera state and an integer as LiveData, plus a value lookup and a name.
 */
package o;

import androidx.lifecycle.LiveData;

public interface StateSource {
    LiveData<StateValue> getCameraState();
    LiveData<Integer> getIntState();
    int getValue(int sbid);
    String getName();
}
