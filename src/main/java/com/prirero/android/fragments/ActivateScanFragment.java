/*
 * Turns a scanned string into either an invitation (token plus email) or an activation code, and
 * hands the result to abstract methods that subclasses implement. runScanEvents picks the case. A
 * string containing "invite" that carries both query values goes to onInvitationEmailScanned.
 * Anything else ends in onActivationCodeScanned, after the app's deep-link prefix is stripped or a
 * "code" query value is pulled out by getCodeFromUrl. The screen itself is driven by the
 * ScanController built in onCreateView.
 */
package com.prirero.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import util.DeepLinkConfig;
import o.LogFacade;
import app.ScanController;
import common.ViewUtils.Localizer;

/**
 * Parses a code the user has scanned.
 */
public abstract class ActivateScanFragment extends ScanNavFragment {


    @Override
    public boolean providesOptionsMenu() {
        return true;
    }


    /**
     * Turns off the toolbar before the layout is inflated, then attaches a ScanController to the
     * inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hasToolbar = false;
        View fragmentView = inflateFragmentView(inflater, container, 2131624133);
        navView = new ScanController(this, navDoc, fragmentView);
        return fragmentView;
    }

    @Override
    public void onResume() {
        // Show the action bar
        isActivationScanFragment = true;
        ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.show();
        }
        super.onResume();
    }

    /**
     * Set navigation menu
     */
    @Override
    public void setNavMenu() {
        // The title is set after the superclass menu setup, so it is applied last.
        super.setNavMenu();

        ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(Localizer.getInstance().translate("instantiation.scan.title"));
        }
    }

    @Override
    protected void runScanEvents(String scannedString) {
        final DeepLinkConfig operation = DeepLinkConfig.instance;
        String code = scannedString;
        // This check comes first, is case-sensitive and matches anywhere in the string. If either
        // query value is missing, the raw string falls through to onActivationCodeScanned
        // unchanged.
        if (code.contains("invite")) {
            Uri scannedUri = Uri.parse(code);
            String tokenEmail = scannedUri.getQueryParameter("email");
            String invitationToken = scannedUri.getQueryParameter("invitationToken");

            if (tokenEmail != null && invitationToken != null) {
                onInvitationEmailScanned(invitationToken, tokenEmail);
                return;
            }
        } else if (code.startsWith(operation.getScheme())) {
            code = code.replace(operation.getScheme() + "://act?", "");
        } else {
            String tmpUrl = getCodeFromUrl(code);
            // When no code can be extracted, the raw scanned string is used as the code.
            if (tmpUrl != null) {
                code = tmpUrl;
            }
        }

        onActivationCodeScanned(code);
    }

    /**
     * Returns the "code" query value, or null when the string is not a valid URL, has no query, or
     * has no "code" key. A pair without a value ("flag" or "key=") throws on the [1] index; the
     * catch logs it and null is returned. Values are not URL-decoded, a repeated key keeps its
     * last value, and "code=a=b" yields "a".
     */
    protected String getCodeFromUrl(String url) {
        String parsedUrl = null;

        try {
            Map<String, String> params = new HashMap<>();
            String query = new URL(url).getQuery();
            if (query == null) {
                return null;
            }
            String[] nvp = query.split("&");
            for (String n : nvp) {
                String key = n.split("=")[0];
                String value = n.split("=")[1];

                params.put(key, value);
            }

            parsedUrl = params.get("code");

        } catch (Exception ex) {
            LogFacade.log(TAG, "Impossible to parse url with activation code", ex);
        }

        return parsedUrl;
    }

    /**
     * Subclasses that scan an activation code from a scanner must implement this method.
     */
    public abstract void onActivationCodeScanned(String scannedCode);

    /**
     * Receives the invitationToken query value first and the email second, and is called only when
     * both are present.
     */
    public abstract void onInvitationEmailScanned(String activationToken, String invitationEmail);
}
