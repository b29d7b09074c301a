/*
 * Sets a listener, exposes a view and attaches a view into a container under a title.
 */
package o;

import android.view.View;

public interface InspectorController {

    void setListener(ControllerListener listener);

    View getView();

    void attachView(View container, String title, boolean adoptAllowed);

}
