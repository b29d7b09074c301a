package com.prirero.android.activation.accountlogin

import app.ActivationPagePresenter
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.Recorder
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.ActivationInfo
import o.AccountLoginPresenter
import o.LoginContract
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Account login, behind the block of the activation pages' onCreate: the password step's
 * presenter (the page the e-mail step opens for an existing account) labels the page from the
 * account-login config, enables the login only for a password, leads to the recovery with the
 * account's e-mail, and marks a refused login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class AccountPasswordTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun thePasswordStepLogsInOrLeadsToTheRecovery() {
        val activity = AppStart.toLandingPage()
        val i18n = mapOf<String, Any>("acct.login" to mapOf("en" to "Log in"))
        ActivationPagePresenter.pageIndex = 0
        ActivationPagePresenter.activationInfo = ActivationInfo().apply {
            this.i18n = i18n
            pages = listOf(ActivationInfo.ActivationType().apply { type = "account_login"; loginButtonTitle = "acct.login" })
        }
        val calls = mutableListOf<String>()
        var typed = ""
        val presenter = AccountLoginPresenter("account_login", "ann@example.org", Recorder.of(LoginContract.LoginView::class.java, calls) { method, _ ->
            when (method.name) {
                "getLifecycleOwner" -> activity
                "getPasswordInputValue" -> typed
                else -> null
            }
        })
        val translator = ServiceLocator.translator()

        presenter.setupViews()
        assertEquals(listOf("disableButton()", "hideProgressBar()",
            "displayPasswordInputHint(${translator.find("activation.account_login_screen.password_placeholder", i18n)})",
            "displayButtonText(${translator.find("acct.login", i18n)})",
            "displayForgotPasswordText(${translator.find("activation.account_login_screen.forgotten_password_label", i18n)})"), calls)

        calls.clear()
        typed = "   "
        presenter.onPasswordChanged()
        typed = "s3cret"
        presenter.onPasswordChanged()
        presenter.onForgotPasswordClicked()
        presenter.onLoginFailed()
        assertEquals(listOf("disableButton()", "enableButton()", "showRecoverPasswordFragment(ann@example.org)",
            "hideProgressBar()", "showButton()", "showForgotPasswordText()",
            "showErrorOnPasswordInputField(${translator.find("activation.account_login_screen.wrong_password", i18n)})"),
            calls.filterNot { it.startsWith("get") })
    }
}
