package com.prirero.android.ui.diagnostics

import android.content.SharedPreferences
import common.DiagnosticsRow
import kotlinx.coroutines.flow.MutableStateFlow
import o.DiagnosticsRepository
import o.DiagnosticsSection

/**
 * The app's diagnostics source: the rows that run something ([o.DiagnosticsPresenter] runs their keys) and the
 * flags it keeps in the app's settings under their keys' names.
 */
class AppDiagnosticsRepository(private val settings: SharedPreferences) : DiagnosticsRepository {
    override val sections = MutableStateFlow(emptyList<DiagnosticsSection>())

    override fun refresh() {
        sections.value = listOf(
            DiagnosticsSection("Application", listOf(
                DiagnosticsRow.ClickableRow(DiagnosticsKey.AppSettings, "App settings"),
                DiagnosticsRow.ClickableRow(DiagnosticsKey.ReloadNotifications, "Reload notifications"),
                DiagnosticsRow.ClickableRow(DiagnosticsKey.CreateDeviceStatusDoc, "Create DeviceStatus document"),
            )),
            DiagnosticsSection("Settings", listOf(
                DiagnosticsRow.CheckableRow(DiagnosticsKey.DisableAppLock, "Disable app lock", settings.getBoolean(DiagnosticsKey.DisableAppLock.name, false)),
                DiagnosticsRow.CheckableRow(DiagnosticsKey.EnableDebugging, "Enable debugging", settings.getBoolean(DiagnosticsKey.EnableDebugging.name, false)),
            )),
        )
    }

    override fun save(key: DiagnosticsKey, value: String) = settings.edit().putString(key.name, value).commit().also { refresh() }

    override fun save(key: DiagnosticsKey, flag: Boolean) = settings.edit().putBoolean(key.name, flag).commit().also { refresh() }

    override fun toggle(key: DiagnosticsKey, value: Any) = when (value) {
        is Boolean -> save(key, value)
        is String -> save(key, value)
        else -> false
    }

    override fun clear() {
        settings.edit().apply { DiagnosticsKey.values().forEach { remove(it.name) } }.apply()
        refresh()
    }
}
