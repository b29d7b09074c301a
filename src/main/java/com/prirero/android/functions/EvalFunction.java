/*
 * Runs a JavaScript snippet taken from the parameters in a WebView from the activity, preferring
 * the scan container over the general web view container.
 */
package com.prirero.android.functions;

import o.LogFacade;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.prirero.holcim19.R;

import java.util.Map;


class EvalFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment f) {
        Map<String, Object> params = getParameters();


        String js = (String) params.get("");
        try {

            ViewGroup container = (ViewGroup) f.getActivity().findViewById(R.id.scan_webview_container);
            if (container == null)
                container = (ViewGroup) f.getActivity().findViewById(R.id.web_view_container);

            // When neither container exists, nothing runs and nothing is reported.
            if (container != null) {
                // The container's first child is assumed to be the WebView; a view of any other
                // type fails the cast and is reported below.
                WebView wv = (WebView) container.getChildAt(0);

                // A "javascript:" URL evaluates the code in the page currently loaded in the
                // WebView.
                wv.loadUrl("javascript:" + js);
            }
        } catch (Exception e) {
            LogFacade.report(e, "Impossible to execute eval function: ");

        }
    }
}
