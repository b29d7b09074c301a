package com.prirero.android.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.prirero.android.appreload.AppReloadFilter;
import com.prirero.android.appreload.BaseAppReloadReceiver;
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver;
import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.ReloadTriggers;
import com.prirero.holcim19.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ImageLoader;
import kotlinx.coroutines.Job;
import o.LogFacade;
import o.NavView;
import o.NavigationItemClickListener;
import o.ServiceLocator;

/**
 * Base of the screens that show a nav document (the "nav_doc" argument) through a NavView. It
 * listens for the reload triggers of the document's data source while its view exists, and puts
 * the document's navigation-bar actions into the toolbar menu.
 */
public abstract class NavFragment<ND extends NavDoc, V extends NavView> extends CoreFragment {

    /**
     * How the rows of a list screen are grouped.
     */
    public enum DecorationType {
        PlainDecoration,
        IndexedDecoration,
        GroupedDecoration
    }

    protected ND navDoc;
    protected V navView;
    /**
     * The job loading the document's data, cancelled with the view.
     */
    protected Job sourceLoaderJob;
    private BaseAppReloadReceiver appReloadReceiver;

    public NavFragment() {
    }

    public NavFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (navDoc == null && state != null) {
            navDoc = (ND) state.getSerializable("nav_doc");
        }
        setHasOptionsMenu(providesOptionsMenu());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerForChanges();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        setNavMenu();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("nav_doc", navDoc);
    }

    @Override
    public void onDestroyView() {
        unregisterFromChanges();
        if (sourceLoaderJob != null) {
            sourceLoaderJob.cancel((java.util.concurrent.CancellationException) null);
            sourceLoaderJob = null;
        }
        if (navView != null) {
            navView.clearReferences();
        }
        super.onDestroyView();
    }

    public ND getNavDoc() {
        return navDoc;
    }

    public void setNavDoc(ND navDoc) {
        this.navDoc = navDoc;
    }

    public V getNavView() {
        return navView;
    }

    public void setNavView(V navView) {
        this.navView = navView;
    }

    /**
     * True when this screen is shown as the spot-man menu destination.
     */
    public boolean isSpotmanFragment() {
        try {
            NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
            return destination != null && destination.getId() == R.id.fragment_spotman_menu;
        } catch (IllegalStateException notInNavHost) {
            return false;
        }
    }

    /**
     * What makes this screen reload: the reload triggers of its document's data source.
     */
    public ReloadTriggers getReloadTriggers() {
        if (navDoc != null && navDoc.getDataSource() != null) {
            return new ReloadTriggers().addAll(navDoc.getDataSource().getReloadTriggers());
        }
        return new ReloadTriggers();
    }

    public BaseAppReloadReceiver getAppReloadReceiver() {
        return new SimpleAppReloadReceiver() {
            @Override
            public void onReloadTriggered() {
                NavFragment.this.onReloadTriggered();
            }
        };
    }

    /**
     * Called when one of the reload triggers fired.
     */
    protected abstract void onReloadTriggered();

    private void registerForChanges() {
        unregisterFromChanges();
        appReloadReceiver = getAppReloadReceiver();
        ServiceLocator.localBroadcastSender().registerReceiver(appReloadReceiver, new AppReloadFilter(getReloadTriggers()));
    }

    public void unregisterFromChanges() {
        if (appReloadReceiver != null) {
            ServiceLocator.localBroadcastSender().unregisterReceiver(appReloadReceiver);
            appReloadReceiver = null;
        }
    }

    /**
     * Whether this screen has an options menu; by default when its document has navigation-bar
     * actions.
     */
    public boolean providesOptionsMenu() {
        return navDoc != null && !navDoc.getNavigationBarActions().isEmpty();
    }

    /**
     * Puts the document's navigation-bar actions into the toolbar menu, each with its icon once
     * loaded.
     */
    public void setNavMenu() {
        if (navDoc == null || toolbar == null) {
            return;
        }
        Context context = getContext();
        List<NavigationBarAction> actions = navDoc.getNavigationBarActions();
        for (int order = 0; order < actions.size(); order++) {
            final NavigationBarAction action = actions.get(order);
            final Menu menu = toolbar.getMenu();
            final int itemOrder = order;
            ImageLoader.loadIntoContext(action.getIconUrl(), context, Integer.MIN_VALUE, Integer.MIN_VALUE,
                    new ImageLoader.ImageLoadListener() {
                        @Override
                        public void onLoadingComplete(Drawable resource) {
                            addActionItem(menu, itemOrder, action, resource);
                        }

                        @Override
                        public void onLoadingFailed(Exception e) {
                            addActionItem(menu, itemOrder, action, null);
                        }
                    }, false);
        }
    }

    private void addActionItem(Menu menu, int order, NavigationBarAction action, Drawable icon) {
        MenuItem item = menu.add(0, 0, order, action.getTitle() != null ? action.getTitle() : action.getPath());
        item.setIcon(icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setOnMenuItemClickListener(new NavigationItemClickListener(this, action));
    }

    /**
     * Lets a screen add its own values (such as its inputs) to the params of a navigation-bar
     * action before it runs. The base adds nothing.
     */
    protected void addParamsToNavigationAction(String actionKey, Map<String, Object> params) {
    }

    /**
     * Runs the action's app script with its params; onSuccess runs once it has been handed to the
     * executor, onFailure when that failed.
     */
    public void handleNavigationAction(NavigationBarAction action, Runnable onSuccess, Runnable onFailure) {
        try {
            Map<String, Object> params = new HashMap<>();
            if (action.getParams() != null) {
                params.putAll(action.getParams());
            }
            addParamsToNavigationAction(action.getActionKey(), params);
            ServiceLocator.appScriptsExecutor().executeAppScript(new AppScriptInfo(action.getPath(), params, null, ""));
            onSuccess.run();
        } catch (Exception e) {
            LogFacade.error(TAG, "Unable to handle navigation action " + action.getPath(), e);
            onFailure.run();
        }
    }
}
