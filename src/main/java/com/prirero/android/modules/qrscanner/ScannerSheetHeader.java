package com.prirero.android.modules.qrscanner;

import android.view.ViewGroup;

import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.models.block.BlockCreator;

/**
 * Builds a scan result's header card into the scanner sheet's header frame, the way the scan
 * result sheet does: the block's data loads before the view is set up and themed.
 */
final class ScannerSheetHeader {

    private ScannerSheetHeader() {
    }

    /**
     * The header's block view, not yet added to the frame, or null when the result has no header.
     */
    static ViewGroup create(ScanResult result, ViewGroup headerFrame) {
        CardBlockInfo header = result.getHeaderCardBlock();
        if (header == null) {
            return null;
        }
        final BlockCreator<?, ?, ?> creator = header.getNewBlockCreator()
                .createNewBlockView(headerFrame, 1)
                .registerReloadTriggers();
        creator.loadLazyBlockData(() -> creator.setupBlockView().themeBlockView());
        return creator.getViewHolder().getBlockView();
    }
}
