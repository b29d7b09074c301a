package app

import o.ActivationView

/**
 * The universal login's page: the user enters the brand (white-label code) whose activation the
 * app goes on with ([RebrandingPresenter]).
 */
interface BrandingContract {

    interface View : ActivationView.Screen {
        fun displayImage()

        fun displayBrandingInputHint(brandingHint: String)

        fun displayBrandingDescription(description: String)

        fun getBrandingInputValue(): String
    }

    interface Presenter : ActivationView.Presenter {
        fun initView()

        fun onBrandingInputChanged(value: String)

        fun onContinueClicked()

        /** The brand is set: its activation config is loaded when online, else the activation goes on. */
        fun onProceed()

        fun onSyncCancelled()

        fun onSyncSucceeded()

        fun onSyncFailed(message: String?)

        fun onActivationSucceeded()
    }
}
