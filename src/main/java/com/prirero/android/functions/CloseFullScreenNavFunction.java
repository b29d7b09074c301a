/*
 * Pops the top destination of the fragment's NavController, then dispatches the configured "on"
 * NavEvents as Success, or logs and dispatches them as Fail when the pop throws.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;

import o.LogFacade;
import internal.NavEventDispatcher;

public class CloseFullScreenNavFunction extends PrireRoFunction {

    protected static final String TAG = "CloseFullScreenNavFunction";

    @Override
    public void execute(Fragment f) {

        // navEventSpecs stays null when no parameters were given, and the dispatcher then receives
        // null.
        CloseParams params = getParameters(CloseParams.class);
        List<NavEvent> navEventSpecs = null;

        if (params != null) {
            navEventSpecs = params.getNavEventSpecs();
        }

        // A single empty RenderValues serves whichever dispatch runs.
        RenderValues subst = new RenderValues();

        try {

            // findNavController throws IllegalStateException when f has no navigation host, which
            // leads to the Fail events.
            NavController navController = NavHostFragment.findNavController(f);
            navController.popBackStack();

            // Only an exception selects Fail; the boolean from popBackStack is not consulted.
            NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Success, subst, f.getContext());

        } catch (Exception e) {

            LogFacade.log(TAG, "Unable to pop backstack!", e);

            NavEventDispatcher.dispatch(navEventSpecs, NavEvent.NavEventType.Fail, subst, f.getContext());
        }
    }

    public static class CloseParams {

        @JsonProperty("on")
        List<NavEvent> mNavEventSpecs;

        public List<NavEvent> getNavEventSpecs() {
            return mNavEventSpecs;
        }
    }
}
