package com.prirero.android.fragments.conversation

class LatestCallTagger(private val fragment: ConversationNavFragment) {

    /**
     * Passes the list straight to the fragment, which may change its maps in place.
     */
    suspend fun tag(list: List<MutableMap<String, Any>>) {
        fragment.tagLatestCallStartForUI(list)
    }
}
