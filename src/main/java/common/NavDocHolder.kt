package common

import com.prirero.android.models.navdoc.NavDoc

/**
 * What holds a nav document; a navigation event is built from it.
 */
interface NavDocHolder {
    val navDoc: NavDoc?
}
