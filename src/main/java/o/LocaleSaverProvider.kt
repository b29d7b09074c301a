/*
 * Chooses once, by API level 24, which HeaderSource supplies locale items.
 */
package o

import android.os.Build

object LocaleSaverProvider {
    private val source: HeaderSource =
        if (Build.VERSION.SDK_INT >= 24) LocaleListProvider() else LegacyLocaleListProvider()

    fun read(): HeaderSource = source
}
