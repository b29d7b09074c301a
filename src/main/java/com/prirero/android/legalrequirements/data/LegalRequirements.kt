package com.prirero.android.legalrequirements.data

/** The body of the legal-requirements service: the requirements of a brand (and event). */
class LegalRequirements {
    var legalRequirements: List<LegalRequirement> = emptyList()
}
