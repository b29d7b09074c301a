package com.prirero.android.legalrequirements.data

import java.io.Serializable

/**
 * One legal document the user has to accept (app or event policy): its [label] (a template in
 * which [linkLabel] becomes the link), the [link] to the document and its [text].
 * [isAccepted] is set while the policy check box is ticked.
 */
class LegalRequirement : Serializable {
    var id: String = ""
    var label: String = ""
    var linkLabel: String = ""
    var link: String = ""
    var text: String = ""
    var isAccepted: Boolean = false
}
