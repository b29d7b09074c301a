package o

import com.prirero.holcim19.R

/** The app's branding as the notifications show it. */
class AppBranding {
    companion object {
        /** The app's name, the title of a notification that brings none. */
        fun defaultTitle(): String = MainApplication.instance.getString(R.string.app_name)
    }
}
