/*
 * Drives a rebranding page in the activation flow: the user types a brand, and Continue asks
 * RebrandingRepository to load it. Only a successful load saves the brand and moves on. Moving on
 * reloads the activation info when online and then opens the first page; offline it opens that
 * page straight away. Each outcome switches the view between a progress bar and an enabled or
 * disabled button.
 */
package app

import com.prirero.android.models.ActivationInfo
import o.RebrandingRepository
import o.ServiceLocator

class RebrandingPresenter private constructor(val view: BrandingContract.View, private val interactor: RebrandingRepository) : ActivationPagePresenter(view), BrandingContract.Presenter {

    constructor(view: BrandingContract.View) : this(view, ServiceLocator.rebrandingRepository())

    /**
     * Read once at construction; a null continueLabel falls back to the default continue key in
     * initView.
     */
    private val continueType = currentPageType(ActivationInfo.Type.Sso.id)

    override fun initView() {
        // Overwrites any stored brand before the page is shown; a brand is saved again only after
        // loadBrand succeeds.
        interactor.saveBrand("")
        with(view) {
            displayImage()
            displayBrandingInputHint(localize("rebranding.rebranding_labels.rebrand_placeholder"))
            displayBrandingDescription(localize("rebranding.rebranding_labels.rebrand_subtitle"))
            displayButtonText(localize(continueType.continueLabel ?: "instantiation.continue_button_title"))
            hideProgressBar()
            // Starts disabled because the input starts empty; onBrandingInputChanged enables it
            // once the text is non-blank, so "  " keeps it off.
            disableButton()
        }
    }

    override fun onBrandingInputChanged(value: String) {
        if (value.isNotBlank()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onContinueClicked() {
        view.hideButton()
        view.showProgressBar()
        val value = view.getBrandingInputValue()
        interactor.loadBrand(value, object : RebrandingRepository.Callback {
            override fun onSuccess() {
                interactor.saveBrand(value)
                goToNextPage()
            }

            override fun onFailure() {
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
        // onActivationError passes null, so a failed reload shows no toast, only the restored,
        // disabled button.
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
            // With more than one page the list opens; otherwise page 0 opens directly, which
            // expects pages to hold at least one entry.
            if (pages.size > 1) {
                view.showActivationListPageFragment()
            } else {
                openActivation(pages[0].type.orEmpty(), 0)
            }
        }
    }

    private fun goToNextPage() = onProceed()

    /** The new brand's activation config is loaded when online ([startSync]). */
    private fun isSyncRequired() = isOnline()

    private fun startSync() = loadActivationInfo()

    override fun onActivationLoaded() = onSyncSucceeded()

    override fun onActivationError() = onSyncFailed(null)

    /** Offline the activation goes on with the config already loaded. */
    private fun finishActivation() = onActivationSucceeded()
}
