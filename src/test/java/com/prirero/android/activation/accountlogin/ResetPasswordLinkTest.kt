package com.prirero.android.activation.accountlogin

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.prirero.android.PrireRoActivity
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.Recorder
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.holcim19.R
import o.PasswordResetConfirmPresenter
import o.PasswordResetContract
import o.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Password reset from the e-mailed link: the app started with the link opens the new password
 * page (which stops in the block of the activation pages' onCreate); behind it, the page's
 * presenter for the link's token labels the page, enables saving only for a confirmed password,
 * and a change the server does not answer brings the button back with the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class ResetPasswordLinkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    @Test
    fun theLinkOpensTheNewPasswordPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://password-reset?resetPasswordToken=tok-1"))
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, link)
        var stop: RuntimeException? = null
        AppStart.behindTheLockCheck()
        try {
            controller.setup()
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: RuntimeException) {
            stop = e
        }
        assertEquals(R.id.fragment_account_reset_password, controller.get().navController.currentDestination?.id)
        assertEquals("com.prirero.android.activation.activationpage.ActivationPageFragment",
            generateSequence(stop as Throwable?) { it.cause }.flatMap { it.stackTrace.asSequence() }.first { it.methodName == "onCreate" }.className)

        // The page stopped in its onCreate: a started activity hosts the presenter's requests.
        val activity = AppStart.toLandingPage()
        val calls = mutableListOf<String>()
        var confirmation = "n3w"
        val presenter = PasswordResetConfirmPresenter(AccountLoginPasswordRecoveryIntent(link).passwordResetToken,
            Recorder.of(PasswordResetContract.NewPasswordView::class.java, calls) { method, _ ->
                when (method.name) {
                    "getLifecycleOwner" -> activity
                    "getPasswordInputValue" -> "n3w-pass"
                    "getPasswordConfirmationInputValue" -> confirmation
                    else -> null
                }
            })
        val translator = ServiceLocator.translator()
        presenter.bindTexts()
        assertEquals(listOf("hideProgressBar()", "disableButton()",
            "displayTitleText(${translator.text("account.account_reset_password.title")})",
            "displayDescriptionText(${translator.text("account.account_reset_password.subtitle")})",
            "displayPasswordInputHint(${translator.text("account.account_reset_password.password")})",
            "displayPasswordConfirmationInputHint(${translator.text("account.account_reset_password.confirm_password")})",
            "displayPasswordConfirmNotMatch(${translator.text("account.account_reset_password.confirm_password_match")})",
            "displayButtonText(${translator.text("account.account_reset_password.save_password")})"), calls)

        calls.clear()
        presenter.onTextChanged()
        confirmation = "n3w-pass"
        presenter.onTextChanged()
        presenter.onSubmit()
        for (i in 0 until 500) {
            if (calls.any { it.startsWith("showErrorDialog") }) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("displayPasswordConfirmNotMatch(Passwords must match)", "disableButton()",
            "displayPasswordConfirmMatch(Match)", "enableButton()", "hideButton()", "showProgressBar()",
            "hideProgressBar()", "showButton()",
            "showErrorDialog(${translator.text("account.recover_failed.title")}, ${translator.text("account.recover_failed.text")}, " +
                "${translator.text("account.recover_failed.button")})"),
            calls.filterNot { it.startsWith("get") })
    }
}
