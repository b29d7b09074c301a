package com.prirero.android.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import common.AppInfo;
import common.BrandingProvider;
import common.DeviceIdProvider;
import common.DeviceInfoKt;

/**
 * Device and app facts are read once, at construction, so later environment changes are not
 * reflected. Insertion order is kept, so keys come out in the order of the put calls below.
 */
public class ActivationRenderValues extends LinkedHashMap<String, Object> implements Serializable {
    public ActivationRenderValues() {
        super();
        String str = AppInfo.INSTANCE.getAppId();
        String brandingId = BrandingProvider.INSTANCE.getBrandingId();
        String osVersion = DeviceInfoKt.getOs();
        String osLang = DeviceInfoKt.getOsVersion();
        String appVersion = "2.21.0+1";
        String deviceId = DeviceIdProvider.getDeviceId();
        put("app_id", str);
        put("branding_id", brandingId);
        put("device_model", DeviceInfoKt.getDeviceModel());
        put("os", osVersion);
        put("os_version", osLang);
        put("app_version", appVersion);
        put("device_id", deviceId);
        put("system_lang", DeviceInfoKt.getSystemLang());
        put("system_locale", DeviceInfoKt.getSystemLocale());
    }
}
