/*
 * Wraps the system's default locale list, in priority order, as LocaleItem values, or builds one
 * item from a BCP 47 language tag.
 */
package o

import android.os.LocaleList
import java.util.Locale

class LocaleListProvider : HeaderSource {
    override fun read(): List<LocaleItem> {
        val list = LocaleList.getDefault()
        val items = mutableListOf<LocaleItem>()
        for (i in 0 until list.size()) {
            items.add(PlatformLocale.LocaleItemImpl(list.get(i)))
        }
        return items
    }

    override fun read(languageTag: String): LocaleItem =
        PlatformLocale.LocaleItemImpl(Locale.forLanguageTag(languageTag))
}
