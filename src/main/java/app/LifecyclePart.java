/*
 * Lifecycle contract: create and save state through a Bundle, destroy, and attach to a controller.
 */
package app;

import android.os.Bundle;

public interface LifecyclePart extends StateCallbacks {
    void create(Bundle savedInstanceState);

    void saveState(Bundle savedInstanceState);

    void destroy();

    void attach(AnnotationEditingController top);
}
