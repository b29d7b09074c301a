/*
 * Declares a pair of callbacks, attach and detach, each taking a view of type T.
 */
package o;

import android.view.View;

public interface ViewListener<T extends View> {
    void attach(T t);

    void detach(T t);
}
