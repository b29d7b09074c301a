package app

import com.prirero.android.models.ActivationInfo

/**
 * Presenter for the brand entry page. A brand is stored only after the interactor accepts it
 * through checkBrand.
 */
class RebrandingPresenter private constructor(val view: BrandingContract.View, interactor: ActivationInteractor) : ActivationPagePresenter(view, interactor), BrandingContract.Presenter {

    constructor(view: BrandingContract.View) : this(view, ActivationInteractorFactory.create())

    private val continueType = getActivationType(ActivationInfo.Type.Sso.id)

    override fun initView() {
        // Clears any stored brand while the page is shown. It is set again only in the checkBrand
        // success callback.
        interactor.setBrand("")
        with(view) {
            displayImage()
            displayBrandingInputHint(translate("rebranding.rebranding_labels.rebrand_placeholder"))
            displayBrandingDescription(translate("rebranding.rebranding_labels.rebrand_subtitle"))
            // Falls back to the generic continue label when the SSO activation type has none.
            displayButtonText(translate(continueType.continueLabel ?: "instantiation.continue_button_title"))
            hideProgressBar()
            // Starts disabled; onBrandingInputChanged enables it once the input is not blank.
            disableButton()
        }
    }

    override fun onBrandingInputChanged(value: String) {
        // Whitespace-only input counts as blank and keeps the button disabled.
        if (value.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onContinueClicked() {
        // Hiding the button blocks a second tap while the check runs. onError restores it; on
        // success the flow moves on.
        view.hideButton()
        view.showProgressBar()
        val value = view.getBrandingInputValue()
        interactor.checkBrand(value, object : ActivationInteractor.BrandCheckCallback {
            override fun onSuccess() {
                interactor.setBrand(value)
                goToNextPage()
            }

            override fun onError() {
                view.hideProgressBar()
                view.showButton()
                view.showToastMessage(translator.translate("rebranding.brand_error_text"))
            }
        })
    }

    override fun onProceed() {
        if (isSyncRequired()) {
            with(view) {
                hideButton()
                showProgressBar()
            }
            startSync()
        } else {
            finishActivation()
        }
    }

    override fun onSyncCancelled() {
        with(view) {
            hideProgressBar()
            showButton()
            disableButton()
        }
    }

    override fun onSyncSucceeded() {
        with(view) {
            hideProgressBar()
            showButton()
            enableButton()
        }
        navigateToFirstPage()
    }

    override fun onSyncFailed(message: String?) {
        message?.let { view.showToastMessage(it) }
        with(view) {
            hideProgressBar()
            showButton()
            disableButton()
        }
    }

    override fun onActivationSucceeded() {
        with(view) {
            hideProgressBar()
            showButton()
            enableButton()
        }
        navigateToFirstPage()
    }

    private fun navigateToFirstPage() {
        with(ActivationPagePresenter.activationInfo) {
            // More than one page opens the list page; otherwise the single page opens directly. An
            // empty pages list makes pages[0] throw.
            if (pages.size > 1) {
                view.showActivationListPageFragment()
            } else {
                showPage(pages[0].type, 0)
            }
        }
    }
}
