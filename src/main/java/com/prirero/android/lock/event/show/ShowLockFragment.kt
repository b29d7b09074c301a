package com.prirero.android.lock.event.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.FragmentLockBinding
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.lock.LockForm
import com.prirero.holcim19.R
import o.EventLockContract
import o.EventLockManager
import o.EventLockPresenter
import o.LockSession
import o.ServiceLocator

/**
 * The event lock screen: [EventLockPresenter] checks the entered code against the one stored for
 * the current event; a match unlocks the event for this run of the app.
 */
class ShowLockFragment : DialogFragment(), EventLockContract.View {

    private var binding: FragmentLockBinding? = null
    private var presenter: EventLockContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_PrireRo_Fullscreen)
        // The lock can't be left without the right code.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLockBinding.inflate(inflater, container, false)
        this.binding = binding
        val repository = ServiceLocator.eventRepository()
        if (repository.hasEvent()) {
            repository.currentEvent.eventLockProperties?.let {
                LockForm.bindHeader(it, binding.lockTitle, binding.lockDescription, binding.password)
                presenter = EventLockPresenter(EventLockManager, repository.currentEvent, this).apply { loadAttemptsLeft() }
            }
        }
        binding.okButton.setOnClickListener { presenter?.checkPassword(binding.password.text?.toString().orEmpty()) }
        return binding.root
    }

    /** The code matched: the event stays unlocked for this run. */
    override fun hideView() {
        LockSession.getInstance().unlock()
        dismiss()
    }

    override fun showError(message: String) {
        binding?.passwordTextInputLayout?.error = message
    }

    /** No attempts are left: the event's data is gone and the event list is shown. */
    override fun showEventList() {
        val host = parentFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
        dismiss()
        host?.navController?.navigate(EventListFragment.navDirection(), NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
    }

    // This screen has no fingerprint control.
    override fun showFingerprintDialogOnResume(shouldShow: Boolean) {}

    override fun disableFingerprintAuth() {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): ShowLockFragment = ShowLockFragment()
    }
}
