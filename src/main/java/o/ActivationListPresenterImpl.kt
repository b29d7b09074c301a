package o

import com.prirero.android.models.ActivationInfo

/**
 * The service comes only from the public constructor's injector.
 */
class ActivationListPresenterImpl private constructor(
    private val view: ActivationListContract.ActivationListView, service: ActivationService
) : BaseActivationPresenter(view as ActivationContract.ActivationView, service),
    ActivationListContract.ActivationListPresenter {
    
    constructor(view: ActivationListContract.ActivationListView) : this(
        view,
        Injector.activationService()
    )

    override fun populate() {
        // Each button gets its page's position in pages.
        var index = 0
        activationInfo.pages.forEach { page ->
            val buttonText = when {
                // A configured title takes priority over the per-type default translation; an
                // unknown type gets a placeholder label.
                !page.activationButtonTitle.isNullOrBlank() -> {
                    TitleResolver.resolve(page.activationButtonTitle!!)
                }
                page.type == ActivationInfo.Type.AccountLogin.id ->
                    AppUtils.translate("activation.account_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.PublicLogin.id ->
                    AppUtils.translate("activation.public_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.Standard.id ->
                    AppUtils.translate("activation.email_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.ThirdPartyLogin.id ->
                    AppUtils.translate("activation.tpl_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.Sso.id ->
                    AppUtils.translate("activation.sso_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.StandardPlus.id ->
                    AppUtils.translate("activation.event_login_screen.activation_button_title")
                else -> "NO SUCH ACTIVATION LABEL"
            }
            view.addButton(buttonText, page.type, index)
            index += 1
        }

        // Title and description come from the first page only, so an empty pages list throws here.
        // A null list title falls back to the translation key.
        view.displayTitleText(
            resolveText(activationInfo.pages[0].activationListTitle ?: "activation.activation_list_screen.activation_list_title")
        )
        view.displayDescriptionText(
            resolveText(activationInfo.pages[0].text)
        )
    }

    override fun onActivationTypeClick(type: String, position: Int) {
        selectActivationType(type, position)
    }
}
