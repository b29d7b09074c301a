package com.prirero.android.legalrequirements.policy

import java.io.File

/** The policy document page: a web view of the document, with a share icon for its cached PDF. */
interface PolicyContract {

    interface PolicyView {
        fun showToolbarTitle(title: String)

        fun loadUrl(url: String)

        /** Shows [data] (HTML) as the page of [baseUrl]. */
        fun loadUrlWithData(baseUrl: String, data: String)

        fun loadUrlInCustomTabs(url: String)

        fun showPdfSharingIcon()

        fun hidePdfSharingIcon()

        fun sharePdfFile(pdfFile: File)

        fun showOfflineAlertDialog(title: String, message: String, okLabel: String)
    }

    interface PolicyPresenter {
        fun policyViewCreated()

        /** True when the presenter handles [url] itself, so the web view does not load it. */
        fun onOverrideUrlLoading(url: String): Boolean

        fun shareMenuItemClicked()
    }
}
