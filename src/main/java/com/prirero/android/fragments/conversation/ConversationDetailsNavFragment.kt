/*
 * Shows a conversation's details inside the navigation container. It pairs a
 * ConversationDetailsPresenter, built in onCreateView, with a toolbar Save action that commits a
 * chat rename. The presenter's editing listener reads saveDetailsMenuItem, which is lateinit, so
 * setNavMenu has to have run before that listener fires. Tapping Save writes the edited name into
 * the MessageNavDoc, sends it through the doc's renameChatRoom action, and then hides the keyboard
 * and drops focus. Both reloads and view creation clear the participant list.
 */
package com.prirero.android.fragments.conversation

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.prirero.android.fragments.BaseConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.holcim19.R
import kotlinx.coroutines.launch
import o.MainApplication
import o.ConversationDetailsPresenter
import o.Injection
import androidx.lifecycle.lifecycleScope
import o.DeviceUtils

class ConversationDetailsNavFragment : BaseConversationNavFragment<MessageNavDoc, ConversationDetailsPresenter>() {

    companion object {
        private const val EXTRA_NAV_DOC = "ConversationDetailsNavFragment#NavDoc"
    }
    private val contrastModeHelper = Injection.contrastModeHelper

    private lateinit var saveDetailsMenuItem:MenuItem

    override fun setTitle() {
        super.setTitle(trHelper.read("conversation_nav.details.title"))
    }

    override fun setNavMenu() {
        // Group, id and order are all 0, and the title is a literal "Save"; what the user sees
        // comes entirely from the custom action view set below.
        saveDetailsMenuItem = toolbar!!.menu.add(0, 0, 0, "Save").apply {
            val inflater = LayoutInflater.from(context)
            val actionView = inflater.inflate(R.layout.layout_nav_toolbar_menu_item, null).apply {
                val iconView: ImageView = this.findViewById(R.id.navIcon)

                // Background indicator on tap
                val outValue = TypedValue()
                // Resolving the borderless selectable background from the theme gives the inflated
                // layout the tap ripple that a plain view would lack.
                MainApplication.instance.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
                this.setBackgroundResource(outValue.resourceId)

                // Icon color
                iconView.setColorFilter(
                    if (contrastModeHelper.appearance !== ContrastModeHelper.Appearance.Default) {
                        contrastModeHelper.getColor(ContrastModeColor.Primary)
                    } else {
                        ThemeHelper.colorParser().parseColor(
                                navThemeDirectives.path("navigation_bar").path("title").path("font_color").asText(),
                                Color.WHITE
                        )
                    }, PorterDuff.Mode.SRC_ATOP
                )
                iconView.setImageDrawable(this@ConversationDetailsNavFragment.resources.getDrawable(R.drawable.vector_done))
            }

            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setActionView(actionView)
        }

        // The listener goes on the action view because clicks on a custom action view do not reach
        // onOptionsItemSelected.
        saveDetailsMenuItem.actionView?.setOnClickListener {

            var name = navView.views.rename.editText.text.toString()
            (navView.navDoc!! as MessageNavDoc).chatName = name
            val api = (navView.navDoc!! as MessageNavDoc).actions.renameChatRoom

            navView.sendAction(api, "chat_name", name)
            navView.views.rename.setText(name)
            DeviceUtils.hideKeyboard(navView.views.rename.context, navView.views.rename)
            navView.views.rename.clearFocus()
        }

        // The item starts hidden and is only shown through the presenter's editing callback.
        saveDetailsMenuItem.isVisible = false
    }

    override fun providesOptionsMenu() = true


    override fun onReloadTriggered() {
        navView.clearParticipants()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_conversation_details_nav)!! as ViewGroup
        navView = ConversationDetailsPresenter(this, navDoc as MessageNavDoc, view)
        navView.listener = object : ConversationDetailsPresenter.ParticipantListener {
            override fun onEditingChanged(enabled: Boolean) {
                // Save stays visible while editing or whenever the field holds non-blank text. For
                // example, leaving edit mode with "Team" keeps it shown, but leaving with "  "
                // hides it.
                saveDetailsMenuItem.isVisible = enabled || navView.views.rename.editText.text.toString().isNotBlank()
            }
        }
        // Launched in the view's lifecycle scope, so the work is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            navView.clearParticipants()
        }
        return view
    }

    /**
     * Extends the parent's name, so "X" becomes "X/details".
     */
    override fun getViewName() = super.getViewName() + "/details"
}
