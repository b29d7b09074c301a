/*
 * Declares control of a window's decor menu and title: showing, hiding and preparing the menu,
 * querying its state, and setting window and presenter callbacks.
 */
package o

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.appcompat.view.menu.MenuPresenter
import com.prirero.android.legalrequirements.data.LegalRequirement

interface WindowDecorControl {

    fun dismissPopups()

    fun showMenu(): Boolean

    fun setMenuPrepared()

    fun hideMenu(): Boolean

    fun isMenuShowPending(): Boolean

    fun setWindowCallback(wrappedCallback: Window.Callback)

    fun setWindowTitle(title: CharSequence)

    fun initFeature(i: Int)

    fun setMenu(menu: Menu, callback: MenuPresenter.Callback)

    fun canShowMenu(): Boolean

    fun isMenuShowing(): Boolean

    /**
     * Presenter actions for an activation flow that takes an email, then a password, then
     * activates.
     */
    interface ActivationActions : ActivationView.Presenter {

        fun onEmailEntered(email: String)
        fun onPasswordEntered(password: String)
        fun onActivate()
    }

    /**
     * View side of that flow: shows error dialogs, success with a Bundle, HTML notices and legal
     * requirements.
     */
    interface Listener : ActivationView.View,
        ActivationView.MessageView {

        fun showErrorDialog(title: String, message: String, labelPositiveButton: String)

        fun showActivationSuccess(bundle: Bundle)

        fun showNoticesHtml(html: String)

        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

    }
}
