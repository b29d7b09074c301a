/*
 * Maps path strings from app scripts to navigation action kinds. from matches a path exactly and
 * case-sensitively, also accepts "openDocument" as OpenDocument, and returns null for any other
 * string.
 */
package com.prirero.android.appscripts.custom.navigationaction

enum class NavigationActionType(val path: String) {
    MorselVisibility("morsel-simple-spotman-entry/visibility"),
    OpenNewMeeting("actions/open-new-meeting"),
    ComposePost("actions/compose-post"),
    OpenAgenda("actions/open-agenda"),
    EditProfile("actions/edit-profile"),
    OpenDocument("actions/open-document"),
    OpenOnlineDocument("open-online-document"),
    HomeLauncher("nav-helpers/home-launcher"),
    Scanner("actions/scan-bcx"),
    OpenContacts("actions/open-business-cards");

    companion object {
        fun from(type: String): NavigationActionType? {
            // Searches all ten constants in declaration order; the fallback runs only when no path
            // matches exactly.
            return NavigationActionType.values().find { it.path == type }
                ?: when (type) {
                    // Alternative name for OpenDocument
                    "openDocument" -> OpenDocument
                    else -> null
                }
        }
    }
}
