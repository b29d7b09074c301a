package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.host.AppStart
import com.prirero.android.host.FakeKeyStore
import com.prirero.android.host.ShadowSupportFactory
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.holcim19.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J5: an event's policy is shown as a check box that must be ticked before activation goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSupportFactory::class], instrumentedPackages = ["net.sqlcipher"])
class LegalRequirementsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun host() = FakeKeyStore.install()
    }

    /** OK stays off until the policy is accepted (a tap on its text ticks the box), then runs the activation. */
    @Test
    fun policyMustBeAcceptedBeforeActivation() {
        val activity: PrireRoActivity = AppStart.toLandingPage()

        val policy = LegalRequirement().apply {
            id = "privacy"
            label = "I accept the {{link}}"
            linkLabel = "privacy policy"
            link = "https://example.org/privacy"
        }
        var activated = false
        val dialog = EventPolicyDialog.newInstance { activated = true }
        dialog.arguments = Bundle().apply { putSerializable("legal_requirements", arrayListOf(policy)) }
        dialog.show(activity.supportFragmentManager, "event_policy_dialog")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        val ok = root.findViewById<Button>(R.id.ok_button)
        val text = root.findViewById<TextView>(R.id.spp_text_view)
        assertEquals("I accept the privacy policy", text.text.toString())
        assertFalse(ok.isEnabled)

        text.performClick()
        assertTrue(root.findViewById<CheckBox>(R.id.spp_checkbox).isChecked)
        assertTrue(ok.isEnabled)

        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activated)
    }
}
