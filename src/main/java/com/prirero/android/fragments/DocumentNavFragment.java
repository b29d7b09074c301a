/*
 * Shows a DocumentNavDoc through a DocumentNavView built on the inflated layout; reload triggers
 * are ignored.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import o.DocumentNavView;

public class DocumentNavFragment extends NavFragment<DocumentNavDoc, DocumentNavView> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup fragmentView = (ViewGroup) inflateFragmentView(inflater, container, 2131624100);

        navView = new DocumentNavView(this, navDoc, fragmentView);

        // The view's root is returned, not the inflated layout directly, so whatever root
        // DocumentNavView exposes becomes the fragment's view.
        return navView.getRootView();
    }

    @Override
    protected void onReloadTriggered() {}
}
