/*
 * Click handler that first reports the clicked timing item to its parent, then runs each
 * configured event string as a function against the fragment.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.List;

public final class EventClickListener implements View.OnClickListener {

    private TimingInfo.Item item;
    private List events;
    private Fragment fragment;

    @Override
    public final void onClick(View v) {
        final TimingInfo.Item item = this.item;
        final List<String> events = this.events;
        final Fragment fragment = this.fragment;

        // The parent must be a TimingInfo; any other type throws here, outside the try, before any
        // event runs.
        TimingInfo parent = (TimingInfo) item.getParent();
        parent.onItemClick(item);

        for (String withName : events) {
            // Each event has its own try, so a failing event is logged and the later events still
            // run.
            try {
                final PrireRoFunction function = ActionBuilder.fromUrl(withName).build();
                if (function != null) {
                    function.execute(fragment);
                }
            } catch (Exception ignored) {
                LogFacade.log(LogCategory.FUNCTIONS, "Unable to execute event: " + withName);
            }
        }
    }

    public EventClickListener(TimingInfo.Item item, List events, Fragment fragment) {
        this.item = item;
        this.events = events;
        this.fragment = fragment;
    }
}
