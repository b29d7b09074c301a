/*
 * Two scanner tabs, each holding its title key string.
 */
package com.prirero.android.modules.qrscanner

enum class ScannerScreen(internal val title: String) {
    Scan("scanner_nav.scan_code"),
    QR("scanner_nav.my_code"),
}
