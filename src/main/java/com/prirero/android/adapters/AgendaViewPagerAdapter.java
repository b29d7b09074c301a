/*
 * Fills a view pager with one agenda day fragment per day that the provider reports. The page
 * count and each page's calendar index are read from the provider at call time. The offline flag
 * is fixed at construction and handed to every page. onNavReady refreshes the pager once the
 * provider has at least one day.
 */
package com.prirero.android.adapters;

import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.agenda.AgendaDayFragment;
import com.prirero.android.fragments.agenda.AgendaProvider;

import androidx.fragment.app.FragmentStatePagerAdapter;

public class AgendaViewPagerAdapter extends FragmentStatePagerAdapter {

    private final AgendaProvider agendaProvider;

    private final boolean isInOfflineMode;

    public AgendaViewPagerAdapter(FragmentManager fm, AgendaProvider agendaProvider, boolean isInOfflineMode) {
        // The 1 is the FragmentStatePagerAdapter behaviour flag under which only the current
        // page's fragment is resumed.
        super(fm, 1);
        this.agendaProvider = agendaProvider;
        this.isInOfflineMode = isInOfflineMode;
    }

    @Override
    public AgendaDayFragment getItem(int position) {
        // Position indexes the provider's calendar index list, so that list needs at least
        // getNumberOfDays entries or this throws.
        return AgendaDayFragment.newInstance(
                agendaProvider.getCalendarIndices().get(position),
                isInOfflineMode);
    }

    @Override
    public int getCount() {
        return agendaProvider.getNumberOfDays();
    }

    /**
     * Notifies the view pager adapter by calling notifyDataSetChanged, if the
     * provider is set and has at least one day.
     */
    public void onNavReady() {
        if (agendaProvider != null && agendaProvider.getNumberOfDays() > 0) {
            notifyDataSetChanged();
        }
    }
}
