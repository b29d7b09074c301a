/*
 * Opens the uri, chosen for any non-prirero scheme, with an ACTION_VIEW intent when an installed
 * activity can handle it; otherwise it only logs an info message.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import o.LogFacade;

public class SystemFunction extends PrireRoFunction {

	@Override
	public void execute(Fragment caller) {

		Intent intent = new Intent(Intent.ACTION_VIEW, getUri().uri);
		// Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
		// throws when no app can handle the intent.
		if (intent.resolveActivity(caller.getActivity().getPackageManager()) != null) {
			caller.getActivity().startActivityForResult(intent, 27083);
		} else {
			LogFacade.info(TAG, "No external system app registered for URL: " + getUri().uri);
		}
	}
}
