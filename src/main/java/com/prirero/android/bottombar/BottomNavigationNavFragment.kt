package com.prirero.android.bottombar

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.databinding.FragmentBottomNavBinding
import common.EspressoIdlingResource
import o.MenuItemUpdater
import o.ServiceLocator
import views.BottomNavigationBar

/**
 * Hosts the bottom bar in the activity (tag "bottom_navigation"): one menu item a tab, whose id is
 * the tab's position; a tap selects the tab in [viewModel], a tap on the active tab is broadcast.
 */
class BottomNavigationNavFragment : Fragment() {
    val espressoIdlingResource: EspressoIdlingResource = ServiceLocator.espressoIdlingResource()
    val viewModel: BottomNavigationViewModel by FragmentOwnerProvider(this).let {
        ViewModelLazy(BottomNavigationViewModel::class, ViewModelStoreProvider(it), ViewModelFactoryProvider(it, this))
    }
    private var binding: FragmentBottomNavBinding? = null
    val bottomNavigationView: BottomNavigationBar
        get() = binding!!.bottomNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBottomNavBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomNavigationView.setOnItemSelectedListener { menuItem ->
            viewModel.navItems.value?.getOrNull(menuItem.itemId)?.let { viewModel.selectTab(it.title) } ?: false
        }
        bottomNavigationView.setOnItemReselectedListener {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(TAPPED_ON_ALREADY_ACTIVE_ITEM))
        }
        viewModel.navItems.observe(viewLifecycleOwner) { showItems(it) }
        viewModel.navStates.observe(viewLifecycleOwner) { updateItems(viewModel.navItems.value.orEmpty(), false) }
        viewModel.badgeEvents.observe(viewLifecycleOwner) { event ->
            if (event.event == BottomNavigationViewModel.BadgeEvent.Event.Show) {
                bottomNavigationView.getOrCreateBadge(event.position).apply { if (event.value > 0) number = event.value }
            } else {
                bottomNavigationView.removeBadge(event.position)
            }
        }
    }

    private fun showItems(items: List<BottomNavItem>) {
        val menu = bottomNavigationView.menu
        menu.clear()
        items.take(bottomNavigationView.maxItemCount).forEachIndexed { index, item ->
            menu.add(Menu.NONE, index, index, item.title)
        }
        updateItems(items, true)
        menu.findItem(viewModel.selectedNavIndex)?.isChecked = true
    }

    private fun updateItems(items: List<BottomNavItem>, withIcons: Boolean) {
        val menu = bottomNavigationView.menu
        items.forEachIndexed { index, item ->
            val menuItem = menu.findItem(index) ?: return@forEachIndexed
            bottomNavigationView.post(MenuItemUpdater(if (withIcons) item.getDrawable() else null, this, item, menuItem))
        }
    }

    fun displaySnackbar(text: String, duration: Int, callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {
        val snackbar = Snackbar.make(binding!!.snackbarContainer, text, duration)
        callback?.let { snackbar.addCallback(it) }
        snackbar.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAPPED_ON_ALREADY_ACTIVE_ITEM = "BottomNavigationNavFragment#TappedOnAlreadyActiveItem"
    }
}
