package o

import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.legalrequirements.data.LegalRequirement
import java.nio.ByteBuffer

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
        /**
         * Entered values may be null, so presenters must accept a missing email or password.
         */
        fun onEmailEntered(email: String?)
        fun onPasswordEntered(password: String?)
        fun onSubmit()
        fun onBackPressed()
    }

    fun refresh()
    fun setTimeout(timeout: Long)
    fun isReady(): Boolean
    fun isWritable(): Boolean
    fun dataSetChanged(): AsyncResult<Void>
    fun readBuffer(): ByteBuffer
}
