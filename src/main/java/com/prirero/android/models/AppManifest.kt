package com.prirero.android.models

import android.os.Build
import common.AppInfoProvider
import common.AppVersion
import common.DeviceIdUtil
import common.DeviceInfoUtil
import common.IpAddressUtils

/**
 * Equality and hashing come only from prireRoApplication, so two manifests built at different times
 * compare equal even if their manifestMap values differ.
 */
data class AppManifest(val prireRoApplication: AppInfoProvider) {

    var manifestMap = HashMap<String, Any>()

    /**
     * Every entry is read once at construction; a later IP, locale or language change shows up
     * only in a new instance.
     */
    init {
        manifestMap["platform"] = "android"
        manifestMap["version"] = AppVersion.versionProvider.version
        manifestMap["bundle_id"] = prireRoApplication.packageName
        manifestMap["system_lang"] = DeviceInfoUtil.getSystemIso639Language()
        manifestMap["system_locale"] = DeviceInfoUtil.getSystemDefaultLocaleString()
        manifestMap["device"] = DeviceInfoUtil.getDeviceLongName()
        manifestMap["branding"] = prireRoApplication.branding
        manifestMap["scheme"] = prireRoApplication.scheme
        manifestMap["device_type"] = "POD"
        manifestMap["device_id"] = DeviceIdUtil.getUdid()
        manifestMap["device_serial"] = Build.SERIAL
        manifestMap["os_version"] = DeviceInfoUtil.getOsVersion()
        manifestMap["ip_address"] = IpAddressUtils.getIpAddress()
    }
}
