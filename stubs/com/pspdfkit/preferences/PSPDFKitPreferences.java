package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the PDF SDK (PSPDFKit, which no registry serves): the SDK's stored viewer settings, kept in the app's shared preferences.
 * It opens nothing and renders nothing; it holds only what the app's code calls.
 */
public final class PSPDFKitPreferences {
    public final SharedPreferences preferences;

    private PSPDFKitPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PSPDFKitPreferences from(Context context) {
        return new PSPDFKitPreferences(context.getSharedPreferences("PSPDFKit", Context.MODE_PRIVATE));
    }
}
