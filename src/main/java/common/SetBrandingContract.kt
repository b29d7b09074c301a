package common

import o.InputDialogContract

/** The set-branding dialog's names for the input dialog of o.InputDialogContract. */
interface SetBrandingContract {

    interface BrandingView : InputDialogContract.View {

        /** Told when a brand has been set. */
        interface BrandingViewListener : InputDialogContract.View.Callback {
            fun onBrandingSet(branding: String)
        }
    }

    interface UserActionListener : InputDialogContract.Presenter {
        fun confirm(branding: String, listener: BrandingView.BrandingViewListener?) = submit(branding, listener)
        fun cancel() = stop()
    }
}
