package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.EventPolicyDialogBinding
import com.prirero.android.databinding.EventPolicyDialogBottomBarBinding
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import common.ViewUtils.Localizer
import o.ServiceLocator

/**
 * Asks the user to accept an event's policies (argument "legal_requirements") before the event is
 * activated: one checkbox a policy, and OK only once every policy is accepted. OK stores the
 * accepted ids and runs the action given to [newInstance]; cancel only closes the dialog.
 */
class EventPolicyDialog : DialogFragment(), PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {

    private var onAccepted: (() -> Unit)? = null

    private var legalRequirements = ArrayList<LegalRequirement>()

    private var bottomBar: EventPolicyDialogBottomBarBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost the action given to newInstance: it closes
        // rather than accept without activating.
        if (onAccepted == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        legalRequirements = requireArguments().getSerializable(LEGAL_REQUIREMENTS_ARG) as? ArrayList<LegalRequirement>
            ?: ArrayList()
        legalRequirements.forEach { it.isAccepted = false }

        val binding = EventPolicyDialogBinding.inflate(inflater, container, false)
        binding.legalContainer.addView(
            PrireRoPolicyCreator(requireActivity(), this).createPrireRoPolicyView(legalRequirements)
        )
        val bar = EventPolicyDialogBottomBarBinding.inflate(inflater, binding.legalContainer, true)
        val localizer = Localizer.getInstance()
        bar.okButton.text = localizer.find("general.ok")
        bar.cancelButton.text = localizer.find("general.cancel")
        bar.okButton.setOnClickListener { accept() }
        bar.cancelButton.setOnClickListener { dismiss() }
        bottomBar = bar
        onPolicyCheckBoxClicked()
        return binding.root
    }

    override fun onPolicyCheckBoxClicked() {
        bottomBar?.okButton?.isEnabled = legalRequirements.all { it.isAccepted }
    }

    private fun accept() {
        ServiceLocator.legalRequirementsManager()
            .storeEventLegalRequirementsAcceptedIds(legalRequirements.map { it.id }.toSet())
        dismiss()
        onAccepted?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomBar = null
    }

    companion object {
        const val LEGAL_REQUIREMENTS_ARG = "legal_requirements"

        fun newInstance(onAccepted: () -> Unit): EventPolicyDialog =
            EventPolicyDialog().apply { this.onAccepted = onAccepted }
    }
}
