/*
 * Analytics event whose property records the value passed as isFromClass.
 */
package com.prirero.android.utils.analytics.events

import o.LegalRequirementProperties

class LegalRequirementEvent(isFromClass : String) : Event("legal_requirement_evt") {
    init {
        val property = LegalRequirementProperties()
        property.setIsFromClass(isFromClass)
        super.setProperty(property)
    }
}
