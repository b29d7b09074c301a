/*
 * Navigates with the given fragment's NavController along the to_fragment_settigns action, passing
 * no arguments, options or extras.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.holcim19.R;

public class OpenAppSettingsFunction extends PrireRoFunction {

    protected static final String TAG = "OpenAppSettingsFunction";

    @Override
    public void execute(Fragment nf) {
        NavHostFragment.findNavController(nf).navigate(R.id.to_fragment_settigns, null, null, null);
    }
}
