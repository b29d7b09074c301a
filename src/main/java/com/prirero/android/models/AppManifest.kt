package com.prirero.android.models

import android.os.Build
import com.fasterxml.jackson.annotation.JsonValue
import common.AppInfoProvider
import common.DeviceIdUtil
import core.NetworkChangeReceiver
import o.DeviceUtils

/**
 * Equality and hashing come only from prireRoApplication, so two manifests built at different times
 * compare equal even if their manifestMap values differ.
 */
data class AppManifest(val prireRoApplication: AppInfoProvider) {

    /** What the manifest tells in JSON (the activation's "app_manifest", the JS bridge's answer). */
    @get:JsonValue
    var manifestMap = HashMap<String, Any>()

    /**
     * Every entry is read once at construction; a later IP, locale or language change shows up
     * only in a new instance.
     */
    init {
        manifestMap["platform"] = "android"
        manifestMap["version"] = "2.21.0+1"
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = DeviceUtils.languageCode()
        manifestMap["system_locale"] = DeviceUtils.getLocale().toString()
        manifestMap["device"] = DeviceUtils.deviceName()
        manifestMap["branding"] = prireRoApplication.branding
        manifestMap["scheme"] = prireRoApplication.scheme
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = DeviceIdUtil.getUdid()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = DeviceUtils.androidVersionName()
        manifestMap["ip_address"] = NetworkChangeReceiver.currentIpAddress() ?: ""
    }
}
