/*
 * Opens a legal document link from a script call. execute reads the url parameter and wraps it in
 * a LegalRequirement with an empty label. That requirement goes to a PrireRoPolicyCreator built
 * for the hosting activity, and the checkbox listener passed to the creator ignores clicks.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import androidx.fragment.app.FragmentActivity

class ShowLegalRequirementsFunction : PrireRoFunction() {
    companion object {
        const val urlParameter = "url"
    }

    override fun execute(mFrg: Fragment) {
        val url = parameters[urlParameter].toString()
        // The fragment must be attached to a PrireRoActivity; otherwise the !! or the cast throws.
        openPolicyLink(mFrg.activity!! as PrireRoActivity, url)
    }

    fun openPolicyLink(
        prireRoActivity: PrireRoActivity,
        legalDocumentUrl: String,
    ) {
        val legalRequirement = createLegalRequirement(legalDocumentUrl)
        getPrireRoPolicyCreator(prireRoActivity).openPolicyLink(legalRequirement)
    }

    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        val legalRequirement = LegalRequirement()
        legalRequirement.linkLabel = ""
        legalRequirement.link = legalDocumentUrl
        return legalRequirement
    }

    /**
     * A new creator and listener are built on every call.
     */
    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        val prireRoPolicyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
            override fun onPolicyCheckBoxClicked() {
            }
        }
        return PrireRoPolicyCreator(
            prireRoActivity as FragmentActivity,
            prireRoPolicyCheckBoxListener,
        )
    }
}
