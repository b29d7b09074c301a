package com.prirero.android.eventlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.prirero.android.databinding.FragmentEventsBinding as FragmentEventListBinding
import o.gone

/**
 * Every lateinit property below must be assigned before SearchAnimatorListener runs with myPrefix
 * true; reading an unassigned one throws UninitializedPropertyAccessException.
 */
class EventListFragment : Fragment() {
    val binding by viewBinding(FragmentEventListBinding::bind)
    private val viewModel: EventListViewModel by viewModels()

    lateinit var backButton: Drawable
    lateinit var searchButton: MenuItem
    lateinit var accountsButton: MenuItem
    lateinit var legalButton: MenuItem

    companion object {
        /**
         * The "firstFlag" and "secondFlag" keys must match whatever reads these arguments back;
         * renaming one side silently yields the Boolean default.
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
         * Runs after the animation ends, so the fragment's view must still exist for binding to
         * resolve.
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
