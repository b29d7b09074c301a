package com.prirero.android.legalrequirements.dialog

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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

    /** A tap on the policy's link opens the policy and leaves the box as it was. */
    @Test
    fun aTapOnThePolicyLinkLeavesThePolicyUnaccepted() {
        val activity: PrireRoActivity = AppStart.toLandingPage()

        val policy = LegalRequirement().apply {
            id = "privacy"
            label = "I accept the {{link}}"
            linkLabel = "privacy policy"
            link = "https://example.org/privacy"
        }
        val dialog = EventPolicyDialog.newInstance { }
        dialog.arguments = Bundle().apply { putSerializable("legal_requirements", arrayListOf(policy)) }
        dialog.show(activity.supportFragmentManager, "event_policy_dialog")
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        val text = root.findViewById<TextView>(R.id.spp_text_view)
        val offset = text.text.indexOf("privacy policy") + 3
        val x = text.totalPaddingLeft + text.layout.getPrimaryHorizontal(offset)
        val y = text.totalPaddingTop + (text.layout.getLineTop(0) + text.layout.getLineBottom(0)) / 2f
        val time = SystemClock.uptimeMillis()
        text.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        text.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("policy_dialog") != null)
        assertFalse(root.findViewById<CheckBox>(R.id.spp_checkbox).isChecked)
        assertFalse(policy.isAccepted)
    }
}
