package com.prirero.android.modules.qrscanner

import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.holcim19.R
import o.NavView

/**
 * The scanner screen ("scanner_nav"): the camera, the scanner's tabs and the bottom sheet.
 */
class ScannerNavFragment : NavFragment<ScannerNavDoc, NavView>(R.layout.fragment_scanner_nav) {

    /**
     * A reload request does nothing for this screen.
     */
    override fun onReloadTriggered() {}
}
