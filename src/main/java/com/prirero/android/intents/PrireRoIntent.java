package com.prirero.android.intents;

import android.content.Intent;
import android.net.Uri;

import util.DeepLinkConfig;
import o.LogFacade;

/**
 * Object representing an {@link android.content.Intent} sent to this app. Interprets what kind of Intent it is and
 * finds the necessary information.
 */
public class PrireRoIntent extends Intent {
    private static final String TAG = PrireRoIntent.class.getSimpleName();
    protected Uri uri;
    public boolean validScheme = false;
    public PrireRoIntentType type;

    /**
     * Enumeration representing the different types of Intents this app can handle
     */
    public enum PrireRoIntentType {
        ACTIVATION,
        INVITATION,
        RESET_APP_LOCK,
        RESET_EVENT_LOCK,
        PASSWORD_RECOVERY,
        UNKNOW
    }

    /**
     * Constructor that receives an Intent and interprets what sort of Intent it is.
     */
    public PrireRoIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            try {
                uri = Uri.parse(intent.getData().toString());

                if (DeepLinkConfig.instance.getScheme().equals(uri.getScheme()) || "prirero".equals(uri.getScheme())) {

                    validScheme = true;

                    switch (uri.getAuthority()) {
                        case "act":
                            type = PrireRoIntentType.ACTIVATION;
                        break;
                        case "invite":
                            type = PrireRoIntentType.INVITATION;
                            break;
                        case "resetAppLock":
                            type = PrireRoIntentType.RESET_APP_LOCK;
                            break;
                        case "password-reset":
                            type = PrireRoIntentType.PASSWORD_RECOVERY;
                            break;
                        case "resetLock":
                            type = PrireRoIntentType.RESET_EVENT_LOCK;
                            break;
                        default:
                            type = PrireRoIntentType.UNKNOW;
                            break;
                    }
                }

            } catch (Exception e) {
                LogFacade.error(TAG, "Unable to parse activation code from intent data", e);
            }
        }
    }
}
