package common

import app.ActivationSettings
import app.BrandingService
import com.prirero.android.models.result.NetworkResult
import common.ViewUtils.Localizer
import kotlinx.coroutines.launch
import o.ServiceLocator

/**
 * Sets the brand the activation pages work for: the brand's branding must load from the server
 * before the brand is stored ([ActivationSettings.setBrand]); an empty code removes the brand.
 */
class SetBrandingPresenter(private val view: SetBrandingContract.BrandingView) : SetBrandingContract.UserActionListener {

    private val translator: Localizer = Localizer.getTranslations()

    override fun start() {
        view.setTitle(translator.translate("rebranding.rebranding_labels.rebrand_title"))
        view.setSubtitle(translator.translate("rebranding.rebranding_labels.rebrand_subtitle"))
        view.showInputText()
        view.hideProgressBar()
        view.enableButtons()
    }

    override fun confirm(branding: String, listener: SetBrandingContract.BrandingView.BrandingViewListener?) {
        val brand = branding.trim()
        if (brand.isEmpty()) {
            store(brand, listener)
            return
        }
        view.disableButtons()
        view.hideInputText()
        view.showProgressBar()
        ServiceLocator.applicationScope.launch {
            when (val result = BrandingService(brand).fetchBranding()) {
                is NetworkResult.Success -> store(brand, listener)
                else -> {
                    view.hideProgressBar()
                    view.showInputText()
                    view.enableButtons()
                    view.showToastMessage(translator.translate("rebranding.brand_error_text"))
                }
            }
        }
    }

    override fun cancel() {
        view.closeView()
    }

    private fun store(brand: String, listener: SetBrandingContract.BrandingView.BrandingViewListener?) {
        ActivationSettings(ServiceLocator.sharedPreferences(ActivationSettings.PREFERENCES_NAME)).setBrand(brand)
        listener?.onBrandingSet(brand)
        view.closeView()
    }
}
