package com.prirero.android.activation.accountlogin

import android.os.Looper
import app.ActivationPagePresenter
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.Recorder
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.models.ActivationInfo
import com.prirero.holcim19.R
import o.AccountSignUpActions
import o.ServiceLocator
import o.SignUpPresenter
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Account login's sign-up step (the page the e-mail step opens for a new e-mail), behind the
 * block of the activation pages' onCreate: its presenter labels the page from the account-login
 * config, enables the sign-up only for a confirmed password, shows the password's strength, and
 * a sign-up the server does not answer shows the error and brings the button back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class SignUpTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theSignUpAsksForAConfirmedPasswordAndReportsAFailure() {
        val activity = AppStart.toLandingPage()
        val i18n = mapOf<String, Any>("acct.signup" to mapOf("en" to "Sign up"))
        ActivationPagePresenter.pageIndex = 0
        ActivationPagePresenter.activationInfo = ActivationInfo().apply {
            this.i18n = i18n
            pages = listOf(ActivationInfo.ActivationType().apply {
                type = "account_login"; signUpButtonTitle = "acct.signup"; requireLegalConsent = true
            })
        }
        val calls = mutableListOf<String>()
        var password = "abc12"
        var confirmation = "abc13"
        val presenter = SignUpPresenter("account_login", "ann@example.org", Recorder.of(AccountSignUpActions.View::class.java, calls) { method, _ ->
            when (method.name) {
                "getLifecycleOwner" -> activity
                "getPasswordInputValue" -> password
                "getPasswordConfirmationInputValue" -> confirmation
                else -> null
            }
        })
        val translator = ServiceLocator.translator()
        fun text(key: String) = translator.find(key, i18n)

        presenter.populateForm()
        assertEquals(listOf("displayPasswordInputHint(${text("activation.account_login_screen.password_label")})",
            "displayPasswordConfirmationInputHint(${text("activation.account_login_screen.confirm_password_label")})",
            "displayPasswordConfirmNotMatch(${text("activation.account_login_screen.hint_password_match")})",
            "displayButtonText(${text("acct.signup")})", "hideProgressBar()", "showButton()", "disableButton()"), calls)

        calls.clear()
        presenter.onConfirmPasswordEntered(confirmation)
        confirmation = "abc12"
        presenter.onConfirmPasswordEntered(confirmation)
        presenter.onPasswordScoreUpdated(2)
        presenter.onPasswordEntered(" ")
        assertEquals(listOf("displayPasswordConfirmNotMatch(Passwords must match)", "disableButton()",
            "displayPasswordConfirmMatch(Match)", "enableButton()",
            "displayPasswordDescription(${translator.find("general.password_check.strong")}, ${R.color.password_strength_good})",
            "displayPasswordConfirmMatch(Match)", "enableButton()",
            "displayPasswordDescription(The password must be at least 5 characters long, ${R.color.sm_background_silver})"),
            calls.filterNot { it.startsWith("get") })

        calls.clear()
        presenter.submitSignUp()
        for (i in 0 until 500) {
            if (calls.any { it.startsWith("showErrorDialog") }) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("hideButton()", "showProgressBar()",
            "showErrorDialog(${translator.translate("account.auth_failed.title")}, ${translator.translate("account.auth_failed.text")}, " +
                "${translator.translate("account.auth_failed.button")})", "showButton()", "hideProgressBar()"),
            calls.filterNot { it.startsWith("get") })
    }
}
