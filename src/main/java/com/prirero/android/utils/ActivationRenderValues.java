/*
 * Builds an insertion-ordered map of app and device identity values, filled once in the
 * constructor from the running application, device helper calls and a fixed app version string.
 * MainApplication.instance must already be set when this is constructed, since its methods are
 * called without a null check.
 */
package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import common.DeviceIdUtil;
import o.DeviceUtils;
import o.MainApplication;

public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {
    public ActivationRenderValues() {
        super();
        String str = MainApplication.instance.getPackageName();
        String brandingId = MainApplication.instance.getBranding();
        // The getPlatform value is stored under "os" and the androidVersionName value under
        // "os_version", as the put calls below show.
        String osVersion = DeviceUtils.getPlatform();
        String osLang = DeviceUtils.androidVersionName();
        String appVersion = "2.21.0+1";
        String deviceId = DeviceIdUtil.getUdid();
        put("app_id", str);
        put("branding_id", brandingId);
        put("device_model", DeviceUtils.model());
        put("os", osVersion);
        put("os_version", osLang);
        put("app_version", appVersion);
        put("device_id", deviceId);
        put("system_lang", DeviceUtils.languageCode());
        put("system_locale", DeviceUtils.getLocale().toString());
    }
}
