package com.prirero.android.ui.diagnostics

/** Where the diagnostics screen sends the user: the app's system settings or the latest build's install page. */
enum class Destination {
    Settings,
    LatestApp,
}
