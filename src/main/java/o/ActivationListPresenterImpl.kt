/*
 * Builds the activation chooser screen. It adds one button per activation page, labelled from the
 * page's own title or from a per-type localization key. It then shows a title and description
 * taken from the first page and forwards button taps to the inherited openActivation. The base
 * presenter receives the view and settings and supplies activationInfo and localize.
 */
package o

import o.ServiceLocator

import app.ActivationPagePresenter
import app.ActivationSettings
import com.prirero.android.models.ActivationInfo

/**
 * The activation settings come only from the public constructor's injector.
 */
class ActivationListPresenterImpl private constructor(
    private val view: ActivationListContract.ActivationListView, service: ActivationSettings
) : ActivationPagePresenter(view, service),
    ActivationListContract.ActivationListPresenter {
    
    constructor(view: ActivationListContract.ActivationListView) : this(
        view,
        ServiceLocator.activationSettings()
    )

    override fun populate() {
        // Counts pages in iteration order and is handed to the view as each button's position,
        // which comes back in onActivationTypeClick.
        var index = 0
        activationInfo.pages.forEach { page ->
            val buttonText = when {
                // A non-blank custom title takes precedence, so the type branches below run only
                // when it is null or blank.
                !page.activationButtonTitle.isNullOrBlank() -> {
                    localize(page.activationButtonTitle!!)
                }
                page.type == ActivationInfo.Type.AccountLogin.id ->
                    localize("activation.account_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.PublicLogin.id ->
                    localize("activation.public_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.Standard.id ->
                    localize("activation.email_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.ThirdPartyLogin.id ->
                    localize("activation.tpl_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.Sso.id ->
                    localize("activation.sso_login_screen.activation_button_title")
                page.type == ActivationInfo.Type.StandardPlus.id ->
                    localize("activation.event_login_screen.activation_button_title")
                else -> "NO SUCH ACTIVATION LABEL"
            }
            // A null page type reaches the view as an empty string.
            view.addButton(buttonText, page.type.orEmpty(), index)
            index += 1
        }

        // Title and description come only from the first page, so at least one page is needed; a
        // null list title falls back to the generic list-title key.
        view.displayTitleText(
            localize(activationInfo.pages[0].activationListTitle ?: "activation.activation_list_screen.activation_list_title")
        )
        view.displayDescriptionText(
            localize(activationInfo.pages[0].text)
        )
    }

    override fun onActivationTypeClick(type: String, position: Int) {
        openActivation(type, position)
    }
}
