package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement

/** Loads the legal requirements of a brand (and event) and keeps which ones the user accepted. */
interface LegalRequirementsManager {

    fun getLegalRequirementsForBrand(
        brand: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    )

    fun getLegalRequirementsForBrandAndShortCode(
        brandId: String,
        shortCode: String,
        loadLegalRequirementsCallback: LoadLegalRequirementsCallback,
        callerClassName: String
    )

    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getAppLegalRequirementsAcceptedIds(): Set<String?>

    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getEventLegalRequirementsAcceptedIds(): Set<String?>

    fun clearEventLegalRequirementsAcceptedIds()

    /** Told on the main thread how a load ended. */
    interface LoadLegalRequirementsCallback {
        fun onDownloadSuccess(requirements: ArrayList<LegalRequirement>)

        fun onDownloadFailed(t: Throwable)

        /** There are no requirements (none listed, or the service knows none). */
        fun onDownloadMissing()
    }
}
