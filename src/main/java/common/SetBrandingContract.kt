package common

/** The dialog where the user sets the brand (white-label code) the app works for. */
interface SetBrandingContract {

    interface BrandingView {
        fun setTitle(paramString: String)
        fun setSubtitle(paramString: String)
        fun showToastMessage(paramString: String)
        fun closeView()
        fun showInputText()
        fun hideInputText()
        fun showProgressBar()
        fun hideProgressBar()
        fun disableButtons()
        fun enableButtons()

        /** Told when a brand has been set. */
        interface BrandingViewListener {
            fun onBrandingSet(branding: String)
        }
    }

    interface UserActionListener {
        fun start()
        fun confirm(branding: String, listener: BrandingView.BrandingViewListener?)
        fun cancel()
    }
}
