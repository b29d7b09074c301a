package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.nio.ByteBuffer
import io.reactivex.Single

/**
 * The View and Presenter pair covers the email and password activation screen.
 */
interface ActivationContract {
    interface View : ActivationView.BaseView {
        fun getEmailInputValue(): String
        fun getPasswordInputValue(): String
        fun showNoticesHtml(html: String)
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
        fun displayEmailInputHint(emailInputHint: String)
        fun displayPasswordInputHint(passwordInputHint: String)
        fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus)
        /**
         * Title and message may be null.
         */
        fun showReopenEventDialog(activationCode: String, title: String?, message: String?)
    }

    interface Presenter : ActivationView.BasePresenter {
        /** Fills the page once its view exists. */
        fun onViewReady()
        /** The email changed. */
        fun onInputChanged(value: String)
        /** The event code (the password field) changed. */
        fun onTextChanged(value: String)
        /** A policy's checkbox changed. */
        fun onStateChanged()
        fun onLoginClicked()
        /** The reopen question was declined: the button comes back. */
        fun stopLoading()
        /** Goes on with the activation of [inputValue] once its policies are accepted. */
        fun continueActivation(inputValue: String)
    }

    fun refresh()
    fun setTimeout(timeout: Long)
    fun isReady(): Boolean
    fun isWritable(): Boolean
    fun dataSetChanged(): Single<Void>
    fun readBuffer(): ByteBuffer
}
