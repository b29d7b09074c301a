/*
 * Callback that receives an Emitter to push values and may throw any Exception.
 */
package common;

import o.Emitter;

public interface SubscribeAction<T> {
    void subscribe(Emitter<T> emitter) throws Exception;
}
