package com.prirero.android.lock.app.show

import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.prirero.android.databinding.FingerprintDialogBinding
import o.FingerprintAuthHandler
import o.FingerprintPresenter
import o.RowCallbacks
import o.ServiceLocator

/**
 * The fingerprint prompt over the lock screen (its parent fragment): the view of
 * [FingerprintPresenter], which hands it the key's CryptoObject; a recognised finger unlocks
 * through the presenter.
 */
class FingerprintDialog : DialogFragment(), RowCallbacks.Host, FingerprintAuthHandler.Callback {

    private var binding: FingerprintDialogBinding? = null
    private var handler: FingerprintAuthHandler? = null
    private lateinit var presenter: FingerprintPresenter

    override val parentView: Fragment get() = requireParentFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FingerprintDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.fingerprintHint.text = ServiceLocator.translations().translate("app_lock.label.touch_sensor")
        binding.cancel.setOnClickListener { hide() }
        binding.useMasterButton.setOnClickListener { hide() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = FingerprintPresenter(ServiceLocator.lockPropertiesLoader, this)
    }

    override fun setCryptoObject(cryptoObject: FingerprintManager.CryptoObject) {
        val binding = binding ?: return
        val manager = requireContext().getSystemService(FingerprintManager::class.java) ?: return
        val handler = FingerprintAuthHandler(manager, binding.fingerprintIcon, binding.fingerprintHint, this, 0)
        handler.cancellationSignal = CancellationSignal()
        this.handler = handler
        manager.authenticate(cryptoObject, handler.cancellationSignal, 0, handler, null)
    }

    override fun onAuthenticated() = presenter.onTriggered()

    override fun onError() = hide()

    override fun hide() {
        handler?.let {
            it.cancelled = true
            it.cancellationSignal.cancel()
        }
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // The authentication ends with its view; a new view starts a new one.
        handler?.let {
            it.cancelled = true
            it.cancellationSignal.cancel()
        }
        handler = null
        super.onDestroyView()
        binding = null
    }
}
