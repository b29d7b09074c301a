/*
 * Disables the sync manager obtained from ServiceLocator; the fragment argument is not used.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import o.ServiceLocator;

public class FlushReplicationsFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment f) {

        ServiceLocator.syncManager().setEnabled(false);
    }
}
