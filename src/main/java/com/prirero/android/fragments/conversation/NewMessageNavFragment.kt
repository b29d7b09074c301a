package com.prirero.android.fragments.conversation

import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.holcim19.R
import o.NavView

/**
 * The new message screen ("newmessage_nav"): the message field and the recipient search field.
 */
class NewMessageNavFragment : NavFragment<MessageNavDoc, NavView>(R.layout.fragment_new_message) {

    /**
     * A reload request does nothing for this screen: what was typed stays.
     */
    override fun onReloadTriggered() {}
}
