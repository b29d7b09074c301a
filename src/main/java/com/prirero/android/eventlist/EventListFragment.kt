/*
 * Shows the event and invitation list. It watches the view model's action, error and row streams
 * and connects the row adapter, filter bar, search box and toolbar menu to them. Event rows go to
 * the view model when tapped. Invitation rows and SWITCH_EVENT actions open the sync screen with
 * an activation code or an event id. Search text and the chosen filter go straight to the adapter.
 * The back icon and the three menu items are created in onViewCreated, so showSearch and
 * SearchAnimatorListener can only run after it. Toolbar back and system back both go to the view
 * model.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prirero.android.databinding.FragmentEventsBinding
import o.gone
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import o.EventListAdapter
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import com.prirero.android.PrireRoActivity
import com.prirero.android.functions.ShowLegalRequirementsFunction

class EventListFragment : Fragment() {
    /**
     * Binds to the view inflated in onCreateView, so it can be read from onViewCreated onward,
     * including from SearchAnimatorListener.
     */
    val binding by viewBinding(FragmentEventsBinding::bind)
    /**
     * The view model's Factory is built from this fragment and its arguments, which hold the two
     * flags written by createArguments.
     */
    private val viewModel: EventListViewModel by viewModels { EventListViewModel.Factory(this, arguments) }

    /**
     * These four are set in onViewCreated. showSearch and SearchAnimatorListener hide them while
     * search covers the toolbar and show them again afterwards, so neither may run before that.
     */
    lateinit var backButton: Drawable
    lateinit var searchButton: MenuItem
    lateinit var accountsButton: MenuItem
    lateinit var legalButton: MenuItem

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentEventsBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it goes away with the view. UPDATE_LAYOUT
        // and the two watermark actions reach the else branch and do nothing here.
        viewModel.actionChannel.observe(viewLifecycleOwner) { action ->
            val event = action.arg as? com.prirero.android.domain.data.model.PrireRoEvent
            when (action.type) {
                EventListActionType.POP_FRAGMENT -> findNavController().popBackStack()
                EventListActionType.SWITCH_EVENT -> if (event != null) findNavController().navigate(
                    SyncFragment.syncFragmentDirections(event.eid, SyncParams.openedFromEventList(true), null))
                EventListActionType.INSTALL_INVITATION -> installInvitation(action.arg as String)
                EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> binding.eventsToolbar.navigationIcon = null
                else -> Unit
            }
        }
        // Each error's i18n key is translated and shown as a long toast.
        viewModel.errorChannel.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), common.ViewUtils.Localizer.translate(error.i18nKey), Toast.LENGTH_LONG).show()
        }
        val adapter = EventListAdapter(object : EventListAdapter.EventRowListener {
            // A row may hold an event, an invitation or both. Each one present is handled, the
            // event first.
            override fun onClick(view: View, eventRowInfo: EventRowInfo) {
                eventRowInfo.event?.let { viewModel.onEventClicked(it) }
                eventRowInfo.invitation?.let { installInvitation(it.actcode) }
            }
            override fun onLongClick(view: View, eventRowInfo: EventRowInfo) = Unit
            override fun onRefresh() = Unit
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The adapter gets mutable copies of the rows and categories. A null value leaves its
        // current data as it is.
        viewModel.eventsRowList.observe(viewLifecycleOwner) { data -> data?.let { adapter.setData(it.eventsRowInfo.toMutableList(), it.categories.toMutableList()) } }
        binding.filterControls.setListener(object : EventListFilterLayout.FilterListener {
            override fun onFilterSelected(filterType: EventListFilterLayout.FilterType) = adapter.setFilterType(filterType)
        })
        // A null editable becomes a null query. Clearing the box, through searchClose or by
        // closing search, sends an empty query.
        binding.searchText.doAfterTextChanged { adapter.setSearchQuery(it?.toString()) }
        binding.searchClose.setOnClickListener { binding.searchText.setText("") }
        binding.searchBack.setOnClickListener { showSearch(false) }
        // The back arrow is kept in a field so the search animation can hide it and showSearch can
        // bring it back.
        backButton = AppCompatResources.getDrawable(requireContext(), androidx.appcompat.R.drawable.abc_ic_ab_back_material)!!
        binding.eventsToolbar.navigationIcon = backButton
        binding.eventsToolbar.setNavigationOnClickListener { viewModel.handleOnBackPressed(this) }
        searchButton = binding.eventsToolbar.menu.add(common.ViewUtils.Localizer.translate("general.search"))
        searchButton.setOnMenuItemClickListener { showSearch(true); true }
        accountsButton = binding.eventsToolbar.menu.add(common.ViewUtils.Localizer.translate("accounts.title"))
        accountsButton.setOnMenuItemClickListener { o.AccountsDialog(viewModel, requireContext()).show(); true }
        // The event list's legal document: its link is asked of the legal service and stored; a tap opens the stored one.
        val legal = o.ServiceLocator.legalRequirementsManager()
        legal.makeEventListLegalDocumentRequest(o.MainApplication.getInstance().branding)
        legalButton = binding.eventsToolbar.menu.add(common.ViewUtils.Localizer.translate("general.legal"))
        legalButton.setOnMenuItemClickListener {
            // If the stored link is null or empty, the tap does nothing but still returns true.
            // The activity must be a PrireRoActivity or the cast throws.
            legal.getStoredEventListLegalDocumentLink()?.takeIf { it.isNotEmpty() }
                ?.let { ShowLegalRequirementsFunction().openPolicyLink(requireActivity() as PrireRoActivity, it) }
            true
        }
        // This callback takes every system back press while the view exists, so leaving the screen
        // goes through the view model, for example by POP_FRAGMENT.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.handleOnBackPressed(this@EventListFragment) }
    }

    /** An invitation is installed as its event: the sync opens on its activation code. */
    private fun installInvitation(actcode: String) {
        // The sync is marked as opened from the event list and as an invitation. SWITCH_EVENT
        // passes only the first mark.
        findNavController().navigate(SyncFragment.syncFragmentDirections(actcode,
            SyncParams.openedFromEventList(true).isAnInvitation(true), null))
    }

    /** Opens the search over the toolbar, whose items hide once it shows, or closes it and brings them back. */
    private fun showSearch(show: Boolean) {
        // Opening shows the layout before fading it in. Closing first clears the text, which also
        // resets the adapter's query through doAfterTextChanged.
        if (show) binding.searchLayout.visibility = View.VISIBLE else binding.searchText.setText("")
        // On closing, the items come back at once. On opening, they are hidden only when the fade
        // ends.
        if (!show) listOf(searchButton, accountsButton, legalButton).forEach { it.isVisible = true }
        if (!show) backButton.setVisible(true, false)
        // Each call sets a new listener on the view's animator, so only the latest direction is
        // acted on when the animation ends.
        binding.searchLayout.animate().alpha(if (show) 1f else 0f).setListener(SearchAnimatorListener(show, this))
    }

    companion object {
        /**
         * EventListNavDirections passes its two constructor arguments here in order. The view
         * model's Factory receives the resulting Bundle.
         */
        fun createArguments(firstFlag: Boolean, secondFlag: Boolean): Bundle =
            Bundle().apply {
                putBoolean("firstFlag", firstFlag)
                putBoolean("secondFlag", secondFlag)
            }

        /** The way to the event list from another screen (the openeventslist function). */
        @JvmStatic
        fun navDirection(): EventListNavDirections = EventListNavDirections(false, false)

        /** The event list opened on the invitations of a newly added account (as after an e-mail account login). */
        fun showInvitedEvents(): EventListNavDirections = EventListNavDirections(false, true)
    }

    // Once the animation ends, hides either the search layout or the toolbar items.
    class SearchAnimatorListener(
        private val myPrefix: Boolean,
        private val myName: EventListFragment
    ) : AnimatorListenerAdapter() {

        /**
         * myPrefix is the show flag given to showSearch, and myName is the fragment whose views
         * change. False removes the faded layout with gone; true hides the back icon and all three
         * menu items.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (!myPrefix) {
                val searchLayout = myName.binding.searchLayout
                searchLayout.gone()
            } else {
                myName.backButton.setVisible(false, false)
                myName.searchButton.isVisible = false
                myName.accountsButton.isVisible = false
                myName.legalButton.isVisible = false
            }
        }
    }
}
