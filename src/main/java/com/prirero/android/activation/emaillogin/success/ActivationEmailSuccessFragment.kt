/*
 * Runs the confirmation page shown after an activation email is sent, while
 * EmailActivationPresenter decides what it says and does. onCreateView creates the presenter and
 * lets it read the arguments before it picks between the PIN layout and the plain one. It then
 * binds the views and calls setupViews, so the presenter's display callbacks find them in place. A
 * coroutine tied to the view lifecycle drives the resend countdown, and onDestroyView cancels it.
 */
package com.prirero.android.activation.emaillogin.success

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationSuccessBinding
import com.prirero.android.databinding.FragmentEmailActivationSuccessPinBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import o.EmailActivationContract
import o.EmailActivationPresenter

import com.prirero.android.R

import kotlinx.coroutines.delay

import androidx.core.content.ContextCompat

/**
 * Counts the resend link down once per second and makes it clickable again when the time is up.
 */
private suspend fun ActivationEmailSuccessFragment.startResendCountDown(
    resendCountDownSeconds: Int,
    loginResendLinkText: String
) {
    // With 3 seconds the loop waits, then shows "00:02", "00:01" and "00:00"; only at zero does
    // the link turn clickable and the presenter refresh its text.
    var currentSeconds = resendCountDownSeconds
    // Zero or negative seconds skip the loop, so the link is neither disabled nor re-enabled here.
    while (currentSeconds > 0) {
        // delay suspends, so cancelling the Job, on restart or in onDestroyView, ends the loop at
        // this point.
        delay(1000L)
        currentSeconds -= 1
        // Clickability and the grey colour are set again on every tick until the count ends.
        resendTextView.isClickable = false
        resendTextView.setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.light_gray_text
            )
        )
        resendTextView.text =
                "$loginResendLinkText (${DateUtils.formatElapsedTime(currentSeconds.toLong())})"
        if (currentSeconds == 0) {
            resendTextView.isClickable = true
            presenter.refreshResendText()
        }
    }
}

/**
 * The email page's confirmation: it tells the user that an email is on its way, opens the mail
 * app and resends the email. When the email carries a PIN (the arguments hold its token), the page
 * takes the PIN instead and activates with it.
 */
class ActivationEmailSuccessFragment : ActivationPageFragment(), EmailActivationContract.View {

    /**
     * Internal so the top-level countdown function can reach it; assigned at the start of
     * onCreateView.
     */
    internal lateinit var presenter: EmailActivationContract.Presenter
    /**
     * Bound in both layouts, so the countdown and display calls can use it without a null check.
     */
    internal lateinit var resendTextView: TextView

    /**
     * Read once in onCreateView to choose the layout; only showPinLayout sets it.
     */
    private var showPin = false
    /**
     * These stay null when the current layout lacks the view, so display calls on them do nothing:
     * the question exists only in the plain layout, the invalid PIN text and PIN field only in the
     * PIN layout.
     */
    private var questionTextView: TextView? = null
    private var openEmailView: TextView? = null
    private var invalidPinTextView: TextView? = null
    private var pinEditText: EditText? = null
    /**
     * The running countdown, kept so a new countdown or onDestroyView can cancel it.
     */
    private var countDown: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        // A missing user_email argument gives an empty string; the arguments themselves, which may
        // be null, go to the presenter too.
        val presenter = EmailActivationPresenter(args?.getString("user_email", "").orEmpty(), args, this)
        this.presenter = presenter
        // The arguments tell which layout the page takes, so they are read before it is built.
        if (args != null) {
            presenter.loadArguments()
        }

        val root: View
        if (showPin) {
            val binding = FragmentEmailActivationSuccessPinBinding.inflate(inflater, container, false)
            titleTextView = binding.title
            descriptionTextView = binding.description
            progressBar = binding.progressBar
            resendTextView = binding.resend
            openEmailView = binding.openEmailLabel
            invalidPinTextView = binding.invalidPin
            binding.invalidPin.visibility = View.GONE
            // The PIN field is built in code and added to the placeholder; it takes digits only
            // and shows a Done key.
            val pin = EditText(requireContext())
            pin.inputType = InputType.TYPE_CLASS_NUMBER
            pin.imeOptions = EditorInfo.IME_ACTION_DONE
            // Any editor action hides the earlier error and hands the current text to the
            // presenter; returning true consumes the action.
            pin.setOnEditorActionListener { field, _, _ ->
                invalidPinTextView?.visibility = View.GONE
                presenter.onPinEntered(field.text)
                true
            }
            binding.digitPlaceholder.addView(pin)
            pinEditText = pin
            root = binding.root
        } else {
            val binding = FragmentEmailActivationSuccessBinding.inflate(inflater, container, false)
            titleTextView = binding.title
            descriptionTextView = binding.description
            progressBar = binding.progressBar
            resendTextView = binding.resend
            openEmailView = binding.openEmailButton
            questionTextView = binding.question
            root = binding.root
        }
        // openEmailView is a label in the PIN layout and a button otherwise; both forward taps to
        // the presenter.
        openEmailView?.setOnClickListener { presenter.onOpenEmailClicked() }
        resendTextView.setOnClickListener { presenter.onResendClicked() }
        presenter.setupViews()
        return root
    }

    /**
     * This changes the layout only if it is called before onCreateView makes its choice.
     */
    override fun showPinLayout() {
        showPin = true
    }

    override fun displayQuestionText(text: String?) {
        questionTextView?.text = text
    }

    override fun displayOpenEmailText(text: String?) {
        openEmailView?.text = text
    }

    override fun displayResendText(text: String?) {
        resendTextView.text = text
    }

    override fun showResendText() {
        resendTextView.visibility = View.VISIBLE
    }

    override fun hideResendText() {
        resendTextView.visibility = View.GONE
    }

    override fun startResendCountDown(text: String?, seconds: Int) {
        // Cancelling first keeps two countdowns from writing to the same link.
        countDown?.cancel()
        // The view lifecycle scope also ends the countdown when the view is destroyed.
        countDown = viewLifecycleOwner.lifecycleScope.launch {
            startResendCountDown(seconds, text.orEmpty())
        }
    }

    override fun openEmailApp() {
        // Targets the email app category in a new task; nothing starts when no app can handle it.
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun showInvalidCodeLayout() {
        invalidPinTextView?.visibility = View.VISIBLE
    }

    override fun clearPinFields(delayMillis: Long) {
        // The clear runs after delayMillis and reads pinEditText only then, so after onDestroyView
        // it finds null and does nothing.
        pinEditText?.postDelayed({ pinEditText?.text?.clear() }, delayMillis)
    }

    override fun displayInvalidCodeText(text: String?) {
        invalidPinTextView?.text = text
    }

    override fun onDestroyView() {
        // The countdown is cancelled and the PIN field dropped before the view goes, so later
        // ticks or pending clears touch no destroyed view.
        countDown?.cancel()
        pinEditText = null
        super.onDestroyView()
    }
}
