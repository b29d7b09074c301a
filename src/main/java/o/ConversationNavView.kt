/*
 * Drives the conversation screen: a reply input under a message list, both themed from the nav's
 * theme doc. In init, the view holder is built and the data source's "version" param is set.
 * setUpMessageInput sets the hint and contrast helper, adds a text watcher and then applies the
 * theme. takeMessageText hands the typed text to the caller and clears the input.
 * setConversationAdapter and scrollToPosition control the list.
 */
package o

import common.ViewUtils.Localizer
import o.LogFacade
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.holcim19.R

class ConversationNavView(
    fragment: ConversationNavFragment,
    doc: MessageNavDoc,
    view: View
) : DocNavView<MessageNavDoc, ConversationNavFragment>(
    fragment,
    doc,
    view
), ConversationContract.ConversationView {

    private val contrastModeHelper = ServiceLocator.getContrastModeHelper()
    private val viewHolder: ConversationViewHolder
    var adapter: ConversationAdapter? = null

    init {
        viewHolder = ConversationViewHolder(view)
        // Sets the data source's "version" param to 3 once, at construction, so it is in place
        // before any later use of those params.
        navDoc.getDataSource().getParams()["version"] = 3
    }

    fun setUpMessageInput() {
        viewHolder.actionEditText.setHint(Localizer.translate("wv.mail.write_a_reply"))
        viewHolder.actionEditText.setContrastModeHelper(contrastModeHelper)
        viewHolder.actionEditText.editText
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Runs on each edit, so the enabled state always follows the current text.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Typing one character enables the input, and deleting the last character
                    // disables it again.
                    val enabled = s.isNotEmpty()
                    viewHolder.actionEditText.setEnabled(enabled)
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
        applyTheme()
    }

    /**
     * also runs after the text is read, so the returned string is the text as it was before the
     * field was cleared.
     */
    fun takeMessageText(): String {
        return viewHolder.actionEditText.editText
            .text.toString().also { viewHolder.actionEditText.setText("") }
    }

    fun onSendMessageFailed(e: Throwable) {
        // The error is reported first, and only then is the dialog shown through the fragment
        // manager.
        LogFacade.report(e)
        ErrorDialogHelper.showErrorDialog(
            getFragmentManager(),
            1282,
            "conversation_nav.send_message_failed",
            null,
            null
        )
    }

    override fun applyTheme() {
        // The base theme and the container theme are applied before the input and list themes
        // below.
        super.applyTheme()
        applyContainerTheme()
        // This is the theme doc's nav entry for this nav doc, and only the list uses it; the input
        // gets NullNode and falls back to its contrast colour.
        val backgroundColor = ThemeHelper.getInstance()
            .getThemeDoc().getNav(navDoc)
        Themer.applyBackgroundView(viewHolder.actionEditText, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyRecyclerView("list", viewHolder.list, backgroundColor, ContrastModeColor.Background3)
    }

    override fun render() {
        super.render()
    }

    /**
     * Returns the subclass holder, so the base class works on the same views that are bound here.
     */
    override fun getViewHolder(): DocNavView.ViewHolder {
        return viewHolder
    }

    fun setConversationAdapter(adapter: ConversationAdapter?) {
        // The adapter is kept and attached together, and null detaches the list's adapter.
        this.adapter = adapter
        viewHolder.list.adapter = adapter
    }

    fun scrollToPosition(position: Int) {
        // Zero and negative positions are ignored: 5 smooth-scrolls to item 5, while 0 does
        // nothing.
        if (position > 0) {
            viewHolder.list.smoothScrollToPosition(position)
        }
    }

    fun setInputListener(listener: ActionEditText.Listener) {
        viewHolder.actionEditText.setListener(listener)
    }

    inner class ConversationViewHolder(view: View) : DocNavView.ViewHolder(view) {
        val list: RecyclerView
        val actionEditText: ActionEditText

        init {

            list = view.findViewById(R.id.list)
            view.findViewById<View>(com.datadog.android.R.id.image)
            actionEditText =
                view.findViewById(R.id.action_edit_text)

            // stackFromEnd lays items out from the bottom, so a short conversation sits next to
            // the reply input.
            val layoutManager = LinearLayoutManager(view.context).apply {
                stackFromEnd = true
            }
            list.layoutManager = layoutManager
        }
    }
}
