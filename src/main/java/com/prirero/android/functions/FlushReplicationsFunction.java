package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import internal.SyncManager;

public class FlushReplicationsFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment f) {

        SyncManager.getInstance().setEnabled(false);
    }
}
