package com.prirero.android.ui.diagnostics

/** The rows of the diagnostics screen that run, save or toggle something (the keys its presenter and rows name). */
enum class DiagnosticsKey {
    CreateDeviceStatusDoc,
    ReloadNotifications,
    AppSettings,
    DisableAppLock,
    EnableDebugging,
}
