package com.prirero.android.fragments.conversation

class LatestCallTagger(private val fragment: ConversationNavFragment) {

    /**
     * Passes the list straight to the fragment; its keys and values may be null.
     */
    suspend fun tag(list: List<Map<String?, Any?>>) {
        fragment.tagLatestCallStartForUI(list)
    }
}
